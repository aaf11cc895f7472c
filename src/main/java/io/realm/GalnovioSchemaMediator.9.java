package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Routes collection writes to the generated proxy class of each model class in this module.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Inserts or updates every object in the collection. All elements are taken to have the model
     * class of the first one.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The single iterator is shared by both steps. The first element is taken from it before
        // the batch call, so the batch call only gets the elements after it; making a new iterator
        // there would write the first object twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The same cache goes to both the single-object call and the batch call, so an object
        // written for the first element is found again when later elements refer to it, instead of
        // being written twice. It is sized to the collection, one entry per top-level object at
        // least.
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection writes nothing and throws nothing.
        if (iterator.hasNext()) {
            // The type of the first object is assumed for all objects of the collection
            RealmModel first = iterator.next();
            // Managed objects are generated subclasses of the model class, so their superclass is
            // used; otherwise every managed object would miss the exact-class checks below and
            // throw.
            Class clazz = first instanceof RealmObjectProxy ? first.getClass().getSuperclass() : first.getClass();

            // Matching uses exact class equality, so branch order does not matter. A plain
            // subclass of a model class that is not a proxy matches nothing and ends in the
            // exception.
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
                // An unknown class throws before anything is written, because no proxy call has
                // run yet for this collection.
                throw getMissingProxyClassException(clazz);
            }
            // The remaining objects are handed over to the proxy in one call
            if (iterator.hasNext()) {
                // Later elements are not checked here; they all go to the proxy chosen for the
                // first element. This chain has to list the same classes as the one above, so a
                // new model class must be added to both.
                if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                    // The iterator is handed over already past the first element, together with
                    // the cache filled by the first write.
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
                    // Reached only if this chain and the one above list different classes, since
                    // an unknown class has already thrown above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
