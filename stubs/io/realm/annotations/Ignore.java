/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Fields marked with it (and transient ones) are not stored, copied in or copied out.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
