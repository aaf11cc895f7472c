/*
 * Immutable settings for drawing a route on the map: markers at the start and end, three line
 * styles, whether to center on the start and whether to show the starting floor. Builder collects
 * the values, and build reconciles the newer MarkerOptions with the deprecated icon names and
 * display flags before passing all eleven values to the package-private constructor, which only
 * stores them. The getters return the stored references as they are, so an unset line option stays
 * null.
 */
package io.pellatro.mapwizesdk.map;

public class DirectionOptions {
    /**
     * All fields are final and set once by the constructor; after build, a deprecated icon name
     * equals the icon name of the marker options whenever such options were passed to the builder.
     */
    private final boolean centerOnStart;
    private final MarkerOptions startMarkerOptions;
    private final MarkerOptions endMarkerOptions;
    private final LineOptions backgroundLineOptions;
    private final LineOptions foregroundLineOptions;
    private final LineOptions progressLineOptions;
    @Deprecated
    private final String startMarkerIconName;
    @Deprecated
    private final String endMarkerIconName;
    @Deprecated
    private final boolean displayStartMarker;
    @Deprecated
    private final boolean displayEndMarker;
    private final boolean displayStartingFloor;

    /**
     * Package-private, so code outside this package gets instances only from Builder.build; the
     * argument order must match the call in build, since several neighbouring parameters share a
     * type and a swap would still compile.
     */
    DirectionOptions(
            MarkerOptions startMarkerOptions,
            MarkerOptions endMarkerOptions,
            LineOptions backgroundLineOptions,
            LineOptions foregroundLineOptions,
            LineOptions progressLineOptions,
            String startMarkerIconName,
            String endMarkerIconName,
            boolean displayStartMarker,
            boolean displayEndMarker,
            boolean centerOnStart,
            boolean displayStartingFloor
    ) {

        this.startMarkerOptions = startMarkerOptions;
        this.endMarkerOptions = endMarkerOptions;
        this.backgroundLineOptions = backgroundLineOptions;
        this.foregroundLineOptions = foregroundLineOptions;
        this.progressLineOptions = progressLineOptions;
        this.startMarkerIconName = startMarkerIconName;
        this.endMarkerIconName = endMarkerIconName;
        this.displayStartMarker = displayStartMarker;
        this.displayEndMarker = displayEndMarker;
        this.centerOnStart = centerOnStart;
        this.displayStartingFloor = displayStartingFloor;
    }

    public MarkerOptions getStartMarkerOptions() {
        return startMarkerOptions;
    }

    public MarkerOptions getEndMarkerOptions() {
        return endMarkerOptions;
    }

    public LineOptions getBackgroundLineOptions() {
        return backgroundLineOptions;
    }

    public LineOptions getForegroundLineOptions() { return foregroundLineOptions; }

    public LineOptions getProgressLineOptions() { return progressLineOptions; }

    @Deprecated
    public String getStartMarkerIconName() {
        return startMarkerIconName;
    }

    @Deprecated
    public String getEndMarkerIconName() {
        return endMarkerIconName;
    }

    @Deprecated
    public boolean isDisplayStartMarker() {
        return displayStartMarker;
    }

    @Deprecated
    public boolean isDisplayEndMarker() {
        return displayEndMarker;
    }

    public boolean isCenterOnStart() {
        return centerOnStart;
    }

    public boolean isDisplayStartingFloor() { return displayStartingFloor; }



    /**
     * Defaults are no marker or line options, the default start and end icon names, both markers
     * shown, and centering on the start and showing the starting floor both on.
     */
    public static class Builder {
        private MarkerOptions startMarkerOptions         = null;
        private MarkerOptions endMarkerOptions           = null;
        private LineOptions backgroundLineOptions       = null;
        private LineOptions foregroundLineOptions       = null;
        private LineOptions progressLineOptions = null;
        @Deprecated
        private String startMarkerIconName               = PellatroConstants.DEFAULT_DIRECTION_START_MARKER_NAME;
        @Deprecated
        private String endMarkerIconName                 = PellatroConstants.DEFAULT_MARKER_NAME;
        @Deprecated
        private boolean displayStartMarker               = true;
        @Deprecated
        private boolean displayEndMarker                 = true;
        private boolean centerOnStart                    = true;
        private boolean displayStartingFloor             = true;

        /**
         * Runs in two stages whose order matters: first, any given marker options override the
         * deprecated icon name and force the matching display flag to true; then a missing marker
         * is generated from the icon name only if its flag is still true. For example,
         * displayStartMarker(false) with startMarkerOptions(m) still shows m, while
         * displayStartMarker(false) alone leaves the start options null.
         */
        public DirectionOptions build() {

            if (startMarkerOptions != null) {
                this.startMarkerIconName = startMarkerOptions.getIconName();
                this.displayStartMarker = true;
            }
            if (endMarkerOptions != null) {
                this.endMarkerIconName = endMarkerOptions.getIconName();
                this.displayEndMarker = true;
            }

            // With nothing set on the builder, this builds a start marker whose icon is
            // DEFAULT_DIRECTION_START_MARKER_NAME.
            if (displayStartMarker && startMarkerOptions == null) {
                startMarkerOptions = new MarkerOptions.Builder()
                        .iconName(startMarkerIconName)
                        .build();
            }

            // The generated options are stored back in the builder, so a second build on the same
            // builder treats them as given; a later endMarkerIcon call then no longer changes the
            // end marker, because the first stage copies the old icon name back.
            if (displayEndMarker && endMarkerOptions == null) {
                endMarkerOptions = new MarkerOptions.Builder()
                        .iconName(endMarkerIconName)
                        .build();
            }

            return new DirectionOptions(
                    this.startMarkerOptions,
                    this.endMarkerOptions,
                    this.backgroundLineOptions,
                    this.foregroundLineOptions,
                    this.progressLineOptions,
                    this.startMarkerIconName,
                    this.endMarkerIconName,
                    this.displayStartMarker,
                    this.displayEndMarker,
                    this.centerOnStart,
                    this.displayStartingFloor
            );
        }

        /**
         * Options set here take precedence over startMarkerIcon and displayStartMarker in build;
         * passing null hands control back to those deprecated settings.
         */
        public Builder startMarkerOptions(MarkerOptions startMarkerOptions) {
            this.startMarkerOptions = startMarkerOptions;
            return this;
        }

        public Builder endMarkerOptions(MarkerOptions endMarkerOptions) {
            this.endMarkerOptions = endMarkerOptions;
            return this;
        }

        public Builder backgroundLineOptions(LineOptions backgroundLineOptions) {
            this.backgroundLineOptions = backgroundLineOptions;
            return this;
        }

        public Builder foregroundLineOptions(LineOptions foregroundLineOptions) {
            this.foregroundLineOptions = foregroundLineOptions;
            return this;
        }

        public Builder progressLineOptions(LineOptions progressLineOptions) {
            this.progressLineOptions = progressLineOptions;
            return this;
        }

        /**
         * Only used when no start marker options are set, as the icon of the marker that build
         * generates.
         */
        @Deprecated
        public Builder startMarkerIcon(String startMarkerIcon) {
            this.startMarkerIconName = startMarkerIcon;
            return this;
        }

        @Deprecated
        public Builder endMarkerIcon(String endMarkerIcon) {
            this.endMarkerIconName = endMarkerIcon;
            return this;
        }

        /**
         * Has no effect when start marker options are set, because build forces the flag back to
         * true.
         */
        @Deprecated
        public Builder displayStartMarker(boolean displayStartMarker) {
            this.displayStartMarker = displayStartMarker;
            return this;
        }

        @Deprecated
        public Builder displayEndMarker(boolean displayEndMarker) {
            this.displayEndMarker = displayEndMarker;
            return this;
        }

        public Builder centerOnStart(boolean centerOnStart) {
            this.centerOnStart = centerOnStart;
            return this;
        }

        public Builder displayStartingFloor(final boolean displayStartingFloor) {
            this.displayStartingFloor = displayStartingFloor;
            return this;
        }
    }

}
