/*
 * Holds the display settings for a marker: the icon name, scale and anchor, and the title text,
 * color, anchor, offset and font size. Instances are made through the nested Builder. Its fluent
 * setters each store one value and return the same builder, and build() passes the current values
 * into the package-private constructor. Every setting defaults to null, meaning unset, except the
 * icon name, which has a built-in default.
 */
package io.pellatro.mapwizesdk.map;

public class MarkerOptions {

    /**
     * Named anchor strings for iconAnchor and titleAnchor; the setters accept any string and
     * nothing here checks it against these values.
     */
    public static final String ANCHOR_CENTER = "center";
    public static final String ANCHOR_BOTTOM = "bottom";
    public static final String ANCHOR_BOTTOM_LEFT = "bottom-left";
    public static final String ANCHOR_BOTTOM_RIGHT = "bottom-right";
    public static final String ANCHOR_TOP = "top";
    public static final String ANCHOR_TOP_LEFT = "top-left";
    public static final String ANCHOR_TOP_RIGHT = "top-right";
    public static final String ANCHOR_LEFT = "left";
    public static final String ANCHOR_RIGHT = "right";

    private final String iconName;
    private final String title;
    private final Float iconScale;
    private final String titleColor;
    private final String titleAnchor;
    private final String iconAnchor;
    private final Float titleFontSize;
    /**
     * Stored and returned as the same array reference, so writing to the array after build changes
     * what getTitleOffset shows.
     */
    private final Float[] titleOffset;

    /**
     * Parameter order puts titleOffset before titleFontSize, unlike the field order; build()
     * relies on this exact order, so keep the two in step.
     */
    MarkerOptions (String iconName,
                   String title,
                   Float iconScale,
                   String titleColor,
                   String titleAnchor,
                   String iconAnchor,
                   Float[] titleOffset,
                   Float titleFontSize) {
        super();
        this.iconName = iconName;
        this.title = title;
        this.iconScale = iconScale;
        this.titleColor = titleColor;
        this.titleAnchor = titleAnchor;
        this.iconAnchor = iconAnchor;
        this.titleOffset = titleOffset;
        this.titleFontSize = titleFontSize;
    }

    public String getIconName() {
        return iconName;
    }

    public  Float getIconScale() {
        return iconScale;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Float getTitleFontSize () {
        return titleFontSize;
    }

    public Float[] getTitleOffset() {
        return titleOffset;
    }

    public String getTitleAnchor() {
        return titleAnchor;
    }

    public String getIconAnchor() {
        return iconAnchor;
    }

    public static class Builder {
        /**
         * Only the icon name has a non-null default, so a plain new Builder().build() still names
         * an icon.
         */
        private String iconName = "pellatro_default_marker_icon";
        private String title = null;
        private Float iconScale = null;
        private String titleColor = null;
        private Float[] titleOffset = null;
        private String titleAnchor = null;
        private String iconAnchor = null;
        private Float titleFontSize = null;

        /**
         * Can be called again after more setter calls; each call returns a new MarkerOptions with
         * the builder's current values, and all of them share any titleOffset array.
         */
        public MarkerOptions build() {
            return new MarkerOptions(this.iconName, this.title, this.iconScale, this.titleColor, this.titleAnchor, this.iconAnchor, this.titleOffset, this.titleFontSize);
        }

        public Builder iconAnchor(String iconAnchor) {
            this.iconAnchor = iconAnchor;
            return this;
        }

        /**
         * Passing null here replaces the default icon name with null.
         */
        public Builder iconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public Builder iconScale(Float iconScale) {
            this.iconScale = iconScale;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleAnchor(String titleAnchor) {
            this.titleAnchor = titleAnchor;
            return this;
        }

        public Builder titleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleFontSize(Float titleFontSize) {
            this.titleFontSize = titleFontSize;
            return this;
        }

        public Builder titleOffset(Float[] titleOffset) {
            this.titleOffset = titleOffset;
            return this;
        }
    }

}
