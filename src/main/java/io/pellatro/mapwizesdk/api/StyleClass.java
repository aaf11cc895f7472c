/*
 * Holds one named style class: fill and stroke colours, opacities and stroke width, set once by a
 * package-private constructor and read through getters. Unlike Style, the numeric values are
 * primitive floats, so they are never null.
 */
package io.pellatro.mapwizesdk.api;

public class StyleClass {
    private float fillOpacity;
    private float strokeOpacity;
    private float strokeWidth;
    private String uniqId;
    private String name;
    private String fillColor;
    private String strokeColor;

    /**
     * The argument order is fillOpacity, fillColor, strokeOpacity, strokeWidth, strokeColor,
     * unlike the field order; strokeOpacity and strokeWidth are adjacent floats, so swapping them
     * still compiles.
     */
    StyleClass(String uniqId, String name, float fillOpacity, String fillColor, float strokeOpacity, float strokeWidth, String strokeColor) {
        this.uniqId = uniqId;
        this.name = name;
        this.fillOpacity = fillOpacity;
        this.fillColor = fillColor;
        this.strokeOpacity = strokeOpacity;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    public String getFillColor() {
        return fillColor;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }

    public String getName() {
        return name;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getUniqId() {
        return uniqId;
    }

    @Override
    public String toString() {
        return "StyleClass{" +
                "uniqId='" + uniqId + '\'' +
                ", name='" + name + '\'' +
                ", fillOpacity=" + fillOpacity +
                ", fillColor='" + fillColor + '\'' +
                ", strokeOpacity=" + strokeOpacity +
                ", strokeWidth=" + strokeWidth +
                ", strokeColor='" + strokeColor + '\'' +
                '}';
    }
}
