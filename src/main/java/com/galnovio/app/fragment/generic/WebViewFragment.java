package com.galnovio.app.fragment.generic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.app.app.GalnovioApp;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.view.GalnovioWebView;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;

import java.util.HashMap;

public class WebViewFragment extends BaseFragment {

	private static final String LOG_TAG = "WebViewFragment";
	
	protected static final String URL = "url";
	protected static final String HTML = "html";
	protected static final String TITLE = "title";
	protected static final String JAVASCRIPT_ENABLED = "JavascriptEnabled";
	protected static final String COOKIE_ENABLED = "cookieEnabled";

	private GalnovioWebView mWebview;
	private String url;
	private String html;
	private String title;
	private boolean javascriptEnabled;
	private View mLoadingView;
	private ProgressBar spinner;
	private Animation animation;
	private View noContent;
	private int mBgColor;
	private boolean cookieEnabled;
	private JSInterface jsInterface;

	/**
	 * Retourne une vue webview et charge le html passe en parametre. Desactive le javascript sur la webview.
     */
	public static WebViewFragment getFragment(String html, String title) {
		return getFragment(html, null, title, false, false);
	}

	/**
	 * Retourne une vue webview et charge l'url passe en parametre. Active ou non le javascript sur la webview.
	 */
	public static WebViewFragment getFragment(String url, String title, boolean javascriptEnabled) {
		return getFragment(url, title, javascriptEnabled, false);
	}

	/**
	 * Retourne une vue webview et charge l'url passe en parametre. Active ou non le javascript et les cookies sur la webview.
	 */
	public static WebViewFragment getFragment(String url, String title, boolean javascriptEnabled, boolean cookieEnabled) {
		return getFragment(null, url, title, javascriptEnabled, cookieEnabled);
	}

	/**
	 * Retourne une vue webview et charge l'url ou html passe en parametre. Active ou non le javascript et les cookies sur la webview.
	 */
	public static WebViewFragment getFragment(String html, String url, String title, boolean javascriptEnabled, boolean cookieEnabled) {
		Bundle bundle = new Bundle();
		bundle.putString(URL, GalnovioWebView.manageUrl(url));
		bundle.putString(HTML, html);
		bundle.putBoolean(JAVASCRIPT_ENABLED, javascriptEnabled);
		bundle.putString(TITLE, title);
		if(cookieEnabled){
			bundle.putBoolean(COOKIE_ENABLED, false);
		} else {
			bundle.putBoolean(COOKIE_ENABLED, true);
		}
		WebViewFragment f = new WebViewFragment();
		f.setArguments(bundle);
		return f;
	}

	/**
	 * Retourne une vue webview et charge l'url passe en parametre. Active ou non le javascript sur la webview.
	 */
	public static WebViewFragment getFragment(SimpleSwContent wsContent, String title, boolean javascriptEnabled) {
		return getFragment(wsContent.getUrl(), title, javascriptEnabled, false);
	}

	/**
	 * Retourne une vue webview et charge l'url passe en parametre. Active ou non le javascript et les cookies sur la webview.
	 */
	public static WebViewFragment getFragment(SimpleSwContent wsContent, String title, boolean javascriptEnabled, boolean cookieEnabled) {
		return getFragment(wsContent.getUrl(), title, javascriptEnabled, cookieEnabled);
	}

	/**
	 * Retourne une vue webview et charge l'url de la section passé en parametre. Active le javascript sur la webview.
	 */
	public static WebViewFragment getFragment(Section section) {
		return getFragment(((CommonSwContent) section.getContents().first()).getContent().getUrl(),
				section.getMenuTitle(), true);
	}

	/**
	 * Retourne une vue webview et charge l'url ou html du contenu passé en parametre. Active le javascript sur la webview.
     * Si HTML desactivation des cookies.
     */
	public static WebViewFragment getFragment(CommonSwContent contentDetails) {

        if (contentDetails != null){
            MediaTypeEnum type = contentDetails.getContent().getType();
            String url = contentDetails.getContent().getUrl();
            Log.d(false, LOG_TAG, "getFragment type ="+type);
            Log.d(false, LOG_TAG, "getFragment url ="+url);

            if(type == MediaTypeEnum.HTML) {
                return getFragment(url, "", DataHelper.getTitle(contentDetails.getTitle()), true, true);
            } else if (type == MediaTypeEnum.URL) {
                return getFragment(url, DataHelper.getTitle(contentDetails.getTitle()), true);
            }
			else {
				Log.e(LOG_TAG, "Unknow type for this content...");
				return getFragment(url, DataHelper.getTitle(contentDetails.getTitle()), true);
            }
            
        }
        else {
        	return null;
        }
	}

	/**
	 * Retourne une vue webview et charge l'url passe en parametre. Active ou non le javascript sur la webview.
	 */
	public static WebViewFragment getFragment(Bundle bundle) {

		WebViewFragment f = new WebViewFragment();
		bundle.putBoolean(COOKIE_ENABLED, true);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public boolean isSectionFragment() {
		return false;
	}

	/**
	 * Retourne un bundle aum le WebViewFragment recevra en parametre
	 * @param url
	 * @param javascriptEnabled
     * @return
     */
	public static Bundle getBundle(String url, boolean javascriptEnabled) {
		Bundle bundle = new Bundle();
		bundle.putString(URL, GalnovioWebView.manageUrl(url));
		bundle.putBoolean(JAVASCRIPT_ENABLED, javascriptEnabled);
		return bundle;
	}

	/**
	 * Retourne un bundle aum le WebViewFragment recevra en parametre
	 * @param url
	 * @param javascriptEnabled
	 * @param cookieEnabled
	 * @return
	 */
	public static Bundle getBundle(String url, boolean javascriptEnabled, boolean cookieEnabled) {
		Bundle bundle = new Bundle();
		bundle.putString(URL, GalnovioWebView.manageUrl(url));
		bundle.putBoolean(JAVASCRIPT_ENABLED, javascriptEnabled);
		bundle.putBoolean(COOKIE_ENABLED, !cookieEnabled);
		return bundle;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, null);
		mWebview = (GalnovioWebView) view.findViewById(R.id.webView);
		mLoadingView = view.findViewById(R.id.loadingLayout);
		noContent = view.findViewById(R.id.no_content);
		spinner = (ProgressBar) view.findViewById(R.id.spinner);

        if(DataProvider.getInstance().getAppId() == -1){
            ((RelativeLayout)view.findViewById(R.id.rlBackTabs)).setBackgroundColor(Color.WHITE);
            mLoadingView.setBackgroundColor(Color.WHITE);
        }
		url = getArguments().getString(URL, null);
		html = getArguments().getString(HTML, null);
		if(url != null) {
			url = url.trim();
			url = GalnovioWebView.manageUrl(url);
		}

		if (TextUtils.isNotEmpty(url)){
			Log.d(false, LOG_TAG, "WebView - chargement url : " + url);
		}
		else if(TextUtils.isNotEmpty(html)){
			Log.d(false, LOG_TAG, "WebView - chargement html : " + html);
		}
		else {
			Log.e(LOG_TAG, "Can't load webfragment...");
		}
		
        if(TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            mWebview.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            title = getArguments().getString(TITLE);
            javascriptEnabled = getArguments().getBoolean(JAVASCRIPT_ENABLED);
            cookieEnabled = getArguments().getBoolean(COOKIE_ENABLED, false);

            HashMap<String, String> attrs = new HashMap<>();
            attrs.put("NameGeneric", title);

            // ajout tracking
            AnalyticsUtils.recordActivity(this,"SCR_GENERIC_WEB", attrs);
            loadUrl();
        }

		return view;
	}

	private void loadUrl() {
        if (!((GalnovioApp) getActivity().getApplication()).isViewer()) {
            String str = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_ACTIVITY_INDICATOR).getColor());
            int color = Color.parseColor(str);
            spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }

        mLoadingView.setVisibility(View.VISIBLE);
        
        mWebview.enableCookie(cookieEnabled);
        mWebview.enableJavascript(javascriptEnabled);
        mWebview.setWvListener(new GalnovioWebView.WebViewListener() {
            
            @Override
            public void onLoadFinished() {
                mLoadingView.startAnimation(animation);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadError() {
                mWebview.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }

			@Override
			public void onStartActivityWanted(Intent intent) {
				// On a besoin de lancer une nouvelle activite pour le webview
				if (intent != null){
					startActivity(intent);
				}
			}

			@Override
			public void onStartActivityForResultWanted(Intent intent, int requestCode) {
				Log.e(LOG_TAG, "need to launch an activity from webview : "+intent);
			}
		});

		jsInterface = new JSInterface(mWebview,this);
		mWebview.addJavascriptInterface(jsInterface,"Android");

		// Chargement url ou html
        if (TextUtils.isNotEmpty(url)){
			Log.d(false, LOG_TAG, "load an url : "+ url);
            mWebview.loadGalnovioUrl(url);
        }
        else if(TextUtils.isNotEmpty(html)){
			Log.d(false, LOG_TAG, "load an html : "+ html);
            mWebview.loadGalnovioHTML(html);
        }

        if(mBgColor != 0) {
            mWebview.setBackgroundColor(mBgColor);
        }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		jsInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void changeBgColor(int parseColor) {
        mBgColor = parseColor;
	}
}
