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

/**
 * This mediator ties the model classes listed in the three methods below into one module. Every
 * class handled here must appear in both getSimpleClassNameImpl and getClazzImpl, and each must
 * appear under the same name in both.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * This and the following methods override RealmProxyMediator, so their signatures must keep
     * matching the base class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before any comparison. The chain then assumes its argument can be
        // compared with equals.
        checkClass(clazz);

        // Each test uses equals on the Class object, so only the exact class matches. A subclass
        // of a listed model falls through to the final else and throws, even though
        // hasPrimaryKeyImpl would accept it. At most one branch can match, so the order only
        // affects how many comparisons run before a hit; it never changes the result.
        if (clazz.equals(AppConfig.class)) {
            return "AppConfig";
        } else if (clazz.equals(CustomProperties.class)) {
            return "CustomProperties";
        } else if (clazz.equals(DataFileEntry.class)) {
            return "DataFileEntry";
        } else if (clazz.equals(ChatDS.class)) {
            return "ChatDS";
        } else if (clazz.equals(ChatRoomTag.class)) {
            return "ChatRoomTag";
        } else if (clazz.equals(GenericDS.class)) {
            return "GenericDS";
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return "DataPellaTroLink";
        } else if (clazz.equals(PlannerDS.class)) {
            return "PlannerDS";
        } else if (clazz.equals(DataParamEntry.class)) {
            return "DataParamEntry";
        } else if (clazz.equals(ResourceDS.class)) {
            return "ResourceDS";
        } else if (clazz.equals(DataPellaTro.class)) {
            return "DataPellaTro";
        } else if (clazz.equals(FormDS.class)) {
            return "FormDS";
        } else if (clazz.equals(CheckinDS.class)) {
            return "CheckinDS";
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return "DataPellatroEntry";
        } else if (clazz.equals(DataApiKey.class)) {
            return "DataApiKey";
        } else if (clazz.equals(DataFile.class)) {
            return "DataFile";
        } else if (clazz.equals(Datasource.class)) {
            return "Datasource";
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return "AnnuaireEntry";
        } else if (clazz.equals(UserGroup.class)) {
            return "UserGroup";
        } else if (clazz.equals(Plan.class)) {
            return "Plan";
        } else if (clazz.equals(Options.class)) {
            return "Options";
        } else if (clazz.equals(GeoUser.class)) {
            return "GeoUser";
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return "PrivacyPolicyContent";
        } else if (clazz.equals(GeoGroup.class)) {
            return "GeoGroup";
        } else if (clazz.equals(DetectorState.class)) {
            return "DetectorState";
        } else if (clazz.equals(AudioSignal.class)) {
            return "AudioSignal";
        } else if (clazz.equals(Qrcode.class)) {
            return "Qrcode";
        } else if (clazz.equals(Topic.class)) {
            return "Topic";
        } else if (clazz.equals(CommonSwContent.class)) {
            return "CommonSwContent";
        } else if (clazz.equals(PluginManifest.class)) {
            return "PluginManifest";
        } else if (clazz.equals(CGUContent.class)) {
            return "CGUContent";
        } else if (clazz.equals(Zone.class)) {
            return "Zone";
        } else if (clazz.equals(SearchGroupResponse.class)) {
            return "SearchGroupResponse";
        } else if (clazz.equals(Section.class)) {
            return "Section";
        } else if (clazz.equals(UserInterest.class)) {
            return "UserInterest";
        } else if (clazz.equals(ContentRSS.class)) {
            return "ContentRSS";
        } else if (clazz.equals(Event.class)) {
            return "Event";
        } else if (clazz.equals(ItemRSS.class)) {
            return "ItemRSS";
        } else if (clazz.equals(DatabaseEntry.class)) {
            return "DatabaseEntry";
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return "ProfilPictureDate";
        } else if (clazz.equals(PluginConfiguration.class)) {
            return "PluginConfiguration";
        } else if (clazz.equals(AzureConfig.class)) {
            return "AzureConfig";
        } else if (clazz.equals(NavBar.class)) {
            return "NavBar";
        } else if (clazz.equals(UpdateInfo.class)) {
            return "UpdateInfo";
        } else if (clazz.equals(MenuHeader.class)) {
            return "MenuHeader";
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return "ApplicationPlayerData";
        } else if (clazz.equals(ApplicationStructure.class)) {
            return "ApplicationStructure";
        } else if (clazz.equals(FabStructure.class)) {
            return "FabStructure";
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return "CheckDataVersionResponse";
        } else if (clazz.equals(ApplicationContent.class)) {
            return "ApplicationContent";
        } else if (clazz.equals(TabBar.class)) {
            return "TabBar";
        } else if (clazz.equals(ApplicationDetail.class)) {
            return "ApplicationDetail";
        } else if (clazz.equals(Font.class)) {
            return "Font";
        } else if (clazz.equals(SimpleId.class)) {
            return "SimpleId";
        } else if (clazz.equals(ElementStyle.class)) {
            return "ElementStyle";
        } else if (clazz.equals(TypePoiResponse.class)) {
            return "TypePoiResponse";
        } else if (clazz.equals(Links.class)) {
            return "Links";
        } else if (clazz.equals(ActionGamo.class)) {
            return "ActionGamo";
        } else if (clazz.equals(SectionDataForm.class)) {
            return "SectionDataForm";
        } else if (clazz.equals(RealmLong.class)) {
            return "RealmLong";
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return "ItemQuickLaunch";
        } else if (clazz.equals(PoiResponse.class)) {
            return "PoiResponse";
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return "ItemsMediasContent";
        } else if (clazz.equals(SortValue.class)) {
            return "SortValue";
        } else if (clazz.equals(SimpleSwContent.class)) {
            return "SimpleSwContent";
        } else if (clazz.equals(FormsData.class)) {
            return "FormsData";
        } else if (clazz.equals(QueueData.class)) {
            return "QueueData";
        } else if (clazz.equals(UserBadges.class)) {
            return "UserBadges";
        } else if (clazz.equals(Badges.class)) {
            return "Badges";
        } else if (clazz.equals(UserPositionShared.class)) {
            return "UserPositionShared";
        } else if (clazz.equals(UserLocation.class)) {
            return "UserLocation";
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return "MeetMeSharePosition";
        } else if (clazz.equals(WSUser.class)) {
            return "WSUser";
        } else if (clazz.equals(Team.class)) {
            return "Team";
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            // PlayerApplicationPreview is the last branch, but it has no special role. A new model
            // can be added anywhere before the final else.
            return "PlayerApplicationPreview";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs first, before className is dereferenced by the equals calls below.
        checkClassName(className);

        // String.equals is case-sensitive, so "DataPellaTro" and "DataPellatroEntry" are separate
        // keys. A name that differs only in case will not match and falls through to the
        // exception. Renaming a model class without updating these strings breaks the mapping,
        // because the names are literals and are not derived from the class.
        if (className.equals("AppConfig")) {
            return AppConfig.class;
        } else if (className.equals("CustomProperties")) {
            return CustomProperties.class;
        } else if (className.equals("DataFileEntry")) {
            return DataFileEntry.class;
        } else if (className.equals("ChatDS")) {
            return ChatDS.class;
        } else if (className.equals("ChatRoomTag")) {
            return ChatRoomTag.class;
        } else if (className.equals("GenericDS")) {
            return GenericDS.class;
        } else if (className.equals("DataPellaTroLink")) {
            return DataPellaTroLink.class;
        } else if (className.equals("PlannerDS")) {
            return PlannerDS.class;
        } else if (className.equals("DataParamEntry")) {
            return DataParamEntry.class;
        } else if (className.equals("ResourceDS")) {
            return ResourceDS.class;
        } else if (className.equals("DataPellaTro")) {
            return DataPellaTro.class;
        } else if (className.equals("FormDS")) {
            return FormDS.class;
        } else if (className.equals("CheckinDS")) {
            return CheckinDS.class;
        } else if (className.equals("DataPellatroEntry")) {
            return DataPellatroEntry.class;
        } else if (className.equals("DataApiKey")) {
            return DataApiKey.class;
        } else if (className.equals("DataFile")) {
            return DataFile.class;
        } else if (className.equals("Datasource")) {
            return Datasource.class;
        } else if (className.equals("AnnuaireEntry")) {
            return AnnuaireEntry.class;
        } else if (className.equals("UserGroup")) {
            return UserGroup.class;
        } else if (className.equals("Plan")) {
            return Plan.class;
        } else if (className.equals("Options")) {
            return Options.class;
        } else if (className.equals("GeoUser")) {
            return GeoUser.class;
        } else if (className.equals("PrivacyPolicyContent")) {
            return PrivacyPolicyContent.class;
        } else if (className.equals("GeoGroup")) {
            return GeoGroup.class;
        } else if (className.equals("DetectorState")) {
            return DetectorState.class;
        } else if (className.equals("AudioSignal")) {
            return AudioSignal.class;
        } else if (className.equals("Qrcode")) {
            return Qrcode.class;
        } else if (className.equals("Topic")) {
            return Topic.class;
        } else if (className.equals("CommonSwContent")) {
            return CommonSwContent.class;
        } else if (className.equals("PluginManifest")) {
            return PluginManifest.class;
        } else if (className.equals("CGUContent")) {
            return CGUContent.class;
        } else if (className.equals("Zone")) {
            return Zone.class;
        } else if (className.equals("SearchGroupResponse")) {
            return SearchGroupResponse.class;
        } else if (className.equals("Section")) {
            return Section.class;
        } else if (className.equals("UserInterest")) {
            return UserInterest.class;
        } else if (className.equals("ContentRSS")) {
            return ContentRSS.class;
        } else if (className.equals("Event")) {
            return Event.class;
        } else if (className.equals("ItemRSS")) {
            return ItemRSS.class;
        } else if (className.equals("DatabaseEntry")) {
            return DatabaseEntry.class;
        } else if (className.equals("ProfilPictureDate")) {
            return ProfilPictureDate.class;
        } else if (className.equals("PluginConfiguration")) {
            return PluginConfiguration.class;
        } else if (className.equals("AzureConfig")) {
            return AzureConfig.class;
        } else if (className.equals("NavBar")) {
            return NavBar.class;
        } else if (className.equals("UpdateInfo")) {
            return UpdateInfo.class;
        } else if (className.equals("MenuHeader")) {
            return MenuHeader.class;
        } else if (className.equals("ApplicationPlayerData")) {
            return ApplicationPlayerData.class;
        } else if (className.equals("ApplicationStructure")) {
            return ApplicationStructure.class;
        } else if (className.equals("FabStructure")) {
            return FabStructure.class;
        } else if (className.equals("CheckDataVersionResponse")) {
            return CheckDataVersionResponse.class;
        } else if (className.equals("ApplicationContent")) {
            return ApplicationContent.class;
        } else if (className.equals("TabBar")) {
            return TabBar.class;
        } else if (className.equals("ApplicationDetail")) {
            return ApplicationDetail.class;
        } else if (className.equals("Font")) {
            return Font.class;
        } else if (className.equals("SimpleId")) {
            return SimpleId.class;
        } else if (className.equals("ElementStyle")) {
            return ElementStyle.class;
        } else if (className.equals("TypePoiResponse")) {
            return TypePoiResponse.class;
        } else if (className.equals("Links")) {
            return Links.class;
        } else if (className.equals("ActionGamo")) {
            return ActionGamo.class;
        } else if (className.equals("SectionDataForm")) {
            return SectionDataForm.class;
        } else if (className.equals("RealmLong")) {
            return RealmLong.class;
        } else if (className.equals("ItemQuickLaunch")) {
            return ItemQuickLaunch.class;
        } else if (className.equals("PoiResponse")) {
            return PoiResponse.class;
        } else if (className.equals("ItemsMediasContent")) {
            return ItemsMediasContent.class;
        } else if (className.equals("SortValue")) {
            return SortValue.class;
        } else if (className.equals("SimpleSwContent")) {
            return SimpleSwContent.class;
        } else if (className.equals("FormsData")) {
            return FormsData.class;
        } else if (className.equals("QueueData")) {
            return QueueData.class;
        } else if (className.equals("UserBadges")) {
            return UserBadges.class;
        } else if (className.equals("Badges")) {
            return Badges.class;
        } else if (className.equals("UserPositionShared")) {
            return UserPositionShared.class;
        } else if (className.equals("UserLocation")) {
            return UserLocation.class;
        } else if (className.equals("MeetMeSharePosition")) {
            return MeetMeSharePosition.class;
        } else if (className.equals("WSUser")) {
            return WSUser.class;
        } else if (className.equals("Team")) {
            return Team.class;
        } else if (className.equals("PlayerApplicationPreview")) {
            // The class returned here must be the same class whose branch in
            // getSimpleClassNameImpl returns "PlayerApplicationPreview". This keeps the round trip
            // between name and class closed.
            return PlayerApplicationPreview.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Unlike the two lookups above, this test uses isAssignableFrom, so a subclass of any listed
     * model also reports a primary key. It does not call checkClass first, and a class that
     * matches nothing returns false rather than throwing. That means an unknown class is treated
     * the same as a known model without a primary key.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Only the listed models answer true. The following classes appear in both name lookups
        // but not here, so they return false: Options, PrivacyPolicyContent, Topic,
        // PluginManifest, CGUContent, Event, PluginConfiguration, AzureConfig, NavBar, UpdateInfo,
        // MenuHeader, FabStructure, CheckDataVersionResponse, TabBar, SectionDataForm, RealmLong,
        // ItemQuickLaunch, SortValue, Badges, UserPositionShared and UserLocation. When a model
        // gains or loses a primary key, this list has to change with it. The order of the terms
        // does not affect the result, because the || chain stops at the first true term.
        return AppConfig.class.isAssignableFrom(clazz) ||
                CustomProperties.class.isAssignableFrom(clazz) ||
                DataFileEntry.class.isAssignableFrom(clazz) ||
                ChatDS.class.isAssignableFrom(clazz) ||
                ChatRoomTag.class.isAssignableFrom(clazz) ||
                GenericDS.class.isAssignableFrom(clazz) ||
                DataPellaTroLink.class.isAssignableFrom(clazz) ||
                PlannerDS.class.isAssignableFrom(clazz) ||
                DataParamEntry.class.isAssignableFrom(clazz) ||
                ResourceDS.class.isAssignableFrom(clazz) ||
                DataPellaTro.class.isAssignableFrom(clazz) ||
                FormDS.class.isAssignableFrom(clazz) ||
                CheckinDS.class.isAssignableFrom(clazz) ||
                DataPellatroEntry.class.isAssignableFrom(clazz) ||
                DataApiKey.class.isAssignableFrom(clazz) ||
                DataFile.class.isAssignableFrom(clazz) ||
                Datasource.class.isAssignableFrom(clazz) ||
                AnnuaireEntry.class.isAssignableFrom(clazz) ||
                UserGroup.class.isAssignableFrom(clazz) ||
                Plan.class.isAssignableFrom(clazz) ||
                GeoUser.class.isAssignableFrom(clazz) ||
                GeoGroup.class.isAssignableFrom(clazz) ||
                DetectorState.class.isAssignableFrom(clazz) ||
                AudioSignal.class.isAssignableFrom(clazz) ||
                Qrcode.class.isAssignableFrom(clazz) ||
                CommonSwContent.class.isAssignableFrom(clazz) ||
                Zone.class.isAssignableFrom(clazz) ||
                SearchGroupResponse.class.isAssignableFrom(clazz) ||
                Section.class.isAssignableFrom(clazz) ||
                UserInterest.class.isAssignableFrom(clazz) ||
                ContentRSS.class.isAssignableFrom(clazz) ||
                ItemRSS.class.isAssignableFrom(clazz) ||
                DatabaseEntry.class.isAssignableFrom(clazz) ||
                ProfilPictureDate.class.isAssignableFrom(clazz) ||
                ApplicationPlayerData.class.isAssignableFrom(clazz) ||
                ApplicationStructure.class.isAssignableFrom(clazz) ||
                ApplicationContent.class.isAssignableFrom(clazz) ||
                ApplicationDetail.class.isAssignableFrom(clazz) ||
                Font.class.isAssignableFrom(clazz) ||
                SimpleId.class.isAssignableFrom(clazz) ||
                ElementStyle.class.isAssignableFrom(clazz) ||
                TypePoiResponse.class.isAssignableFrom(clazz) ||
                Links.class.isAssignableFrom(clazz) ||
                ActionGamo.class.isAssignableFrom(clazz) ||
                PoiResponse.class.isAssignableFrom(clazz) ||
                ItemsMediasContent.class.isAssignableFrom(clazz) ||
                SimpleSwContent.class.isAssignableFrom(clazz) ||
                FormsData.class.isAssignableFrom(clazz) ||
                QueueData.class.isAssignableFrom(clazz) ||
                UserBadges.class.isAssignableFrom(clazz) ||
                MeetMeSharePosition.class.isAssignableFrom(clazz) ||
                WSUser.class.isAssignableFrom(clazz) ||
                Team.class.isAssignableFrom(clazz) ||
                PlayerApplicationPreview.class.isAssignableFrom(clazz);
    }

}
