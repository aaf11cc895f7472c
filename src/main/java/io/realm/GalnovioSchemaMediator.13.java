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
import java.util.Set;

/**
 * Schema mediator for the module. Every model class in the schema has a branch in both methods
 * below, and the two lists hold the same classes in the same order. A model class added to the
 * schema needs a branch in each method. Without one, a lookup for that class falls through to the
 * missing-proxy exception.
 */
@RealmModule
class GalnovioSchemaMediator extends RealmProxyMediator {

    /**
     * Reports whether a model class is stored as an embedded object. Every class listed here
     * answers false, so none of them is embedded. The checks use exact class equality, not
     * assignability, so a proxy subclass or any other subtype matches no branch.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Order of the branches has no effect on the result, because each test is an exact match
        // against one class.
        if (clazz.equals(AppConfig.class)) {
            return false;
        } else if (clazz.equals(CustomProperties.class)) {
            return false;
        } else if (clazz.equals(DataFileEntry.class)) {
            return false;
        } else if (clazz.equals(ChatDS.class)) {
            return false;
        } else if (clazz.equals(ChatRoomTag.class)) {
            return false;
        } else if (clazz.equals(GenericDS.class)) {
            return false;
        } else if (clazz.equals(DataPellaTroLink.class)) {
            return false;
        } else if (clazz.equals(PlannerDS.class)) {
            return false;
        } else if (clazz.equals(DataParamEntry.class)) {
            return false;
        } else if (clazz.equals(ResourceDS.class)) {
            return false;
        } else if (clazz.equals(DataPellaTro.class)) {
            return false;
        } else if (clazz.equals(FormDS.class)) {
            return false;
        } else if (clazz.equals(CheckinDS.class)) {
            return false;
        } else if (clazz.equals(DataPellatroEntry.class)) {
            return false;
        } else if (clazz.equals(DataApiKey.class)) {
            return false;
        } else if (clazz.equals(DataFile.class)) {
            return false;
        } else if (clazz.equals(Datasource.class)) {
            return false;
        } else if (clazz.equals(AnnuaireEntry.class)) {
            return false;
        } else if (clazz.equals(UserGroup.class)) {
            return false;
        } else if (clazz.equals(Plan.class)) {
            return false;
        } else if (clazz.equals(Options.class)) {
            return false;
        } else if (clazz.equals(GeoUser.class)) {
            return false;
        } else if (clazz.equals(PrivacyPolicyContent.class)) {
            return false;
        } else if (clazz.equals(GeoGroup.class)) {
            return false;
        } else if (clazz.equals(DetectorState.class)) {
            return false;
        } else if (clazz.equals(AudioSignal.class)) {
            return false;
        } else if (clazz.equals(Qrcode.class)) {
            return false;
        } else if (clazz.equals(Topic.class)) {
            return false;
        } else if (clazz.equals(CommonSwContent.class)) {
            return false;
        } else if (clazz.equals(PluginManifest.class)) {
            return false;
        } else if (clazz.equals(CGUContent.class)) {
            return false;
        } else if (clazz.equals(Zone.class)) {
            return false;
        } else if (clazz.equals(SearchGroupResponse.class)) {
            return false;
        } else if (clazz.equals(Section.class)) {
            return false;
        } else if (clazz.equals(UserInterest.class)) {
            return false;
        } else if (clazz.equals(ContentRSS.class)) {
            return false;
        } else if (clazz.equals(Event.class)) {
            return false;
        } else if (clazz.equals(ItemRSS.class)) {
            return false;
        } else if (clazz.equals(DatabaseEntry.class)) {
            return false;
        } else if (clazz.equals(ProfilPictureDate.class)) {
            return false;
        } else if (clazz.equals(PluginConfiguration.class)) {
            return false;
        } else if (clazz.equals(AzureConfig.class)) {
            return false;
        } else if (clazz.equals(NavBar.class)) {
            return false;
        } else if (clazz.equals(UpdateInfo.class)) {
            return false;
        } else if (clazz.equals(MenuHeader.class)) {
            return false;
        } else if (clazz.equals(ApplicationPlayerData.class)) {
            return false;
        } else if (clazz.equals(ApplicationStructure.class)) {
            return false;
        } else if (clazz.equals(FabStructure.class)) {
            return false;
        } else if (clazz.equals(CheckDataVersionResponse.class)) {
            return false;
        } else if (clazz.equals(ApplicationContent.class)) {
            return false;
        } else if (clazz.equals(TabBar.class)) {
            return false;
        } else if (clazz.equals(ApplicationDetail.class)) {
            return false;
        } else if (clazz.equals(Font.class)) {
            return false;
        } else if (clazz.equals(SimpleId.class)) {
            return false;
        } else if (clazz.equals(ElementStyle.class)) {
            return false;
        } else if (clazz.equals(TypePoiResponse.class)) {
            return false;
        } else if (clazz.equals(Links.class)) {
            return false;
        } else if (clazz.equals(ActionGamo.class)) {
            return false;
        } else if (clazz.equals(SectionDataForm.class)) {
            return false;
        } else if (clazz.equals(RealmLong.class)) {
            return false;
        } else if (clazz.equals(ItemQuickLaunch.class)) {
            return false;
        } else if (clazz.equals(PoiResponse.class)) {
            return false;
        } else if (clazz.equals(ItemsMediasContent.class)) {
            return false;
        } else if (clazz.equals(SortValue.class)) {
            return false;
        } else if (clazz.equals(SimpleSwContent.class)) {
            return false;
        } else if (clazz.equals(FormsData.class)) {
            return false;
        } else if (clazz.equals(QueueData.class)) {
            return false;
        } else if (clazz.equals(UserBadges.class)) {
            return false;
        } else if (clazz.equals(Badges.class)) {
            return false;
        } else if (clazz.equals(UserPositionShared.class)) {
            return false;
        } else if (clazz.equals(UserLocation.class)) {
            return false;
        } else if (clazz.equals(MeetMeSharePosition.class)) {
            return false;
        } else if (clazz.equals(WSUser.class)) {
            return false;
        } else if (clazz.equals(Team.class)) {
            return false;
        } else if (clazz.equals(PlayerApplicationPreview.class)) {
            return false;
        } else {
            // A class that is not part of this schema is an error rather than a default of false.
            // A caller cannot mistake an unknown class for a known non-embedded one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies the fields of an unmanaged object onto a managed embedded object. No class in this
     * schema is embedded, so every branch throws. For a listed class the method throws the
     * not-embedded exception. For any other class it throws the missing-proxy exception. It never
     * returns normally, and none of the arguments except managedObject are read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed proxy extends the model class, so its superclass is the model class.
        Class realmClass = managedObject.getClass().getSuperclass();
        // The match is against the superclass of the managed object's runtime class. If
        // managedObject is a plain model instance instead of a proxy, its superclass is not the
        // model class. In that case no branch matches and the missing-proxy exception is thrown.
        if (realmClass.equals(AppConfig.class)) {
            // The name given to the exception is the fully qualified name of the matched class. It
            // has to change along with the class name and package of that import.
            throw getNotEmbeddedClassException("io.galnovio.domain.AppConfig");
        } else if (realmClass.equals(CustomProperties.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.CustomProperties");
        } else if (realmClass.equals(DataFileEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataFileEntry");
        } else if (realmClass.equals(ChatDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.ChatDS");
        } else if (realmClass.equals(ChatRoomTag.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.beans.ChatRoomTag");
        } else if (realmClass.equals(GenericDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.GenericDS");
        } else if (realmClass.equals(DataPellaTroLink.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellaTroLink");
        } else if (realmClass.equals(PlannerDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.PlannerDS");
        } else if (realmClass.equals(DataParamEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataParamEntry");
        } else if (realmClass.equals(ResourceDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.ResourceDS");
        } else if (realmClass.equals(DataPellaTro.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellaTro");
        } else if (realmClass.equals(FormDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.FormDS");
        } else if (realmClass.equals(CheckinDS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.CheckinDS");
        } else if (realmClass.equals(DataPellatroEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataPellatroEntry");
        } else if (realmClass.equals(DataApiKey.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataApiKey");
        } else if (realmClass.equals(DataFile.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.DataFile");
        } else if (realmClass.equals(Datasource.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.datasource.Datasource");
        } else if (realmClass.equals(AnnuaireEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.AnnuaireEntry");
        } else if (realmClass.equals(UserGroup.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.UserGroup");
        } else if (realmClass.equals(Plan.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Plan");
        } else if (realmClass.equals(Options.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Options");
        } else if (realmClass.equals(GeoUser.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.GeoUser");
        } else if (realmClass.equals(PrivacyPolicyContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PrivacyPolicyContent");
        } else if (realmClass.equals(GeoGroup.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.GeoGroup");
        } else if (realmClass.equals(DetectorState.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.DetectorState");
        } else if (realmClass.equals(AudioSignal.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.AudioSignal");
        } else if (realmClass.equals(Qrcode.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Qrcode");
        } else if (realmClass.equals(Topic.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Topic");
        } else if (realmClass.equals(CommonSwContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.CommonSwContent");
        } else if (realmClass.equals(PluginManifest.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PluginManifest");
        } else if (realmClass.equals(CGUContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.CGUContent");
        } else if (realmClass.equals(Zone.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Zone");
        } else if (realmClass.equals(SearchGroupResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.annuaire.SearchGroupResponse");
        } else if (realmClass.equals(Section.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Section");
        } else if (realmClass.equals(UserInterest.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.UserInterest");
        } else if (realmClass.equals(ContentRSS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ContentRSS");
        } else if (realmClass.equals(Event.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.Event");
        } else if (realmClass.equals(ItemRSS.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ItemRSS");
        } else if (realmClass.equals(DatabaseEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.DatabaseEntry");
        } else if (realmClass.equals(ProfilPictureDate.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.ProfilPictureDate");
        } else if (realmClass.equals(PluginConfiguration.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.PluginConfiguration");
        } else if (realmClass.equals(AzureConfig.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.AzureConfig");
        } else if (realmClass.equals(NavBar.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.NavBar");
        } else if (realmClass.equals(UpdateInfo.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.UpdateInfo");
        } else if (realmClass.equals(MenuHeader.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.MenuHeader");
        } else if (realmClass.equals(ApplicationPlayerData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationPlayerData");
        } else if (realmClass.equals(ApplicationStructure.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationStructure");
        } else if (realmClass.equals(FabStructure.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.FabStructure");
        } else if (realmClass.equals(CheckDataVersionResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.CheckDataVersionResponse");
        } else if (realmClass.equals(ApplicationContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationContent");
        } else if (realmClass.equals(TabBar.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.TabBar");
        } else if (realmClass.equals(ApplicationDetail.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.ApplicationDetail");
        } else if (realmClass.equals(Font.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.structure.Font");
        } else if (realmClass.equals(SimpleId.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SimpleId");
        } else if (realmClass.equals(ElementStyle.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ElementStyle");
        } else if (realmClass.equals(TypePoiResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.TypePoiResponse");
        } else if (realmClass.equals(Links.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.Links");
        } else if (realmClass.equals(ActionGamo.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ActionGamo");
        } else if (realmClass.equals(SectionDataForm.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SectionDataForm");
        } else if (realmClass.equals(RealmLong.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.RealmLong");
        } else if (realmClass.equals(ItemQuickLaunch.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ItemQuickLaunch");
        } else if (realmClass.equals(PoiResponse.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.PoiResponse");
        } else if (realmClass.equals(ItemsMediasContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.ItemsMediasContent");
        } else if (realmClass.equals(SortValue.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.commons.SortValue");
        } else if (realmClass.equals(SimpleSwContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.SimpleSwContent");
        } else if (realmClass.equals(FormsData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.forms.FormsData");
        } else if (realmClass.equals(QueueData.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.forms.QueueData");
        } else if (realmClass.equals(UserBadges.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserBadges");
        } else if (realmClass.equals(Badges.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.Badges");
        } else if (realmClass.equals(UserPositionShared.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserPositionShared");
        } else if (realmClass.equals(UserLocation.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.UserLocation");
        } else if (realmClass.equals(MeetMeSharePosition.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.user.MeetMeSharePosition");
        } else if (realmClass.equals(WSUser.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.WSUser");
        } else if (realmClass.equals(Team.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.player.Team");
        } else if (realmClass.equals(PlayerApplicationPreview.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.player.PlayerApplicationPreview");
        } else {
            // Reached when the superclass is not a class of this schema. The reported class is the
            // superclass, not the runtime class of managedObject.
            throw getMissingProxyClassException(realmClass);
        }
    }

    /**
     * Returns a fixed true for this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
