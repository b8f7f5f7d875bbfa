/*
 * Mutable holder for one tab's display data: a title string plus int values for a selected and an
 * unselected image and title color. The constructor sets all five together, and setters change
 * them one at a time.
 */
package com.dorreza.anquangongchengshi.main.mainbean;

public class ZhuYeBean {
    private String tab_title;
    /**
     * Paired with tap_image_un_select; the getters and setters keep the tap_ spelling, so callers
     * must use it too.
     */
    private int tap_image;
    private int tap_image_un_select;
    private  int tab_title_color;
    private  int tab_title_color_un_select;

    /**
     * Argument order is title, selected image, unselected image, selected color, unselected color;
     * the last four are all ints, so swapping two of them still compiles.
     */
    public ZhuYeBean(String tab_title, int tap_image, int tap_image_un_select, int tab_title_color, int tab_title_color_un_select) {
        this.tab_title = tab_title;
        this.tap_image = tap_image;
        this.tap_image_un_select = tap_image_un_select;
        this.tab_title_color = tab_title_color;
        this.tab_title_color_un_select = tab_title_color_un_select;
    }

    public int getTap_image() {
        return tap_image;
    }

    public void setTap_image(int tap_image) {
        this.tap_image = tap_image;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public int getTap_image_un_select() {
        return tap_image_un_select;
    }

    public void setTap_image_un_select(int tap_image_un_select) {
        this.tap_image_un_select = tap_image_un_select;
    }

    public int getTab_title_color() {
        return tab_title_color;
    }

    public void setTab_title_color(int tab_title_color) {
        this.tab_title_color = tab_title_color;
    }

    public int getTab_title_color_un_select() {
        return tab_title_color_un_select;
    }

    public void setTab_title_color_un_select(int tab_title_color_un_select) {
        this.tab_title_color_un_select = tab_title_color_un_select;
    }
}
