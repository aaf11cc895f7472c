/*
 * A contract for the app's locally stored data: the application structure and its sections, menus,
 * styles and legal texts, the datasources and their POIs, user profiles, RSS feeds, plans, QR
 * codes and simple contents. Callers read and write through these methods rather than touching the
 * store themselves. Methods that declare InterruptedException may wait on other work, so callers
 * must handle the wait being interrupted. cleanDatasource takes the caller's Realm, which ties
 * that method to Realm storage.
 */
package io.galnovio.dataprovider.app.core;

import android.content.Context;
import io.realm.Realm;
import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.WSUser;
import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.commons.ItemQuickLaunch;
import io.galnovio.domain.app.commons.ItemsMediasContent;
import io.galnovio.domain.app.commons.PoiResponse;
import io.galnovio.domain.app.commons.SimpleId;
import io.galnovio.domain.app.commons.TypePoiResponse;
import io.galnovio.domain.app.content.CGUContent;
import io.galnovio.domain.app.content.CommonSwContent;
import io.galnovio.domain.app.content.ContentRSS;
import io.galnovio.domain.app.content.ItemRSS;
import io.galnovio.domain.app.content.Plan;
import io.galnovio.domain.app.content.PrivacyPolicyContent;
import io.galnovio.domain.app.content.Qrcode;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.app.content.pellatro.PellaTroInfo;
import io.galnovio.domain.app.datasource.ChatDS;
import io.galnovio.domain.app.datasource.DataPellaTro;
import io.galnovio.domain.app.datasource.Datasource;
import io.galnovio.domain.app.datasource.GenericDS;
import io.galnovio.domain.app.datasource.PlannerDS;
import io.galnovio.domain.app.datasource.ResourceDS;
import io.galnovio.domain.app.structure.ApplicationContent;
import io.galnovio.domain.app.structure.ApplicationDetail;
import io.galnovio.domain.app.structure.ApplicationStructure;
import io.galnovio.domain.app.structure.MenuHeader;
import io.galnovio.domain.enums.BackButtonTypeEnum;
import io.galnovio.domain.enums.DataDescrEnum;
import io.galnovio.domain.enums.MenuTypeEnum;
import io.galnovio.domain.enums.SectionTypeEnum;
import io.galnovio.domain.enums.SubcriptionTypeEnum;
import org.json.JSONObject;

import java.util.List;

public interface DatabaseAccess {

    void init();

    /**
     * Stores the data in the database
     */
    boolean storeData(JSONObject aData) throws InterruptedException;

    void cleanAllPlugins(Context aContext);

    boolean clearUserData();

    List<Section> getListSection();

    Section getSection(long idSection);

    ApplicationStructure getApplicationStructure();

    MenuTypeEnum getMenuType();

    MenuHeader getMenuHeader();

    PellaTroInfo getPellaTroInfo();

    /**
     * Unlike the other structure getters, this one declares InterruptedException, so a caller must
     * be ready for an interrupted wait here.
     */
    BackButtonTypeEnum getBackButtonType() throws InterruptedException;

    Section getWelcomeSection();

    Long getWelcomeSectionId();

    SubcriptionTypeEnum getSubscriptionType();

    /*
PROFILE
 */
    List<WSUser> getProfiles(List<Long> userIds);

    WSUser getProfile(Long userIds);

    /**
     * Profiles are written as an array of WSUser objects and read back through getProfiles or
     * getProfile.
     */
    void storeProfiles(WSUser[] response) throws InterruptedException;

    /*
* APPLICATION
*/
    ApplicationContent getApplicationContent() throws InterruptedException;


    ApplicationDetail getApplication();

    /*
*    PRIVACY POLICY
*/

    PrivacyPolicyContent getPrivacyPolicyContent();

    void savePrivacyPolicyContent(String content) throws InterruptedException;

    /**
     * The privacy policy's last modification is a long, while getLastCGUModification returns one
     * without declaring InterruptedException.
     */
    long getLastPrivacyPolicyModification() throws InterruptedException;

    void storeUserData(WSUser data);

    long getLastCGUModification();

    /*
*
* CGU
*/

    CGUContent getCGUContent();

    void saveCGUContent(String content) throws InterruptedException;

    /*
DATASOURCE
 */

    Datasource getDatasource();

    List<GenericDS> getGenericDS(String type);

    /**
     * Realm instances are confined to the thread that opened them, so this must be called on the
     * thread that owns the Realm passed in.
     */
    void cleanDatasource(Context aContext, Realm realm);

    TypePoiResponse getDSPOI(long poiTypeId);

    void preparePoi(List<TypePoiResponse> items);

    PoiResponse getPoiDetail(long id);

    PoiResponse getPoiAnnexe(List<SimpleId> listPOIType, String identifier);

    DataPellaTro getDSPellaTro(long idDSMWZ);

    Long getPluginModification(long idSection);

    /**
     * Takes the same section id and feed URL that getContentRSS takes, together with the feed
     * items; the stored ContentRSS is returned.
     */
    ContentRSS storeContentRSS(
        long mSectionId,
        String mUrlFluxRSS,
        List<ItemRSS> listRSS
    );


    ContentRSS getContentRSS(long mSectionId, String mUrlFluxRSS);


    CommonSwContent getItem(long id);


    CommonSwContent getCommonContent(long id);


    List<CommonSwContent> getContentSection(long idSection);


    Long[] getSectionsIds(Long[] idSections);

    ElementStyle getStyle(String styleName);

    List<ElementStyle> getAllElementStyleRO();

    String getColorStyle(String styleName);

    String getButtonStyle();

    /**
     * Takes a Context and an application id; it may wait, as InterruptedException shows, unlike
     * clear, which is given a section type.
     */
    void clearAll(Context aContext, long appId) throws InterruptedException;

    void clear(SectionTypeEnum sectionTypeEnum) throws InterruptedException;

    /**
     * A DataDescrEnum value picks which data is read, and isInCache and getData share it.
     */
    ApplicationDetail getData(DataDescrEnum dataType);

    int isInCache(DataDescrEnum dataType);

    void setLastUpdate(long appId, long date) throws InterruptedException;

    ItemsMediasContent getSlideShowSection(long idSection);

    List<ResourceDS> getDSResource();

    List<ChatDS> getDSChat();

    List<PlannerDS> getDSPlanner();

    ResourceDS getDSResource(long idDs);

    ChatDS getDSChat(long idDs);

    PlannerDS getDSPlanner(long idDs);

    /**
     * The venue alias is a String, while getDSPellaTro takes a long id; both return DataPellaTro.
     */
    DataPellaTro getPellaTroSource(String venueAlias) throws InterruptedException;

    String getSectionTitle(long idSection);

    List<Qrcode> getQRCode() throws InterruptedException;

    Plan getPlan(long idPlan);

    List<Plan> getPlanForSection(long idSection);

    boolean sectionExists(long idSection);


    List<Long> getKVForSection(long idSection);

    String getTypeShape();


    List<ItemQuickLaunch> getItemQuickLaunch(long idSection);

    void reload();

    List<Section> getSectionType(SectionTypeEnum type);

    /**
     * Simple contents are read as a list, read one at a time by String id, and removed by String
     * id.
     */
    List<SimpleSwContent> getAllSimpleContent() throws InterruptedException;

    SimpleSwContent getSimpleContent(String id);

    void removeSimpleContent(String id) throws InterruptedException;
}
