package io.pellatro.mapwizesdk.map;

/**
 * Holds configuration informations to be used for line display on top of the map
 */
public class LineOptions {

    /**
     * Join and cap values are the names used by Mapbox line layer properties. LINE_JOIN_ROUND and
     * LINE_CAP_ROUND share the string "round".
     */
    public static final String LINE_JOIN_BEVEL = "bevel";
    public static final String LINE_JOIN_ROUND = "round";
    public static final String LINE_JOIN_MITER = "miter";

    public static final String LINE_CAP_BUTT = "butt";
    public static final String LINE_CAP_ROUND = "round";
    public static final String LINE_CAP_SQUARE = "square";

    /**
     * Boxed types so that null means unset. Every field is null unless its builder method was
     * called.
     */
    private final Float lineWidth;
    private final String lineColor;
    private final Float lineBlur;
    private final Float lineOpacity;
    private final Float lineMiterLimit;
    private final Float lineRoundLimit;
    private final String lineJoin;
    private final String lineCap;
    /**
     * The dash pattern array is stored and returned by reference, so changes made by the caller
     * show through.
     */
    private final Float[] lineDashPattern;

    /**
     * Package-private; outside the package instances come only from Builder.
     */
    LineOptions(Float lineWidth, String lineColor, Float lineBlur, Float lineOpacity, Float lineMiterLimit, Float lineRoundLimit, String lineJoin, String lineCap, Float[] lineDashPattern) {
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.lineBlur = lineBlur;
        this.lineOpacity = lineOpacity;
        this.lineMiterLimit = lineMiterLimit;
        this.lineRoundLimit = lineRoundLimit;
        this.lineJoin = lineJoin;
        this.lineCap = lineCap;
        this.lineDashPattern = lineDashPattern;
    }

    /**
     * @return The width of the line
     */
    public Float getLineWidth() {
        return lineWidth;
    }

    /**
     * @return The color of the line
     */
    public String getLineColor() {
        return lineColor;
    }

    public Float getLineBlur() {
        return lineBlur;
    }

    public Float getLineOpacity() {
        return lineOpacity;
    }

    public Float getLineMiterLimit() {
        return lineMiterLimit;
    }

    public Float getLineRoundLimit() {
        return lineRoundLimit;
    }

    public String getLineJoin() {
        return lineJoin;
    }

    public String getLineCap() {
        return lineCap;
    }

    public Float[] getLineDashPattern() {
        return lineDashPattern;
    }


    /**
     * Builder to create customized LineOptions
     */
    public static class Builder {

        private Float lineWidth;
        private String lineColor;
        private Float lineBlur;
        private Float lineOpacity;
        private Float lineMiterLimit;
        private Float lineRoundLimit;
        private String lineJoin;
        private String lineCap;
        private Float[] lineDashPattern;


        /**
         * Creates a LineOptions with the given parameters
         * @return LineOptions
         */
        public LineOptions build() {
            // Unset values are passed through as null. No validation or defaults are applied here.
            return new LineOptions(lineWidth, lineColor, lineBlur, lineOpacity, lineMiterLimit, lineRoundLimit, lineJoin, lineCap, lineDashPattern);
        }

        /**
         * @param lineBlur The blur of the line
         * @return The Builder
         */
        public Builder lineBlur(Float lineBlur) {
            this.lineBlur = lineBlur;
            return this;
        }

        /**
         * @param lineCap The cap of the line
         * @return The Builder
         */
        public Builder lineCap(String lineCap) {
            this.lineCap = lineCap;
            return this;
        }

        /**
         * @param lineColor The color of the line
         * @return The Builder
         */
        public Builder lineColor(String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        /**
         * @param lineDashPattern The dash pattern of the line
         * @return The Builder
         */
        public Builder lineDashPattern(Float[] lineDashPattern) {
            this.lineDashPattern = lineDashPattern;
            return this;
        }

        /**
         * @param lineJoin The join of the line
         * @return The Builder
         */
        public Builder lineJoin(String lineJoin) {
            this.lineJoin = lineJoin;
            return this;
        }

        /**
         * @param lineMiterLimit The miter limit of the line
         * @return The Builder
         */
        public Builder lineMiterLimit(Float lineMiterLimit) {
            this.lineMiterLimit = lineMiterLimit;
            return this;
        }

        /**
         * @param lineOpacity The opacity of the line
         * @return The Builder
         */
        public Builder lineOpacity(Float lineOpacity) {
            this.lineOpacity = lineOpacity;
            return this;
        }

        /**
         * @param lineRoundLimit The round limit of the line
         * @return The Builder
         */
        public Builder lineRoundLimit(Float lineRoundLimit) {
            this.lineRoundLimit = lineRoundLimit;
            return this;
        }

        /**
         * Sets the width of the line
         * @param lineWidth The width of the line
         * @return The Builder
         */
        public Builder lineWidth(Float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }
    }
}
