/*
 * Holds one bottom tab: its title and, for the selected and unselected states, a drawable id and a
 * color id each. MainBottomAdapter reads one pair or the other by whether the tab's position is
 * selected, and MainActivity builds one bean per tab.
 */
package com.dorreza.anquangongchengshi.main.bean;

public class MainBottomBean {

    /**
     * The image fields hold drawable resource ids used in the adapter's setImageResource call.
     */
    private int tap_image;
    private int tap_image_un_select;
    private String tab_title;
    /**
     * The color fields hold color resource ids that the adapter resolves through
     * ContextCompat.getColor.
     */
    private int tab_title_color;
    private int tab_title_color_un_select;

    /**
     * The arguments run title, selected image, unselected image, selected color, unselected color,
     * which is not the field order, and MainActivity passes them in this order.
     */
    public MainBottomBean(String tab_title, int tap_image, int tap_image_un_select, int tab_title_color, int tab_title_color_un_select) {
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
