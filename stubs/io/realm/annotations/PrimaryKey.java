/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Kept at run time (Realm's is compile-time only) because the stand-in finds the key by
 * reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
