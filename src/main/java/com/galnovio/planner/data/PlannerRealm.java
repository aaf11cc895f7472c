/*
 * Stores and queries planners and their timeslots in a Realm database whose file name is built
 * from the ConfigPlanner. The constructor opens the shared instance through init. Store methods
 * upsert Planner objects, while timeslot reads and range deletions select rows on startDate and
 * endDate. Each write runs in its own transaction, and close ends use of the instance.
 */
package com.galnovio.planner.data;

import android.content.Context;

import com.galnovio.planner.ConfigPlanner;
import com.galnovio.planner.data.entity.Planner;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.planner.data.utils.Migration;
import com.galnovio.planner.data.utils.PlannerSchema;
import com.galnovio.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Date;
import java.util.List;

/**
 * Classe de gestion de la base de donnée Realm des plannings.
 */

public class PlannerRealm {

	private static final String LOG_TAG = PlannerRealm.class.getSimpleName();

	private Context mContext;
	/**
	 * Supplies the ids for the database name; clear also reads it for its log line.
	 */
	private ConfigPlanner mConfig;
	private Realm mRealm;

	public PlannerRealm(Context context, ConfigPlanner config) {
		mContext = context;
		mConfig = config;
		init();
	}

	private void init() {
		// App 3, planner 12 and user "u7" give planner_3_12_u7, while a null user gives
		// planner_3_12, so each local user keeps separate data.
		String mDBName = "planner_" + mConfig.getAppId() + "_" + mConfig.getId() + (mConfig.getLocalUserId() != null ? "_" + mConfig.getLocalUserId() : "");

		RealmConfiguration lRealmConfig =
				new RealmConfiguration.Builder()
						.name(mDBName)
						.schemaVersion(1)
						.modules(new PlannerSchema())
						.deleteRealmIfMigrationNeeded()
						.migration(new Migration())
						.build();


		Log.e(LOG_TAG, "Init DB Planner : " + mDBName);
		try {

			mRealm = Realm.getInstance(lRealmConfig);
		} catch (RealmMigrationNeededException e) {
			Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...");
		}
	}


	public void close() {

		mRealm.close();
	}

	/**
	 * Wipes the whole file, planners and timeslots alike.
	 */
	public void clear() {

		Log.d(false, LOG_TAG, "clean local data for : " + mConfig.getId());
		mRealm.beginTransaction();
		mRealm.deleteAll();
		mRealm.commitTransaction();

	}

	public RealmList<Planner> getDetailsPlanners(Date startDate, Date endDate) {
		Log.e(LOG_TAG, "Not implemented getDetailsPlanners");
		return null;
	}


	/**
	 * A null bound leaves that side open. A timeslot must start on or after startDate and end on
	 * or before endDate, so one crossing either bound is left out. Results are sorted by ascending
	 * startDate and copied out of Realm, so callers may keep or modify them without a transaction,
	 * even after close.
	 */
	public List<Timeslot> getTimeSlots(Date startDate, Date endDate) {
		RealmQuery<Timeslot> lTimeslot = mRealm.where(Timeslot.class);
		if (startDate != null)
			lTimeslot = lTimeslot.greaterThanOrEqualTo("startDate", startDate);
		if (endDate != null)
			lTimeslot = lTimeslot.lessThanOrEqualTo("endDate", endDate);

		RealmResults<Timeslot> lResult = lTimeslot.findAll().sort("startDate");

		return mRealm.copyFromRealm(lResult);
	}

	/**
	 * Uses the same selection as getTimeSlots. With both bounds null, every timeslot is deleted,
	 * while Planner rows stay.
	 */
	public void clear(Date startDate, Date endDate) {

		mRealm.beginTransaction();

		Log.d(false, LOG_TAG, "Suppression timeslot entre " + startDate + " et " + endDate);
		RealmQuery<Timeslot> lTimeslot = mRealm.where(Timeslot.class);
		if (startDate != null)
			lTimeslot = lTimeslot.greaterThanOrEqualTo("startDate", startDate);
		if (endDate != null)
			lTimeslot = lTimeslot.lessThanOrEqualTo("endDate", endDate);

		RealmResults<Timeslot> lResultTimeslot = lTimeslot.findAll();
		boolean res = lResultTimeslot.deleteAllFromRealm();
		Log.d(false, LOG_TAG, "Suppression resultat : " + res);
		mRealm.commitTransaction();

	}


	/**
	 * Returns a managed timeslot, or null. On null, it logs each stored timeslot id, or the
	 * database path if there are none.
	 */
	public Timeslot getDetailTimeslot(String detailTimeslotId) {

		Timeslot lTimeslot = mRealm.where(Timeslot.class).equalTo("id", detailTimeslotId).findFirst();
		if(lTimeslot == null){
			// Trace de debug : liste les timeslots présents en base
			RealmResults<Timeslot> lTimeslotList = mRealm.where(Timeslot.class).findAll();
			if(lTimeslotList != null && lTimeslotList.size() > 0){
				for (Timeslot lTime : lTimeslotList){
					Log.e(LOG_TAG,"timeslotid=" + lTime.getId());
				}
			}else{
				Log.e(LOG_TAG,"Aucun timeslot en BDD "+mRealm.getPath());
			}
		}

		return lTimeslot;
	}

	/**
	 * One transaction covers the whole array. A null array commits an empty transaction.
	 */
	public void storePlanners(Planner[] listPlanner) {

		mRealm.beginTransaction();

		if (listPlanner != null) {
			for (Planner lPlanner : listPlanner) {
				mRealm.insertOrUpdate(lPlanner);
			}
		}

		mRealm.commitTransaction();

	}

	/**
	 * The log line reads getTimeslots().size(), so the planner and its timeslot list must not be
	 * null.
	 */
	public void storePlanners(Planner planner) {

		Log.d(false, LOG_TAG, "Stockage de : PlannerId=" + planner.getId() + " timeslots size=" + planner.getTimeslots().size() + " path=" + mRealm.getPath());
		mRealm.beginTransaction();

		mRealm.insertOrUpdate(planner);

		mRealm.commitTransaction();
	}

	/**
	 * Returns every stored planner as live managed results. Unlike getTimeSlots, these are not
	 * copied out of Realm.
	 */
	public List<Planner> getListPlanners(String accountId, ConfigPlanner config){
		RealmResults<Planner> lPlanners = mRealm.where(Planner.class).findAll();

		return lPlanners;
	}

}
