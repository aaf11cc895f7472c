/*
 * Declares one realmGet$/realmSet$ pair for each persisted AppConfig property, and each getter and
 * setter of a pair uses the same type. Primitive use can't hold null, while the boxed Long and
 * Boolean properties can.
 */
package io.realm;

public interface io_galnovio_domain_AppConfigRealmProxyInterface {
    public boolean realmGet$use();
    public void realmSet$use(boolean value);
    public String realmGet$basePath();
    public void realmSet$basePath(String value);
    /**
     * appId, spaceId, userId and projectId are boxed Long. A getter may return null, and unboxing
     * that into a long throws NullPointerException.
     */
    public Long realmGet$appId();
    public void realmSet$appId(Long value);
    public Long realmGet$spaceId();
    public void realmSet$spaceId(Long value);
    public String realmGet$secret();
    public void realmSet$secret(String value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$sessionID();
    public void realmSet$sessionID(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$refreshToken();
    public void realmSet$refreshToken(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$projectId();
    public void realmSet$projectId(Long value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public String realmGet$settings();
    public void realmSet$settings(String value);
    public String realmGet$loginPlayer();
    public void realmSet$loginPlayer(String value);
    public String realmGet$sessionIDPlayer();
    public void realmSet$sessionIDPlayer(String value);
    public String realmGet$tokenPlayer();
    public void realmSet$tokenPlayer(String value);
    public String realmGet$tokenWs();
    public void realmSet$tokenWs(String value);
    /**
     * Unlike the primitive use, isPlayer is a boxed Boolean, so it can read true, false or null.
     */
    public Boolean realmGet$isPlayer();
    public void realmSet$isPlayer(Boolean value);
}
