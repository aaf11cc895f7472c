/*
 * Represents a universe by id and name; it can be sent through an Android Parcel, serialized to
 * JSON through Serializer and compared by id alone.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;

public class Universe implements Parcelable {

    private String id;
    private String name;

    Universe(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Universe(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Universe> CREATOR = new Creator<Universe>() {
        @Override
        public Universe createFromParcel(Parcel in) {
            return new Universe(in);
        }

        @Override
        public Universe[] newArray(int size) {
            return new Universe[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never compares equal.
        if (o == null || Universe.class != o.getClass()) return false;
        Universe universe = (Universe) o;
        // Objects.equals treats two null ids as equal, so universes without ids match each other;
        // name is ignored.
        return Objects.equals(this.id, universe.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps hashCode consistent with equals.
        return Objects.hash(id);
    }

    public String toJSONString() {
        try {
            // Returns null after printing the stack trace if serialization fails.
            return Serializer.serializeUniverse(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "Universe{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id, then name, the order in which the Parcel constructor reads them.
        dest.writeString(id);
        dest.writeString(name);
    }
}
