/*
 * Loads remote images into Android views through Glide and downloads raw files to disk, reporting
 * results through callback interfaces with status 0 for success and 1 for error. Most image paths
 * first ask ImageCacheHelper.checkLocal for a local File and load it directly. Otherwise a new
 * OkHttpClient on one shared connection pool gets cookie interceptors and is registered as Glide's
 * GlideUrl loader before the URL loads. Glide keeps that registration, so the latest client also
 * serves later URL loads that skip registering. Static lists collect load times, and files are
 * fetched with OkHttp, Fuel or the system DownloadManager.
 */
package com.galnovio.dataprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Handler;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galnovio.dataprovider.auth.AddCookiesInterceptor;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.dataprovider.utils.FastBlurTransformation;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function2;

/**
 * Every member is static. The state shared by all callers is the connection pool, the two timing
 * lists and whichever loader was last registered with Glide.
 */
@SuppressWarnings("ALL")
public class ImageProvider {

    /**
     * Callback for the listener-based setImage overloads. On success it gets the drawable with its
     * intrinsic size; on ERROR the drawable is null and both sizes are -1.
     */
    public interface IImageProvided {
        int NO_ERROR = 0;
        int ERROR = 1;

        void onImageProvided(int status, Drawable drawable, int width, int height);
    }

    /**
     * Used by drawableFromUrl, which delivers a BitmapDrawable wrapping the loaded bitmap. Its
     * codes equal IImageProvided's, which is why that method can pass IImageProvided constants
     * here.
     */
    public interface IDrawableProvided {

        int NO_ERROR = 0;
        int ERROR = 1;

        void onImageProvided(int status, Drawable drawable, int width, int height);
    }

    /**
     * Used by the asynchronous dlBinaryFromUrl: NO_ERROR arrives with the requested path, ERROR
     * with a null path.
     */
    public interface IFileProvided {

        int NO_ERROR = 0;
        int ERROR = 1;

        void onFileDownloaded(int status, String filePath);
    }

    /**
     * Used by bitmapFromUrl. The size arguments are the bitmap's pixel width and height on success
     * and -1 on ERROR.
     */
    public interface IBitmapProvided {

        int NO_ERROR = 0;
        int ERROR = 1;

        void onImageProvided(int status, Bitmap bitmap, int width, int height);
    }

    private static final String LOG_TAG = ImageProvider.class.getSimpleName();

    /**
     * Returns the live list rather than a copy, so callers see later additions, and any change
     * they make alters the stored samples.
     */
    public static ArrayList<Long> getmImageSuccessTime() {
        return mImageSuccessTime;
    }

    /**
     * Failure counterpart with the same sharing: it is the very list the load listeners append to.
     */
    public static ArrayList<Long> getmImageFaildedTime() {
        return mImageFaildedTime;
    }

    /**
     * Each entry is a duration in milliseconds, measured from just before a Glide load starts to
     * its callback. Nothing in this class removes entries, so the lists grow for the life of the
     * process.
     */
    private static ArrayList<Long> mImageSuccessTime = new ArrayList<>();
    private static ArrayList<Long> mImageFaildedTime = new ArrayList<>();

    /**
     * Appended to the app's external files directory path; the surrounding slashes separate it
     * from that path and from the image.jpg added later.
     */
    private static final String FOLDER_GALLERY_SHARE = "/GalleryShare/";

    /**
     * OkHttp 2 pool that keeps up to 10 idle connections alive for 30000 ms. Every client made by
     * getHttpClient shares it, so connections are reused even though clients are not.
     */
    private static ConnectionPool pool = new com.squareup.okhttp.ConnectionPool(10, 30000L);

    /**
     * A new client per call lets each caller add its own interceptors without touching clients
     * made earlier; only the pool is shared.
     */
    private static OkHttpClient getHttpClient() {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectionPool(pool);
        return httpClient;
    }

    /**
     * Fire-and-forget: runs ImageCacheHelper.checkLocal with its final flag set to true on a
     * background AsyncTask and ignores the returned File. A null url only logs.
     */
    public static void storeImage(Context aContext, String url, long appId, String filename) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> load = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (url != null) {
                    Log.e(LOG_TAG, "Sync pour " + filename);
                    ImageCacheHelper.checkLocal(appId, aContext, url, filename, true);
                } else {
                    Log.e(LOG_TAG, "Aucune url pour ce contenu");
                }
                return null;
            }
        };
        // AsyncTask.execute uses the default serial executor, so several storeImage calls queue
        // behind each other and behind the other AsyncTasks in this class.
        load.execute();
    }

    private static boolean deviceConnected(Context context) {
        return NetUtils.hasActiveInternetConnection(context);
    }


    /**
     * Convenience overload with no listener; it passes through the same path as the listener
     * overload below.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, SimpleSwContent swContent) {
        return setImage(imageView, swContent, (IImageProvided) null);
    }

    /**
     * swContent must be non-null, since its url and filename are read without a check. App id and
     * secret come from DataProvider.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, SimpleSwContent swContent, IImageProvided imageProvidedListener) {
        return setImage(imageView, swContent.getUrl(), swContent.getFilename(), imageProvidedListener);
    }

    /**
     * Null-tolerant variant: a null swContent logs and returns null. The cookie argument is passed
     * on in the secret position.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, SimpleSwContent swContent, IImageProvided imageProvidedListener, long appId, String cookie) {
        Target<GlideDrawable> target = null;
        if (swContent != null) {
            target = setImage(imageView, swContent.getUrl(), imageProvidedListener, appId, cookie, swContent.getFilename());
        } else {
            Log.e(LOG_TAG, "Pas de contenu pour cette image");
        }
        return target;
    }

    /**
     * Registers no HTTP client, so a remote URL goes through whichever GlideUrl loader Glide last
     * had registered. The result is disk-cached in every form.
     */
    public static void setImage(ImageView imageView, String url) {
        if (url != null) {
            Log.d(false, LOG_TAG, "Chargement4 URL = " + url);
        }
        long appId = DataProvider.getInstance().getAppId();
        File file = ImageCacheHelper.checkLocal(appId, imageView.getContext(), url);
        Glide.with(imageView.getContext())
                .load(file != null ? file : url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Like the five-argument URL overload but reads app id and secret from DataProvider. A null
     * url returns null without reaching DataProvider.
     */
    public static Target<GlideDrawable> setImageQ(ImageView imageView, String url, String filename) {
        Target<GlideDrawable> target = null;
        if (url != null) {
            long appId = DataProvider.getInstance().getAppId();
            String secret = DataProvider.getInstance().getSecret();
            target = setImage(imageView, url, null, appId, secret, filename);
        }
        return target;
    }

    /**
     * Returns null for a null url; otherwise it loads with no listener and the non-viewer cookie
     * setup.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, String url, long appId, String secret, String filename) {
        Target<GlideDrawable> target = null;
        if (url != null) {
            target = setImage(imageView, url, null, appId, secret, filename);
        }
        return target;
    }

    /**
     * No null check here; the seven-argument overload logs and returns null for a null url.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, String url, String filename, IImageProvided imageProvidedListener) {
        return setImage(imageView, url, imageProvidedListener, DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), filename);
    }


    /**
     * Defaults fromViewer to false, so the three-argument AddCookiesInterceptor constructor is
     * used.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, String url, IImageProvided imageProvidedListener, long appId, String secret, String filename) {
        return setImage(imageView, url, imageProvidedListener, appId, secret, filename, false);
    }

    /**
     * Core loader that the listener-based overloads reach. It returns Glide's target, which
     * callers can hand to Glide.clear to cancel, or null when url is null or the activity is
     * destroyed. The listener records timings and notifies imageProvidedListener. Both callbacks
     * return false, so Glide still passes the result or error to the view target.
     */
    public static Target<GlideDrawable> setImage(ImageView imageView, String url, final IImageProvided imageProvidedListener, final long appId, final String secret, String filename,
                                                 boolean fromViewer) {
        Target<GlideDrawable> target = null;
        if (url != null) {
            // A local File skips the HTTP setup entirely. Glide then reads the file, so the cookie
            // interceptor matters only for network loads.
            File file = ImageCacheHelper.checkLocal(appId, imageView.getContext(), url, filename, false);
            if (file == null) {
                OkHttpClient httpClient = getHttpClient();

                // The viewer variant passes an extra true to AddCookiesInterceptor; both variants
                // attach the same app id and secret.
                if (fromViewer) {
                    httpClient.interceptors().add(new AddCookiesInterceptor(imageView.getContext(), appId, secret, true));
                } else {
                    httpClient.interceptors().add(new AddCookiesInterceptor(imageView.getContext(), appId, secret));
                }

                // Replaces the GlideUrl-to-InputStream loader for the whole Glide instance. This
                // request, and any later load that does not register, then goes through this
                // client's interceptor until another call registers again.
                Glide.get(imageView.getContext())
                        .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(httpClient));
            }

            Log.d(false, LOG_TAG, "Chargement3 URL = " + url + "fromViewer=" + fromViewer);

            // Captured before the load starts so both listener callbacks measure the full wait.
            // For example, a start at 1000 ms and a callback at 1350 ms record 350.
            final long timeInit = System.currentTimeMillis();

            // Glide must not start a load for an activity that is already destroyed
            if (imageView.getContext() instanceof Activity && (((Activity) imageView.getContext()).isDestroyed())) {
                Log.e(LOG_TAG, "can't load image (" + url + ") because activity have been destroyed");
            } else {

                // dontAnimate shows the image without Glide's default crossfade.
                target = Glide.with(imageView.getContext())
                        .load(file != null ? file : url)
                        .dontAnimate()
                        .listener(new RequestListener<Object, GlideDrawable>() {
                            // Glide calls the request listener before handing the result to the
                            // view target, so the notified drawable may not be on screen yet.
                            @Override
                            public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                                final long timeFinal = System.currentTimeMillis();
                                final long timeDlImageTime = timeFinal - timeInit;

                                // Failures are always recorded, whatever the source of the
                                // attempt.
                                mImageFaildedTime.add(timeDlImageTime);
                                Log.d(false, LOG_TAG, "Chargement3 (failed) timing chargement = " + timeDlImageTime + " ms" + (e != null ? e.getMessage() : "null") + " url=" + url);

                                if (imageProvidedListener != null) {
                                    imageProvidedListener.onImageProvided(IImageProvided.ERROR, null, -1, -1);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable drawable, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                final long timeFinal = System.currentTimeMillis();
                                final long timeDlImageTime = timeFinal - timeInit;

                                // Memory-cache hits are logged but not recorded, so the success
                                // list covers only loads that went to disk or network.
                                if (!isFromMemoryCache) {
                                    mImageSuccessTime.add(timeDlImageTime);
                                    Log.d(false, LOG_TAG, "Chargement3 ok timing chargement = " + timeDlImageTime + " ms" + " url=" + url);

                                } else {
                                    Log.d(false, LOG_TAG, "Chargement3 ok timing chargement = " + timeDlImageTime + " ms (from memory) url=" + url);
                                }

                                if (imageProvidedListener != null) {
                                    imageProvidedListener.onImageProvided(IImageProvided.NO_ERROR, drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                }

                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                // super must run first: it places the drawable in the ImageView,
                                // and without it the view would stay unchanged.
                                super.onResourceReady(resource, animation);
                                Log.d(false, LOG_TAG, " onRessourceReady url=" + url);
                            }
                        });
            }


        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }

        return target;
    }

    /**
     * Takes app id and secret from DataProvider.
     */
    public static void setImage(ImageView pImageView, String url, final View pSpinner) {
        setImage(pImageView, url, DataProvider.getInstance().getAppId(), DataProvider.getInstance().getSecret(), pSpinner);
    }

    /**
     * Spinner variant. It registers a cookie client only when no local file exists and a secret is
     * given; with a null secret, URL loads use the last registered loader. Only success hides
     * pSpinner, which must therefore be non-null; no failure hook is overridden, so the spinner is
     * left as it was when a load fails.
     */
    public static void setImage(final ImageView pImageView, String url, long appId, String secret, final View pSpinner) {
        if (url != null) {

            Log.d(false, LOG_TAG, "Chargement1 URL = " + url);
            final File file = ImageCacheHelper.checkLocal(appId, pImageView.getContext(), url);
            if (file == null) {
                if (secret != null) {
                    OkHttpClient httpClient = getHttpClient();

                    httpClient.interceptors().add(new AddCookiesInterceptor(pImageView.getContext(), appId, secret));

                    Glide.get(pImageView.getContext())
                            .register(GlideUrl.class, InputStream.class,
                                    new OkHttpUrlLoader.Factory(httpClient));
                }
            }

            final long timeInit = System.currentTimeMillis();
            Glide.with(pImageView.getContext())
                    .load(file != null ? file : url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(pImageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                            super.onResourceReady(resource, anim);
                            final long timeFinal = System.currentTimeMillis();
                            final long timeDlImageTime = timeFinal - timeInit;
                            // Unlike the listener-based path, every success here is recorded,
                            // including memory-cache hits, because this target callback receives
                            // no cache-source flag.
                            mImageSuccessTime.add(timeDlImageTime);
                            Log.d(false, LOG_TAG, "Chargement1 ok timing chargement = " + timeDlImageTime + " ms");
                            pSpinner.setVisibility(View.GONE);
                        }
                    });

        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }


    }

    /**
     * With fromViewer false it loads without animation. With true it delegates to the two-argument
     * overload, which loads the same way but keeps Glide's default animation. Neither branch
     * registers an HTTP client.
     */
    public static void setImage(ImageView pImageView, String url, boolean fromViewer) {
        if (url != null) {
            Log.d(false, LOG_TAG, "Chargement2 URL = " + url);

            if (!fromViewer) {

                long appId = DataProvider.getInstance().getAppId();

                File file = ImageCacheHelper.checkLocal(appId, pImageView.getContext(), url);
                Glide.with(pImageView.getContext())
                        .load(file != null ? file : url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(pImageView);
            } else {
                setImage(pImageView, url);
            }

        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }
    }

    /**
     * Always registers a fresh cookie client and always loads the URL itself, never a local file.
     * The blur value is handed to FastBlurTransformation, and the transformed result is
     * disk-cached along with the source.
     */
    public static void setBlurImage(ImageView imageView, String url, int blur, long appId, String secret, boolean fromViewer) {


        if (url != null) {
            Log.d(false, LOG_TAG, "Chargement URL = " + url + " fromViewer=" + fromViewer);

            {
                // The braces only limit httpClient's scope. The viewer choice of interceptor
                // matches the core setImage.
                OkHttpClient httpClient = getHttpClient();
                if (fromViewer) {
                    httpClient.interceptors().add(new AddCookiesInterceptor(imageView.getContext(), appId, secret, true));
                } else {
                    httpClient.interceptors().add(new AddCookiesInterceptor(imageView.getContext(), appId, secret));
                }

                Glide.get(imageView.getContext())
                        .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(httpClient));
            }

            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .transform(new FastBlurTransformation(imageView.getContext(), blur))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            if (e != null) {
                                Log.e(LOG_TAG, "OnException =" + e.getMessage());
                            } else {
                                Log.e(LOG_TAG, "OnException");
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Log.d(false, LOG_TAG, "OnRessourceReady frommemory=" + isFromMemoryCache);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }

    }

    /**
     * Uses a default blur value of 50.
     */
    public static void setBlurImage(ImageView imageView, String url, long appId, String secret, boolean fromViewer) {
        setBlurImage(imageView, url, 50, appId, secret, fromViewer);
    }


    /**
     * Applies the image as content for an ImageView and as background for any other View, using
     * the DataProvider credentials. No disk cache strategy is set, so Glide's default applies, and
     * failures are not handled.
     */
    public static void setBackgroundImage(final View view, String url) {
        long appId = DataProvider.getInstance().getAppId();
        String secret = DataProvider.getInstance().getSecret();

        if (url != null) {

            File file = ImageCacheHelper.checkLocal(appId, view.getContext(), url);
            if (file == null) {

                OkHttpClient httpClient = getHttpClient();

                httpClient.interceptors().add(new AddCookiesInterceptor(view.getContext(), appId, secret));

                Glide.get(view.getContext())
                        .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(httpClient));
            }

            Log.d(false, LOG_TAG, "Chargement3 setBackgroundImage URL = " + url);

            final long timeInit = System.currentTimeMillis();
            Glide.with(view.getContext())
                    .load(file != null ? file : url)
                    .into(new SimpleTarget<GlideDrawable>() {
                              @Override
                              public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                  if (view instanceof ImageView) {
                                      ((ImageView) view).setImageDrawable(resource);
                                  } else {
                                      // setBackground exists only from API 16 (JELLY_BEAN), so
                                      // older devices need the deprecated setBackgroundDrawable.
                                      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                          view.setBackgroundDrawable(resource);
                                      } else {
                                          view.setBackground(resource);
                                      }
                                  }
                              }

                          }
                    );

        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }
    }

    /**
     * Passes -1 for both sizes along with the DataProvider credentials.
     */
    public static void drawableFromUrl(final Context context, final String result, final IDrawableProvided imageProvidedListener) {
        drawableFromUrl(context, result, -1, -1, imageProvidedListener);
    }

    /**
     * In this signature height comes before width. The inner overload passes them to Glide as
     * into(width, height).
     */
    public static void drawableFromUrl(final Context context, final String result, int height, int width, final IDrawableProvided imageProvidedListener) {
        long appId = DataProvider.getInstance().getAppId();
        String secret = DataProvider.getInstance().getSecret();
        drawableFromUrl(context, result, appId, secret, height, width, imageProvidedListener);
    }

    public static void drawableFromUrl(final Context context, final String result, long appId, String secret, final IDrawableProvided imageProvidedListener) {
        drawableFromUrl(context, result, appId, secret, -1, -1, imageProvidedListener);
    }

    /**
     * Loads a bitmap on an AsyncTask and hands it back on the main thread, wrapped in a
     * BitmapDrawable. The Glide call blocks on get() inside doInBackground. onPostExecute picks
     * the status from whether the listener stored a drawable.
     */
    public static void drawableFromUrl(final Context aContext, final String url, long appId, String secret, final int height, final int width, final IDrawableProvided imageProvidedListener) {
        if (url != null) {

            final File localMedia = ImageCacheHelper.checkLocal(appId, aContext, url);

            if (localMedia == null) {
                OkHttpClient httpClient = getHttpClient();

                // Two interceptors are added: the context-only one first, then the one with app id
                // and secret. OkHttp runs application interceptors in insertion order.
                httpClient.interceptors().add(new AddCookiesInterceptor(aContext));
                httpClient.interceptors().add(new AddCookiesInterceptor(aContext, appId, secret));

                Glide.get(aContext)
                        .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(httpClient));
            }

            Log.d(false, LOG_TAG, "drawableFromUrl URL = " + url);


            AsyncTask<Void, Void, Void> load = new AsyncTask<Void, Void, Void>() {

                // Written from Glide's success callback and read in onPostExecute. It stays null
                // on any failure, and that is what selects ERROR.
                private BitmapDrawable drawable = null;

                @Override
                protected Void doInBackground(Void... voids) {

                    try {
                        // get() blocks this background thread until Glide finishes. A load failure
                        // surfaces as ExecutionException, which is caught below and leaves
                        // drawable null.
                        Glide.with(aContext)
                                .load(localMedia != null ? localMedia : url)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(imageProvidedListener != null ? new RequestListener<Object, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // On failure ERROR is reported once, from onPostExecute.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // Wrapping with the context's resources gives the drawable
                                        // the display density.
                                        BitmapDrawable resourceDrawable = new BitmapDrawable(aContext.getResources(), resource);
                                        drawable = resourceDrawable;
                                        return false;
                                    }
                                } : null)
                                .into(width, height)
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        Log.e(LOG_TAG, "URL=" + url + " exception=" + e.getMessage() + " imageProvidedListener=" + (imageProvidedListener != null ? imageProvidedListener.getClass().getSimpleName() : "null"));
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void adef) {
                    // A null listener means nobody to notify, so the result is dropped.
                    if (imageProvidedListener == null) {
                        return;
                    }
                    if (drawable != null) {
                        // Uses IImageProvided constants, which equal IDrawableProvided's (0 and
                        // 1).
                        imageProvidedListener.onImageProvided(IImageProvided.NO_ERROR, drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    } else {
                        imageProvidedListener.onImageProvided(IImageProvided.ERROR, null, -1, -1);
                    }
                }
            };

            // Runs on AsyncTask's default serial executor, so it waits behind other queued tasks
            // from this class.
            load.execute();

        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }
    }

    /**
     * Defaults to the DataProvider credentials and -1 for both sizes.
     */
    public static void bitmapFromUrl(final Context context, final String result, final IBitmapProvided imageProvidedListener) {
        long appId = DataProvider.getInstance().getAppId();
        String secret = DataProvider.getInstance().getSecret();
        bitmapFromUrl(context, result, appId, secret, -1, -1, imageProvidedListener);
    }

    /**
     * Same flow as drawableFromUrl, but the raw Bitmap is delivered to IBitmapProvided with its
     * pixel dimensions.
     */
    public static void bitmapFromUrl(final Context aContext, final String url, long appId, String secret, final int height, final int width, final IBitmapProvided imageProvidedListener) {
        if (url != null) {

            final File localMedia = ImageCacheHelper.checkLocal(appId, aContext, url);

            if (localMedia == null) {
                OkHttpClient httpClient = getHttpClient();

                httpClient.interceptors().add(new AddCookiesInterceptor(aContext));
                httpClient.interceptors().add(new AddCookiesInterceptor(aContext, appId, secret));

                Glide.get(aContext)
                        .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(httpClient));
            }

            Log.d(false, LOG_TAG, "drawableFromUrl URL = " + url);


            AsyncTask<Void, Void, Void> load = new AsyncTask<Void, Void, Void>() {

                // Set only by the listener's success callback, so the reported bitmap comes from
                // the listener rather than from get()'s return value.
                private Bitmap bitmap = null;

                @Override
                protected Void doInBackground(Void... voids) {

                    // A null context returns early with bitmap still null, so onPostExecute
                    // reports ERROR when a listener exists.
                    if (aContext == null) {
                        Log.e(LOG_TAG, "bitmapFromUrl : Context is null");
                        return null;
                    }

                    try {
                        Bitmap myBitmap = Glide.with(aContext)
                                .load(localMedia != null ? localMedia : url)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(imageProvidedListener != null ? new RequestListener<Object, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Logged here; ERROR is reported once, from onPostExecute.
                                        Log.e(false, LOG_TAG, "error =" + e);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        bitmap = resource;
                                        return false;
                                    }
                                } : null)
                                .into(width, height)
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }

                    return null;
                }


                @Override
                protected void onPostExecute(Void adef) {
                    if (imageProvidedListener == null) {
                        return;
                    }
                    if (bitmap != null) {
                        // Uses IImageProvided codes, which are numerically the same as
                        // IBitmapProvided's.
                        imageProvidedListener.onImageProvided(IImageProvided.NO_ERROR, bitmap, bitmap.getWidth(), bitmap.getHeight());
                    } else {
                        imageProvidedListener.onImageProvided(IImageProvided.ERROR, null, -1, -1);
                    }
                }
            };

            load.execute();

        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }
    }

    /**
     * Blocks on network and file I/O, so it must run off the main thread. It returns true only
     * when the whole body was written to fullPath, and false for a null url, an error status or
     * any IOException.
     */
    public static boolean dlBinaryFromUrl(final Context aContext, final String url, long appId, String secret, final String fullPath) {

        // Stays false on every path that does not reach the end of a full copy.
        boolean ret = false;

        if (url != null) {

            OkHttpClient okHttpClient = getHttpClient();

            // Same interceptor pair, in the same order, as the Glide loaders above.
            okHttpClient.interceptors().add(new AddCookiesInterceptor(aContext));
            okHttpClient.interceptors().add(new AddCookiesInterceptor(aContext, appId, secret));

            Log.d(false, LOG_TAG, "dlBinaryFromUrl URL = " + url);

            Request request = new Request.Builder().url(url).build();
            Response response = null;
            OutputStream output = null;
            BufferedInputStream input = null;
            try {
                // execute() runs the call synchronously on the calling thread. A network failure
                // throws IOException, which is caught below.
                response = okHttpClient.newCall(request).execute();

                // A status outside 200-299 returns false before any file is opened, so an existing
                // file at fullPath is left untouched; the finally block still closes the response
                // body.
                if (!response.isSuccessful()) {
                    Log.e(LOG_TAG, "dlBinaryFromUrl status=" + response.code() + " for " + url);
                    return false;
                }

                File downloadedFile = new File(fullPath);

                // Parent directories are created only when the file itself is missing. An existing
                // file is overwritten by the stream opened next.
                if (!downloadedFile.exists()) {
                    downloadedFile.getParentFile().mkdirs();
                }


                output = new FileOutputStream(fullPath);


                InputStream is = response.body().byteStream();

                input = new BufferedInputStream(is);

                int read;

                // Copies in chunks of up to 1024 bytes until read returns -1. Each chunk is
                // written with its real length; for example, a 2500-byte body could arrive as
                // 1024, 1024 and 452.
                byte[] data = new byte[1024];


                while ((read = input.read(data)) != -1) {
                    output.write(data, 0, read);
                }

                // Explicit closes on the success path. The second close from the finally block
                // does no harm, because closeQuietly swallows any IOException.
                output.flush();

                output.close();

                input.close();
                response.body().close();

                // Only a successful response reaches this point, so the saved body is the file.
                ret = true;

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Releases whatever was opened when an exception or early return skipped the
                // explicit closes.
                closeQuietly(output);
                closeQuietly(input);
                if (response != null) {
                    closeQuietly(response.body());
                }
            }
        } else {
            Log.e(LOG_TAG, "Aucune url pour ce contenu");
        }

        return ret;
    }

    /**
     * Null-tolerant close that discards IOException, so cleanup cannot replace the method's own
     * outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Runs the blocking overload on an AsyncTask and reports on the main thread: NO_ERROR with
     * fullPath when it returned true, otherwise ERROR with a null path. A null listener still gets
     * the download.
     */
    public static void dlBinaryFromUrl(final Context aContext, final String url, long appId, String secret, final String fullPath, final IFileProvided fileProvidedListener) {

        Log.d(false, LOG_TAG, "dlBinaryFromUrl (async) URL = " + url);

        AsyncTask<Void, Void, Boolean> load = new AsyncTask<Void, Void, Boolean>() {

            private BitmapDrawable drawable = null;

            @Override
            protected Boolean doInBackground(Void... voids) {
                return dlBinaryFromUrl(aContext, url, appId, secret, fullPath);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // doInBackground returns a boxed Boolean; the null check guards the unboxing in
                // result == true.
                if (result != null && result == true) {

                    if (fileProvidedListener != null) {
                        fileProvidedListener.onFileDownloaded(IFileProvided.NO_ERROR, fullPath);
                    }

                } else {
                    if (fileProvidedListener != null) {
                        fileProvidedListener.onFileDownloaded(IFileProvided.ERROR, null);
                    }
                }
            }
        };

        load.execute();
    }

    /**
     * Hands the download to the system DownloadManager with the auth cookie as a request header.
     * The file lands in the public Downloads directory as name.suffixe; for example, name "report"
     * and suffixe "pdf" give report.pdf. A null url does nothing and logs nothing.
     */
    public static void downloadWithManager(Context context, String name, String suffixe, String url) {

        if (url != null) {
            Uri url_uri = Uri.parse(url);

            long appId = DataProvider.getInstance().getAppId();
            String secret = DataProvider.getInstance().getSecret();
            // The cookie string is built now; the manager sends it as the Cookie header when it
            // performs the request later.
            String cookie = new AddCookiesInterceptor(context, appId, secret).getCookieAuth();

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // getSystemService can return null; in that case only an error is logged.
            if (dm != null) {
                DownloadManager.Request request = new DownloadManager.Request(url_uri);
                request.setTitle(name);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + "." + suffixe);
                // Shows progress and keeps a notification after completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                request.addRequestHeader("Cookie", cookie);
                // enqueue returns an id for querying or cancelling the download; here it is only
                // logged.
                long downloadID = dm.enqueue(request);
                Log.d(false, LOG_TAG, "download en cours : " + downloadID);
            } else {
                Log.e(LOG_TAG, "Le gestionnaire de téléchargement n'est pas disponible");
            }

        }
    }


    // this should be done off the main thread, otherwise our app
    // will crash
    public static File fileFromUrl(Context context, String url) {
        Bitmap image = null;
        try {
            // Blocking Glide load at -1 by -1 with the plain URL, with no local-cache check or
            // cookie client registration. An interruption or load failure returns null.
            image = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(-1, -1)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        }

        // Share folder
        File gallerySharePath = new File(context.getExternalFilesDir(null).getPath() + FOLDER_GALLERY_SHARE);
        if (!gallerySharePath.exists()) {
            gallerySharePath.mkdirs();
        }

        // The name is fixed, so each call overwrites the previously shared image.
        File newFile = new File(gallerySharePath + "/image.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);
            // The bytes written are PNG-encoded. PNG is lossless, so Android ignores the quality
            // value of 100.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // A failure while closing also returns null, so any File that is returned has been
            // flushed and closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    return null;
                }
            }
        }

        return newFile;
    }

    // Tints the image with one color in normal state and another when pressed or selected
    public static void setImage(ImageView imageView, String url, final int color, final int colorSelect) {

        // No null check on url here. When no local file exists, it registers a client that has
        // only the context-only interceptor.
        long appId = DataProvider.getInstance().getAppId();
        File file = ImageCacheHelper.checkLocal(appId, imageView.getContext(), url);
        if (file == null) {
            OkHttpClient httpClient = getHttpClient();
            httpClient.interceptors().add(new AddCookiesInterceptor(imageView.getContext()));
            Glide.get(imageView.getContext())
                    .register(GlideUrl.class, InputStream.class,
                            new OkHttpUrlLoader.Factory(httpClient));
        }

        Glide.with(imageView.getContext())
                .load(file != null ? file : url)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // super shows the untinted bitmap first; the state list built below then
                        // replaces it.
                        super.onResourceReady(resource, glideAnimation);

                        // mutate gives each BitmapDrawable its own state, so the two color filters
                        // do not affect each other.
                        Drawable drawable = new BitmapDrawable(imageView.getResources(), resource).mutate();
                        // SRC_ATOP paints the color only over the image's non-transparent pixels,
                        // keeping its alpha shape.
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                        Drawable drawable2 = new BitmapDrawable(imageView.getResources(), resource).mutate();
                        drawable2.setColorFilter(colorSelect, PorterDuff.Mode.SRC_ATOP);

                        StateListDrawable states = new StateListDrawable();
                        // StateListDrawable uses the first matching entry. The pressed and
                        // selected entries must therefore precede the empty set, which matches
                        // every state and serves as the fallback.
                        states.addState(new int[]{android.R.attr.state_pressed}, drawable2);
                        states.addState(new int[]{android.R.attr.state_selected}, drawable2);
                        states.addState(new int[]{}, drawable);
                        imageView.setImageDrawable(states);
                    }
                });
    }

    /**
     * Starts an asynchronous Fuel download to fullLocalPath; the outcome is only logged and never
     * reported to the caller. An appId above -1 adds the auth cookie header; -1 or lower downloads
     * without it.
     */
    public static void dlBinary(long appId, Context context, String url, final String fullLocalPath) {
        Log.d(false, LOG_TAG, "dlBinary : " + url + " to " + fullLocalPath + " appid=" + appId);
        com.github.kittinunf.fuel.core.Request request = Fuel.download(url);
        if (appId > -1) {
            String secret = DataProvider.getInstance().getSecret();
            String cookie = new AddCookiesInterceptor(context, appId, secret).getCookieAuth();

            Map<String, String> headers = new HashMap();
            headers.put("Cookie", cookie);
            request = request.header(headers);
        }

        // Parent folders are created before the request is sent, and the destination callback
        // checks again before Fuel writes to the file.
        File fileError = new File(fullLocalPath);
        if (!fileError.getParentFile().exists()) {
            boolean mkdirs = fileError.getParentFile().mkdirs();
            Log.e(false, LOG_TAG, "dlBinary result 1 - mkdirs=" + mkdirs);
        }

        // Fuel calls the destination function with the response to get the file to write into, and
        // it always returns fullLocalPath. responseString then starts the request, and its handler
        // only logs the status and URL.
        request.destination(new Function2<com.github.kittinunf.fuel.core.Response, URL, File>() {
            @Override
            public File invoke(com.github.kittinunf.fuel.core.Response response, URL url) {

                File downloadedFile = new File(fullLocalPath);
                if (!downloadedFile.getParentFile().exists()) {
                    boolean mkdirs = downloadedFile.getParentFile().mkdirs();
                    Log.e(false, LOG_TAG, "dlBinary result 2 - mkdirs=" + mkdirs);
                }
                File ret = downloadedFile;
                Log.e(false, LOG_TAG, "dlBinary invoke result : " + response.getStatusCode() + " for " + response.getUrl() + " length=" + response.getContentLength());
                return ret;
            }

        }).responseString(new Handler<String>() {

            @Override
            public void failure(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, FuelError fuelError) {
                Log.e(false, LOG_TAG, "dlBinary failure result : " + response.getStatusCode() + " for " + response.getUrl());
            }

            @Override
            public void success(com.github.kittinunf.fuel.core.Request request, com.github.kittinunf.fuel.core.Response response, String s) {
                Log.e(false, LOG_TAG, "dlBinary success result : " + response.getStatusCode() + " for " + response.getUrl() + " length=" + response.getContentLength());
            }
        });
    }

}
