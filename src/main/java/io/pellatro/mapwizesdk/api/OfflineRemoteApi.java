/*
 * Fetches from the configured server the data a venue needs for offline use: venue metadata, venue
 * content, every page of places, one GeoJSON per floor and tile zip files per layer and zoom, plus
 * a check of whether the venue changed since a time. The constructor splits the server URL into
 * scheme, host, port and a path prefix, and each endpoint call rebuilds its URL from those parts
 * and adds the API key, while page links and zip URLs are requested as received. Requests run
 * synchronously on the calling thread through one shared OkHttpClient; JSON bodies go to Parser,
 * and HTTP, I/O and JSON errors become OfflineException. Layer zips are streamed into the app's
 * files directory while per-file percentages are averaged up into one overall figure.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are set once in the constructor and never reassigned, so one instance can serve many
 * requests.
 */
class OfflineRemoteApi {

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient httpClient;
    private String scheme;
    private String host;
    private int port;
    /**
     * Server path segments followed by "v1/"; it always ends in "/" so endpoint paths can be
     * appended directly.
     */
    private String pathPrefix;
    private PellatroConfiguration configuration;

    OfflineRemoteApi(PellatroConfiguration configuration) {
        this.configuration = configuration;
        // Shared by every request in this class, including the page links and zip URLs that come
        // from the server.
        this.httpClient = PellatroApiFactory.getOkHttpclient(configuration);

        // HttpUrl.get throws IllegalArgumentException when the configured server URL is not a
        // valid http or https URL, so a bad configuration fails here, before any request.
        HttpUrl serverUrl = HttpUrl.get(configuration.getServerUrl());
        this.scheme = serverUrl.scheme();
        this.host =  serverUrl.host();
        // port() gives the scheme's default port, 80 or 443, when the URL names none, so the
        // rebuilt URLs keep the same endpoint.
        this.port = serverUrl.port();
        pathPrefix = "";
        // Segments are appended in order, so "a/b" becomes "a/b/v1/".
        for (String pathSegment : serverUrl.pathSegments()) {
            // Empty segments are skipped: a server path of /api/ yields the segments "api" and "",
            // giving the prefix "api/v1/"; a URL with no path yields just "v1/".
            if (pathSegment.length() > 0) {
                pathPrefix = pathPrefix + pathSegment + "/";
            }
        }
        pathPrefix = pathPrefix + "v1/";
    }


    /**
     * Requests the first page of the venue's places for one universe; addPathSegments splits the
     * joined text on "/", so prefix "api/v1/" and venue id 7 give the path
     * api/v1/content/venues/7/places.
     */
    private JSONObject fetchVenuePlaces(Venue venue, Universe universe) throws OfflineException  {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(pathPrefix + "content/venues/" + venue.getId() + "/places")
                .addQueryParameter("api_key", configuration.getApiKey())
                .addQueryParameter("universeId", universe.getId())
                .addQueryParameter("offline", "true");
        HttpUrl url = urlBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "max-age=0")
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so the success path needs no
                // explicit close.
                return Parser.parseJSONObject(response.body().string());
            } else {
                // The error response is closed before throwing; its HTTP reason phrase becomes the
                // message of the cause.
                response.close();
                throw new OfflineException("Failed to download venue places", new Throwable(response.message()));
            }
        } catch (IOException | JSONException e) {
            // The IOException or JSONException is kept as the cause.
            throw new OfflineException("Failed to download venue places", e);
        }
    }


    /**
     * Collects all places of the venue in one array by following each page's "next" link until
     * there is none; any failed page aborts the whole call with OfflineException and no partial
     * list is returned.
     */
    JSONArray getAllVenuePlaces(Venue venue, Universe universe) throws OfflineException {
        JSONArray places = new JSONArray();

        JSONObject content = fetchVenuePlaces(venue, universe);
        JSONArray contentPlaces;
        try {
            // A first page without a "places" array throws JSONException, which is turned into
            // OfflineException below.
            contentPlaces = content.getJSONArray("places");
            for (int i = 0; i < contentPlaces.length(); i++) {
                places.put(contentPlaces.get(i));
            }

            // The "null" fallback ends the loop when "next" is missing, and a JSON null value ends
            // it too, because optString renders it as "null".
            String nextPageUrl = content.optString("next", "null");
            while (!nextPageUrl.equals("null")) {
                // fetchPage adds no API key or query parameters, so the link is requested exactly
                // as the server sent it.
                JSONObject newPage = fetchPage(nextPageUrl);
                contentPlaces = newPage.getJSONArray("places");
                for (int i = 0; i < contentPlaces.length(); i++) {
                    places.put(contentPlaces.get(i));
                }
                // Example: pages of 100, 100 and 40 places, the last with no "next", give 240
                // entries in page order.
                nextPageUrl = newPage.optString("next", "null");
            }
            return places;
        } catch (JSONException e) {
            throw new OfflineException("Failed to download venue places", e);
        }
    }

    /**
     * Fetches the venue's content document for one universe from content/venues/<id> with
     * offline=true and returns the parsed JSON without checking its fields.
     */
    JSONObject fetchVenueContent(Venue venue, Universe universe) throws OfflineException {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host )
                .port(port)
                .addPathSegments(pathPrefix + "content/venues/" + venue.getId())
                .addQueryParameter("api_key", configuration.getApiKey())
                .addQueryParameter("universeId", universe.getId())
                .addQueryParameter("offline", "true");

        HttpUrl url = urlBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "max-age=0")
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return Parser.parseJSONObject(response.body().string());
            } else {
                response.close();
                throw new OfflineException("Failed to download venue content", new Throwable(response.message()));
            }
        } catch (IOException|JSONException e) {
            throw new OfflineException("Failed to download venue content", e);
        }
    }

    /**
     * Unlike the content calls, metadata comes from sdk/venues/<id> and takes no universe, only
     * the API key.
     */
    JSONObject fetchVenueMetadata(Venue venue) throws OfflineException {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(pathPrefix + "sdk/venues/" + venue.getId())
                .addQueryParameter("api_key", configuration.getApiKey());

        HttpUrl url = urlBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "max-age=0")
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return Parser.parseJSONObject(response.body().string());
            } else {
                response.close();
                throw new OfflineException("Failed to download venue metadata", new Throwable(response.message()));
            }
        } catch (IOException|JSONException e) {
            throw new OfflineException("Failed to download venue metadata", e);
        }
    }

    /**
     * Requests an absolute page link from a previous response, with no Cache-Control header;
     * errors carry the same places message as the first page.
     */
    private JSONObject fetchPage(String nextPageUrl) throws OfflineException {

        // Request.Builder.url throws IllegalArgumentException, which is not caught here, when the
        // text is not an http or https URL.
        Request request = new Request.Builder()
                .url(nextPageUrl)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return Parser.parseJSONObject(response.body().string());
            } else {
                response.close();
                throw new OfflineException("Failed to download venue places", new Throwable(response.message()));
            }
        } catch (IOException|JSONException  e) {
            throw new OfflineException("Failed to download venue places", e);
        }
    }

    /**
     * Makes one request per floor, one after another; the array keeps the order of floors, an
     * empty list gives an empty array with no request, and the first failing floor throws and
     * drops the results fetched so far.
     */
    JSONArray getVenueGeoJsons(Venue venue, Universe universe, List<Floor> floors) throws OfflineException {
        JSONArray geoJsons = new JSONArray();
        for (Floor floor : floors) {
            JSONObject geoJson = fetchVenueGeoJson(venue, universe, floor);
            geoJsons.put(geoJson);
        }
        return geoJsons;
    }

    /**
     * The floor goes into the query as the text of floor.getNumber(), so a null number throws
     * NullPointerException before any request is sent.
     */
    private JSONObject fetchVenueGeoJson(Venue venue, Universe universe, Floor floor) throws OfflineException {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(pathPrefix +"sdk/venues/" + venue.getId() + "/content")
                .addQueryParameter("api_key", configuration.getApiKey())
                .addQueryParameter("floor", floor.getNumber().toString())
                .addQueryParameter("universeId", universe.getId());

        HttpUrl url = urlBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "max-age=0")
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return Parser.parseJSONObject(response.body().string());
            } else {
                response.close();
                throw new OfflineException("Failed to download venue geojson", new Throwable(response.message()));
            }
        } catch (IOException|JSONException e) {
            throw new OfflineException("Failed to download venue geojson", e);
        }
    }

    /**
     * Downloads each layer in turn and returns the paths of all saved zips, layer by layer in the
     * given order. Overall progress is the sum of the last percentage seen for each layer divided
     * by the number of layers, so layers not yet started count as 0: with three layers, the first
     * done and the second at 50, the listener gets (100 + 50) / 3 = 50.
     */
    List<String> downloadLayers(Context context, List<Layer> layers, int minZoom, int maxZoom, DownloadZipListener listener) throws OfflineException {
        List<String> zipPaths = new LinkedList<>();

        // Keyed by the Layer objects themselves; the map lives for this one call and is filled
        // only by the progress callbacks.
        Map<Layer, Integer> layerProgresses = new HashMap<>();
        for (Layer layer : layers) {
            zipPaths.addAll(downloadLayerZips(context, layer, minZoom, maxZoom, (percentage -> {
                layerProgresses.put(layer, percentage);
                int result = 0;
                for (int progress : layerProgresses.values()) {
                    result += progress;
                }
                // layers.size() is never 0 here, because the callback only runs from inside the
                // loop over layers.
                result = result / layers.size();
                listener.onProgress(result);
            })));
        }
        return zipPaths;
    }

    /**
     * Saves one zip per allowed zoom level of the layer and returns their paths in ascending zoom
     * order; per-zoom percentages are averaged over all zoom levels the same way downloadLayers
     * averages layers. An empty zoom list downloads nothing and reports no progress.
     */
    private List<String> downloadLayerZips(Context context, Layer layer, int minZoom, int maxZoom, DownloadZipListener listener) throws OfflineException {
        List<String> zipPaths = new LinkedList<>();

        List<Integer> zoomLevels = getZoomLevels(layer, minZoom, maxZoom);
        Map<Integer, Integer> layerZoomProgresses = new HashMap<>();
        for (Integer zoom : zoomLevels) {
            // The zip URL is looked up by zoom in the layer's zoom style map.
            String url = layer.getZoomStyles().get(zoom);
            // The body stays open here and is closed by saveResponseToFile.
            Response response = downloadLayerZip(url);
            String path = getLayerZipPath(context, layer, zoom);
            saveResponseToFile(path, response, (percentage -> {
                layerZoomProgresses.put(zoom, percentage);
                int result = 0;
                for (int progress : layerZoomProgresses.values()) {
                    result += progress;
                }
                result = result / zoomLevels.size();
                listener.onProgress(result);
            }));
            zipPaths.add(path);
        }

        return zipPaths;
    }

    /**
     * Example: layer id L2 at zoom 15 gives layers_zip/L2-15.zip under the files directory, so a
     * later download of the same layer and zoom writes to the same file.
     */
    private String getLayerZipPath(Context context, Layer layer, Integer zoom) {
        return context.getFilesDir() + "/layers_zip/" + layer.getId() + "-" + zoom + ".zip";
    }

    /**
     * Streams the body to the file in 8 KB chunks and reports progress after each chunk when the
     * size is known. Progress is reported before the chunk is written.
     */
    private void saveResponseToFile(String path, Response response, DownloadZipListener listener) throws OfflineException {
        // contentLength() is -1 when the size is unknown. Progress is then reported only once, at
        // the end of the stream.
        long contentSize = response.body().contentLength();
        // FileOutputStream truncates an existing file and throws IOException if the layers_zip
        // directory does not exist, which surfaces as OfflineException; both streams close when
        // the block ends.
        try (InputStream is = response.body().byteStream();
             FileOutputStream fos = new FileOutputStream(path)) {
            int read = 0;
            byte[] buffer = new byte[8192];
            long downloaded = 0;
            while (-1 !=  (read = is.read(buffer))) {
                downloaded += read;
                if (contentSize > 0) {
                    // Multiplying the long count first keeps precision: 8192 bytes of 20000 gives
                    // 819200 / 20000 = 40 after truncation.
                    int percentage = (int) (downloaded * 100 / contentSize);
                    listener.onProgress(percentage);
                }
                fos.write(buffer, 0, read);
            }
            if (contentSize <= 0) {
                listener.onProgress(100);
            }
            fos.flush();
        } catch (IOException e) {
            throw new OfflineException("Failed to save layer zip file", e);
        } finally {
            // Closing the body in finally also releases it when reading or writing failed.
            response.body().close();
        }
    }

    /**
     * Keeps each zoom from minZoom to maxZoom inclusive that lies strictly between the layer's
     * tile zoom bounds: asking for 10 to 20 with tile bounds 12 and 18 keeps 13 to 17. The list is
     * empty when minZoom exceeds maxZoom.
     */
    private List<Integer> getZoomLevels(Layer layer, int minZoom, int maxZoom) {
        List<Integer> result = new LinkedList<>();
        for (int i = minZoom; i <= maxZoom; i++) {
            if (i < layer.getTilesMaxZoom() && i > layer.getTilesMinZoom()) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Returns the open, successful response for a layer zip URL; the caller owns it and has to
     * close its body. The request carries no extra headers.
     */
    Response downloadLayerZip(String url) throws OfflineException {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return  response;
            } else {
                response.close();
                throw new OfflineException("Failed to download layer zip file", new Throwable(response.message()));
            }
        } catch (IOException e) {
            throw new OfflineException("Failed to download layer zip file", e);
        }
    }

    /**
     * Asks whether the venue changed in the given universe after timestamp, sent as decimal text
     * in the since parameter; Parser.parseHasChangedResponse turns the body into the answer, and
     * HTTP, I/O or JSON errors throw OfflineException rather than returning false.
     */
    public boolean hasVenueChanged(Venue venue, Universe universe, long timestamp) throws OfflineException {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(pathPrefix + "venues/" + venue.getId() + "/hasChanged")
                .addQueryParameter("api_key", configuration.getApiKey())
                .addQueryParameter("universeId", universe.getId())
                .addQueryParameter("since", timestamp + "");
        HttpUrl url = urlBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cache-Control", "max-age=0")
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                return Parser.parseHasChangedResponse(response.body().string());
            } else {
                response.close();
                throw new OfflineException("Failed to check venue has changed", new Throwable(response.message()));
            }
        } catch (IOException | JSONException e) {
            throw new OfflineException("Failed to check venue has changed", e);
        }
    }

    /**
     * Receives whole-number percentages, called on the thread running the download loop.
     */
    public interface DownloadZipListener {
        void onProgress(int percentage);
    }
}
