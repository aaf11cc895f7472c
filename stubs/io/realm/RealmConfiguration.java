/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist. Two configurations are equal when Realm would
 * find them equal for the members kept here: path, schema version, reset mode, migration
 * (its equals) and the set of model classes the modules give.
 */
package io.realm;

import android.content.Context;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RealmConfiguration {

    private final File directory;
    private final String fileName;
    private final String canonicalPath;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final RealmMigration migration;
    /** Classes the modules list; null when a module takes all classes or none was given. */
    private final Set<Class<?>> modelClasses;

    private RealmConfiguration(Builder b) {
        directory = b.directory;
        fileName = b.fileName;
        File file = new File(directory, fileName);
        String path;
        // Where resolving the canonical path fails, this stub falls back to the absolute path,
        // unlike Realm, which throws a RealmFileException with an access error.
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }
        canonicalPath = path;
        schemaVersion = b.schemaVersion;
        deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        migration = b.migration;
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (Object module : b.modules) {
            RealmModule m = module.getClass().getAnnotation(RealmModule.class);
            if (m.allClasses()) {
                classes = null;
                break;
            }
            classes.addAll(Arrays.asList(m.classes()));
        }
        modelClasses = b.modules.isEmpty() ? null : classes;
    }

    public String getPath() {
        return canonicalPath;
    }

    public String getRealmFileName() {
        return fileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    boolean deleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    RealmMigration migration() {
        return migration;
    }

    void checkSchema(Class<?> clazz) {
        if (modelClasses != null && !modelClasses.contains(clazz)) {
            throw new RealmException(clazz + " is not part of the schema for this Realm");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration other = (RealmConfiguration) o;
        return canonicalPath.equals(other.canonicalPath)
                && schemaVersion == other.schemaVersion
                && deleteRealmIfMigrationNeeded == other.deleteRealmIfMigrationNeeded
                && Objects.equals(migration, other.migration)
                && Objects.equals(modelClasses, other.modelClasses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(canonicalPath, schemaVersion, deleteRealmIfMigrationNeeded, modelClasses);
    }

    /** Realm's message when another configuration is already open on the same file. */
    String differenceFrom(RealmConfiguration open) {
        String message = "Configurations cannot be different if used to open the same file. ";
        if (migration != null && open.migration != null && migration.getClass() == open.migration.getClass()
                && !migration.equals(open.migration)) {
            return message + "The most likely cause is that equals() and hashCode() are not overridden in the "
                    + "migration class: " + migration.getClass().getCanonicalName();
        }
        return message + "\nCached configuration: \n" + open + "\n\nNew configuration: \n" + this;
    }

    @Override
    public String toString() {
        return "realmDirectory: " + directory + "\nrealmFileName : " + fileName + "\nschemaVersion: " + schemaVersion
                + "\ndeleteRealmIfMigrationNeeded: " + deleteRealmIfMigrationNeeded + "\nmigration: " + migration
                + "\nmodelClasses: " + (modelClasses == null ? "all" : modelClasses);
    }

    public static class Builder {
        private File directory;
        private String fileName = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmMigration migration;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
            Context context = Realm.applicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            fileName = filename;
            return this;
        }

        public Builder directory(File directory) {
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'dir' required.");
            }
            if (directory.isFile()) {
                throw new IllegalArgumentException("'dir' is a file, not a directory: " + directory.getAbsolutePath() + ".");
            }
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IllegalArgumentException("Could not create the specified directory: " + directory.getAbsolutePath() + ".");
            }
            if (!directory.canWrite()) {
                throw new IllegalArgumentException("Realm directory is not writable: " + directory.getAbsolutePath() + ".");
            }
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                return;
            }
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
