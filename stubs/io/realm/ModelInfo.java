/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Not part of Realm's API: the reflection this stand-in uses in place of Realm's
 * generated proxies, plus the JSON import that createObjectFromJson performs.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The persisted fields of one model class, as Realm's annotation processor would see them. */
final class ModelInfo {

    private static final ClassValue<ModelInfo> CACHE = new ClassValue<ModelInfo>() {
        @Override
        protected ModelInfo computeValue(Class<?> type) {
            return new ModelInfo(type);
        }
    };
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d*)?\\)/");

    final Class<?> type;
    /** Fields Realm persists: not static, transient, synthetic or @Ignore, up to RealmObject. */
    final List<Field> fields;
    final Field primaryKey;
    private final Map<String, Field> byName = new HashMap<>();

    static ModelInfo of(Class<?> type) {
        return CACHE.get(type);
    }

    private ModelInfo(Class<?> type) {
        this.type = type;
        List<Field> list = new ArrayList<>();
        Field pk = null;
        // Walks up the superclass chain and persists inherited fields, whereas Realm Java does not
        // support model inheritance and rejects a model class whose superclass is another model
        // class.
        for (Class<?> k = type; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || byName.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
                byName.put(f.getName(), f);
                if (pk == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = f;
                }
            }
        }
        fields = Collections.unmodifiableList(list);
        primaryKey = pk;
    }

    Field field(String name) {
        Field f = byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return f;
    }

    Object newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName()
                    + " (Realm model classes need a no-argument constructor)", e);
        }
    }

    static Object get(Object target, Field f) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, Field f, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The E of a RealmList&lt;E&gt; field, or null when it cannot be read. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }

    /** Copy of a plain (non-link) value, so that stored and detached objects share no mutable state. */
    static Object copyValue(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }

    // ---- JSON import (Realm.createObjectFromJson): keys are field names, as in Realm's proxies ----

    /** Builds an unmanaged object of this class from the JSON; the caller copies it into the store. */
    Object fromJson(JSONObject json) throws JSONException {
        if (primaryKey != null && !json.has(primaryKey.getName())) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '"
                    + primaryKey.getName() + "'.");
        }
        Object obj = newInstance();
        for (Field f : fields) {
            String name = f.getName();
            if (!json.has(name)) {
                continue; // the constructor's default stays, as with Realm
            }
            if (json.isNull(name)) {
                if (f.getType().isPrimitive()) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
                }
                set(obj, f, null);
            } else if (RealmList.class.isAssignableFrom(f.getType())) {
                JSONArray array = json.getJSONArray(name);
                Class<?> element = elementType(f);
                RealmList<Object> list = new RealmList<>();
                for (int i = 0; i < array.length(); i++) {
                    if (array.isNull(i)) {
                        list.add(null);
                    } else if (element != null && RealmModel.class.isAssignableFrom(element)) {
                        list.add(of(element).fromJson(array.getJSONObject(i)));
                    } else {
                        list.add(jsonValue(element, array.get(i)));
                    }
                }
                set(obj, f, list);
            } else if (RealmModel.class.isAssignableFrom(f.getType())) {
                set(obj, f, of(f.getType()).fromJson(json.getJSONObject(name)));
            } else {
                set(obj, f, jsonValue(f.getType(), json.get(name)));
            }
        }
        return obj;
    }

    private static Object jsonValue(Class<?> t, Object raw) {
        if (t == null) {
            return raw;
        }
        if (t == String.class) {
            return raw.toString();
        }
        if (t == Date.class) {
            return raw instanceof Number ? new Date(((Number) raw).longValue()) : stringToDate(raw.toString());
        }
        if (t == Boolean.class || t == boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            if ("true".equalsIgnoreCase(raw.toString()) || "false".equalsIgnoreCase(raw.toString())) {
                return Boolean.valueOf(raw.toString());
            }
            throw new RealmException("Could not map Json: '" + raw + "' is not a boolean");
        }
        Number n;
        try {
            n = raw instanceof Number ? (Number) raw : Double.valueOf(raw.toString());
        } catch (NumberFormatException e) {
            throw new RealmException("Could not map Json: '" + raw + "' is not a number", e);
        }
        if (t == Long.class || t == long.class) {
            return n.longValue();
        }
        if (t == Integer.class || t == int.class) {
            return n.intValue();
        }
        if (t == Short.class || t == short.class) {
            return n.shortValue();
        }
        if (t == Byte.class || t == byte.class) {
            return n.byteValue();
        }
        if (t == Double.class || t == double.class) {
            return n.doubleValue();
        }
        if (t == Float.class || t == float.class) {
            return n.floatValue();
        }
        // A field type that cannot be stored is only found here, on JSON import, whereas Realm's
        // annotation processor rejects such a field when the model class is compiled.
        throw new IllegalArgumentException("Unsupported field type for JSON import: " + t);
    }

    /** Same accepted forms as Realm's JsonUtils: "/Date(ms)/", a number of ms, or ISO 8601. */
    private static Date stringToDate(String s) {
        if (s.isEmpty()) {
            return null;
        }
        Matcher m = JSON_DATE.matcher(s);
        if (m.find()) {
            return new Date(Long.parseLong(m.group(1)));
        }
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (RuntimeException notOffset) {
            try {
                return Date.from(Instant.parse(s));
            } catch (RuntimeException notInstant) {
                try {
                    return Date.from(LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC));
                } catch (RuntimeException e) {
                    throw new RealmException("Could not parse date: " + s, e);
                }
            }
        }
    }
}
