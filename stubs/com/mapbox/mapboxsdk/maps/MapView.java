/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the map's view.
 * It draws nothing; a tap or a long press on it reaches the map's click listeners at the position
 * under the finger. As in the SDK, Mapbox.getInstance must come first, and the map is handed to
 * getMapAsync callbacks from the main thread's queue.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.Mapbox;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap;
    private final GestureDetector gestures;
    private boolean destroyed;

    public MapView(@NonNull Context context) {
        super(context);
        if (!Mapbox.hasInstance()) {
            throw new IllegalStateException("Using MapView requires calling Mapbox.getInstance(Context context, String accessToken) before creating the view");
        }
        mapboxMap = new MapboxMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mapboxMap.dispatchClick(new PointF(e.getX(), e.getY()), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapboxMap.dispatchClick(new PointF(e.getX(), e.getY()), true);
            }
        });
    }

    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
