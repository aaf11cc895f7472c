package com.galnovio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents handed to other apps: the camera and directions to a place.
 */
public class IntentUtils {

    /**
     * The picture is written to wantedPath when one is given, otherwise the camera returns it.
     */
    public static Intent getCameraIntent(Context context, File wantedPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (wantedPath != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", wantedPath));
        }
        return intent;
    }

    public static void launchDirection(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
