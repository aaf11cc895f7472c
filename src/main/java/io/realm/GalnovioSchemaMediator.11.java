package io.realm;

import android.util.JsonReader;

import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Schema mediator that maps model classes to their generated proxy classes.
 */
@io.realm.annotations.RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Dispatches a JSON-to-object request to the generated proxy of the requested model class. The
     * object is read from the current position of the reader, and the reader is left wherever that
     * proxy stops reading. Every model class of this module needs its own branch here; a class
     * without one falls through to the exception at the end, even if its proxy exists.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before any branch so the class is checked once, ahead of the dispatch, rather than
        // inside each proxy call.
        checkClass(clazz);

        // Matching uses equals on the Class object, not isAssignableFrom, so only the exact model
        // class matches. A subclass, or a proxy class passed in place of its model, matches no
        // branch and ends in the exception below. Because each class is matched exactly and
        // appears only once, the order of the branches does not change which proxy is picked.
        if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            // clazz.cast checks at run time that the proxy's result is an instance of the
            // requested class, and throws ClassCastException otherwise. The outer (E) cast is
            // unchecked and only satisfies the generic return type, which is why the method
            // carries @SuppressWarnings("unchecked"). Every branch below follows this same pattern
            // and pairs a model class with the proxy whose name is that class's full package path
            // with dots replaced by underscores, plus RealmProxy.
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.DataFileEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.ChatDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.beans.ChatRoomTag.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.datasource.GenericDS.class)) {
            // GenericDS and Datasource are separate branches. Because matching is exact, a request
            // for one never reaches the other's proxy, whatever their types have in common.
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
            // Datasource has its own branch. Requesting it returns the Datasource proxy, never one
            // of the more specific data source classes above.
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
            // CommonSwContent and SimpleSwContent are in different packages and have separate
            // branches, so each must be requested by its own class.
            return (E) clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.PluginManifest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.CGUContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.Zone.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.annuaire.SearchGroupResponse.class)) {
            // This is the only class from the annuaire subpackage, so its proxy name includes that
            // extra package segment.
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
            // RealmLong is matched like any other model class. A caller must pass this class, not
            // Long, because the boxed type has no branch.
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
            // getMissingProxyClassException only builds the exception; the throw here is what
            // stops the call. Without this branch the method would have no return value for an
            // unlisted class. Reaching it means the class is not part of this module's schema, and
            // nothing has been read from the reader at that point.
            throw getMissingProxyClassException(clazz);
        }
    }
}
