/*
 * Dialog for editing one user's attendance on a timeslot's check-in. It shows the user's name and
 * profile photo, sets a switch from the stored check-in status and collects a free-text reason. On
 * confirm it passes config id, user id, timeslot id, switch state and reason to
 * CheckinDialogListener and closes. Arguments are read in onCreateDialog, which the dialog
 * fragment runs before onCreateView, so the view code relies on the fields already being set.
 */
package com.galnovio.planner.checkin.view;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.common.WSProfil;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.ConfigCheckin;
import com.galnovio.planner.R;
import com.galnovio.utils.Log;

public class DetailCheckinPopup extends DialogFragment {

    private static final String LOG_TAG = DetailCheckinPopup.class.getSimpleName();

    private static final String ARG_TIMESLOTID = "timeslotId";
    private static final String ARG_USERID = "userId";
    private static final String ARG_CONFIGCHECKINID = "configCheckinId";

    private CheckinDialogListener mListener;

    private TextView tvName;
    private ImageView imPhotoProfil;
    private Switch swCheckin;
    private EditText spRaison;
    private Button btValider;

    private String timeslotId;
    /**
     * Boxed, but always filled from a primitive long argument, so it is never null once
     * onCreateDialog has run.
     */
    private Long userId;
    private WSProfil profile;
    private long configId;

    /**
     * Only the profile's id goes into the arguments; the full profile is looked up again in
     * onCreateView.
     */
    public static DetailCheckinPopup newInstance(WSProfil profil, String timeslotId, long configCheckinId) {
        DetailCheckinPopup fragment = new DetailCheckinPopup();
        Bundle args = new Bundle();
        args.putString(ARG_TIMESLOTID, timeslotId);
        args.putLong(ARG_USERID, profil.getId());
        args.putLong(ARG_CONFIGCHECKINID, configCheckinId);

        fragment.setArguments(args);
        return fragment;
    }

    public interface CheckinDialogListener {
        void onFinishEditCheckin(long configCheckinId, long userId, String timeslotId, boolean present, String raison);
    }

    public CheckinDialogListener getListener() {
        return mListener;
    }

    public void setListener(CheckinDialogListener listenner) {
        this.mListener = listenner;
    }

    /**
     * Must stay public and empty, because the framework recreates fragments through this
     * constructor and restores state only from the arguments bundle.
     */
    public DetailCheckinPopup() {
        // Nécessaire, ne rien rajouter dedans !
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_detail_checkin, container);

        tvName = (TextView) view.findViewById(R.id.tvName);
        imPhotoProfil = (ImageView) view.findViewById(R.id.imPhotoProfil);
        swCheckin = (Switch) view.findViewById(R.id.swCheckin);
        spRaison = (EditText) view.findViewById(R.id.spRaison);
        btValider = (Button) view.findViewById(R.id.btValider);

        // Reads userId, which onCreateDialog has already set; a null profile leaves the name text
        // empty.
        profile = DataProvider.getInstance().getProfile(userId);

        String photoProfilUser = DataProvider.getInstance().getPhotoProfilUser("" + userId);

        // Hidden until the asynchronous image request reports success, so no stale or empty image
        // shows meanwhile.
        imPhotoProfil.setVisibility(View.INVISIBLE);
        ImageProvider.drawableFromUrl(imPhotoProfil.getContext(), photoProfilUser, new ImageProvider.IDrawableProvided() {
            @Override
            public void onImageProvided(int requestCode, Drawable drawable, int requestId, int dataRevision) {
                // 0 : image obtenue
                if(requestCode == 0) {
                    Log.d(false, LOG_TAG, "image récupéré pour : " + userId);

                    imPhotoProfil.setImageDrawable(drawable);
                    imPhotoProfil.invalidate();
                    imPhotoProfil.setVisibility(View.VISIBLE);
                } else {
                    imPhotoProfil.setVisibility(View.INVISIBLE);
                }
            }
        });

        final ConfigCheckin config = CheckinModule.getConfig(configId);

        if (profile != null) {
            tvName.setText(profile.getFirstname() + " " + profile.getLastname().toUpperCase());
        }
        // Without a config the switch keeps its layout default instead of the stored status.
        if (config != null) {
            boolean statusCheckin = CheckinProvider.getI().getStatusCheckin(config, timeslotId, "" + userId);
            swCheckin.setChecked(statusCheckin);
        }

        btValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the raw reason text, which may be empty.
                    mListener.onFinishEditCheckin(configId, userId, timeslotId, swCheckin.isChecked(), spRaison.getText().toString());
                }
                // Dismisses whether or not a listener is set, so with no listener the edit is
                // discarded.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, so this has to
        // happen here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // Récupération des paramètres pour le Dialog
        this.timeslotId = getArguments().getString(ARG_TIMESLOTID);
        userId = getArguments().getLong(ARG_USERID);
        configId = getArguments().getLong(ARG_CONFIGCHECKINID);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Widens the dialog to full screen width once its window is showing, keeping the
            // height wrapped to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
