/*
 * A Realm row for one app's configuration: project, app, user and space ids, the app session and
 * tokens, and the player's login, token and session. Boxed fields may hold null, while use
 * defaults to false. getPrivateId and getPublicId derive ids from projectId and login.
 */
package io.galnovio.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored in Realm with id as primary key; saving another row with the same id replaces the
 * existing one.
 */
public class AppConfig extends RealmObject {

    /**
     * PlayerAuthLocalRepo keeps its player row under the id "player-app-config".
     */
    @PrimaryKey
    private String id;
    /**
     * A boxed Boolean, so "not set" (null) differs from false; the getter and setter are isPlayer
     * and setPlayer.
     */
    private Boolean isPlayer;
    private Long projectId;
    private Long appId;
    private Long userId;
    private String login;
    private String sessionID;
    private Long spaceId;
    private String lang;
    private String settings;
    /**
     * A primitive, so a new row reads false until it is set.
     */
    private boolean use;
    private String basePath;
    private String token;
    private String refreshToken;
    private String secret;
    /**
     * PlayerAuthLocalRepo.saveAuthentData writes these three player fields from a login response.
     */
    private String loginPlayer;
    private String tokenPlayer;
    private String sessionIDPlayer;
    private String tokenWs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(Boolean player) {
        this.isPlayer = player;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Long getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(Long spaceId) {
        this.spaceId = spaceId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public boolean getUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getLoginPlayer() {
        return loginPlayer;
    }

    public void setLoginPlayer(String loginPlayer) {
        this.loginPlayer = loginPlayer;
    }

    public String getTokenPlayer() {
        return tokenPlayer;
    }

    public void setTokenPlayer(String tokenPlayer) {
        this.tokenPlayer = tokenPlayer;
    }

    public String getSessionIDPlayer() {
        return sessionIDPlayer;
    }

    public void setSessionIDPlayer(String sessionIDPlayer) {
        this.sessionIDPlayer = sessionIDPlayer;
    }

    public String getTokenWs() {
        return tokenWs;
    }

    public void setTokenWs(String tokenWs) {
        this.tokenWs = tokenWs;
    }

    /**
     * An id per project and login: projectId 12 with login "u1" gives "app-config-12-u1", and null
     * values print as "null".
     */
    public String getPrivateId() {
        return "app-config-" + projectId + "-" + login;
    }

    /**
     * An id per project that ignores the login: projectId 12 gives "app-config-12" for every user.
     */
    public String getPublicId() {
        return "app-config-" + projectId;
    }

    @Override
    public String toString() {
        return "AppConfig(id=" + id + ", isPlayer=" + isPlayer + ", projectId=" + projectId + ", appId=" + appId + ",  userId=" + userId + ", login=" + login + ", sessionID=" + sessionID + ", spaceId=" + spaceId + ", lang=" + lang + ",  use=" + use + ", basePath=" + basePath + ", token=" + token + ",refreshToken=" + refreshToken + ", secret=" + secret + ", loginPlayer=" + loginPlayer + ", tokenPlayer=" + tokenPlayer + ", sessionIDPlayer=" + sessionIDPlayer + ")";
    }
}
