package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;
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
import io.galnovio.domain.app.datasource.DataPellaTro;
import io.galnovio.domain.app.datasource.DataPellaTroLink;
import io.galnovio.domain.app.datasource.DataPellatroEntry;
import io.galnovio.domain.app.datasource.DataParamEntry;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm schema module that routes each model class of this schema to its own proxy class. Every
 * model listed here needs a branch in the chain below, or JSON import for it fails at runtime.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * The "cast" warning is suppressed because each branch passes the proxy's result through
     * clazz.cast to return the caller's generic type E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checked before the equality chain so a null or unsupported class fails early. A class
        // that passes this check but still has no branch below reaches the final else and gets the
        // missing-proxy exception.
        checkClass(clazz);

        // Dispatch uses exact class equality, not isAssignableFrom, so a subclass of a listed
        // model never matches its parent's branch and ends up in the final else. The order of
        // branches doesn't affect the result, because at most one equality can hold.
        if (clazz.equals(AppConfig.class)) {
            // Each branch hands the realm, the JSON and the update flag unchanged to the matching
            // proxy. That proxy decides how fields are read and whether update reuses an existing
            // object. Any JSONException it throws propagates to the caller.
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
            // ChatRoomTag lives in the nested beans package, so its proxy name carries the extra
            // beans segment.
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
            // SearchGroupResponse lives in the nested annuaire package, so its proxy name carries
            // the extra annuaire segment.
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
            // RealmLong goes through the same proxy path as every other model, so the update flag
            // applies to it exactly as it does elsewhere.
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
            // Reached only when clazz matches none of the branches above. The exception is thrown,
            // never returned, so no unchecked null or wrong-typed value reaches the caller.
            throw getMissingProxyClassException(clazz);
        }
    }

}
