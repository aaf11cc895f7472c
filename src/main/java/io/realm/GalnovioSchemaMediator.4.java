package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * Schema mediator that maps each domain model class to its generated Realm proxy.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Every class that newInstance can build should be in this set. Both lists have to be kept in
     * step when a model is added or removed.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Builds an empty proxy for the requested model class and binds it to the given realm and row
     * through the thread's object context. The context holds those values only for the length of
     * this call, and the returned object is always an instance of clazz.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is read from a per-thread holder on BaseRealm, so each thread fills and
        // clears its own copy, and concurrent calls on different threads do not see each other's
        // row or column info.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context has to be filled before any proxy is constructed, because each proxy
            // constructor runs while these values are set and picks up its realm, row and column
            // info from this context rather than from constructor arguments.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class is checked before the equality chain, so a null or otherwise unacceptable
            // class fails there, while the context is already set and the finally block still
            // clears it.
            checkClass(clazz);

            // Matching uses equals on the exact class, not isAssignableFrom, so a subclass of a
            // model, including a proxy class itself, matches no branch and falls through to the
            // exception. Every model added to the schema needs its own branch here with its own
            // proxy.
            if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                // clazz.cast only checks the type at runtime. Pairing a class with the wrong proxy
                // would compile but throw ClassCastException here on the first instantiation of
                // that model.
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
                // Reached for any class that passed checkClass but has no branch above, so a model
                // present in the schema set but missing from this chain fails only when an
                // instance of it is first created.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on every exit path, including the exception for an unknown
            // class, so a later newInstance on the same thread never finds a stale realm, row or
            // column info left over from this call.
            objectContext.clear();
        }
    }

    /**
     * The same set instance is returned on every call, so callers share it rather than each
     * getting a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

}
