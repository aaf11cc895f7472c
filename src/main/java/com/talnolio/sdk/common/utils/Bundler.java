/*
 * Wraps an Android Bundle in a fluent builder: every put stores one entry under its key and
 * returns the same Bundler so calls chain, and get or copy end the chain. The argument's static
 * type selects the overload, and with it the Bundle method used. ArrayList values, which would
 * otherwise match the Serializable overload, have their own named methods. A Bundler either owns a
 * fresh Bundle or writes straight into one handed to it.
 */
package com.talnolio.sdk.common.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public class Bundler {

    /**
     * The only state. Every put and putAll writes into it, and get hands out this same object.
     */
    private final Bundle bundle;

    public Bundler() {
        this.bundle = new Bundle();
    }

    /**
     * Keeps the given bundle rather than copying it, so every put is visible through the caller's
     * reference.
     */
    public Bundler(final Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Starts from an empty Bundle and copies the given entries into it, so later puts leave the
     * source untouched.
     */
    public static Bundler copyFrom(Bundle bundle) {
        return new Bundler().putAll(bundle);
    }

    public Bundler put(final String key, final boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Bundler put(final String key, final boolean[] value) {
        bundle.putBooleanArray(key, value);
        return this;
    }

    /**
     * The annotation only silences lint; nothing here checks the running platform version before
     * calling putBinder.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public Bundler put(final String key, final IBinder value) {
        bundle.putBinder(key, value);
        return this;
    }

    public Bundler put(final String key, final int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundler put(final String key, final int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    /**
     * A separate name is needed because an ArrayList passed to put would resolve to the
     * Serializable overload.
     */
    public Bundler putIntegerArrayList(final String key, final ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * The parameter shadows the field, so this.bundle names the target. A Bundle argument lands
     * here rather than in the Parcelable overload because Bundle is the more specific type.
     */
    public Bundler put(final String key, final Bundle bundle) {
        this.bundle.putBundle(key, bundle);
        return this;
    }

    public Bundler put(final String key, final byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public Bundler put(final String key, final byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    /**
     * A String argument resolves here rather than to the CharSequence or Serializable overloads,
     * because String is more specific than both.
     */
    public Bundler put(final String key, final String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundler put(final String key, final String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    public Bundler putStringArrayList(final String key, final ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public Bundler put(final String key, final long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Bundler put(final String key, final long[] value) {
        bundle.putLongArray(key, value);
        return this;
    }

    public Bundler put(final String key, final float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public Bundler put(final String key, final float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public Bundler put(final String key, final char value) {
        bundle.putChar(key, value);
        return this;
    }

    public Bundler put(final String key, final char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    /**
     * Reached for CharSequence values other than String, which the String overload takes.
     */
    public Bundler put(final String key, final CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public Bundler put(final String key, final CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public Bundler putCharSequenceArrayList(final String key, final ArrayList<CharSequence> value) {
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public Bundler put(final String key, final double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public Bundler put(final String key, final double[] value) {
        bundle.putDoubleArray(key, value);
        return this;
    }

    /**
     * Parcelable values that are not a Bundle land here.
     */
    public Bundler put(final String key, final Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public Bundler put(final String key, final Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    public Bundler putParcelableArrayList(final String key,
        final ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * SparseArray keys entries by int and is stored with its own Bundle method.
     */
    public Bundler putSparseParcelableArray(final String key,
        final SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public Bundler put(final String key, final short value) {
        bundle.putShort(key, value);
        return this;
    }

    public Bundler put(final String key, final short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    /**
     * Catch-all for serializable values that match no more specific overload, such as an ArrayList
     * passed to put.
     */
    public Bundler put(final String key, final Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Adds every entry of the given bundle; keys already present are replaced by the incoming
     * values.
     */
    public Bundler putAll(final Bundle bundle) {
        this.bundle.putAll(bundle);
        return this;
    }

    /**
     * Returns the live wrapped bundle, so later puts on this Bundler still change it.
     */
    public Bundle get() {
        return bundle;
    }

    /**
     * Returns a new Bundle holding the same mappings; the values themselves are shared, not
     * cloned.
     */
    public Bundle copy() {
        return new Bundle(bundle);
    }
}
