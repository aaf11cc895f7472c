/*
 * Shows the first content of a section as a web page with an optional title, subtitle and top
 * image, or runs that content's action. The static getFragment methods turn a section into an
 * argument bundle holding the page url or html, the flags, the titles and the section id.
 * onCreateView reads that bundle, lays out the header views and starts the page load through
 * loadUrl. onResume registers on the event bus and, for ACTION content, starts the first action
 * once; onPause unregisters. An UpdateStructureMessage makes the host activity show the section
 * again from fresh data.
 */
package com.galnovio.app.fragment.generic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.app.GalnovioApp;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.app.view.GalnovioWebView;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.HashMap;

public class GenericSectionFragment extends BaseDrawerFragment {

    private static final String LOG_TAG = "GenericSectionFragment";

    /**
     * These argument keys are written by the getFragment factories and read back in onCreateView.
     * For HTML content, the HTML key holds the content's url value.
     */
    protected static final String TITLE = "title";
    protected static final String ITEM_TITLE= "itemTitle";
    protected static final String SUBTITLE= "mTvSubtitle";

    protected static final String JAVASCRIPT_ENABLED = "JavascriptEnabled";
    protected static final String COOKIE_ENABLED = "cookieEnabled";
    protected static final String URL = "url";
    protected static final String HTML = "html";
    protected static final String TOP_IMAGE_URL = "TOP_IMAGE_URL";
    protected static final String SECTION = "section";

    private boolean reloadTest = false;

    private GalnovioWebView mWebview;
    private MAImageView mIvGenericTop;

    private View mLoadingView;
    private View noContent;

    private MATextView mTvSubtitle;
    private MATextView mTvTitle;
    private ProgressBar spinner;
    private Animation animation;

    private String title;
    private boolean javascriptEnabled;
    private boolean cookieEnabled;
    private String url;
    private String html;
    private ScrollView scrollView;

    private EventBus bus;
    private long sectionId;
    /**
     * Created in loadUrl; it also receives the permission results forwarded from
     * onRequestPermissionsResult.
     */
    private JSInterface jsInterface;
    private CookieManager cookieManager;
    /**
     * Set when the section's action is launched, so later onResume calls on the same instance do
     * not launch it again.
     */
    private boolean actionStarted = false;

    /*************
     * Creation
     ****************/
    public static GenericSectionFragment getFragment(final Section section) {


        // Only the first content of the section is used. A null or empty content list, or a null
        // first entry, gives null instead of a fragment.
        if (section.getContents() != null && section.getContents().size() > 0) {

            // TODO : gerer la sequence de contenu.
            CommonSwContent content = section.getContents().first();
            if (content==null){
                Log.d(false,LOG_TAG,"Aucun contenu pour ce fragment(2)");
                return null;
            }
            Log.d(false,LOG_TAG, "Contenturl=" + content.getContent());
            Log.d(false,LOG_TAG, "getContentType=" + (content.getContent()!=null?content.getContent().getType():null));
            Log.d(false,LOG_TAG, "media Type=" + (content.getHeader()!=null && content.getHeader().getType()!=null ?content.getHeader().getType():null));
            Log.d(false,LOG_TAG, "media url=" + (content.getHeader()!=null && content.getHeader().getUrl()!=null?content.getHeader().getUrl():null));
            Log.d(false,LOG_TAG, "getTitle=" + content.getTitle());
            Log.d(false,LOG_TAG, "getSubtitle=" + content.getSubtitle());

            // Content without a payload counts as HTML. In that case the bundle gets neither a URL
            // nor an HTML entry, so the fragment shows the no-content view.
            MediaTypeEnum contentType = MediaTypeEnum.HTML;
            if (content.getContent() != null) {
                contentType = content.getContent().getType();
            }

            GenericSectionFragment fragment = null;
            // HTML and URL content get JavaScript and cookies enabled. ACTION content gets
            // JavaScript but no cookies, and having no url entry it shows the no-content view
            // while onResume launches its action. Any other type throws.
            if (contentType == MediaTypeEnum.HTML) {
                fragment = getFragment(contentType, content, section.getMenuTitle(), true, true);
            }else if (contentType == MediaTypeEnum.URL) {
                fragment = getFragment(contentType, content, section.getMenuTitle(), true, true);
            } else if (contentType == MediaTypeEnum.ACTION) {
                fragment = getFragment(contentType, content, section.getMenuTitle(), true, false);
            } else {
                Log.e(LOG_TAG, "Cas non géré");
                throw new RuntimeException("Cas non géré" + "e : Rubrique généric de type : " + contentType.value());
            }
            // The bundle is amended after creation so the subtitle, item title and section id
            // reach onCreateView and onResume; TITLE already holds the section's menu title.
            fragment.getArguments().putString(SUBTITLE,DataHelper.getTitle(content.getSubtitle()));
            fragment.getArguments().putString(ITEM_TITLE,DataHelper.getTitle(content.getTitle()));
            fragment.getArguments().putLong(SECTION, section.getId());
            return fragment;
        }

        Log.d(LOG_TAG,"Aucun contenu pour ce fragment");
        return null;
    }



    public static GenericSectionFragment getFragment(
            final MediaTypeEnum contentType,
            final CommonSwContent content,
            final String title,
            final boolean javascriptEnabled, final boolean cookieEnabled) {

        Bundle bundle = new Bundle();
        // The content url goes under HTML or URL depending on the type passed in; for any other
        // type it is not stored.
        if (content.getContent()!=null && content.getContent().getUrl()!=null) {
            if (contentType == MediaTypeEnum.HTML) {
                bundle.putString(HTML, content.getContent().getUrl());
            } else if (contentType == MediaTypeEnum.URL) {
                bundle.putString(URL, content.getContent().getUrl());
            }
        }
        bundle.putBoolean(JAVASCRIPT_ENABLED, javascriptEnabled);
        bundle.putString(TITLE, title);
        bundle.putBoolean(COOKIE_ENABLED, cookieEnabled);
        // The header url becomes the top image whatever the header's type is.
        if (content.getHeader() != null && content.getHeader().getUrl() != null) {
            bundle.putString(TOP_IMAGE_URL, content.getHeader().getUrl());
        }

        GenericSectionFragment fragment = new GenericSectionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }



    /* CONSTRUCTOR */
    public GenericSectionFragment() {
        super();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_generic_section, container, false);

        mIvGenericTop = (MAImageView) view.findViewById(R.id.ivGenericTop);
        mTvSubtitle = (MATextView)view.findViewById(R.id.subTitle);

        mTvTitle = (MATextView) view.findViewById(R.id.title);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        scrollView.setFillViewport(false);

        mWebview = (GalnovioWebView) view.findViewById(R.id.webView);
        mLoadingView = view.findViewById(R.id.loadingLayout);
        noContent = view.findViewById(R.id.no_content);
        spinner = (ProgressBar) view.findViewById(R.id.spinner);
        reloadTest= false;

        String subtitle = getArguments().getString(SUBTITLE,null);
        String item_title = getArguments().getString(ITEM_TITLE,null);

        String topImageUrl = getArguments().getString(TOP_IMAGE_URL,null);
        url = getArguments().getString(URL,null);
        html = getArguments().getString(HTML,null);

        // the webview fills the layout only when there is no title, no subtitle and no top image
        boolean fillWebViewLayout = false;


        // A missing title turns fill mode on, and a present subtitle or top image then turns it
        // off again, so these checks depend on running in this order.
        if (item_title != null && item_title.length()>0) {
            mTvTitle.setText(item_title);
        }else{
            mTvTitle.setVisibility(View.GONE);
            fillWebViewLayout = true;
        }
        if (subtitle != null && subtitle.length()!=0 ) {
            mTvSubtitle.setText(subtitle);
            fillWebViewLayout = false;
         }else{
            mTvSubtitle.setVisibility(View.GONE);
        }
        if (topImageUrl != null && topImageUrl.length()!=0 ) {


            // When the image is delivered, a resultFrom of 1 is only logged; any other value
            // scrolls the scroll view back to the top.
            ImageProvider.setImage(mIvGenericTop, topImageUrl, null, new ImageProvider.IImageProvided() {
                @Override
                public void onImageProvided(int resultFrom, Drawable result, int w, int h) {
                    if (resultFrom == 1) {
                        Log.d(false, LOG_TAG, "image generic : " + resultFrom);
                    }else{
                            scrollView.scrollTo( 0, 0);

                    }
                }
            });
            // The scroll to the top also happens right away, before the image callback fires.
            scrollView.scrollTo( 0, 0);
            fillWebViewLayout = false;

        } else {
            mIvGenericTop.setVisibility(View.GONE);
        }
        if (fillWebViewLayout) {
            // Setting the web view height to MATCH_PARENT lets it take the full height when
            // nothing is shown above it.
            ViewGroup.LayoutParams viewGroupLayoutParams = mWebview.getLayoutParams();
            if (viewGroupLayoutParams != null) {
                viewGroupLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mWebview.setLayoutParams(viewGroupLayoutParams);
            }
        }


        if(url != null){
            url = url.trim();
            url = manageUrl(url);
        }


        if(url!=null && !url.trim().equals("")){
            Log.d(false, LOG_TAG, "WebView - chargement url : " + url);
        }else if(html!=null && !html.trim().equals("")){
            Log.d(false, LOG_TAG, "WebView - chargement html html  : " + html);
        }else{
            Log.e(false, LOG_TAG, "Can't load webfragment...");
        }


        // A page is loaded only when url or html is non-blank. Otherwise the web view, loading
        // layout and spinner are hidden and the no-content view is shown.
        if((url!=null && !url.trim().equals("")) || (html!=null && !html.trim().equals(""))){

            // The fade-out animation has to be loaded before loadUrl, because the load-finished
            // listener set there plays it on the loading layout.
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);


            String title = getArguments().getString(TITLE);
            javascriptEnabled= getArguments().getBoolean(JAVASCRIPT_ENABLED);
            // When their keys are missing, cookies default to on and JavaScript to off.
            cookieEnabled= getArguments().getBoolean(COOKIE_ENABLED,true);


            // The screen is recorded as SCR_GENERIC_WEB, with the section's menu title passed as
            // NameGeneric.
            HashMap<String, String> params = new HashMap<>();
            params.put("NameGeneric", title);
            AnalyticsUtils.recordActivity(GenericSectionFragment.this, "SCR_GENERIC_WEB", params);

            loadUrl();

        }else{
            // afficher un nobogo no_content
            mWebview.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }

        // sectionId and bus are set only here, so onResume, onPause and reloadFragment rely on
        // onCreateView having run first.
        sectionId = getArguments().getLong(SECTION);

        bus = EventBus.getDefault();

        return view;
    }

    private static String manageUrl(String url){
        String outUrl = url;

        if(url!=null && !url.trim().equals("")) {
            if( !url.toLowerCase().startsWith("http")){
                outUrl = "http://"+url;
            }
        }
        return outUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);

        // The section is read again by id, and a missing section or content list skips the action
        // check.
        Section section  = DataProvider.getInstance().getSection(sectionId);
        if (section == null || section.getContents() == null) {
                return;
        }

        CommonSwContent content = section.getContents().first();
        MediaTypeEnum contentType = MediaTypeEnum.HTML;
        if (content != null && content.getContent() != null) {
            contentType = content.getContent().getType();
        }

        // For ACTION content only the first action is started, and actionStarted limits that to
        // once per fragment instance. An empty action list is only logged.
        if (contentType == MediaTypeEnum.ACTION && !actionStarted) {

            RealmList<ActionGamo> actions = content.getActions();
            if(actions != null && actions.size()>0) {
                long appId = DataProvider.getInstance().getAppId();
                actionStarted = true;
                GenericActionManager.getInstance().startAction(this.getContext(), appId, actions.first().getAction());
            } else {
                Log.e(LOG_TAG,"Aucune action générique de défini");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here means update events are delivered only
        // while the fragment is resumed.
        bus.unregister(this);
    }


    /**
     * The event bus calls this for each UpdateStructureMessage posted while the fragment is
     * registered.
     */
    public void onEvent(UpdateStructureMessage message){
        reloadFragment();
    }


    private void reloadFragment(){
        // The host must be a GalnovioCentralActivity. It is asked to show the section re-read by
        // id, so the new data is displayed.
        GalnovioCentralActivity activity = (GalnovioCentralActivity) getActivity();
        Section section = DataProvider.getInstance().getSection(sectionId);
        activity.showSection(section);
    }

    /**
     * Charge une url dans la webview
     */
    private void loadUrl(){


        // Outside viewer mode, the spinner is tinted with the activity-indicator colour from the
        // style, which is normalised before parsing and applied with MULTIPLY.
        if(!((GalnovioApp) getActivity().getApplication()).isViewer()) {
            int color = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_ACTIVITY_INDICATOR).getColor()));
            spinner.getIndeterminateDrawable().setColorFilter(color,
                    PorterDuff.Mode.MULTIPLY);
        }

        // The loading layout stays up until the page reports it has finished; then it fades out,
        // is hidden, and the page scrolls to the top. A load error replaces the web view with the
        // no-content view.
        mLoadingView.setVisibility(View.VISIBLE);
        mWebview.enableCookie(cookieEnabled);
        mWebview.enableJavascript(javascriptEnabled);
        mWebview.setWvListener(new GalnovioWebView.WebViewListener() {
            @Override
            public void onLoadFinished() {
                mLoadingView.startAnimation(animation);
                mLoadingView.setVisibility(View.GONE);
                scrollView.scrollTo( 0, 0);

            }

            @Override
            public void onLoadError() {
                mWebview.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartActivityWanted(Intent intent) {
                if(intent!=null){
                    startActivity(intent);
                }
            }

            @Override
            public void onStartActivityForResultWanted(Intent intent, int requestCode) {
                Log.e(LOG_TAG, "need to launch an activity from webview : "+intent);
            }
        });

        // The interface is added before the load so the page can reach it under the name Android.
        jsInterface = new JSInterface(mWebview,this);
        mWebview.addJavascriptInterface(jsInterface,"Android");

        // A non-blank url takes precedence; html is loaded only when the url is blank or null.
        if (url != null && !url.trim().equals("")) {
            Log.d(false, LOG_TAG, "load an url : " + url);
            mWebview.loadGalnovioUrl(url);
        }else if (html != null) {
            mWebview.loadGalnovioHTML(html);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results reach the JavaScript interface before the default handling runs.
        jsInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
