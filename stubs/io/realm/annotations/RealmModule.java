/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. A configuration's modules give the classes its Realm accepts (all of them when a module
 * sets allClasses, or when no module is given).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;

    Class<?>[] classes() default {};
}
