package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OfflineManager manages the SDK's offline region.
 * It can be use to download region or update them, check for updates and remove offline region datas.
 */
public class OfflineManager {

    /**
     * A DownloadTaskListener is used to get update on the offline download process.
     * You need to implement the onProgress method to be notify of the progression of the download.
     * To use this listener you need to pass it to {@link OfflineManager#downloadData(Venue, Universe, DownloadTaskListener)}
     * or {@link OfflineManager#downloadData(Venue, Universe, int, int, DownloadTaskListener)}
     */
    public interface DownloadTaskListener {
        void onSuccess(OfflineRegion offlineRegion);
        void onFailure(OfflineRegion offlineRegion, OfflineException exception);
        void onProgress(OfflineRegion offlineRegion, int percentage);
    }

    /**
     * A CheckForUpdateCallback is used to get the result of a check operation.
     * You need to implement the isUpdateAvailable method to be notified if an update is available.
     * To use this listener you need to pass it to {@link #checkForUpdate(OfflineRegion, CheckForUpdateCallback)}
     */
    public interface CheckForUpdateCallback {
        void isUpdateAvailable(boolean isUpdateAvailable);
    }

    /**
     * A RemoveDataCallback is used to get a callback when the datas has been removed.
     * You need to implement the onDataRemoved method to be notified.
     * To use this listener you need to pass it to {@link #removeData(OfflineRegion, RemoveDataCallback)}
     */
    public interface RemoveDataCallback {
        void onDataRemoved();
    }

    private class ProgressState {
        int metadataSteps = 0;
        int tileSteps = 0;
        int databaseSteps = 0;
    }

    private Context context;
    private OfflineRemoteApi remoteApi;
    private CacheDatabase database;
    private ExecutorService executor;
    private PellatroApiImpl regionApi;
    private String styleUrl;

    /**
     * @param configuration the configuration used to initialized the pellatro sdk
     */
    public OfflineManager(PellatroConfiguration configuration) {
        this.context = configuration.getContext();
        this.styleUrl = configuration.getStyleUrl();
        CachedPellatroApi pellatroApi = (CachedPellatroApi) PellatroApiFactory.getApi(configuration);
        this.database = pellatroApi.getLocalCache();
        this.regionApi = pellatroApi.getRemoteApi();
        remoteApi = new OfflineRemoteApi(configuration);
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Check if a newer version of the region data is available.
     * @param offlineRegion the offline region to be checked
     * @param checkForUpdateCallback the callback to receive the result of the check operation
     */
    public void checkForUpdate(OfflineRegion offlineRegion, CheckForUpdateCallback checkForUpdateCallback) {
        long lastUpdate = database.getHasChangedTimestamp(offlineRegion.getVenue().getId(), offlineRegion.getUniverse().getId());
        this.regionApi.hasChanged(offlineRegion.getVenue(), offlineRegion.getUniverse(), lastUpdate, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasChanged) {
                checkForUpdateCallback.isUpdateAvailable(hasChanged);
            }

            @Override
            public void onFailure(Throwable t) {
                checkForUpdateCallback.isUpdateAvailable(false);
            }
        });
    }

    /**
     * Download a Region. The default minimum zoom (16) and default maximum zoom (23) are used.
     * @param venue the venue of the region
     * @param universe the universe of the region
     * @param callback the callback to get update of the download progress
     */
    public void downloadData(Venue venue, Universe universe, DownloadTaskListener callback) {
        executor.submit(() -> downloadDefaultZoom(venue, universe, callback));
    }

    private void downloadDefaultZoom(Venue venue, Universe universe, DownloadTaskListener callback) {
        int minZoom = 16;
        int maxZoom = 23;
        downloadRegion(venue, universe, minZoom, maxZoom, callback);
    }

    /**
     * Download a Region.
     * @param venue the venue of the region
     * @param universe the universe of the region
     * @param minZoom the minimum zoom
     * @param maxZoom the maximum zoom
     * @param callback the callback to get update of the download progress
     */
    public void downloadData(Venue venue, Universe universe, int minZoom, int maxZoom, DownloadTaskListener callback) {
        executor.submit(() -> downloadZoomRange(venue, universe, minZoom, maxZoom, callback));
    }

    private void downloadZoomRange(Venue venue, Universe universe, int minZoom, int maxZoom, DownloadTaskListener callback) {
        downloadRegion(venue, universe, minZoom, maxZoom, callback);
    }

    /**
     * Update the venue region.
     * @param offlineRegion the region to update
     * @param callback the callback to get update of the download progress
     */
    public void updateData(OfflineRegion offlineRegion, DownloadTaskListener callback) {
        executor.submit(() -> updateRegion(offlineRegion, callback));
    }

    /**
     * Get the offline region Object.
     * @param venue the venue object
     * @param universe the universe object
     * @return OfflineRegion if the region has downloaded if not return null
     */
    public OfflineRegion getOfflineRegion(Venue venue, Universe universe) {
        return database.getOfflineRegion(venue.getId(), universe.getId());
    }

    /**
     * The list of all downloaded offline regions.
     * @return a list of downloaded offline regions
     */
    public List<OfflineRegion> getOfflineRegions() {
        return database.getOfflineRegions();
    }

    /**
     * Remove the data for this region.
     * @param offlineRegion the offline region to remove
     * @param callback the callback to be notify of completion
     */
    public void removeData(OfflineRegion offlineRegion, RemoveDataCallback callback) {
        executor.submit(() -> removeRegionData(offlineRegion, callback));
    }

    /**
     * Check if the offline region for this venue, universe has been downloaded.
     * @param venue the venue object
     * @param universe the universe object
     * @return true if an offline region for this venue and universe has been downloaded
     */
    public boolean hasOfflineRegion(Venue venue, Universe universe) {
        return getOfflineRegion(venue, universe) != null;
    }

    private boolean needsUpdate(OfflineRegion offlineRegion) throws OfflineException {
        long lastUpdate = database.getHasChangedTimestamp(offlineRegion.getVenue().getId(), offlineRegion.getUniverse().getId());
        return remoteApi.hasVenueChanged(offlineRegion.getVenue(), offlineRegion.getUniverse(), lastUpdate);
    }

    private void updateRegion(OfflineRegion offlineRegion, DownloadTaskListener callback) {
        downloadRegion(offlineRegion.getVenue(), offlineRegion.getUniverse(), offlineRegion.getMinZoom(), offlineRegion.getMaxZoom(), callback);
    }

    /**
     * Runs on the single executor thread, so downloads and updates never overlap each other.
     * Progress is weighted 70% tiles, 20% metadata and 10% database. Temp directories are always
     * wiped in the finally block, including on early return.
     */
    private void downloadRegion(Venue venue, Universe universe, int minZoom, int maxZoom, DownloadTaskListener callback) {
        OfflineRegion toDownload = new OfflineRegion(venue, universe, minZoom, maxZoom);
        ProgressState currentProgress = new ProgressState();
        String layersZipDirectory = getLayersZipDirectory(context);
        String layerTempDirectory = getLayersTmpDirectory(context);
        String layerDirectory = getLayersDirectory(context);
        try {
            OfflineRemoteApi.DownloadZipListener downloadZipListener;
            // Blocks until the Mapbox world region exists, so the base style resources are present
            // before any venue data is fetched.
            ensureMapboxData();
            JSONObject layersJson;
            JSONArray places;
            JSONObject metadataJson;
            JSONArray geoJson;
            List<Layer> newLayers;
            List<Layer> layersToDelete;

            OfflineRegion existingOfflineRegion = database.getOfflineRegion(venue.getId(), universe.getId());
            // A region is identified by venue and universe. Re-downloading with other zoom bounds
            // is refused rather than merged. These two early callbacks are posted to the main thread.
            if (existingOfflineRegion != null) {
                if (existingOfflineRegion.getMinZoom() != minZoom || existingOfflineRegion.getMaxZoom() != maxZoom) {
                    notifyFailure(toDownload, new OfflineException("This offline region already exist with different zoom properties. Please remove the old one before downloading the new one.", new Throwable("Offline region already exists")), callback);
                    return;
                }

                // Uses the stored has-changed timestamp. If nothing changed, the stored region is
                // reported as success without downloading anything.
                if (!needsUpdate(toDownload)) {
                    notifySuccess(existingOfflineRegion, callback);
                    return;
                }
            }

            // The metadata steps add up to 30+30+10+30 = 100, which is 20 points of overall
            // progress.
            layersJson = remoteApi.fetchVenueContent(venue, universe);
            currentProgress.metadataSteps += 30;
            postProgress(toDownload, currentProgress, callback);
            places = remoteApi.getAllVenuePlaces(venue, universe);
            currentProgress.metadataSteps += 30;
            postProgress(toDownload, currentProgress, callback);
            metadataJson = remoteApi.fetchVenueMetadata(venue);
            currentProgress.metadataSteps += 10;
            postProgress(toDownload, currentProgress, callback);
            // Floors come from the metadata just fetched, so this call must follow
            // fetchVenueMetadata.
            geoJson = remoteApi.getVenueGeoJsons(venue, universe, parseFloors(universe, metadataJson));
            currentProgress.metadataSteps += 30;
            postProgress(toDownload, currentProgress, callback);
            // Both diffs read the layers still in the database. They must run before
            // deleteUniverseData clears those layers.
            newLayers = findNewLayers(venue, universe, layersJson);
            layersToDelete = findStaleLayers(venue, universe, layersJson);

            // The zip listener overwrites tileSteps with the latest value, so tile progress is
            // absolute rather than cumulative.
            downloadZipListener = zipProgress -> {
                currentProgress.tileSteps = zipProgress;
                postProgress(toDownload, currentProgress, callback);
            };

            List<String> desc = remoteApi.downloadLayers(context, newLayers, minZoom, maxZoom, downloadZipListener);

            // Layers are unzipped into the temp directory first. A failure here leaves the
            // existing database rows and layer files untouched.
            unzipLayers(desc, layerTempDirectory);
            currentProgress.databaseSteps += 20;
            postProgress(toDownload, currentProgress, callback);

            // From this point the stored region is replaced. A failure after this line can leave
            // it partially written.
            database.deleteUniverseData(venue.getId(), universe.getId(), true);
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            database.insertOfflineRegion(toDownload.getVenue().getId(), toDownload.getUniverse().getId(), toDownload.getMinZoom(), toDownload.getMaxZoom(), new Date().getTime());
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            database.saveVenueContent(toDownload, layersJson, true);
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            database.insertPlaces(venue.getId(), universe.getId(), places);
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            database.insertVenueMetadata(metadataJson, geoJson);
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            // Stale tile folders are removed before the new ones are copied in. A layer whose URL
            // template changed is deleted and then written again.
            deleteTileLayers(layersToDelete);
            currentProgress.databaseSteps += 10;
            postProgress(toDownload, currentProgress, callback);

            copyLayers(layerTempDirectory, layerDirectory);
            currentProgress.databaseSteps += 30;
            postProgress(toDownload, currentProgress, callback);

            notifySuccess(toDownload, callback);
        } catch (OfflineException | JSONException e) {
            // The caught exception is kept as the cause.
            notifyFailure(toDownload, new OfflineException("Fail to download offline region " + toDownload, e), callback);
        } catch (RuntimeException e) {
            notifyFailure(toDownload, new OfflineException("Fail to download offline region " + toDownload, e), callback);
        } finally {
            deleteTempDirs(layersZipDirectory, layerTempDirectory);
        }
    }

    private void deleteTempDirs(String layersZipDirectory, String layerTempDirectory) {
        FileUtils.deleteRecursively(new File(layersZipDirectory));
        FileUtils.deleteRecursively(new File(layerTempDirectory));
    }

    private void notifyFailure(OfflineRegion offlineRegion, OfflineException offlineException, DownloadTaskListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(offlineRegion, offlineException));
    }

    private void notifySuccess(OfflineRegion offlineRegion, DownloadTaskListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(offlineRegion));
    }

    /**
     * The posted task reads the shared ProgressState when it runs, not when it is posted. Example:
     * tiles 50, metadata 100, database 0 gives 35 + 20 + 0 = 55. Math.min keeps the total at or
     * below 100 even when the database steps (up to 110) overshoot.
     */
    private void postProgress(OfflineRegion offlineRegion, ProgressState currentProgress, DownloadTaskListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int percentage = (int)(currentProgress.tileSteps*0.7+ currentProgress.metadataSteps*0.2+ currentProgress.databaseSteps*0.1);
            callback.onProgress(offlineRegion, Math.min(percentage, 100));
        });
    }

    /**
     * Returns whatever the map holds for this universe id, which is null if the metadata has no
     * floors for it.
     */
    private List<Floor> parseFloors(Universe universe, JSONObject jsonObject) throws OfflineException {
        try {
            VenueMetadata venue = ResponseParser2.parseVenueMetadata(jsonObject.toString());
            return venue.getFloorsByUniverseId().get(universe.getId());
        } catch (JSONException e) {
            throw new OfflineException("Fail to retrieve floor in metadata", e);
        }
    }

    private String getLayersTmpDirectory(Context context) {
        // The trailing slash matters: callers append names directly to this path. mkdir creates
        // only the last level and ignores a failure.
        String copiedLayers = context.getFilesDir() + "/layers_tmp/";
        File directory = new File(copiedLayers);
        directory.mkdir();
        return copiedLayers;
    }

    private String getLayersZipDirectory(Context context) {
        String zipDirectory = context.getFilesDir() + "/layers_zip/";
        File directory = new File(zipDirectory);
        directory.mkdir();
        return zipDirectory;
    }

    private String getLayersDirectory(Context context) {
        String layersDir = context.getFilesDir() + "/layers/";
        File directory = new File(layersDir);
        directory.mkdir();
        return layersDir;
    }

    /**
     * Each zip is deleted once it has been extracted, so only the remaining zips stay on disk if
     * extraction fails part-way.
     */
    private void unzipLayers(List<String> layersToDownload, String tempLayersPath) throws OfflineException {
        try {
            for (String filePath : layersToDownload) {
                FileUtils.unzip(filePath, tempLayersPath);
                FileUtils.deleteRecursively(new File(filePath));
            }
        } catch (Exception e) {
            throw new OfflineException("Fail to unzip layer file", e);
        }
    }

    private void copyLayers(String tempLayersPath, String layersPath) throws OfflineException {
        try {
            String[] layers = new File(tempLayersPath).list();
            // File.list returns null when the path is not a readable directory. This is treated as
            // a failure instead of as zero layers.
            if (layers == null) {
                throw new OfflineException("Fail to copy temporary layers", new Throwable("No files found"));
            }
            for (String layer : layers) {
                FileUtils.copyRecursively(new File(tempLayersPath + layer), new File(layersPath + layer));
            }
        } catch (IOException e) {
            throw new OfflineException("Fail to copy temporary layers", e);
        }
    }

    /**
     * Runs on the executor, so it never interleaves with a running download or update.
     */
    private void removeRegionData(OfflineRegion offlineRegion, RemoveDataCallback callback) {
        List<Layer> layersToRemove = database.getLayers(offlineRegion.getVenue().getId(), offlineRegion.getUniverse().getId());
        for (Layer layer : layersToRemove) {
            LayerFileManager.deleteLayerFiles(context, layer.getId());
        }
        database.deleteUniverseData(offlineRegion.getVenue().getId(), offlineRegion.getUniverse().getId(), true);
        database.deleteVenueContent(offlineRegion.getVenue().getId(), offlineRegion.getUniverse().getId());

        new Handler(Looper.getMainLooper()).post(callback::onDataRemoved);
    }

    private void deleteTileLayers(List<Layer> layersToDelete) {
        for (Layer layer : layersToDelete) {
            // Only layers of type "Tiles" have a folder on disk under layers/<id>.
            if (layer.getType().equals("Tiles")) {
                String path = context.getFilesDir() + "/layers/" + layer.getId();
                FileUtils.deleteRecursively(new File(path));
            }
        }
    }

    /**
     * An old layer is stale unless a new layer has the same id and an equal, non-null tiles URL
     * template.
     */
    private List<Layer> findStaleLayers(Venue venue, Universe universe, JSONObject jsonObject) throws OfflineException {
        try {
            List<Layer> oldLayerList = database.getLayers(venue.getId(), universe.getId());
            List<Layer> newLayerList = Parser.parseLayers(jsonObject.getJSONArray("layers"));

            List<Layer> layersToDelete = new LinkedList<>();
            for (Layer oldLayer : oldLayerList) {
                boolean toBeDeleted = true;
                for (Layer newLayer : newLayerList) {
                    if (oldLayer.getId().equals(newLayer.getId())) {
                        if (newLayer.getTilesUrlTemplate() != null && newLayer.getTilesUrlTemplate().equals(oldLayer.getTilesUrlTemplate())) {
                            toBeDeleted = false;
                        }
                    }
                }
                if (toBeDeleted) {
                    layersToDelete.add(oldLayer);
                }
            }
            return layersToDelete;
        } catch (JSONException e) {
            throw new OfflineException("Fail to extract layer from response", e);
        }
    }

    /**
     * A new layer is downloaded unless an old layer has the same id and the same non-null tiles
     * URL template. A null template always counts as new.
     */
    private List<Layer> findNewLayers(Venue venue, Universe universe, JSONObject jsonObject) throws OfflineException {
        try {
            List<Layer> oldLayerList = database.getLayers(venue.getId(), universe.getId());
            List<Layer> newLayerList = Parser.parseLayers(jsonObject.getJSONArray("layers"));


            List<Layer> layersToDownload = new LinkedList<>();
            for (Layer newLayer : newLayerList) {
                boolean toBeDownloaded = true;
                for (Layer oldLayer : oldLayerList) {
                    if (oldLayer.getId().equals(newLayer.getId())) {
                        if (newLayer.getTilesUrlTemplate() != null && newLayer.getTilesUrlTemplate().equals(oldLayer.getTilesUrlTemplate())) {
                            toBeDownloaded = false;
                        }
                    }
                }
                if (toBeDownloaded) {
                    layersToDownload.add(newLayer);
                }
            }
            return layersToDownload;
        } catch (JSONException e) {
            throw new OfflineException("Fail to extract layer from response", e);
        }
    }

    // Blocks until a world Mapbox offline region exists, creating it when none is stored yet.
    private void ensureMapboxData() throws OfflineException {
        // The wait loop re-checks isCompleted, which guards against spurious wakeups. An interrupt
        // is logged, and waiting continues.
        final Object lock = new Object();
        final AtomicBoolean isCompleted = new AtomicBoolean(false);
        final AtomicReference<OfflineException> exception = new AtomicReference<>();
        checkForRegions(success -> {
            // A success value of true here means no Mapbox region is stored yet, so the world
            // region must be created.
            if (success) {
                createWorldRegion(new CompletionCallback() {
                    @Override
                    public void onSuccess2() {
                        synchronized (lock) {
                            isCompleted.set(true);
                            lock.notifyAll();
                        }
                    }

                    @Override
                    public void onFailure2(Exception e) {
                        synchronized (lock) {
                            exception.set(new OfflineException("Failed to download mapbox data", e));
                            isCompleted.set(true);
                            lock.notifyAll();
                        }
                    }
                });
            } else {
                synchronized (lock) {
                    isCompleted.set(true);
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            while (!isCompleted.get()) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (exception.get() != null) {
            throw exception.get();
        }
    }

    private void checkForRegions(RegionsCheckCallback callback) {
        com.mapbox.mapboxsdk.offline.OfflineManager mapboxOfflineManager = com.mapbox.mapboxsdk.offline.OfflineManager.getInstance(context);
        mapboxOfflineManager.listOfflineRegions(new com.mapbox.mapboxsdk.offline.OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(com.mapbox.mapboxsdk.offline.OfflineRegion[] offlineRegions) {
                // Both an empty list and a listing error are reported as true, meaning "create the
                // world region".
                if (offlineRegions == null || offlineRegions.length <= 0) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(String s) {
                callback.onResult(true);
            }
        });
    }

    private void createWorldRegion(CompletionCallback callback) {
        com.mapbox.mapboxsdk.offline.OfflineManager manager = com.mapbox.mapboxsdk.offline.OfflineManager.getInstance(context);

        // The bounds cover the whole globe, and min and max zoom are both 0, so only the
        // world-level tiles are fetched.
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(new LatLng(-90.0, -180.0))
                .include(new LatLng(90.0, 180.0))
                .build();

        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                styleUrl, latLngBounds, 0.0,
                0.0, context.getResources().getDisplayMetrics().density);

        byte[] metadata = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("region_name", "world");
            String json = jsonObject.toString();
            // If building the JSON throws, metadata stays null and the region is created without a
            // name.
            metadata = json.getBytes(Charset.defaultCharset());
        } catch (Exception ignored) {
        }

        final AtomicBoolean errorSignaled = new AtomicBoolean(false);
        final AtomicBoolean successSignaled = new AtomicBoolean(false);
        RegionCreateCallback createCallback = new RegionCreateCallback(this, successSignaled, callback, errorSignaled);

        manager.createOfflineRegion(definition, metadata, createCallback);
    }

    interface CompletionCallback {
        void onSuccess2();

        void onFailure2(Exception e);
    }

    private interface RegionsCheckCallback {
        void onResult(boolean success);
    }
}
