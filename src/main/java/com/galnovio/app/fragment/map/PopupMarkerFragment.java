/*
 * Builds the popup shown for a map marker, either for a POI or for a user's position. Each static
 * factory sets one of the two fields. onViewCreated fills the map_info_poi_window views from the
 * POI if one is set, otherwise from the user, otherwise it blanks them. The POI branch shows the
 * image and the more button only for non-blank strings. The user branch shows an initials avatar
 * and the last-seen time and hides both buttons.
 */
package com.galnovio.app.fragment.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.utils.IntentUtils;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.GeoUser;
import com.galnovio.dataprovider.data.response.PoiResponse;
import com.galnovio.genericui.view.TextDrawable;
import com.galnovio.genericui.view.utils.ColorGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupMarkerFragment extends Fragment {

    /**
     * When both this and user are set through the setters, onViewCreated uses this one.
     */
    private PoiResponse poi;

    private GeoUser user;
    /**
     * Day-month-year with 24-hour time, in the default locale and time zone; used for the user's
     * last-seen time.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    /**
     * The POI is kept in a field, not in the arguments, so it is not restored if the system
     * recreates the fragment.
     */
    public static PopupMarkerFragment getInstance(PoiResponse p) {
        PopupMarkerFragment pmf = new PopupMarkerFragment();
        pmf.setPoi(p);
        return pmf;
    }

    public static PopupMarkerFragment getInstance(GeoUser geoUser) {
        PopupMarkerFragment pmf = new PopupMarkerFragment();
        pmf.setUser(geoUser);
        return pmf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_info_poi_window, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both listeners read poi only when clicked, using the POI's coordinates for directions.
        View.OnClickListener btnItineraireClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.launchDirection(getContext(), poi.getLatitude(), poi.getLongitude());
            }
        };

        View.OnClickListener btnMoreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the POI's action string under the current app id from DataProvider.
                long appId = DataProvider.getInstance().getAppId();
                GenericActionManager.getInstance().startAction(getContext(), appId, poi.getAction());
            }
        };

        ImageView imPoi = (ImageView) view.findViewById(R.id.imPoi);
        TextView tvTitlePOI = (TextView) view.findViewById(R.id.tvTitlePOI);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
        Button btPoiItineraire = (Button) view.findViewById(R.id.btPoiItineraire);
        Button btPoiMore = (Button) view.findViewById(R.id.btPoiMore);

        if(poi != null) {
            tvTitlePOI.setText(poi.getTitle());
            tvSubTitle.setText(poi.getSubtitle());

            // Blank means null or whitespace only. INVISIBLE hides the image but keeps its layout
            // space.
            if (poi.getUrlImage() == null || poi.getUrlImage().trim().equals("")) {
                imPoi.setVisibility(View.INVISIBLE);
            } else {
                imPoi.setVisibility(View.VISIBLE);
                ImageProvider.setImage(imPoi, poi.getUrlImage());
            }
            btPoiItineraire.setTag(poi);


            if (poi.getAction() == null || poi.getAction().trim().equals("")) {
                btPoiMore.setVisibility(View.INVISIBLE);
            } else {
                btPoiMore.setTag(poi);
                btPoiMore.setVisibility(View.VISIBLE);
            }

        } else if(user!= null) {
            tvTitlePOI.setText(user.getFirstname() + " " + user.getLastname());

            // getLastSeen is taken as epoch milliseconds and formatted with sdf.
            Date itemDate = new Date(user.getLastSeen());
            String result = sdf.format(itemDate);

            // Initials are the first characters of each non-empty name; for example "Ab" and "Cd"
            // give "AC", and two empty names give "".
            String name = "";
            if (user.getFirstname() != null && user.getFirstname().length() > 0) {
                name += user.getFirstname().charAt(0);
            }
            if (user.getLastname() != null && user.getLastname().length() > 0) {
                name += user.getLastname().charAt(0);
            }

            // A round 60 by 60 avatar, with its color chosen by ColorGenerator from the initials.
            TextDrawable drawable = com.galnovio.genericui.view.TextDrawable.builder()
                    .beginConfig().height(60).width(60).endConfig()
                    .buildRound(name, ColorGenerator.DEFAULT.getRandomColor(name));

            imPoi.setImageDrawable(drawable);
            tvSubTitle.setText(result);

            btPoiItineraire.setVisibility(View.INVISIBLE);
            btPoiMore.setVisibility(View.INVISIBLE);
        } else {
            // With neither field set, the texts are blanked and both buttons hidden; the image
            // keeps its layout default.
            tvTitlePOI.setText("");
            tvSubTitle.setText("");
            btPoiItineraire.setVisibility(View.INVISIBLE);
            btPoiMore.setVisibility(View.INVISIBLE);
        }
        // Listeners are attached even when the buttons are hidden.
        btPoiItineraire.setOnClickListener(btnItineraireClickListener);
        btPoiMore.setOnClickListener(btnMoreClickListener);
    }

    public void setPoi(PoiResponse poi) {
        this.poi = poi;
    }

    public void setUser(GeoUser user) {
        this.user = user;
    }
}
