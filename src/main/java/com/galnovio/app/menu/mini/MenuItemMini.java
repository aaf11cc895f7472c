/*
 * Menu entry for the side menu library's Resourceble interface, pairing a display name and a
 * section id with an image given as a string.
 */
package com.galnovio.app.menu.mini;

import yalantis.com.sidemenu.interfaces.Resourceble;

/**
 * Object Mini Menu Item
 */
public class MenuItemMini implements Resourceble{
    private String imageRes;
    private String name;
    private long idSection;  //corresponding section id




    public MenuItemMini(String drawable, String name, long idSection) {
        imageRes = drawable;
        this.idSection = idSection;
        this.name = name;


    }

    @Override
    public String getName() {
        return name;
    }


    /**
     * Always returns 0; the image is held as a string, read through getDrawable and replaced
     * through setImageRes.
     */
    @Override
    public int getImageRes() {
        return 0;
    }

    public String getDrawable(){
        return imageRes;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }

    public long getIdSection() {
        return idSection;
    }

    public void setIdSection(long idSection) {
        this.idSection = idSection;
    }


}
