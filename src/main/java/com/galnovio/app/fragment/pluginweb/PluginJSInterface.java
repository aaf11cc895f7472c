/*
 * Exposes native app features to JavaScript running in a WebView: the page calls the
 * @JavascriptInterface methods, and many of them forward straight to the owning PluginWebFragment
 * while the rest read app data and hand it back as a JSON string. Data reads go through
 * DataProvider or the fragment's getters, are copied into small private holder classes, and are
 * serialized with one shared Gson instance; a few replies are built by string concatenation
 * instead. File reads pass through getFile, which gates a path with isReadableFile before
 * returning base64 content. The WebView, fragment and context are fixed at construction and shared
 * by all calls.
 */
package com.galnovio.app.fragment.pluginweb;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.UserGroup;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.dataprovider.data.response.datasource.DataApiKey;
import com.galnovio.dataprovider.data.response.datasource.DataFile;
import com.galnovio.dataprovider.data.response.datasource.DataFileEntry;
import com.galnovio.dataprovider.data.response.datasource.DataParamEntry;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.FileUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.ElementNameEnum;

import io.realm.RealmObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class passerelle implementing module android native with the JS
 */

public class PluginJSInterface {
    private static final String LOG_TAG = "PluginJSInterface";

    private WebView mAppView;
    private PluginWebFragment mFragment;
    private Context context;

    /**
     * One Gson instance is built in the constructor and reused by every serializing method, so its
     * exclusion rule applies to all JSON sent to the page.
     */
    private final Gson gson;

    public PluginJSInterface(WebView mAppView, PluginWebFragment mFragment) {
        this.mAppView = mAppView;
        this.context = mAppView.getContext();
        this.mFragment = mFragment;
        // Fields declared on RealmObject itself are skipped, so only a subclass's own fields would
        // be written; shouldSkipClass returning false means no whole type is excluded.
        this.gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return (f.getDeclaringClass().equals(RealmObject.class));
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    @JavascriptInterface
    public void showPageWithPresentationTypeAnimated(String page, String presentationType, boolean isAnimated) {
        mFragment.showPageWithPresentationTypeAnimated(page, presentationType, isAnimated);
    }

    @JavascriptInterface
    public String getUser() {
        // An empty object is returned when there is no user, so the page always receives parseable
        // JSON.
        String response = "{}";
        WSUser mUserData = DataProvider.getInstance().getUserData();
        if (mUserData != null) {
            UserJS userJs = new UserJS(mUserData);
            // Gson's default settings leave out null fields, so empty user values such as test or
            // groups do not appear as keys.
            response = gson.toJsonTree(userJs).toString();
        }
        return response;
    }

    @JavascriptInterface
    public String getApplicationColorWithID(String idString) {
        // Stays null when no style exists for the id, so the page gets null rather than a JSON
        // object.
        String response = null;
        ElementNameEnum elementNameEnum = ElementNameEnum.fromValue(idString);
        ElementStyle style = DataProvider.getInstance().getStyle(elementNameEnum);
        if (style != null) {
            ColorStyle colorStyle = new ColorStyle();
            colorStyle.id = style.getId();
            colorStyle.name = style.getName();
            // The color is split into 0–255 channels; for a normalized "#80FF0000" this gives
            // a=128, r=255, g=0, b=0.
            int color = Color.parseColor(ColorUtils.normalizeColor(style.getColor()));
            colorStyle.a = Color.alpha(color);
            colorStyle.r = Color.red(color);
            colorStyle.g = Color.green(color);
            colorStyle.b = Color.blue(color);
            response = gson.toJson(colorStyle);
        }
        return response;
    }

    @JavascriptInterface
    public String getGenericActions() {
        List<PluginWebFragment.ActionGenPlugin> actions = mFragment.getGenericActions();
        return gson.toJsonTree(actions).toString();
    }

    @JavascriptInterface
    public void performGenericAction(String action) {
        mFragment.performGenericAction(action);
    }

    @JavascriptInterface
    public void goBackToPreviousPage() {
        mFragment.goBackToPreviousPage();
    }

    @JavascriptInterface
    public void useFullScreen(boolean isFullScreen) {
        Log.e(false, LOG_TAG, "useFullScreen " + isFullScreen);
        mFragment.useFullScreen(isFullScreen);
    }

    @JavascriptInterface
    public void showSpinner(boolean isVisible, String message) {
        Log.e(false, LOG_TAG, "showSpinner show=" + isVisible + " message=" + message);
        mFragment.showSpinner(isVisible, message);
    }

    @JavascriptInterface
    public void setViewTitle(String title) {
        mFragment.setTitle(title);
    }

    @JavascriptInterface
    public String getPlatformVersion() {
        // Hand-built JSON: every value is quoted, so sdk_int reaches the page as a string rather
        // than a number.
        String response = "{";
        response += "\"release\":\"" + Build.VERSION.RELEASE + "\", ";
        response += "\"security_patch\":\"" + Build.VERSION.SECURITY_PATCH + "\", ";
        response += "\"sdk_int\":\"" + Build.VERSION.SDK_INT + "\" ";
        response += "}";
        return response;
    }

    @JavascriptInterface
    public String getToken() {
        return mFragment.getToken();
    }

    @JavascriptInterface
    public void getUserPhoto(String tokenString) {
        mFragment.getUserPhoto(tokenString);
    }

    @JavascriptInterface
    public void setStatusBarColor(int color) {
        mFragment.setStatusBarColor(color);
    }

    /**
     * Same effect as setStatusBarColor; both names call the fragment with the given color.
     */
    @JavascriptInterface
    public void setStatusColor(int color) {
        mFragment.setStatusBarColor(color);
    }

    @JavascriptInterface
    public void setStatusBarLight(boolean light) {
        // A light status bar maps to Color.WHITE; anything else maps to Color.BLACK.
        if (light) {
            setStatusBarColor(Color.WHITE);
        } else
            setStatusBarColor(Color.BLACK);
    }

    @JavascriptInterface
    public void readQRCode() {
        mFragment.readQRCode();
    }

    @JavascriptInterface
    public void takePicture() {
        mFragment.takePicture();
    }

    /**
     * Save a file to temp folder using base64 String
     *
     * @param name
     * @param base64String
     */
    @JavascriptInterface public void saveFileNamed(String name, String base64String) {
        mFragment.saveFileNamed(name, base64String);
    }

    /**
     * Return the result of getFile for the name inside the temp folder
     *
     * @param name
     */
    @JavascriptInterface public String getFileNamed(String name) {
        Log.d(false, LOG_TAG, "getFileNamed : " + name);
        // The name is joined under the fragment's temp folder, and the absolute path goes through
        // getFile, so the same existence and canonical-path checks apply.
        return getFile(new File(String.valueOf(mFragment.getPathTempFile()), name).getAbsolutePath());
    }

    /**
     * Get file encoded pathFile
     *
     * @param pathFile
     * @return JSON with the base64 content, the mime type and an error message
     */
    @JavascriptInterface
    public String getFile(String pathFile) {
        Log.d(false, LOG_TAG, "getFile : " + pathFile);
        String objResult;
        mFragment.writeDebugNatifConsole("getFile with arg : " + pathFile);
        // A null path gets the same "File not found" reply as a missing file, with empty file and
        // mimeType fields.
        if (pathFile == null) {
            objResult = "{ \"file\": \"\", \"mimeType\": \"\", \"error\": \"File not found\"}";
        } else {
            // Parsing as a Uri lets both plain paths and file URIs work, since getPath yields the
            // path part of either form.
            Uri ref = Uri.parse(pathFile);
            File fileUri = new File(ref.getPath());

            // Existence and the allowed-location check come before the directory test, so a
            // directory outside the allowed areas reports "File not found", not "not compatible".
            if (!fileUri.exists() || !isReadableFile(fileUri)) {
                objResult = "{ \"file\": \"\", \"mimeType\": \"\", \"error\": \"File not found\"}";
            } else if (fileUri.isDirectory()) {
                objResult = "{ \"file\": \"\", \"mimeType\": \"\", \"error\": \"This URL is not compatible\"}";
            } else {
                String mimeType = FileUtils.getMimeType(context, ref);
                String fileEncoded = FileUtils.encodeToB64(context, fileUri);
                // The reply is concatenated by hand; error is the JSON literal null on success,
                // and the base64 text is inserted without escaping.
                objResult = "{ \"file\": \"" + fileEncoded + "\", \"mimeType\": \"" + mimeType +
                        "\", \"error\": null}";
            }
        }
        // The result is mirrored to the fragment's debug console before it is returned.
        mFragment.writeDebugNatifConsole("getFile result : " + objResult);
        return objResult;
    }

    /**
     * True if the file is outside the app's private data (such as a photo from takePicture), inside
     * the plugin's own folder (which holds the temp folder) or one of the data files
     */
    private boolean isReadableFile(File file) {
        try {
            // Canonical paths resolve ".." and symbolic links, so the prefix and equality tests
            // below compare real locations.
            String canonical = file.getCanonicalPath();
            // The trailing separator stops a sibling from matching: with dataDir "/d/app",
            // "/d/app2/f" is outside it and returns true here, while "/d/app/f" continues to the
            // next checks.
            if (!canonical.startsWith(new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator)) {
                return true;
            }
            // The parent of the temp folder is the plugin's own folder, so anything beneath it,
            // the temp folder included, is allowed.
            String pluginDir = new File(String.valueOf(mFragment.getPathTempFile())).getParentFile().getCanonicalPath();
            if (canonical.startsWith(pluginDir + File.separator)) {
                return true;
            }
            // Any other path inside the app's data must equal, after canonicalization, one of the
            // data file paths.
            List<DataFile> listFiles = mFragment.getAllFiles();
            if (listFiles != null) {
                for (DataFile dataFile : listFiles) {
                    if (dataFile.getList() == null) {
                        continue;
                    }
                    for (DataFileEntry entry : dataFile.getList()) {
                        String pathFile = DataHelper.getPathForFile(context, dataFile, entry);
                        // Data file paths may be URIs, so only their path part is canonicalized
                        // for the comparison.
                        String path = pathFile == null ? null : Uri.parse(pathFile).getPath();
                        if (path != null && canonical.equals(new File(path).getCanonicalPath())) {
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // A failure to canonicalize is logged and falls through to false, so the file is
            // refused.
            Log.e(false, LOG_TAG, "isReadableFile " + e.getMessage());
        }
        return false;
    }

    /**
     * Return the list of all data files, grouped by folder
     */
    @JavascriptInterface public String getFiles() {
        Log.d(false, LOG_TAG, "getFiles");
        mFragment.writeDebugNatifConsole("getFiles");
        List<DataFile> listFiles = mFragment.getAllFiles();
        List<FileListResult> result = new ArrayList<>();
        // Data files whose list is null or empty add no folder, so the reply is "[]" when nothing
        // qualifies.
        if (listFiles != null && listFiles.size() > 0) {
            for (DataFile dataFile : listFiles) {
                String label = dataFile.getLabel();
                if (dataFile.getList() != null && dataFile.getList().size() > 0) {
                    FileListResult fileListResult = new FileListResult();
                    fileListResult.folder = label;
                    fileListResult.files = new ArrayList<>();
                    for (DataFileEntry entry : dataFile.getList()) {
                        String pathFile = DataHelper.getPathForFile(context, dataFile, entry);
                        FileDetailResult detailResult = new FileDetailResult();
                        // A null path from DataHelper is left out by Gson, leaving an empty {}
                        // entry in that folder.
                        detailResult.file = pathFile;
                        fileListResult.files.add(detailResult);
                    }
                    result.add(fileListResult);
                }
            }
        }
        return gson.toJson(result);
    }

    /**
     * get JSON format of EDTAReaderData dContent or an empty string
     */
    @JavascriptInterface
    public String getKeyValues() {
        // An empty string, not "[]", is returned when the fragment has no items.
        String result = "";
        HashMap<String, List<DataParamEntry>> content = mFragment.getItems();
        if (content != null) {
            List<Dictionnary> resultList = new ArrayList<>();
            // HashMap iteration order is unspecified, so the order of dictionaries in the reply is
            // not fixed.
            for (Map.Entry<String, List<DataParamEntry>> entry : content.entrySet()) {
                List<DataEntry> dataEntryList = new ArrayList<>();
                for (DataParamEntry paramEntry : entry.getValue()) {
                    dataEntryList.add(new DataEntry(paramEntry));
                }
                Dictionnary dictionnary = new Dictionnary(entry.getKey(), dataEntryList);
                resultList.add(dictionnary);
            }
            result = gson.toJsonTree(resultList).toString();
        }
        return result;
    }

    /**
     * If label is NULL or empty, get key/values for container EDTAReaderData data > dParams
     * Otherwise, get key/values for the EDTAReaderData data > dParams > label
     *
     * @param label
     */
    @JavascriptInterface public String getAPIKeyValuesWithLabel(String label) {
        String result = "";
        // A null label, a blank one, or the text "undefined" (case-insensitive, trimmed) all
        // select the flat dParams list.
        if (label == null || label.trim().equalsIgnoreCase("") || label.trim().equalsIgnoreCase("undefined")) {
            List<DataParamEntry> content = mFragment.getParams();
            if (content != null) {
                List<DataEntry> resultList = new ArrayList<>();
                for (DataParamEntry paramEntry : content) {
                    resultList.add(new DataEntry(paramEntry));
                }
                result = gson.toJsonTree(resultList).toString();
            }
        } else {
            DataApiKey content = mFragment.getParam(label);
            if (content != null) {
                List<Dictionnary> resultList = new ArrayList<>();
                // A single dictionary is still wrapped in an array, so the reply has the same
                // shape as getKeyValues.
                resultList.add(new Dictionnary(content));
                result = gson.toJsonTree(resultList).toString();
            }
        }
        return result;
    }

    /**
     * Return the value associated with the key in parameters, and in the label specified as the second parameter
     * If label is null or empty, search for an element with the key in parameters in the EDTAData dParams
     */
    @JavascriptInterface public String getAPIKeyValueFromKeyWithLabel(String key, String label) {
        // Blank or "undefined" labels become null so the fragment searches dParams instead of a
        // named dictionary.
        if (label == null || label.trim().equalsIgnoreCase("") || label.trim().equalsIgnoreCase("undefined")) {
            label = null;
        }
        return mFragment.getItemForKey(context, key, label);
    }

    /**
     * Set the value associated with the key in the dictionary of the given label,
     * or in dParams if the label is null or empty.
     *
     * @param key
     * @param value
     * @param label
     */
    @JavascriptInterface public void setAPIKeyValueWithLabel(String key, String value, String label) {
        if (label == null || label.trim().equalsIgnoreCase("") || label.trim().equalsIgnoreCase("undefined")) {
            label = null;
        }
        mFragment.setItemForKey(context, key, value, label);
    }

    /**
     * Remove an element with the key in parameters in the EDTAData dParams
     *
     * @param key
     */
    @JavascriptInterface public void deleteAPIKey(String key) {
        // The label is always null, so keys are removed only from dParams.
        mFragment.removeItemForKey(context, key, null);
    }

    @JavascriptInterface
    public void getUserLocation() {
        mFragment.getUserLocation();
    }

    @JavascriptInterface
    public void activateGPSTracking() {
        mFragment.setGPSTracking(true);
    }

    @JavascriptInterface
    public void deactivateGPSTracking() {
        mFragment.setGPSTracking(false);
    }

    @JavascriptInterface
    public String isGPSTrackingEnabled() {
        boolean isEnabled = mFragment.isGPSTracking();
        String response = "{";
        // Gives, for example, {"enabled":true } with a real JSON boolean.
        response += "\"enabled\":" + (isEnabled ? "true" : "false") + " ";
        response += "}";
        return response;
    }

    @JavascriptInterface
    public String getPlatform() {
        return "android";
    }


    /* inner classes used for serialization of data */

    private static class FileDetailResult {
        /**
         * Serialized as {"file": path}; the field name is the JSON key.
         */
        public String file;
    }

    /**
     * Serialized as {"folder": label, "files": [{"file": ...}]}, one entry per non-empty data
     * file.
     */
    private static class FileListResult {
        public String folder;
        public List<FileDetailResult> files;
    }

    /**
     * Serialized as {"label": ..., "list": [entries]}, the shape used by getKeyValues and
     * getAPIKeyValuesWithLabel.
     */
    private static class Dictionnary {
        private String label;
        private List<DataEntry> list;

        /**
         * Copies each parameter of the API key into a DataEntry, so the serialized list follows
         * the key's own order.
         */
        public Dictionnary(DataApiKey apiKey) {
            this.label = apiKey.getLabel();
            this.list = new ArrayList<>();
            for (DataParamEntry paramEntry : apiKey.getList()) {
                this.list.add(new DataEntry(paramEntry));
            }
        }

        public Dictionnary(String label, List<DataEntry> list) {
            this.label = label;
            this.list = list;
        }
    }

    /**
     * The JSON keys are key, value, scope and param; key is taken from the entry's name.
     */
    private static class DataEntry {
        private String key;
        private String value;
        private String scope;
        private String param;

        public DataEntry(DataParamEntry dataObject) {
            this(dataObject.getName(), dataObject.getValue(), dataObject.getScope(), dataObject.getParam());
        }

        public DataEntry(String key, String value, String scope, String param) {
            this.key = key;
            this.value = value;
            this.scope = scope;
            this.param = param;
        }

    }

    /**
     * Field names become the user object's JSON keys; fields with no WSUser source are filled with
     * fixed empty strings or zeros.
     */
    private static class UserJS {
        private String login;
        private String userkey;
        private String firstName;
        private String lastName;
        private String city;
        private String function;
        private String country;
        private String phone;
        private int gender;
        private int civility;
        private String fromNetwork;
        private String company;
        private String addressLine1;
        private String addressLine2;
        private String zipCode;
        private String userID;
        private String mobilePhone;
        private String role;
        private int age;
        private Boolean test;
        private UserGroupJS[] groups;

        public UserJS(WSUser user) {
            this.login = user.getLogin();
            this.userkey = user.getUserkey();
            this.firstName = user.getFirstname();
            this.lastName = user.getLastname();
            this.city = user.getCity();
            this.function = user.getFunction();
            this.country = "";
            this.phone = user.getPhone();
            this.gender = 0;
            this.civility = 0;
            this.fromNetwork = user.getFromNetwork();
            this.company = user.getCompany();
            this.addressLine1 = "";
            this.addressLine2 = "";
            this.zipCode = "";
            // The numeric id is turned into a string, so an id of 42 is sent as "42".
            this.userID = "" + user.getId();
            this.mobilePhone = "";
            this.role = "";
            this.age = 0;
            // Null, so Gson leaves test out of the JSON.
            this.test = null;
            // groups stays null when the user has none, so the key is left out rather than sent as
            // an empty array.
            if (user.getGroups() != null && user.getGroups().size() > 0) {
                this.groups = new UserGroupJS[user.getGroups().size()];
                for (int m = 0; m < user.getGroups().size(); m++) {
                    this.groups[m] = new UserGroupJS();
                    UserGroup temp = user.getGroups().get(m);
                    // A null group leaves an empty holder in its slot, which serializes as {} and
                    // keeps array positions aligned with the source list.
                    if (temp != null) {
                        this.groups[m].label = temp.getLabel();
                        this.groups[m].prop1 = temp.getProp1();
                    }
                }
            }
        }

    }

    /**
     * Serialized as {"label": ..., "prop1": ...} for each user group.
     */
    private static class UserGroupJS {
        private String label;
        private String prop1;

    }

    private static class ColorStyle {
        /**
         * id and name are sent alongside the four channels as JSON keys.
         */
        private long id;
        private String name;
        // field names are the JSON keys sent to the page
        int a;
        int r;
        int g;
        int b;
    }
}
