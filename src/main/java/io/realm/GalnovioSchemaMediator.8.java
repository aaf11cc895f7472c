package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Schema mediator that routes Realm model objects to their generated proxy
 * classes.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Writes one model object through the generated proxy for its exact model class and returns
     * the long that proxy's insertOrUpdate returns. A null obj fails with NullPointerException
     * when the class is read, before any branch runs. The same cache map is handed unchanged to
     * whichever proxy is chosen, so every write started from one call sees the same map.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Managed objects are proxies, so their model class is the superclass
        @SuppressWarnings("unchecked")
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        // Matching uses equals on the Class, not instanceof, so only the exact model class is
        // accepted. An unmanaged subclass of a model matches no branch and reaches the exception,
        // even though its parent is listed. Because no two branches can match the same class,
        // their order does not change the result, only how many comparisons run before a hit.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            // The cast cannot fail, because the branch condition has already shown that clazz is
            // exactly this model class, and clazz came from obj itself. Each branch must call the
            // proxy generated for the same class it tests, since a proxy for another class would
            // receive an object of the wrong type.
            return io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.AppConfig) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            // Same pattern as the branch above, with the class test and the proxy kept in step for
            // this model.
            return io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.CustomProperties) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.DataFileEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.datasource.ChatDS) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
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
            // Datasource has its own branch separate from the concrete DS classes listed above.
            // Because matching is exact, an object of any of those classes is routed to that
            // class's own proxy and not to this one.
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
            // CommonSwContent and SimpleSwContent each have their own branch. An object of either
            // is routed only to the proxy for its own exact class.
            return io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CommonSwContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
            return io_galnovio_domain_app_content_PluginManifestRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.PluginManifest) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
            return io_galnovio_domain_app_content_CGUContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.CGUContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
            return io_galnovio_domain_app_content_ZoneRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.Zone) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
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
            // RealmLong is dispatched like any other model. It gets no special handling here, so
            // its proxy receives the shared cache the same way.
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
            // SimpleSwContent sits in the top-level domain package, yet it is matched by exact
            // class like the entries from the nested packages.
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
            // WSUser is listed here beside the user package entries but is tested by its own exact
            // class, so its position in the chain does not change which proxy it reaches.
            return io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.WSUser) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.Team) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.player.PlayerApplicationPreview.class)) {
            // This is the last listed model. Any class tested after this point falls through to
            // the exception below.
            return io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.PlayerApplicationPreview) obj, cache);
        } else {
            // Every class not listed above ends here, including RealmModel types outside this
            // module and subclasses of listed models. The exception is thrown rather than
            // returned, so callers never get a row value for an unknown class. Adding a new model
            // class requires a new branch pairing that class with its own proxy, or writes of it
            // will fail here.
            throw getMissingProxyClassException(clazz);
        }
    }

}
