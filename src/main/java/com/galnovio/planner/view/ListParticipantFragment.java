/*
 * Shows the presenters and participants of one timeslot in a list with sticky headers, and lets
 * the user record a check-in for any person in it. refreshData finds the timeslot from the detail
 * id and picks a check-in config. It then starts an asynchronous status query, fills the list from
 * the synchronous profile lookup, and builds the adapter. It fills the list again when the
 * asynchronous profile request returns. initList rebuilds mListItemsForList from the timeslot's id
 * lists each time and passes it to the adapter once one exists. Clicking a row opens
 * DetailCheckinPopup. Its result forces the check-in directly, or goes through
 * CheckinSignatureFragment first when the existing check-in makes the signature mandatory.
 */
package com.galnovio.planner.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.WSProfil;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.ConfigCheckin;
import com.galnovio.planner.ConfigPlanner;
import com.galnovio.planner.PlannerModule;
import com.galnovio.planner.PlannerProvider;
import com.galnovio.planner.R;
import com.galnovio.planner.checkin.view.CheckinSignatureFragment;
import com.galnovio.planner.checkin.view.DetailCheckinPopup;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.CheckinStatus;
import com.galnovio.planner.data.entity.RealmCString;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.planner.view.base.ItemBean;
import com.galnovio.planner.view.participants.ProfilBean;
import com.galnovio.planner.view.participants.ProfilItemViewBinder;
import com.galnovio.planner.view.participants.ProfilTypeBean;
import com.galnovio.planner.view.participants.ProfilTypeItemViewBinder;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.response.EmptyResponse;
import com.galnovio.utils.GAMOActivity;
import com.galnovio.utils.Log;
import com.galnovio.utils.modules.ModuleBaseFragment;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class ListParticipantFragment extends ModuleBaseFragment {

	private static final String		LOG_TAG					= ListParticipantFragment.class.getSimpleName();

	/**
	 * Argument keys written by getFragment and read back in onCreate.
	 */
	private static final String		PARAM_SECTION_ID		= "PARAM_SECTION_ID";
	private static final String		PARAM_DETAIL_ID			= "PARAM_DETAIL_ID";

	/**
	 * Selects the planner config in getConfigFromTS and is passed to showDetail when the signature
	 * screen opens.
	 */
	private long					mSectionId;
	/**
	 * Detail id used to look up the timeslot and sent as the only id in the status query.
	 */
	private String					mDetailId;

	private MARecyclerView			rvListParticipants;
	private SwipeRefreshLayout		pullToRefresh;

	/**
	 * Null when the check-in module has no config; participant clicks and status refreshes then do
	 * nothing.
	 */
	private ConfigCheckin			mConfigCheckin;
	private Timeslot				mTimeslot;
	/**
	 * Each initList call replaces this list rather than clearing it, so the adapter built in
	 * refreshData takes whichever list exists at that moment.
	 */
	private List<ItemBean>			mListItemsForList;
	/**
	 * Built anew on every refreshData call in which the timeslot resolves.
	 */
	private StickyHeaderViewAdapter adapter;

	/**
	 * Values go through the arguments Bundle, so Android restores them when it recreates the
	 * fragment.
	 */
	public static ListParticipantFragment getFragment(long sectionId, String detailId) {
		ListParticipantFragment fragment = new ListParticipantFragment();

		Bundle bundle = new Bundle();
		bundle.putLong(PARAM_SECTION_ID, sectionId);
		bundle.putString(PARAM_DETAIL_ID, detailId);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, mSectionId stays 0 and mDetailId stays null, so no timeslot is found
		// and the list stays empty.
		if (getArguments() != null) {
			mSectionId = getArguments().getLong(PARAM_SECTION_ID);
			mDetailId = getArguments().getString(PARAM_DETAIL_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_participant, container, false);
		rvListParticipants = (MARecyclerView) view.findViewById(R.id.rvListParticipants);
		pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(rvListParticipants.getContext());
		rvListParticipants.setLayoutManager(mLayoutManager);

		// Init list
		refreshData(view.getContext());

		// A pull rebuilds the whole list and adapter; refreshData clears the spinner at its end.
		pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Ne rien faire si la vue est détruite
				if (pullToRefresh == null) {
					return;
				}
				refreshData(pullToRefresh.getContext());
			}
		});

		return view;
	}

	@Override
	public void onBackPressed() {
		getFragmentManager().popBackStackImmediate();
	}

	private void refreshData(final Context context) {
		// If no timeslot matches, nothing is built and only the refresh spinner is stopped.
		mTimeslot = PlannerProvider.getI().getDetailTimeslot(mDetailId);
		if (mTimeslot != null) {
			if (getActivity() != null && getActivity() instanceof GAMOActivity) {
				((GAMOActivity) getActivity()).setToolbarTitle(getString(R.string.tv_participants));
			}

			// Must run before refreshStatusCheckin, which reads mConfigCheckin.
			mConfigCheckin = getConfigFromTS(mTimeslot.getId());

			// Appel le refresh status checkin asynchrone
			refreshStatusCheckin();

			mListItemsForList = new ArrayList<>();

			// Presenter ids come first, then participant ids, in one list; ids that are not
			// numbers are logged and skipped, so "12", "abc", "7" gives [12, 7].
			List<Long> listIdMembers = new ArrayList<>();

			RealmList<RealmCString> listPresenters = mTimeslot.getPresenters();
			if (listPresenters != null) {
				for (RealmCString elem : listPresenters) {
					try {
						listIdMembers.add(Long.valueOf(elem.getVal()));
					} catch (NumberFormatException e) {
						Log.e(false, LOG_TAG, "Incorrect id of user : " + elem.getVal());
					}
				}
			}

			RealmList<RealmCString> listParticipant = mTimeslot.getParticipants();
			if (listParticipant != null) {
				for (RealmCString elem : listParticipant) {
					try {
						listIdMembers.add(Long.valueOf(elem.getVal()));
					} catch (NumberFormatException e) {
						Log.e(false, LOG_TAG, "Incorrect id of user : " + elem.getVal());
					}
				}
			}

			// On the first call the adapter is still null, so initList only prepares
			// mListItemsForList, and the adapter built below then shows it; if this lookup is
			// empty, the list stays empty until the callback.
			List<WSProfil> listProfil = DataProvider.getInstance().getProfiles(listIdMembers);
			if (listProfil != null && listProfil.size() > 0) {
				WSProfil[] tabProfil = new WSProfil[listProfil.size()];
				listProfil.toArray(tabProfil);

				// On initialise la liste avec les ids connus
				initList(context, tabProfil);
			}

			// Appel le refresh des profils
			DataProvider.getInstance().getProfiles(listIdMembers, new DataProvider.SimpleCallBack<WSProfil[]>() {
				@Override
				public void onFinish(int errorCode, WSProfil[] data) {
					if (errorCode == 0) {
						initList(context, data);
					}
				}
			});

			// Stays false when there is no user data; otherwise it depends on whether the current
			// user's id may force check-ins on this timeslot.
			boolean forceVisible = false;
			if (DataProvider.getInstance().getUserData() != null) {
				forceVisible = PlannerProvider.canForceCheckin(mTimeslot, "" + DataProvider.getInstance().getUserData().getId());
			}

			// Registers two row types, ProfilBean people and ProfilTypeBean section headers; the
			// click handler reads the ProfilBean from the clicked view's tag.
			adapter = new StickyHeaderViewAdapter(mListItemsForList).RegisterItemType(new ProfilItemViewBinder(mConfigCheckin, mDetailId, forceVisible, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(LOG_TAG, "adapter ProfilItemViewBinder=" + v);
					Object obj = v.getTag();
					if (obj != null && obj instanceof ProfilBean) {
						ListParticipantFragment.this.onParticipantClick(((ProfilBean) obj)
								.getData());
					}
				}
			})).RegisterItemType(new ProfilTypeItemViewBinder());

			// Both callbacks are empty, so clear and remove events from the adapter have no effect
			// on this fragment.
			adapter.setDataSetChangeListener(new StickyHeaderViewAdapter.DataSetChangeListener() {
				@Override
				public void onClearAll() {
				}

				@Override
				public void remove(int index) {

				}
			});
			rvListParticipants.setAdapter(adapter);
		}

		// Runs whether or not the timeslot was found, so a pull-to-refresh always ends.
		if (pullToRefresh != null && pullToRefresh.isRefreshing()) {
			pullToRefresh.setRefreshing(false);
		}
	}

	/**
	 * Returns null when the check-in module has no configs. Otherwise it starts from the first
	 * config and takes any config whose API key equals that of the planner config for mSectionId;
	 * when several match, the last one wins.
	 */
	private ConfigCheckin getConfigFromTS(String idSlot) {
		// On cherche la config checkin par défaut
		if(!CheckinProvider.getI().isInit()){
			Log.d(false, LOG_TAG, "refreshStatusCheckin : initialisation du module checkin");
			CheckinModule.init(getContext());
		}
		List<ConfigCheckin> listConfigCheckin = CheckinModule.getConfig();
		ConfigCheckin configCheckin = null;
		if (listConfigCheckin != null && listConfigCheckin.size() > 0) {
			configCheckin = listConfigCheckin.get(0);

			// On tente de récupérer la config qui correspond à celle du
			// planner
			ConfigPlanner configPlanner = PlannerModule.getConfig(mSectionId);
			if (configPlanner != null) {
				for (ConfigCheckin config : listConfigCheckin) {
					// Example: configs [A, B, C] where only B shares the planner's key gives B;
					// with no match the result stays A.
					if (config.getApiKey().equals(configPlanner.getApiKey())) {
						configCheckin = config;
					}
				}
			}
		}

		return configCheckin;
	}

	/**
	 * Queries only mandatory timeslots that have a config, for this single detail id between the
	 * slot's start and end dates. On success the response is only logged, and the adapter is told
	 * to redraw.
	 */
	private void refreshStatusCheckin(){
		if (mTimeslot != null && mTimeslot.isMandatory()) {
			if (mConfigCheckin != null) {
				String[] listDetailid = new String[] { mDetailId };
				Date dateStart = mTimeslot.getStartDate();
				Date dateEnd = mTimeslot.getEndDate();
				CheckinProvider.getI().getStatusCheckin(mConfigCheckin.getId(), listDetailid, dateStart, dateEnd, new CBResultWS<BaseResponse<CheckinStatus[]>>() {
					@Override
					public void onSuccess(BaseResponse<CheckinStatus[]> result) {
						Log.d(false, LOG_TAG, "refreshStatusCheckin : success = " + result.isSuccess());

						// getActivity() is null once the fragment is detached, and the redraw is
						// then skipped.
						if(getActivity() != null){
							// do it in UI thread
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.notifyDataSetChanged();
								}
							});
						}
					}

					@Override
					public void onError(int codeError, String message) {
						Log.d(false, LOG_TAG, "refreshStatusCheckin : onError = "+codeError+" message = "+message);
					}
				});

			} else {
				Log.e(false, LOG_TAG, "refreshStatusCheckin : Aucune config de trouvée");
			}
		}else{
			Log.d(false, LOG_TAG, "Le cours n'est pas obligatoire, donc pas de checkin à voir");
		}
	}

	/**
	 * Rows come from getProfiles lookups on the timeslot's own id lists, and the logged size is -1
	 * when data is null. If the timeslot no longer resolves, the previous list is handed to the
	 * adapter again.
	 */
	private void initList(Context context, WSProfil[] data) {
		Log.d(false, LOG_TAG, "initList size = " + (data != null ? data.length : -1));

		mTimeslot = PlannerProvider.getI().getDetailTimeslot(mDetailId);
		if (mTimeslot != null) {
			mListItemsForList = new ArrayList<>();

			List<Long> listPresenters = new ArrayList<>();
			List<Long> listParticipant = new ArrayList<>();

			RealmList<RealmCString> tmpListPresenters = mTimeslot.getPresenters();
			if (tmpListPresenters != null) {
				for (RealmCString elem : tmpListPresenters) {
					try {
						listPresenters.add(Long.valueOf(elem.getVal()));
					} catch (NumberFormatException e) {
						Log.e(false, LOG_TAG, "Incorrect id of user : " + elem.getVal());
					}
				}
			}

			RealmList<RealmCString> tmpListParticipant = mTimeslot.getParticipants();
			if (tmpListParticipant != null) {
				for (RealmCString elem : tmpListParticipant) {
					try {
						listParticipant.add(Long.valueOf(elem.getVal()));
					} catch (NumberFormatException e) {
						Log.e(false, LOG_TAG, "Incorrect id of user : " + elem.getVal());
					}
				}
			}

			mListItemsForList = new ArrayList<>();
			// Rows are ordered as presenters header, presenters flagged true, then participants
			// header, participants flagged false; one presenter and two participants give five
			// items. A header is added only when profiles were found for its group.
			if (listPresenters.size() > 0) {
				List<WSProfil> listProfil = DataProvider.getInstance().getProfiles(listPresenters);
				if (listProfil != null && listProfil.size() > 0) {
					ProfilTypeBean title = new ProfilTypeBean(context.getString(R.string.presenters));
					mListItemsForList.add(title);
					for (WSProfil profil : listProfil) {
						mListItemsForList.add(new ProfilBean(profil, true));
					}
				} else {
					// Pas d'animateur à afficher
					Log.e(false, LOG_TAG, "Aucun animateur connu pour ce timeslot");
				}
			}

			if (listParticipant.size() > 0) {
				List<WSProfil> listProfil = DataProvider.getInstance().getProfiles(listParticipant);
				if (listProfil != null && listProfil.size() > 0) {
					ProfilTypeBean title = new ProfilTypeBean(context.getString(R.string.participants));
					mListItemsForList.add(title);
					for (WSProfil profil : listProfil) {
						mListItemsForList.add(new ProfilBean(profil, false));
					}
				} else {
					// Pas de participant à afficher
					Log.e(false, LOG_TAG, "Aucun participant connu pour ce timeslot");
				}
			}
		}

		// Null during the first refreshData pass, which then builds the adapter around this list
		// itself.
		if (adapter != null) {
			adapter.refresh(mListItemsForList);
		}
	}

	/**
	 * mTimeslot must be non-null here; a click without a resolved check-in config is ignored.
	 */
	private void onParticipantClick(WSProfil data) {
		Log.d(false, LOG_TAG, "onParticipantClick : "+data);
		if (mConfigCheckin == null) {
			Log.e(false, LOG_TAG, "onParticipantClick : Aucune config de trouvée");
			return;
		}
		// The child fragment manager ties the popup to this fragment rather than to the activity.
		FragmentManager fm = getChildFragmentManager();
		DetailCheckinPopup fragment = DetailCheckinPopup.newInstance(data, mTimeslot.getId(), mConfigCheckin.getId());
		fragment.setCancelable(true);
		fragment.setListener(new DetailCheckinPopup.CheckinDialogListener() {
			@Override
			public void onFinishEditCheckin(long idConfigCheckin, final long idUser, final String idtimeslot, final boolean statusNewCheckin, final String comment) {
				Log.d(false, LOG_TAG, "Sauvegarde du checkin");

				// Before saving, the current check-in is fetched only to learn whether a signature
				// is mandatory; only the first element of the returned array is read.
				CheckinProvider.getI().getCheckin(idConfigCheckin, idUser + "", idtimeslot, new CBResultWS<BaseResponse<Checkin[]>>() {
					@Override
					public void onSuccess(BaseResponse<Checkin[]> result) {
						boolean signRequired = false;
						// Only a positive status can require a signature; marking someone absent
						// always goes through forceCheckin with false.
						if (statusNewCheckin && result != null && result.isSuccess()) {
							if (result.getData() != null && result.getData().length > 0) {
								Checkin currentCheckin = result.getData()[0];
								if (currentCheckin != null && currentCheckin.getDetectors() != null && currentCheckin.getDetectors().getSign() != null) {
									signRequired = currentCheckin.getDetectors().getSign().isMandatory();
								}
							}
						}
						// Without a required signature the check-in is forced at once; the result
						// is logged, a failure is shown to the user, and the status is not refreshed.
						if (!signRequired) {
							CheckinProvider.getI().forceCheckin(mConfigCheckin, idtimeslot, "" + idUser, statusNewCheckin, comment, new CBResultWS<BaseResponse<EmptyResponse>>() {
								@Override
								public void onSuccess(BaseResponse<EmptyResponse> result) {
									Log.d(false, LOG_TAG, "Sauvegarde du checkin onSuccess : " + result);
								}

								@Override
								public void onError(int codeError, String message) {
									Log.e(false, LOG_TAG, "Sauvegarde du checkin error = " + codeError);
									showCheckinError();
								}
							});
						} else {
							// signature du prof obligatoire
							CheckinSignatureFragment checkinSignatureFragment = CheckinSignatureFragment.getFragment(true, idtimeslot, idUser + "", comment);
							checkinSignatureFragment.setGalnovioListener(mGalnovioListener);
							mGalnovioListener.showDetail(mSectionId, "Signature", checkinSignatureFragment, true);
							checkinSignatureFragment.setSignatureListener(new CheckinSignatureFragment.SignatureListener() {
								@Override
								public void onSave(Uri path) {
									// The status is passed as true because this branch is reached
									// only when statusNewCheckin is true; on success the check-in
									// status is queried again.
									CheckinProvider.getI().forceCheckinSignature(getContext(), mConfigCheckin, idtimeslot, idUser + "", true, comment, path, new CBResultWS<BaseResponse<EmptyResponse>>() {
										@Override
										public void onSuccess(BaseResponse<EmptyResponse> result) {
											Log.d(LOG_TAG, "Forcing du checkin ok");
											// On relance un refresh du status
											refreshStatusCheckin();
										}

										@Override
										public void onError(int codeError, String message) {
											Toast.makeText(getContext(), "Erreur lors de l'upload du checkin", Toast.LENGTH_SHORT).show();
											Log.e(LOG_TAG, "Error uploading signature : " + codeError + " message=" + message);
										}
									});
								}

								@Override
								public void onCancel() {
									// Not used
								}
							});
						}
					}

					@Override
					public void onError(int codeError, String message) {
						Log.e(LOG_TAG, "Error récupération checkin : " + codeError + " message=" + message);
						showCheckinError();
					}
				});

			}
		});
		fragment.show(fm, "Checkin");
	}

	/**
	 * Called from network callbacks, so the toast is posted to the UI thread; nothing is shown if
	 * the fragment is detached.
	 */
	private void showCheckinError() {
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "Erreur lors de la sauvegarde du checkin", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public boolean allowBackPressed() {
		return false;
	}
}
