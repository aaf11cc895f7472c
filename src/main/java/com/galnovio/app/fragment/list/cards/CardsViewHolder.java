/*
 * Binds one CommonSwContent to a card view holding a header image, title, optional subtitle, a
 * round widget and an embedded web view. Colours come first from the theme styles in DataProvider,
 * then per-item colours override them. The card's content type chooses between HTML, URL or no web
 * view, and sets the heights of the header and the web view. Taps on the card and on the web view
 * both go to manageClick. manageClick either starts the item's first action through
 * GenericActionManager or opens GenericDetailActivity for the section and item ids.
 */
package com.galnovio.app.fragment.list.cards;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.activity.GenericDetailActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.fragment.list.ISearchableAdapter;
import com.galnovio.app.view.GalnovioWebView;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.genericui.Stylizer;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.UIUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;

import io.realm.RealmList;

public class CardsViewHolder extends ISearchableAdapter.CommonGalnovioViewHolder {
    private final static String LOG_TAG = CardsViewHolder.class.getSimpleName();

    /**
     * Passed to the detail screen when a tapped card has no action to run.
     */
    private final long mSectionId;

    private ImageView imHeader;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private FrameLayout fmWidget;

    /**
     * Root view of the card. It gets the card click listener and supplies the context for
     * launching actions and screens.
     */
    private View itemView;

    private ImageView imExpand;
    private GalnovioWebView wvContent;

    CardsViewHolder(View v, long sectionId) {
        super(v);
        mSectionId = sectionId;

        imHeader = v.findViewById(R.id.imHeader);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvSubTitle = v.findViewById(R.id.tvSubTitle);
        fmWidget = v.findViewById(R.id.fmWidget);
        imExpand = v.findViewById(R.id.imExpand);
        wvContent = v.findViewById(R.id.wvContent);

        itemView = v;
    }

    @Override
    public void bindData(final CommonSwContent genericItem) {
        // Invalid items cannot be read, so the card is cleared instead of showing whatever it
        // showed before.
        if (genericItem.isValid()) {

            // Visibility is set on every path because holders are reused, so a card must not keep
            // the header of the item it showed before. The header is shown only for an IMAGE type
            // with a URL.
            if (genericItem.getHeader() != null) {
                Log.d(LOG_TAG, "header type = " + genericItem.getHeader().getType());
                if (genericItem.getHeader().getType() == MediaTypeEnum.IMAGE && (genericItem.getHeader().getUrl() != null)) {
                    ImageProvider.setImage(imHeader, genericItem.getHeader().getUrl());
                    imHeader.setVisibility(View.VISIBLE);
                } else {
                    imHeader.setVisibility(View.GONE);
                }
            } else {
                imHeader.setVisibility(View.GONE);
            }

            final long idItem = genericItem.getId();

            // Current theme Colors
            int headerBackColor = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().
                    getStyle(ElementNameEnum.COLOR_ITEM_BACK).getColor()));
            int bodyBackColor = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().
                    getStyle(ElementNameEnum.COLOR_ITEM_TEXT_BACK).getColor()));
            int headerTextColor = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().
                    getStyle(ElementNameEnum.COLOR_ITEM_TITLE).getColor()));
            // The expand icon follows the title colour, including when the item overrides the
            // title colour below.
            int iconColor = headerTextColor;

            // content colors (overrides current theme colors)
            if (!TextUtils.isEmpty(genericItem.getColor())) {
                // Per-item colours are normalized like the theme colours before parsing.
                headerBackColor = Color.parseColor(ColorUtils.normalizeColor(genericItem.getColor()));
            }

            if (!TextUtils.isEmpty(genericItem.getTitleColor())) {
                headerTextColor = Color.parseColor(ColorUtils.normalizeColor(genericItem.getTitleColor()));
                iconColor = headerTextColor;
            }

            tvTitle.setBackgroundColor(headerBackColor);
            tvTitle.setTextColor(headerTextColor);
            tvTitle.setText(genericItem.getTitle());

            // Subtitle (optional)
            if (!TextUtils.isEmpty(genericItem.getSubtitle())) {
                tvSubTitle.setText(genericItem.getSubtitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
                // A card without a subtitle takes the HTML content background style as its body
                // colour instead. That colour becomes the widget's ring stroke.
                bodyBackColor = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().
                        getStyle(ElementNameEnum.COLOR_CONTENT_HTML_BACK).getColor()));
            }

            // The header colour fills the oval and the body colour outlines it.
            initRoundWidget(fmWidget, headerBackColor, bodyBackColor);

            // Color tint for drawables
            Drawable d = ResourcesCompat.getDrawable(imExpand.getResources(), R.drawable.ic_expand_more_white_24dp, null);
            imExpand.setImageDrawable(Stylizer.getDrawable(d, iconColor));

            // Webview widget (optional)
            if (genericItem.getContent() != null && genericItem.getContent().getType()==MediaTypeEnum.URL) {
                wvContent.enableCookie(false);
            } else {
                wvContent.enableCookie(true);
            }

            wvContent.enableJavascript(true);
            // A load error hides the web view. Requests from the page to start an activity are
            // only logged and never launched.
            wvContent.setWvListener(new GalnovioWebView.WebViewListener() {
                @Override
                public void onLoadError() {
                    wvContent.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFinished() {
                }

                @Override
                public void onStartActivityWanted(Intent intent) {
                    if (intent != null) {
                        Log.e(LOG_TAG, "need to launch an activity : "+intent);
                    }
                }

                @Override
                public void onStartActivityForResultWanted(Intent intent, int requestCode) {
                    Log.e(LOG_TAG, "need to launch an activity from webview : "+intent);
                }
            });

            // Default sizes are a 250 dp web view and a 100 dp header. The content type below may
            // change either of them.
            int height_widget = UIUtils.dpToPx(250, (wvContent.getResources()));
            int height_header_img = UIUtils.dpToPx(100, (imHeader.getResources()));

            // HTML with a URL gives a wrap-content web view. URL content gives a 300 dp web view
            // with no minimum height. Any other type, or no content at all, hides the web view and
            // widget and enlarges the header to 300 dp. In that last case the 250 dp web view
            // height is applied while the view is hidden.
            if(genericItem.getContent() != null) {
                if(genericItem.getContent().getType() == MediaTypeEnum.HTML && !TextUtils.isEmpty(genericItem.getContent().getUrl())) {
                    wvContent.loadGalnovioHTML(genericItem.getContent().getUrl());
                    wvContent.setVisibility(View.VISIBLE);
                    fmWidget.setVisibility(View.VISIBLE);
                    height_widget = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if(genericItem.getContent().getType() == MediaTypeEnum.URL && !TextUtils.isEmpty(genericItem.getContent().getUrl())) {
                    wvContent.loadGalnovioUrl(genericItem.getContent().getUrl());
                    wvContent.setVisibility(View.VISIBLE);
                    wvContent.setMinimumHeight(0);
                    fmWidget.setVisibility(View.VISIBLE);
                    height_widget = UIUtils.dpToPx(300, (wvContent.getResources()));
                } else {
                    wvContent.setVisibility(View.GONE);
                    fmWidget.setVisibility(View.GONE);
                    height_header_img = UIUtils.dpToPx(300, (imHeader.getResources()));
                }
            } else {
                wvContent.setVisibility(View.GONE);
                fmWidget.setVisibility(View.GONE);
                height_header_img = UIUtils.dpToPx(300, (imHeader.getResources()));
            }

            // Both heights are written on every bind, so a reused holder drops the sizes set for
            // its previous item.
            ViewGroup.LayoutParams imgLayoutParam = imHeader.getLayoutParams();
            imgLayoutParam.height = height_header_img;
            imHeader.setLayoutParams(imgLayoutParam);

            ViewGroup.LayoutParams wvLayoutParam = wvContent.getLayoutParams();
            wvLayoutParam.height = height_widget;
            wvContent.setLayoutParams(wvLayoutParam);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageClick(genericItem, idItem);
                }
            });

            // Returning false lets the web view still handle the touch, while a single tap
            // also triggers the card action.
            final GestureDetector tapDetector = new GestureDetector(wvContent.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            manageClick(genericItem, idItem);
                            return false;
                        }
                    });
            wvContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {

                    tapDetector.onTouchEvent(e);
                    return false;
                }
            });

            // The same click target is also set on the web view, next to the touch-based tap
            // detection above.
            wvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageClick(genericItem, idItem);
                }
            });
        } else {
            tvTitle.setText(null);
            tvSubTitle.setVisibility(View.GONE);
            imHeader.setVisibility(View.GONE);
            wvContent.setVisibility(View.GONE);
            fmWidget.setVisibility(View.GONE);
            // Listeners are cleared so that taps on an invalid card start nothing for the item
            // that card held before.
            itemView.setOnClickListener(null);
            wvContent.setOnTouchListener(null);
            wvContent.setOnClickListener(null);
        }
    }

    /**
     * If the item is valid and has at least one action, the first action is started with the app
     * id. If it is valid and its content type is ACTION, the same action check is repeated, and
     * with no actions it only logs. Every other case, including a null or invalid item, opens the
     * detail screen for the holder's section and the given item id.
     */
    private void manageClick(CommonSwContent content, long idItem) {
        if(content!=null && content.isValid() && content.getActions()!=null && content.getActions().size()>0) {
            RealmList<ActionGamo> aActionGamo = content.getActions();
            if (aActionGamo != null && aActionGamo.size() > 0) {
                long appId = DataProvider.getInstance().getAppId();
                GenericActionManager.getInstance().startAction(itemView.getContext(), appId, aActionGamo.first().getAction());
            } else {
                Log.e(LOG_TAG, "Aucune action générique de défini");
            }
        } else if(content!=null && content.isValid() && content.getContent()!= null && content.getContent().getType() == MediaTypeEnum.ACTION) {
            RealmList<ActionGamo> aActionGamo = content.getActions();
            if (aActionGamo != null && aActionGamo.size() > 0) {
                long appId = DataProvider.getInstance().getAppId();
                GenericActionManager.getInstance().startAction(itemView.getContext(), appId, aActionGamo.first().getAction());
            } else {
                Log.e(LOG_TAG, "Aucune action générique de défini");
            }
        } else {
            Intent i = GenericDetailActivity.getIntent(itemView.getContext(), mSectionId, idItem);
            itemView.getContext().startActivity(i);
        }
    }

    /**
     * Replaces the view's background with an oval of fillColor ringed by a 3-pixel stroke of
     * strokeColor. A new drawable is created on each call.
     */
    private static void initRoundWidget(final View badge, int fillColor, int strokeColor) {
        int stroke = 3;

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);

        shape.setColor(fillColor);
        shape.setStroke(stroke, strokeColor);
        badge.setBackground(shape);
    }

}
