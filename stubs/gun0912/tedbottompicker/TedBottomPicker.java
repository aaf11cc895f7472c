/*
 * Stand-in for TedBottomPicker (gun0912.tedbottompicker, not served here): a dialog listing the
 * device's images, newest first, with a camera entry when asked; the chosen image is handed to the
 * listener (copied to the crop destination when one is set, uncropped). One image a pick, no title.
 */
package gun0912.tedbottompicker;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TedBottomPicker extends DialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnCameraOpenListener {
        void onCameraOpen();
    }

    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        List<Uri> uris = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (builder.internalCamera) {
            uris.add(null);
            labels.add("Camera");
        }
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0))));
                labels.add(cursor.getString(1));
            }
        }
        // The images are a plain list of file names in an AlertDialog, not the bottom sheet of
        // thumbnails that TedBottomPicker shows.
        return new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    Uri uri = uris.get(which);
                    if (uri == null) {
                        if (builder.cameraListener != null) builder.cameraListener.onCameraOpen();
                    } else if (builder.imageListener != null) {
                        builder.imageListener.onImageSelected(deliver(context, uri));
                    }
                })
                .create();
    }

    private Uri deliver(Context context, Uri uri) {
        if (builder.cropDestination == null) return uri;
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = context.getContentResolver().openOutputStream(builder.cropDestination)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return builder.cropDestination;
        } catch (Exception e) {
            return uri;
        }
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TedBottomPicker.class.getSimpleName());
    }

    public static class Builder {
        private boolean internalCamera;
        private Uri cropDestination;
        private OnCameraOpenListener cameraListener;
        private OnImageSelectedListener imageListener;

        public Builder(Context context) {
        }

        /**
         * The count is ignored and each pick yields one image, unlike TedBottomPicker, which lets
         * the user choose up to maxCount images.
         */
        public Builder setSelectMaxCount(int maxCount) {
            return this;
        }

        public Builder onCameraOpenListener(OnCameraOpenListener listener) {
            cameraListener = listener;
            return this;
        }

        public Builder setInternalCamera(boolean internalCamera) {
            this.internalCamera = internalCamera;
            return this;
        }

        public Builder onImageSelectedListener(OnImageSelectedListener listener) {
            imageListener = listener;
            return this;
        }

        /**
         * No title is ever shown, whatever the flag says, unlike TedBottomPicker, where this flag
         * turns the title on or off.
         */
        public Builder showTitle(boolean showTitle) {
            return this;
        }

        public Builder setWithImageCrop(int aspectX, int aspectY, Uri destination) {
            cropDestination = destination;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}
