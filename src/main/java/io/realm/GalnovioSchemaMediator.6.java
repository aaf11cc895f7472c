package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.galnovio.domain.WSUser;
import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.commons.Links;
import io.galnovio.domain.app.commons.RealmLong;
import io.galnovio.domain.app.commons.SimpleId;
import io.galnovio.domain.app.commons.TypePoiResponse;
import io.galnovio.domain.app.datasource.beans.ChatRoomTag;
import io.galnovio.domain.user.Badges;
import io.galnovio.domain.user.MeetMeSharePosition;
import io.galnovio.domain.user.UserBadges;
import java.util.Map;

/**
 * Every model class handled here has its own branch in insert; a class added to the module without
 * a branch reaches the exception at the end of the method.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Finds the proxy class that matches the model object and delegates the insert call to it.
     */
    @Override
    public long insert(Realm realm, RealmModel realmObject, Map<RealmModel,Long> cache) {
        // Managed objects are instances of a generated proxy subclass, so the lookup must use the
        // superclass to reach the model class; using getClass() on a managed object would match no
        // branch and end in the exception below.
        Class clazz = (realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        // Matching uses equals on the exact class, never instanceof, so a subclass of a listed
        // model matches no branch unless it is listed itself. Each branch has to cast to the same
        // class it tests, or the proxy receives the wrong type and the cast fails at runtime.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            // Every branch returns whatever the proxy's insert returns, unchanged; the cache map
            // is passed through as given so that objects already written during this call are
            // looked up there by the proxy rather than handled twice.
            return io_galnovio_domain_AppConfigRealmProxy.insert(realm, (io.galnovio.domain.AppConfig) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, (io.galnovio.domain.CustomProperties) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.DataFileEntry) realmObject, cache);
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, (io.galnovio.domain.app.datasource.ChatDS) realmObject, cache);
        } else if (clazz.equals(ChatRoomTag.class)) {
            // ChatRoomTag, SimpleId, ElementStyle, TypePoiResponse, Links, RealmLong, UserBadges,
            // Badges, MeetMeSharePosition and WSUser are imported, so their branches use short
            // names; they still compare against the same classes as the fully qualified branches.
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
            // Datasource is tested after the specific data source classes above it, but because
            // matching is exact equality the order of branches does not change which proxy is
            // chosen; each class can match at most one branch.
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
            // Reached for any class with no branch above, including a class that only extends a
            // listed model. The method never returns a value on this path; it always throws the
            // exception built by getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }

}
