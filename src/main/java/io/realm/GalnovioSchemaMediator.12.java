package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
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
import java.util.Map;

/**
 * Every model handled below must belong to this module. Each one gets exactly one branch that
 * sends it to its own generated proxy class. The proxy class name is the model's package path with
 * dots replaced by underscores, followed by "RealmProxy".
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    // Creates detached copies of objects by finding the proxy for each object's
    // superclass and delegating to it.
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is used, not the runtime class, because the object passed in is expected
        // to be a generated proxy that subclasses the model class. Given a plain model instance,
        // getSuperclass() returns the model's parent class, which matches no branch here and ends
        // in the exception at the bottom. A model that subclasses another listed model would also
        // resolve to its parent and be copied by the parent's proxy.
        Class clazz = realmObject.getClass().getSuperclass();

        // Each branch tests exact equality, so at most one branch can match and the order of the
        // chain has no effect on which proxy is chosen. A new model can go anywhere in the chain.
        // Checking with isAssignableFrom instead would make the order matter.
        if (clazz.equals(AppConfig.class)) {
            // Depth starts at 0 for the root object, and maxDepth is passed through unchanged, so
            // the proxy compares the current depth against the caller's limit. For example, with
            // maxDepth 1 the root is at depth 0 and its direct children are at depth 1. The same
            // cache map goes to every call so that objects already copied in this run can be
            // looked up by identity instead of being copied again.
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createDetachedCopy((AppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomProperties.class)) {
            // This branch and all those that follow work the same way as the AppConfig branch.
            // Only the model class and its matching proxy change from one branch to the next. The
            // depth, maxDepth and cache arguments are always passed in the same positions.
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createDetachedCopy((CustomProperties) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataFileEntry.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createDetachedCopy((DataFileEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatDS.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_datasource_ChatDSRealmProxy.createDetachedCopy((ChatDS) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatRoomTag.class)) {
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
            // Datasource has its own branch, separate from the classes ending in DS. Because
            // matching uses exact equality on the superclass, each of those classes needs its own
            // entry here rather than being covered by this one.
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
            // CommonSwContent and SimpleSwContent are listed separately and each one uses its own
            // proxy class. Neither branch stands in for the other. The same applies to
            // AnnuaireEntry and SearchGroupResponse, which are handled in separate branches.
            return (E) clazz.cast(io_galnovio_domain_app_content_CommonSwContentRealmProxy.createDetachedCopy((CommonSwContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PluginManifest.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_PluginManifestRealmProxy.createDetachedCopy((PluginManifest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CGUContent.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_CGUContentRealmProxy.createDetachedCopy((CGUContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Zone.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_ZoneRealmProxy.createDetachedCopy((Zone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SearchGroupResponse.class)) {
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
            // RealmLong is copied through the same path as every other model. When it is reached
            // directly by this method, its copy starts at depth 0 just like any other root object.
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
            // This is the last model class in the chain. After it, only the fallback remains, and
            // it throws instead of returning a value.
            return (E) clazz.cast(io_galnovio_domain_player_PlayerApplicationPreviewRealmProxy.createDetachedCopy((PlayerApplicationPreview) realmObject, 0, maxDepth, cache));
        } else {
            // Any class outside this module's list ends up here. The method never returns null: it
            // either returns a copy or throws. When a model is added to the module, it needs its
            // own branch above, or copying it fails at runtime.
            throw getMissingProxyClassException(clazz);
        }
    }
}
