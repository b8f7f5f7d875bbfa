/*
 * Holds one image address, which is exposed read-only through a getter.
 */
package com.dorreza.anquangongchengshi.main.mainbean;

/**
 * 图片
 */
public class ImageBean {

    private String image;//图片地址

    public String getImage() {
        return image;
    }
}
