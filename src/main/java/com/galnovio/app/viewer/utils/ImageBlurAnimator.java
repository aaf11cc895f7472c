/*
 * Animates a background change while a pager scrolls, using two stacked ImageViews: incoming shows
 * the target page's blurred background and outgoing holds the previous picture. Calls must come in
 * order: start() snapshots the current drawable into outgoing and loads the target into incoming.
 * Then forward() or backwards() run on each scroll step to slide both views by up to a tenth of
 * the width and fade incoming. Finally end() settles on the page actually reached. The start, end
 * and positionFactor fields carry the scroll span between these calls.
 */
package com.galnovio.app.viewer.utils;

import android.view.View;
import android.widget.ImageView;

import com.galnovio.app.adapter.ListAppViewPagerAdapter;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.viewer.ApplicationPreviewResponse;

class ImageBlurAnimator {


    /**
     * Largest parallax shift, as a fraction of the view width.
     */
    private static final float FACTOR = 0.1f;
    private final boolean fromViewer;

    private float positionFactor;
    private int start;
    private int end;
    private int actualStart;
    private final ListAppViewPagerAdapter pagerAdapter;
    private final ImageView incomingIM;
    private final ImageView outgoingIM;

    public ImageBlurAnimator(ListAppViewPagerAdapter pagerAdapter, ImageView incomingIM, ImageView outgoingIM, boolean fromViewer) {
        this.pagerAdapter = pagerAdapter;
        this.incomingIM = incomingIM;
        this.outgoingIM = outgoingIM;
        this.fromViewer = fromViewer;
    }

    public void start(int actualPosition, int nextPosition) {
        actualStart = actualPosition;
        start = Math.min(actualPosition, nextPosition);
        end = Math.max(actualPosition, nextPosition);

        String imgPath = pagerAdapter.getImageBg(nextPosition);
        final ApplicationPreviewResponse actualApp = pagerAdapter.getData(nextPosition);
        // Spreads progress evenly over the pages crossed: going from page 2 to page 5 gives 1/3
        // per page. Equal positions give a zero span, and float division then yields Infinity
        // instead of throwing.
        positionFactor = 1f / (end - start);

        // Outgoing takes over the currently shown picture at full opacity, so incoming can be
        // reloaded underneath without a visible jump.
        outgoingIM.setImageDrawable(incomingIM.getDrawable());
        outgoingIM.setTranslationX(0);
        outgoingIM.setVisibility(View.VISIBLE);
        outgoingIM.setAlpha(1);

        if (actualApp != null) {
            ImageProvider.setBlurImage(incomingIM, imgPath, actualApp.getAppId(), actualApp.getSecret(), fromViewer);
        }
    }

    public void end(int position) {
        String imgPath = pagerAdapter.getImageBg(position);
        final ApplicationPreviewResponse actualApp = pagerAdapter.getData(position);
        incomingIM.setTranslationX(0);
        // If the scroll lands back on the starting page, or there is no data for the target,
        // incoming is given back the old drawable held by outgoing.
        if (position != actualStart && actualApp != null) {
            ImageProvider.setBlurImage(incomingIM, imgPath, actualApp.getAppId(), actualApp.getSecret(), fromViewer);
            outgoingIM.setVisibility(View.GONE);
            incomingIM.setAlpha(1);
        } else {
            incomingIM.setImageDrawable(outgoingIM.getDrawable());
        }
    }

    public void forward(int position, float positionOffset) {
        float offset = getOffset(position, positionOffset);
        int width = incomingIM.getWidth();
        // Example with width 1000 and offset 0.5: outgoing shifts -50 px, incoming sits at +50 px
        // and is half opaque.
        outgoingIM.setTranslationX(-offset * FACTOR * width);
        incomingIM.setTranslationX((1 - offset) * FACTOR * width);
        incomingIM.setAlpha(offset);

    }

    public void backwards(int position, float positionOffset) {
        float offset = getOffset(position, positionOffset);
        int width = incomingIM.getWidth();
        // This mirrors forward(): outgoing starts shifted right and incoming moves left, fading
        // out as the offset grows.
        outgoingIM.setTranslationX((1 - offset) * FACTOR * width);
        incomingIM.setTranslationX( - offset * FACTOR * width);
        incomingIM.setAlpha(1 - offset);
    }

    /**
     * Converts pager position plus fractional offset into overall progress across the span. With
     * start 2 and factor 1/3, position 3 with offset 0.5 gives (1 + 0.5) / 3 = 0.5.
     */
    private float getOffset(int position, float positionOffset) {
        return Math.abs((position - start) * positionFactor + positionOffset * positionFactor);
    }

    /**
     * The range is half-open: start counts as inside and end does not.
     */
    public boolean isWithin(int position) {
        return position >= start && position < end;
    }
}
