/*
 * Feeds a RecyclerView with beacons from a Bluetooth scan, one row per MAC address, and shades the
 * rows of beacons found in a list of known beacons. The scan list and known list are the caller's
 * own lists, held by reference. addDevice and clear change the scan list in place and send the
 * matching notify call, so other changes to it need their own notify. Each row view carries its
 * BeaconScan as tag, set at bind time, which the shared long-click listener reads to report the
 * selection through IOnBeaconSelected.
 */
package com.galnovio.app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.viewer.data.BeaconScan;
import com.galnovio.dataprovider.data.response.BeaconDetail;
import com.galnovio.utils.Log;

import java.util.List;

public class BLEBeaconAdapter extends RecyclerView.Adapter<BLEBeaconAdapter.ViewHolder> {
    private static final String LOG_TAG = "BLEBeaconAdapter";

    private final List<BeaconScan> mListBeacon;
    private final List<BeaconDetail> mlistKnowBeacon;
    private final Context mContext;

    /**
     * One listener for all rows: it consumes the long press whenever the row has a tag, even with
     * no selection listener set, and lets it through on an untagged row.
     */
    View.OnLongClickListener listener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Log.d(LOG_TAG, "onLongClick tag=" + v.getTag());
            if (v.getTag() != null) {
                BeaconScan scan = (BeaconScan) v.getTag();
                if (selectionListener != null) {
                    selectionListener.onBeaconSelected(scan);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * May stay null; set through setSelectionListener.
     */
    private IOnBeaconSelected selectionListener;

    public BLEBeaconAdapter(Context context,
                            List<BeaconScan> deviceList,
                            List<BeaconDetail> knowBeaconList
    ) {
        super();
        mContext = context;
        mListBeacon = deviceList;
        mlistKnowBeacon = knowBeaconList;
    }


    /**
     * Rows are keyed by MAC address: a new address appends a row, while a known one only gets its
     * RSSI updated, so the scan record is read only on first sight.
     */
    public void addDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int indexBeacon = -1;

        // The loop does not stop at a hit, so with duplicate addresses the last matching index
        // wins.
        for (int i = 0; i < mListBeacon.size(); i++) {
            BeaconScan scan = mListBeacon.get(i);
            if (scan.getMacAddress() != null && scan.getMacAddress().equals(device.getAddress())) {
                indexBeacon = i;
            }
        }
        if (indexBeacon < 0) {
            BeaconScan beacon = BeaconScan.getBeacon(device, scanRecord);

            beacon.setRSSI(rssi);
            mListBeacon.add(beacon);
            // The new row's position is the last index, e.g. a list of 3 grows to 4 and position 3
            // is inserted.
            notifyItemInserted(mListBeacon.size() - 1);
        } else {
            mListBeacon.get(indexBeacon).setRSSI(rssi);
            notifyItemChanged(indexBeacon);
        }
    }

    /**
     * Empties the list and tells the view, so later inserts count from an empty list.
     */
    public void clear() {
        mListBeacon.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_beacon, parent, false);

        ViewHolder vh = new ViewHolder(v);

        v.setOnLongClickListener(listener);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        BeaconScan scan = mListBeacon.get(position);
        // The second argument is the known-beacon check, shown as the row highlight.
        holder.bindData(scan, isKnewDevice(scan));
        // The tag feeds the long-click listener; it is reset on every bind because holders are
        // reused for other positions.
        holder.itemView.setTag(mListBeacon.get(position));

    }


    @Override
    public int getItemCount() {
        return mListBeacon.size();
    }

    public void setSelectionListener(IOnBeaconSelected selectionListener) {
        this.selectionListener = selectionListener;
    }

    public IOnBeaconSelected getSelectionListener() {
        return selectionListener;
    }

    /**
     * A beacon is known if some known entry has the same MAC address, or the same UUID with equal
     * major and minor. An entry whose MAC is null or different falls through to the UUID test. A
     * null beacon or an empty known list gives false.
     */
    private boolean isKnewDevice(BeaconScan beacon) {
        boolean isKnewBeacon = false;
        if (beacon != null) {
            for (BeaconDetail detail : mlistKnowBeacon) {

                if ((detail.getMacAddress() != null) && (detail.getMacAddress().equals(beacon.getMacAddress()))) {
                    isKnewBeacon = true;
                    break;
                } else if (detail.getUuid() != null && detail.getUuid().equals(beacon.getUuid())) {

                    if (detail.getMinor() == beacon.getMinor() &&
                            detail.getMajor() == beacon.getMajor()) {
                        isKnewBeacon = true;
                        break;
                    }

                }

            }
        }
        return isKnewBeacon;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private android.widget.ImageView imTypeBeacon;
        private TextView tvName;
        private TextView tvUUID;
        private TextView tvMacAddress;
        private TextView tvRSSI;

        public ViewHolder(View v) {
            super(v);
            imTypeBeacon = (android.widget.ImageView) v.findViewById(R.id.imTypeBeacon);
            tvName = (TextView) v.findViewById(R.id.etName);
            tvUUID = (TextView) v.findViewById(R.id.etUUID);
            tvMacAddress = (TextView) v.findViewById(R.id.etMacAddress);
            tvRSSI = (TextView) v.findViewById(R.id.tvRSSI);
        }

        /**
         * selected is true for known beacons, which get a light grey background; the others get
         * white.
         */
        public void bindData(BeaconScan beacon, boolean selected) {
            //on peut utiliser le tag à partir du ListView et de l'objet BeaconScan
            imTypeBeacon.setTag(beacon);
            tvMacAddress.setTag(beacon);
            tvName.setTag(beacon);

            if (selected) {
                itemView.setBackgroundColor(Color.LTGRAY);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
            if (beacon != null) {
                imTypeBeacon.setVisibility(View.VISIBLE);
                int res;
                // Only EDDYSTONE gets its own logo; any other type shows the iBeacon logo.
                switch (beacon.getType()) {
                    case EDDYSTONE:
                        res = R.drawable.eddystone_logo;
                        break;
                    default:
                        res = R.drawable.ibeacon_logo;
                        break;
                }
                imTypeBeacon.setImageResource(res);
                if (beacon.getName() != null) {
                    tvName.setText(beacon.getName());
                } else {
                    tvName.setText(Html.fromHtml("<i>no_name</i>"));
                }

                tvUUID.setText(beacon.getUuid());
                tvRSSI.setText("Rssi:" + beacon.getRSSI() + " Major:" + beacon.getMajor() + " Minor:" + beacon.getMinor());

                tvMacAddress.setText("("+beacon.getMacAddress() + ")");
            } else {
                imTypeBeacon.setVisibility(View.INVISIBLE);
                tvName.setText("");
                tvUUID.setText("");
                tvMacAddress.setText("");

                tvRSSI.setText("Rssi:" + 0 + " Major:" + 0 + " Minor:" + 0);
            }
        }
    }

    public interface IOnBeaconSelected {
        void onBeaconSelected(BeaconScan selectedBeacon);
    }


}
