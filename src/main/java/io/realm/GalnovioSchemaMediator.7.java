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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Schema mediator for this app's Realm models. It maps each model class to its generated proxy.
 * Every model class must appear in both dispatch chains in insert, or objects of that class cannot
 * be stored through this mediator.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both dispatch steps. The first element is taken from it below, so
        // the bulk call later picks up at the second element. A fresh iterator there would insert
        // the first object a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();

        // This single cache is passed to both the single-object insert and the bulk insert, so
        // every proxy call for this collection sees the entries written earlier in the same call.
        // Its initial capacity is the collection size. For example, 50 objects presize it for 50
        // entries, though linked objects may add more.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything. Nothing is inserted, no class is resolved and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel firstObject = iterator.next();
            // This cast is correct because firstObject is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObject instanceof RealmObjectProxy) ? firstObject.getClass().getSuperclass() : firstObject.getClass());

            // Routing is chosen once, from the first element's class only. The collection is
            // expected to hold a single model class, because every later element goes to the same
            // proxy as the first. The match uses equals, not instanceof, so only the exact model
            // classes listed here are recognised. Because each test is exact, the order of the
            // branches does not change the result.
            if (clazz.equals(ChatRoomTag.class)) {
                // The first element is inserted by itself because it had to be read to find clazz.
                // The cache is shared with the bulk step that follows.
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
                // An unrecognised class fails here, before any object in the collection has been
                // written.
                throw getMissingProxyClassException(clazz);
            }

            // The bulk step runs only when at least one element remains after the first. A
            // one-element collection is handled entirely by the single-object branch above. A
            // two-element collection goes through one single insert, then a bulk insert that sees
            // one remaining element.
            if (iterator.hasNext()) {
                // This chain must list the same classes as the first one. The first chain has
                // already rejected any unknown class, so clazz is always one the proxies support
                // by the time execution gets here. Adding a model to one chain and not the other
                // would make insertion of that class fail, in the single step or the bulk step.
                if (clazz.equals(ChatRoomTag.class)) {
                    // The proxy receives the partly consumed iterator and the same cache, so the
                    // first object is neither inserted again nor missing from the cache.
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
                    // Reached only if the two chains disagree, since clazz has already matched a
                    // branch in the first chain. When that happens, the first object has already
                    // been inserted before this exception is thrown.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
