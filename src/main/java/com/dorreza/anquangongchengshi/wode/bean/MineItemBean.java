package com.dorreza.anquangongchengshi.wode.bean;

/**
 * 我的/设置 列表条目
 * image is a mipmap id, or -1 for no icon; size is the text on the right, or null.
 */
public class MineItemBean {

    private int image;//图标
    private String title;//标题
    private String size;//右侧文字

    public MineItemBean(int image, String title, String size) {
        this.image = image;
        this.title = title;
        this.size = size;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
