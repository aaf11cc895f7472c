package com.galnovio.dataprovider.data.response.generics;

/**
 * A named color of a section's parameters (for example TAB_BAR_BACKGROUND).
 */
public class GenericColor {

    private String name;

    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
