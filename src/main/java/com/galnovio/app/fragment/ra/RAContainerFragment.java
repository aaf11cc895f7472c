/*
 * Hosts the augmented-reality view for one section once six runtime permissions are held and the
 * section's media are on disk. onCreateView checks the permissions and either shows the AR child
 * fragment at once or requests them, so that onRequestPermissionsResult shows it later. Before the
 * child fragment is placed, initConfig turns the section's tags into video and action reactions
 * and passes them to Config.init. If any expected file is missing, a toast is shown instead. The
 * fragment listens on the default EventBus for section and structure updates while resumed.
 */
package com.galnovio.app.fragment.ra;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.open.gamo.ra.Config;
import com.open.gamo.ra.activity.RAGamoFragment;
import com.open.gamo.ra.base.ActionReaction;
import com.open.gamo.ra.base.VideoReaction;
import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.RATags;
import com.galnovio.utils.AppUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment containing the AR view
 */
public class RAContainerFragment extends BaseFragment {
	private static final String LOG_TAG = "RAContainerFragment";

	/**
	 * Read from the arguments in onCreateView, and -1 when the key is absent; it selects both the
	 * section whose tags are loaded and the id handed to the AR fragment.
	 */
	private long mSectionId;
	private EventBus bus;

	/* *******************************************************************************************************
	 * Permission
	 */
	private final static int REQ_PERMI_RA = 42;

	/**
	 * Stores the section id under the same key that onCreateView reads back.
	 */
	public static RAContainerFragment getFragment(long sectionId) {
		RAContainerFragment frag = new RAContainerFragment();
		// Parameters
		Bundle args = new Bundle();
		args.putLong("PARAM_ID_SECTION", sectionId);
		frag.setArguments(args);
		return frag;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_ra_container, container, false);

		Log.e(LOG_TAG, "onCreateView");
		mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1);

		FrameLayout flContainer = (FrameLayout) v.findViewById(R.id.fl_container);

		// Every permission is checked, and a single one not granted is enough to send the whole
		// array through a request.
		String[] tabs = { Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.VIBRATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		boolean permitOK = true;
		for (int i = 0; i < tabs.length; i++) {
			if (ContextCompat.checkSelfPermission(getActivity(), tabs[i]) != PackageManager.PERMISSION_GRANTED) {
				permitOK = false;
			}
		}
		if (!permitOK) {
			BaseActivity baseActivity = this.getBaseActivity();
			// When hosted by the central activity, the request goes through that activity with
			// this fragment passed along. Otherwise the fragment asks directly, and the answer
			// arrives in onRequestPermissionsResult with REQ_PERMI_RA.
			if (baseActivity instanceof GalnovioCentralActivity) {
				((GalnovioCentralActivity) baseActivity).onNestedFragmentAskPermission(tabs, REQ_PERMI_RA, this);
			}
			else {
				requestPermissions(tabs, REQ_PERMI_RA);
			}
		}
		else {
			// Plain commit here, because this runs inside onCreateView before any state has been
			// saved.
			showRAFragment(false);
		}

		loadItem(false);

		// Registered on every onCreateView and again in onResume, and unregistered in onPause.
		bus = EventBus.getDefault();
		// The registration lets the onEvent methods below be delivered to this fragment.
		bus.register(this);

		// Record activity
		AnalyticsUtils.recordActivity(this, "TAG_SCR_RA", null);

		return v;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.e(LOG_TAG, "onRequestPermissionsResult : " + requestCode);
		if (requestCode == REQ_PERMI_RA) {
			// Each entry must be granted; one denial keeps the AR view hidden and logs the
			// permission refused.
			boolean granted = grantResults.length > 0;
			// An empty result array leaves granted false and does not show the AR view.
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					Log.e(LOG_TAG, "Permission not granted : " + permissions[i]);
				}
			}
			if (granted) {
				Log.d(LOG_TAG, "all permission granted");
				// The result callback can arrive after the state is saved, so this commit allows
				// state loss rather than throwing IllegalStateException.
				showRAFragment(true);
			}
			else {
				Log.e(LOG_TAG, "All permissions not granted");
			}
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void showRAFragment(boolean allowLoss) {
		// Config is initialised before the AR fragment is created, so the fragment starts with
		// this section's reactions.
		boolean allDownload = initConfig();
		if (allDownload) {
			FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
			ft.replace(R.id.fl_container, RAGamoFragment.getFragment(mSectionId));
			if (allowLoss) {
				ft.commitAllowingStateLoss();
			}
			else {
				ft.commit();
			}
		}
		else {
			Toast.makeText(getActivity(), R.string.media_not_already_here, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Initialize the configuration for Reality augmented. Instantiate 2 list of {@link VideoReaction } & {@link ActionReaction}. Return true if all
	 * medias have been downloaded.
	 *
	 * @return true if all medias have been downloaded
	 */
	private boolean initConfig() {
		boolean allDownload = true;
		// On charge les RaTags contenu dans une section.
		List<VideoReaction> videoRea = new ArrayList<>();
		List<ActionReaction> actionRea = new ArrayList<>();
		String imgPath, videoPath;
		// Each tag with a video URL becomes a video reaction; otherwise a tag with an action
		// becomes an action reaction; any other tag is only logged.
		for (RATags rat : DataProvider.getInstance().getSection(mSectionId).getRaTags()) {
			if (rat.getVideoUrl() != null) {

				// Video downloaded ?
				videoPath = AppUtils.getPathFor(mSectionId, rat.getId(), rat.getImageName(), true);
				if (!new File(videoPath).exists()) { allDownload = false; }

				// Video poster downloaded ?
				imgPath = null;
				if (rat.getVideoImageUrl() != null) {
					imgPath = AppUtils.getPathFor(mSectionId, rat.getId(), rat.getImageName(), false);
					if (!new File(imgPath).exists()) { allDownload = false; }
				}

				videoRea.add(new VideoReaction(videoPath, imgPath, rat.getImageName(), false));
			}
			else if (rat.getAction() != null) {
				actionRea.add(new ActionReaction(rat.getName(), rat.getAction()));
			}
			else {
				Log.e(LOG_TAG, "Type de tags inconnu, on en fait quoi ? id=" + rat.getId());
			}
		}

		// Lancement de la config Référentiel
		Config.init(videoRea, actionRea);

		return allDownload;
	}

	/* *******************************************************************************************************
	 * Listener
	 */

	private void updateData(final CommonSwContent content) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {}
		});
	}

	/**
	 * Event when this section or all data changed, to reload the item
	 *
	 * @param event {@link UpdateSectionMessage} event
	 */
	public void onEvent(UpdateSectionMessage event) {
		// Reloads only for a section update aimed at this section id or for an update of all data.
		if ((event.typeData == DataDescrEnum.SECTIONS && event.idSection == mSectionId) || event.typeData == DataDescrEnum.ALL) {
			loadItem(false);
		}
	}

	/**
	 * Event when the structure changed, to reload the item
	 *
	 * @param event {@link UpdateStructureMessage } event
	 */
	public void onEvent(UpdateStructureMessage event) {
		loadItem(false);
	}

	private void loadItem(boolean recentVote) {}

	@Override
	public void onResume() {
		super.onResume();
		// bus is null until onCreateView runs; the isRegistered check avoids registering a second
		// time right after onCreateView.
		if (bus != null && !bus.isRegistered(this)) {
			bus.register(this);
		}
	}

	// Se débrancher de EventBus !
	@Override
	public void onPause() {
		super.onPause();
		// Unregistered on every pause, so updates posted while paused are not received.
		bus.unregister(this);
	}

	// Nothing is saved
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Whether this fragment is a section fragment.
	 */
	@Override
	public boolean isSectionFragment() {
		// Marks this fragment as a section fragment.
		return true;
	}
}
