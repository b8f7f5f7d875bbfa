/*
 * Response model for a version check that adds a nested data object to AqBaseResponseBean. That
 * object holds two integer update flags and strings for the download link, version and update
 * text, each read and written through plain getters and setters.
 */
package com.dorreza.anquangongchengshi.main.bean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;

/**
 * 版本更新
 */
public class CheckVersionBean extends AqBaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so constructing one in Java code needs an enclosing
     * CheckVersionBean instance.
     */
    public class DataBean {
        /**
         * Kept as int, not boolean; an unset value reads as 0.
         */
        private int need_update;
        private int force_update;
        /**
         * The String fields stay null until set.
         */
        private String download_link;
        private String version;
        private String update_detail;

        public int getNeed_update() {
            return need_update;
        }

        public void setNeed_update(int need_update) {
            this.need_update = need_update;
        }

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public String getDownload_link() {
            return download_link;
        }

        public void setDownload_link(String download_link) {
            this.download_link = download_link;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate_detail() {
            return update_detail;
        }

        public void setUpdate_detail(String update_detail) {
            this.update_detail = update_detail;
        }
    }
}
