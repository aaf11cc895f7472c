package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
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

/**
 * Realm module covering the model classes listed below. Each type handled here is resolved to its
 * generated proxy class, so every model class needs a branch in each dispatch method of this
 * mediator; a class left out reaches the final else and fails at runtime, not at compile time.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Builds the column metadata for one model class from the schema the native side reports. It
     * matches the exact class with equals, not instanceof, so a subclass of a model is not taken
     * for its parent and ends up in the missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Rejects a bad class argument before any comparison. The branches below can then assume a
        // real class, and a null or non-model class fails at this point rather than partway
        // through the chain.
        checkClass(clazz);

        // The chain is a linear scan, so a class near the end takes many more comparisons than one
        // near the top. The order has no other meaning, because each class matches exactly one
        // branch and the branches never overlap.
        if (clazz.equals(AppConfig.class)) {
            // Each proxy name is the model's fully qualified name with dots turned into
            // underscores, plus the RealmProxy suffix. For example io.galnovio.domain.AppConfig maps
            // to io_galnovio_domain_AppConfigRealmProxy. A model that is renamed or moved to another
            // package needs a matching change here.
            return io_galnovio_domain_AppConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataFileEntry.class)) {
            // Classes that share a simple name in different packages stay distinct, because the
            // proxy name carries the whole package path. The datasource branches below depend on
            // this.
            return io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChatDS.class)) {
            return io_galnovio_domain_app_datasource_ChatDSRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChatRoomTag.class)) {
            // ChatRoomTag sits one package deeper, under datasource.beans, so its proxy name
            // includes the beans segment.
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
            // CommonSwContent in app.content and SimpleSwContent in the root domain package are
            // separate models with separate proxies. Matching one does not cover the other.
            return io_galnovio_domain_app_content_CommonSwContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PluginManifest.class)) {
            return io_galnovio_domain_app_content_PluginManifestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CGUContent.class)) {
            return io_galnovio_domain_app_content_CGUContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Zone.class)) {
            return io_galnovio_domain_app_content_ZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchGroupResponse.class)) {
            // SearchGroupResponse lives in the content.annuaire subpackage, and its proxy name
            // keeps that extra segment.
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
            // RealmLong gets its own proxy and column info like any other model, so lists that use
            // it are stored as linked objects with their own table.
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
            return io_galnovio_domain_forms_FormsDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QueueData.class)) {
            return io_galnovio_domain_forms_QueueDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserBadges.class)) {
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
            return io_galnovio_domain_WSUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The exception comes from the base mediator and names the class that was passed in.
            // It is thrown, not returned, and callers get no null ColumnInfo back.
            throw getMissingProxyClassException(clazz);
        }
    }

}
