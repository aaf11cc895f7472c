/*
 * Shows one multiple-choice section: a header image, a title, a subtitle, up to two actions and
 * optional HTML content in a web view. getFragment stores the section id in the arguments, and
 * onCreateView binds the views, reads that id, calls loadItem and registers on the default
 * EventBus. loadItem fetches section data through DataProvider and passes the section's first
 * content to updateData, which sets every view's visibility on the UI thread. Actions appear
 * either as plain buttons or as shaped quick-launch tiles, depending on whether the section has a
 * shape type. Matching bus events re-run loadItem, and button clicks hand the tagged action string
 * to GenericActionManager.
 */
package com.galnovio.app.fragment.multiplechoice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.utils.QuickLaunchUtils;
import com.galnovio.app.view.GalnovioWebView;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.view.MAButton;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.genericui.view.MAShapeImageView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.EnumShapeIcon;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

public class MultipleChoiceFragment extends BaseFragment {
    private static final String LOG_TAG = "MultipleChoiceFragment";

    /**
     * Read from the arguments in onCreateView, falling back to -1 when the key is absent; it
     * selects the section to fetch and filters incoming UpdateSectionMessage events.
     */
    private long mSectionId;
    /**
     * Assigned in onCreateView and then used by onPause and onResume to unregister and re-register
     * this fragment.
     */
    private EventBus bus;

    private MAImageView ivGenericTop;
    private MATextView title;
    private MATextView subTitle;
    private MAButton btFirstAction;
    private MAButton btSecondAction;
    private View sepBt;
    private GalnovioWebView mWebview;

    /**
     * flCase1, shapeBt1 and shapeTv1 form the shaped alternative to btFirstAction; when at least
     * one action exists, updateData shows either the button or this tile, never both.
     */
    private View flCase1;
    private MAShapeImageView shapeBt1;
    private MATextView shapeTv1;
    private View flCase2;
    private MAShapeImageView shapeBt2;
    private MATextView shapeTv2;

    public MultipleChoiceFragment() {
        super();
    }

    /**
     * The "PARAM_ID_SECTION" key must match the key onCreateView reads, otherwise the fragment
     * falls back to section id -1.
     */
    public static MultipleChoiceFragment getFragment(long idSection) {
        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_ID_SECTION", idSection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multiple_choice, container, false);
        // This must run before loadItem below, because the request and its callback both read
        // mSectionId.
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1);
        ivGenericTop = (MAImageView) v.findViewById(R.id.ivGenericTop);
        title = (MATextView) v.findViewById(R.id.title);
        subTitle = (MATextView) v.findViewById(R.id.subTitle);
        btFirstAction = (MAButton) v.findViewById(R.id.btFirstAction);
        btSecondAction = (MAButton) v.findViewById(R.id.btSecondAction);
        sepBt = v.findViewById(R.id.sepBt);
        mWebview = (GalnovioWebView) v.findViewById(R.id.webView);
        flCase1 = v.findViewById(R.id.flCase1);
        shapeBt1 = (MAShapeImageView) v.findViewById(R.id.shapeBt1);
        shapeTv1 = (MATextView) v.findViewById(R.id.shapeTv1);
        flCase2 = v.findViewById(R.id.flCase2);
        shapeBt2 = (MAShapeImageView) v.findViewById(R.id.shapeBt2);
        shapeTv2 = (MATextView) v.findViewById(R.id.shapeTv2);
        loadItem(false);
        bus = EventBus.getDefault();
        // Registration happens here and in onResume, and unregistration in onPause. Bus events
        // therefore reach this fragment from creating the view until the next pause, and again after each resume.
        bus.register(this);
        AnalyticsUtils.recordActivity(this, "SCR_LIVE_LIST", null);
        return v;
    }


    /**
     * The delivered ApplicationResponse is not used; on success the callback reloads the section
     * from DataHelper as a MULTIPLE_CHOICE section and displays only its first content item.
     */
    private void loadItem(boolean refreshData) {

        DataProvider.getInstance().getData(LOG_TAG + "-loadItem", DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.DepotType.FIRST_ONLY, true, new DataProvider.DataCallback<ApplicationResponse>() {
            @Override
            public void data_provided(DataDescrEnum depotType, int idSection, ApplicationResponse object) {
                // A null section or an empty contents list skips updateData entirely, so the views
                // keep whatever an earlier load displayed.
                Section sect = DataHelper.getSection(SectionTypeEnum.MULTIPLE_CHOICE, mSectionId);
                if (sect != null) {
                    RealmList<CommonSwContent> contents = sect.getContents();
                    // With three contents only index 0 is shown; with zero contents nothing is
                    // updated.
                    if (contents != null && contents.size() > 0) {
                        updateData(contents.get(0));
                    }
                }
            }

            @Override
            public void data_error(DataDescrEnum dataDescrEnum, int idSection, String message) {
                // A failed request is only logged and leaves the current display unchanged.
                Log.e(LOG_TAG, "loadItem data_error mess=" + message);
            }
        });
    }

    /**
     * The view changes run inside a Runnable passed to runOnUiThread, since the data callback that
     * calls this method may not be on the UI thread.
     */
    private void updateData(final CommonSwContent content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    // Root content
                    ivGenericTop.setVisibility(View.VISIBLE);
                    if (content.getHeader() == null || content.getHeader().getUrl() == null) {
                        ivGenericTop.setVisibility(View.GONE);
                    } else
                        ImageProvider.setImage(ivGenericTop, content.getHeader());

                    if (TextUtils.isNotEmpty(content.getTitle())) {
                        title.setText(content.getTitle());
                        title.setVisibility(View.VISIBLE);
                    } else
                        title.setVisibility(View.GONE);
                    if (TextUtils.isNotEmpty(content.getSubtitle())) {
                        subTitle.setText(content.getSubtitle());
                        subTitle.setVisibility(View.VISIBLE);
                    } else
                        subTitle.setVisibility(View.GONE);

                    // The shape comes from DataProvider's section rather than the one loaded in
                    // loadItem; a non-empty typeShape switches both actions to shaped tiles, while
                    // a null section or an empty typeShape keeps plain buttons.
                    final Section section = DataProvider.getInstance().getSection(mSectionId);
                    EnumShapeIcon shapeSection = null;
                    if (section != null) {
                        String typeShape = section.getTypeShape();
                        if (TextUtils.isNotEmpty(typeShape))
                            shapeSection = EnumShapeIcon.fromValue(typeShape);
                    }

                    // Only the first two actions are shown; a third or later action is ignored.
                    if (content.getActions() != null && content.getActions().size() > 0) {
                        final ActionGamo item1 = content.getActions().get(0);
                        if (shapeSection == null) {
                            btFirstAction.setVisibility(View.VISIBLE);
                            btFirstAction.setText(item1.getTitle());
                            // The tag carries the action string that the shared launchAction
                            // listener reads on click.
                            btFirstAction.setTag(item1.getAction());
                            btFirstAction.setOnClickListener(launchAction);

                            if (TextUtils.isNotEmpty(item1.getBackgroundColor())) {
                                // The color is normalized before parsing; Color.parseColor throws
                                // IllegalArgumentException for a string it cannot parse.
                                btFirstAction.setBackgroundColor(Color.parseColor(ColorUtils.normalizeColor(item1.getBackgroundColor())));
                            }

                            if (TextUtils.isNotEmpty(item1.getIcon())) {
                                // The icon is fetched asynchronously, and the callback treats an
                                // error code of 0 as success, tinting the drawable with the
                                // COLOR_QL_ICON style color.
                                ImageProvider.drawableFromUrl(btFirstAction.getContext(), item1.getIcon(), new ImageProvider.IDrawableProvided() {
                                    @Override
                                    public void onImageProvided(int error, Drawable drawable, int reqWidth, int reqHeight) {
                                        if (error == 0) {
                                            String colorReplace = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_ICON).getColor();
                                            int iconColorReplacement = Color.parseColor(ColorUtils.normalizeColor(colorReplace));
                                            DrawableCompat.setTint(drawable, iconColorReplacement);

                                            // Bitmap icons are scaled to 70 by 70 pixels. The
                                            // scaled drawable replaces the original only while
                                            // getHost() is non-null, because getResources needs an
                                            // attached fragment, and the tint is applied again
                                            // because the new drawable does not carry it. When
                                            // detached, the unscaled tinted drawable is used.
                                            if (drawable instanceof BitmapDrawable) {
                                                int width, height;
                                                width = height = 70;
                                                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                                                b = Bitmap.createScaledBitmap(b, width, height, true);
                                                if (getHost() != null) {
                                                    drawable = new BitmapDrawable(getResources(), b);
                                                    DrawableCompat.setTint(drawable, iconColorReplacement);
                                                }
                                            }

                                            // The icon goes in the top slot, above the button
                                            // text, at its intrinsic size.
                                            btFirstAction.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                            btFirstAction.invalidate();
                                        } else
                                            Log.d(LOG_TAG, "Erreur téléchargement icon error=" + error);
                                    }
                                });
                            }

                            // The shaped tile is hidden so that a tile from an earlier shaped load
                            // does not remain next to the plain button.
                            flCase1.setVisibility(View.GONE);
                        } else {
                            btFirstAction.setVisibility(View.GONE);
                            flCase1.setVisibility(View.VISIBLE);
                            // Wraps the action in an ItemQuickLaunch so QuickLaunchUtils can draw
                            // it with the section's shape into shapeBt1 and shapeTv1.
                            ItemQuickLaunch item = new ItemQuickLaunch();
                            item.setAction(item1);
                            item.setIcon(item1.getIcon());
                            item.setBackgroundColor(item1.getBackgroundColor());
                            QuickLaunchUtils.setData(getContext(), section, shapeBt1, shapeTv1, item, false, null);
                        }

                        // Only reached when at least one action exists; size above 1 means a
                        // second action is present.
                        if (content.getActions() != null && content.getActions().size() > 1) {
                            final ActionGamo item2 = content.getActions().get(1);
                            if (shapeSection == null) {
                                // The separator is shown only between two plain buttons, never in
                                // shaped mode.
                                sepBt.setVisibility(View.VISIBLE);
                                btSecondAction.setVisibility(View.VISIBLE);
                                btSecondAction.setText(item2.getTitle());
                                btSecondAction.setTag(item2.getAction());
                                btSecondAction.setOnClickListener(launchAction);

                                if (TextUtils.isNotEmpty(item2.getBackgroundColor())) {
                                    btSecondAction.setBackgroundColor(Color.parseColor(ColorUtils.normalizeColor(item2.getBackgroundColor())));
                                }

                                if (TextUtils.isNotEmpty(item2.getIcon())) {
                                    ImageProvider.drawableFromUrl(btSecondAction.getContext(), item2.getIcon(), new ImageProvider.IDrawableProvided() {
                                        @Override
                                        public void onImageProvided(int error, Drawable drawable, int reqWidth, int reqHeight) {
                                            if (error == 0) {
                                                String colorReplace = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_ICON).getColor();
                                                int iconColorReplacement = Color.parseColor(ColorUtils.normalizeColor(colorReplace));
                                                DrawableCompat.setTint(drawable, iconColorReplacement);

                                                if (drawable instanceof BitmapDrawable) {
                                                    int width, height;
                                                    width = height = 70;
                                                    Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                                                    b = Bitmap.createScaledBitmap(b, width, height, true);
                                                    if (getHost() != null) {
                                                        drawable = new BitmapDrawable(getResources(), b);
                                                        DrawableCompat.setTint(drawable, iconColorReplacement);
                                                    }
                                                }

                                                btSecondAction.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                                btSecondAction.invalidate();
                                            } else
                                                Log.d(LOG_TAG, "Erreur téléchargement icon error=" + error);
                                        }
                                    });
                                }

                                // Hides the second shaped tile, for the same reason as the first
                                // tile above.
                                flCase2.setVisibility(View.GONE);
                            } else {
                                btSecondAction.setVisibility(View.GONE);
                                flCase2.setVisibility(View.VISIBLE);
                                // Same conversion as for the first action, drawing the tile into
                                // shapeBt2 and shapeTv2.
                                ItemQuickLaunch item = new ItemQuickLaunch();
                                item.setAction(item2);
                                item.setIcon(item2.getIcon());
                                item.setBackgroundColor(item2.getBackgroundColor());
                                QuickLaunchUtils.setData(getContext(), section, shapeBt2, shapeTv2, item, false, null);
                            }
                        } else {
                            // With exactly one action, the second button, the separator and the
                            // second tile are all hidden.
                            btSecondAction.setVisibility(View.GONE);
                            sepBt.setVisibility(View.GONE);
                            flCase2.setVisibility(View.GONE);
                        }
                    } else {
                        // With no actions, both buttons and both tiles are hidden, while sepBt
                        // keeps its previous visibility.
                        btFirstAction.setVisibility(View.GONE);
                        btSecondAction.setVisibility(View.GONE);
                        flCase1.setVisibility(View.GONE);
                        flCase2.setVisibility(View.GONE);
                    }

                    // Only HTML media is loaded into the web view; a null content, a null type or
                    // any other type makes it INVISIBLE, so it keeps its layout space.
                    if (content.getContent() != null && content.getContent().getType() != null && content.getContent().getType() == MediaTypeEnum.HTML) {
                        mWebview.enableCookie(true);
                        // Cookies are enabled and JavaScript is disabled for this content.
                        mWebview.enableJavascript(false);
                        mWebview.setWvListener(new GalnovioWebView.WebViewListener() {
                            @Override
                            public void onLoadFinished() {
                            }

                            @Override
                            public void onLoadError() {
                                // A load error removes the web view with GONE, unlike the
                                // INVISIBLE used when there is no HTML content.
                                mWebview.setVisibility(View.GONE);
                            }

                            @Override
                            public void onStartActivityWanted(Intent intent) {
                                // Intents coming from the web view are started directly from this
                                // fragment, and null intents are ignored.
                                if (intent != null)
                                    startActivity(intent);
                            }

                            @Override
                            public void onStartActivityForResultWanted(Intent intent, int requestCode) {
                                // Requests for an activity result are only logged, and no activity
                                // is started.
                                Log.e(LOG_TAG, "need to launch an activity from webview : " + intent);
                            }

                        });
                        mWebview.loadGalnovioHTML(content.getContent().getUrl());
                        mWebview.setVisibility(View.VISIBLE);
                    } else
                        mWebview.setVisibility(View.INVISIBLE);
                } else
                {
                    // With null content, the header, texts, buttons and web view become INVISIBLE,
                    // while flCase1, flCase2 and sepBt keep their previous visibility.
                    Log.e(LOG_TAG, "Aucun contenu");
                    ivGenericTop.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.INVISIBLE);
                    subTitle.setVisibility(View.INVISIBLE);
                    btFirstAction.setVisibility(View.INVISIBLE);
                    btSecondAction.setVisibility(View.INVISIBLE);
                    mWebview.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    /**
     * EventBus delivers to this method by its onEvent name and parameter type. It reloads when the
     * message is for SECTIONS with this section's id, or for ALL; for example, SECTIONS with
     * idSection 12 is ignored when mSectionId is 7.
     */
    public void onEvent(UpdateSectionMessage msg) {
        if ((msg.typeData == DataDescrEnum.SECTIONS && msg.idSection == mSectionId) || msg.typeData == DataDescrEnum.ALL) {
            loadItem(false);
        }
    }

    /**
     * Every structure update triggers a reload, whatever section it concerns.
     */
    public void onEvent(UpdateStructureMessage msg) {
        loadItem(false);
    }

    /**
     * Shared by both plain buttons; a null or non-String tag makes the click do nothing, and
     * otherwise the action starts with the current app id from DataProvider.
     */
    private View.OnClickListener launchAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if (obj != null && obj instanceof String) {
                Log.d(LOG_TAG, "Launch action from multiplechoice");
                String action = (String) obj;
                long idApp = DataProvider.getInstance().getAppId();
                GenericActionManager.getInstance().startAction(getContext(), idApp, action);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops bus events from triggering reloads while the fragment is
        // not in the foreground.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the registration in onCreateView, so this check prevents
        // registering twice, which greenrobot EventBus rejects with an exception.
        if (!bus.isRegistered(this))
            bus.register(this);
    }

    @Override
    public boolean isSectionFragment() {
        return true;
    }
}
