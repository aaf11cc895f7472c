/*
 * Shows a map attribution dialog whose text links each open a web page, plus a telemetry consent
 * dialog reached from one of those links. showAttribution inflates the layout, wires the click
 * listeners and stores the created dialog in the static field. The telemetry link later dismisses
 * that stored dialog after opening the consent dialog, so showAttribution must have run first.
 * Every link opener builds a view intent, tries a fixed browser package first and falls back to
 * any app that handles the URL. The consent buttons write the user's choice to the Mapbox
 * telemetry setting.
 */
package io.pellatro.mapwizesdk.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mapbox.mapboxsdk.Mapbox;

import io.pellatro.mapwizesdk.R;

class AttributionDialog {

    /**
     * Holds the most recently created attribution dialog; each showAttribution call overwrites it,
     * and onTelemetryLinkClicked dismisses whatever it holds.
     */
    static AlertDialog dialog;

    private static void openMapboxLink(View view, View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.com/about/maps/"));
        // NEW_TASK lets startActivity work even when the context is not an activity.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package makes the page open in that browser when it is installed. If it is
        // missing, ActivityNotFoundException triggers a retry with the package cleared so the
        // system picks any handler. A second ActivityNotFoundException from the retry propagates
        // out of the click listener.
        marketIntent.setPackage("com.android.chrome");
        try {
            view.getContext().startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            marketIntent.setPackage(null);
            view.getContext().startActivity(marketIntent);
        }
    }

    static void showAttribution(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater_one = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater_one.inflate(R.layout.attribution_layout, null);
        final TextView mapboxLinkTextView = view.findViewById(R.id.mapbox_link_tv);
        TextView openstreetmapLinkTextView = view.findViewById(R.id.openstreetmap_link_tv);
        TextView openMapTilesLinkTextView = view.findViewById(R.id.openmaptile_link_tv);
        TextView pellatroLinkTextView = view.findViewById(R.id.pellatro_link_tv);
        // Each lambda captures the inflated root view, and the opener starts its activity from
        // that view's context; the clicked view v is passed but never read.
        mapboxLinkTextView.setOnClickListener(v -> openMapboxLink(view, v));
        openstreetmapLinkTextView.setOnClickListener(v -> openOpenStreetMapLink(view, v));
        openMapTilesLinkTextView.setOnClickListener(v -> openOpenMapTilesLink(view, v));
        pellatroLinkTextView.setOnClickListener(v -> openPellatroLink(view, v));

        TextView telemetryLinkTextview = view.findViewById(R.id.telemetry_link_tv);
        // The telemetry link gets the original context rather than the view, because it builds a
        // second dialog from it.
        telemetryLinkTextview.setOnClickListener(v -> onTelemetryLinkClicked(context, v));

        builder.setView(view);
        // The dialog is stored before it is shown so the telemetry handler can dismiss it later.
        dialog = builder.create();
        dialog.show();
    }

    private static void openOpenMapTilesLink(View view, View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openmaptiles.org"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.setPackage("com.android.chrome");
        try {
            view.getContext().startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            marketIntent.setPackage(null);
            view.getContext().startActivity(marketIntent);
        }
    }

    private static void openOpenStreetMapLink(View view, View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.openstreetmap.org/about/"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.setPackage("com.android.chrome");
        try {
            view.getContext().startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            marketIntent.setPackage(null);
            view.getContext().startActivity(marketIntent);
        }
    }

    private static void openPellatroLink(View view, View v) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.setPackage("com.android.chrome");
        try {
            view.getContext().startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            marketIntent.setPackage(null);
            view.getContext().startActivity(marketIntent);
        }
    }

    private static void onTelemetryLinkClicked(Context context, View view) {
        // The consent dialog opens first, then the stored attribution dialog is closed; dismiss
        // acts on the static field, so it closes the latest attribution dialog.
        showTelemetryDialog(context);
        dialog.dismiss();
    }

    private static void showTelemetryDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.telemetry_title));
        builder.setMessage(context.getResources().getString(R.string.telemetry_message));
        // Back press closes the consent dialog without changing the telemetry setting.
        builder.setCancelable(true);
        // The neutral button only opens the info page and writes no setting.
        builder.setNeutralButton(
                context.getResources().getString(R.string.telemetry_more_info),
                (dialog, id) -> openTelemetryInfo(context, dialog, id));
        builder.setPositiveButton(
                context.getResources().getString(R.string.telemetry_agree),
                (dialog, id) -> enableTelemetry(dialog, id));
        builder.setNegativeButton(
                context.getResources().getString(R.string.telemetry_disagree),
                (dialog, id) -> disableTelemetry(dialog,id));
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private static void openTelemetryInfo(Context context, DialogInterface dialog, int id) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.com/telemetry/"));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.setPackage("com.android.chrome");
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            marketIntent.setPackage(null);
            context.startActivity(marketIntent);
        }
    }

    private static void enableTelemetry(DialogInterface dialog, int which) {
        // True records agreement; the negative button sends false through disableTelemetry. Both
        // then cancel the consent dialog.
        Mapbox.getTelemetry().setUserTelemetryRequestState(true);
        dialog.cancel();
    }

    private static void disableTelemetry(DialogInterface dialog, int which) {
        Mapbox.getTelemetry().setUserTelemetryRequestState(false);
        dialog.cancel();
    }
}
