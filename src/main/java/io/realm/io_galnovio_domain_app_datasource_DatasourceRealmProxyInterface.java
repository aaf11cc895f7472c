/*
 * Accessor pairs for a Datasource record, which groups the app's data sources by kind. Each kind
 * is a separate RealmList of linked records: chats, check-ins, forms, resource managers, planners,
 * generic sources, API key types, file types, POI types and venues. Code that needs every source
 * of one kind reads the matching list. The only scalar field is the long id.
 */
package io.realm;

import io.galnovio.domain.app.commons.TypePoiResponse;
import io.galnovio.domain.app.datasource.ChatDS;
import io.galnovio.domain.app.datasource.CheckinDS;
import io.galnovio.domain.app.datasource.DataApiKey;
import io.galnovio.domain.app.datasource.DataFile;
import io.galnovio.domain.app.datasource.DataPellaTro;
import io.galnovio.domain.app.datasource.FormDS;
import io.galnovio.domain.app.datasource.GenericDS;
import io.galnovio.domain.app.datasource.PlannerDS;
import io.galnovio.domain.app.datasource.ResourceDS;

public interface io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Each RealmList getter returns the linked records of one kind, and each setter takes a whole
     * list for that kind.
     */
    public RealmList<ChatDS> realmGet$dataChats();
    public void realmSet$dataChats(RealmList<ChatDS> value);
    public RealmList<CheckinDS> realmGet$dataCheckins();
    public void realmSet$dataCheckins(RealmList<CheckinDS> value);
    public RealmList<FormDS> realmGet$dataForms();
    public void realmSet$dataForms(RealmList<FormDS> value);
    public RealmList<ResourceDS> realmGet$dataResourceManagers();
    public void realmSet$dataResourceManagers(RealmList<ResourceDS> value);
    public RealmList<PlannerDS> realmGet$dataPlanners();
    public void realmSet$dataPlanners(RealmList<PlannerDS> value);
    public RealmList<GenericDS> realmGet$dataGenerics();
    public void realmSet$dataGenerics(RealmList<GenericDS> value);
    public RealmList<DataApiKey> realmGet$dataApiKeyTypes();
    public void realmSet$dataApiKeyTypes(RealmList<DataApiKey> value);
    public RealmList<DataFile> realmGet$dataFileTypes();
    public void realmSet$dataFileTypes(RealmList<DataFile> value);
    /**
     * poiTypes holds TypePoiResponse records from the commons package, the only list here whose
     * element type lives outside the datasource package.
     */
    public RealmList<TypePoiResponse> realmGet$poiTypes();
    public void realmSet$poiTypes(RealmList<TypePoiResponse> value);
    /**
     * pellatroVenues is typed as DataPellaTro, so the Datasource links to the venue records rather
     * than to their entries.
     */
    public RealmList<DataPellaTro> realmGet$pellatroVenues();
    public void realmSet$pellatroVenues(RealmList<DataPellaTro> value);
}
