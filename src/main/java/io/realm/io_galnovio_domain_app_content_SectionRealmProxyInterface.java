/*
 * Declares the accessor contract for a section record stored with Realm. It has one realmGet$ and
 * one realmSet$ method per persisted field, 51 fields in matching pairs. Realm's proxy for a
 * managed section implements these methods to read and write the stored row. Model code reaches
 * the fields through these calls rather than touching the fields directly. The fields come in
 * three kinds: plain values (String, int, long, boolean, boxed Long), single links to another
 * Realm object, and RealmList collections of linked objects or of strings.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.commons.ActionGamo;
import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.commons.ItemQuickLaunch;
import io.galnovio.domain.app.commons.ItemsMediasContent;
import io.galnovio.domain.app.commons.Links;
import io.galnovio.domain.app.commons.SectionDataForm;
import io.galnovio.domain.app.commons.SimpleId;
import io.galnovio.domain.app.content.AnnuaireEntry;
import io.galnovio.domain.app.content.CommonSwContent;
import io.galnovio.domain.app.content.GeoGroup;
import io.galnovio.domain.app.content.GeoUser;
import io.galnovio.domain.app.content.Options;
import io.galnovio.domain.app.content.Plan;
import io.galnovio.domain.app.content.PluginManifest;
import io.galnovio.domain.app.content.Topic;

/**
 * The interface name encodes the package and class of the Section model, with dots replaced by
 * underscores and RealmProxyInterface appended.
 */
public interface io_galnovio_domain_app_content_SectionRealmProxyInterface {
    /**
     * On a managed object, getters that return RealmList give a live list tied to the stored row
     * rather than a detached copy, so changes made through it are persisted when done inside a
     * write transaction.
     */
    public RealmList<ActionGamo> realmGet$actions();
    /**
     * This list holds plain strings rather than linked objects, so its elements are stored values
     * and not references to other records.
     */
    public RealmList<String> realmGet$analyticTags();
    public RealmList<AnnuaireEntry> realmGet$annuaire();
    public RealmList<SimpleId> realmGet$apiKeyValueTypes();
    /**
     * This is a single-object link to another Realm object, and null means no object is linked.
     */
    public SimpleSwContent realmGet$backgroundUrl();
    public String realmGet$buttonPosition();
    public String realmGet$contentTemplateType();
    public RealmList<CommonSwContent> realmGet$contents();
    /**
     * Primitive boolean, int and long fields can't hold null, so a value that was never set reads
     * as false or 0.
     */
    public boolean realmGet$contribute();
    public String realmGet$customSkipText();
    public RealmList<SimpleId> realmGet$dataChats();
    public RealmList<SimpleId> realmGet$dataFileTypes();
    public RealmList<SectionDataForm> realmGet$dataForms();
    public RealmList<SimpleId> realmGet$dataPlanners();
    public RealmList<SimpleId> realmGet$dataResourceManagers();
    public boolean realmGet$defaultZoom();
    public RealmList<GeoGroup> realmGet$geoGroups();
    public RealmList<GeoUser> realmGet$geoUsers();
    public String realmGet$icon();
    /**
     * The id is a primitive long, so a fresh object whose id was never assigned reports 0 rather
     * than null.
     */
    public long realmGet$id();
    public boolean realmGet$inMenu();
    public String realmGet$labelHeaderHC();
    public RealmList<Links> realmGet$links();
    /**
     * Unlike the primitive id, this is a boxed Long, so it may hold null to mean no value.
     */
    public Long realmGet$pellaTroId();
    public String realmGet$pellaTroUrl();
    public RealmList<SimpleSwContent> realmGet$mediaList();
    public RealmList<ItemsMediasContent> realmGet$mediaViewers();
    public int realmGet$menuPosition();
    public String realmGet$navBarTitle();
    public Options realmGet$options();
    public String realmGet$padding();
    public String realmGet$params();
    public SimpleSwContent realmGet$pictureHeaderUrl();
    public RealmList<Plan> realmGet$plans();
    public String realmGet$pluginFilename();
    public PluginManifest realmGet$pluginManifest();
    public long realmGet$pluginModification();
    public String realmGet$pluginUrl();
    public RealmList<SimpleId> realmGet$poiTypes();
    public boolean realmGet$publicAccess();
    public int realmGet$quickLaunchNbItems();
    public int realmGet$quickLaunchPosition();
    public RealmList<ItemQuickLaunch> realmGet$quicklaunchItems();
    public boolean realmGet$searchable();
    public boolean realmGet$slideshowNotClickable();
    public RealmList<ElementStyle> realmGet$styles();
    public String realmGet$templateType();
    public String realmGet$title();
    public RealmList<Topic> realmGet$topics();
    public String realmGet$type();
    public String realmGet$typeShape();
    /**
     * Each setter mirrors the getter of the same name and type. Realm requires writes on a managed
     * object to happen inside a write transaction, and the call throws outside one.
     */
    public void realmSet$actions(RealmList<ActionGamo> value);
    public void realmSet$analyticTags(RealmList<String> value);
    public void realmSet$annuaire(RealmList<AnnuaireEntry> value);
    public void realmSet$apiKeyValueTypes(RealmList<SimpleId> value);
    public void realmSet$backgroundUrl(SimpleSwContent value);
    public void realmSet$buttonPosition(String value);
    public void realmSet$contentTemplateType(String value);
    public void realmSet$contents(RealmList<CommonSwContent> value);
    public void realmSet$contribute(boolean value);
    public void realmSet$customSkipText(String value);
    public void realmSet$dataChats(RealmList<SimpleId> value);
    public void realmSet$dataFileTypes(RealmList<SimpleId> value);
    public void realmSet$dataForms(RealmList<SectionDataForm> value);
    public void realmSet$dataPlanners(RealmList<SimpleId> value);
    public void realmSet$dataResourceManagers(RealmList<SimpleId> value);
    public void realmSet$defaultZoom(boolean value);
    public void realmSet$geoGroups(RealmList<GeoGroup> value);
    public void realmSet$geoUsers(RealmList<GeoUser> value);
    public void realmSet$icon(String value);
    public void realmSet$id(long value);
    public void realmSet$inMenu(boolean value);
    public void realmSet$labelHeaderHC(String value);
    public void realmSet$links(RealmList<Links> value);
    /**
     * This setter accepts null, matching the boxed getter.
     */
    public void realmSet$pellaTroId(Long value);
    public void realmSet$pellaTroUrl(String value);
    public void realmSet$mediaList(RealmList<SimpleSwContent> value);
    public void realmSet$mediaViewers(RealmList<ItemsMediasContent> value);
    public void realmSet$menuPosition(int value);
    public void realmSet$navBarTitle(String value);
    /**
     * This setter takes a single linked object, and passing null clears the link.
     */
    public void realmSet$options(Options value);
    public void realmSet$padding(String value);
    public void realmSet$params(String value);
    public void realmSet$pictureHeaderUrl(SimpleSwContent value);
    public void realmSet$plans(RealmList<Plan> value);
    public void realmSet$pluginFilename(String value);
    public void realmSet$pluginManifest(PluginManifest value);
    public void realmSet$pluginModification(long value);
    public void realmSet$pluginUrl(String value);
    public void realmSet$poiTypes(RealmList<SimpleId> value);
    public void realmSet$publicAccess(boolean value);
    public void realmSet$quickLaunchNbItems(int value);
    public void realmSet$quickLaunchPosition(int value);
    /**
     * quicklaunchItems has a lowercase l, unlike the quickLaunch prefix of the two int fields
     * above, so callers must use this exact spelling.
     */
    public void realmSet$quicklaunchItems(RealmList<ItemQuickLaunch> value);
    public void realmSet$searchable(boolean value);
    public void realmSet$slideshowNotClickable(boolean value);
    public void realmSet$styles(RealmList<ElementStyle> value);
    public void realmSet$templateType(String value);
    public void realmSet$title(String value);
    public void realmSet$topics(RealmList<Topic> value);
    public void realmSet$type(String value);
    public void realmSet$typeShape(String value);
}
