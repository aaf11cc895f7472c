package com.galnovio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for app version
 */
public class VersionAppSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<Pair<String, Long>> versions;
    private final Context activity;

    public VersionAppSpinnerAdapter(Context activity, ArrayList<Pair<String, Long>> list) {
        versions = list;
        this.activity = activity;
    }

    // this method will return the total count of our list.
    @Override
    public int getCount() {
        // The list must not be null; this adapter does not guard against it.
        return versions.size();
    }

    // returns the item from list based on its position.
    @Override
    public Object getItem(int position) {
        return versions.get(position);
    }

    public long getAppId(int position) {
        // Unboxes the Long, so a pair with a null id throws NullPointerException.
        return versions.get(position).second;
    }

    // builds the row shown in the drop-down list.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        // These values are in pixels, not dp, so rows look smaller on dense screens.
        tv.setPadding(16, 16, 16, 16);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(versions.get(position).first);
        tv.setTextColor(Color.parseColor("#000000"));
        return tv;
    }

    // this method sets the title of the spinner.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);

        tv.setPadding(16, 16, 16, 16);
        tv.setTextSize(16);
        // The arrow appears only in the collapsed view, marking the spinner as openable; drop-down
        // rows have none.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        tv.setText(versions.get(position).first);
        tv.setTextColor(Color.parseColor("#000000"));

        return tv;
    }

    // this method returns the item's id, but for our use we will just
    // be returning value of position parameter.
    @Override
    public long getItemId(int position) {
        return position;
    }
}
