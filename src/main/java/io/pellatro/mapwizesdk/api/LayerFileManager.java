/*
 * Recursively deletes the directory layers/<layerId> under the app's internal files directory.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;

import java.io.File;

class LayerFileManager {

    static void deleteLayerFiles(Context context, String layerId) {
        String pellatroPath = context.getFilesDir() + "/layers/" + layerId;
        FileUtils.deleteRecursively(new File(pellatroPath));
    }
}
