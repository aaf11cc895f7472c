/*
 * Declares accessor pairs for each WSUser property. It mixes plain values with links to other
 * models. imageUrl refers to a single SimpleSwContent. customProperties and groups are RealmLists
 * of model objects. visibility is a RealmList of plain strings. id and age are boxed and may be
 * null, while the two boolean flags are primitive and can't be.
 */
package io.realm;

import io.galnovio.domain.CustomProperties;
import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.content.UserGroup;

public interface io_galnovio_domain_WSUserRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$userkey();
    public void realmSet$userkey(String value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$lastname();
    public void realmSet$lastname(String value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$function();
    public void realmSet$function(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$addrLine1();
    public void realmSet$addrLine1(String value);
    public String realmGet$addrLine2();
    public void realmSet$addrLine2(String value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$mobilePhone();
    public void realmSet$mobilePhone(String value);
    /**
     * age is a boxed Integer, so a missing age reads as null rather than 0.
     */
    public Integer realmGet$age();
    public void realmSet$age(Integer value);
    /**
     * A list of plain String values rather than a list of linked model objects.
     */
    public RealmList<String> realmGet$visibility();
    public void realmSet$visibility(RealmList<String> value);
    /**
     * A single linked SimpleSwContent object, unlike the list-valued links below.
     */
    public SimpleSwContent realmGet$imageUrl();
    public void realmSet$imageUrl(SimpleSwContent value);
    /**
     * customProperties and groups each hold many linked model objects, typed CustomProperties and
     * UserGroup respectively.
     */
    public RealmList<CustomProperties> realmGet$customProperties();
    public void realmSet$customProperties(RealmList<CustomProperties> value);
    public RealmList<UserGroup> realmGet$groups();
    public void realmSet$groups(RealmList<UserGroup> value);
    public String realmGet$fromNetwork();
    public void realmSet$fromNetwork(String value);
    /**
     * changePassword and showSubscription are primitive booleans, so they are always true or
     * false.
     */
    public boolean realmGet$changePassword();
    public void realmSet$changePassword(boolean value);
    public boolean realmGet$showSubscription();
    public void realmSet$showSubscription(boolean value);
}
