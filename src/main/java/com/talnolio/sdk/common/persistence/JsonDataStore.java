/*
 * Saves and restores the Session and the queue of pending LogEvents as JSON files in the app's
 * internal files directory, encrypting them with AesCbcWithIntegrity when enabled. Each persist
 * call serializes with Jackson, encrypts if enabled and then writes, and each load reads, decrypts
 * if enabled and then deserializes, so a file reads back only with the same isEncryptionEnabled
 * setting it was written with. File names are replaced by their MD5 hex digest. Read, parse and
 * crypto failures are logged or printed and come back as null, empty strings or empty lists, not
 * exceptions.
 */
package com.talnolio.sdk.common.persistence;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.talnolio.sdk.common.log.LogEvent;
import com.talnolio.sdk.common.model.Session;
import com.talnolio.sdk.common.utils.ContextUtils;
import com.talnolio.sdk.common.utils.Timber;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

/**
 * Store and retrieve session data from the file system in the json format.
 * The storage can be encrypted based on the configuration.
 */
public class JsonDataStore implements DataStore {

    /**
     * With this false the condition in getStorageFile always holds, so every file name is hashed.
     */
    private static final boolean USE_CLEAR_FILENAMES = false;
    private static final boolean USE_EXTERNAL_STORAGE = false;
    private static final String SESSION_FILE_NAME = "session.json";
    private static final String PENDING_LOG_EVENTS_FILE_NAME = "pending-log-events.json";

    private final Context context;
    private final boolean isEncryptionEnabled;
/* --- Encryption definition START --- */
    private static final String KEY = "PLACEHOLDER_PASSWORD";
    /**
     * Stays null if key derivation fails in the constructor; both crypto helpers then pass data
     * through unchanged even with encryption enabled.
     */
    private AesCbcWithIntegrity.SecretKeys keys = null;
    // Fixed so the same keys are derived on every run
    private static final byte[] SALT = "PLACEHOLDER_SALT".getBytes(Charsets.UTF_8);
/* --- Encryption definition END --- */

    public JsonDataStore(@NonNull final Context context, final boolean isEncryptionEnabled) {
        this.context = context;
        this.isEncryptionEnabled = isEncryptionEnabled;

        // Keys are derived whether or not encryption is enabled; a failure is only logged and
        // leaves keys null.
        try {
            // Derive the encryption keys from the fixed password
            keys = AesCbcWithIntegrity.generateKeyFromPassword(KEY, SALT);
        } catch (NoSuchAlgorithmException e) {
            Timber.e("Unable to initialize encryption");
        } catch (GeneralSecurityException e) {
            Timber.e("Unable to initialize encryption");
        }
    }

    public void persistSession(@NonNull final Session session) {
        // Pretty printing is used only for plain files, while encrypted files get the compact
        // form; a serialize failure yields "", which still overwrites the previous session file.
        String data = maybeEncryptData(serialize(session, !isEncryptionEnabled));
        writeFile(getStorageFile(SESSION_FILE_NAME), data);

        Timber.v("Persisted session to file");
    }

    public Session loadSession() {
        final File file = getStorageFile(SESSION_FILE_NAME);

        // A missing file means no saved session and gives null; a file that cannot be read,
        // decrypted or parsed also ends as null through readFile, maybeDecryptData and
        // unserialize.
        if (!file.exists()) {
            return null;
        }
        final String data = readFile(file);
        final JavaType type = TypeFactory.defaultInstance().constructType(Session.class);
        final Session session = unserialize(maybeDecryptData(data), type);

        if (session != null) {
            Timber.v("Loaded session from cache file");
        }
        return session;
    }

    public void persistPendingLogEvents(@NonNull final Collection<LogEvent> events) {
        // The collection is written as a JSON array, the shape loadPendingLogEvents reads back as
        // LogEvent[].
        final String data = maybeEncryptData(serialize(events.toArray(), !isEncryptionEnabled));
        writeFile(getStorageFile(PENDING_LOG_EVENTS_FILE_NAME), data);

        Timber.v("Persisted %d event(s) to file", events.size());
    }

    public Collection<LogEvent> loadPendingLogEvents() {
        final File file = getStorageFile(PENDING_LOG_EVENTS_FILE_NAME);

        if (!file.exists()) {
            return Lists.newArrayListWithExpectedSize(0);
        }
        final String data = readFile(file);
        final JavaType type = TypeFactory.defaultInstance().constructArrayType(LogEvent.class);
        final LogEvent[] events = unserialize(maybeDecryptData(data), type);

        // A null result covers read, decrypt and parse failures; in every such case, and for an
        // empty array, callers get a new empty mutable list and never null.
        if (events == null || events.length == 0) {
            return Lists.newArrayListWithExpectedSize(0);
        }

        Timber.v("Loaded %d pending events from cache file", events.length);

        return Lists.newArrayList(events);
    }

    @Nullable private String maybeEncryptData(String rawData) {
        if(isEncryptionEnabled && keys != null) {
            try {
                // The CipherTextIvMac is turned into one string, which maybeDecryptData parses
                // back with the CipherTextIvMac string constructor.
                AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = AesCbcWithIntegrity.encrypt(rawData, keys);
                return cipherTextIvMac.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On encryption failure null is returned, not the plain text.
            return null;
        }

        return rawData;
    }

    @Nullable private String maybeDecryptData(String encryptedData) {
        if(isEncryptionEnabled && keys != null) {
            String plainText = null;
            try {
                AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = new AesCbcWithIntegrity.CipherTextIvMac(encryptedData);
                // If this fails, for example on a MAC mismatch or on text not in the expected
                // format, plainText stays null, so loading gives null or an empty list.
                plainText = AesCbcWithIntegrity.decryptString(cipherTextIvMac, keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return plainText;
        }

        return encryptedData;
    }

    private String serialize(@NonNull final Object object, final boolean use_pretty_print) {
        try {
            // A new ObjectMapper is built on every call, so no mapper state carries over between
            // calls.
            final ObjectMapper objectMapper = new ObjectMapper();
            if (use_pretty_print) {
                return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
            } else {
                return objectMapper.writeValueAsString(object);
            }
        } catch (final JsonProcessingException e) {
            Timber.d("Could not serialize object: %s", object.toString());

            // An empty string marks failure, and unserialize treats it as no data.
            return "";
        }
    }

    @Nullable
    private <ObjectT> ObjectT unserialize(final String data, final JavaType type) {
        // Empty input, from a failed read, decrypt or serialize, returns null without calling
        // Jackson.
        if (Strings.isNullOrEmpty(data)) {
            return null;
        }
        final ObjectMapper objectMapper = new ObjectMapper();

        try {
            return objectMapper.<ObjectT>readValue(data, type);
        } catch (IOException e) {
            Timber.d(e, "Error while un-serializing the data");
            return null;
        }
    }

    @NonNull
    private String readFile(@NonNull final File file) {
        // Starts empty so that a read failure returns "" rather than null.
        String string = "";

        try {
            string = Files.toString(file, Charsets.UTF_8);
        } catch (final IOException e) {
            Timber.d(e, "Unable to read file from %s", file.getAbsolutePath());
        }
        return string;
    }

    private void writeFile(@NonNull final File file, @NonNull final String data) {
        try {
            // Replaces any existing content in UTF-8; an IOException is only logged, so callers
            // never learn the write failed.
            Files.write(data, file, Charsets.UTF_8);
        } catch (final IOException e) {
            Timber.d(e, "Unable to write file to %s", file.getAbsolutePath());
        }
    }

    private File getStorageFile(@NonNull String name) {
        // File name are MD5 encoded to obfuscate and avoid potential naming conflicts.
        if (!USE_CLEAR_FILENAMES || isEncryptionEnabled) {
            name = Hashing.md5().hashString(name, Charsets.UTF_8).toString();
        }

        return new File(getStorageDirectory(), name);
    }

    private File getStorageDirectory() {
        if (!isEncryptionEnabled) {
            ContextUtils.isExternalStorageWritable();
        }

        // Files are always kept in the internal files directory
        return context.getFilesDir();
    }
}
