/*
 * Models the structural settings of an application as a Realm object: menu, subscription and login
 * types kept as Strings, four authentication flags, a password-recovery flag, shape and template
 * strings, a redirect URL, and three SimpleSwContent links for logo, notification icon and
 * splashscreen. Menu type and subscription type each have two setter overloads, one taking a raw
 * String and one taking an enum whose value() string is stored.
 */
package com.galnovio.dataprovider.data.response;

import com.galnovio.utils.datatype.MenuTypeEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * DTO. Structure of an application.
 */
public class ApplicationStructure extends RealmObject {

    /**
     * Realm primary key identifying this structure row.
     */
    @PrimaryKey
    private long id;

    /**
     * Stored as a String; getMenuType passes it to MenuTypeEnum.valueOf on each call, so the
     * result depends on the string set through either setMenuType overload.
     */
    private String menuType;

    private String interstitialRedirectUrl;

    /**
     * Logo, notification icon and splashscreen are links to SimpleSwContent objects and stay null
     * until set.
     */
    private SimpleSwContent logo;

    /**
     * The getter returns this raw String, whichever of the two setSubscriptionType overloads wrote
     * it.
     */
    private String subscriptionType;

    /**
     * Four independent flags, all false by default; nothing in this class ties them to loginType.
     */
    private boolean authWS;

    private boolean authGamo;

    private boolean authTwitter;

    private boolean authFacebook;

    private String loginType;

    private SimpleSwContent iconNotif;

    private String typeShape;

    private String profileTemplate;

    private boolean forgottenPwdActive;

    private SimpleSwContent splashscreen;


    //SECTION. GETTER/SETTER

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubcriptionTypeEnum subscriptionType) {
        // Calling value() on a null enum throws a NullPointerException, whereas the String
        // overload accepts null.
        this.subscriptionType = subscriptionType.value();
    }

    public boolean isAuthWS() {
        return authWS;
    }

    public void setAuthWS(boolean authWS) {
        this.authWS = authWS;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Get current menu type for the application
     */
    public MenuTypeEnum getMenuType() {
        // Converts the stored String on every call rather than caching an enum.
        return MenuTypeEnum.valueOf(menuType);
    }


    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }


    public void setMenuType(MenuTypeEnum menuType) {
        // Like the subscription enum setter, this throws a NullPointerException for a null
        // argument because it calls value().
        this.menuType = menuType.value();
    }


    public String getInterstitialRedirectUrl() {
        return interstitialRedirectUrl;
    }

    public void setInterstitialRedirectUrl(String interstitialRedirectUrl) {
        this.interstitialRedirectUrl = interstitialRedirectUrl;
    }

    public SimpleSwContent getLogo() {
        return logo;
    }

    public void setLogo(SimpleSwContent swContent) {
        this.logo = swContent;
    }

    public boolean isAuthGamo() {
        return authGamo;
    }

    public void setAuthGamo(boolean authGamo) {
        this.authGamo = authGamo;
    }

    public boolean isAuthFacebook() {
        return authFacebook;
    }

    public void setAuthFacebook(boolean authFacebook) {
        this.authFacebook = authFacebook;
    }

    public boolean isAuthTwitter() {
        return authTwitter;
    }

    public void setAuthTwitter(boolean authTwitter) {
        this.authTwitter = authTwitter;
    }

    public String getTypeShape() {
        return typeShape;
    }

    public void setTypeShape(String typeShape) {
        this.typeShape = typeShape;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public SimpleSwContent getIconNotif() {
        return iconNotif;
    }

    public void setIconNotif(SimpleSwContent iconNotif) {
        this.iconNotif = iconNotif;
    }

    public boolean isForgottenPwdActive() {
        return forgottenPwdActive;
    }

    /**
     * A plain flag with no link to loginType or the authentication flags in this class.
     */
    public void setForgottenPwdActive(boolean forgottenPwdActive) {
        this.forgottenPwdActive = forgottenPwdActive;
    }

    public String getProfileTemplate() {
        return profileTemplate;
    }

    public void setProfileTemplate(String profileTemplate) {
        this.profileTemplate = profileTemplate;
    }

    public SimpleSwContent getSplashscreen() {
        return splashscreen;
    }

    public void setSplashscreen(SimpleSwContent splashscreen) {
        this.splashscreen = splashscreen;
    }

}
