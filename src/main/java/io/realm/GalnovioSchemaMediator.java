/*
 * Routes each Realm operation for 75 model classes to the proxy class that implements it. Most
 * methods work out the model class from a Class argument, a simple-name string, or an object
 * (taking the superclass when the object is a RealmObjectProxy). They then walk an if-else chain
 * of exact equals tests and call the matching proxy's static method, and a class that no branch
 * names ends in the base class's missing-proxy exception. MODEL_CLASSES, the schema map, the two
 * name tables, the primary-key test and every dispatch chain each spell out the classes, so
 * adding, renaming or moving a model means editing all of them.
 */
package io.realm;

import android.util.JsonReader;
import io.galnovio.domain.AppConfig;
import io.galnovio.domain.CustomProperties;
import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.WSUser;
import io.galnovio.domain.app.commons.ActionGamo;
import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.commons.ItemQuickLaunch;
import io.galnovio.domain.app.commons.ItemsMediasContent;
import io.galnovio.domain.app.commons.Links;
import io.galnovio.domain.app.commons.PoiResponse;
import io.galnovio.domain.app.commons.RealmLong;
import io.galnovio.domain.app.commons.SectionDataForm;
import io.galnovio.domain.app.commons.SimpleId;
import io.galnovio.domain.app.commons.SortValue;
import io.galnovio.domain.app.commons.TypePoiResponse;
import io.galnovio.domain.app.content.AnnuaireEntry;
import io.galnovio.domain.app.content.AudioSignal;
import io.galnovio.domain.app.content.CGUContent;
import io.galnovio.domain.app.content.CommonSwContent;
import io.galnovio.domain.app.content.ContentRSS;
import io.galnovio.domain.app.content.DatabaseEntry;
import io.galnovio.domain.app.content.DetectorState;
import io.galnovio.domain.app.content.Event;
import io.galnovio.domain.app.content.GeoGroup;
import io.galnovio.domain.app.content.GeoUser;
import io.galnovio.domain.app.content.ItemRSS;
import io.galnovio.domain.app.content.Options;
import io.galnovio.domain.app.content.Plan;
import io.galnovio.domain.app.content.PluginConfiguration;
import io.galnovio.domain.app.content.PluginManifest;
import io.galnovio.domain.app.content.PrivacyPolicyContent;
import io.galnovio.domain.app.content.ProfilPictureDate;
import io.galnovio.domain.app.content.Qrcode;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.app.content.Topic;
import io.galnovio.domain.app.content.UserGroup;
import io.galnovio.domain.app.content.UserInterest;
import io.galnovio.domain.app.content.Zone;
import io.galnovio.domain.app.content.annuaire.SearchGroupResponse;
import io.galnovio.domain.app.datasource.ChatDS;
import io.galnovio.domain.app.datasource.CheckinDS;
import io.galnovio.domain.app.datasource.DataApiKey;
import io.galnovio.domain.app.datasource.DataFile;
import io.galnovio.domain.app.datasource.DataFileEntry;
import io.galnovio.domain.app.datasource.DataParamEntry;
import io.galnovio.domain.app.datasource.DataPellaTro;
import io.galnovio.domain.app.datasource.DataPellaTroLink;
import io.galnovio.domain.app.datasource.DataPellatroEntry;
import io.galnovio.domain.app.datasource.Datasource;
import io.galnovio.domain.app.datasource.FormDS;
import io.galnovio.domain.app.datasource.GenericDS;
import io.galnovio.domain.app.datasource.PlannerDS;
import io.galnovio.domain.app.datasource.ResourceDS;
import io.galnovio.domain.app.datasource.beans.ChatRoomTag;
import io.galnovio.domain.app.structure.ApplicationContent;
import io.galnovio.domain.app.structure.ApplicationDetail;
import io.galnovio.domain.app.structure.ApplicationPlayerData;
import io.galnovio.domain.app.structure.ApplicationStructure;
import io.galnovio.domain.app.structure.AzureConfig;
import io.galnovio.domain.app.structure.CheckDataVersionResponse;
import io.galnovio.domain.app.structure.FabStructure;
import io.galnovio.domain.app.structure.Font;
import io.galnovio.domain.app.structure.MenuHeader;
import io.galnovio.domain.app.structure.NavBar;
import io.galnovio.domain.app.structure.TabBar;
import io.galnovio.domain.app.structure.UpdateInfo;
import io.galnovio.domain.forms.FormsData;
import io.galnovio.domain.forms.QueueData;
import io.galnovio.domain.player.PlayerApplicationPreview;
import io.galnovio.domain.player.Team;
import io.galnovio.domain.user.Badges;
import io.galnovio.domain.user.MeetMeSharePosition;
import io.galnovio.domain.user.UserBadges;
import io.galnovio.domain.user.UserLocation;
import io.galnovio.domain.user.UserPositionShared;
import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks this class as a Realm module, and the overrides below fill in the
 * operations that RealmProxyMediator declares. The class keeps no instance fields. Apart from
 * newInstance, which fills and clears the shared object context, no method changes state held by
 * this class, and each answer depends only on the arguments and the static MODEL_CLASSES set. A
 * lookup costs one equals test for each branch it passes, so the first class in a chain costs one
 * comparison and the last costs 75.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Holds every model class this mediator serves, 75 in all, and is the one set that
     * getModelClasses returns. It is filled once, when the class is first loaded, inside the
     * static block below. The block builds a local set and assigns this field only after the last
     * add, so no reader can see a partly filled set. Every other method keeps its own hand-written
     * list of the same classes, so a class present here but left out of one chain reaches that
     * chain's final throw.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Asking for 75 slots makes the backing HashMap round its table up to 128 entries, whose
        // resize threshold at the default load factor of 0.75 is 96. The 75 adds below therefore
        // never trigger a rehash. Growing the model list past 96 classes would cost one resize
        // during class loading and nothing more, so the number is a sizing hint and not a limit on
        // how many models can be listed.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(75);
        // Each add uses the fully qualified name even though the class is also imported, so the
        // line reads the same if an import is later removed. The set ignores a second add of a
        // class it already holds. The total therefore stays at 75 only while each line names a
        // different class, and a line pasted twice in place of another model would drop that model
        // from the schema with no error at all.
        modelClasses.add(io.galnovio.domain.AppConfig.class);
        modelClasses.add(io.galnovio.domain.CustomProperties.class);
        // The datasource group starts here and runs through Datasource, with ChatRoomTag from the
        // beans subpackage placed inside it. A HashSet keeps no order, so this sequence has no
        // effect on the set itself. Every dispatch chain except the two in the collection form of
        // insert repeats this exact order, and that lets a reader line the lists up side by side
        // when a model is added or removed.
        modelClasses.add(io.galnovio.domain.app.datasource.DataFileEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.ChatDS.class);
        // ChatRoomTag is the only model taken from the beans subpackage of datasource. Its proxy
        // name therefore carries an extra beans segment,
        // io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy, and moving the class out
        // of beans would change that name in every chain below.
        modelClasses.add(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class);
        modelClasses.add(io.galnovio.domain.app.datasource.GenericDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellaTroLink.class);
        modelClasses.add(io.galnovio.domain.app.datasource.PlannerDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataParamEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.ResourceDS.class);
        // DataPellaTro here, DataPellaTroLink above and DataPellatroEntry below are three separate
        // classes; the Entry class spells tro in lower case. Class keys compare by identity, so
        // the set holds all three without trouble. The string tables in getSimpleClassNameImpl and
        // getClazzImpl, however, depend on exact spelling, and a case slip there would send a name
        // to the final throw.
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellaTro.class);
        modelClasses.add(io.galnovio.domain.app.datasource.FormDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.CheckinDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellatroEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataApiKey.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataFile.class);
        // Datasource is spelled with a lower-case s, unlike the DS suffix of ChatDS, FormDS and
        // the other datasource models. The literal Datasource in both name tables must keep that
        // same spelling, or a lookup by name would miss it.
        modelClasses.add(io.galnovio.domain.app.datasource.Datasource.class);
        // The content group begins here and runs through PluginConfiguration, with
        // SearchGroupResponse from the annuaire subpackage in its middle. Seven of these content
        // models are absent from the classes that hasPrimaryKeyImpl answers true for: Options,
        // PrivacyPolicyContent, Topic, PluginManifest, CGUContent, Event and PluginConfiguration.
        modelClasses.add(io.galnovio.domain.app.content.AnnuaireEntry.class);
        modelClasses.add(io.galnovio.domain.app.content.UserGroup.class);
        modelClasses.add(io.galnovio.domain.app.content.Plan.class);
        modelClasses.add(io.galnovio.domain.app.content.Options.class);
        modelClasses.add(io.galnovio.domain.app.content.GeoUser.class);
        modelClasses.add(io.galnovio.domain.app.content.PrivacyPolicyContent.class);
        modelClasses.add(io.galnovio.domain.app.content.GeoGroup.class);
        modelClasses.add(io.galnovio.domain.app.content.DetectorState.class);
        modelClasses.add(io.galnovio.domain.app.content.AudioSignal.class);
        modelClasses.add(io.galnovio.domain.app.content.Qrcode.class);
        modelClasses.add(io.galnovio.domain.app.content.Topic.class);
        modelClasses.add(io.galnovio.domain.app.content.CommonSwContent.class);
        modelClasses.add(io.galnovio.domain.app.content.PluginManifest.class);
        modelClasses.add(io.galnovio.domain.app.content.CGUContent.class);
        modelClasses.add(io.galnovio.domain.app.content.Zone.class);
        // SearchGroupResponse is the only model from the annuaire subpackage.
        // getSimpleClassNameImpl returns its simple name alone, so the subpackage shows up only in
        // its class literal, in its proxy name, and in the fully qualified string that
        // updateEmbeddedObject passes to its exception.
        modelClasses.add(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class);
        modelClasses.add(io.galnovio.domain.app.content.Section.class);
        modelClasses.add(io.galnovio.domain.app.content.UserInterest.class);
        modelClasses.add(io.galnovio.domain.app.content.ContentRSS.class);
        modelClasses.add(io.galnovio.domain.app.content.Event.class);
        modelClasses.add(io.galnovio.domain.app.content.ItemRSS.class);
        modelClasses.add(io.galnovio.domain.app.content.DatabaseEntry.class);
        modelClasses.add(io.galnovio.domain.app.content.ProfilPictureDate.class);
        modelClasses.add(io.galnovio.domain.app.content.PluginConfiguration.class);
        // The structure group starts with AzureConfig and ends with Font. Of its twelve models,
        // only ApplicationPlayerData, ApplicationStructure, ApplicationContent, ApplicationDetail
        // and Font appear in hasPrimaryKeyImpl. The other seven, AzureConfig, NavBar, UpdateInfo,
        // MenuHeader, FabStructure, CheckDataVersionResponse and TabBar, get false there.
        modelClasses.add(io.galnovio.domain.app.structure.AzureConfig.class);
        modelClasses.add(io.galnovio.domain.app.structure.NavBar.class);
        modelClasses.add(io.galnovio.domain.app.structure.UpdateInfo.class);
        modelClasses.add(io.galnovio.domain.app.structure.MenuHeader.class);
        modelClasses.add(io.galnovio.domain.app.structure.ApplicationPlayerData.class);
        modelClasses.add(io.galnovio.domain.app.structure.ApplicationStructure.class);
        modelClasses.add(io.galnovio.domain.app.structure.FabStructure.class);
        modelClasses.add(io.galnovio.domain.app.structure.CheckDataVersionResponse.class);
        modelClasses.add(io.galnovio.domain.app.structure.ApplicationContent.class);
        modelClasses.add(io.galnovio.domain.app.structure.TabBar.class);
        modelClasses.add(io.galnovio.domain.app.structure.ApplicationDetail.class);
        modelClasses.add(io.galnovio.domain.app.structure.Font.class);
        // The commons group holds eleven models, SimpleId through SortValue. SectionDataForm,
        // RealmLong, ItemQuickLaunch and SortValue are the four that hasPrimaryKeyImpl leaves out;
        // the remaining seven are listed there.
        modelClasses.add(io.galnovio.domain.app.commons.SimpleId.class);
        modelClasses.add(io.galnovio.domain.app.commons.ElementStyle.class);
        modelClasses.add(io.galnovio.domain.app.commons.TypePoiResponse.class);
        modelClasses.add(io.galnovio.domain.app.commons.Links.class);
        modelClasses.add(io.galnovio.domain.app.commons.ActionGamo.class);
        modelClasses.add(io.galnovio.domain.app.commons.SectionDataForm.class);
        modelClasses.add(io.galnovio.domain.app.commons.RealmLong.class);
        modelClasses.add(io.galnovio.domain.app.commons.ItemQuickLaunch.class);
        modelClasses.add(io.galnovio.domain.app.commons.PoiResponse.class);
        modelClasses.add(io.galnovio.domain.app.commons.ItemsMediasContent.class);
        modelClasses.add(io.galnovio.domain.app.commons.SortValue.class);
        // After commons the list returns to the root package for SimpleSwContent, then moves on to
        // forms, user, the root again for WSUser, and finally player. AppConfig and
        // CustomProperties at the top are also root models, so four classes come straight from
        // io.galnovio.domain, and none of their proxy names carries a subpackage segment.
        modelClasses.add(io.galnovio.domain.SimpleSwContent.class);
        modelClasses.add(io.galnovio.domain.forms.FormsData.class);
        modelClasses.add(io.galnovio.domain.forms.QueueData.class);
        // Five user models follow. UserBadges and MeetMeSharePosition are the two of them that
        // hasPrimaryKeyImpl answers true for; Badges, UserPositionShared and UserLocation get
        // false there. Badges and UserBadges are separate classes whose simple names share a
        // suffix, and the exact string match in getClazzImpl keeps them apart.
        modelClasses.add(io.galnovio.domain.user.UserBadges.class);
        modelClasses.add(io.galnovio.domain.user.Badges.class);
        modelClasses.add(io.galnovio.domain.user.UserPositionShared.class);
        modelClasses.add(io.galnovio.domain.user.UserLocation.class);
        modelClasses.add(io.galnovio.domain.user.MeetMeSharePosition.class);
        modelClasses.add(io.galnovio.domain.WSUser.class);
        // Team and PlayerApplicationPreview close the list, and both are in hasPrimaryKeyImpl.
        // PlayerApplicationPreview is also the last branch of every chain except the two in the
        // collection form of insert, so it costs the most comparisons to reach: 75 in
        // createColumnInfo, for instance.
        modelClasses.add(io.galnovio.domain.player.Team.class);
        modelClasses.add(io.galnovio.domain.player.PlayerApplicationPreview.class);
        // Wraps the local set in a read-only view. The local variable goes out of scope when the
        // block ends, so no code keeps a writable reference, and the contents are fixed from this
        // point for the life of the class. Any later add or remove on the returned set throws
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call by asking each proxy for its expected schema description, so
     * nothing is cached between calls and each call makes 75 proxy calls. The map is a plain
     * HashMap local to this call. A caller may add to it or remove from it without affecting
     * MODEL_CLASSES or any later call.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A requested capacity of 75 becomes a 128-slot table with a resize threshold of 96 at the
        // default 0.75 load factor, so all 75 puts land without a rehash. For example, the 75th
        // put leaves the map holding 75 entries, still 21 short of the threshold.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(75);
        // Each key here must also appear in MODEL_CLASSES, and each class there should have
        // exactly one entry here. The two lists are kept in step by hand, in the same order. A
        // class added to only one of them leaves the set and the schema map disagreeing about
        // which models exist. The value for each class comes from the proxy named after its
        // package path, with dots turned into underscores and RealmProxy appended. For example,
        // io.galnovio.domain.AppConfig maps to io_galnovio_domain_AppConfigRealmProxy. A class moved to
        // another package therefore needs its proxy name changed here to match. A repeated key
        // would silently replace the earlier value, and the map would then hold fewer than 75
        // entries.
        infoMap.put(io.galnovio.domain.AppConfig.class, io_galnovio_domain_AppConfigRealmProxy.getExpectedObjectSchemaInfo());
        // Each value comes from a static call on the proxy while the map is being built. If any
        // one of these calls throws, the exception leaves this method, and the caller receives no
        // map at all rather than a partial one.
        infoMap.put(io.galnovio.domain.CustomProperties.class, io_galnovio_domain_CustomPropertiesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataFileEntry.class, io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.ChatDS.class, io_galnovio_domain_app_datasource_ChatDSRealmProxy.getExpectedObjectSchemaInfo());
        // ChatRoomTag is keyed by its class literal like every other entry. A second model with
        // the same simple name in another package could therefore sit beside it as a distinct key
        // here; only the simple-name tables further down would clash.
        infoMap.put(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class, io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.GenericDS.class, io_galnovio_domain_app_datasource_GenericDSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataPellaTroLink.class, io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.PlannerDS.class, io_galnovio_domain_app_datasource_PlannerDSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataParamEntry.class, io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.ResourceDS.class, io_galnovio_domain_app_datasource_ResourceDSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataPellaTro.class, io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.FormDS.class, io_galnovio_domain_app_datasource_FormDSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.CheckinDS.class, io_galnovio_domain_app_datasource_CheckinDSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataPellatroEntry.class, io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataApiKey.class, io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataFile.class, io_galnovio_domain_app_datasource_DataFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.Datasource.class, io_galnovio_domain_app_datasource_DatasourceRealmProxy.getExpectedObjectSchemaInfo());
        // From here the content models are entered in the same order as in MODEL_CLASSES. That
        // shared order is what makes a line-by-line comparison of the two lists practical; the map
        // itself keeps no order.
        infoMap.put(io.galnovio.domain.app.content.AnnuaireEntry.class, io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.UserGroup.class, io_galnovio_domain_app_content_UserGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Plan.class, io_galnovio_domain_app_content_PlanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Options.class, io_galnovio_domain_app_content_OptionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.GeoUser.class, io_galnovio_domain_app_content_GeoUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.PrivacyPolicyContent.class, io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.GeoGroup.class, io_galnovio_domain_app_content_GeoGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.DetectorState.class, io_galnovio_domain_app_content_DetectorStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.AudioSignal.class, io_galnovio_domain_app_content_AudioSignalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Qrcode.class, io_galnovio_domain_app_content_QrcodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Topic.class, io_galnovio_domain_app_content_TopicRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.CommonSwContent.class, io_galnovio_domain_app_content_CommonSwContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.PluginManifest.class, io_galnovio_domain_app_content_PluginManifestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.CGUContent.class, io_galnovio_domain_app_content_CGUContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Zone.class, io_galnovio_domain_app_content_ZoneRealmProxy.getExpectedObjectSchemaInfo());
        // Here the naming rule yields a proxy name with both the content and annuaire segments.
        // Moving SearchGroupResponse up into content would drop the annuaire part from every proxy
        // reference in this class.
        infoMap.put(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class, io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Section.class, io_galnovio_domain_app_content_SectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.UserInterest.class, io_galnovio_domain_app_content_UserInterestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ContentRSS.class, io_galnovio_domain_app_content_ContentRSSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Event.class, io_galnovio_domain_app_content_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ItemRSS.class, io_galnovio_domain_app_content_ItemRSSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.DatabaseEntry.class, io_galnovio_domain_app_content_DatabaseEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ProfilPictureDate.class, io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.PluginConfiguration.class, io_galnovio_domain_app_content_PluginConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        // Structure models follow. No entry in this map depends on whether a model has a primary
        // key, so the 21 models that hasPrimaryKeyImpl leaves out are entered here exactly like
        // the rest.
        infoMap.put(io.galnovio.domain.app.structure.AzureConfig.class, io_galnovio_domain_app_structure_AzureConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.NavBar.class, io_galnovio_domain_app_structure_NavBarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.UpdateInfo.class, io_galnovio_domain_app_structure_UpdateInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.MenuHeader.class, io_galnovio_domain_app_structure_MenuHeaderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.ApplicationPlayerData.class, io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.ApplicationStructure.class, io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.FabStructure.class, io_galnovio_domain_app_structure_FabStructureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.CheckDataVersionResponse.class, io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.ApplicationContent.class, io_galnovio_domain_app_structure_ApplicationContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.TabBar.class, io_galnovio_domain_app_structure_TabBarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.ApplicationDetail.class, io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.structure.Font.class, io_galnovio_domain_app_structure_FontRealmProxy.getExpectedObjectSchemaInfo());
        // The commons group comes next, SimpleId first and SortValue last, matching its place in
        // MODEL_CLASSES. RealmLong and SortValue, which hasPrimaryKeyImpl answers false for, get
        // the same kind of entry as SimpleId, which it answers true for.
        infoMap.put(io.galnovio.domain.app.commons.SimpleId.class, io_galnovio_domain_app_commons_SimpleIdRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ElementStyle.class, io_galnovio_domain_app_commons_ElementStyleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.TypePoiResponse.class, io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.Links.class, io_galnovio_domain_app_commons_LinksRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ActionGamo.class, io_galnovio_domain_app_commons_ActionGamoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.SectionDataForm.class, io_galnovio_domain_app_commons_SectionDataFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.RealmLong.class, io_galnovio_domain_app_commons_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ItemQuickLaunch.class, io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.PoiResponse.class, io_galnovio_domain_app_commons_PoiResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ItemsMediasContent.class, io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.SortValue.class, io_galnovio_domain_app_commons_SortValueRealmProxy.getExpectedObjectSchemaInfo());
        // SimpleSwContent is a root model placed after commons, exactly as in MODEL_CLASSES; its
        // proxy name has no subpackage segment between domain and the class name.
        infoMap.put(io.galnovio.domain.SimpleSwContent.class, io_galnovio_domain_SimpleSwContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.forms.FormsData.class, io_galnovio_domain_forms_FormsDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.forms.QueueData.class, io_galnovio_domain_forms_QueueDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserBadges.class, io_galnovio_domain_user_UserBadgesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.Badges.class, io_galnovio_domain_user_BadgesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserPositionShared.class, io_galnovio_domain_user_UserPositionSharedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserLocation.class, io_galnovio_domain_user_UserLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.MeetMeSharePosition.class, io_galnovio_domain_user_MeetMeSharePositionRealmProxy.getExpectedObjectSchemaInfo());
        // WSUser is the fourth root model. Its key and proxy follow the same pattern as AppConfig,
        // CustomProperties and SimpleSwContent.
        infoMap.put(io.galnovio.domain.WSUser.class, io_galnovio_domain_WSUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.player.Team.class, io_galnovio_domain_player_TeamRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.player.PlayerApplicationPreview.class, io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the map itself, not a read-only view. It holds 75 entries only while the keys
        // above are all distinct, since a repeated key would overwrite its earlier value instead
        // of adding one.
        return infoMap;
    }

    /**
     * Asks the matching proxy to build the column description for its model from the given schema
     * info. Each test uses exact equals and not isAssignableFrom, so passing a proxy subclass in
     * place of the model class matches nothing and reaches the final throw. The branch order is
     * the order of MODEL_CLASSES, so AppConfig costs one comparison and PlayerApplicationPreview
     * costs 75.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any branch, so an argument it rejects fails here without touching
        // a proxy. Removing this call would leave unknown classes to the final throw instead.
        checkClass(clazz);

        // The chain below can only return or throw, so there is no path that ends the method
        // without a value.
        if (clazz.equals(AppConfig.class)) {
            // Each proxy name is the model's fully qualified name with dots turned into
            // underscores, plus the RealmProxy suffix. For example io.galnovio.domain.AppConfig maps
            // to io_galnovio_domain_AppConfigRealmProxy. A model that is renamed or moved to another
            // package needs a matching change here.
            return io_galnovio_domain_AppConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomProperties.class)) {
            // The schemaInfo argument is handed on untouched; this method never reads it, so each
            // proxy decides which part of it to use.
            return io_galnovio_domain_CustomPropertiesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataFileEntry.class)) {
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChatRoomTag.class)) {
            // ChatRoomTag.class resolves through the import from the beans package. Class objects
            // compare by identity, so this branch matches exactly the class listed in
            // MODEL_CLASSES and no other class with the same simple name.
            return io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GenericDS.class)) {
            return io_galnovio_domain_app_datasource_GenericDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlannerDS.class)) {
            return io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataParamEntry.class)) {
            return io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ResourceDS.class)) {
            return io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataPellaTro.class)) {
            // DataPellaTroLink was tested earlier and DataPellatroEntry is tested later; because
            // the comparison is on Class objects, none of these three similar names can match
            // another's branch.
            return io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FormDS.class)) {
            return io_galnovio_domain_app_datasource_FormDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckinDS.class)) {
            return io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataApiKey.class)) {
            return io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataFile.class)) {
            return io_galnovio_domain_app_datasource_DataFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Datasource.class)) {
            return io_galnovio_domain_app_datasource_DatasourceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AnnuaireEntry.class)) {
            // The content branches begin here, in MODEL_CLASSES order. They call proxies whose
            // names carry the content segment.
            return io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Plan.class)) {
            return io_galnovio_domain_app_content_PlanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Options.class)) {
            return io_galnovio_domain_app_content_OptionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GeoUser.class)) {
            return io_galnovio_domain_app_content_GeoUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GeoGroup.class)) {
            return io_galnovio_domain_app_content_GeoGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DetectorState.class)) {
            return io_galnovio_domain_app_content_DetectorStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AudioSignal.class)) {
            return io_galnovio_domain_app_content_AudioSignalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Qrcode.class)) {
            return io_galnovio_domain_app_content_QrcodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Topic.class)) {
            return io_galnovio_domain_app_content_TopicRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommonSwContent.class)) {
            return io_galnovio_domain_app_content_CommonSwContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PluginManifest.class)) {
            return io_galnovio_domain_app_content_PluginManifestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CGUContent.class)) {
            return io_galnovio_domain_app_content_CGUContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Zone.class)) {
            return io_galnovio_domain_app_content_ZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchGroupResponse.class)) {
            // This is the one branch whose proxy name carries both the content and annuaire
            // segments.
            return io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Section.class)) {
            return io_galnovio_domain_app_content_SectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserInterest.class)) {
            return io_galnovio_domain_app_content_UserInterestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ContentRSS.class)) {
            return io_galnovio_domain_app_content_ContentRSSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Event.class)) {
            return io_galnovio_domain_app_content_EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ItemRSS.class)) {
            return io_galnovio_domain_app_content_ItemRSSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DatabaseEntry.class)) {
            return io_galnovio_domain_app_content_DatabaseEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PluginConfiguration.class)) {
            return io_galnovio_domain_app_content_PluginConfigurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AzureConfig.class)) {
            // The structure branches begin with AzureConfig. Their proxies carry the structure
            // segment.
            return io_galnovio_domain_app_structure_AzureConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NavBar.class)) {
            return io_galnovio_domain_app_structure_NavBarRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UpdateInfo.class)) {
            return io_galnovio_domain_app_structure_UpdateInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MenuHeader.class)) {
            return io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ApplicationStructure.class)) {
            return io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FabStructure.class)) {
            return io_galnovio_domain_app_structure_FabStructureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ApplicationContent.class)) {
            return io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TabBar.class)) {
            return io_galnovio_domain_app_structure_TabBarRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ApplicationDetail.class)) {
            return io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Font.class)) {
            return io_galnovio_domain_app_structure_FontRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SimpleId.class)) {
            // The commons branches begin with SimpleId, eleven in all, ending with SortValue.
            return io_galnovio_domain_app_commons_SimpleIdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ElementStyle.class)) {
            return io_galnovio_domain_app_commons_ElementStyleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TypePoiResponse.class)) {
            return io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Links.class)) {
            return io_galnovio_domain_app_commons_LinksRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ActionGamo.class)) {
            return io_galnovio_domain_app_commons_ActionGamoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SectionDataForm.class)) {
            return io_galnovio_domain_app_commons_SectionDataFormRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong gets column info just like the models that hasPrimaryKeyImpl answers true
            // for; whether a model has a primary key plays no part in this routing.
            return io_galnovio_domain_app_commons_RealmLongRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PoiResponse.class)) {
            return io_galnovio_domain_app_commons_PoiResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SortValue.class)) {
            return io_galnovio_domain_app_commons_SortValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SimpleSwContent.class)) {
            // SimpleSwContent, WSUser and AppConfig sit at the root of io.galnovio.domain, so their
            // proxy names carry no app segment.
            return io_galnovio_domain_SimpleSwContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FormsData.class)) {
            // FormsData and QueueData form the forms group; their proxies carry the forms segment.
            return io_galnovio_domain_forms_FormsDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QueueData.class)) {
            return io_galnovio_domain_forms_QueueDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserBadges.class)) {
            // The five user models follow, each calling a proxy with the user segment.
            return io_galnovio_domain_user_UserBadgesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Badges.class)) {
            return io_galnovio_domain_user_BadgesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserPositionShared.class)) {
            return io_galnovio_domain_user_UserPositionSharedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserLocation.class)) {
            return io_galnovio_domain_user_UserLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return io_galnovio_domain_user_MeetMeSharePositionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WSUser.class)) {
            // WSUser, like SimpleSwContent, is a root model, so its proxy name goes straight from
            // domain to the class name.
            return io_galnovio_domain_WSUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Team.class)) {
            // The player group of Team and PlayerApplicationPreview closes the chain.
            return io_galnovio_domain_player_TeamRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException returns the exception rather than throwing it. The
            // throw keyword here is what ends the method, and it also gives every path of a method
            // that returns a value a proper ending. Any class outside the 75 tested above arrives
            // here, including a subclass of a listed model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to its simple name as a string literal. The literals are written out
     * rather than taken from Class.getSimpleName, so renaming a class leaves its old string here
     * until someone edits it. Each string is also a key in getClazzImpl, so the two methods are
     * inverses: for example, AppConfig.class gives AppConfig, and getClazzImpl turns that back
     * into AppConfig.class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same checkClass guard as in createColumnInfo, so both methods reject the same inputs
        // before their chains run.
        checkClass(clazz);

        if (clazz.equals(AppConfig.class)) {
            // The package is dropped from the result. The 75 simple names are all distinct today,
            // which is what lets a single string identify a model; a second model with an existing
            // simple name would make that string ambiguous.
            return "AppConfig";
        } else if (clazz.equals(CustomProperties.class)) {
            return "CustomProperties";
        } else if (clazz.equals(DataFileEntry.class)) {
            return "DataFileEntry";
        } else if (clazz.equals(ChatDS.class)) {
            return "ChatDS";
        } else if (clazz.equals(ChatRoomTag.class)) {
            return "ChatRoomTag";
        } else if (clazz.equals(GenericDS.class)) {
            return "GenericDS";
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return "DataPellaTroLink";
        } else if (clazz.equals(PlannerDS.class)) {
            return "PlannerDS";
        } else if (clazz.equals(DataParamEntry.class)) {
            return "DataParamEntry";
        } else if (clazz.equals(ResourceDS.class)) {
            return "ResourceDS";
        } else if (clazz.equals(DataPellaTro.class)) {
            // DataPellaTro with a capital T; the Entry model further down returns
            // DataPellatroEntry with a lower-case t. Each returned string must be
            // character-for-character the key that getClazzImpl tests.
            return "DataPellaTro";
        } else if (clazz.equals(FormDS.class)) {
            return "FormDS";
        } else if (clazz.equals(CheckinDS.class)) {
            return "CheckinDS";
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return "DataPellatroEntry";
        } else if (clazz.equals(DataApiKey.class)) {
            return "DataApiKey";
        } else if (clazz.equals(DataFile.class)) {
            // DataFile and DataFileEntry are separate models with separate strings. A name lookup
            // uses equals, not a prefix match, so DataFile never matches the Entry model.
            return "DataFile";
        } else if (clazz.equals(Datasource.class)) {
            // Returns Datasource with a lower-case s, matching the class name exactly.
            return "Datasource";
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return "AnnuaireEntry";
        } else if (clazz.equals(UserGroup.class)) {
            return "UserGroup";
        } else if (clazz.equals(Plan.class)) {
            return "Plan";
        } else if (clazz.equals(Options.class)) {
            return "Options";
        } else if (clazz.equals(GeoUser.class)) {
            return "GeoUser";
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return "PrivacyPolicyContent";
        } else if (clazz.equals(GeoGroup.class)) {
            return "GeoGroup";
        } else if (clazz.equals(DetectorState.class)) {
            return "DetectorState";
        } else if (clazz.equals(AudioSignal.class)) {
            return "AudioSignal";
        } else if (clazz.equals(Qrcode.class)) {
            return "Qrcode";
        } else if (clazz.equals(Topic.class)) {
            return "Topic";
        } else if (clazz.equals(CommonSwContent.class)) {
            return "CommonSwContent";
        } else if (clazz.equals(PluginManifest.class)) {
            return "PluginManifest";
        } else if (clazz.equals(CGUContent.class)) {
            return "CGUContent";
        } else if (clazz.equals(Zone.class)) {
            return "Zone";
        } else if (clazz.equals(SearchGroupResponse.class)) {
            // Returns the simple name only; the annuaire subpackage is not part of it.
            return "SearchGroupResponse";
        } else if (clazz.equals(Section.class)) {
            return "Section";
        } else if (clazz.equals(UserInterest.class)) {
            return "UserInterest";
        } else if (clazz.equals(ContentRSS.class)) {
            return "ContentRSS";
        } else if (clazz.equals(Event.class)) {
            return "Event";
        } else if (clazz.equals(ItemRSS.class)) {
            return "ItemRSS";
        } else if (clazz.equals(DatabaseEntry.class)) {
            return "DatabaseEntry";
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return "ProfilPictureDate";
        } else if (clazz.equals(PluginConfiguration.class)) {
            return "PluginConfiguration";
        } else if (clazz.equals(AzureConfig.class)) {
            return "AzureConfig";
        } else if (clazz.equals(NavBar.class)) {
            return "NavBar";
        } else if (clazz.equals(UpdateInfo.class)) {
            return "UpdateInfo";
        } else if (clazz.equals(MenuHeader.class)) {
            return "MenuHeader";
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return "ApplicationPlayerData";
        } else if (clazz.equals(ApplicationStructure.class)) {
            return "ApplicationStructure";
        } else if (clazz.equals(FabStructure.class)) {
            return "FabStructure";
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return "CheckDataVersionResponse";
        } else if (clazz.equals(ApplicationContent.class)) {
            return "ApplicationContent";
        } else if (clazz.equals(TabBar.class)) {
            return "TabBar";
        } else if (clazz.equals(ApplicationDetail.class)) {
            return "ApplicationDetail";
        } else if (clazz.equals(Font.class)) {
            return "Font";
        } else if (clazz.equals(SimpleId.class)) {
            // The commons models return their bare names too, so nothing in the returned string
            // shows which package a model lives in.
            return "SimpleId";
        } else if (clazz.equals(ElementStyle.class)) {
            return "ElementStyle";
        } else if (clazz.equals(TypePoiResponse.class)) {
            return "TypePoiResponse";
        } else if (clazz.equals(Links.class)) {
            return "Links";
        } else if (clazz.equals(ActionGamo.class)) {
            return "ActionGamo";
        } else if (clazz.equals(SectionDataForm.class)) {
            return "SectionDataForm";
        } else if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return "ItemQuickLaunch";
        } else if (clazz.equals(PoiResponse.class)) {
            return "PoiResponse";
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return "ItemsMediasContent";
        } else if (clazz.equals(SortValue.class)) {
            return "SortValue";
        } else if (clazz.equals(SimpleSwContent.class)) {
            // A root-package model returns its bare name, the same as models from subpackages.
            return "SimpleSwContent";
        } else if (clazz.equals(FormsData.class)) {
            return "FormsData";
        } else if (clazz.equals(QueueData.class)) {
            return "QueueData";
        } else if (clazz.equals(UserBadges.class)) {
            return "UserBadges";
        } else if (clazz.equals(Badges.class)) {
            // Badges returns its own string, distinct from UserBadges above; getClazzImpl relies
            // on exact equality to tell them apart.
            return "Badges";
        } else if (clazz.equals(UserPositionShared.class)) {
            return "UserPositionShared";
        } else if (clazz.equals(UserLocation.class)) {
            return "UserLocation";
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return "MeetMeSharePosition";
        } else if (clazz.equals(WSUser.class)) {
            return "WSUser";
        } else if (clazz.equals(Team.class)) {
            return "Team";
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return "PlayerApplicationPreview";
        } else {
            // A class that no branch names ends here after checkClass has already accepted it,
            // which happens when a class passes the base check but is missing from this chain.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inverse of getSimpleClassNameImpl: turns a simple name back into its model class. The chain
     * walks in MODEL_CLASSES order, so looking up PlayerApplicationPreview costs 75 string
     * comparisons while AppConfig costs one.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs first, so a name the base class rejects fails before any comparison.
        // Every comparison below calls equals on className, so it must not be null by the time the
        // chain starts.
        checkClassName(className);

        // String.equals is case-sensitive, so "DataPellaTro" and "DataPellatroEntry" are separate
        // keys. A name that differs only in case will not match and falls through to the
        // exception. Renaming a model class without updating these strings breaks the mapping,
        // because the names are literals and are not derived from the class.
        if (className.equals("AppConfig")) {
            return AppConfig.class;
        } else if (className.equals("CustomProperties")) {
            // Each branch returns a class literal that resolves through the imports, and it is the
            // same Class object as the one listed in MODEL_CLASSES.
            return CustomProperties.class;
        } else if (className.equals("DataFileEntry")) {
            return DataFileEntry.class;
        } else if (className.equals("ChatDS")) {
            return ChatDS.class;
        } else if (className.equals("ChatRoomTag")) {
            return ChatRoomTag.class;
        } else if (className.equals("GenericDS")) {
            return GenericDS.class;
        } else if (className.equals("DataPellaTroLink")) {
            return DataPellaTroLink.class;
        } else if (className.equals("PlannerDS")) {
            return PlannerDS.class;
        } else if (className.equals("DataParamEntry")) {
            return DataParamEntry.class;
        } else if (className.equals("ResourceDS")) {
            return ResourceDS.class;
        } else if (className.equals("DataPellaTro")) {
            // DataPellaTro matches only this exact spelling. A lookup with DataPellatro in lower
            // case would pass this branch and also fail the DataPellatroEntry branch, since that
            // key is longer.
            return DataPellaTro.class;
        } else if (className.equals("FormDS")) {
            return FormDS.class;
        } else if (className.equals("CheckinDS")) {
            return CheckinDS.class;
        } else if (className.equals("DataPellatroEntry")) {
            // The lower-case tro is part of this key, so the name must be written exactly as the
            // class spells it.
            return DataPellatroEntry.class;
        } else if (className.equals("DataApiKey")) {
            return DataApiKey.class;
        } else if (className.equals("DataFile")) {
            // DataFile must match exactly. The key DataFileEntry was tested earlier and fails
            // here, because equals compares whole strings.
            return DataFile.class;
        } else if (className.equals("Datasource")) {
            // The key Datasource uses a lower-case s; a lookup with DataSource reaches the final
            // throw.
            return Datasource.class;
        } else if (className.equals("AnnuaireEntry")) {
            return AnnuaireEntry.class;
        } else if (className.equals("UserGroup")) {
            return UserGroup.class;
        } else if (className.equals("Plan")) {
            return Plan.class;
        } else if (className.equals("Options")) {
            return Options.class;
        } else if (className.equals("GeoUser")) {
            return GeoUser.class;
        } else if (className.equals("PrivacyPolicyContent")) {
            return PrivacyPolicyContent.class;
        } else if (className.equals("GeoGroup")) {
            return GeoGroup.class;
        } else if (className.equals("DetectorState")) {
            return DetectorState.class;
        } else if (className.equals("AudioSignal")) {
            return AudioSignal.class;
        } else if (className.equals("Qrcode")) {
            return Qrcode.class;
        } else if (className.equals("Topic")) {
            return Topic.class;
        } else if (className.equals("CommonSwContent")) {
            return CommonSwContent.class;
        } else if (className.equals("PluginManifest")) {
            return PluginManifest.class;
        } else if (className.equals("CGUContent")) {
            return CGUContent.class;
        } else if (className.equals("Zone")) {
            return Zone.class;
        } else if (className.equals("SearchGroupResponse")) {
            // The subpackage plays no part in the lookup. The string SearchGroupResponse alone
            // selects this class.
            return SearchGroupResponse.class;
        } else if (className.equals("Section")) {
            return Section.class;
        } else if (className.equals("UserInterest")) {
            return UserInterest.class;
        } else if (className.equals("ContentRSS")) {
            return ContentRSS.class;
        } else if (className.equals("Event")) {
            return Event.class;
        } else if (className.equals("ItemRSS")) {
            return ItemRSS.class;
        } else if (className.equals("DatabaseEntry")) {
            return DatabaseEntry.class;
        } else if (className.equals("ProfilPictureDate")) {
            return ProfilPictureDate.class;
        } else if (className.equals("PluginConfiguration")) {
            return PluginConfiguration.class;
        } else if (className.equals("AzureConfig")) {
            return AzureConfig.class;
        } else if (className.equals("NavBar")) {
            return NavBar.class;
        } else if (className.equals("UpdateInfo")) {
            return UpdateInfo.class;
        } else if (className.equals("MenuHeader")) {
            return MenuHeader.class;
        } else if (className.equals("ApplicationPlayerData")) {
            return ApplicationPlayerData.class;
        } else if (className.equals("ApplicationStructure")) {
            return ApplicationStructure.class;
        } else if (className.equals("FabStructure")) {
            return FabStructure.class;
        } else if (className.equals("CheckDataVersionResponse")) {
            return CheckDataVersionResponse.class;
        } else if (className.equals("ApplicationContent")) {
            return ApplicationContent.class;
        } else if (className.equals("TabBar")) {
            return TabBar.class;
        } else if (className.equals("ApplicationDetail")) {
            return ApplicationDetail.class;
        } else if (className.equals("Font")) {
            // Font is the shortest structure key. Short keys like Font, Plan, Zone and Team only
            // ever match themselves, since each test is a whole-string comparison.
            return Font.class;
        } else if (className.equals("SimpleId")) {
            return SimpleId.class;
        } else if (className.equals("ElementStyle")) {
            return ElementStyle.class;
        } else if (className.equals("TypePoiResponse")) {
            return TypePoiResponse.class;
        } else if (className.equals("Links")) {
            return Links.class;
        } else if (className.equals("ActionGamo")) {
            return ActionGamo.class;
        } else if (className.equals("SectionDataForm")) {
            return SectionDataForm.class;
        } else if (className.equals("RealmLong")) {
            return RealmLong.class;
        } else if (className.equals("ItemQuickLaunch")) {
            return ItemQuickLaunch.class;
        } else if (className.equals("PoiResponse")) {
            return PoiResponse.class;
        } else if (className.equals("ItemsMediasContent")) {
            return ItemsMediasContent.class;
        } else if (className.equals("SortValue")) {
            return SortValue.class;
        } else if (className.equals("SimpleSwContent")) {
            return SimpleSwContent.class;
        } else if (className.equals("FormsData")) {
            return FormsData.class;
        } else if (className.equals("QueueData")) {
            return QueueData.class;
        } else if (className.equals("UserBadges")) {
            return UserBadges.class;
        } else if (className.equals("Badges")) {
            // Badges is tested after UserBadges; the order does not matter, because each key must
            // match the whole string.
            return Badges.class;
        } else if (className.equals("UserPositionShared")) {
            return UserPositionShared.class;
        } else if (className.equals("UserLocation")) {
            return UserLocation.class;
        } else if (className.equals("MeetMeSharePosition")) {
            return MeetMeSharePosition.class;
        } else if (className.equals("WSUser")) {
            return WSUser.class;
        } else if (className.equals("Team")) {
            return Team.class;
        } else if (className.equals("PlayerApplicationPreview")) {
            return PlayerApplicationPreview.class;
        } else {
            // This is the string overload of the missing-proxy helper, so the exception carries
            // the unmatched name as given, with no class attached.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Answers with one long chain of isAssignableFrom tests joined by ||, so it matches a model
     * class and any subclass of it, proxies included, and stops at the first true. 54 of the 75
     * models are listed. No checkClass runs and nothing throws, so a class outside the model set
     * simply returns false.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The 21 models missing from this chain return false: Options, PrivacyPolicyContent,
        // Topic, PluginManifest, CGUContent, Event, PluginConfiguration, AzureConfig, NavBar,
        // UpdateInfo, MenuHeader, FabStructure, CheckDataVersionResponse, TabBar, SectionDataForm,
        // RealmLong, ItemQuickLaunch, SortValue, Badges, UserPositionShared and UserLocation. A
        // model that gains or loses a primary key needs its term added or removed here, since no
        // other method in this class records it.
        return AppConfig.class.isAssignableFrom(clazz) ||
                CustomProperties.class.isAssignableFrom(clazz) ||
                DataFileEntry.class.isAssignableFrom(clazz) ||
                ChatDS.class.isAssignableFrom(clazz) ||
                ChatRoomTag.class.isAssignableFrom(clazz) ||
                GenericDS.class.isAssignableFrom(clazz) ||
                DataPellaTroLink.class.isAssignableFrom(clazz) ||
                PlannerDS.class.isAssignableFrom(clazz) ||
                DataParamEntry.class.isAssignableFrom(clazz) ||
                ResourceDS.class.isAssignableFrom(clazz) ||
                DataPellaTro.class.isAssignableFrom(clazz) ||
                FormDS.class.isAssignableFrom(clazz) ||
                CheckinDS.class.isAssignableFrom(clazz) ||
                DataPellatroEntry.class.isAssignableFrom(clazz) ||
                DataApiKey.class.isAssignableFrom(clazz) ||
                DataFile.class.isAssignableFrom(clazz) ||
                Datasource.class.isAssignableFrom(clazz) ||
                AnnuaireEntry.class.isAssignableFrom(clazz) ||
                UserGroup.class.isAssignableFrom(clazz) ||
                Plan.class.isAssignableFrom(clazz) ||
                GeoUser.class.isAssignableFrom(clazz) ||
                GeoGroup.class.isAssignableFrom(clazz) ||
                DetectorState.class.isAssignableFrom(clazz) ||
                AudioSignal.class.isAssignableFrom(clazz) ||
                Qrcode.class.isAssignableFrom(clazz) ||
                CommonSwContent.class.isAssignableFrom(clazz) ||
                Zone.class.isAssignableFrom(clazz) ||
                SearchGroupResponse.class.isAssignableFrom(clazz) ||
                Section.class.isAssignableFrom(clazz) ||
                UserInterest.class.isAssignableFrom(clazz) ||
                ContentRSS.class.isAssignableFrom(clazz) ||
                ItemRSS.class.isAssignableFrom(clazz) ||
                DatabaseEntry.class.isAssignableFrom(clazz) ||
                ProfilPictureDate.class.isAssignableFrom(clazz) ||
                ApplicationPlayerData.class.isAssignableFrom(clazz) ||
                ApplicationStructure.class.isAssignableFrom(clazz) ||
                ApplicationContent.class.isAssignableFrom(clazz) ||
                ApplicationDetail.class.isAssignableFrom(clazz) ||
                Font.class.isAssignableFrom(clazz) ||
                SimpleId.class.isAssignableFrom(clazz) ||
                ElementStyle.class.isAssignableFrom(clazz) ||
                TypePoiResponse.class.isAssignableFrom(clazz) ||
                Links.class.isAssignableFrom(clazz) ||
                ActionGamo.class.isAssignableFrom(clazz) ||
                PoiResponse.class.isAssignableFrom(clazz) ||
                ItemsMediasContent.class.isAssignableFrom(clazz) ||
                SimpleSwContent.class.isAssignableFrom(clazz) ||
                FormsData.class.isAssignableFrom(clazz) ||
                QueueData.class.isAssignableFrom(clazz) ||
                UserBadges.class.isAssignableFrom(clazz) ||
                MeetMeSharePosition.class.isAssignableFrom(clazz) ||
                WSUser.class.isAssignableFrom(clazz) ||
                Team.class.isAssignableFrom(clazz) ||
                PlayerApplicationPreview.class.isAssignableFrom(clazz);
    }

    /**
     * Creates an empty proxy object for the requested model while the object context holds the
     * realm, row, column info, default-value flag and excluded fields given by the caller. The
     * context is cleared in the finally block whether the method returns or throws, so these
     * values are present only for the duration of this call.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context holder is fetched once and kept in a local variable, so set and clear below
        // act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The five values go into the context before any proxy is constructed, so they are
            // already in place when the proxy constructor runs. Casting baseRealm to BaseRealm
            // throws ClassCastException for any other type; because the cast sits inside the try,
            // the finally block still runs clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled, so even a rejected class passes through
            // the finally block and leaves the context cleared.
            checkClass(clazz);

            // Exact equals selects the proxy, and clazz.cast converts the new proxy to the
            // caller's type E. The cast holds because each proxy class extends its model class.
            if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                return clazz.cast(new io_galnovio_domain_AppConfigRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                return clazz.cast(new io_galnovio_domain_CustomPropertiesRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataFileEntryRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_ChatDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_GenericDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_PlannerDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataParamEntryRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_ResourceDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataPellaTroRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_FormDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_CheckinDSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataApiKeyRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DataFileRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
                return clazz.cast(new io_galnovio_domain_app_datasource_DatasourceRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_AnnuaireEntryRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_UserGroupRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_PlanRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_OptionsRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_GeoUserRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_GeoGroupRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_DetectorStateRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_AudioSignalRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_QrcodeRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_TopicRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_CommonSwContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_PluginManifestRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_CGUContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_ZoneRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_SectionRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_UserInterestRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_ContentRSSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_EventRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_ItemRSSRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_DatabaseEntryRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_ProfilPictureDateRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_PluginConfigurationRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_AzureConfigRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_NavBarRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_UpdateInfoRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_MenuHeaderRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_ApplicationStructureRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_FabStructureRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_ApplicationContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_TabBarRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_ApplicationDetailRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
                return clazz.cast(new io_galnovio_domain_app_structure_FontRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.SimpleId.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_SimpleIdRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.ElementStyle.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_ElementStyleRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_TypePoiResponseRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.Links.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_LinksRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_ActionGamoRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_SectionDataFormRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.RealmLong.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_RealmLongRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_PoiResponseRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
                return clazz.cast(new io_galnovio_domain_app_commons_SortValueRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                return clazz.cast(new io_galnovio_domain_SimpleSwContentRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
                return clazz.cast(new io_galnovio_domain_forms_FormsDataRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
                return clazz.cast(new io_galnovio_domain_forms_QueueDataRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.user.UserBadges.class)) {
                return clazz.cast(new io_galnovio_domain_user_UserBadgesRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.user.Badges.class)) {
                return clazz.cast(new io_galnovio_domain_user_BadgesRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
                return clazz.cast(new io_galnovio_domain_user_UserPositionSharedRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
                return clazz.cast(new io_galnovio_domain_user_UserLocationRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.user.MeetMeSharePosition.class)) {
                return clazz.cast(new io_galnovio_domain_user_MeetMeSharePositionRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                return clazz.cast(new io_galnovio_domain_WSUserRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                return clazz.cast(new io_galnovio_domain_player_TeamRealmProxy());
            }
            else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
                return clazz.cast(new io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy());
            }
            else {
                // This throw is inside the try, so the finally block still clears the context for
                // a class no branch matches.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing here means a later call never sees values left behind by this one, even
            // when a branch above threw before returning.
            objectContext.clear();
        }
    }

    /**
     * Returns the same read-only set on every call. Callers can compare it by identity and cannot
     * change it; an add or remove on it throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

  /**
   * Copies obj into the realm, or updates an existing row when update is true, by handing it to
   * the proxy of its model. There is no checkClass call, so an unknown class reaches the final
   * throw rather than the base check. A null obj fails at obj.getClass with a NullPointerException
   * before any branch runs. The update flag, cache and flags are passed through unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // This cast is correct because obj is either
    // generated by RealmProxy or the original type extending directly from RealmObject
    @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

    // Column info is fetched from the realm's schema and cast to the proxy's nested ColumnInfo
    // type, here AppConfigColumnInfo, built from the simple name plus ColumnInfo. If the schema
    // returned column info of another type, this cast would throw ClassCastException.
    if (clazz.equals(AppConfig.class)) {
      return clazz.cast(io_galnovio_domain_AppConfigRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_AppConfigRealmProxy.AppConfigColumnInfo) realm.getSchema().getColumnInfo(AppConfig.class), (AppConfig) obj, update, cache, flags));
    }
    else if (clazz.equals(CustomProperties.class)) {
      return clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_CustomPropertiesRealmProxy.CustomPropertiesColumnInfo) realm.getSchema().getColumnInfo(CustomProperties.class), (CustomProperties) obj, update, cache, flags));
    }
    else if (clazz.equals(DataFileEntry.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.DataFileEntryColumnInfo) realm.getSchema().getColumnInfo(DataFileEntry.class), (DataFileEntry) obj, update, cache, flags));
    }
    else if (clazz.equals(ChatDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ChatDSRealmProxy.ChatDSColumnInfo) realm.getSchema().getColumnInfo(ChatDS.class), (ChatDS) obj, update, cache, flags));
    }
    else if (clazz.equals(ChatRoomTag.class)) {
      // For ChatRoomTag the nested type is ChatRoomTagColumnInfo inside the beans proxy. Its
      // column info is still looked up by the class literal, not by name.
      return clazz.cast(io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.ChatRoomTagColumnInfo) realm.getSchema().getColumnInfo(ChatRoomTag.class), (ChatRoomTag) obj, update, cache, flags));
    }
    else if (clazz.equals(GenericDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_GenericDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_GenericDSRealmProxy.GenericDSColumnInfo) realm.getSchema().getColumnInfo(GenericDS.class), (GenericDS) obj, update, cache, flags));
    }
    else if (clazz.equals(DataPellaTroLink.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.DataPellaTroLinkColumnInfo) realm.getSchema().getColumnInfo(DataPellaTroLink.class), (DataPellaTroLink) obj, update, cache, flags));
    }
    else if (clazz.equals(PlannerDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_PlannerDSRealmProxy.PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class), (PlannerDS) obj, update, cache, flags));
    }
    else if (clazz.equals(DataParamEntry.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.DataParamEntryColumnInfo) realm.getSchema().getColumnInfo(DataParamEntry.class), (DataParamEntry) obj, update, cache, flags));
    }
    else if (clazz.equals(ResourceDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ResourceDSRealmProxy.ResourceDSColumnInfo) realm.getSchema().getColumnInfo(ResourceDS.class), (ResourceDS) obj, update, cache, flags));
    }
    else if (clazz.equals(DataPellaTro.class)) {
      // DataPellaTro's column info type is DataPellaTroColumnInfo, spelled with the same capital T
      // as the class.
      return clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.DataPellaTroColumnInfo) realm.getSchema().getColumnInfo(DataPellaTro.class), (DataPellaTro) obj, update, cache, flags));
    }
    else if (clazz.equals(FormDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_FormDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_FormDSRealmProxy.FormDSColumnInfo) realm.getSchema().getColumnInfo(FormDS.class), (FormDS) obj, update, cache, flags));
    }
    else if (clazz.equals(CheckinDS.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_CheckinDSRealmProxy.CheckinDSColumnInfo) realm.getSchema().getColumnInfo(CheckinDS.class), (CheckinDS) obj, update, cache, flags));
    }
    else if (clazz.equals(DataPellatroEntry.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.DataPellatroEntryColumnInfo) realm.getSchema().getColumnInfo(DataPellatroEntry.class), (DataPellatroEntry) obj, update, cache, flags));
    }
    else if (clazz.equals(DataApiKey.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.DataApiKeyColumnInfo) realm.getSchema().getColumnInfo(DataApiKey.class), (DataApiKey) obj, update, cache, flags));
    }
    else if (clazz.equals(DataFile.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DataFileRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileRealmProxy.DataFileColumnInfo) realm.getSchema().getColumnInfo(DataFile.class), (DataFile) obj, update, cache, flags));
    }
    else if (clazz.equals(Datasource.class)) {
      return clazz.cast(io_galnovio_domain_app_datasource_DatasourceRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DatasourceRealmProxy.DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class), (Datasource) obj, update, cache, flags));
    }
    else if (clazz.equals(AnnuaireEntry.class)) {
      return clazz.cast(io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.AnnuaireEntryColumnInfo) realm.getSchema().getColumnInfo(AnnuaireEntry.class), (AnnuaireEntry) obj, update, cache, flags));
    }
    else if (clazz.equals(UserGroup.class)) {
      return clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_UserGroupRealmProxy.UserGroupColumnInfo) realm.getSchema().getColumnInfo(UserGroup.class), (UserGroup) obj, update, cache, flags));
    }
    else if (clazz.equals(Plan.class)) {
      return clazz.cast(io_galnovio_domain_app_content_PlanRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_PlanRealmProxy.PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class), (Plan) obj, update, cache, flags));
    }
    else if (clazz.equals(Options.class)) {
      return clazz.cast(io_galnovio_domain_app_content_OptionsRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_OptionsRealmProxy.OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class), (Options) obj, update, cache, flags));
    }
    else if (clazz.equals(GeoUser.class)) {
      return clazz.cast(io_galnovio_domain_app_content_GeoUserRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_GeoUserRealmProxy.GeoUserColumnInfo) realm.getSchema().getColumnInfo(GeoUser.class), (GeoUser) obj, update, cache, flags));
    }
    else if (clazz.equals(PrivacyPolicyContent.class)) {
      return clazz.cast(io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.PrivacyPolicyContentColumnInfo) realm.getSchema().getColumnInfo(PrivacyPolicyContent.class), (PrivacyPolicyContent) obj, update, cache, flags));
    }
    else if (clazz.equals(GeoGroup.class)) {
      return clazz.cast(io_galnovio_domain_app_content_GeoGroupRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_GeoGroupRealmProxy.GeoGroupColumnInfo) realm.getSchema().getColumnInfo(GeoGroup.class), (GeoGroup) obj, update, cache, flags));
    }
    else if (clazz.equals(DetectorState.class)) {
      return clazz.cast(io_galnovio_domain_app_content_DetectorStateRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_DetectorStateRealmProxy.DetectorStateColumnInfo) realm.getSchema().getColumnInfo(DetectorState.class), (DetectorState) obj, update, cache, flags));
    }
    else if (clazz.equals(AudioSignal.class)) {
      return clazz.cast(io_galnovio_domain_app_content_AudioSignalRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_AudioSignalRealmProxy.AudioSignalColumnInfo) realm.getSchema().getColumnInfo(AudioSignal.class), (AudioSignal) obj, update, cache, flags));
    }
    else if (clazz.equals(Qrcode.class)) {
      return clazz.cast(io_galnovio_domain_app_content_QrcodeRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_QrcodeRealmProxy.QrcodeColumnInfo) realm.getSchema().getColumnInfo(Qrcode.class), (Qrcode) obj, update, cache, flags));
    }
    else if (clazz.equals(Topic.class)) {
      return clazz.cast(io_galnovio_domain_app_content_TopicRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_TopicRealmProxy.TopicColumnInfo) realm.getSchema().getColumnInfo(Topic.class), (Topic) obj, update, cache, flags));
    }
    else if (clazz.equals(CommonSwContent.class)) {
      return clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_CommonSwContentRealmProxy.CommonSwContentColumnInfo) realm.getSchema().getColumnInfo(CommonSwContent.class), (CommonSwContent) obj, update, cache, flags));
    }
    else if (clazz.equals(PluginManifest.class)) {
      return clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_PluginManifestRealmProxy.PluginManifestColumnInfo) realm.getSchema().getColumnInfo(PluginManifest.class), (PluginManifest) obj, update, cache, flags));
    }
    else if (clazz.equals(CGUContent.class)) {
      return clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_CGUContentRealmProxy.CGUContentColumnInfo) realm.getSchema().getColumnInfo(CGUContent.class), (CGUContent) obj, update, cache, flags));
    }
    else if (clazz.equals(Zone.class)) {
      return clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), (Zone) obj, update, cache, flags));
    }
    else if (clazz.equals(SearchGroupResponse.class)) {
      // The column info for SearchGroupResponse is looked up by its class literal, so the annuaire
      // subpackage plays no part in the schema lookup.
      return clazz.cast(io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.SearchGroupResponseColumnInfo) realm.getSchema().getColumnInfo(SearchGroupResponse.class), (SearchGroupResponse) obj, update, cache, flags));
    }
    else if (clazz.equals(Section.class)) {
      return clazz.cast(io_galnovio_domain_app_content_SectionRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), (Section) obj, update, cache, flags));
    }
    else if (clazz.equals(UserInterest.class)) {
      return clazz.cast(io_galnovio_domain_app_content_UserInterestRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_UserInterestRealmProxy.UserInterestColumnInfo) realm.getSchema().getColumnInfo(UserInterest.class), (UserInterest) obj, update, cache, flags));
    }
    else if (clazz.equals(ContentRSS.class)) {
      return clazz.cast(io_galnovio_domain_app_content_ContentRSSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_ContentRSSRealmProxy.ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class), (ContentRSS) obj, update, cache, flags));
    }
    else if (clazz.equals(Event.class)) {
      return clazz.cast(io_galnovio_domain_app_content_EventRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(Event.class), (Event) obj, update, cache, flags));
    }
    else if (clazz.equals(ItemRSS.class)) {
      return clazz.cast(io_galnovio_domain_app_content_ItemRSSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_ItemRSSRealmProxy.ItemRSSColumnInfo) realm.getSchema().getColumnInfo(ItemRSS.class), (ItemRSS) obj, update, cache, flags));
    }
    else if (clazz.equals(DatabaseEntry.class)) {
      return clazz.cast(io_galnovio_domain_app_content_DatabaseEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_DatabaseEntryRealmProxy.DatabaseEntryColumnInfo) realm.getSchema().getColumnInfo(DatabaseEntry.class), (DatabaseEntry) obj, update, cache, flags));
    }
    else if (clazz.equals(ProfilPictureDate.class)) {
      return clazz.cast(io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.ProfilPictureDateColumnInfo) realm.getSchema().getColumnInfo(ProfilPictureDate.class), (ProfilPictureDate) obj, update, cache, flags));
    }
    else if (clazz.equals(PluginConfiguration.class)) {
      return clazz.cast(io_galnovio_domain_app_content_PluginConfigurationRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_PluginConfigurationRealmProxy.PluginConfigurationColumnInfo) realm.getSchema().getColumnInfo(PluginConfiguration.class), (PluginConfiguration) obj, update, cache, flags));
    }
    else if (clazz.equals(AzureConfig.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_AzureConfigRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_AzureConfigRealmProxy.AzureConfigColumnInfo) realm.getSchema().getColumnInfo(AzureConfig.class), (AzureConfig) obj, update, cache, flags));
    }
    else if (clazz.equals(NavBar.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_NavBarRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_NavBarRealmProxy.NavBarColumnInfo) realm.getSchema().getColumnInfo(NavBar.class), (NavBar) obj, update, cache, flags));
    }
    else if (clazz.equals(UpdateInfo.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_UpdateInfoRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_UpdateInfoRealmProxy.UpdateInfoColumnInfo) realm.getSchema().getColumnInfo(UpdateInfo.class), (UpdateInfo) obj, update, cache, flags));
    }
    else if (clazz.equals(MenuHeader.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_MenuHeaderRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_MenuHeaderRealmProxy.MenuHeaderColumnInfo) realm.getSchema().getColumnInfo(MenuHeader.class), (MenuHeader) obj, update, cache, flags));
    }
    else if (clazz.equals(ApplicationPlayerData.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.ApplicationPlayerDataColumnInfo) realm.getSchema().getColumnInfo(ApplicationPlayerData.class), (ApplicationPlayerData) obj, update, cache, flags));
    }
    else if (clazz.equals(ApplicationStructure.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class), (ApplicationStructure) obj, update, cache, flags));
    }
    else if (clazz.equals(FabStructure.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_FabStructureRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_FabStructureRealmProxy.FabStructureColumnInfo) realm.getSchema().getColumnInfo(FabStructure.class), (FabStructure) obj, update, cache, flags));
    }
    else if (clazz.equals(CheckDataVersionResponse.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.CheckDataVersionResponseColumnInfo) realm.getSchema().getColumnInfo(CheckDataVersionResponse.class), (CheckDataVersionResponse) obj, update, cache, flags));
    }
    else if (clazz.equals(ApplicationContent.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationContentRealmProxy.ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class), (ApplicationContent) obj, update, cache, flags));
    }
    else if (clazz.equals(TabBar.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_TabBarRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_TabBarRealmProxy.TabBarColumnInfo) realm.getSchema().getColumnInfo(TabBar.class), (TabBar) obj, update, cache, flags));
    }
    else if (clazz.equals(ApplicationDetail.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class), (ApplicationDetail) obj, update, cache, flags));
    }
    else if (clazz.equals(Font.class)) {
      return clazz.cast(io_galnovio_domain_app_structure_FontRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_FontRealmProxy.FontColumnInfo) realm.getSchema().getColumnInfo(Font.class), (Font) obj, update, cache, flags));
    }
    else if (clazz.equals(SimpleId.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_SimpleIdRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_SimpleIdRealmProxy.SimpleIdColumnInfo) realm.getSchema().getColumnInfo(SimpleId.class), (SimpleId) obj, update, cache, flags));
    }
    else if (clazz.equals(ElementStyle.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_ElementStyleRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ElementStyleRealmProxy.ElementStyleColumnInfo) realm.getSchema().getColumnInfo(ElementStyle.class), (ElementStyle) obj, update, cache, flags));
    }
    else if (clazz.equals(TypePoiResponse.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.TypePoiResponseColumnInfo) realm.getSchema().getColumnInfo(TypePoiResponse.class), (TypePoiResponse) obj, update, cache, flags));
    }
    else if (clazz.equals(Links.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_LinksRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_LinksRealmProxy.LinksColumnInfo) realm.getSchema().getColumnInfo(Links.class), (Links) obj, update, cache, flags));
    }
    else if (clazz.equals(ActionGamo.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_ActionGamoRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ActionGamoRealmProxy.ActionGamoColumnInfo) realm.getSchema().getColumnInfo(ActionGamo.class), (ActionGamo) obj, update, cache, flags));
    }
    else if (clazz.equals(SectionDataForm.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_SectionDataFormRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_SectionDataFormRealmProxy.SectionDataFormColumnInfo) realm.getSchema().getColumnInfo(SectionDataForm.class), (SectionDataForm) obj, update, cache, flags));
    }
    else if (clazz.equals(RealmLong.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_RealmLongRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), (RealmLong) obj, update, cache, flags));
    }
    else if (clazz.equals(ItemQuickLaunch.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.ItemQuickLaunchColumnInfo) realm.getSchema().getColumnInfo(ItemQuickLaunch.class), (ItemQuickLaunch) obj, update, cache, flags));
    }
    else if (clazz.equals(PoiResponse.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_PoiResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_PoiResponseRealmProxy.PoiResponseColumnInfo) realm.getSchema().getColumnInfo(PoiResponse.class), (PoiResponse) obj, update, cache, flags));
    }
    else if (clazz.equals(ItemsMediasContent.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class), (ItemsMediasContent) obj, update, cache, flags));
    }
    else if (clazz.equals(SortValue.class)) {
      return clazz.cast(io_galnovio_domain_app_commons_SortValueRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_SortValueRealmProxy.SortValueColumnInfo) realm.getSchema().getColumnInfo(SortValue.class), (SortValue) obj, update, cache, flags));
    }
    else if (clazz.equals(SimpleSwContent.class)) {
      // Root models take the same path as the others: schema lookup, cast to the nested
      // ColumnInfo, then the proxy's copyOrUpdate.
      return clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(SimpleSwContent.class), (SimpleSwContent) obj, update, cache, flags));
    }
    else if (clazz.equals(FormsData.class)) {
      return clazz.cast(io_galnovio_domain_forms_FormsDataRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_forms_FormsDataRealmProxy.FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class), (FormsData) obj, update, cache, flags));
    }
    else if (clazz.equals(QueueData.class)) {
      return clazz.cast(io_galnovio_domain_forms_QueueDataRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_forms_QueueDataRealmProxy.QueueDataColumnInfo) realm.getSchema().getColumnInfo(QueueData.class), (QueueData) obj, update, cache, flags));
    }
    else if (clazz.equals(UserBadges.class)) {
      return clazz.cast(io_galnovio_domain_user_UserBadgesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_UserBadgesRealmProxy.UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class), (UserBadges) obj, update, cache, flags));
    }
    else if (clazz.equals(Badges.class)) {
      return clazz.cast(io_galnovio_domain_user_BadgesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_BadgesRealmProxy.BadgesColumnInfo) realm.getSchema().getColumnInfo(Badges.class), (Badges) obj, update, cache, flags));
    }
    else if (clazz.equals(UserPositionShared.class)) {
      return clazz.cast(io_galnovio_domain_user_UserPositionSharedRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_UserPositionSharedRealmProxy.UserPositionSharedColumnInfo) realm.getSchema().getColumnInfo(UserPositionShared.class), (UserPositionShared) obj, update, cache, flags));
    }
    else if (clazz.equals(UserLocation.class)) {
      return clazz.cast(io_galnovio_domain_user_UserLocationRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_UserLocationRealmProxy.UserLocationColumnInfo) realm.getSchema().getColumnInfo(UserLocation.class), (UserLocation) obj, update, cache, flags));
    }
    else if (clazz.equals(MeetMeSharePosition.class)) {
      return clazz.cast(io_galnovio_domain_user_MeetMeSharePositionRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_MeetMeSharePositionRealmProxy.MeetMeSharePositionColumnInfo) realm.getSchema().getColumnInfo(MeetMeSharePosition.class), (MeetMeSharePosition) obj, update, cache, flags));
    }
    else if (clazz.equals(WSUser.class)) {
      return clazz.cast(io_galnovio_domain_WSUserRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_WSUserRealmProxy.WSUserColumnInfo) realm.getSchema().getColumnInfo(WSUser.class), (WSUser) obj, update, cache, flags));
    }
    else if (clazz.equals(Team.class)) {
      return clazz.cast(io_galnovio_domain_player_TeamRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_player_TeamRealmProxy.TeamColumnInfo) realm.getSchema().getColumnInfo(Team.class), (Team) obj, update, cache, flags));
    }
    else if (clazz.equals(PlayerApplicationPreview.class)) {
      return clazz.cast(io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.PlayerApplicationPreviewColumnInfo) realm.getSchema().getColumnInfo(PlayerApplicationPreview.class), (PlayerApplicationPreview) obj, update, cache, flags));
    }
    else {
      // Any class outside the 75, including a model's subclass that is not a RealmObjectProxy,
      // ends here.
      throw getMissingProxyClassException(clazz);
    }
  }

    /**
     * Finds the proxy class that matches the model object and delegates the insert call to it.
     */
    @Override
    public long insert(Realm realm, RealmModel realmObject, Map<RealmModel,Long> cache) {
        // A proxy's superclass is the model; an unmanaged object is already the model. For
        // example, an unmanaged Links object gives Links.class directly, while a Links proxy gives
        // its proxy class, whose superclass is Links.class, so both reach the same branch.
        Class clazz = (realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        // Returns the long that the proxy's insert produces, unchanged. The cache map is passed
        // straight through; this method neither reads nor writes it. There is no checkClass here,
        // so unknown classes reach only the final throw.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return io_galnovio_domain_AppConfigRealmProxy.insert(realm, (io.galnovio.domain.AppConfig) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, (io.galnovio.domain.CustomProperties) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataFileEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.ChatDS) realmObject, cache);
        } else if (clazz.equals(ChatRoomTag.class)) {
            return io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insert(realm, (ChatRoomTag) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
            return io_galnovio_domain_app_datasource_GenericDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.GenericDS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
            return io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataPellaTroLink) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
            return io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.PlannerDS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
            return io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataParamEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
            return io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.ResourceDS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
            return io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataPellaTro) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
            return io_galnovio_domain_app_datasource_FormDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.FormDS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
            return io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.CheckinDS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
            return io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataPellatroEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
            return io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataApiKey) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
            return io_galnovio_domain_app_datasource_DataFileRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataFile) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
            return io_galnovio_domain_app_datasource_DatasourceRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.Datasource) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
            return io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insert(realm, (io.galnovio.domain.app.content.AnnuaireEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, (io.galnovio.domain.app.content.UserGroup) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
            return io_galnovio_domain_app_content_PlanRealmProxy.insert(realm, (io.galnovio.domain.app.content.Plan) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
            return io_galnovio_domain_app_content_OptionsRealmProxy.insert(realm, (io.galnovio.domain.app.content.Options) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
            return io_galnovio_domain_app_content_GeoUserRealmProxy.insert(realm, (io.galnovio.domain.app.content.GeoUser) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
            return io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insert(realm, (io.galnovio.domain.app.content.PrivacyPolicyContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
            return io_galnovio_domain_app_content_GeoGroupRealmProxy.insert(realm, (io.galnovio.domain.app.content.GeoGroup) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
            return io_galnovio_domain_app_content_DetectorStateRealmProxy.insert(realm, (io.galnovio.domain.app.content.DetectorState) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
            return io_galnovio_domain_app_content_AudioSignalRealmProxy.insert(realm, (io.galnovio.domain.app.content.AudioSignal) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
            return io_galnovio_domain_app_content_QrcodeRealmProxy.insert(realm, (io.galnovio.domain.app.content.Qrcode) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
            return io_galnovio_domain_app_content_TopicRealmProxy.insert(realm, (io.galnovio.domain.app.content.Topic) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
            return io_galnovio_domain_app_content_CommonSwContentRealmProxy.insert(realm, (io.galnovio.domain.app.content.CommonSwContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
            return io_galnovio_domain_app_content_PluginManifestRealmProxy.insert(realm, (io.galnovio.domain.app.content.PluginManifest) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
            return io_galnovio_domain_app_content_CGUContentRealmProxy.insert(realm, (io.galnovio.domain.app.content.CGUContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
            return io_galnovio_domain_app_content_ZoneRealmProxy.insert(realm, (io.galnovio.domain.app.content.Zone) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
            return io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insert(realm, (io.galnovio.domain.app.content.annuaire.SearchGroupResponse) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
            return io_galnovio_domain_app_content_SectionRealmProxy.insert(realm, (io.galnovio.domain.app.content.Section) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
            return io_galnovio_domain_app_content_UserInterestRealmProxy.insert(realm, (io.galnovio.domain.app.content.UserInterest) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
            return io_galnovio_domain_app_content_ContentRSSRealmProxy.insert(realm, (io.galnovio.domain.app.content.ContentRSS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
            return io_galnovio_domain_app_content_EventRealmProxy.insert(realm, (io.galnovio.domain.app.content.Event) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
            return io_galnovio_domain_app_content_ItemRSSRealmProxy.insert(realm, (io.galnovio.domain.app.content.ItemRSS) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
            return io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insert(realm, (io.galnovio.domain.app.content.DatabaseEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
            return io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insert(realm, (io.galnovio.domain.app.content.ProfilPictureDate) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
            return io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insert(realm, (io.galnovio.domain.app.content.PluginConfiguration) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
            return io_galnovio_domain_app_structure_AzureConfigRealmProxy.insert(realm, (io.galnovio.domain.app.structure.AzureConfig) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
            return io_galnovio_domain_app_structure_NavBarRealmProxy.insert(realm, (io.galnovio.domain.app.structure.NavBar) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
            return io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insert(realm, (io.galnovio.domain.app.structure.UpdateInfo) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
            return io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insert(realm, (io.galnovio.domain.app.structure.MenuHeader) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
            return io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insert(realm, (io.galnovio.domain.app.structure.ApplicationPlayerData) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
            return io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insert(realm, (io.galnovio.domain.app.structure.ApplicationStructure) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
            return io_galnovio_domain_app_structure_FabStructureRealmProxy.insert(realm, (io.galnovio.domain.app.structure.FabStructure) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
            return io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insert(realm, (io.galnovio.domain.app.structure.CheckDataVersionResponse) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
            return io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insert(realm, (io.galnovio.domain.app.structure.ApplicationContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
            return io_galnovio_domain_app_structure_TabBarRealmProxy.insert(realm, (io.galnovio.domain.app.structure.TabBar) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
            return io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insert(realm, (io.galnovio.domain.app.structure.ApplicationDetail) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
            return io_galnovio_domain_app_structure_FontRealmProxy.insert(realm, (io.galnovio.domain.app.structure.Font) realmObject, cache);
        } else if (clazz.equals(SimpleId.class)) {
            return io_galnovio_domain_app_commons_SimpleIdRealmProxy.insert(realm, (SimpleId) realmObject, cache);
        } else if (clazz.equals(ElementStyle.class)) {
            return io_galnovio_domain_app_commons_ElementStyleRealmProxy.insert(realm, (ElementStyle) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
            return io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insert(realm, (TypePoiResponse) realmObject, cache);
        } else if (clazz.equals(Links.class)) {
            return io_galnovio_domain_app_commons_LinksRealmProxy.insert(realm, (Links) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
            return io_galnovio_domain_app_commons_ActionGamoRealmProxy.insert(realm, (io.galnovio.domain.app.commons.ActionGamo) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
            return io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insert(realm, (io.galnovio.domain.app.commons.SectionDataForm) realmObject, cache);
        } else if (clazz.equals(RealmLong.class)) {
            return io_galnovio_domain_app_commons_RealmLongRealmProxy.insert(realm, (RealmLong) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
            return io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insert(realm, (io.galnovio.domain.app.commons.ItemQuickLaunch) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
            return io_galnovio_domain_app_commons_PoiResponseRealmProxy.insert(realm, (io.galnovio.domain.app.commons.PoiResponse) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
            return io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insert(realm, (io.galnovio.domain.app.commons.ItemsMediasContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
            return io_galnovio_domain_app_commons_SortValueRealmProxy.insert(realm, (io.galnovio.domain.app.commons.SortValue) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, (io.galnovio.domain.SimpleSwContent) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
            return io_galnovio_domain_forms_FormsDataRealmProxy.insert(realm, (io.galnovio.domain.forms.FormsData) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
            return io_galnovio_domain_forms_QueueDataRealmProxy.insert(realm, (io.galnovio.domain.forms.QueueData) realmObject, cache);
        } else if (clazz.equals(UserBadges.class)) {
            return io_galnovio_domain_user_UserBadgesRealmProxy.insert(realm, (UserBadges) realmObject, cache);
        } else if (clazz.equals(Badges.class)) {
            return io_galnovio_domain_user_BadgesRealmProxy.insert(realm, (Badges) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
            return io_galnovio_domain_user_UserPositionSharedRealmProxy.insert(realm, (io.galnovio.domain.user.UserPositionShared) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
            return io_galnovio_domain_user_UserLocationRealmProxy.insert(realm, (io.galnovio.domain.user.UserLocation) realmObject, cache);
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insert(realm, (MeetMeSharePosition) realmObject, cache);
        } else if (clazz.equals(WSUser.class)) {
            return io_galnovio_domain_WSUserRealmProxy.insert(realm, (WSUser) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.insert(realm, (io.galnovio.domain.player.Team) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
            return io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insert(realm, (io.galnovio.domain.player.PlayerApplicationPreview) realmObject, cache);
        } else {
            // The raw Class variable still works with the helper, which receives the object's
            // model class or proxy superclass as computed above.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared between the first-object step and the bulk call
        // below, so each element is visited once across the two.
        Iterator<? extends RealmModel> iterator = objects.iterator();

        // The cache is sized to the collection; a collection of 10 gives a 16-slot table with a
        // resize threshold of 12. It is created even when the collection is empty.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection nothing below runs and the method returns without inserting or
        // throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel firstObject = iterator.next();
            // This cast is correct because firstObject is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObject instanceof RealmObjectProxy) ? firstObject.getClass().getSuperclass() : firstObject.getClass());

            // This chain uses its own order, which starts with ChatRoomTag and ends with
            // MeetMeSharePosition. Each test is exact equals, so only one branch can match and the
            // order changes only the cost: a ChatRoomTag collection needs one comparison, while
            // MeetMeSharePosition needs 75.
            if (clazz.equals(ChatRoomTag.class)) {
                io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insert(realm, (ChatRoomTag) firstObject, cache);
            } else if (clazz.equals(AppConfig.class)) {
                io_galnovio_domain_AppConfigRealmProxy.insert(realm, (AppConfig) firstObject, cache);
            } else if (clazz.equals(GenericDS.class)) {
                io_galnovio_domain_app_datasource_GenericDSRealmProxy.insert(realm, (GenericDS) firstObject, cache);
            } else if (clazz.equals(Options.class)) {
                io_galnovio_domain_app_content_OptionsRealmProxy.insert(realm, (Options) firstObject, cache);
            } else if (clazz.equals(SearchGroupResponse.class)) {
                io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insert(realm, (SearchGroupResponse) firstObject, cache);
            } else if (clazz.equals(GeoUser.class)) {
                io_galnovio_domain_app_content_GeoUserRealmProxy.insert(realm, (GeoUser) firstObject, cache);
            } else if (clazz.equals(SimpleSwContent.class)) {
                io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, (SimpleSwContent) firstObject, cache);
            } else if (clazz.equals(DatabaseEntry.class)) {
                io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insert(realm, (DatabaseEntry) firstObject, cache);
            } else if (clazz.equals(ContentRSS.class)) {
                io_galnovio_domain_app_content_ContentRSSRealmProxy.insert(realm, (ContentRSS) firstObject, cache);
            } else if (clazz.equals(FormDS.class)) {
                io_galnovio_domain_app_datasource_FormDSRealmProxy.insert(realm, (FormDS) firstObject, cache);
            } else if (clazz.equals(CheckinDS.class)) {
                io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insert(realm, (CheckinDS) firstObject, cache);
            } else if (clazz.equals(DataPellatroEntry.class)) {
                io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insert(realm, (DataPellatroEntry) firstObject, cache);
            } else if (clazz.equals(ApplicationStructure.class)) {
                io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insert(realm, (ApplicationStructure) firstObject, cache);
            } else if (clazz.equals(AnnuaireEntry.class)) {
                io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insert(realm, (AnnuaireEntry) firstObject, cache);
            } else if (clazz.equals(ApplicationPlayerData.class)) {
                io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insert(realm, (ApplicationPlayerData) firstObject, cache);
            } else if (clazz.equals(ApplicationContent.class)) {
                io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insert(realm, (ApplicationContent) firstObject, cache);
            } else if (clazz.equals(TabBar.class)) {
                io_galnovio_domain_app_structure_TabBarRealmProxy.insert(realm, (TabBar) firstObject, cache);
            } else if (clazz.equals(Links.class)) {
                io_galnovio_domain_app_commons_LinksRealmProxy.insert(realm, (Links) firstObject, cache);
            } else if (clazz.equals(SortValue.class)) {
                io_galnovio_domain_app_commons_SortValueRealmProxy.insert(realm, (SortValue) firstObject, cache);
            } else if (clazz.equals(SectionDataForm.class)) {
                io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insert(realm, (SectionDataForm) firstObject, cache);
            } else if (clazz.equals(RealmLong.class)) {
                io_galnovio_domain_app_commons_RealmLongRealmProxy.insert(realm, (RealmLong) firstObject, cache);
            } else if (clazz.equals(ItemQuickLaunch.class)) {
                io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insert(realm, (ItemQuickLaunch) firstObject, cache);
            } else if (clazz.equals(Section.class)) {
                io_galnovio_domain_app_content_SectionRealmProxy.insert(realm, (Section) firstObject, cache);
            } else if (clazz.equals(Topic.class)) {
                io_galnovio_domain_app_content_TopicRealmProxy.insert(realm, (Topic) firstObject, cache);
            } else if (clazz.equals(DataFile.class)) {
                io_galnovio_domain_app_datasource_DataFileRealmProxy.insert(realm, (DataFile) firstObject, cache);
            } else if (clazz.equals(ElementStyle.class)) {
                io_galnovio_domain_app_commons_ElementStyleRealmProxy.insert(realm, (ElementStyle) firstObject, cache);
            } else if (clazz.equals(DetectorState.class)) {
                io_galnovio_domain_app_content_DetectorStateRealmProxy.insert(realm, (DetectorState) firstObject, cache);
            } else if (clazz.equals(Event.class)) {
                io_galnovio_domain_app_content_EventRealmProxy.insert(realm, (Event) firstObject, cache);
            } else if (clazz.equals(ItemRSS.class)) {
                io_galnovio_domain_app_content_ItemRSSRealmProxy.insert(realm, (ItemRSS) firstObject, cache);
            } else if (clazz.equals(PlannerDS.class)) {
                io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insert(realm, (PlannerDS) firstObject, cache);
            } else if (clazz.equals(DataApiKey.class)) {
                io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insert(realm, (DataApiKey) firstObject, cache);
            } else if (clazz.equals(UserPositionShared.class)) {
                io_galnovio_domain_user_UserPositionSharedRealmProxy.insert(realm, (UserPositionShared) firstObject, cache);
            } else if (clazz.equals(PlayerApplicationPreview.class)) {
                io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insert(realm, (PlayerApplicationPreview) firstObject, cache);
            } else if (clazz.equals(DataParamEntry.class)) {
                io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insert(realm, (DataParamEntry) firstObject, cache);
            } else if (clazz.equals(DataPellaTroLink.class)) {
                io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insert(realm, (DataPellaTroLink) firstObject, cache);
            } else if (clazz.equals(FormsData.class)) {
                io_galnovio_domain_forms_FormsDataRealmProxy.insert(realm, (FormsData) firstObject, cache);
            } else if (clazz.equals(UserGroup.class)) {
                io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, (UserGroup) firstObject, cache);
            } else if (clazz.equals(SimpleId.class)) {
                io_galnovio_domain_app_commons_SimpleIdRealmProxy.insert(realm, (SimpleId) firstObject, cache);
            } else if (clazz.equals(DataFileEntry.class)) {
                io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, (DataFileEntry) firstObject, cache);
            } else if (clazz.equals(CustomProperties.class)) {
                io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, (CustomProperties) firstObject, cache);
            } else if (clazz.equals(DataPellaTro.class)) {
                io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insert(realm, (DataPellaTro) firstObject, cache);
            } else if (clazz.equals(ResourceDS.class)) {
                io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insert(realm, (ResourceDS) firstObject, cache);
            } else if (clazz.equals(AudioSignal.class)) {
                io_galnovio_domain_app_content_AudioSignalRealmProxy.insert(realm, (AudioSignal) firstObject, cache);
            } else if (clazz.equals(TypePoiResponse.class)) {
                io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insert(realm, (TypePoiResponse) firstObject, cache);
            } else if (clazz.equals(QueueData.class)) {
                io_galnovio_domain_forms_QueueDataRealmProxy.insert(realm, (QueueData) firstObject, cache);
            } else if (clazz.equals(FabStructure.class)) {
                io_galnovio_domain_app_structure_FabStructureRealmProxy.insert(realm, (FabStructure) firstObject, cache);
            } else if (clazz.equals(ProfilPictureDate.class)) {
                io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insert(realm, (ProfilPictureDate) firstObject, cache);
            } else if (clazz.equals(PluginConfiguration.class)) {
                io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insert(realm, (PluginConfiguration) firstObject, cache);
            } else if (clazz.equals(UpdateInfo.class)) {
                io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insert(realm, (UpdateInfo) firstObject, cache);
            } else if (clazz.equals(Font.class)) {
                io_galnovio_domain_app_structure_FontRealmProxy.insert(realm, (Font) firstObject, cache);
            } else if (clazz.equals(ApplicationDetail.class)) {
                io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insert(realm, (ApplicationDetail) firstObject, cache);
            } else if (clazz.equals(CommonSwContent.class)) {
                io_galnovio_domain_app_content_CommonSwContentRealmProxy.insert(realm, (CommonSwContent) firstObject, cache);
            } else if (clazz.equals(Zone.class)) {
                io_galnovio_domain_app_content_ZoneRealmProxy.insert(realm, (Zone) firstObject, cache);
            } else if (clazz.equals(CheckDataVersionResponse.class)) {
                io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insert(realm, (CheckDataVersionResponse) firstObject, cache);
            } else if (clazz.equals(ChatDS.class)) {
                io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, (ChatDS) firstObject, cache);
            } else if (clazz.equals(Qrcode.class)) {
                io_galnovio_domain_app_content_QrcodeRealmProxy.insert(realm, (Qrcode) firstObject, cache);
            } else if (clazz.equals(Plan.class)) {
                io_galnovio_domain_app_content_PlanRealmProxy.insert(realm, (Plan) firstObject, cache);
            } else if (clazz.equals(Datasource.class)) {
                io_galnovio_domain_app_datasource_DatasourceRealmProxy.insert(realm, (Datasource) firstObject, cache);
            } else if (clazz.equals(CGUContent.class)) {
                io_galnovio_domain_app_content_CGUContentRealmProxy.insert(realm, (CGUContent) firstObject, cache);
            } else if (clazz.equals(Badges.class)) {
                io_galnovio_domain_user_BadgesRealmProxy.insert(realm, (Badges) firstObject, cache);
            } else if (clazz.equals(GeoGroup.class)) {
                io_galnovio_domain_app_content_GeoGroupRealmProxy.insert(realm, (GeoGroup) firstObject, cache);
            } else if (clazz.equals(WSUser.class)) {
                io_galnovio_domain_WSUserRealmProxy.insert(realm, (WSUser) firstObject, cache);
            } else if (clazz.equals(UserInterest.class)) {
                io_galnovio_domain_app_content_UserInterestRealmProxy.insert(realm, (UserInterest) firstObject, cache);
            } else if (clazz.equals(UserLocation.class)) {
                io_galnovio_domain_user_UserLocationRealmProxy.insert(realm, (UserLocation) firstObject, cache);
            } else if (clazz.equals(PluginManifest.class)) {
                io_galnovio_domain_app_content_PluginManifestRealmProxy.insert(realm, (PluginManifest) firstObject, cache);
            } else if (clazz.equals(Team.class)) {
                io_galnovio_domain_player_TeamRealmProxy.insert(realm, (Team) firstObject, cache);
            } else if (clazz.equals(PrivacyPolicyContent.class)) {
                io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insert(realm, (PrivacyPolicyContent) firstObject, cache);
            } else if (clazz.equals(UserBadges.class)) {
                io_galnovio_domain_user_UserBadgesRealmProxy.insert(realm, (UserBadges) firstObject, cache);
            } else if (clazz.equals(NavBar.class)) {
                io_galnovio_domain_app_structure_NavBarRealmProxy.insert(realm, (NavBar) firstObject, cache);
            } else if (clazz.equals(MenuHeader.class)) {
                io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insert(realm, (MenuHeader) firstObject, cache);
            } else if (clazz.equals(PoiResponse.class)) {
                io_galnovio_domain_app_commons_PoiResponseRealmProxy.insert(realm, (PoiResponse) firstObject, cache);
            } else if (clazz.equals(ItemsMediasContent.class)) {
                io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insert(realm, (ItemsMediasContent) firstObject, cache);
            } else if (clazz.equals(AzureConfig.class)) {
                io_galnovio_domain_app_structure_AzureConfigRealmProxy.insert(realm, (AzureConfig) firstObject, cache);
            } else if (clazz.equals(ActionGamo.class)) {
                io_galnovio_domain_app_commons_ActionGamoRealmProxy.insert(realm, (ActionGamo) firstObject, cache);
            } else if (clazz.equals(MeetMeSharePosition.class)) {
                io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insert(realm, (MeetMeSharePosition) firstObject, cache);
            } else {
                // An unknown first element throws here, after the cache exists but before any
                // insert, so nothing from the collection is written.
                throw getMissingProxyClassException(clazz);
            }

            // The iterator has already moved past the first element, so passing it hands the proxy
            // exactly the remaining elements, and the first is not inserted twice. A one-element
            // collection stops here. The cache filled for the first element is the one the bulk
            // call receives.
            if (iterator.hasNext()) {
                // The class is matched a second time with a chain in the same order as the first.
                // Only the first element's type chooses the proxy, so the remaining elements go to
                // that proxy's iterator insert whatever their own types are.
                if (clazz.equals(ChatRoomTag.class)) {
                    io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppConfig.class)) {
                    io_galnovio_domain_AppConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GenericDS.class)) {
                    io_galnovio_domain_app_datasource_GenericDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Options.class)) {
                    io_galnovio_domain_app_content_OptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SearchGroupResponse.class)) {
                    io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GeoUser.class)) {
                    io_galnovio_domain_app_content_GeoUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SimpleSwContent.class)) {
                    io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DatabaseEntry.class)) {
                    io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContentRSS.class)) {
                    io_galnovio_domain_app_content_ContentRSSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormDS.class)) {
                    io_galnovio_domain_app_datasource_FormDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckinDS.class)) {
                    io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataPellatroEntry.class)) {
                    io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationStructure.class)) {
                    io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AnnuaireEntry.class)) {
                    io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationPlayerData.class)) {
                    io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationContent.class)) {
                    io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TabBar.class)) {
                    io_galnovio_domain_app_structure_TabBarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Links.class)) {
                    io_galnovio_domain_app_commons_LinksRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SortValue.class)) {
                    io_galnovio_domain_app_commons_SortValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SectionDataForm.class)) {
                    io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmLong.class)) {
                    io_galnovio_domain_app_commons_RealmLongRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ItemQuickLaunch.class)) {
                    io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io_galnovio_domain_app_content_SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Topic.class)) {
                    io_galnovio_domain_app_content_TopicRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataFile.class)) {
                    io_galnovio_domain_app_datasource_DataFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ElementStyle.class)) {
                    io_galnovio_domain_app_commons_ElementStyleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DetectorState.class)) {
                    io_galnovio_domain_app_content_DetectorStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    io_galnovio_domain_app_content_EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ItemRSS.class)) {
                    io_galnovio_domain_app_content_ItemRSSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlannerDS.class)) {
                    io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataApiKey.class)) {
                    io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserPositionShared.class)) {
                    io_galnovio_domain_user_UserPositionSharedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlayerApplicationPreview.class)) {
                    io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataParamEntry.class)) {
                    io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataPellaTroLink.class)) {
                    io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormsData.class)) {
                    io_galnovio_domain_forms_FormsDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserGroup.class)) {
                    io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SimpleId.class)) {
                    io_galnovio_domain_app_commons_SimpleIdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataFileEntry.class)) {
                    io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomProperties.class)) {
                    io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataPellaTro.class)) {
                    io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResourceDS.class)) {
                    io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AudioSignal.class)) {
                    io_galnovio_domain_app_content_AudioSignalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypePoiResponse.class)) {
                    io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QueueData.class)) {
                    io_galnovio_domain_forms_QueueDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FabStructure.class)) {
                    io_galnovio_domain_app_structure_FabStructureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProfilPictureDate.class)) {
                    io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PluginConfiguration.class)) {
                    io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UpdateInfo.class)) {
                    io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Font.class)) {
                    io_galnovio_domain_app_structure_FontRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationDetail.class)) {
                    io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommonSwContent.class)) {
                    io_galnovio_domain_app_content_CommonSwContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    io_galnovio_domain_app_content_ZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckDataVersionResponse.class)) {
                    io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatDS.class)) {
                    io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Qrcode.class)) {
                    io_galnovio_domain_app_content_QrcodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Plan.class)) {
                    io_galnovio_domain_app_content_PlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Datasource.class)) {
                    io_galnovio_domain_app_datasource_DatasourceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CGUContent.class)) {
                    io_galnovio_domain_app_content_CGUContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Badges.class)) {
                    io_galnovio_domain_user_BadgesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GeoGroup.class)) {
                    io_galnovio_domain_app_content_GeoGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WSUser.class)) {
                    io_galnovio_domain_WSUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserInterest.class)) {
                    io_galnovio_domain_app_content_UserInterestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserLocation.class)) {
                    io_galnovio_domain_user_UserLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PluginManifest.class)) {
                    io_galnovio_domain_app_content_PluginManifestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Team.class)) {
                    io_galnovio_domain_player_TeamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PrivacyPolicyContent.class)) {
                    io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserBadges.class)) {
                    io_galnovio_domain_user_UserBadgesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NavBar.class)) {
                    io_galnovio_domain_app_structure_NavBarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MenuHeader.class)) {
                    io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PoiResponse.class)) {
                    io_galnovio_domain_app_commons_PoiResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ItemsMediasContent.class)) {
                    io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AzureConfig.class)) {
                    io_galnovio_domain_app_structure_AzureConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActionGamo.class)) {
                    io_galnovio_domain_app_commons_ActionGamoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MeetMeSharePosition.class)) {
                    io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insert(realm, iterator, cache);
                } else {
                    // The first chain has already thrown for any class it lacks, so this throw
                    // runs only if this second chain is missing a class that the first one
                    // matched.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Managed objects are proxies, so their model class is the superclass
        @SuppressWarnings("unchecked")
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        // Returns the proxy's long result unchanged and passes the cache through untouched. As in
        // insert, there is no checkClass, and the branch order follows MODEL_CLASSES, so AppConfig
        // costs one comparison and PlayerApplicationPreview costs 75.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.AppConfig) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.CustomProperties) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataFileEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.ChatDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
            // The fully qualified literal names the same class as the imported ChatRoomTag used
            // elsewhere, so both spellings select the same branch.
            return io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.beans.ChatRoomTag) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
            return io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.GenericDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
            return io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellaTroLink) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
            return io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.PlannerDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
            return io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataParamEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
            return io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.ResourceDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
            return io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellaTro) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
            return io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.FormDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
            return io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.CheckinDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
            return io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellatroEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
            return io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataApiKey) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
            return io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataFile) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
            return io_galnovio_domain_app_datasource_DatasourceRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.Datasource) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
            return io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.AnnuaireEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserGroup) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
            return io_galnovio_domain_app_content_PlanRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Plan) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
            return io_galnovio_domain_app_content_OptionsRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Options) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
            return io_galnovio_domain_app_content_GeoUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.GeoUser) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
            return io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PrivacyPolicyContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
            return io_galnovio_domain_app_content_GeoGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.GeoGroup) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
            return io_galnovio_domain_app_content_DetectorStateRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.DetectorState) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
            return io_galnovio_domain_app_content_AudioSignalRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.AudioSignal) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
            return io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Qrcode) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
            return io_galnovio_domain_app_content_TopicRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Topic) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
            return io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CommonSwContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
            return io_galnovio_domain_app_content_PluginManifestRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PluginManifest) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
            return io_galnovio_domain_app_content_CGUContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CGUContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
            return io_galnovio_domain_app_content_ZoneRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Zone) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
            // SearchGroupResponse is matched by its full package path here, while other methods
            // use the import; either way it is one Class object.
            return io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.annuaire.SearchGroupResponse) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
            return io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Section) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
            return io_galnovio_domain_app_content_UserInterestRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserInterest) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
            return io_galnovio_domain_app_content_ContentRSSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ContentRSS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
            return io_galnovio_domain_app_content_EventRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Event) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
            return io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ItemRSS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
            return io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.DatabaseEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
            return io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ProfilPictureDate) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
            return io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PluginConfiguration) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
            return io_galnovio_domain_app_structure_AzureConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.AzureConfig) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
            return io_galnovio_domain_app_structure_NavBarRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.NavBar) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
            return io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.UpdateInfo) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
            return io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.MenuHeader) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
            return io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationPlayerData) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
            return io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationStructure) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
            return io_galnovio_domain_app_structure_FabStructureRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.FabStructure) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
            return io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.CheckDataVersionResponse) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
            return io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
            return io_galnovio_domain_app_structure_TabBarRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.TabBar) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
            return io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationDetail) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
            return io_galnovio_domain_app_structure_FontRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.Font) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.SimpleId.class)) {
            // The commons branches start here and follow the same order as in MODEL_CLASSES.
            return io_galnovio_domain_app_commons_SimpleIdRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SimpleId) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ElementStyle.class)) {
            return io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ElementStyle) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
            return io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.TypePoiResponse) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.Links.class)) {
            return io_galnovio_domain_app_commons_LinksRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.Links) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
            return io_galnovio_domain_app_commons_ActionGamoRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ActionGamo) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
            return io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SectionDataForm) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.RealmLong.class)) {
            return io_galnovio_domain_app_commons_RealmLongRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.RealmLong) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
            return io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ItemQuickLaunch) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
            return io_galnovio_domain_app_commons_PoiResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.PoiResponse) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
            return io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ItemsMediasContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
            return io_galnovio_domain_app_commons_SortValueRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SortValue) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.SimpleSwContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
            return io_galnovio_domain_forms_FormsDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.forms.FormsData) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
            return io_galnovio_domain_forms_QueueDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.forms.QueueData) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.user.UserBadges.class)) {
            return io_galnovio_domain_user_UserBadgesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserBadges) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.user.Badges.class)) {
            return io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.Badges) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
            return io_galnovio_domain_user_UserPositionSharedRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserPositionShared) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
            return io_galnovio_domain_user_UserLocationRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserLocation) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.user.MeetMeSharePosition.class)) {
            return io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.MeetMeSharePosition) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.WSUser) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.Team) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
            return io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.PlayerApplicationPreview) obj, cache);
        } else {
            // Any object whose model class is not among the 75, or any proxy whose superclass is
            // not a model, ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // As in insert, one iterator serves both the first element and the bulk call, so no
        // element is read twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache starts with capacity equal to the collection size; for an empty collection it
        // is created and then never used.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips all the work and returns without an error.
        if (iterator.hasNext()) {
            // The type of the first object is assumed for all objects of the collection
            RealmModel first = iterator.next();
            // The raw Class type lets the equals tests below compare against any model literal
            // without generic casts.
            Class clazz = first instanceof RealmObjectProxy ? first.getClass().getSuperclass() : first.getClass();

            // Unlike the insert for collections, this chain follows MODEL_CLASSES order, so the
            // same class may cost a different number of comparisons in the two methods.
            // ChatRoomTag costs five here against one there.
            if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.AppConfig) first, cache);
            } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.CustomProperties) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
                io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataFileEntry) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
                io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.ChatDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
                io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.beans.ChatRoomTag) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
                io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.GenericDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
                io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellaTroLink) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
                io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.PlannerDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
                io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataParamEntry) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
                io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.ResourceDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
                io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellaTro) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
                io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.FormDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
                io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.CheckinDS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
                io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataPellatroEntry) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
                io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataApiKey) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
                io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataFile) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
                io_galnovio_domain_app_datasource_DatasourceRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.Datasource) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
                io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.AnnuaireEntry) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserGroup) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
                io_galnovio_domain_app_content_PlanRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Plan) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
                io_galnovio_domain_app_content_OptionsRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Options) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
                io_galnovio_domain_app_content_GeoUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.GeoUser) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
                io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PrivacyPolicyContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
                io_galnovio_domain_app_content_GeoGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.GeoGroup) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
                io_galnovio_domain_app_content_DetectorStateRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.DetectorState) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
                io_galnovio_domain_app_content_AudioSignalRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.AudioSignal) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
                io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Qrcode) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
                io_galnovio_domain_app_content_TopicRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Topic) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
                io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CommonSwContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
                io_galnovio_domain_app_content_PluginManifestRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PluginManifest) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
                io_galnovio_domain_app_content_CGUContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CGUContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
                io_galnovio_domain_app_content_ZoneRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Zone) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
                io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.annuaire.SearchGroupResponse) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
                io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Section) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
                io_galnovio_domain_app_content_UserInterestRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserInterest) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
                io_galnovio_domain_app_content_ContentRSSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ContentRSS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
                io_galnovio_domain_app_content_EventRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Event) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
                io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ItemRSS) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
                io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.DatabaseEntry) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
                io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.ProfilPictureDate) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
                io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PluginConfiguration) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
                io_galnovio_domain_app_structure_AzureConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.AzureConfig) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
                io_galnovio_domain_app_structure_NavBarRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.NavBar) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
                io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.UpdateInfo) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
                io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.MenuHeader) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
                io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationPlayerData) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
                io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationStructure) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
                io_galnovio_domain_app_structure_FabStructureRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.FabStructure) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
                io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.CheckDataVersionResponse) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
                io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
                io_galnovio_domain_app_structure_TabBarRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.TabBar) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
                io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.ApplicationDetail) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
                io_galnovio_domain_app_structure_FontRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.structure.Font) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.SimpleId.class)) {
                io_galnovio_domain_app_commons_SimpleIdRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SimpleId) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.ElementStyle.class)) {
                io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ElementStyle) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
                io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.TypePoiResponse) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.Links.class)) {
                io_galnovio_domain_app_commons_LinksRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.Links) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
                io_galnovio_domain_app_commons_ActionGamoRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ActionGamo) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
                io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SectionDataForm) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.RealmLong.class)) {
                io_galnovio_domain_app_commons_RealmLongRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.RealmLong) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
                io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ItemQuickLaunch) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
                io_galnovio_domain_app_commons_PoiResponseRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.PoiResponse) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
                io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.ItemsMediasContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
                io_galnovio_domain_app_commons_SortValueRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.commons.SortValue) first, cache);
            } else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.SimpleSwContent) first, cache);
            } else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
                io_galnovio_domain_forms_FormsDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.forms.FormsData) first, cache);
            } else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
                io_galnovio_domain_forms_QueueDataRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.forms.QueueData) first, cache);
            } else if (clazz.equals(io.galnovio.domain.user.UserBadges.class)) {
                io_galnovio_domain_user_UserBadgesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserBadges) first, cache);
            } else if (clazz.equals(io.galnovio.domain.user.Badges.class)) {
                io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.Badges) first, cache);
            } else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
                io_galnovio_domain_user_UserPositionSharedRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserPositionShared) first, cache);
            } else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
                io_galnovio_domain_user_UserLocationRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.UserLocation) first, cache);
            } else if (clazz.equals(io.galnovio.domain.user.MeetMeSharePosition.class)) {
                io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.user.MeetMeSharePosition) first, cache);
            } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.WSUser) first, cache);
            } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.Team) first, cache);
            } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
                io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.PlayerApplicationPreview) first, cache);
            } else {
                // An unknown first element throws before anything is written, leaving the rest of
                // the collection untouched.
                throw getMissingProxyClassException(clazz);
            }
            // The remaining objects are handed over to the proxy in one call
            if (iterator.hasNext()) {
                // This second chain repeats the first in the same order. Its throw can only fire
                // if a class matched above is missing here.
                if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                    io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                    io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
                    io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
                    io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
                    io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
                    io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
                    io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
                    io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
                    io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
                    io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
                    io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
                    io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
                    io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
                    io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
                    io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
                    io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
                    io_galnovio_domain_app_datasource_DatasourceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
                    io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                    io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
                    io_galnovio_domain_app_content_PlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
                    io_galnovio_domain_app_content_OptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
                    io_galnovio_domain_app_content_GeoUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
                    io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
                    io_galnovio_domain_app_content_GeoGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
                    io_galnovio_domain_app_content_DetectorStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
                    io_galnovio_domain_app_content_AudioSignalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
                    io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
                    io_galnovio_domain_app_content_TopicRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
                    io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
                    io_galnovio_domain_app_content_PluginManifestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
                    io_galnovio_domain_app_content_CGUContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
                    io_galnovio_domain_app_content_ZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
                    io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
                    io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
                    io_galnovio_domain_app_content_UserInterestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
                    io_galnovio_domain_app_content_ContentRSSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
                    io_galnovio_domain_app_content_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
                    io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
                    io_galnovio_domain_app_content_DatabaseEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
                    io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
                    io_galnovio_domain_app_content_PluginConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
                    io_galnovio_domain_app_structure_AzureConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
                    io_galnovio_domain_app_structure_NavBarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
                    io_galnovio_domain_app_structure_UpdateInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
                    io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
                    io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
                    io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
                    io_galnovio_domain_app_structure_FabStructureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
                    io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
                    io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
                    io_galnovio_domain_app_structure_TabBarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
                    io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
                    io_galnovio_domain_app_structure_FontRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.SimpleId.class)) {
                    io_galnovio_domain_app_commons_SimpleIdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.ElementStyle.class)) {
                    io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
                    io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.Links.class)) {
                    io_galnovio_domain_app_commons_LinksRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
                    io_galnovio_domain_app_commons_ActionGamoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
                    io_galnovio_domain_app_commons_SectionDataFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.RealmLong.class)) {
                    io_galnovio_domain_app_commons_RealmLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
                    io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
                    io_galnovio_domain_app_commons_PoiResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
                    io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
                    io_galnovio_domain_app_commons_SortValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                    io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
                    io_galnovio_domain_forms_FormsDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
                    io_galnovio_domain_forms_QueueDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.user.UserBadges.class)) {
                    io_galnovio_domain_user_UserBadgesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.user.Badges.class)) {
                    io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
                    io_galnovio_domain_user_UserPositionSharedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
                    io_galnovio_domain_user_UserLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.user.MeetMeSharePosition.class)) {
                    io_galnovio_domain_user_MeetMeSharePositionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                    io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                    io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
                    io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // The first chain has already rejected unknown classes, so this throw is
                    // reachable only when the two chains disagree.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a managed object from a JSONObject, or updates one when update is true, through the
     * proxy for clazz. A JSONException raised by the proxy propagates to the caller unchanged. The
     * result is cast to E with clazz.cast, which holds because each proxy returns its own model
     * type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass guards this method as it does createColumnInfo, so an argument it rejects
        // fails before any JSON is read.
        checkClass(clazz);

        // The branches keep MODEL_CLASSES order, so AppConfig is tested first and
        // PlayerApplicationPreview last, 75 comparisons in.
        if (clazz.equals(AppConfig.class)) {
            return clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomProperties.class)) {
            return clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataFileEntry.class)) {
            // Proxy names are built from the model's package path with dots turned into
            // underscores, followed by the simple class name and RealmProxy. For example,
            // io.galnovio.domain.app.datasource.DataFileEntry maps to
            // io_galnovio_domain_app_datasource_DataFileEntryRealmProxy. Moving a model to another
            // package also changes its proxy name here.
            return clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChatDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChatRoomTag.class)) {
            // The json and update arguments reach the ChatRoomTag proxy unchanged; this method
            // never inspects the JSON itself.
            return clazz.cast(io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GenericDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_GenericDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlannerDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataParamEntry.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResourceDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataPellaTro.class)) {
            // DataPellaTro is matched by class identity, so its similarly named neighbours cannot
            // take this branch.
            return clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FormDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_FormDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckinDS.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataApiKey.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataFile.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DataFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Datasource.class)) {
            return clazz.cast(io_galnovio_domain_app_datasource_DatasourceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return clazz.cast(io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserGroup.class)) {
            return clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Plan.class)) {
            return clazz.cast(io_galnovio_domain_app_content_PlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Options.class)) {
            return clazz.cast(io_galnovio_domain_app_content_OptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GeoUser.class)) {
            return clazz.cast(io_galnovio_domain_app_content_GeoUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return clazz.cast(io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GeoGroup.class)) {
            return clazz.cast(io_galnovio_domain_app_content_GeoGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DetectorState.class)) {
            return clazz.cast(io_galnovio_domain_app_content_DetectorStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AudioSignal.class)) {
            return clazz.cast(io_galnovio_domain_app_content_AudioSignalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Qrcode.class)) {
            return clazz.cast(io_galnovio_domain_app_content_QrcodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Topic.class)) {
            return clazz.cast(io_galnovio_domain_app_content_TopicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommonSwContent.class)) {
            return clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PluginManifest.class)) {
            return clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CGUContent.class)) {
            return clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchGroupResponse.class)) {
            // The nested annuaire package changes only the proxy called, not how the JSON is
            // passed along.
            return clazz.cast(io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io_galnovio_domain_app_content_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInterest.class)) {
            return clazz.cast(io_galnovio_domain_app_content_UserInterestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ContentRSS.class)) {
            return clazz.cast(io_galnovio_domain_app_content_ContentRSSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io_galnovio_domain_app_content_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ItemRSS.class)) {
            return clazz.cast(io_galnovio_domain_app_content_ItemRSSRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DatabaseEntry.class)) {
            return clazz.cast(io_galnovio_domain_app_content_DatabaseEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return clazz.cast(io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PluginConfiguration.class)) {
            return clazz.cast(io_galnovio_domain_app_content_PluginConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AzureConfig.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_AzureConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NavBar.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_NavBarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UpdateInfo.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_UpdateInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MenuHeader.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ApplicationStructure.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FabStructure.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_FabStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ApplicationContent.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TabBar.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_TabBarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ApplicationDetail.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Font.class)) {
            return clazz.cast(io_galnovio_domain_app_structure_FontRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SimpleId.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_SimpleIdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ElementStyle.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_ElementStyleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypePoiResponse.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Links.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_LinksRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActionGamo.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_ActionGamoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SectionDataForm.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_SectionDataFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmLong.class)) {
            // RealmLong's JSON goes through the same call as every other model, whatever
            // hasPrimaryKeyImpl says about it.
            return clazz.cast(io_galnovio_domain_app_commons_RealmLongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PoiResponse.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_PoiResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SortValue.class)) {
            return clazz.cast(io_galnovio_domain_app_commons_SortValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SimpleSwContent.class)) {
            // SimpleSwContent and WSUser sit directly in io.galnovio.domain, which gives their proxy
            // names the shorter io_galnovio_domain_ prefix.
            return clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FormsData.class)) {
            return clazz.cast(io_galnovio_domain_forms_FormsDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QueueData.class)) {
            return clazz.cast(io_galnovio_domain_forms_QueueDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserBadges.class)) {
            return clazz.cast(io_galnovio_domain_user_UserBadgesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Badges.class)) {
            return clazz.cast(io_galnovio_domain_user_BadgesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserPositionShared.class)) {
            return clazz.cast(io_galnovio_domain_user_UserPositionSharedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserLocation.class)) {
            return clazz.cast(io_galnovio_domain_user_UserLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return clazz.cast(io_galnovio_domain_user_MeetMeSharePositionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WSUser.class)) {
            return clazz.cast(io_galnovio_domain_WSUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return clazz.cast(io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Classes that pass checkClass but have no branch reach this exception, and no JSON is
            // read.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is touched, so a rejected class leaves the stream
        // position where the caller left it.
        checkClass(clazz);

        // Each branch hands the reader to one proxy; IOException from reading propagates to the
        // caller. The order follows MODEL_CLASSES.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
            // The beans model reads from the stream through its own proxy, the same as the
            // datasource models around it.
            return (E) clazz.cast(io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_GenericDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTroLink.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.PlannerDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataParamEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ResourceDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellaTro.class)) {
            // DataPellaTro, DataPellaTroLink and DataPellatroEntry are three different classes that
            // differ by letter case. Each proxy name must copy its class name exactly, including
            // case.
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.FormDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_FormDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.CheckinDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataPellatroEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataApiKey.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFile.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.Datasource.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DatasourceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.AnnuaireEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Plan.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PlanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Options.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_OptionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_GeoUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.PrivacyPolicyContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.GeoGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_GeoGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.DetectorState.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_DetectorStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.AudioSignal.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_AudioSignalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Qrcode.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_QrcodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Topic.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_TopicRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.CommonSwContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
            // The annuaire proxy consumes the stream exactly as the other content proxies do.
            return (E) clazz.cast(io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Section.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_SectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserInterest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserInterestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.ContentRSS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ContentRSSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Event.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.ItemRSS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ItemRSSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.DatabaseEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_DatabaseEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.ProfilPictureDate.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginConfiguration.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginConfigurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.AzureConfig.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_AzureConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.NavBar.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_NavBarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.UpdateInfo.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_UpdateInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.MenuHeader.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationPlayerData.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationStructure.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.FabStructure.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_FabStructureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.CheckDataVersionResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.TabBar.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_TabBarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.ApplicationDetail.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.structure.Font.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_FontRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.SimpleId.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SimpleIdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.ElementStyle.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ElementStyleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.TypePoiResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.Links.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_LinksRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.ActionGamo.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ActionGamoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.SectionDataForm.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SectionDataFormRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.RealmLong.class)) {
            // RealmLong is read from the stream just like the other commons models.
            return (E) clazz.cast(io_galnovio_domain_app_commons_RealmLongRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemQuickLaunch.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.PoiResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_PoiResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.ItemsMediasContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.commons.SortValue.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SortValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.forms.FormsData.class)) {
            return (E) clazz.cast(io_galnovio_domain_forms_FormsDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.forms.QueueData.class)) {
            return (E) clazz.cast(io_galnovio_domain_forms_QueueDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.user.UserBadges.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserBadgesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.user.Badges.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_BadgesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.user.UserPositionShared.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserPositionSharedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.user.UserLocation.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.user.MeetMeSharePosition.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_MeetMeSharePositionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_WSUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class throws without reading anything from the reader.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Creates detached copies of objects by finding the proxy for each object's
    // superclass and delegating to it.
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Only getSuperclass is taken, with no RealmObjectProxy check as in insert, so the
        // argument must be a proxy for the lookup to find its model. For an instance of a model
        // class itself, getSuperclass returns that model's parent, which matches no branch unless
        // the parent is itself a listed model.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(AppConfig.class)) {
            // The starting depth is the literal 0 in every branch; only maxDepth and the cache
            // come from the caller, and both are passed on unchanged.
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createDetachedCopy((AppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomProperties.class)) {
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createDetachedCopy((CustomProperties) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataFileEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createDetachedCopy((DataFileEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.createDetachedCopy((ChatDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatRoomTag.class)) {
            // The cache for ChatRoomTag copies is the same map the caller passed, so objects met
            // during one detached copy share a single cache.
            return (E) clazz.cast(io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.createDetachedCopy((ChatRoomTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GenericDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_GenericDSRealmProxy.createDetachedCopy((GenericDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxy.createDetachedCopy((DataPellaTroLink) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlannerDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createDetachedCopy((PlannerDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataParamEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataParamEntryRealmProxy.createDetachedCopy((DataParamEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResourceDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createDetachedCopy((ResourceDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataPellaTro.class)) {
            // The cast to DataPellaTro holds because the branch was chosen from the object's own
            // superclass.
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createDetachedCopy((DataPellaTro) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FormDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_FormDSRealmProxy.createDetachedCopy((FormDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckinDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createDetachedCopy((CheckinDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxy.createDetachedCopy((DataPellatroEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataApiKey.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createDetachedCopy((DataApiKey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataFile.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileRealmProxy.createDetachedCopy((DataFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Datasource.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DatasourceRealmProxy.createDetachedCopy((Datasource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_AnnuaireEntryRealmProxy.createDetachedCopy((AnnuaireEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createDetachedCopy((UserGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Plan.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PlanRealmProxy.createDetachedCopy((Plan) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Options.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_OptionsRealmProxy.createDetachedCopy((Options) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GeoUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_GeoUserRealmProxy.createDetachedCopy((GeoUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PrivacyPolicyContentRealmProxy.createDetachedCopy((PrivacyPolicyContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GeoGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_GeoGroupRealmProxy.createDetachedCopy((GeoGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DetectorState.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_DetectorStateRealmProxy.createDetachedCopy((DetectorState) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AudioSignal.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_AudioSignalRealmProxy.createDetachedCopy((AudioSignal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Qrcode.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_QrcodeRealmProxy.createDetachedCopy((Qrcode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Topic.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_TopicRealmProxy.createDetachedCopy((Topic) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommonSwContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.createDetachedCopy((CommonSwContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PluginManifest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.createDetachedCopy((PluginManifest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CGUContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.createDetachedCopy((CGUContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Zone.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.createDetachedCopy((Zone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SearchGroupResponse.class)) {
            // The annuaire model is copied through its own proxy with the same depth arguments as
            // the rest.
            return (E) clazz.cast(io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.createDetachedCopy((SearchGroupResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Section.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_SectionRealmProxy.createDetachedCopy((Section) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserInterest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserInterestRealmProxy.createDetachedCopy((UserInterest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContentRSS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ContentRSSRealmProxy.createDetachedCopy((ContentRSS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_EventRealmProxy.createDetachedCopy((Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ItemRSS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ItemRSSRealmProxy.createDetachedCopy((ItemRSS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DatabaseEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_DatabaseEntryRealmProxy.createDetachedCopy((DatabaseEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.createDetachedCopy((ProfilPictureDate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PluginConfiguration.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginConfigurationRealmProxy.createDetachedCopy((PluginConfiguration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AzureConfig.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_AzureConfigRealmProxy.createDetachedCopy((AzureConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NavBar.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_NavBarRealmProxy.createDetachedCopy((NavBar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UpdateInfo.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_UpdateInfoRealmProxy.createDetachedCopy((UpdateInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MenuHeader.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createDetachedCopy((MenuHeader) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxy.createDetachedCopy((ApplicationPlayerData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationStructure.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createDetachedCopy((ApplicationStructure) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FabStructure.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_FabStructureRealmProxy.createDetachedCopy((FabStructure) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_CheckDataVersionResponseRealmProxy.createDetachedCopy((CheckDataVersionResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createDetachedCopy((ApplicationContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TabBar.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_TabBarRealmProxy.createDetachedCopy((TabBar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationDetail.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_ApplicationDetailRealmProxy.createDetachedCopy((ApplicationDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Font.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_structure_FontRealmProxy.createDetachedCopy((Font) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SimpleId.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SimpleIdRealmProxy.createDetachedCopy((SimpleId) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ElementStyle.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ElementStyleRealmProxy.createDetachedCopy((ElementStyle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TypePoiResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createDetachedCopy((TypePoiResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Links.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_LinksRealmProxy.createDetachedCopy((Links) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActionGamo.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ActionGamoRealmProxy.createDetachedCopy((ActionGamo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SectionDataForm.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SectionDataFormRealmProxy.createDetachedCopy((SectionDataForm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmLong.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_RealmLongRealmProxy.createDetachedCopy((RealmLong) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.createDetachedCopy((ItemQuickLaunch) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PoiResponse.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_PoiResponseRealmProxy.createDetachedCopy((PoiResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.createDetachedCopy((ItemsMediasContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SortValue.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_commons_SortValueRealmProxy.createDetachedCopy((SortValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SimpleSwContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy((SimpleSwContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FormsData.class)) {
            return (E) clazz.cast(io_galnovio_domain_forms_FormsDataRealmProxy.createDetachedCopy((FormsData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QueueData.class)) {
            return (E) clazz.cast(io_galnovio_domain_forms_QueueDataRealmProxy.createDetachedCopy((QueueData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserBadges.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserBadgesRealmProxy.createDetachedCopy((UserBadges) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Badges.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_BadgesRealmProxy.createDetachedCopy((Badges) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserPositionShared.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserPositionSharedRealmProxy.createDetachedCopy((UserPositionShared) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserLocation.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_UserLocationRealmProxy.createDetachedCopy((UserLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return (E) clazz.cast(io_galnovio_domain_user_MeetMeSharePositionRealmProxy.createDetachedCopy((MeetMeSharePosition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WSUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_WSUserRealmProxy.createDetachedCopy((WSUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Team.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createDetachedCopy((Team) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createDetachedCopy((PlayerApplicationPreview) realmObject, 0, maxDepth, cache));
        } else {
            // An unmanaged model instance or an unknown proxy ends here, since the superclass of
            // neither matches a branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns false for each of the 75 models, so no model here is embedded. There is no
     * checkClass, and each test is exact equals, so a proxy class or any class outside the set
     * reaches the final throw instead of an answer.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(AppConfig.class)) {
            // Every branch of this chain returns false, AppConfig included. Making a model
            // embedded would mean changing its branch here and in updateEmbeddedObject.
            return false;
        } else if (clazz.equals(CustomProperties.class)) {
            return false;
        } else if (clazz.equals(DataFileEntry.class)) {
            return false;
        } else if (clazz.equals(ChatDS.class)) {
            return false;
        } else if (clazz.equals(ChatRoomTag.class)) {
            return false;
        } else if (clazz.equals(GenericDS.class)) {
            return false;
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return false;
        } else if (clazz.equals(PlannerDS.class)) {
            return false;
        } else if (clazz.equals(DataParamEntry.class)) {
            return false;
        } else if (clazz.equals(ResourceDS.class)) {
            return false;
        } else if (clazz.equals(DataPellaTro.class)) {
            return false;
        } else if (clazz.equals(FormDS.class)) {
            return false;
        } else if (clazz.equals(CheckinDS.class)) {
            return false;
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return false;
        } else if (clazz.equals(DataApiKey.class)) {
            return false;
        } else if (clazz.equals(DataFile.class)) {
            return false;
        } else if (clazz.equals(Datasource.class)) {
            return false;
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return false;
        } else if (clazz.equals(UserGroup.class)) {
            return false;
        } else if (clazz.equals(Plan.class)) {
            return false;
        } else if (clazz.equals(Options.class)) {
            return false;
        } else if (clazz.equals(GeoUser.class)) {
            return false;
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return false;
        } else if (clazz.equals(GeoGroup.class)) {
            return false;
        } else if (clazz.equals(DetectorState.class)) {
            return false;
        } else if (clazz.equals(AudioSignal.class)) {
            return false;
        } else if (clazz.equals(Qrcode.class)) {
            return false;
        } else if (clazz.equals(Topic.class)) {
            return false;
        } else if (clazz.equals(CommonSwContent.class)) {
            return false;
        } else if (clazz.equals(PluginManifest.class)) {
            return false;
        } else if (clazz.equals(CGUContent.class)) {
            return false;
        } else if (clazz.equals(Zone.class)) {
            return false;
        } else if (clazz.equals(SearchGroupResponse.class)) {
            return false;
        } else if (clazz.equals(Section.class)) {
            return false;
        } else if (clazz.equals(UserInterest.class)) {
            return false;
        } else if (clazz.equals(ContentRSS.class)) {
            return false;
        } else if (clazz.equals(Event.class)) {
            return false;
        } else if (clazz.equals(ItemRSS.class)) {
            return false;
        } else if (clazz.equals(DatabaseEntry.class)) {
            return false;
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return false;
        } else if (clazz.equals(PluginConfiguration.class)) {
            return false;
        } else if (clazz.equals(AzureConfig.class)) {
            return false;
        } else if (clazz.equals(NavBar.class)) {
            return false;
        } else if (clazz.equals(UpdateInfo.class)) {
            return false;
        } else if (clazz.equals(MenuHeader.class)) {
            return false;
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return false;
        } else if (clazz.equals(ApplicationStructure.class)) {
            return false;
        } else if (clazz.equals(FabStructure.class)) {
            return false;
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return false;
        } else if (clazz.equals(ApplicationContent.class)) {
            return false;
        } else if (clazz.equals(TabBar.class)) {
            return false;
        } else if (clazz.equals(ApplicationDetail.class)) {
            return false;
        } else if (clazz.equals(Font.class)) {
            return false;
        } else if (clazz.equals(SimpleId.class)) {
            return false;
        } else if (clazz.equals(ElementStyle.class)) {
            return false;
        } else if (clazz.equals(TypePoiResponse.class)) {
            return false;
        } else if (clazz.equals(Links.class)) {
            return false;
        } else if (clazz.equals(ActionGamo.class)) {
            return false;
        } else if (clazz.equals(SectionDataForm.class)) {
            return false;
        } else if (clazz.equals(RealmLong.class)) {
            return false;
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return false;
        } else if (clazz.equals(PoiResponse.class)) {
            return false;
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return false;
        } else if (clazz.equals(SortValue.class)) {
            return false;
        } else if (clazz.equals(SimpleSwContent.class)) {
            return false;
        } else if (clazz.equals(FormsData.class)) {
            return false;
        } else if (clazz.equals(QueueData.class)) {
            return false;
        } else if (clazz.equals(UserBadges.class)) {
            return false;
        } else if (clazz.equals(Badges.class)) {
            return false;
        } else if (clazz.equals(UserPositionShared.class)) {
            return false;
        } else if (clazz.equals(UserLocation.class)) {
            return false;
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return false;
        } else if (clazz.equals(WSUser.class)) {
            return false;
        } else if (clazz.equals(Team.class)) {
            return false;
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return false;
        } else {
            // Unknown classes throw rather than return false, so a caller cannot use this method
            // to ask whether an arbitrary class is a model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every path through this method ends in a throw. A known model class raises the base class's
     * not-embedded exception, and any other class raises the missing-proxy one. This agrees with
     * isEmbedded, which answers false for all 75 models.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed proxy extends the model class, so its superclass is the model class.
        Class realmClass = managedObject.getClass().getSuperclass();
        // The model class is taken from the managed object's superclass. For example, a managed
        // AppConfig proxy gives AppConfig.class, and the matching branch throws with the name
        // io.galnovio.domain.AppConfig.
        if (realmClass.equals(AppConfig.class)) {
            // The fully qualified name is passed as a literal here, unlike getSimpleClassNameImpl,
            // which returns only the simple name; renaming or moving a class needs this string
            // changed as well.
            throw getNotEmbeddedClassException("io.galnovio.domain.AppConfig");
        } else if (realmClass.equals(CustomProperties.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.CustomProperties");
        } else if (realmClass.equals(DataFileEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataFileEntry");
        } else if (realmClass.equals(ChatDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.ChatDS");
        } else if (realmClass.equals(ChatRoomTag.class)) {
            // The string includes the beans subpackage, so the message names the exact class even
            // where simple names could collide.
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.beans.ChatRoomTag");
        } else if (realmClass.equals(GenericDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.GenericDS");
        } else if (realmClass.equals(DataPellaTroLink.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellaTroLink");
        } else if (realmClass.equals(PlannerDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.PlannerDS");
        } else if (realmClass.equals(DataParamEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataParamEntry");
        } else if (realmClass.equals(ResourceDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.ResourceDS");
        } else if (realmClass.equals(DataPellaTro.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellaTro");
        } else if (realmClass.equals(FormDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.FormDS");
        } else if (realmClass.equals(CheckinDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.CheckinDS");
        } else if (realmClass.equals(DataPellatroEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellatroEntry");
        } else if (realmClass.equals(DataApiKey.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataApiKey");
        } else if (realmClass.equals(DataFile.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataFile");
        } else if (realmClass.equals(Datasource.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.Datasource");
        } else if (realmClass.equals(AnnuaireEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.AnnuaireEntry");
        } else if (realmClass.equals(UserGroup.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.UserGroup");
        } else if (realmClass.equals(Plan.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Plan");
        } else if (realmClass.equals(Options.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Options");
        } else if (realmClass.equals(GeoUser.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.GeoUser");
        } else if (realmClass.equals(PrivacyPolicyContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PrivacyPolicyContent");
        } else if (realmClass.equals(GeoGroup.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.GeoGroup");
        } else if (realmClass.equals(DetectorState.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.DetectorState");
        } else if (realmClass.equals(AudioSignal.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.AudioSignal");
        } else if (realmClass.equals(Qrcode.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Qrcode");
        } else if (realmClass.equals(Topic.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Topic");
        } else if (realmClass.equals(CommonSwContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.CommonSwContent");
        } else if (realmClass.equals(PluginManifest.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PluginManifest");
        } else if (realmClass.equals(CGUContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.CGUContent");
        } else if (realmClass.equals(Zone.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Zone");
        } else if (realmClass.equals(SearchGroupResponse.class)) {
            // The annuaire segment appears in this string, whereas getSimpleClassNameImpl returns
            // just SearchGroupResponse.
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.annuaire.SearchGroupResponse");
        } else if (realmClass.equals(Section.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Section");
        } else if (realmClass.equals(UserInterest.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.UserInterest");
        } else if (realmClass.equals(ContentRSS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ContentRSS");
        } else if (realmClass.equals(Event.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Event");
        } else if (realmClass.equals(ItemRSS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ItemRSS");
        } else if (realmClass.equals(DatabaseEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.DatabaseEntry");
        } else if (realmClass.equals(ProfilPictureDate.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ProfilPictureDate");
        } else if (realmClass.equals(PluginConfiguration.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PluginConfiguration");
        } else if (realmClass.equals(AzureConfig.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.AzureConfig");
        } else if (realmClass.equals(NavBar.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.NavBar");
        } else if (realmClass.equals(UpdateInfo.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.UpdateInfo");
        } else if (realmClass.equals(MenuHeader.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.MenuHeader");
        } else if (realmClass.equals(ApplicationPlayerData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationPlayerData");
        } else if (realmClass.equals(ApplicationStructure.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationStructure");
        } else if (realmClass.equals(FabStructure.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.FabStructure");
        } else if (realmClass.equals(CheckDataVersionResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.CheckDataVersionResponse");
        } else if (realmClass.equals(ApplicationContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationContent");
        } else if (realmClass.equals(TabBar.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.TabBar");
        } else if (realmClass.equals(ApplicationDetail.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationDetail");
        } else if (realmClass.equals(Font.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.Font");
        } else if (realmClass.equals(SimpleId.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SimpleId");
        } else if (realmClass.equals(ElementStyle.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ElementStyle");
        } else if (realmClass.equals(TypePoiResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.TypePoiResponse");
        } else if (realmClass.equals(Links.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.Links");
        } else if (realmClass.equals(ActionGamo.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ActionGamo");
        } else if (realmClass.equals(SectionDataForm.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SectionDataForm");
        } else if (realmClass.equals(RealmLong.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.RealmLong");
        } else if (realmClass.equals(ItemQuickLaunch.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ItemQuickLaunch");
        } else if (realmClass.equals(PoiResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.PoiResponse");
        } else if (realmClass.equals(ItemsMediasContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ItemsMediasContent");
        } else if (realmClass.equals(SortValue.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SortValue");
        } else if (realmClass.equals(SimpleSwContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.SimpleSwContent");
        } else if (realmClass.equals(FormsData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.forms.FormsData");
        } else if (realmClass.equals(QueueData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.forms.QueueData");
        } else if (realmClass.equals(UserBadges.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserBadges");
        } else if (realmClass.equals(Badges.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.Badges");
        } else if (realmClass.equals(UserPositionShared.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserPositionShared");
        } else if (realmClass.equals(UserLocation.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserLocation");
        } else if (realmClass.equals(MeetMeSharePosition.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.MeetMeSharePosition");
        } else if (realmClass.equals(WSUser.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.WSUser");
        } else if (realmClass.equals(Team.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.player.Team");
        } else if (realmClass.equals(PlayerApplicationPreview.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.player.PlayerApplicationPreview");
        } else {
            // A superclass outside the 75 models reaches the missing-proxy exception instead of
            // the not-embedded one.
            throw getMissingProxyClassException(realmClass);
        }
    }

    /**
     * Answers true unconditionally; this method reads no argument and no state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
