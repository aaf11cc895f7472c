package com.galnovio.app.fragment.generic;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.galnovio.app.R;
import com.galnovio.utils.Log;

/**
 * This class is the bridge between the java code and javascript code
 */
public class JSInterface implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String LOG_TAG = "JSInterface";

    /**
     * WebView used for fragment content
     */
    private WebView mAppView;

    /**
     * Context
     */
    private Context context;

    /**
     * Destination passed to the JS route function.
     */
    private float x,y;

    /**
     * Permission API code for location permission
     */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Google API client for location service
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Last location fixed by GoogleAPI client
     */
    private Location mLastLocation;

    /**
     * To know if the js function js is called or not
     */
    private boolean callJS;

    /**
     * Progress spin
     */
    private ProgressDialog progressDialog;

    /**
     * Fragment linked
     */
    private Fragment fragment;

    /**
     * Alert dialog when android permission denied and ok clicked
     */
    private AlertDialog dialog;

    /**
     * Contructor
     * @param webView Web View instance will be used for call the JS
     * @param fragment Fragment linked
     */
    public JSInterface(WebView webView,Fragment fragment) {
        mAppView = webView;
        context = webView.getContext();
        this.fragment = fragment;
    }

    /**
     * Function called by JS code to get the location, calculate the itineray and display it on webView with google maps.
     * @param x Latitude destination
     * @param y Longitude destination
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void callCalculateAndDisplayRoute(final float x,float y) {

        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.could_not_get_location)
                .setTitle(R.string.error)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        this.x = x;
        this.y = y;
        callJS = false;
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
        if (hasPermission(context)) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * When google api client is connected - so the location
     * @param bundle Fulfilled by Google API
     */
    @Override
    public void onConnected(Bundle bundle) {
        requestPosition();
    }

    /**
     *
     * @param context Context
     * @return True if the app has location permission
     */
    private boolean hasPermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (fragment.shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    fragment.requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION);
                } else {
                    fragment.requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Requests the user location and set a progress dialog
     */
    private void requestPosition() {

        progressDialog = new ProgressDialog(mAppView.getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.location_in_progress));
        progressDialog.show();
        progressDialog.setCancelable(true);

        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // We have not permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                //TODO: here we can put our own explanation dialog
            } else {
                Log.d(LOG_TAG, "Permissions not grandted and not asked");
            }
        }
        else {
            launchTrack();
        }
    }

    /**
     * Launch the FusedLocationProvider tracking
     */
    private void launchTrack() {

        LocationRequest request = new LocationRequest();
        request.setInterval(1000);
        request.setFastestInterval(1000);
        request.setMaxWaitTime(15000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,request,this);
    }

    /**
     * Called by Google API
     * @param i Reason of interruption
     */
    @Override
    public void onConnectionSuspended(int i) {
        progressDialog.dismiss();
    }

    /**
     *
     * @param connectionResult Reason of failure
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The progress dialog only exists once connected
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called by Google API when a location update is received
     * @param location User location
     */
    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        if (mLastLocation != null) {
            progressDialog.dismiss();
            mGoogleApiClient.disconnect();
            if(!callJS) {
                mAppView.post(new Runnable() {
                    @Override
                    public void run() {
                        String script = "javascript:calculateAndDisplayRoute("+x+","+y+","+mLastLocation.getLatitude()+","+mLastLocation.getLongitude()+")";
                        Log.e("JS",script);
                        mAppView.loadUrl(script);
                    }
                });
                callJS = true;
            }
        }
    }

    /**
     * After accept or deny location permission
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && requestCode == REQUEST_LOCATION) {
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.permission_denied))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JSInterface.this.dialog.show();
                            }
                        })
                        .show();
            } else {
                mGoogleApiClient.connect();
            }
        }
    }
}
