package io.pellatro.mapwizesdk.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import io.pellatro.mapwizesdk.api.Serializer;

import okhttp3.HttpUrl;

import org.json.JSONException;

/**
 * Pellatro SDK configuration class, holding among other the Pellatro API key and optional custom
 * configuration parameters.
 */
public class PellatroConfiguration implements Parcelable {

    /**
     * Context and telemetryEnabled are not written to the Parcel. An instance recreated from a
     * Parcel has a null context and telemetry off.
     */
    private String apiKey;
    private String serverScheme;
    private String serverHost;
    private String serverUrl;
    private Context context;
    private int cacheSize;
    private String styleUrl;
    private int refreshInterval;
    private boolean telemetryEnabled;

    /**
     * Process-wide configuration. It stays null until start() is first called and is never
     * replaced afterwards.
     */
    private static PellatroConfiguration instance;

    /**
     * Builder to create a Pellatro configuration for the Pellatro SDK.
     */
    public static class Builder {

        private Context context;
        private String apiKey;
        private String serverScheme = null;
        private String serverHost = null;
        /**
         * Default API root: the system property pellatro.serverUrl when it is set (such as a
         * server on this machine), otherwise the public API. It is used unless both a scheme and
         * a host are set, in which case build replaces it.
         */
        private String serverUrl = System.getProperty("pellatro.serverUrl", "https://api.pellatro.io/");
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes, i.e. 50 MB.
         */
        private int cacheSize = 50*1024*1024;
        /**
         * 30 * 1000 = 30,000 ms, i.e. 30 seconds.
         */
        private int refreshInterval = 30 * 1000;
        private String styleUrl;
        private boolean telemetryEnabled = true;

        /**
         * Creates a Pellatro configuration with the minimal parameters.
         * @param context - An Android context
         * @param apiKey - A Pellatro API key
         */
        public Builder(Context context, String apiKey){
            this.context = context;
            this.apiKey = apiKey;
            // The default style URL embeds the API key given here. styleUrl() replaces the whole
            // string, so a custom style URL must carry any key it needs.
            this.styleUrl = "https://outdoor.pellatro.io/styles/pellatro/style.json?key=" + apiKey;
        }

        /**
         * Creates a Pellatro configuration from this builder
         * @return A Pellatro configuration
         */
        public PellatroConfiguration build(){
            return new PellatroConfiguration(this);
        }

        /**
         * Sets the maximum cache size available for the map
         * @param cacheSize Cache size in Bytes
         * @return The builder
         */
        public Builder cacheSize(int cacheSize){
            this.cacheSize = cacheSize;
            return this;
        }

        /**
         * Sets the refresh interval for dynamic content
         * @param refreshInterval - Refresh in milliseconds
         * @return The builder
         */
        public Builder refreshInterval(int refreshInterval){
            this.refreshInterval = refreshInterval;
            return this;
        }

        /**
         * @deprecated The api path is ignored.
         *
         * @param sheme       - The Pellatro api sheme
         * @param host        - The Pellatro api host
         * @param apiPath     - The Pellatro api path (ignored)
         * @return The Pellatro configuration builder
         */
        @Deprecated
        public Builder serverUrl(String sheme, String host, String apiPath){
            // apiPath is accepted only for call compatibility and is never stored.
            this.serverScheme = sheme;
            this.serverHost = host;
            return this;
        }

        /**
         * Sets the URL of the style used by the map
         * @param styleUrl the style url of your custom style
         * @return The Pellatro configuration builder
         */
        public Builder styleUrl(String styleUrl){
            this.styleUrl = styleUrl;
            return this;
        }

        public Builder telemetryEnable(boolean telemetryEnabled) {
            this.telemetryEnabled = telemetryEnabled;
            return this;
        }

        /**
         * Scheme and host take effect only when both are non-null at build time. They then
         * override serverUrl whatever the call order.
         */
        public Builder serverUrl(String sheme, String host) {
            this.serverScheme = sheme;
            this.serverHost = host;
            return this;
        }

        /**
         * Ignored at build time if a scheme and host were both set.
         */
        public Builder serverUrl(String serverUrl){
            this.serverUrl = serverUrl;
            return this;
        }
    }

    /**
     * Gets the Pellatro SDK singleton
     * @return A Pellatro configuration
     */
    public static PellatroConfiguration getInstance() {
        return instance;
    }

    /**
     * Starts the Pellatro SDK with a Pellatro configuration.
     * Only the first configuration given is kept.
     * @param configuration - A Pellatro configuration
     */
    public static void start(PellatroConfiguration configuration) {
        // Later calls are ignored even with a different configuration, so the first one passed in
        // stays for the life of the process.
        if (instance == null) {
            instance = configuration;
        }
    }

    /**
     * Throws RuntimeException when the resulting server URL is null or cannot be parsed by
     * OkHttp's HttpUrl.
     */
    private PellatroConfiguration(PellatroConfiguration.Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
        this.serverUrl = builder.serverUrl;
        // A scheme and host given together replace the server URL
        if (builder.serverHost != null && builder.serverScheme != null) {
            // OkHttp's HttpUrl.Builder only accepts "http" or "https" as a scheme and rejects an
            // invalid host with an exception.
            HttpUrl.Builder serverUrl = new HttpUrl.Builder()
                    .scheme(builder.serverScheme)
                    .host(builder.serverHost);
            this.serverUrl = serverUrl.build().toString();
        }
        if (this.serverUrl == null || HttpUrl.parse(this.serverUrl) == null) {
            throw new RuntimeException("Invalid server URL in PellatroConfiguration");
        }
        this.cacheSize = builder.cacheSize;
        this.styleUrl = builder.styleUrl;
        this.refreshInterval = builder.refreshInterval;
        this.telemetryEnabled = builder.telemetryEnabled;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods in step.
     */
    protected PellatroConfiguration(Parcel in) {
        apiKey = in.readString();
        serverScheme = in.readString();
        serverHost = in.readString();
        serverUrl = in.readString();
        cacheSize = in.readInt();
        styleUrl = in.readString();
        refreshInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is the contract with the Parcel constructor.
        dest.writeString(apiKey);
        dest.writeString(serverScheme);
        dest.writeString(serverHost);
        dest.writeString(serverUrl);
        dest.writeInt(cacheSize);
        dest.writeString(styleUrl);
        dest.writeInt(refreshInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The configured Android context or null if not set
     */
    public Context getContext() {
        return context;
    }

    /**
     * @return The Pellatro API key set in the configuration
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * @deprecated
     *
     * @return The Pellatro server scheme set in the configuration, or null if not set
     */
    @Deprecated
    public String getServerScheme() {
        return serverScheme;
    }

    /**
     * @deprecated
     *
     * @return The Pellatro host set in the configuration, or null if not set
     */
    @Deprecated
    public String getServerHost() {
        return serverHost;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * @deprecated
     *
     * @return "deprecated". Deprecated field
     */
    @Deprecated
    public String getServerApiPath() {
        return "deprecated";
    }

    /**
     * @return The maximum cache size allowed for the map SDK. Default value is 50MB.
     */
    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * @return The URL of the style used by the map.
     */
    public String getStyleUrl() {
        return styleUrl;
    }

    /**
     * @return The time in milliseconds the map will wait before force refreshing dynamic content automatically
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * @return Whether telemetry is enabled
     */
    public boolean isTelemetryEnabled() {
        return telemetryEnabled;
    }

    /**
     * Returns null instead of throwing if serialization fails with a JSONException.
     */
    public String toJSONString() {
        String jsonString = null;
        try {
            jsonString = Serializer.serializePellatroConfiguration(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Required by Parcelable so Android can rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PellatroConfiguration> CREATOR = new Parcelable.Creator<PellatroConfiguration>() {
        public PellatroConfiguration createFromParcel(Parcel in) {
            return new PellatroConfiguration(in);
        }

        public PellatroConfiguration[] newArray(int size) {
            return new PellatroConfiguration[size];
        }
    };
}
