/*
 * Backs a list of places: it keeps the full list and a filtered sub-list, and reports only the
 * sub-list to the list view. addAll appends places and re-applies the current filter. applyFilter
 * rebuilds the sub-list by case-insensitive substring matching on the localized name from
 * MWUtils.getNamePlace, then notifies the view. clear resets the filter and both lists.
 */
package com.galnovio.app.fragment.pellatro;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovio.app.R;

import io.pellatro.pellatro.MWZPlace;

import java.util.ArrayList;
import java.util.List;

public class MWPlaceAdapter extends BaseAdapter {

	private final Context mContext;
	private List<MWZPlace> mList;
	private List<MWZPlace> mSubList;
	private final LayoutInflater mInflater;
	/**
	 * Null means no filter is active; any other value is stored trimmed and lower-cased.
	 */
	private String mFilter = null;

	public MWPlaceAdapter(Context c) {
		mContext = c;

		mInflater = LayoutInflater.from(mContext);
		mList = new ArrayList<>();
		mSubList = new ArrayList<>();
	}

	public void clear() {
		mFilter = null;
		mList.clear();
		mSubList.clear();
	}

	/**
	 * Re-applying the stored filter keeps new places subject to the current search; for example,
	 * with filter "caf" an added place named "Cafe" appears and one named "Lobby" does not.
	 */
	public void addAll(List<MWZPlace> places) {
		mList.addAll(places);
		applyFilter(mFilter);
	}

	@Override
	public int getCount() {
		return mSubList.size();
	}

	@Override
	public MWZPlace getItem(int position) {
		return mSubList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered sub-list, so the same place can get a different
		// id after the filter changes.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		TextView text;
		try {
			// simple_list_item_1 inflates a TextView, so this cast only fails for a row view of
			// another type.
			text = (TextView) convertView;
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		String floor = mContext.getString(R.string.mwz_floor);
		MWZPlace item = getItem(position);
		String attachedPlaceName = MWUtils.getNamePlace(item);
		// Each row shows the floor label, the floor number, " - " and the localized name; for
		// example, floor 2 and name "Lobby" give the label followed by "2 - Lobby".
		text.setText(floor + item.getFloor() + " - " + attachedPlaceName);

		return convertView;
	}

	public void applyFilter(String filterTemp) {
		mSubList.clear();
		// A null, empty or whitespace-only filter turns filtering off and shows every place.
		if (filterTemp == null
				|| filterTemp.trim().equals("")) {
			mFilter = null;
		} else {
			mFilter = filterTemp.trim().toLowerCase();
		}

		if (mFilter != null) {
			for (MWZPlace poi : mList) {

				String attachedPlaceName = MWUtils.getNamePlace(poi);

				// Places whose name resolves to null are left out while a filter is active, but
				// they are included when there is no filter.
				if (attachedPlaceName != null && attachedPlaceName.toLowerCase().contains(mFilter)) {
					mSubList.add(poi);
				}
			}
		} else {
			mSubList.addAll(mList);
		}
		notifyDataSetChanged();
	}

}
