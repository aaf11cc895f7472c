/*
 * Stand-in for the maker's back-end (which can't be had here): the tokens it hands out. They are
 * JSON web tokens signed with HMAC-SHA256 by a key of this server, carrying who they are for
 * ("kind": viewer, user, public, ws or ds; "sub": the login or API key; "app": the app id) and when
 * they expire. A token is accepted only with a valid signature, before its expiry and while it is
 * not revoked (logout).
 */
package io.galnovio.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Tokens {

    private static final String HEADER = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));

    private final byte[] key = new byte[32];
    private final long ttlSeconds;
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();

    Tokens(long ttlSeconds) {
        new SecureRandom().nextBytes(key);
        this.ttlSeconds = ttlSeconds;
    }

    String issue(String kind, String subject, long appId) {
        JsonObject claims = new JsonObject();
        claims.addProperty("kind", kind);
        claims.addProperty("sub", subject);
        claims.addProperty("app", appId);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        // A NumericDate with milliseconds, so that a token lives its whole time to the millisecond.
        claims.addProperty("exp", (System.currentTimeMillis() + ttlSeconds * 1000) / 1000.0);
        // A random id keeps two tokens issued in the same second apart (one may be revoked alone).
        claims.addProperty("jti", Long.toHexString(new SecureRandom().nextLong()));
        String unsigned = HEADER + "." + encode(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + encode(sign(unsigned));
    }

    /** The claims of a token this server issued and that is still valid, else null. */
    JsonObject verify(String token) {
        if (token == null || revoked.contains(token)) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] signature;
        try {
            signature = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsDouble() * 1000 <= System.currentTimeMillis()) {
            return null;
        }
        return claims;
    }

    long ttlSeconds() {
        return ttlSeconds;
    }

    void revoke(String token) {
        revoked.add(token);
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Lower-case hex SHA-256 of the text, as the app's NetUtils.SHA256 computes its hashes. */
    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
