/*
 * Static helpers for Android bitmap work. They decode images from content URIs or file paths at
 * reduced sample sizes, scale and rotate them, and write them to MediaStore entries, files or
 * Base64 text. They also composite bitmaps into cropped, merged, rounded, masked or tinted
 * results. The methods keep no shared state, and the constant log tag is the only field. Decoding
 * by URI takes two passes: decodeUri reads only the bounds, then decodes with a sample size and
 * hands back those bounds, whose filled outWidth and outHeight resizeImage can reuse.
 */
package com.galnovio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import androidx.core.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import io.galnovio.utils.Log;

/**
 * Some methods recycle their bitmap arguments. rotateBitmap and scaled do so unless the result is
 * the same object, and cropImage, cropImageVer2 and mergeBitmap do so unconditionally.
 * scaledByWidth, tintImage, getRoundBitmap, punchAHoleInABitmap and addImageOnBg leave their
 * inputs to the caller.
 */
public class ImageUtils {
    /**
     * Used only by writeToFile; the other log calls pass literal tags.
     */
    private static final String LOG_TAG = "ImageUtils";

    /**
     * Uppercase the first letter of each word, lowercase the rest and remove the spaces
     */
    public static String toCamelCase(String string) {

        // Null gives null; an empty string splits to one empty word, nothing is appended and an
        // empty string is returned.
        if (string == null) return null;

        final StringBuilder sb = new StringBuilder(string.length());
        String[] words = string.split(" ");
        for (String w : words) {
            if (!w.isEmpty()) {
                sb.append(w.substring(0, 1).toUpperCase());
                sb.append(w.substring(1).toLowerCase());
            }
            // Appends a separator after each word until the builder is as long as the input: for
            // "hello world", "Hello" (5 of 11) gets a space, and "World" brings it to 11 so it
            // gets none; all spaces are stripped at the end anyway, giving "HelloWorld".
            if (sb.length() != string.length()) {
                sb.append(" ");
            }
        }
        return sb.toString().replace(" ", "");
    }

    /**
     * Rotate an image
     *
     * @param bitmap Original bitmap
     * @param angle  Angle of rotation
     * @return Rotated bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A rotating matrix sizes the result to the rotated bounds, so a 400x300 bitmap turned by
        // 90 gives 300x400; the final true requests filtered sampling.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source is recycled unless it was returned as is, so callers must hold only the
        // returned bitmap afterwards.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }

    /**
     * Scale an image
     *
     * @param originalImage Original bitmap image
     * @param targetLength  Length of the longer side
     * @return Scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap originalImage, float targetLength) {

        int originalWidth = originalImage.getWidth();
        int originalHeight = originalImage.getHeight();
        final float scaledWidth;
        final float scaledHeight;

        // The longer side becomes targetLength and the other keeps the ratio in float maths:
        // 4000x3000 with 1000 gives a height of 3000 / 4 = 750; a square goes to targetLength on
        // both sides.
        if (originalWidth > originalHeight) {
            scaledWidth = targetLength;
            scaledHeight = originalHeight / (originalWidth / targetLength);
        } else if (originalHeight > originalWidth) {
            scaledHeight = targetLength;
            scaledWidth = originalWidth / (originalHeight / targetLength);
        } else {
            scaledWidth = targetLength;
            scaledHeight = targetLength;
        }

        // The casts truncate, so a computed 333.33 becomes 333.
        return Bitmap.createScaledBitmap(originalImage, (int) scaledWidth, (int) scaledHeight, true);
    }

    /**
     * Rescale an image
     *
     * @throws FileNotFoundException
     */
    public static Bitmap resizeImage(Context context, Uri imagecaptureuri, BitmapFactory.Options bmfoptions, Point root_view) throws FileNotFoundException {

        // Expects options already filled by a bounds-only decode, such as the second element
        // decodeUri returns; the sizes are read here, not measured.
        int widthTmp = bmfoptions.outWidth;
        int heightTmp = bmfoptions.outHeight;

        // A wider image is measured against root_view.y for width and root_view.x for height,
        // otherwise the view sides are used as they are; a 4000x3000 image with a 1080x1920 view
        // gives a 1920x1080 target.
        int destWidth = widthTmp > heightTmp ? root_view.y : root_view.x;
        int destHeight = widthTmp > heightTmp ? root_view.x : root_view.y;


        // Smaller of the two integer ratios: min(4000/1920, 3000/1080) = min(2, 2) = 2. An image
        // smaller than the target yields 0, which BitmapFactory treats like 1, and the decoder
        // rounds other values down to a power of two.
        int scale = Math.min(widthTmp / destWidth, heightTmp / destHeight);

        // Clears the bounds-only flag so this decode returns pixels; the caller's options object
        // is changed in place.
        bmfoptions.inJustDecodeBounds = false;
        bmfoptions.inSampleSize = scale;
        bmfoptions.inPurgeable = true;
        InputStream is = context.getContentResolver().openInputStream(imagecaptureuri);
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(is, null, bmfoptions);
        } finally {
            // Closed in finally so a decode failure still releases the stream; decodeStream
            // returns null rather than throwing for data it cannot decode.
            closeQuietly(is);
        }

        return bm;
    }

    /**
     * Prints close errors instead of throwing them, so cleanup in a finally block does not replace
     * the decode result; a null stream is skipped.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get layout display size
     */
    public static Point getDisplay(FragmentActivity act) {

        // Fills the point with the default display's size in pixels, x as width and y as height.
        Point size = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Decode an image with a power of 2 sample size to limit memory use
     *
     * @return The decoded bitmap and the options holding the original bounds
     * @throws FileNotFoundException
     */
    public static Pair<Bitmap, BitmapFactory.Options> decodeUri(Context context, Uri photoUri) throws FileNotFoundException {

        /**
         * check the dimension of the image first
         * The BitmapFactory.Options.inJustDecodeBounds = true parameter tells the decoder to only
         * decode the image boundaries and return the image size rather than constructing and returning the bitmap
         */
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        // The bounds pass consumes this stream, so a second stream is opened below for the pixel
        // decode.
        InputStream boundsStream = context.getContentResolver().openInputStream(photoUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, dbo);
        } finally {
            closeQuietly(boundsStream);
        }
        int rotatedWidth = dbo.outWidth;
        int rotatedHeight = dbo.outHeight;
        Bitmap srcBitmap;
        int max_constrained_dimension = 3379;

        // calculate the inSampleSize value as a power of 2
        int sampleSize = 1;
        // Halves both sides together while both halves stay at or above max_constrained_dimension.
        // For example, 14000x10000 goes to 7000x5000 with sample 2, then stops because 2500 is
        // below the limit, while 8000x6000 stays at sample 1 because 3000 is below it. The result
        // is a power of two, so the decoder uses it as is.
        while (rotatedWidth / 2 >= max_constrained_dimension
                && rotatedHeight / 2 >= max_constrained_dimension) {
            rotatedWidth /= 2;
            rotatedHeight /= 2;
            sampleSize *= 2;
        }

        // decode again with the computed sampleSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fresh options leave inJustDecodeBounds false and keep the full-size bounds in dbo
        // unchanged for the caller.
        options.inSampleSize = sampleSize;
        InputStream imageStream = context.getContentResolver().openInputStream(photoUri);
        try {
            srcBitmap = BitmapFactory.decodeStream(imageStream, null, options);
        } finally {
            closeQuietly(imageStream);
        }

        // Returns the first-pass bounds, not the sampled size, so the options describe the
        // original image; srcBitmap is null if the decoder could not read the data.
        return new Pair<>(srcBitmap, dbo);
    }

    /**
     * Save picture as JPEG in a new MediaStore image entry
     */
    public static Uri saveImage(Context ctx, Bitmap bm) {
        // The MediaStore row is created first, then the JPEG is written through the resolver into
        // that row.
        Uri uri = getUri(ctx);
        OutputStream os = null;
        try {
            os = ctx.getContentResolver().openOutputStream(uri);
            // Quality 100 is the highest JPEG setting; the boolean that compress returns is not
            // checked.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the row just inserted so a failed open leaves no empty entry behind.
            ctx.getContentResolver().delete(uri, null, null);
            return null;
        }
        if (os != null) try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The URI is returned even when compression failed, so the entry may be empty. If the
        // stream cannot be opened, the entry is removed and null is returned.
        return uri;
    }

    /**
     * Create an empty MediaStore image URI to save pictures
     */
    public static Uri getUri(Context ctx) {
        ContentValues values = new ContentValues(2);
        // The title carries the current time in milliseconds; each insert still creates its own
        // row even if two titles match.
        values.put(MediaStore.Images.Media.TITLE, "galnovio_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts into external image storage and returns the new row's URI, or null if the
        // provider returns none.
        return ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Write a bitmap to a file as JPEG
     */
    public static void compressImg(final File file, final Bitmap bitmap) {
        OutputStream os = null;

        try {
            // Opening truncates an existing file; if it cannot be opened, os stays null and the
            // finally block skips both calls.
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (os != null) try {
                // Flushes before closing so buffered bytes reach the file; each step has its own
                // catch, so a flush failure does not skip the close.
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Decode a file to a bitmap, rotated according to its EXIF orientation
     *
     * @param subSample Decode with an inSampleSize of 4
     */
    public static Bitmap decodeFile(String filePath, boolean subSample) {
        // A null path gives null; any decode or EXIF failure is logged and also gives null.
        if (filePath == null) return null;

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // A sample size of 4 keeps one pixel in four along each axis, so a 4000x3000 file
            // decodes to 1000x750.
            if (subSample) o2.inSampleSize = 4;
            Bitmap bm = BitmapFactory.decodeFile(filePath, o2);
            ExifInterface exif = new ExifInterface(filePath);

            // A missing tag defaults to 1, the EXIF normal orientation, which returns the bitmap
            // unrotated; 3, 6 and 8 are the EXIF codes handled below with turns of 180, 90 and 270
            // degrees.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            Matrix matrix = new Matrix();
            if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("in orientation", "" + orientation);
                return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                        true);
            } else if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("in orientation", "" + orientation);
                return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                        true);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("in orientation", "" + orientation);
                return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                        true);
            } else return bm;
        } catch (Exception e) {
            // A null bm from an unreadable file is returned directly when no turn is needed;
            // otherwise bm.getWidth fails and the exception is caught here.
            Log.e("Error : ", e.getMessage());
        }
        return null;
    }

    /**
     * Convert a Bitmap to a String encode to Base64
     *
     * @param bm The bitmap
     * @return The converted string
     */
    public static String encodeFromString(Bitmap bm) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // Always JPEG at quality 100, so any transparency in the source is lost.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
        byte[] byteArray = byteArrayOS.toByteArray();

        // NO_WRAP emits one line with no line breaks, matching the flag decodeToFile uses.
        return android.util.Base64.encodeToString(byteArray, android.util.Base64.NO_WRAP);
    }

    /**
     * Decode a Base64 string to a file
     */
    public static boolean decodeToFile(File outputFile, String encodedImage) {
        // encodedImage is A String Base 64
        byte[] decodedString = android.util.Base64.decode(encodedImage, android.util.Base64.NO_WRAP);

        FileOutputStream os;
        try {
            os = new FileOutputStream(outputFile);
            os.write(decodedString);
            os.close();
            // Returns true only after the write and close both succeed; any I/O failure prints its
            // trace and falls through to false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Write a string to toto.b64 in the public Downloads directory
     */
    public static void writeToFile(String data, Context context) {
        try {
            // Targets the shared public Downloads directory with a fixed file name, so each call
            // overwrites the previous file.
            String destStr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            destStr = destStr + "/toto.b64";
            Log.e(LOG_TAG, "Path fichier = " + destStr);

            FileOutputStream fos = new FileOutputStream(new File(destStr));
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.write(data);
            // Closing the writer flushes its buffered characters into fos, encoded with the
            // platform default charset.
            outputStreamWriter.close();
            fos.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Draws dest over src, then copies the centre of that composite pixel for pixel into a
     * scaledWidth by scaledHeight bitmap. In each row, everything outward of the first pixel with
     * RGB 234, 157, 33 becomes transparent. Nothing is resampled, so a composite larger than the
     * output is cut to its centre. src, dest and the composite are recycled.
     */
    public static Bitmap cropImage(Bitmap src, Bitmap dest, int scaledWidth, int scaledHeight) {
        // Sized from src, so any part of dest outside src's bounds is dropped.
        Bitmap combineScaledBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cs = new Canvas(combineScaledBitmap);
        cs.drawBitmap(src, 0f, 0f, null);
        cs.drawBitmap(dest, 0f, 0f, null);

        Bitmap newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        // The walk maps the composite centre (checkEndX, checkStartY) to the output centre; a
        // 1000x800 composite and a 500x400 output map (500, 400) to (250, 200).
        int checkStartY = combineScaledBitmap.getHeight() / 2;
        int checkEndX = combineScaledBitmap.getWidth() / 2;
        int newCenterY = newBitmap.getHeight() / 2;
        int newCenterX = newBitmap.getWidth() / 2;

        int x;
        int y = newCenterY;
        // Walk up from the centre row; pixels beyond the marker colour become transparent
        for (int i = checkStartY; i >= 0 && y >= 0; i--) {
            boolean found = false;
            x = checkEndX;
            // j and x step left together until either reaches column 0, so in the example
            // composite columns 500 down to 250 fill output columns 250 down to 0. Once found is
            // set, the marker pixel and everything further left become transparent.
            for (int j = newCenterX; x >= 0 && j >= 0; j--) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    found = true;
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else if (found) {
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else {
                    newBitmap.setPixel(j, y, color);
                }
                x -= 1;
            }
            boolean found2 = false;
            x = checkEndX;
            // The rightward scan over the same row has its own flag and stops at whichever right
            // edge comes first.
            for (int j = newCenterX; x < combineScaledBitmap.getWidth() && j < newBitmap.getWidth(); j++) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    found2 = true;
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else if (found2) {
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else {
                    newBitmap.setPixel(j, y, color);
                }
                x++;
            }
            // A marker on the centre column ends the upward walk: the current output row and every
            // row above it are cleared, and no further rows are scanned.
            int color = combineScaledBitmap.getPixel(checkEndX, i);
            if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                for (int m = y; m >= 0; m--) {
                    for (int j = 0; j < newBitmap.getWidth(); j++) {
                        newBitmap.setPixel(j, m, Color.TRANSPARENT);
                    }
                }
                break;
            }
            // Moves one output row per composite row, so the loop ends at whichever top comes
            // first; in the example, y reaches -1 after composite row 200.
            y -= 1;
        }

        // Restarts at the centre, so the centre row is written a second time with the same values.
        y = newCenterY;
        // Walk down from the centre row the same way
        for (int i = checkStartY; i < combineScaledBitmap.getHeight() && y < newBitmap.getHeight(); i++) {
            boolean found = false;
            x = checkEndX;
            for (int j = newCenterX; x >= 0 && j >= 0; j--) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    found = true;
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else if (found) {
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else {
                    newBitmap.setPixel(j, y, color);
                }
                x -= 1;
            }
            boolean found2 = false;
            x = checkEndX;
            for (int j = newCenterX; x < combineScaledBitmap.getWidth() && j < newBitmap.getWidth(); j++) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    found2 = true;
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else if (found2) {
                    newBitmap.setPixel(j, y, Color.TRANSPARENT);
                } else {
                    newBitmap.setPixel(j, y, color);
                }
                x++;
            }
            int color = combineScaledBitmap.getPixel(checkEndX, i);
            // Mirror of the upward stop: rows from y to the bottom are cleared.
            if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                for (int m = y; m < newBitmap.getHeight(); m++) {
                    for (int j = 0; j < newBitmap.getWidth(); j++) {
                        newBitmap.setPixel(j, m, Color.TRANSPARENT);
                    }
                }
                break;
            }
            y += 1;
        }

        // Callers must not draw src or dest after this call.
        src.recycle();
        dest.recycle();
        combineScaledBitmap.recycle();

        return newBitmap;
    }

    /**
     * Same centre walk as cropImage, but each scan stops at the marker instead of clearing past
     * it. Output pixels beyond the marker keep whatever the new bitmap held, and a centre-column
     * marker ends that vertical direction without clearing further rows.
     */
    public static Bitmap cropImageVer2(Bitmap src, Bitmap dest, int scaledWidth, int scaledHeight) {
        Bitmap combineScaledBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cs = new Canvas(combineScaledBitmap);
        cs.drawBitmap(src, 0f, 0f, null);
        cs.drawBitmap(dest, 0f, 0f, null);

        Bitmap newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        int checkStartY = combineScaledBitmap.getHeight() / 2;
        int checkEndX = combineScaledBitmap.getWidth() / 2;
        int newCenterY = newBitmap.getHeight() / 2;
        int newCenterX = newBitmap.getWidth() / 2;


        int x;
        int y = newCenterY;
        // Copy pixels outward from the centre until the marker colour is reached
        for (int i = checkStartY; i >= 0 && y >= 0; i--) {
            x = checkEndX;
            for (int j = newCenterX; x >= 0 && j >= 0; j--) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    // Breaking before setPixel means the marker pixel itself is not copied.
                    break;
                }
                newBitmap.setPixel(j, y, color);
                x -= 1;
            }
            x = checkEndX;
            for (int j = newCenterX; x < combineScaledBitmap.getWidth() && j < newBitmap.getWidth(); j++) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    break;
                }
                newBitmap.setPixel(j, y, color);
                x++;
            }
            int color = combineScaledBitmap.getPixel(checkEndX, i);
            if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                // When the centre column holds the marker, both scans above break at once, so this
                // row copies nothing and the upward walk ends.
                break;
            }
            y -= 1;
        }

        y = newCenterY;
        for (int i = checkStartY; i < combineScaledBitmap.getHeight() && y < newBitmap.getHeight(); i++) {
            x = checkEndX;
            for (int j = newCenterX; x >= 0 && j >= 0; j--) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    break;
                }
                newBitmap.setPixel(j, y, color);
                x -= 1;
            }
            x = checkEndX;
            for (int j = newCenterX; x < combineScaledBitmap.getWidth() && j < newBitmap.getWidth(); j++) {
                int color = combineScaledBitmap.getPixel(x, i);
                if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                    break;
                }
                newBitmap.setPixel(j, y, color);
                x++;
            }
            int color = combineScaledBitmap.getPixel(checkEndX, i);
            if (Color.red(color) == 234 && Color.green(color) == 157 && Color.blue(color) == 33) {
                break;
            }
            y += 1;
        }

        src.recycle();
        dest.recycle();
        combineScaledBitmap.recycle();

        return newBitmap;
    }


    /**
     * Draws bottomBitmap centred and topBitmap at the top-left onto a new canvas; on 1080x1920 a
     * 1000x1500 bottom gets offsets 40 and 210. A bottom larger than the canvas gets negative
     * offsets and is clipped evenly on both sides.
     */
    public static Bitmap mergeBitmap(Bitmap bottomBitmap, Bitmap topBitmap, int scaledWidth, int scaledHeight) {

        // RGB_565 has no alpha channel, so the result is fully opaque.
        Bitmap newBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);

        int offSetBottomCX = (scaledWidth - bottomBitmap.getWidth()) / 2;
        int offSetBottomCY = (scaledHeight - bottomBitmap.getHeight()) / 2;
        int offSetX = 0;
        int offSetY = 0;


        Canvas cs = new Canvas(newBitmap);
        cs.drawBitmap(bottomBitmap, (float) offSetBottomCX, (float) offSetBottomCY, null);
        cs.drawBitmap(topBitmap, (float) offSetX, (float) offSetY, null);

        // Both inputs are recycled and must not be used again.
        bottomBitmap.recycle();
        topBitmap.recycle();

        return newBitmap;
    }


    /**
     * Fits a landscape image to width and any other image to height, keeping the ratio with
     * integer maths: 4000x3000 with width 1000 gives 1000x750, and a square uses height for both
     * sides. In each branch the other size argument is ignored.
     */
    public static Bitmap scaled(Bitmap bitmap, int width, int height) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth;
        int newHeight;
        if (originalWidth > originalHeight) {
            newWidth = width;
            newHeight = originalHeight * width / originalWidth;
        } else {
            newHeight = height;
            newWidth = originalWidth * height / originalHeight;
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap,
                newWidth, newHeight, true);
        // The input is recycled unless it is returned as is, so callers must use only the result
        // after this call.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Unlike scaled, the input is not recycled, and the result may be the input itself when the
     * size is unchanged, so the caller keeps ownership of both.
     */
    public static Bitmap scaledByWidth(Bitmap bitmap, int width) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();


        int newHeight;
        int newWidth = width;
        // Multiplying before dividing keeps precision, so 3000 * 1000 / 4000 = 750; any fraction
        // is truncated.
        newHeight = originalHeight * width / originalWidth;

        Bitmap result = Bitmap.createScaledBitmap(bitmap,
                newWidth, newHeight, true);

        return result;
    }

    /**
     * Clips the input to a centred circle whose radius is half its width. It draws an opaque
     * circle, then the bitmap with SRC_IN, which keeps source pixels only inside the circle. In a
     * taller image the top and bottom are lost, while in a wider one the circle runs past the top
     * and bottom edges.
     */
    public static Bitmap getRoundBitmap(Bitmap input) {
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Under SRC_IN only this colour's alpha matters; 0xff makes the circle fully opaque.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());

        paint.setAntiAlias(true);
        // Clears the new canvas to transparent so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(input.getWidth() / 2, input.getHeight() / 2, input.getWidth() / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        return output;
    }


    /**
     * Fills a bitmap of the input's size with maskColor at maskAlpha, then erases the input's
     * shape drawn into a centred box; a null input gives a plain 100x100 fill.
     */
    public static Bitmap punchAHoleInABitmap(Bitmap inputBitmap, int maskColor, int maskAlpha, boolean isPortraitBtn) {
        int width = 100;
        int height = 100;
        if (inputBitmap != null) {
            width = inputBitmap.getWidth();
            height = inputBitmap.getHeight();
        }
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);

        Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(maskColor);
        // setAlpha after setColor replaces the colour's own alpha with maskAlpha, in the range 0
        // to 255.
        colorPaint.setAlpha(maskAlpha);


        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the source is transparent, so opaque parts of
        // the input cut holes and half-transparent parts thin the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


        canvas.drawRect(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), colorPaint);

        // Box corners are fractions of the input size: 0.3 to 0.7 covers the middle 40%, such as
        // 60 to 140 on a 200-pixel side, and portrait buttons use 0.2 to 0.8, the middle 60%.
        double scale0 = 0.3;
        double scale1 = 0.7;
        if (isPortraitBtn) {
            scale0 = 0.2;
            scale1 = 0.8;
        }


        if (inputBitmap != null) {
            // A null source rect draws the whole input scaled into the box.
            canvas.drawBitmap(inputBitmap, null, new RectF((float) (inputBitmap.getWidth() * scale0),
                    (float) (inputBitmap.getHeight() * scale0),
                    (float) (inputBitmap.getWidth() * scale1),
                    (float) (inputBitmap.getHeight() * scale1)), clearPaint);
            clearPaint.setXfermode(null);
        }
        Paint p = new Paint();

        canvas.drawBitmap(outputBitmap, 0, 0, p);
        return outputBitmap;
    }

    /**
     * Fills a bitmap with maskColor at maskAlpha, then adds the input recoloured to filterColor
     * and scaled about the centre; a null input gives a plain 200x200 fill.
     */
    public static Bitmap addImageOnBg(Bitmap inputBitmap, int maskColor, int filterColor, int maskAlpha, boolean isPortraitBtn) {
        int width = 200;
        int height = 200;
        if (inputBitmap != null) {
            width = inputBitmap.getWidth();
            height = inputBitmap.getHeight();
        }
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);

        Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(maskColor);      //We only want to replicate its dimensions and opaque color
        colorPaint.setAlpha(maskAlpha);


        Paint clearPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // ADD sums source and destination channels, so the image brightens the background rather
        // than covering it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        // The SRC_IN colour filter replaces each input pixel's colour with filterColor but keeps
        // its alpha, so only the input's shape carries over.
        clearPaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN));


        canvas.drawRect(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), colorPaint);

        float scale0 = (float) 0.40;         //decrease this for smaller inputBitmap — anchor point is middle
        float scale1 = (float) 0.80;

        if (isPortraitBtn) scale0 = scale1;
        if (inputBitmap != null) {
            Matrix m = new Matrix();

            // Scaling about the output centre, which equals the input centre here, keeps the image
            // centred: a 300x300 input at 0.4 covers a 120x120 area from 90 to 210 on each axis.
            m.setScale(scale0, isPortraitBtn ? scale0 : scale0, width / 2.0f, height / 2.0f);
            canvas.drawBitmap(inputBitmap, m, clearPaint);
            clearPaint.setXfermode(null);
        }
        Paint p = new Paint();

        canvas.drawBitmap(outputBitmap, 0, 0, p);
        return outputBitmap;
    }

    /**
     * Colorize a picture
     *
     * @param bitmap    The bitmap to tint
     * @param tintColor The color of tint
     * @return The tinted bitmap
     */
    public static Bitmap tintImage(Bitmap bitmap, int tintColor) {
        Paint paint = new Paint();
        // SRC_IN with the tint as source keeps each pixel's alpha from the bitmap and takes its
        // colour from tintColor, giving a flat silhouette; the input is left to the caller.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

}
