/*
 * Saves datasource responses into a Realm database and deletes them again. A Datasource row holds,
 * under its primary key, one list for each kind of datasource. store writes either that whole
 * graph, or one list, or one element of that list, chosen by a DatasourceEnum value and an id.
 * Deletion works table by table: each clear helper queries its rows, copies them into a plain list
 * and deletes them in its own transaction, so callers must not hold an open transaction when they
 * call one. In store, clear and the helpers alike, a negative dsId means every row of the chosen
 * kind and a non-negative one means the row whose id equals it.
 */
package com.galnovio.dataprovider.data.response.datasource;

import com.galnovio.dataprovider.data.response.TypePoiResponse;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DatasourceEnum;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Datasource description
 * 
 */
public class Datasource extends RealmObject {

	/**
	 * Tag for the debug line that clearDS writes before each deletion pass.
	 */
	private static final String LOG_TAG = "Datasource";

	/**
	 * Primary key: copyToRealmOrUpdate in store replaces a stored Datasource with the same id
	 * instead of adding a second one.
	 */
	@PrimaryKey
	private long     						id;
    /**
     * Each list here is paired with one DatasourceEnum case in store and clear: this one with POI,
     * and the lists below, in field order, with KEY_VALUE, FILE, PELLATRO, PLANNER, CHECKIN, CHAT,
     * RESOURCE_MANAGER, FORM and GENERIC.
     */
    private RealmList<TypePoiResponse> 		poiTypes;
    private RealmList<DataApiKey> 			dataApiKeyTypes;
    private RealmList<DataFile> 			dataFileTypes;
    private RealmList<DataPellaTro> 			pellatroVenues;
    private RealmList<PlannerDS> 			dataPlanners;
    private RealmList<CheckinDS> 			dataCheckins;
    private RealmList<ChatDS> 				dataChats;
    private RealmList<ResourceDS> 			dataResources;
	private RealmList<FormDS> 				dataForms;
	private RealmList<GenericDS> 			dataGenerics;
	
	/**
	 * Realm needs a public no-argument constructor to build instances; no field is set here, so
	 * any list getter returns null on an object made this way until its setter runs.
	 */
	public Datasource() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public RealmList<DataApiKey> getDataApiKeyTypes() {
		return dataApiKeyTypes;
	}

	/**
	 * Setters only swap the list reference; on an object not yet in the Realm, nothing is saved
	 * until store copies it.
	 */
	public void setDataApiKeyTypes(RealmList<DataApiKey> dataApiKeyTypes) {
		this.dataApiKeyTypes = dataApiKeyTypes;
	}

	public RealmList<DataFile> getDataFileTypes() {
		return dataFileTypes;
	}

	public void setDataFileTypes(RealmList<DataFile> dataFileTypes) {
		this.dataFileTypes = dataFileTypes;
	}

	public RealmList<DataPellaTro> getPellatroVenues() {
		return pellatroVenues;
	}

	public void setPellatroVenues(RealmList<DataPellaTro> pellatroVenues) {
		this.pellatroVenues = pellatroVenues;
	}

	public RealmList<PlannerDS> getDataPlanners() {
		return dataPlanners;
	}

	public void setDataPlanners(RealmList<PlannerDS> dataPlanners) {
		this.dataPlanners = dataPlanners;
	}

	public RealmList<CheckinDS> getDataCheckins() {
		return dataCheckins;
	}

	public void setDataCheckins(RealmList<CheckinDS> dataCheckins) {
		this.dataCheckins = dataCheckins;
	}

	public RealmList<ChatDS> getDataChats() {
		return dataChats;
	}

	public void setDataChats(RealmList<ChatDS> dataChats) {
		this.dataChats = dataChats;
	}

	public RealmList<TypePoiResponse> getPoiTypes() {
		return poiTypes;
	}

	public void setPoiTypes(RealmList<TypePoiResponse> poiTypes) {
		this.poiTypes = poiTypes;
	}

	public RealmList<ResourceDS> getDataResources() {
		return dataResources;
	}

	public void setDataResources(RealmList<ResourceDS> dataResources) {
		this.dataResources = dataResources;
	}

    public RealmList<FormDS> getDataForms() {
        return dataForms;
    }

    public void setDataForms(RealmList<FormDS> dataForms) {
        this.dataForms = dataForms;
    }

    public RealmList<GenericDS> getDataGenerics() {
        return dataGenerics;
    }

    public void setDataGenerics(RealmList<GenericDS> dataGenerics) {
        this.dataGenerics = dataGenerics;
    }

    /**
     * Stockage d'un DS dans la realm
     */
    public static void store(Realm realm, DatasourceEnum dsType, long dsId, Datasource datasource) {
        // Store
        if(dsType == null){
            // Store global DS
            realm.beginTransaction();
            // With no type given, the whole Datasource graph is written: copyToRealmOrUpdate
            // inserts or updates each object by primary key, including the objects held in its
            // lists, and never deletes stored rows that are absent from the incoming data.
            Datasource newDS = realm.copyToRealmOrUpdate(datasource);
            realm.commitTransaction();

        } else {
            // Ne stocker que le DS voulu
            realm.beginTransaction();
            // One transaction covers whichever case runs and is committed after the switch. For
            // each listed type, a negative dsId copies that type's whole list and a non-negative
            // one copies only the elements whose id equals it; for example FORM with dsId 12, on
            // forms with ids 3 and 12, stores only form 12.
            switch (dsType) {
                case FORM:
                    if(dsId < 0) {
                        RealmList<FormDS> rlDSU = datasource.getDataForms();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<FormDS> rlDSU = datasource.getDataForms();
                        // When the form list was never set, nothing is written for this type.
                        if(rlDSU != null){
                            for(FormDS ds : rlDSU){
                                // Every element is tested, so if two entries carried id dsId both
                                // would be written, the later one updating the earlier by primary
                                // key.
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                // CHECKIN and every case after it follow the FORM pattern, each with its own list
                // from the field pairing above.
                case CHECKIN:
                    if(dsId < 0) {
                        RealmList<CheckinDS> rlDSU = datasource.getDataCheckins();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<CheckinDS> rlDSU = datasource.getDataCheckins();
                        if(rlDSU != null){
                            for(CheckinDS ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case PLANNER:
                    if(dsId < 0) {
                        RealmList<PlannerDS> rlDSU = datasource.getDataPlanners();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<PlannerDS> rlDSU = datasource.getDataPlanners();
                        if(rlDSU != null){
                            for(PlannerDS ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case CHAT:
                    if(dsId < 0) {
                        RealmList<ChatDS> rlDSU = datasource.getDataChats();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<ChatDS> rlDSU = datasource.getDataChats();
                        if(rlDSU != null){
                            for(ChatDS ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case GENERIC:
                    if(dsId < 0) {
                        RealmList<GenericDS> rlDSU = datasource.getDataGenerics();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<GenericDS> rlDSU = datasource.getDataGenerics();
                        if(rlDSU != null){
                            for(GenericDS ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case RESOURCE_MANAGER:
                    if(dsId < 0) {
                        RealmList<ResourceDS> rlDSU = datasource.getDataResources();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<ResourceDS> rlDSU = datasource.getDataResources();
                        if(rlDSU != null){
                            for(ResourceDS ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case POI:
                    if(dsId < 0) {
                        RealmList<TypePoiResponse> rlDSU = datasource.getPoiTypes();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<TypePoiResponse> rlDSU = datasource.getPoiTypes();
                        if(rlDSU != null){
                            for(TypePoiResponse ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case PELLATRO:
                    if(dsId < 0) {
                        RealmList<DataPellaTro> rlDSU = datasource.getPellatroVenues();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<DataPellaTro> rlDSU = datasource.getPellatroVenues();
                        if(rlDSU != null){
                            for(DataPellaTro ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case FILE:
                    if(dsId < 0) {
                        RealmList<DataFile> rlDSU = datasource.getDataFileTypes();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<DataFile> rlDSU = datasource.getDataFileTypes();
                        if(rlDSU != null){
                            for(DataFile ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                case KEY_VALUE:
                    if(dsId < 0) {
                        RealmList<DataApiKey> rlDSU = datasource.getDataApiKeyTypes();
                        realm.copyToRealmOrUpdate(rlDSU);
                    } else {
                        RealmList<DataApiKey> rlDSU = datasource.getDataApiKeyTypes();
                        if(rlDSU != null){
                            for(DataApiKey ds : rlDSU){
                                if(ds.getId() == dsId) realm.copyToRealmOrUpdate(ds);
                            }
                        }
                    }
                    break;
                // Any other DatasourceEnum value stores nothing; instead it deletes data of every
                // kind through the clear helpers, using dsId in the same way.
                default:
                    // The clear methods open their own transactions
                    realm.commitTransaction();
                    // Nettoyage des données
                    clearDataApiKey(realm, dsId);
                    clearDSFile(realm, dsId);
                    clearDSPellaTro(realm, dsId);

                    // A non-negative dsId removes the row with that id from each table in turn, so
                    // matching ids in different types are all deleted; for example dsId 5 drops
                    // FormDS 5, CheckinDS 5, PlannerDS 5 and so on.
                    clearDS(realm, FormDS.class, dsId);
                    clearDS(realm, CheckinDS.class, dsId);
                    clearDS(realm, PlannerDS.class, dsId);
                    clearDS(realm, ChatDS.class, dsId);
                    clearDS(realm, GenericDS.class, dsId);

                    clearDS(realm, ResourceDS.class, dsId);

                    clearPOI(realm, dsId);
                    // Reopened so that the commit after the switch still has a transaction to
                    // close; the helpers have already committed their own, and Realm throws when
                    // committing with no transaction open.
                    realm.beginTransaction();
                    break;
            }
            realm.commitTransaction();
        }

    }

    /**
     * Deletes stored data without writing anything. A null type clears every kind, a listed type
     * clears only its own table, and dsId narrows each pass to one id, or to all rows when it is
     * negative. Each helper opens and commits its own transaction, so this must be called outside
     * any open transaction.
     */
    public static void clear(Realm realm, DatasourceEnum dsType, long dsId) {
        if(dsType == null){
            // Nettoyage des données
            clearDataApiKey(realm, dsId);
            clearDSFile(realm, dsId);
            clearDSPellaTro(realm, dsId);

            clearDS(realm, FormDS.class, dsId);
            clearDS(realm, CheckinDS.class, dsId);
            clearDS(realm, PlannerDS.class, dsId);
            clearDS(realm, ChatDS.class, dsId);
            clearDS(realm, GenericDS.class, dsId);

            clearDS(realm, ResourceDS.class, dsId);

            clearPOI(realm, dsId);
        } else {
            // Uses the same table-to-type pairing as store; a value not listed falls to the
            // default and clears every kind, as a null type does.
            switch (dsType) {
                case FORM:
                    clearDS(realm, FormDS.class, dsId);
                    break;
                case CHECKIN:
                    clearDS(realm, CheckinDS.class, dsId);
                    break;
                case PLANNER:
                    clearDS(realm, PlannerDS.class, dsId);
                    break;
                case CHAT:
                    clearDS(realm, ChatDS.class, dsId);
                    break;
                case GENERIC:
                    clearDS(realm, GenericDS.class, dsId);
                    break;
                case RESOURCE_MANAGER:
                    clearDS(realm, ResourceDS.class, dsId);
                    break;
                case POI:
                    clearPOI(realm, dsId);
                    break;
                case PELLATRO:
                    clearDSPellaTro(realm, dsId);
                    break;
                case FILE:
                    clearDSFile(realm, dsId);
                    break;
                case KEY_VALUE:
                    clearDataApiKey(realm, dsId);
                    break;
                default:
                    // Nettoyage des données
                    clearDataApiKey(realm, dsId);
                    clearDSFile(realm, dsId);
                    clearDSPellaTro(realm, dsId);

                    clearDS(realm, FormDS.class, dsId);
                    clearDS(realm, CheckinDS.class, dsId);
                    clearDS(realm, PlannerDS.class, dsId);
                    clearDS(realm, ChatDS.class, dsId);
                    clearDS(realm, GenericDS.class, dsId);

                    clearDS(realm, ResourceDS.class, dsId);

                    clearPOI(realm, dsId);
                    break;
            }
        }

    }

    /**
     * Deletes TypePoiResponse rows: the one whose id equals dsId, or every row when dsId is
     * negative. For example, dsId -1 empties the table and dsId 0 targets only id 0.
     */
    public static void clearPOI(Realm realm, long dsId) {
        RealmResults lResult;
        if(dsId >= 0){
            lResult = realm.where(TypePoiResponse.class).equalTo("id", dsId).findAll();
        } else {
            lResult = realm.where(TypePoiResponse.class).findAll();
        }
        // Copying the live query results into a plain list fixes the set of objects before any is
        // deleted, so the loop does not walk a collection that shrinks as rows go.
        List<TypePoiResponse> toDel = new ArrayList<>(lResult);
        // The query runs outside the transaction and only the deletions are written; an empty
        // result still opens and commits a transaction that changes nothing.
        realm.beginTransaction();
        for(TypePoiResponse td : toDel) {
            td.deleteFromRealm();
        }
        realm.commitTransaction();

    }

    /**
     * Same dsId rule as clearPOI, for DataApiKey rows.
     */
    public static void clearDataApiKey(Realm realm, long dsId) {
        RealmResults lResult2;
        if(dsId >= 0){
            lResult2 = realm.where(DataApiKey.class).equalTo("id", dsId).findAll();
        } else {
            lResult2 = realm.where(DataApiKey.class).findAll();
        }
        List<DataApiKey> toDel2 = new ArrayList<>(lResult2);
        realm.beginTransaction();
        for(DataApiKey td : toDel2) {
            td.deleteFromRealm();
        }
        realm.commitTransaction();

    }

    /**
     * Same dsId rule as clearPOI, for DataFile rows.
     */
    public static void clearDSFile(Realm realm, long dsId) {
        RealmResults lResult2;
        if(dsId >= 0){
            lResult2 = realm.where(DataFile.class).equalTo("id", dsId).findAll();
        } else {
            lResult2 = realm.where(DataFile.class).findAll();
        }
        List<DataFile> toDel2 = new ArrayList<>(lResult2);
        realm.beginTransaction();
        for(DataFile td : toDel2) {
            td.deleteFromRealm();
        }
        realm.commitTransaction();

    }

    /**
     * Same rule as clearPOI, applied to DataPellaTro rows.
     */
    public static void clearDSPellaTro(Realm realm, long dsId) {
        RealmResults lResult2;
        if(dsId >= 0){
            lResult2 = realm.where(DataPellaTro.class).equalTo("id", dsId).findAll();
        } else {
            lResult2 = realm.where(DataPellaTro.class).findAll();
        }
        List<DataPellaTro> toDel2 = new ArrayList<>(lResult2);
        realm.beginTransaction();
        for(DataPellaTro td : toDel2) {
            td.deleteFromRealm();
        }
        realm.commitTransaction();

    }

    /**
     * Generic form of the helpers above for any RealmObject class, used for the form, check-in,
     * planner, chat, generic and resource tables. The class must have a field named id, because
     * the query filters on it by that name.
     */
    public static <T extends RealmObject> void clearDS(Realm realm, Class<T> dsClass, long dsId) {
        // Logs the class on each call, so a full clear writes one line per table handled here.
        Log.d(LOG_TAG, "Nettoyage DS de type : " + dsClass);
        RealmResults lResult2;
        if(dsId >= 0){
            lResult2 = realm.where(dsClass).equalTo("id", dsId).findAll();
        } else {
            lResult2 = realm.where(dsClass).findAll();
        }
        // The untyped RealmResults is copied into a list of T; its elements are T because the
        // query was built on dsClass.
        List<T> toDel2 = new ArrayList<>(lResult2);
        realm.beginTransaction();
        for(T td : toDel2) {
            td.deleteFromRealm();
        }
        realm.commitTransaction();
    }

}
