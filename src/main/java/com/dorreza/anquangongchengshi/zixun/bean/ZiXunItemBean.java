/*
 * Carries one news item between screens as a Parcelable: an id, title, time, image, a content
 * kind, inline content or a link, and text to run after the page loads. Its only constructor reads
 * a Parcel. That constructor and writeToParcel must handle the nine fields in exactly the same
 * order.
 */
package com.dorreza.anquangongchengshi.zixun.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯
 * Parcelable, because the detail screen receives it through the Intent.
 */
public class ZiXunItemBean implements Parcelable {

    private String id;//资讯id
    private String title;//标题
    private String createtime;//时间
    private String image;//图片
    private int metatype;//1图文 2链接
    private String brief_desc;//简介
    private String content;//内容
    private String content_url;//链接
    private String webview_addon;//页面加载完成后执行

    protected ZiXunItemBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        createtime = in.readString();
        image = in.readString();
        // metatype is fifth in the parcel; moving it on only one side would shift every later
        // field.
        metatype = in.readInt();
        brief_desc = in.readString();
        content = in.readString();
        content_url = in.readString();
        webview_addon = in.readString();
    }

    public static final Creator<ZiXunItemBean> CREATOR = new Creator<ZiXunItemBean>() {
        @Override
        public ZiXunItemBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which CREATOR can reach because it sits
            // inside the class.
            return new ZiXunItemBean(in);
        }

        @Override
        public ZiXunItemBean[] newArray(int size) {
            return new ZiXunItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(createtime);
        dest.writeString(image);
        dest.writeInt(metatype);
        dest.writeString(brief_desc);
        dest.writeString(content);
        dest.writeString(content_url);
        // This field is written last, so it must also be read last.
        dest.writeString(webview_addon);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImage() {
        return image;
    }

    public int getMetatype() {
        return metatype;
    }

    public String getBrief_desc() {
        return brief_desc;
    }

    public String getContent() {
        return content;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getWebview_addon() {
        return webview_addon;
    }
}
