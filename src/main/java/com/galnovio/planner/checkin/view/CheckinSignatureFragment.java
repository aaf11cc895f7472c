/*
 * Captures a handwritten signature for one timeslot and user, saves it as a JPEG under the app's
 * files directory, and attaches it to the local check-in found for that timeslot. The factory
 * packs the arguments and onCreate unpacks them. onCreateView wires the ink canvas and buttons
 * and, unless in force mode, calls refreshData to load the timeslot, its check-in configuration
 * and the current local check-in. save() then writes the image, records and syncs it or hands it
 * to the listener, and closes the screen.
 */
package com.galnovio.planner.checkin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.simplify.ink.InkView;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.ConfigCheckin;
import com.galnovio.planner.PlannerProvider;
import com.galnovio.planner.R;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.LocalCheckinInfo;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.utils.GAMOActivity;
import com.galnovio.utils.ImageUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.modules.ModuleBaseFragment;

import java.io.File;
import java.io.IOException;

public class CheckinSignatureFragment extends ModuleBaseFragment {

	private static final String LOG_TAG = CheckinSignatureFragment.class.getSimpleName();

	/**
	 * Argument keys for the force flag and reason; the timeslot and user ids use the inherited
	 * PARAM_DETAIL_ID and PARAM_USER_ID keys.
	 */
	private static final String PARAM_IS_FORCE= "IS_FORCE";
    private static final String PARAM_REASON= "PARAM_REASON";

	/**
	 * When true, refreshData is skipped, so mLocalCheckin stays null and save() only passes the
	 * image to the listener.
	 */
	private boolean mIsForce;
    private String mReason;

	private Timeslot mTimeslot;
	private String mTimeslotId;
	private String mUserId;

    /**
     * Set by refreshData only when both a config and a check-in exist for the timeslot; its
     * presence selects the store-and-sync branch in save().
     */
    private LocalCheckinInfo mLocalCheckin;
    private Checkin mCheckin;
    private ConfigCheckin mConfigCheckin;

	private View btSave;
	private View btRetry;
	private InkView ink;

	/**
	 * Receives the saved image's file URI; save() calls onSave only when a local check-in exists
	 * or in force mode.
	 */
	public interface SignatureListener {
		void onSave(Uri img);
		void onCancel();
	}

	private SignatureListener mListener;

	public CheckinSignatureFragment() {
	}

	/**
	 * Shortcut for the normal, non-force flow with no reason.
	 */
	public static CheckinSignatureFragment getFragment(String timeslotId, String userId) {
		return getFragment(false, timeslotId, userId, null);
	}

	/**
	 * The fromPlanner value is stored as the force flag, which changes how onCreateView and save()
	 * behave.
	 */
	public static CheckinSignatureFragment getFragment(boolean fromPlanner, String timeslotId, String userId, String reason) {
		CheckinSignatureFragment fragment = new CheckinSignatureFragment();
		Bundle args = new Bundle();
		args.putString(PARAM_DETAIL_ID, timeslotId);
		args.putString(PARAM_USER_ID, userId);
		args.putBoolean(PARAM_IS_FORCE, fromPlanner);
        args.putString(PARAM_REASON, reason);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments all ids stay null, and save() would fail when it builds the file name
		// from mTimeslotId.
		if (getArguments() != null) {
			mTimeslotId = getArguments().getString(PARAM_DETAIL_ID);
			mUserId = getArguments().getString(PARAM_USER_ID);
            mReason = getArguments().getString(PARAM_REASON);
			mIsForce = getArguments().getBoolean(PARAM_IS_FORCE, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_checkin_signature, container, false);
		btSave = root.findViewById(R.id.btSave);
		btRetry = root.findViewById(R.id.btRetry);
		ink = (InkView) root.findViewById(R.id.ink);

		ink.setColor(getResources().getColor(android.R.color.black));
		ink.setMinStrokeWidth(1.5f);
		ink.setMaxStrokeWidth(6.0f);
		// Ties the save button to the canvas state: drawing enables it and clearing disables it,
		// so an empty canvas cannot be saved.
		ink.addListener(new InkView.InkListener() {
			@Override
			public void onInkClear() {
				btSave.setEnabled(false);
			}

			@Override
			public void onInkDraw() {
				btSave.setEnabled(true);
			}
		});

		btRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ink.clear();
			}
		});

		btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		// Starts disabled because the canvas is empty until the first stroke fires onInkDraw.
		btSave.setEnabled(false);
		if (!mIsForce) {
			refreshData(root.getContext());
		}
		return root;
	}

	public void setSignatureListener(SignatureListener listener) {
		mListener = listener;
	}

	/**
	 * Writes the current drawing to a new file, then either records it on the local check-in and
	 * syncs, or only notifies the listener, and always closes the screen afterwards.
	 */
	private void save() {
		// On stocke dans le dossier files de l'application
		File dossier = new File(getContext().getFilesDir().getAbsolutePath() + "/signatures/");
		if (!dossier.exists()) {
			boolean mkdirs = dossier.mkdirs();
			Log.d(false, LOG_TAG, "Creation dossier des signatures : " + mkdirs);
		}

		// On génére un nom avec le timeslot et l'utilsateur concerné par cette signature
		File fichier = new File(dossier, mTimeslotId.replace(":", "_") + "_" + mUserId + "_" + System.currentTimeMillis() + ".jpg");
		// A failure here is only printed, and the code still goes on to compress into the file.
		if (!fichier.exists()) {
			try {
				fichier.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Log.d(false, LOG_TAG, "Sauvegarde de la signature dans : " + fichier.getAbsolutePath());
		// Renders the strokes over a white background, because JPEG has no transparency.
		Bitmap srcBitmap = ink.getBitmap(Color.WHITE);
		ImageUtils.compressImg(fichier, srcBitmap);

        Uri uri = Uri.fromFile(fichier);
        // Saving the path on the local check-in must happen before syncNewCheckin so that the sync
        // includes the signature.
        if (mLocalCheckin != null) {
            Log.e(false, LOG_TAG, "On rajoute la signature sur notre checkin local : " + mLocalCheckin.getCheckinId());
            CheckinProvider.getI().addSignatureForLocal(mConfigCheckin.getId(), mLocalCheckin.getCheckinId(), uri.getPath());

            // On synchronise les checkins local
            Log.e(false, LOG_TAG, "On synchronise les checkins");
            CheckinProvider.getI().syncNewCheckin(mConfigCheckin.getId());

            if (mListener != null) {
                mListener.onSave(uri);
            }
        } else {
            if (mIsForce) {
                if (mListener != null) {
                    mListener.onSave(uri);
                }
            } else {
                // In normal mode with no local check-in, the image stays on disk but is neither
                // recorded nor reported to the listener.
                Log.e(false, LOG_TAG, "LocalCheckin inconnu");
            }
        }
        // Leaves through the host's back handling when a listener is set, otherwise by finishing
        // the activity; this runs on every branch above.
        if (getGalnovioListener() != null) {
            getGalnovioListener().onMSBackPressed();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
	}

	@Override
	public void onBackPressed() {
		// Pops the back stack at once instead of waiting for the next frame.
		getFragmentManager().popBackStackImmediate();
	}

	/**
	 * Sets the toolbar title to the timeslot title, or to the generic signature title, then
	 * resolves config, check-in and local check-in in that order, because the local lookup needs
	 * both ids.
	 */
	private void refreshData(Context ctx) {
		mTimeslot = PlannerProvider.getI().getDetailTimeslot(mTimeslotId);

		if (mTimeslot != null) {
			if (getActivity() != null && getActivity() instanceof GAMOActivity) {
				if (TextUtils.isNotEmpty(mTimeslot.getTitle())) {
					((GAMOActivity) getActivity()).setToolbarTitle(mTimeslot.getTitle());
				} else {
					((GAMOActivity) getActivity()).setToolbarTitle(getString(R.string.title_signature));
				}
			}

            mConfigCheckin = getConfigFromTS(mTimeslot.getId());
            Log.d(false, LOG_TAG, "refreshData : ConfigCheckin Id = " + (mConfigCheckin != null ? mConfigCheckin.getId() : "null"));

            // Récupération des checkins info
            mCheckin = CheckinProvider.getI().getCheckinsForTimeslot(mTimeslotId);
            Log.d(false, LOG_TAG, "refreshData : mCheckin Id = " + (mCheckin != null ? mCheckin.getId() : "null"));
            // On récupére notre checkin local courant
            mLocalCheckin = (mConfigCheckin != null && mCheckin != null) ? CheckinProvider.getI().getLocalCheckin(mConfigCheckin.getId(), mCheckin.getId()) : null;
            Log.d(false, LOG_TAG, "refreshData : Checkin Local en cours = " + (mLocalCheckin != null ? mLocalCheckin.getCheckinId() : "null"));
		} else {
			Log.e(false, LOG_TAG, "Aucun timeslot de trouvé = " + mTimeslotId);
			((GAMOActivity) getActivity()).setToolbarTitle(getString(R.string.title_signature));
		}
	}

	@Override
	public boolean allowBackPressed() {
		return false;
	}

	/**
	 * Resolves the check-in configuration in two steps: check-in for the timeslot, then its config
	 * id, then the config for that id.
	 */
	private ConfigCheckin getConfigFromTS(String itemId) {
        // Initialises the check-in module when needed, since every provider lookup below depends
        // on it.
        if (!CheckinProvider.getI().isInit()) {
            Log.d(false, LOG_TAG, "getConfigFromTS : initialisation du module checkin");
            CheckinModule.init(getContext());
        }
		Checkin checkin = CheckinProvider.getI().getCheckinsForTimeslot(itemId);
		if (checkin == null) {
			return null;
		}
		long idConfig = CheckinProvider.getI().getIdConfig(checkin.getId());
		ConfigCheckin config = CheckinProvider.getI().getConfig(idConfig);
        Log.d(false, LOG_TAG, "getConfigFromTS : ConfigCheckin Id = " + idConfig);
		return config;
	}
}
