/*
 * Builds a gamoauth cookie value from the fields set through the setters, and adds a SHA-256 hash
 * of a key plus the current time. Each field is written as its name, an encoded equals sign and
 * its value. The fields are joined by encoded ampersands, so the whole list sits inside one cookie
 * value.
 */
package com.galnovio.dataprovider.auth;

import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;

import java.security.NoSuchAlgorithmException;

public class GAMOAuthCookie {
    private static final String         LOG_TAG   = GAMOAuthCookie.class.getSimpleName();
    /**
     * Percent-encoded forms of "=", "&" and "@", used as the separators and in the login.
     */
    private static final String         EQUAL     = "%3D";
    private static final String         AND       = "%26";
    private static final String         AT        = "%40";
    private              String         appId;
    private              String         sessionId;
    private              String         secret;
    private              String         deviceId;
    private              String         login;
    private              String         authToken;

    public void setLogin(String val) {
        login = val;
    }

    public void setDeviceId(String val) {
        deviceId = val;
    }

    public void setAppId(String val) {
        appId = val;
    }

    public void setSessionId(String val) {
        sessionId = val;
    }

    public void setSecret(String val) {
        secret = val;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getCookie() {

        // One millisecond timestamp feeds both the hash and the time field, so the two always
        // match.
        long timecookie = System.currentTimeMillis();

        String key = null;
        StringBuilder sb = new StringBuilder();
        sb.append("gamoauth=");

        if (login != null) {
            sb.append("login" + EQUAL);
            sb.append(login.replace("@", AT));
            sb.append(AND);
        }

        // the hash uses the session id when there is one, otherwise the secret
        try {
            if (sessionId == null) {
                key = NetUtils.SHA256(secret + timecookie);
                Log.e(false, LOG_TAG, "utilisation du secret");
            } else {
                key = NetUtils.SHA256(sessionId + timecookie);
                Log.e(false, LOG_TAG, "utilisation du sessionId");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        sb.append("appId" + EQUAL);
        sb.append(appId);
        sb.append(AND);

        sb.append("deviceId" + EQUAL);
        sb.append(deviceId);
        sb.append(AND);

        sb.append("time" + EQUAL);
        sb.append(timecookie + "");
        sb.append(AND);

        // A null token, app id or device id is appended as the text "null".
        sb.append("authtoken" + EQUAL);
        sb.append(authToken);
        sb.append(AND);

        sb.append("hash" + EQUAL);
        sb.append(key);
        sb.append(AND);

        sb.append("osType" + EQUAL);
        sb.append(0);

        return sb.toString();
    }


}
