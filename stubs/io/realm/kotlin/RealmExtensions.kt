/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app: the one Kotlin extension it imports.
 */
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
