/*
 * Hosts a locally unzipped web plugin for one section in a WebView and bridges it to native
 * features. onCreateView reads the section id and optional relative URL from the arguments,
 * resolves the plugin folder into BASE_URL, configures the WebView and its clients, registers a
 * PluginJSInterface under the name "plugins", calls loadData and subscribes to EventBus. Native
 * results go back to the page as DOM events: 'galnovioReady' once per load cycle (guarded by
 * haveSentEvent, which loadData resets), and 'galnovioEvent' CustomEvents carrying a type and
 * value for location, picture, code reader and user photo requests. A developer panel toggled from
 * the options menu shows a colored console fed by the page's console messages and by
 * writeDebugNatifConsole when the debug preference is on. Section, BASE_URL and the data-source
 * helpers all key on mSectionId, so it must be set before any bridge call.
 */
package com.galnovio.app.fragment.pluginweb;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jraska.console.Console;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GamoBaseActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.app.SyncPluginAsync;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.utils.IntentUtils;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.PluginWebDB;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.datasource.DataApiKey;
import com.galnovio.dataprovider.data.response.datasource.DataFile;
import com.galnovio.dataprovider.data.response.datasource.DataParamEntry;
import com.galnovio.genericui.Stylizer;
import com.galnovio.utils.AppUtils;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.GeolocFinder;
import com.galnovio.utils.ImageUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.GalnovioCorePreferences;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.events.message.UpdateDataMessage;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lifecycle state lives in instance fields set by onCreateView; event subscription is added there,
 * removed in onPause and restored in onResume.
 */
public class PluginWebFragment extends BaseFragment {
    private static final String LOG_TAG = PluginWebFragment.class.getSimpleName();
    /**
     * Bundle key for the page path; onCreateView turns it into a path relative to BASE_URL.
     */
    private static final String PARAM_URL = "PARAM_URL";
    /**
     * Bundle key recording which factory built the fragment: true for the section entry page,
     * false for a page opened from a plugin URL.
     */
    private static final String IS_FIRST = "IS_FIRST";
    // Couleur de la console : erreur
    @ColorInt
    public static final int CONSOLE_ERROR = 0xFFF44336;
    // Couleur de la console : avertissement
    @ColorInt
    public static final int CONSOLE_WARNING = 0xFFFFC107;
    // Couleur de la console : information
    @ColorInt
    public static final int CONSOLE_INFO =  0xFF4CAF50;
    // Couleur de la console : commentaire
    @ColorInt
    public static final int CONSOLE_DEBUG = 0xFF2196F3;
    // Couleur de la console : assertion
    @ColorInt
    public static final int CONSOLE_ASSERT = 0xFF9C27B0;
    //Couleur de la console : messages de Galnovio
    @ColorInt
    public static final int GALNOVIO_CONSOLE = 0xF38B7D7D;
    // l'url a charger
    private String mUrl;
    // Section pour charger les bonnes données
    private Section mSection;
    /**
     * Section id from the "PARAM_ID_SECTION" argument, -1 when the key is absent; every
     * data-source call and the plugin path use it.
     */
    private long mSectionId;
    private WebView mWebview;
    // La vue qui s'affiche quand il a un probleme de webview
    private View noContent;
    private Console consoleWV;
    private EventBus bus;
    private String BASE_URL = "";
    /**
     * Titles of the section's actions, rebuilt on each loadData run; stays null until the first
     * run completes.
     */
    private List<ActionGenPlugin> mListActions;
    // SDK 21
    private ValueCallback<Uri[]> mUMA;
    // Pre SDK 21
    private ValueCallback<Uri> mUM;
    private RelativeLayout devMode;
    private TextView tvDateLocalPlugin;
    private TextView tvDatePlugin;
    private CheckBox cbDebug;
    private Button btClean;
    private Button btRefresh;
    /**
     * "file:" URI of the photo file most recently created for the Lollipop-and-later file chooser.
     */
    private String mCM;
    /**
     * Bridge object exposed to page scripts as window.plugins; it receives this fragment so it can
     * call the public methods below.
     */
    private PluginJSInterface mJsInterface;
    private static final int FCR = 1;
    // Permet de savoir ou non si la page est en plein ecran
    private static boolean FULL_SCREEN_ON = false;
    private boolean mIsFirst;
    /**
     * Developer-mode flag read from the "PLUGIN_DEBUG" preference; gates writeDebugNatifConsole
     * and WebView content debugging.
     */
    private Boolean mDebugPlug;
    // Permet de savoir si l'évènement galnovioReady a été envoyé au plugin web
    private boolean haveSentEvent = false;
    /**
     * Non-null when this fragment is shown inside a dialog; goBackToPreviousPage then dismisses
     * it, and modal requests fall back to push.
     */
    private DialogFragment dialog;

    /**
     * Builds the entry-page fragment: no URL argument, so loadData opens index.html from the
     * plugin folder.
     */
    public static PluginWebFragment getFragment(long idSection) {
        PluginWebFragment fragment = new PluginWebFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_ID_SECTION", idSection);
        bundle.putBoolean(IS_FIRST, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment for a given page; url may be absolute inside the plugin folder or relative
     * to it, and onCreateView strips the folder prefix.
     */
    public static PluginWebFragment getFragment(long idSection, String url) {
        PluginWebFragment fragment = new PluginWebFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_ID_SECTION", idSection);
        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(IS_FIRST, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PluginWebFragment() {
    }

    /**
     * Wires the views, console buttons and developer flag, then, only when arguments exist,
     * configures the WebView, loads the page and subscribes to events; without arguments the view
     * is returned unconfigured and no bus is registered.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plugin_web, null);

        mWebview = view.findViewById(R.id.webView);
        noContent = view.findViewById(R.id.no_content);
        consoleWV = view.findViewById(R.id.consoleWV);
        devMode = view.findViewById(R.id.devMode);
        cbDebug = view.findViewById(R.id.cbDebug);
        tvDatePlugin = view.findViewById(R.id.tvDatePlugin);
        tvDateLocalPlugin = view.findViewById(R.id.tvDateLocalPlugin);
        // On initialise les boutons propres a la console de développeur
        btRefresh = view.findViewById(R.id.btRefresh);
        btClean = view.findViewById(R.id.btClean);
        // on charge les événements souhaités
        btRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshPlugin();
            }
        });
        btClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanConsole();
            }
        });

        // On détermine si le mode développeur est actif
        mDebugPlug = SharedPreferencesUtils.getValueSharedPrefBoolean(getBaseActivity(), "PLUGIN_DEBUG", false);

        Bundle arguments = getArguments();
        tvDatePlugin.setText(getString(R.string.tv_plugin_date_maj, "?"));
        if (arguments != null) {
            // A missing key yields -1, which DataProvider.getSection then looks up like any other
            // id.
            mSectionId = arguments.getLong("PARAM_ID_SECTION", -1);
            mUrl = arguments.getString(PARAM_URL);
            mIsFirst = arguments.getBoolean(IS_FIRST);
            // The section supplies the plugin file name and modification time that together locate
            // the unzipped folder.
            mSection = DataProvider.getInstance().getSection(mSectionId);

            // Without a section or plugin file name BASE_URL keeps its empty default and only an
            // error is logged.
            if (mSection != null && mSection.getPluginFilename() != null) {

                refreshDate();

                // On récupère le nom du fichier correspondant au plugin
                String pluginFilename = mSection.getPluginFilename();
                // on construit le chemin d'accès au dossier du plugin
                BASE_URL = AppUtils.getPathPluginUnzip(getContext(), mSectionId, mSection.getPluginModification(), pluginFilename);
                    // Si l'url contient déjà le chemin du dossier, on le retire
                if (mUrl != null && mUrl.contains(BASE_URL)) {
                    mUrl = mUrl.replace("file://" + BASE_URL, "");
                }
            } else {
                Log.e(LOG_TAG, "Donnée incorrect pour le fragment plugin");
            }
            // Plugins are JavaScript pages read from local files, so both script execution and
            // file access are enabled before the clients are attached.
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setAllowFileAccess(true);
            // Client that logs resource loads, fires the ready event after page load, swaps in the
            // no-content view on listed errors and routes every link.
            mWebview.setWebViewClient(new WebViewClient(){
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    Log.d(false, LOG_TAG, "onLoadResource : " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d(LOG_TAG, "Page fini d'être chargée : " + url+" mWebview.getContentHeight()=" + mWebview.getContentHeight());
                    // Only the first finished page of a load cycle triggers the ready sequence;
                    // redirects or in-page loads that finish later in the same cycle log and skip
                    // it.
                    if (haveSentEvent == false) {
                        Log.d(false, LOG_TAG, "onPageFinished - envoi de l'évènement 'swiziready'");
                        // The plugin's database is initialised for this section before the page is
                        // told it is ready, so storage calls made in its galnovioReady handler
                        // find it prepared.
                        PluginWebDB.initDataBase(view.getContext(), mSectionId);
                        haveSentEvent = true;
                        sendJSEvent("document.dispatchEvent(new Event('galnovioReady'))"); // On demande au dev du plugin de charger l'événement
                    } else {
                        Log.d(false, LOG_TAG, "onPageFinished - evenement déjà envoyé");
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Each listed WebViewClient error code hides the WebView and shows the
                    // no-content view; any other code leaves the display unchanged.
                    switch (errorCode) {
                        case ERROR_AUTHENTICATION:            // User authentication failed on server
                        case ERROR_BAD_URL:                   // Failed to read or parse the URL
                        case ERROR_CONNECT:                   // Failed to connect to the server
                        case ERROR_FAILED_SSL_HANDSHAKE:      // Failed to perform SSL handshake
                        case ERROR_FILE:                      // Generic file error
                        case ERROR_FILE_NOT_FOUND:            // File not found
                        case ERROR_HOST_LOOKUP:               // Server or proxy hostname lookup failed
                        case ERROR_IO:                        // Failed to read or write to the server
                        case ERROR_PROXY_AUTHENTICATION:      // User authentication failed on proxy
                        case ERROR_REDIRECT_LOOP:             // Too many redirects
                        case ERROR_TIMEOUT:                   // Connection timed out
                        case ERROR_TOO_MANY_REQUESTS:         // Too many requests during this load
                        case ERROR_UNKNOWN:                   // Generic error
                        case ERROR_UNSUPPORTED_AUTH_SCHEME:   // Unsupported authentication scheme
                        case ERROR_UNSUPPORTED_SCHEME:        // Unsupported URI scheme
                            Log.d(LOG_TAG, "ERROR CODE : " + errorCode);
                            // Hidden until loadData shows the WebView again on a later successful
                            // load.
                            mWebview.setVisibility(View.GONE);
                            noContent.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                // Returns true on every path, so the WebView never follows a link by itself;
                // checks run in order: navigation scheme, maps URL with maps app installed, tel:,
                // mailto:, local HTML, other local file, then anything else opened externally.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d(LOG_TAG, "shouldOverideURL = " + url);
                    if (url.contains("google.navigation:")) {
                        // Navigation links are recorded as a route launch and handed to the maps
                        // app package set on the intent.
                        AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null);
                        Uri gmmIntentUri = Uri.parse(url);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        return true;
                    } else if (url.contains("maps.google.com/") && AppUtils.isGoogleMapsInstalled(getContext())) {
                        // Web maps links go to the maps app only when AppUtils reports it
                        // installed; otherwise they fall through to the generic external intent at
                        // the end.
                        AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null);
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                        return true;
                    } else {
                        // Phone links open the dialer with the number filled in rather than
                        // placing a call.
                        if (url.startsWith("tel:")) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(callIntent);
                            return true;
                        }
                        if (url.startsWith("mailto:")) {
                            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(emailIntent);
                            return true;
                        }
                        // Cas d'un fichier HTML : on le charge dans la WebView
                        if (url.startsWith("file:") && isHTMLFileUri(url)) {
                            // Local HTML pages load in this same WebView through loadUrl, which
                            // also refreshes the plugin dates.
                            loadUrl(url);
                            return true;
                        }

                        // Autre fichier local : on l'ouvre dans une application extérieure
                        if (url.startsWith("file:") && isGoodFileUri(url)){
                            // Non-HTML local files that pass isGoodFileUri are shared with another
                            // app instead of being rendered here.
                            Log.d(LOG_TAG, "launch chrome custom tab = " + url);

                            URI uri = URI.create(url);
                            File f = new File(uri);
                            // The existence check only logs; the content URI is built whether or
                            // not the file exists.
                            if (f.exists())
                                Log.e(LOG_TAG, "Fichier ok : " + f.getAbsolutePath());
                            else
                                Log.e(LOG_TAG, "Fichier nok : " + f.getAbsolutePath());

                            // Wraps the file in a content URI through the FileProvider authority
                            // "com.galnovio.player.provider" and grants read access, so the
                            // receiving app can open it without raw file paths.
                            Uri fileUri = FileProvider.getUriForFile(getContext(), "com.galnovio.player.provider", f);
                            Intent intent = new Intent(Intent.ACTION_VIEW, fileUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            return true;
                        }
                    }
                    // Any other URL, including http links and local files rejected by
                    // isGoodFileUri, goes to whichever app handles ACTION_VIEW for it.
                    Log.d(LOG_TAG, "launch external intent = " + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

            });
            // Client that mirrors page console output to the developer console and serves upload
            // inputs with the camera.
            mWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    String sourceId = consoleMessage.sourceId().replaceFirst(Pattern.compile(".+unzip/").pattern(), "");
                    int color = CONSOLE_DEBUG;
                    String tag = "D";
                    // Known levels map to a one-letter tag and color; an unknown level keeps the
                    // debug color but uses the level's own name as tag, and a null level stays "D"
                    // in debug color.
                    if (consoleMessage.messageLevel() != null){
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
                            color = CONSOLE_DEBUG;
                            tag = "D";
                        } else if(consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
                            color = CONSOLE_INFO;
                            tag = "L";
                        } else if(consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
                            color = CONSOLE_ASSERT;
                            tag = "T";
                        } else if(consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                            color = CONSOLE_WARNING;
                            tag = "W";
                        } else if(consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                            color = CONSOLE_ERROR;
                            tag = "E";
                        } else {
                            tag = consoleMessage.messageLevel().toString();
                        }
                    }
                    // Prefix like "W|app.js(12):"; only this prefix is colored, the message text
                    // keeps the console's default color.
                    String preString = tag + "|" + sourceId + "(" + consoleMessage.lineNumber() + "):";
                    ForegroundColorSpan colorCust = new ForegroundColorSpan(color);
                    SpannableString str = new SpannableString(preString + consoleMessage.message());
                    str.setSpan(colorCust, 0, preString.length(), 0);
                    Console.writeLine(str);
                    Log.d(LOG_TAG, preString + consoleMessage.message());
                    // Returning true marks the message as handled so the WebView does not also
                    // print its default log line.
                    return true;
                }
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
                // For Android < 3.0
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    // Older file-chooser hook, not an override; the callback is kept in mUM and
                    // answered from the camera result.
                    mUM = uploadMsg;
                    Intent i = IntentUtils.getCameraIntent_3_0();
                    BaseActivity baseActivity = getBaseActivity();
                    baseActivity.launchPhoto(new BaseActivity.ICameraListener() {
                        @Override
                        public void onCameraOk(Uri[] results) {
                            // Only the first returned URI is passed on, or null when the camera
                            // returns nothing; mUM is cleared afterwards so a stale callback is
                            // not reused.
                            Uri result = results != null && results.length > 0 ? results[0] : null;
                            mUM.onReceiveValue(result);
                            mUM = null;
                        }

                        @Override
                        public void onCameraDismiss() {

                        }
                    }, null);
                }
                // For 3.0+ Devices
                public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    // Same camera flow as the other openFileChooser variant; the accept type is
                    // ignored.
                    mUM = uploadMsg;
                    Intent i = IntentUtils.getCameraIntent_3_0();
                    BaseActivity baseActivity = getBaseActivity();
                    baseActivity.launchPhoto(new BaseActivity.ICameraListener() {
                        @Override
                        public void onCameraOk(Uri[] results) {
                            Uri result = results != null && results.length > 0 ? results[0] : null;
                            mUM.onReceiveValue(result);
                            mUM = null;
                        }

                        @Override
                        public void onCameraDismiss() {

                        }
                    }, null);
                }
                // For Android 4.1+
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    // Same camera flow as the other variants; accept type and capture hint are
                    // ignored.
                    mUM = uploadMsg;
                    Intent i = IntentUtils.getCameraIntent_3_0();
                    BaseActivity baseActivity = getBaseActivity();

                    baseActivity.launchPhoto(new BaseActivity.ICameraListener() {
                        @Override
                        public void onCameraOk(Uri[] results) {
                            Uri result = results != null && results.length > 0 ? results[0] : null;
                            mUM.onReceiveValue(result);
                            mUM = null;
                        }

                        @Override
                        public void onCameraDismiss() {

                        }
                    }, null);

                }
                // For Android 5.0+
                public boolean onShowFileChooser(
                        WebView webView, ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {
                    // The WebView allows one pending chooser callback; an earlier unanswered one
                    // is resolved with null before the new one replaces it.
                    if (mUMA != null) {
                        mUMA.onReceiveValue(null);
                    }
                    mUMA = filePathCallback;

                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // Remembers the target as a "file:" URI string of the created image file.
                        mCM = "file:" + photoFile.getAbsolutePath();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(LOG_TAG, "Image file creation failed", ex);
                    }

                    // If the image file cannot be created the request is answered with null at
                    // once and true is returned, so the page sees an empty selection rather than a
                    // hang.
                    if (photoFile == null) {
                        mUMA.onReceiveValue(null);
                        mUMA = null;
                        return true;
                    }

                    Log.d(LOG_TAG, "Fichier photo : " + photoFile.getAbsolutePath());
                    Intent intent = IntentUtils.getCameraIntent_5_0(getContext(), photoFile);
                    BaseActivity baseActivity = getBaseActivity();

                    // The created file is handed to launchPhoto as the capture destination; the
                    // listener forwards its URI array unchanged.
                    baseActivity.launchPhoto(new BaseActivity.ICameraListener() {
                        @Override
                        public void onCameraOk(Uri[] results) {
                            // The array goes straight to the WebView callback, which accepts null
                            // or multiple URIs.
                            mUMA.onReceiveValue(results);
                            mUMA = null;
                        }

                        @Override
                        public void onCameraDismiss() {

                        }
                    }, photoFile);
                    return true;
                }
            });
            // Local storage, network images and loads are all enabled so plugin pages can use web
            // storage and fetch remote content.
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setDomStorageEnabled(true);

            mWebview.getSettings().setBlockNetworkImage(false);
            mWebview.getSettings().setBlockNetworkLoads(false);

            mWebview.getSettings().setAllowContentAccess(true);
            mWebview.getSettings().setAllowFileAccess(true);
            // Allows scripts in pages loaded from file: URLs to read content from any origin,
            // including other files of the plugin.
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);

            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            mWebview.getSettings().setBuiltInZoomControls(true);
            mWebview.getSettings().setDisplayZoomControls(false);

            mWebview.getSettings().setLoadsImagesAutomatically(true);

            mWebview.getSettings().setAppCacheEnabled(false);
            // Loads bypass the HTTP cache, so a freshly unzipped plugin version is read from disk
            // instead of stale cached copies.
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            mJsInterface = new PluginJSInterface(mWebview, this);
            // Page scripts reach the bridge as the global "plugins" object.
            mWebview.addJavascriptInterface(mJsInterface, "plugins");
            
            // Rendu matériel à partir de KitKat, logiciel sinon
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Hardware layer on KitKat and later, software layer on older platforms.
                mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Débogage de la WebView activé pour une version debuggable ou si le mode développeur est actif
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pour que l'application soit reconnue en debug en mode developpeur sur chrome
                if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ){
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                // Developer mode also enables remote debugging, even for release builds; the
                // setting is process-wide and only applied when this view is created.
                if (mDebugPlug == true) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            // Set before the listener below is attached, so this initial state does not trigger
            // the toggle logic.
            cbDebug.setChecked(mDebugPlug);
            // Logged only when developer mode is on, like every writeDebugNatifConsole call.
            writeDebugNatifConsole("création de l'écran");
            // On charge les données
            loadData();
            // On se met en écoute de modification afin de mettre a jour le plugin si besoin
            bus = EventBus.getDefault();
            // Subscription comes after the first loadData, so update events only reload an already
            // initialised fragment.
            bus.register(this);

            // Lets this fragment add the console item to the options menu.
            setHasOptionsMenu(true);

            cbDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Flips the stored flag instead of reading isChecked, then persists it under
                    // "PLUGIN_DEBUG" for later screens.
                    mDebugPlug = !mDebugPlug;
                    SharedPreferencesUtils.setValueSharedPrefBoolean(getBaseActivity(), "PLUGIN_DEBUG", mDebugPlug);
                }
            });

        } else {
            // Without arguments there is no section id, so nothing is loaded and the bus is left
            // unset.
            Log.e(LOG_TAG, "Mauvaise initialisation du plugin fragment");
        }
        return view;
    }

    // Relance la synchronisation du plugin après obtention de la permission d'écriture
    private void refreshPlugin() {
        // Asks for external storage write permission through Dexter; only a grant starts
        // SyncPluginAsync for this section, whose completion is expected to arrive as an update
        // event that reloads the page.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        SyncPluginAsync task = new SyncPluginAsync(getBaseActivity(), mSectionId);
                        task.execute();
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(getBaseActivity(), R.string.plugin_perm_refused, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // When a rationale would be shown, the request simply continues without
                        // explaining anything to the user.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Log.e(LOG_TAG, "DexterError:" + error);
                    }
                })
                .check();

    }

    /**
     * Permet d'effacer la console comme le clear
     */
    private void cleanConsole(){
        // Clearing leaves the console empty; the blank line written after keeps a visible starting
        // line.
        Console.clear();
        Console.writeLine();
    }

    /**
     * Permet d'écrire dans la console plugin et en mode debug uniquement
     */
    public void writeDebugNatifConsole(String message) {
        // Nothing is written when developer mode is off, so callers can log freely.
        if (mDebugPlug) {
            // Prefix holds the current full time and only it gets the native console color, which
            // tells native lines apart from page output.
            String preString = "Plugin (" + DateUtils.formatedFullTime(new Date()) + ") : ";
            SpannableString str = new SpannableString(preString + message);
            str.setSpan(new ForegroundColorSpan(GALNOVIO_CONSOLE), 0, preString.length(), 0);
            Console.writeLine(str);
        }
    }

    /**
     * Pour tester si l'url est un fichier HTML
     */
    private static boolean isHTMLFileUri(String urlString) {
        URI uri = URI.create(urlString);
        String pathFile = uri.getPath();
        return pathFile != null && (pathFile.toLowerCase().endsWith(".html") || pathFile.toLowerCase().endsWith(".htm"));
    }



    /**
     * On verifie si c'est un fichier correct
     */
    private static boolean isGoodFileUri(String urlString) {
        // Accepts only plain absolute file URIs; URI.create throws IllegalArgumentException for
        // strings that are not valid URIs.
        URI uri = URI.create(urlString);
        String pathFile = uri.getPath();
        Log.e(LOG_TAG, "pathFile = " + pathFile);

        // Relative references such as "docs/a.pdf" have no scheme and are rejected.
        if (!uri.isAbsolute())
            return false;

        /* opaque */
        if (uri.isOpaque())
            return false;
        /* Scheme */
        String scheme = uri.getScheme();
        if (scheme == null || !scheme.equalsIgnoreCase("file"))
            return false;
        if (uri.getAuthority() != null)
            return false;
        if (uri.getFragment() != null)
            return false;
        if (uri.getQuery() != null)
            return false;

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The console item is created in onCreateOptionsMenu; this keeps it visible whenever the
        // menu is prepared.
        MenuItem item = menu.findItem(android.R.id.custom);
        if (item != null) {
            item.setVisible(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Uses the platform id android.R.id.custom so onOptionsItemSelected can recognise the
        // console item.
        MenuItem item = menu.add(Menu.NONE, android.R.id.custom, Menu.NONE, "Console");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        Drawable myIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.console, null);
        // Picks black on light navigation bars and white on dark ones: a white bar has luminance
        // 1.0 > 0.5, giving a black icon.
        boolean isBlackTextRequired = android.support.v4.graphics.ColorUtils.calculateLuminance(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_NAVBAR_BACK).getColor()))) > 0.5;
        if (isBlackTextRequired) {
            DrawableCompat.setTint(myIcon, Color.BLACK);
        } else {
            DrawableCompat.setTint(myIcon, Color.WHITE);
        }
        item.setIcon(myIcon);
        // This second setIcon replaces the one just set, so the displayed icon is what
        // Stylizer.getDrawable returns for the navigation bar icon tint.
        item.setIcon(Stylizer.getDrawable(myIcon, Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_NAVBAR_ICON_TINT).getColor()))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the console item is handled here; other items go to the superclass.
        if (item.getItemId() == android.R.id.custom) {
            showConsole();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showConsole() {
        // Toggles the developer panel between visible and gone.
        if (devMode.getVisibility() == View.VISIBLE){
            devMode.setVisibility(View.GONE);
        } else {
            devMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Permet de charger les données
     */
    private void loadData() {
        // Keeps the current BASE_URL and mUrl; used once at creation.
        loadData(false);
    }

    /**
     * Permet de charger les données
     * @param force : permet de recalculer le chemin du dossier unzip
     */
    private void loadData(boolean force) {
        // Forced loads recompute the plugin folder and restart at index.html; events about section
        // or structure changes use them.
        Log.e(false, LOG_TAG, "loadData :" + force);
        Context context = getContext();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // On recharge la section
                mSection = DataProvider.getInstance().getSection(mSectionId);
                // On recharge la liste des actions
                if (mSection != null) {

                    // Only titles are copied; performGenericAction looks actions up again by title
                    // when one is run.
                    mListActions = new ArrayList<>();
                    if(mSection.getActions() != null) {
                        for (ActionGamo action : mSection.getActions()) {
                            ActionGenPlugin a = new ActionGenPlugin();
                            a.title = action.getTitle();
                            mListActions.add(a);
                        }
                    }
                }

                // Forced reload: if the plugin file is known the folder is recomputed, otherwise
                // the previous BASE_URL and mUrl are reused as they are.
                if (force) {
                    if (mSection != null && mSection.getPluginFilename() != null) {
                        String pluginFilename = mSection.getPluginFilename();
                        // Context is captured before the runnable and then tried from fragment,
                        // base activity and activity in turn, since the fragment may have been
                        // detached by the time the runnable executes.
                        Context pluginContext = context;
                        if (pluginContext == null) {
                            pluginContext = getContext();
                        }
                        if (pluginContext == null) {
                            pluginContext = getBaseActivity();
                        }
                        if (pluginContext == null) {
                            pluginContext = getActivity();
                        }
                        // A new plugin modification time yields a different folder, which is how
                        // an updated plugin gets picked up.
                        BASE_URL = AppUtils.getPathPluginUnzip(pluginContext, mSectionId, mSection.getPluginModification(), pluginFilename);
                        Log.d(false, LOG_TAG, "loadData actualisation url=" + BASE_URL);
                        // On reinitialise l'url. Sera confirmé plus tard
                        mUrl = null;
                        // On verifie que l'url du zip existe sinon on ne charge pas
                        if (!new File(BASE_URL).exists()) {
                            // If the recomputed folder does not exist the current page stays
                            // loaded and haveSentEvent is left as it was.
                            Log.e(false, LOG_TAG, "Le fichier n'existe pas pour ce plugin");
                            return;
                        }
                    } else {
                        Log.e(false, LOG_TAG, "Donnée incorrect pour le fragment plugin");
                    }
                }
                // On remet la base a zero pour renvoyer un évenement
                haveSentEvent = false;
                // haveSentEvent was cleared just above, so the next finished page of this load
                // will dispatch galnovioReady.
                writeDebugNatifConsole("chargement du plugin");
                // On charge cette url depuis l'appelant
                if (mUrl != null && !mUrl.trim().equals("")) {
                    // A caller-supplied page wins; it was made relative in onCreateView, so it is
                    // appended to BASE_URL here.
                    Log.d(false, LOG_TAG, "loadData = file:///" + BASE_URL + mUrl);
                    loadUrl("file:///" + BASE_URL + mUrl);
                    mWebview.setVisibility(View.VISIBLE);
                    noContent.setVisibility(View.GONE);
                } else { // Sinon, on charge la page d'accueil demandée par le dev "index.html"
                    Log.d(false, LOG_TAG, "loadData = file:///" + BASE_URL + "index.html");
                    String pageToLoad = BASE_URL + "index.html";
                    // The default page is checked on disk first; when missing, the no-content view
                    // replaces the WebView.
                    if (new File(pageToLoad).exists()) {
                        loadUrl("file:///" + BASE_URL + "index.html");
                        mWebview.setVisibility(View.VISIBLE);
                        noContent.setVisibility(View.GONE);
                    } else {
                        Log.e(false, LOG_TAG, "loadData = fichier introuvable");
                        mWebview.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                }
            }});
    }

    /**
     * Permet à l'application de mettre un 'event' en JS
     */
    private void sendJSEvent(final String functOfGalnovio){
        // Runs the script through runOnUiThread; unlike evaluateJS, the pre-KitKat path calls
        // WebView.loadUrl directly and does not refresh the plugin dates.
        writeDebugNatifConsole("send JSEvent "+functOfGalnovio);
        Log.d(false, LOG_TAG, "sendJSEvent=" + functOfGalnovio);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from KitKat; earlier platforms run the script as a
                // "javascript:" URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebview.evaluateJavascript(functOfGalnovio, null);
                } else {
                    mWebview.loadUrl("javascript:"+functOfGalnovio);
                }
            }
        });
    }

    /**
     * Permet de remettre a jour la date du plugin en page et de l'actuel en chargement
     */
    private void refreshDate() {
        String dateNewVersion = "?";
        String dateInUpload = "?";

        // isValid is checked because the section is a Realm object that can be invalidated after a
        // data refresh; both dates stay "?" otherwise.
        if (mSection != null && mSection.isValid()) {
            // First date is the plugin's published modification time, second the time AppUtils
            // reports for the unzipped copy in the matching folder.
            dateNewVersion = DateUtils.fullDateFormat(new Date(mSection.getPluginModification()));
            // On récupère le nom du fichier correspondant au plugin
            String pluginFilename = mSection.getPluginFilename();

            Context context = getContext();
            if (context == null) {
                context = getContext();
            }
            if (context == null) {
                context = getBaseActivity();
            }
            if (context == null) {
                context = getActivity();
            }

            // On récupère la date de décompression du plugin
            long datePluginUnzip = AppUtils.getDatePluginUnzip(tvDatePlugin.getContext(), mSectionId, mSection.getPluginModification(), pluginFilename);
            // A zero or missing unzip time formats as whatever date DateUtils gives for that
            // timestamp.
            dateInUpload = DateUtils.fullDateFormat(new Date(datePluginUnzip));
        }

        // Text views are only written while the fragment is attached, since getString needs a
        // context.
        if (isAdded() && getContext() != null) {
            tvDatePlugin.setText(this.getString(R.string.tv_plugin_date_maj, dateNewVersion));
            tvDateLocalPlugin.setText(this.getString(R.string.tv_plugin_date_local, dateInUpload));
        }

    }

    /** *****************************
     * REGION : ECOUTEUR d'EVENEMENTS
     */

    /**
     * Permet d'être averti que les sections ont été actualisées
     */
    public void onEvent(UpdateSectionMessage message) {
        Log.e(false, LOG_TAG, "onEvent UpdateSectionMessage : " + message.toString());
        // Reloads for a sections update targeting this section id or for an update of all data;
        // section updates for other ids are ignored.
        if ((message.typeData == DataDescrEnum.SECTIONS && message.idSection == mSectionId) || message.typeData == DataDescrEnum.ALL) {
            // On recharge les données si necessaire
            loadData(true);
        }
    }

    /**
     * Permet d'être mis au courant de la mise à jour des données de structures
     */
    public void onEvent(UpdateStructureMessage message) {
        // Any structure update forces a reload, whatever section it concerns.
        Log.e(false, LOG_TAG, "onEvent UpdateStructureMessage : " + message.toString());
        // On recharge les données si necessaire
        loadData(true);
    }

    /**
     * Permet d'être mis au courant de la mise à jour des données
     */
    public void onEvent(UpdateDataMessage message) {
        // Data updates are only logged; the plugin reads its data through the bridge when it asks.
        Log.e(false, LOG_TAG, "onEvent UpdateDataMessage : " + message.toString());
    }

    @Override
    public boolean isSectionFragment() {
        // Marks this fragment as the content of a section.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes while paused so update events do not reload a hidden page; onResume
        // re-registers.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registered check avoids a second registration when onResume follows onCreateView
        // without a pause.
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * Permet de changer le titre du plugin, si disponible l'activité en cours
     */
    public void setTitle(String title) {
        writeDebugNatifConsole("setTitle " + title);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toolbar title is set only if a BaseActivity is still attached when the runnable
                // executes.
                BaseActivity activity = getBaseActivity();
                if (activity != null) {
                    activity.setToolbarTitle(title);
                }
            }
        });
    }

    public void setStatusBarColor(final int color) {
        writeDebugNatifConsole("setStatusBarColor " + color);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window change is posted again to the main looper, queuing it behind work
                // already pending there.
                final BaseActivity activity = getBaseActivity();
                if (activity != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Window window = activity.getWindow();
                            // clear FLAG_TRANSLUCENT_STATUS flag:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // On Lollipop and later the translucent flag must be cleared and
                                // system bar background drawing enabled for setStatusBarColor to
                                // take effect; older platforms keep their color.
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                // finally change the color
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.setStatusBarColor(color);
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
                } else {
                    writeDebugNatifConsole("setStatusBarColor : Aucune activité visible");
                }
            }});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(false, LOG_TAG, "onBackPressed");
        writeDebugNatifConsole("onBackPressed");
    }

    /**
     * Permet de revenir à la page précédente
     */
    public void goBackToPreviousPage() {
        writeDebugNatifConsole("goBackToPreviousPage");
        Log.d(false, LOG_TAG, "goBackToPreviousPage");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inside a dialog, going back closes the dialog only; otherwise the hosting
                // activity handles back as if the key was pressed.
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Permet d'afficher une page en modal ou en push, suivant le paramètre présent dans presentationType
     *  - modal, affichera une nouvelle page dans une dialog
     *  - push (ou tout autre paramètre que "modal"), affichera une nouvelle page dans une nouvelle Activité
     * Le paramètre animated n'est pas utilisé sur android
     */
    public void showPageWithPresentationTypeAnimated(String filename, String presentationType, boolean animated) {
        // A null name is refused before any URL is built.
        if (filename == null) {
            Log.e(false, LOG_TAG, "filename can't be null");
            return;
        }

        // Pour éviter que le controleur ait oublié le .html
        String pageUrl = filename;
        // On l'ajoute si ce n'est pas le cas
        if (!filename.endsWith(".html") && !isHTMLFileUri(filename)) {
            // A bare name gets ".html" appended: "detail" becomes "detail.html", while
            // "detail.htm" is kept as is because isHTMLFileUri accepts it.
            pageUrl = filename + ".html";
        }
        final String url = pageUrl;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "modal", in any letter case, requests a dialog; any other value or null
                // means push.
                boolean showInDialog = presentationType != null && presentationType.equalsIgnoreCase("modal");

                // Par défaut si on est déjà dans une dialog on le fait en push
                if (dialog != null) {
                    // Dialogs are not stacked: a page opened from inside a dialog is pushed as an
                    // activity.
                    showInDialog = false;
                }

                if(getContext() == null){
                    Log.e(false, LOG_TAG, "showPageWithPresentationTypeAnimated -  Le context est null");
                    return;
                }

                if (showInDialog == false) {
                    // Push opens PluginWebActivity for the same section with the relative page
                    // URL.
                    getContext().startActivity(PluginWebActivity.getIntent(getContext(), mSectionId, url));
                } else {
                    // Any fragment already tagged "dialog" is removed in the same transaction, so
                    // at most one such dialog is shown.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    // Being on the back stack, the dialog closes on back and restores the previous
                    // state.
                    ft.addToBackStack(null);

                    // Create and show the dialog.
                    DialogPluginWebFragment newFragment = DialogPluginWebFragment.getFragment(mSectionId, url);
                    newFragment.show(ft, "dialog");
                }
            }
        });
    }

    /**
     * Permet l'affichage d'une page dans une dialog
     */
    public void setDialog(DialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Permet de demander la localisation de l'utilisateur en GPS, puis l'envoie à JS
     */
    public void getUserLocation() {
        writeDebugNatifConsole("requestUserLocation ");
        Log.e(false, LOG_TAG, "getUserLocation");

        // Location is requested only after the activity's permission flow answers; every outcome
        // is reported to the page as a 'location' galnovioEvent.
        BaseActivity activity = getBaseActivity();
        activity.requestLocationPermission(new BaseActivity.IWaitingPermission() {
            @Override
            public void onPermissionAnswer(String permission) {
                Log.e(LOG_TAG, "getUserLocation - onPermissionAnswer");
                GeolocFinder geolocFinder = new GeolocFinder(getBaseActivity(), new GeolocFinder.IGeolocFinderCallback() {
                    @Override
                    public void permissionNeed(GeolocFinder _gps) {
                        Log.e(LOG_TAG, "getUserLocation - permissionNeed");
                        writeDebugNatifConsole("requestUserLocation error permission required");
                        // Tells the page that location permission is missing with the value
                        // 'NEED_PERMISSION'.
                        evaluateJS("var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'location', 'value':'NEED_PERMISSION'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);");
                    }

                    @Override
                    public void endGeoloc(int status, Location results) {
                        writeDebugNatifConsole("requestUserLocation position=" + results);
                        Log.d(false, LOG_TAG, "endGeoloc results=" + results);
                        // Value is a JS object literal on success, or a quoted status string for
                        // the two known failure codes.
                        String value = "";
                        if (results != null) {
                            // Example: latitude 1.5, longitude 2.5, accuracy 10 and altitude 0
                            // give "{'lat': 1.5, 'lon':2.5, 'accuracy':10.0, 'altitude':0.0}".
                            value = "{'lat': " + results.getLatitude() + ", 'lon':" + results.getLongitude() + ", 'accuracy':" + results.getAccuracy() + ", 'altitude':" + results.getAltitude() + "}";
                        } else if (status == -2) {
                            value = "'CONNECTION_FAILED'";
                        } else if (status == -1) {
                            value = "'CONNECTION_SUSPENDED'";
                        }
                        // The value is inserted unquoted, so it must already be valid JS, as the
                        // object literal and quoted strings above are.
                        final String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'location', 'value':" + value + "}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                        evaluateJS(event);
                    }
                });
                geolocFinder.start();
            }
        });
    }

    /**
     * Permet d'ouvrir l'appareil photo et de restituer le resultat du chemin d'accès file:///..
     */
    public void takePicture() {
        // Fichier de destination de la photo
        File photoFile = null;
        try {
            // If the file cannot be created, photoFile stays null and launchPhoto still receives
            // it.
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            Log.e(false, LOG_TAG, "Image file creation failed", ex);
        }

        BaseActivity baseActivity = getBaseActivity();

        // Success and dismissal both answer with a 'takePicture' galnovioEvent; dismissal carries
        // an empty value and error 'dismiss'.
        baseActivity.launchPhoto(new BaseActivity.ICameraListener() {
            @Override
            public void onCameraOk(Uri[] results) {
                Log.d(false, LOG_TAG, "onCameraOk results=" + results);
                String dataResult = null;
                if (results != null && results.length > 0) {
                    dataResult = "file://" + results[0].getEncodedPath();
                }
                String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'takePicture', 'value':'" + dataResult + "'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                evaluateJS(event);
            }

            @Override
            public void onCameraDismiss() {
                Log.e(LOG_TAG, "onCameraDismiss dimiss");
                String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'takePicture', 'value':'', 'error':'dismiss'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                evaluateJS(event);
            }
        }, photoFile);
    }

    /**
     * Permet lancer la lecture de QRCode
     */
    public void readQRCode() {
        BaseActivity baseActivity = getBaseActivity();
        // Scanner result and dismissal are both returned to the page as a 'codeReader'
        // galnovioEvent.
        baseActivity.launchQRCode(new BaseActivity.IQRCodeListener() {
            @Override
            public void onQRCodeRead(String resultRead) {
                Log.d(false, LOG_TAG, "onQRCodeRead value=" + resultRead);
                // Scanned text is escaped first because it is arbitrary content placed inside
                // single quotes in the script.
                String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'codeReader', 'value':'" + escapeJS(resultRead) + "'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                evaluateJS(event);
            }

            @Override
            public void onQRCodeDismiss() {
                Log.e(LOG_TAG, "QRCode dimiss");
                String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'codeReader', 'value':'', 'error':'dismiss'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                evaluateJS(event);
            }
        });
    }

    /**
     * Échappe une valeur insérée dans une chaîne JS entre apostrophes
     */
    private static String escapeJS(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again: "a'b" becomes "a\'b", and a newline becomes the two characters backslash
        // and n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Permet de recuperer l'image de profile de l'utilisateur en Base 64
     * @param userId Pour l'avoir on peut le récupérer à partir de getUserData
     */
    public void getUserPhoto(String userId) {
        // "me" is what the page gets back as param unless it passed a real user id.
        String user = "me";

        String userIdNoNull = "";
        // The photo is fetched for the signed-in user's id when user data exists; the requested id
        // is used only when it does not.
        if (DataProvider.getInstance().getUserData() != null) {
            userIdNoNull += "" + DataProvider.getInstance().getUserData().getId();
        } else {
            userIdNoNull = userId;
        }

        Log.d(false, LOG_TAG, "getUserPhoto userId=" + userId +" userId="+userId);
        String urlImage = DataProvider.getInstance().getPhotoProfilUser(userIdNoNull);
        writeDebugNatifConsole("requestUserPhoto userId="+userId);

                // Page scripts may pass the string "undefined" for a missing argument, so it is
                // treated like null.
                if (userId != null && !userId.equalsIgnoreCase("undefined")){
                    user = userId;
                }

        final String param = user;

        // Loads the image asynchronously; the callback answers with a 'userPhoto' galnovioEvent
        // carrying the param chosen above.
        ImageProvider.bitmapFromUrl(getActivity(), urlImage, new ImageProvider.IBitmapProvided() {
            @Override
            public void onImageProvided(int errorCode, Bitmap bmp, int originalWidth, int originalHeight) {
                // Error code 0 means the bitmap loaded; it is sent as Base64 text in the event
                // value.
                if (errorCode == 0) {
                    String imgBase64 = ImageUtils.encodeFromString(bmp);

                    String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'userPhoto', 'value':'" + imgBase64 + "', 'param':'" + param + "'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                    evaluateJS(event);
                } else {
                    Log.e(LOG_TAG, "Error loading image profile");
                    String event = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'userPhoto', 'value':'', 'param':'" + param + "', 'error':'No image available'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);";
                    evaluateJS(event);
                }
            }
        });
    }

    /**
     * Permet d'enregistrer un fichier donné
     * @param base64Data contenu du fichier en base 64
     * @param filename préfixe du nom du fichier
     */
    public void saveFileNamed(String base64Data, String filename) {
        // Writes the decoded data into a new uniquely named file under the plugin's files_galnovio
        // folder; the outcome is only reported to the developer console.
        try {
            File file = createPluginFile(filename);
            // Result is the boolean from ImageUtils.decodeToFile and is only logged.
            boolean result = ImageUtils.decodeToFile(file, base64Data);
            writeDebugNatifConsole("Ecriture du fichier : Résultat: " + result);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "Can't create file "+e.getMessage());
            writeDebugNatifConsole("Can't create file "+e.getMessage());
        }
    }

    /**
     * Permet d'evaluer du javascript
     */
    private void evaluateJS(String event) {
        Log.d(false, LOG_TAG, "evaluateJS event : " + event);

        final String eventToSend = event;
        // Posted to the WebView's own queue so it runs on its thread after pending view work.
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                // Before KitKat the script goes through this class's loadUrl, which also refreshes
                // the date labels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebview.evaluateJavascript(eventToSend, null);
                } else {
                    loadUrl("javascript:" + eventToSend);
                }
            }
        });
    }

    /**
     * Permet de charger l'ecran
     */
    private void loadUrl(String urlToLoad) {
        Log.d(false, LOG_TAG, "loadUrl url : " + urlToLoad);
        final String url = urlToLoad;
        // Load and date refresh are posted together, so the labels update each time a page load is
        // started.
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl(url);
                // Permet de remettre a jour la date du plugin
                refreshDate();
            }
        });
    }

    /*
     * FUNCTION APPELLE DE proprietes -----------
     */

    public List<ActionGenPlugin> getGenericActions() {
        // Read by the JS bridge; holds titles from the last loadData run, or null before it ran.
        return mListActions;
    }

    /**
     * Holds one section action's title for the generic actions list.
     */
    public class ActionGenPlugin {
        public String title;

        public ActionGenPlugin() {

        }
    }

    public void performGenericAction(String actionNameS) {
        if (actionNameS == null) {
            Log.e(LOG_TAG, "Can't launch null action");
            writeDebugNatifConsole("Can't launch null action");
            return;
        }

        final String actionName = actionNameS;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Section section = DataProvider.getInstance().getSection(mSectionId);
                if (section != null) {
                    RealmList<ActionGamo> actions = section.getActions();
                    ActionGamo action = null;

                    // Title match ignores case and the loop does not stop early, so with two
                    // matching titles the later action is used.
                    for (ActionGamo a : actions) {
                        if (actionName.equalsIgnoreCase(a.getTitle())) {
                            action = a;
                        }
                    }
                    if (action != null) {
                        // Runs the matched action through GenericActionManager for the current app
                        // id.
                        GenericActionManager.getInstance().startAction(getBaseActivity(), DataProvider.getInstance().getAppId(), action.getAction());
                    } else {
                        Log.e(LOG_TAG, "Action not found : " + actionName);
                        writeDebugNatifConsole("Can't found corresponding action");
                    }
                } else {
                    Log.e(LOG_TAG, "Section is null id=" + mSectionId);
                    writeDebugNatifConsole("section is unknow");
                }
            }});
    }

    public DataApiKey getParam(String itemName) {
        // Reads one data-source entry of this section by item name.
        return DataProvider.getInstance().getDSProvider().getDataSource(mSectionId, itemName);
    }

    public List<DataParamEntry> getParams() {
        return DataProvider.getInstance().getDSProvider().getDataSource(mSectionId);
    }

    public List<DataFile> getAllFiles() {
        return DataProvider.getInstance().getDSProvider().getDataFileTypes(mSectionId);
    }

    public void setItemForKey(Context context, String key, String value, String ds) {
        // Stores a key/value pair in the named data source of this section; the context argument
        // is not used.
        DataProvider.getInstance().getDSProvider().storeDataApiKey(mSectionId, ds, key, value);
    }

    public String getItemForKey(Context contex, String key, String ds) {
        // Returns the stored value, or null when the key is absent in that data source.
        DataParamEntry entry = DataProvider.getInstance().getDSProvider().getDataApiKey(mSectionId, ds, key);
        if (entry != null) {
            return entry.getValue();
        }
        return null;
    }

    public HashMap<String, List<DataParamEntry>> getItems() {
        List<DataParamEntry> privateData = getParams();
        // All data-source key/value lists of this section, keyed by data source name.
        HashMap<String, List<DataParamEntry>> publicToRet = DataProvider.getInstance().getDSProvider().getAllDSKeyValue(mSectionId);
        // The section's own parameters are added under "private_datas", replacing any data source
        // with that name.
        publicToRet.put("private_datas", privateData);
        return publicToRet;
    }

    public void removeItemForKey(Context context, String value, String key) {
        DataProvider.getInstance().getDSProvider().removeDataApiKey(mSectionId, value, key);
    }

    public void setGPSTracking(boolean isTracking) {
        // Starts or stops location tracking through DataProvider.
        DataProvider.getInstance().launchGeoloc(isTracking);
    }

    public boolean isGPSTracking() {
        long appId = DataProvider.getInstance().getAppId();
        // Reports the stat-active flag from the core preferences of the current app.
        return new GalnovioCorePreferences(getBaseActivity(), appId).isStatActive();
    }

    public void useFullScreen(boolean fullscreen) {
        writeDebugNatifConsole("useFullScreen=" + fullscreen);
        // The static flag is set before applying, so it carries over to later instances.
        FULL_SCREEN_ON = fullscreen;
        applyFullScreen();
    }

    private void applyFullScreen() {
        // Only acts when an activity is attached; the toolbar is hidden when full screen is on and
        // shown otherwise.
        if (getBaseActivity() != null) {
            ((GamoBaseActivity) getBaseActivity()).changeToolbarVisibility(FULL_SCREEN_ON ? false : true);
        }
    }

    public String getToken() {
        long appId = DataProvider.getInstance().getAppId();
        // Returns the JWT stored in shared preferences for the current app id.
        return SharedPreferencesUtils.getTokenJWT(getBaseActivity(), appId);
    }

    public void showSpinner(boolean shouldShow, String messageToDisplay) {
        // Shows the activity's progress indicator with the message, or hides it; the message is
        // ignored when hiding.
        if (shouldShow) {
            getBaseActivity().showProgress(messageToDisplay);
        } else {
            getBaseActivity().hideProgress();
        }
    }

    private File createImageFile() throws IOException {
        // The pattern gives eight date digits, an underscore and six time digits, so names read
        // "img_" + stamp + "_" followed by digits from createTempFile and ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated characters to the prefix, so two pictures taken in the
        // same second still get distinct files in the public Pictures folder.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    /**
     * @param fileName on n'a pas besoin de s'occuper de l'extension
     */
    private File createPluginFile(String fileName) throws IOException {
        // On crée un dossier "files_galnovio" dans le dossier du plugin afin de stocker les fichiers
        String dir = getPathTempFile();
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
        // The name is the given prefix plus generated characters and no extension, since the
        // suffix is empty; File.createTempFile requires a prefix of at least three characters.
        File pluginFile = File.createTempFile(fileName, "", file);
        return pluginFile;
    }

    /**
     * Builds the files_galnovio folder path inside the current plugin folder; it needs mSection to
     * be loaded.
     */
    public String getPathTempFile() {
        // On récupère le nom du fichier correspondant au plugin
        String pluginFilename = mSection.getPluginFilename();
        // Et on construit le chemin d'accès au plugin
        String dir = AppUtils.getPathPluginUnzip(getContext(), mSectionId, mSection.getPluginModification(), pluginFilename) + "/" + "files_galnovio" + "/";
        return dir;
    }
}
