/*
 * Accessor pairs for the top-level record of an application. It holds names, keys and URLs as
 * strings, single links to its ApplicationStructure and ApplicationContent, a RealmList of
 * ElementStyle, several modification values and a set of flags.
 */
package io.realm;

import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.structure.ApplicationContent;
import io.galnovio.domain.app.structure.ApplicationStructure;

public interface io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface {
    /**
     * id uses the boxed Long, so unlike the primitive long ids elsewhere it can hold null.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$sharedUrl();
    public void realmSet$sharedUrl(String value);
    public String realmGet$pellaTroAccessKey();
    public void realmSet$pellaTroAccessKey(String value);
    public String realmGet$pellaTroApiKey();
    public void realmSet$pellaTroApiKey(String value);
    public String realmGet$appName();
    public void realmSet$appName(String value);
    public ApplicationStructure realmGet$structure();
    public void realmSet$structure(ApplicationStructure value);
    public ApplicationContent realmGet$content();
    public void realmSet$content(ApplicationContent value);
    /**
     * lastUpdate and the two modification fields after it are boxed Long, so null, meaning no
     * value, is distinct from a stored 0.
     */
    public Long realmGet$lastUpdate();
    public void realmSet$lastUpdate(Long value);
    public Long realmGet$lastPrivacyPolicyModification();
    public void realmSet$lastPrivacyPolicyModification(Long value);
    public Long realmGet$lastCGUModification();
    public void realmSet$lastCGUModification(Long value);
    /**
     * geoloc is a boxed Boolean with three states, null, true and false, whereas upToDate and
     * notificationCenter are primitive and read false when unset.
     */
    public Boolean realmGet$geoloc();
    public void realmSet$geoloc(Boolean value);
    public RealmList<ElementStyle> realmGet$styles();
    public void realmSet$styles(RealmList<ElementStyle> value);
    public boolean realmGet$upToDate();
    public void realmSet$upToDate(boolean value);
    public String realmGet$countlyUrl();
    public void realmSet$countlyUrl(String value);
    public String realmGet$countlyKey();
    public void realmSet$countlyKey(String value);
    public boolean realmGet$notificationCenter();
    public void realmSet$notificationCenter(boolean value);
    /**
     * dataVersion is a boxed Integer and may be null.
     */
    public java.lang.Integer realmGet$dataVersion();
    public void realmSet$dataVersion(java.lang.Integer value);
    public String realmGet$subscriptionDef();
    public void realmSet$subscriptionDef(String value);
    public String realmGet$spaceDef();
    public void realmSet$spaceDef(String value);
}
