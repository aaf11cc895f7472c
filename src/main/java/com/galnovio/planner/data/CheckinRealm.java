/*
 * Stores and queries check-in data in a Realm database file that is separate for each app and
 * planner pair. Check-in definitions and CheckinStatus records are upserted by the store methods.
 * Check-ins done on the device are kept as LocalCheckinInfo rows whose syncState is 0 until
 * setCheckinAsSend changes it. All methods share the one Realm instance opened by init, so init
 * must have run before any query, and close ends its use. Each write runs inside its own
 * begin/commit transaction.
 */
package com.galnovio.planner.data;

import android.content.Context;

import com.galnovio.planner.data.entity.BeaconCheckin;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.CheckinStatus;
import com.galnovio.planner.data.entity.LocalCheckinInfo;
import com.galnovio.planner.data.entity.RealmCString;
import com.galnovio.planner.data.utils.Migration;
import com.galnovio.planner.data.utils.PlannerSchema;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Date;
import java.util.List;

/**
 * Classe de gestion de la base de donnée Realm des checkins.
 */

public class CheckinRealm {

	private static final String LOG_TAG = CheckinRealm.class.getSimpleName();

	private Context mContext;
	/**
	 * Single Realm instance used by every method, assigned in init.
	 */
	private Realm mRealm;

	public CheckinRealm(Context context, long appId, long plannerId) {
		mContext = context;
		init(appId, plannerId);
	}

	/**
	 * The file name joins both ids, so appId 3 and plannerId 12 open "checkin_3_12". Because
	 * deleteRealmIfMigrationNeeded is set, a schema mismatch deletes and recreates the file, and
	 * any unsent local check-ins in it are lost.
	 */
	public void init(long appId, long plannerId) {

		RealmConfiguration lRealmConfig =
				new RealmConfiguration.Builder()
						.name("checkin_" + appId + "_" + plannerId)
						.schemaVersion(1)
						.modules(new PlannerSchema())
						.deleteRealmIfMigrationNeeded()
						.migration(new Migration())
						.build();

		try {

			mRealm = Realm.getInstance(lRealmConfig);
		} catch (RealmMigrationNeededException e) {
			Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...");
		}
	}


	public void close() {

		// After this the instance can no longer be queried, and managed objects returned earlier
		// become unusable.
		mRealm.close();

	}

	/**
	 * Removes every object of every class in this file, including local check-ins not yet sent.
	 */
	public void clear() {

		mRealm.beginTransaction();
		mRealm.deleteAll();
		mRealm.commitTransaction();

	}

	public void getCheckins(Date startDate, Date endDate, String typeId, CBResultWS<Checkin[]> cb){
		Log.e(LOG_TAG, "Not implemented getCheckins");
	}

	/**
	 * Returns the live managed object, or null when no Checkin has this id.
	 */
	public Checkin getDetailCheckin(String detailCheckinId){

		Checkin lCheckin = mRealm.where(Checkin.class).equalTo("id",detailCheckinId).findFirst();

		return lCheckin;
	}

	/**
	 * If several check-ins share the timeslot, only the first match is returned.
	 */
	public Checkin getDetailCheckinForTimeslot(String timeslotId){
		Checkin lCheckin = mRealm.where(Checkin.class).equalTo("timeslotId",timeslotId).findFirst();

		return lCheckin;
	}

	/**
	 * Flags are taken from the check-in definition's detectors. Audio and signature copy their
	 * detector's mandatory flag. Beacon is true as soon as one listed beacon is mandatory, so
	 * beacons [optional, mandatory] give true. A missing detector leaves its flag false.
	 */
	public void saveNewCheckin(long appId, Checkin checkin, String timeslotId, List<BeaconCheckin> beaconCheckinList, String audioPath, String signaturePath, long timeCheckin){

		Log.d(false, LOG_TAG, "saveNewCheckin timeslotId=" + timeslotId + " audio="+ audioPath + " signature="+signaturePath);
		boolean audioMandatory = false;
		if(checkin.getDetectors()!= null && checkin.getDetectors().getAudio() != null)
			audioMandatory = checkin.getDetectors().getAudio().isMandatory();

		boolean beaconMandatory = false;
		if(checkin.getDetectors() != null && checkin.getDetectors().getBeacons() != null) {
			for (BeaconCheckin lBecaon : checkin.getDetectors().getBeacons()) {
				if(lBecaon.isMandatory()){
					beaconMandatory = true;
				}
			}
		}
		boolean signatureMandatory = false;
		if(checkin.getDetectors()!= null && checkin.getDetectors().getSign() != null)
			signatureMandatory = checkin.getDetectors().getSign().isMandatory();
		LocalCheckinInfo info = new LocalCheckinInfo(appId, checkin.getId(), timeslotId, beaconCheckinList, audioPath, signaturePath, timeCheckin, audioMandatory, beaconMandatory, signatureMandatory);
		// copyToRealmOrUpdate replaces a stored row with the same primary key instead of adding a
		// second one.
		mRealm.beginTransaction();
		mRealm.copyToRealmOrUpdate(info);
		mRealm.commitTransaction();
	}

	/**
	 * The lookup uses checkinId only. If several unsent rows match, only the first gets the path.
	 * If none match, nothing is written.
	 */
	public void addSignatureToCheckin(long appId, String checkinId, String timeslotId, String signaturePath){
		Log.d(false, LOG_TAG, "addSignatureToCheckin timeslotId=" + timeslotId);
		List<LocalCheckinInfo> lCheckinLocal = getUnsendCheckin(checkinId);
		if(lCheckinLocal != null && lCheckinLocal.size() > 0) {
			// The transaction opens before the setter because the row comes from a query and is
			// managed, and Realm only allows changes to managed objects inside a transaction.
			mRealm.beginTransaction();
			LocalCheckinInfo info = lCheckinLocal.get(0);
			info.setSignaturePath(signaturePath);
			mRealm.copyToRealmOrUpdate(info);
			mRealm.commitTransaction();
		}
	}

	public List<Checkin> getAllCheckins(){
		RealmResults<Checkin> lCheckins = mRealm.where(Checkin.class).findAll();
		return lCheckins;
	}

	/**
	 * Only a mandatory audio detector counts. An optional one does not, whereas haveBLEDetector
	 * counts any beacon.
	 */
	public boolean haveSoundDetector(){
		RealmResults<Checkin> lCheckins = mRealm.where(Checkin.class).findAll();
		if(lCheckins != null){
			for (Checkin lCheckin : lCheckins){
				if(lCheckin.getDetectors() != null && lCheckin.getDetectors().getAudio() != null){
					if(lCheckin.getDetectors().getAudio().isMandatory())
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any stored check-in lists at least one beacon, mandatory or not.
	 */
	public boolean haveBLEDetector(){
		RealmResults<Checkin> lCheckins = mRealm.where(Checkin.class).findAll();
		if(lCheckins != null){
			for (Checkin lCheckin : lCheckins){
				if(lCheckin.getDetectors() != null
						&& lCheckin.getDetectors().getBeacons() != null
						&& lCheckin.getDetectors().getBeacons().size() > 0 ){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * syncState 0 marks check-ins not yet sent. The results stay live and tied to mRealm.
	 */
	public List<LocalCheckinInfo> getAllUnsendCheckin(){

		RealmResults<LocalCheckinInfo> lCheckinLocal = mRealm.where(LocalCheckinInfo.class).equalTo("syncState", 0).findAll();
		return lCheckinLocal;

	}

	public List<LocalCheckinInfo> getUnsendCheckin(String checkinId){

		RealmResults<LocalCheckinInfo> lCheckinLocal = mRealm.where(LocalCheckinInfo.class).equalTo("syncState", 0).and().equalTo("checkinId", checkinId).findAll();
		return lCheckinLocal;

	}

	/**
	 * Returns every local check-in, whatever its sync state.
	 */
	public List<LocalCheckinInfo> getLocalCheckin(){

		RealmResults<LocalCheckinInfo> lCheckinLocal = mRealm.where(LocalCheckinInfo.class).findAll();
		return lCheckinLocal;

	}

	/**
	 * Any non-zero state drops the row out of the unsent queries. timeCheckin is overwritten with
	 * the current time, so the capture time is replaced by the time of this change.
	 */
	public void setCheckinAsSend(LocalCheckinInfo checkinInfo, int checkinState) {
		mRealm.beginTransaction();
		checkinInfo.setSyncState(checkinState);
		checkinInfo.setTimeCheckin(System.currentTimeMillis());
		mRealm.insertOrUpdate(checkinInfo);
		mRealm.commitTransaction();

	}

	/**
	 * Unlike addSignatureToCheckin, this takes the record directly, so it also works on rows that
	 * have already been sent.
	 */
	public void addSignatureForLocal(LocalCheckinInfo checkinInfo, String signaturePath) {
		Log.d(false,LOG_TAG,
				"addSignatureForLocal checkinId=" + checkinInfo.getCheckinId() + " signature=" + signaturePath);
		mRealm.beginTransaction();
		checkinInfo.setSignaturePath(signaturePath);
		mRealm.insertOrUpdate(checkinInfo);
		mRealm.commitTransaction();

	}


	public void storeCheckin(Checkin checkin){
		mRealm.beginTransaction();
		mRealm.insertOrUpdate(checkin);
		mRealm.commitTransaction();
	}

	public void storeCheckinStatus(CheckinStatus realmStatus) {

		mRealm.beginTransaction();
		mRealm.insertOrUpdate(realmStatus);
		mRealm.commitTransaction();
	}


	/**
	 * Loads the CheckinStatus whose id equals appId and reports whether checkinId appears in its
	 * checked list. No status record, or an empty list, gives false. getStatusCheckinValidation
	 * applies the same test to the validated list.
	 */
	public boolean getStatusCheckin(String appId, String checkinId){
		CheckinStatus lCheckinStatus = mRealm.where(CheckinStatus.class).equalTo("id",appId).findFirst();
		if(lCheckinStatus != null){
			RealmList<RealmCString> lChecked = lCheckinStatus.getChecked();
			if(lChecked != null && lChecked.size()> 0){
				for (RealmCString lCheck : lChecked){
					if(lCheck.getVal().equals(checkinId)){
						return true;
					}
				}
				return false;
			}else{
				return false;
			}
		}
		return false;
	}
	public boolean getStatusCheckinValidation(String appId, String checkinId){
		CheckinStatus lCheckinStatus = mRealm.where(CheckinStatus.class).equalTo("id",appId).findFirst();
		if(lCheckinStatus != null){
			RealmList<RealmCString> lValidated = lCheckinStatus.getValidated();
			if(lValidated != null && lValidated.size()> 0){
				for (RealmCString lCheck : lValidated){
					if(lCheck.getVal().equals(checkinId)){
						return true;
					}
				}
				return false;
			}else{
				return false;
			}
		}
		return false;
	}
}
