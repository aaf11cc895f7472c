/*
 * Abstract base for the app's fragments. It gives access to the DataProvider singleton and the
 * host BaseActivity, and registers the fragment with EventManager from onResume to onPause while
 * isEventable is true. It posts work through a Handler, captures a screenshot from a
 * GalnovioCentralActivity host on a background thread, and builds a circular unreveal animator
 * sized to cover the fragment's view.
 */
package com.galnovio.app.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.utils.GAMOFragment;
import com.galnovio.utils.events.EventManager;

import io.codetail.animation.ViewAnimationUtils;

import java.util.Arrays;
import java.util.Collections;

public abstract class BaseFragment extends GAMOFragment implements OnSelectedFragmentListener {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the main thread, and runOnUiThread posts there.
     */
    final Handler mHandler = new Handler();

    protected static final String PARAM_ID_SECTION = "PARAM_ID_SECTION";

    private final static String LOG_TAG = "BaseFragment";

    public DataProvider getDataProvider() {
        return DataProvider.getInstance();
    }

    public BaseActivity getBaseActivity() {
        // Returns null when the fragment is detached or its host is not a BaseActivity, so callers
        // must check the result.
        return (getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null);
    }

    public abstract boolean isSectionFragment();

    public void displayMessage(Context context, int message) {
        new AlertDialog.Builder(context)
                .setMessage(this.getString(message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so the fragment only
        // receives events while resumed.
        if (isEventable()) {
            EventManager.getInstance().registerEvent(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isEventable()) {
            EventManager.getInstance().unregisterEvent(this);
        }
    }

    /**
     * Subclasses override this to return false when they should never be registered with
     * EventManager.
     */
    public boolean isEventable() {
        return true;
    }

    final public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void onFragmentFocus() {
    }

    @Override
    public void onFragmentExit() {
    }

    public boolean isFullScreen() {
        return false;
    }

    private Bitmap bitmap;

    /**
     * Capture runs on a new thread and returns at once; getBitmap keeps returning the previous
     * value, or null, until the thread has stored a result.
     */
    @Override
    public void takeScreenShot() {
        new Thread() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // Only GalnovioCentralActivity can capture; any other host leaves the bitmap
                // unchanged.
                if (activity instanceof GalnovioCentralActivity) {
                    // The field is written from the background thread, not the thread that later
                    // calls getBitmap.
                    final Bitmap bitmapDat = ((GalnovioCentralActivity) activity).takeScreenShot();
                    bitmap = bitmapDat;
                }
            }
        }.start();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * x and y are in the fragment view's own coordinates. The clip circle shrinks from the radius
     * reaching the farthest corner down to zero over 1000 ms, speeding up as it goes. The caller
     * must start the returned animator.
     */
    public android.animation.Animator prepareUnrevealAnimator(float x, float y) {
        final android.animation.Animator circularReveal;
        final View myView = this.getView();
        final int cx = (int) x;
        final int cy = (int) y;

        // get the final radius for the clipping circle
        final int finalRadius = getEnclosingCircleRadius(myView, cx, cy);

        // create the animation (the final radius is zero)
        circularReveal = ViewAnimationUtils.createCircularReveal(this.getView(), cx, cy, finalRadius, 0);
        circularReveal.setInterpolator(new AccelerateInterpolator(2f));
        circularReveal.setDuration(1000);
        return circularReveal;
    }

    /**
     * Shifts the point by the view's left and top into parent coordinates, then takes the distance
     * to each corner, truncated, and returns the largest. Example: a 100x200 view at (0,0) with
     * point (30,40) gives 50, 80, 162 and 174, so the radius is 174.
     */
    private int getEnclosingCircleRadius(View view, int cx, int cy) {
        int cX = cx + view.getLeft();
        int cY = cy + view.getTop();
        int distanceTopLeft = (int) Math.hypot(cX - view.getLeft(), cY - view.getTop());
        int distanceTopRight = (int) Math.hypot(view.getRight() - cX, cY - view.getTop());
        int distanceBottomLeft = (int) Math.hypot(cX - view.getLeft(), view.getBottom() - cY);
        int distanceBottomRight = (int) Math.hypot(view.getRight() - cX, view.getBottom() - cY);
        return Collections.max(Arrays.asList(distanceTopLeft, distanceTopRight, distanceBottomLeft, distanceBottomRight));
    }

}
