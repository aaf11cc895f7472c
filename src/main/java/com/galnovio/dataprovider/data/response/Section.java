/*
 * Realm-stored model of one app section, keyed by a unique long id, holding display text, menu and
 * quick-launch ordering values, plugin data and many linked lists of child objects. Most members
 * are plain accessors over these fields. The type and typeShape fields are stored as strings and
 * can be set either directly or from an enum's value(). The static clear method removes every
 * stored section and the contents they reference: it collects the contents first, deletes each
 * section in its own transaction, then deletes the collected contents in one final transaction.
 */
package com.galnovio.dataprovider.data.response;

import com.galnovio.dataprovider.data.common.AnnuaireEntry;
import com.galnovio.utils.datatype.EnumShapeIcon;
import com.galnovio.utils.datatype.SectionTypeEnum;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Realm maps each non-static field to a stored column, so adding, renaming or retyping a field
 * changes the schema Realm expects for this class.
 */
public class Section extends RealmObject {
    // Variable marquée "@PrimaryKey" ne sera pas autorisé à ne pas être unique (Exception levée)
    @PrimaryKey
    private long id;

    private String title;
    private String menuTitle;
    private String icon;
    private boolean inMenu;
    /**
     * The item count and the two position values are stored as given; no accessor here checks
     * their range.
     */
    private int quickLaunchNbItems;
    private int quickLaunchPosition;
    private int menuPosition;
    private boolean publicAccess;
    private String labelHeaderHC;
    private String accessToEventUrl;
    /**
     * Kept as a string so both setType overloads write here; getType returns this string whichever
     * overload set it.
     */
    private String type;
    private String typeShape;
    /**
     * Holds a SimpleSwContent object rather than a string, as does backgroundUrl.
     */
    private SimpleSwContent pictureHeaderUrl;
    private SimpleSwContent backgroundUrl;
    /**
     * Only the elements of this list are deleted by clear; the other linked lists are left
     * untouched there.
     */
    private RealmList<CommonSwContent> contents;
    private RealmList<AnnuaireEntry> annuaire;
    private RealmList<ItemQuickLaunch> quicklaunchItems;
    private RealmList<ItemsMediasContent> mediaViewers;
    private RealmList<Plan> plans;
    private RealmList<RATags> raTags;
    private String pellaTroUrl;
    private boolean defaultZoom;
    private String customButtonAction;
    private String customButtonLabel;
    private String templateType;
    private String pluginUrl;
    private String pluginFilename;
    private long pluginModification;
    private RealmList<GeoGroup> geoGroups;
    private RealmList<GeoUser> geoUsers;
    /**
     * The apiKeyValueTypes, dataFileTypes, dataChats, dataPlanners and poiTypes lists all share
     * the SimpleId element type.
     */
    private RealmList<SimpleId> apiKeyValueTypes;
    private RealmList<SimpleId> dataFileTypes;
    private RealmList<ActionGamo> actions;
    private String params;
    private RealmList<SimpleId> dataChats;
    private RealmList<SimpleId> dataPlanners;
    private RealmList<SimpleId> poiTypes;

    private String padding;
    private RealmList<Links> links;

    public int getParallaxSpeed() {
        return parallaxSpeed;
    }

    public void setParallaxSpeed(int parallaxSpeed) {
        this.parallaxSpeed = parallaxSpeed;
    }

    private int parallaxSpeed; // vitesse de parallaxe

    private boolean talnoLioActive;

    private boolean searchable;
    private boolean slideshowNotClickable;

    public boolean isTalnoLioActive() {
        return talnoLioActive;
    }

    public void setTalnoLioActive(boolean talnoLioActive) {
        this.talnoLioActive = talnoLioActive;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    /**
     * No-argument constructor, which Realm needs to create instances of model classes.
     */
    public Section() {
    }

    public RealmList<AnnuaireEntry> getAnnuaire() {
        return annuaire;
    }

    public void setAnnuaire(RealmList<AnnuaireEntry> annuaire) {
        this.annuaire = annuaire;
    }

    public String getPellaTroUrl() {
        return pellaTroUrl;
    }

    public void setPellaTroUrl(String pellaTroUrl) {
        this.pellaTroUrl = pellaTroUrl;
    }

    public boolean isDefaultZoom() {
        return defaultZoom;
    }

    public void setDefaultZoom(boolean defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    public SimpleSwContent getPictureHeaderUrl() {
        return pictureHeaderUrl;
    }

    public void setPictureHeaderUrl(SimpleSwContent pictureHeaderUrl) {
        this.pictureHeaderUrl = pictureHeaderUrl;
    }

    public RealmList<ItemQuickLaunch> getQuicklaunchItems() {
        return quicklaunchItems;
    }

    public void setQuicklaunchItems(RealmList<ItemQuickLaunch> quicklaunchItems) {
        this.quicklaunchItems = quicklaunchItems;
    }

    public RealmList<ItemsMediasContent> getMediaViewers() {
        return mediaViewers;
    }

    public void setMediaViewers(RealmList<ItemsMediasContent> mediaViewers) {
        this.mediaViewers = mediaViewers;
    }

    public int getQuickLaunchNbItems() {
        return quickLaunchNbItems;
    }

    public void setQuickLaunchNbItems(int quickLaunchNbItems) {
        this.quickLaunchNbItems = quickLaunchNbItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the same field as getContentPublic, so both always return the same value.
     */
    public boolean isPublicAccess() {
        return publicAccess;
    }



    public String getAccessToEventUrl() {
        return accessToEventUrl;
    }

    public void setAccessToEventUrl(String accessToEventUrl) {
        this.accessToEventUrl = accessToEventUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the enum's value() string, not the enum, so a null argument throws
     * NullPointerException before the field changes.
     */
    public void setType(SectionTypeEnum sectionTypeEnum) {
        this.type = sectionTypeEnum.value();
    }

    public boolean getContentPublic(){
        return publicAccess;
    }

    public void setPublicAccess(boolean publicAccess){
        this.publicAccess = publicAccess;
    }

    /**
     * Raw-string overload: nothing checks that the text matches a SectionTypeEnum value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeShape() {
        return typeShape;
    }



    public void setTypeShape(String typeShape) {
        this.typeShape = typeShape;
    }

    /**
     * Same as setType with an enum: stores value(), and a null argument throws
     * NullPointerException.
     */
    public void setTypeShape(EnumShapeIcon typeShape) {
        this.typeShape = typeShape.value();
    }

    public String getLabelHeaderHC() {
        return labelHeaderHC;
    }

    public void setLabelHeaderHC(String labelHeaderHC) {
        this.labelHeaderHC = labelHeaderHC;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public SimpleSwContent getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(SimpleSwContent backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isInMenu() {
        return inMenu;
    }

    public void setInMenu(boolean inMenu) {
        this.inMenu = inMenu;
    }

    public RealmList<RATags> getRaTags() {
        return raTags;
    }

    public void setRaTags(RealmList<RATags> raTags) {
        this.raTags = raTags;
    }

    public int getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }

    public int getQuickLaunchPosition() {
        return quickLaunchPosition;
    }

    public void setQuickLaunchPosition(int quickLaunchPosition) {
        this.quickLaunchPosition = quickLaunchPosition;
    }

    public RealmList<CommonSwContent> getContents() {
        return contents;
    }

    public void setContents(RealmList<CommonSwContent> contents) {
        this.contents = contents;
    }

    public RealmList<Plan> getPlans() {
        return plans;
    }

    public void setPlans(RealmList<Plan> plans) {
        this.plans = plans;
    }

    public String getCustomButtonAction() {
        return customButtonAction;
    }

    public void setCustomButtonAction(String customButtonAction) {
        this.customButtonAction = customButtonAction;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomButtonLabel() {
        return customButtonLabel;
    }

    public void setCustomButtonLabel(String customButtonLabel) {
        this.customButtonLabel = customButtonLabel;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getPluginUrl() {
        return pluginUrl;
    }

    public void setPluginUrl(String pluginUrl) {
        this.pluginUrl = pluginUrl;
    }

    public String getPluginFilename() {
        return pluginFilename;
    }

    public void setPluginFilename(String pluginFilename) {
        this.pluginFilename = pluginFilename;
    }

    public long getPluginModification() {
        return pluginModification;
    }

    public void setPluginModification(long pluginModification) {
        this.pluginModification = pluginModification;
    }

    public RealmList<GeoGroup> getGeoGroups() {
        return geoGroups;
    }

    public void setGeoGroups(RealmList<GeoGroup> geoGroups) {
        this.geoGroups = geoGroups;
    }

    public RealmList<GeoUser> getGeoUsers() {
        return geoUsers;
    }

    public void setGeoUsers(RealmList<GeoUser> geoUsers) {
        this.geoUsers = geoUsers;
    }

    public RealmList<SimpleId> getApiKeyValueTypes() {
        return apiKeyValueTypes;
    }

    public void setApiKeyValueTypes(RealmList<SimpleId> apiKeyValueTypes) {
        this.apiKeyValueTypes = apiKeyValueTypes;
    }

    /**
     * Deletes every Section, then the contents they referenced, since deleting a Realm object does
     * not delete the objects in its lists. Call it outside any open transaction on this realm,
     * because it begins its own and Realm rejects nested ones.
     */
    public static void clear(Realm realm) {
            RealmResults<Section> sections = realm.where(Section.class).findAll();
            // findAll results are live and would shrink as sections are deleted; the ArrayList
            // copy is a fixed snapshot, so the loop visits every section.
            ArrayList<Section> sectionsCopy = new ArrayList<>(sections);
        // Collects contents across all sections, at most one per id, so content shared by two
        // sections is deleted only once.
        HashSet<CommonSwContent> listContent = new HashSet<>();
        for (Section section : sectionsCopy) {
            // Contents are read before the section is deleted, because a deleted object can no
            // longer be read.
            if (section.getContents() != null) {
                for (CommonSwContent content : section.getContents()) {
                    checkContent(content, listContent);
                }
            }
            // One transaction per section: if a later step fails, the sections deleted so far stay
            // deleted.
            realm.beginTransaction();
            section.deleteFromRealm();
            realm.commitTransaction();
        }
        Iterator<CommonSwContent> contents = listContent.iterator();
        // All collected contents are deleted in a single transaction, and only after the section
        // loop has finished.
        realm.beginTransaction();
        while(contents.hasNext()) {
            try {
                contents.next().deleteFromRealm();
            } catch (IllegalStateException ie) {
                // contenu déjà invalide : ignoré
            }
        }
        realm.commitTransaction();
    }

    /**
     * Adds contentToAdd only when no element already in listContent has the same id. It finds this
     * by a linear scan, so membership is decided by id rather than by the set's own lookup.
     * Example: with ids 5 and 7 present, another object with id 7 is skipped and one with id 9 is
     * added.
     */
    private static void checkContent(CommonSwContent contentToAdd, HashSet<CommonSwContent> listContent) {
        // Set to true on the first matching id, after which the scan stops.
        boolean getId = false;
        Iterator<CommonSwContent> contents = listContent.iterator();

        while(contents.hasNext()) {
            CommonSwContent contentReel = contents.next();
            // Compares the getId values of the two contents, so two distinct objects with the same
            // id count as one.
            if (contentReel.getId() == contentToAdd.getId()) {
                getId = true;
                break;
            }
        }
        if (!getId) {
            listContent.add(contentToAdd);
        }
    }

    public RealmList<ActionGamo> getActions() {
        return actions;
    }

    public void setActions(RealmList<ActionGamo> actions) {
        this.actions = actions;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public RealmList<SimpleId> getDataChats() {
        return dataChats;
    }

    public void setDataChats(RealmList<SimpleId> dataChats) {
        this.dataChats = dataChats;
    }

    public RealmList<SimpleId> getDataPlanners() {
        return dataPlanners;
    }

    public void setDataPlanners(RealmList<SimpleId> dataPlanners) {
        this.dataPlanners = dataPlanners;
    }

    public RealmList<SimpleId> getDataFileTypes() {
        return dataFileTypes;
    }

    public void setDataFileTypes(RealmList<SimpleId> dataFileTypes) {
        this.dataFileTypes = dataFileTypes;
    }

    public String getPadding() {
        return padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public RealmList<SimpleId> getPoiTypes() {
        return poiTypes;
    }

    public void setPoiTypes(RealmList<SimpleId> poiTypes) {
        this.poiTypes = poiTypes;
    }

    public RealmList<Links> getLinks() {
        return links;
    }

    public void setLinks(RealmList<Links> links) {
        this.links = links;
    }

    /**
     * Plain accessor; no other member of this class reads slideshowNotClickable.
     */
    public boolean isSlideshowNotClickable() {
        return slideshowNotClickable;
    }

    public void setSlideshowNotClickable(boolean slideshowNotClickable) {
        this.slideshowNotClickable = slideshowNotClickable;
    }
}
