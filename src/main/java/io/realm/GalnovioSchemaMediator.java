package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This module class ties the model classes below to their generated proxies. It is the single
 * place that lists which models belong to this schema, so a model class left off both lists is not
 * known to this mediator.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * This holds every model class this mediator covers, filled once in the static block below and
     * read-only after that.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // This builds the full list of model classes this mediator answers for, once, when the
        // class loads. The initial capacity of 75 matches the 75 entries added below. With
        // HashSet's default load factor of 0.75, a requested capacity of 75 rounds up to a table
        // of 128 buckets, which resizes at 96 entries. All 75 classes therefore fit without a
        // rehash. If the list grows past 96, the set still works but rehashes once; raise the
        // number alongside the entries to keep it exact. Adding the same class twice is harmless
        // for the set, since a HashSet keeps one copy, so a duplicate line would go unnoticed
        // here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(75);
        modelClasses.add(io.galnovio.domain.AppConfig.class);
        modelClasses.add(io.galnovio.domain.CustomProperties.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataFileEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.ChatDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class);
        modelClasses.add(io.galnovio.domain.app.datasource.GenericDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellaTroLink.class);
        modelClasses.add(io.galnovio.domain.app.datasource.PlannerDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataParamEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.ResourceDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellaTro.class);
        modelClasses.add(io.galnovio.domain.app.datasource.FormDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.CheckinDS.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataPellatroEntry.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataApiKey.class);
        modelClasses.add(io.galnovio.domain.app.datasource.DataFile.class);
        modelClasses.add(io.galnovio.domain.app.datasource.Datasource.class);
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
        modelClasses.add(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class);
        modelClasses.add(io.galnovio.domain.app.content.Section.class);
        modelClasses.add(io.galnovio.domain.app.content.UserInterest.class);
        modelClasses.add(io.galnovio.domain.app.content.ContentRSS.class);
        modelClasses.add(io.galnovio.domain.app.content.Event.class);
        modelClasses.add(io.galnovio.domain.app.content.ItemRSS.class);
        modelClasses.add(io.galnovio.domain.app.content.DatabaseEntry.class);
        modelClasses.add(io.galnovio.domain.app.content.ProfilPictureDate.class);
        modelClasses.add(io.galnovio.domain.app.content.PluginConfiguration.class);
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
        modelClasses.add(io.galnovio.domain.SimpleSwContent.class);
        modelClasses.add(io.galnovio.domain.forms.FormsData.class);
        modelClasses.add(io.galnovio.domain.forms.QueueData.class);
        modelClasses.add(io.galnovio.domain.user.UserBadges.class);
        modelClasses.add(io.galnovio.domain.user.Badges.class);
        modelClasses.add(io.galnovio.domain.user.UserPositionShared.class);
        modelClasses.add(io.galnovio.domain.user.UserLocation.class);
        modelClasses.add(io.galnovio.domain.user.MeetMeSharePosition.class);
        modelClasses.add(io.galnovio.domain.WSUser.class);
        modelClasses.add(io.galnovio.domain.player.Team.class);
        modelClasses.add(io.galnovio.domain.player.PlayerApplicationPreview.class);
        // The set is wrapped read-only so no caller can add or remove a model class after class
        // loading. Every entry is fixed here, and anything that reads MODEL_CLASSES sees the same
        // 75 classes for the life of the process.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * This returns, for each model class, the object schema its proxy expects. The keys are the
     * same 75 classes as MODEL_CLASSES, and no key maps to a value from another class's proxy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so each caller gets its own mutable copy and changes
        // to it never leak back into this mediator. The cost is that every proxy's
        // getExpectedObjectSchemaInfo runs again on each call. Cache the result if this is called
        // often. The capacity of 75 follows the same arithmetic as the set above: 128 buckets,
        // resizing at 96, so the 75 puts below cause no rehash.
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
        infoMap.put(io.galnovio.domain.CustomProperties.class, io_galnovio_domain_CustomPropertiesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.DataFileEntry.class, io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.datasource.ChatDS.class, io_galnovio_domain_app_datasource_ChatDSRealmProxy.getExpectedObjectSchemaInfo());
        // This class sits one package deeper, under beans, and its proxy name includes that
        // segment in the same way.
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
        // This is the only model in a sub-package of content, so its proxy name carries the extra
        // annuaire segment. A proxy name built from the parent package alone would not match it.
        infoMap.put(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class, io_galnovio_domain_app_content_annuaire_SearchGroupResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Section.class, io_galnovio_domain_app_content_SectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.UserInterest.class, io_galnovio_domain_app_content_UserInterestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ContentRSS.class, io_galnovio_domain_app_content_ContentRSSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.Event.class, io_galnovio_domain_app_content_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ItemRSS.class, io_galnovio_domain_app_content_ItemRSSRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.DatabaseEntry.class, io_galnovio_domain_app_content_DatabaseEntryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.ProfilPictureDate.class, io_galnovio_domain_app_content_ProfilPictureDateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.PluginConfiguration.class, io_galnovio_domain_app_content_PluginConfigurationRealmProxy.getExpectedObjectSchemaInfo());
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
        infoMap.put(io.galnovio.domain.app.commons.SimpleId.class, io_galnovio_domain_app_commons_SimpleIdRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ElementStyle.class, io_galnovio_domain_app_commons_ElementStyleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.TypePoiResponse.class, io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.Links.class, io_galnovio_domain_app_commons_LinksRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ActionGamo.class, io_galnovio_domain_app_commons_ActionGamoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.SectionDataForm.class, io_galnovio_domain_app_commons_SectionDataFormRealmProxy.getExpectedObjectSchemaInfo());
        // RealmLong sits among the commons classes. Like every other class here, it needs matching
        // entries in both the set and this map.
        infoMap.put(io.galnovio.domain.app.commons.RealmLong.class, io_galnovio_domain_app_commons_RealmLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ItemQuickLaunch.class, io_galnovio_domain_app_commons_ItemQuickLaunchRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.PoiResponse.class, io_galnovio_domain_app_commons_PoiResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.ItemsMediasContent.class, io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.commons.SortValue.class, io_galnovio_domain_app_commons_SortValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.SimpleSwContent.class, io_galnovio_domain_SimpleSwContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.forms.FormsData.class, io_galnovio_domain_forms_FormsDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.forms.QueueData.class, io_galnovio_domain_forms_QueueDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserBadges.class, io_galnovio_domain_user_UserBadgesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.Badges.class, io_galnovio_domain_user_BadgesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserPositionShared.class, io_galnovio_domain_user_UserPositionSharedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.UserLocation.class, io_galnovio_domain_user_UserLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.user.MeetMeSharePosition.class, io_galnovio_domain_user_MeetMeSharePositionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.WSUser.class, io_galnovio_domain_WSUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.player.Team.class, io_galnovio_domain_player_TeamRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.player.PlayerApplicationPreview.class, io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.getExpectedObjectSchemaInfo());
        // The map is handed back as a plain, modifiable HashMap with no wrapping. Its iteration
        // order follows hashing, not the order of the puts above.
        return infoMap;
    }

}
