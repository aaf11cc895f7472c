/*
 * Carries optional display settings for a map object: icon, stroke, fill, visibility flags and a
 * title. Values come from Builder or from a package-private constructor. Every field is a boxed
 * type or a String, so any of them can stay null to mean not set, and that null survives a trip
 * through a Parcel. The private Parcel constructor and writeToParcel must keep the same field
 * order. toJSONString hands the object to Serializer and returns null if serialization fails.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

public class Style implements Parcelable {
    private String iconName;
    private String strokeColor;
    private Double strokeOpacity;
    private Integer strokeWidth;
    private String fillColor;
    private Double fillOpacity;
    private Boolean markerDisplay;
    private Boolean shapeDisplay;
    private String title;

    /**
     * Reads in the order writeToParcel writes; absent values are read back as null.
     */
    private Style(Parcel in) {
        iconName = in.readString();
        strokeColor = in.readString();
        // readValue reads the type tag that writeValue wrote, so this read pairs only with
        // writeValue, not with writeDouble.
        strokeOpacity = (Double) in.readValue(Double.class.getClassLoader());
        strokeWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        fillColor = in.readString();
        fillOpacity = (Double) in.readValue(Double.class.getClassLoader());
        // Boolean values are read back boxed, null included.
        markerDisplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
        shapeDisplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = in.readString();
    }

    /**
     * Lets Android rebuild a Style from a Parcel through the private constructor.
     */
    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel in) {
            return new Style(in);
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };

    /**
     * Every setting starts null; each setter returns the builder for chaining, and a repeated call
     * overwrites the earlier value.
     */
    public static class Builder{
        private String iconName = null;
        private String strokeColor = null;
        private Double strokeOpacity = null;
        private Integer strokeWidth = null;
        private String fillColor = null;
        private Double fillOpacity = null;
        private Boolean markerDisplay = null;
        private Boolean shapeDisplay = null;
        private String title = null;

        public Builder icon(String iconName){
            this.iconName = iconName;
            return this;
        }

        public Builder strokeColor(String strokeColor){
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder strokeOpacity(Double strokeOpacity){
            this.strokeOpacity = strokeOpacity;
            return this;
        }

        public Builder strokeWidth(Integer strokeWidth){
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder fillColor(String fillColor){
            this.fillColor = fillColor;
            return this;
        }

        public Builder fillOpacity(Double fillOpacity){
            this.fillOpacity = fillOpacity;
            return this;
        }

        public Builder markerDisplay(Boolean markerDisplay){
            this.markerDisplay = markerDisplay;
            return this;
        }

        public Builder shapeDisplay(Boolean shapeDisplay){
            this.shapeDisplay = shapeDisplay;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        /**
         * Copies the builder's current values, so the same builder can keep being changed and
         * built again without touching styles already built.
         */
        public Style build(){
            return new Style(this);
        }
    }

    public String getFillColor() {
        return fillColor;
    }

    public Double getFillOpacity() {
        return fillOpacity;
    }

    public String getIconName() {
        return iconName;
    }

    public Boolean getMarkerDisplay() {
        return markerDisplay;
    }

    public Boolean getShapeDisplay() {
        return shapeDisplay;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Double getStrokeOpacity() {
        return strokeOpacity;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    public String getTitle() {
        return title;
    }

    public String toJSONString() {
        try {
            // On JSONException the stack trace is printed and null is returned instead of a
            // string.
            return Serializer.serializeStyle(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // The title is not included in this text.
        return "Style{" +
                "iconName='" + iconName + '\'' +
                ", strokeColor='" + strokeColor + '\'' +
                ", fillColor='" + fillColor + '\'' +
                ", strokeOpacity=" + strokeOpacity +
                ", strokeWidth=" + strokeWidth +
                ", fillOpacity=" + fillOpacity +
                ", markerDisplay=" + markerDisplay +
                ", shapeDisplay=" + shapeDisplay +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strokeOpacity, strokeWidth, fillOpacity, markerDisplay and shapeDisplay boxed, so
     * null values are kept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so the four String fields need no boxing to keep an unset
        // value.
        dest.writeString(iconName);
        dest.writeString(strokeColor);
        // Order is icon, stroke colour, stroke opacity, stroke width, fill colour, fill opacity,
        // marker, shape, title; the reader follows it one for one.
        dest.writeValue(strokeOpacity);
        dest.writeValue(strokeWidth);
        dest.writeString(fillColor);
        dest.writeValue(fillOpacity);
        dest.writeValue(markerDisplay);
        dest.writeValue(shapeDisplay);
        dest.writeString(title);
    }

    /**
     * Takes every field directly, nulls allowed, in the same order as the parcel; no defaults are
     * applied.
     */
    Style(String iconName, String strokeColor, Double strokeOpacity, Integer strokeWidth, String fillColor, Double fillOpacity, Boolean markerDisplay, Boolean shapeDisplay, String title) {
        this.iconName = iconName;
        this.strokeColor = strokeColor;
        this.strokeOpacity = strokeOpacity;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.markerDisplay = markerDisplay;
        this.shapeDisplay = shapeDisplay;
        this.title = title;
    }

    /**
     * Copies each builder field one for one; later builder changes do not reach this Style because
     * Strings and boxed values are immutable.
     */
    Style(Builder builder) {
        this.iconName = builder.iconName;
        this.strokeColor = builder.strokeColor;
        this.strokeOpacity = builder.strokeOpacity;
        this.strokeWidth = builder.strokeWidth;
        this.fillColor = builder.fillColor;
        this.fillOpacity = builder.fillOpacity;
        this.markerDisplay = builder.markerDisplay;
        this.shapeDisplay = builder.shapeDisplay;
        this.title = builder.title;
    }
}
