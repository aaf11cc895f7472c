/*
 * Holds a place list: an id, names, translations, member place ids and display flags. It can be
 * turned into a direction point, serialized to JSON or sent through an Android Parcel. Place ids
 * are packed into one string joined by ",,,," in the constructor and split again by getPlaceIds.
 * The Parcel constructor must read fields in the order writeToParcel writes them; data and
 * universes are not written, so a parcelled copy has both null. Equality and hash code depend on
 * id alone.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Placelist implements PellatroObject, DirectionPoint, Parcelable {

    /**
     * Reads the eight parcelled fields in writeToParcel's order; a byte of 0 gives searchable
     * false and any other value gives true.
     */
    protected Placelist(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        this.placeIds = in.readString();
        this.searchable = in.readByte() != 0;
        this.iconUrl = in.readString();
        this.venueId = in.readString();
    }

    public static final Creator<Placelist> CREATOR = new Creator<Placelist>() {
        @Override
        public Placelist createFromParcel(Parcel in) {
            return new Placelist(in);
        }

        @Override
        public Placelist[] newArray(int size) {
            return new Placelist[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Placelist.class != o.getClass()) return false;
        Placelist placeList = (Placelist) o;
        // Only ids are compared, so two place lists with the same id and different names are
        // equal; id must be non-null here or this throws NullPointerException.
        return this.id.equals(placeList.id);
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    private String id;
    private String name;
    private String alias;
    private List<Translation> translations;
    private JSONObject data;
    private List<Universe> universes;
    private String placeIds;
    private String iconUrl;
    private boolean searchable;
    private String venueId;

    Placelist(String id, String name, String alias, List<Translation> translations, List<Universe> universes, List<String> placeIds, String iconUrl, boolean searchable, String venueId, JSONObject data) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.translations = translations;
        this.universes = universes;
        // Example: ids ["a", "b"] become "a,,,,b" and an empty list becomes ""; an id that itself
        // contains ",,,," comes back from getPlaceIds as several ids.
        this.placeIds = TextUtils.join(",,,,", placeIds);
        this.iconUrl = iconUrl;
        this.searchable = searchable;
        this.venueId = venueId;
        this.data = data;
    }

    public String getAlias() {
        return alias;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public List<String> getPlaceIds() {
        // Splits the stored string back into ids; an empty id list was joined to "", which comes
        // back as an empty list.
        if (placeIds.isEmpty()) {
            return Collections.emptyList();
        }
        // Arrays.asList gives a fixed-size list, so add or remove on the result throws
        // UnsupportedOperationException.
        return Arrays.asList(placeIds.split(",,,,"));
    }

    public String getName() {
        return name;
    }

    public String getVenueId() {
        return venueId;
    }

    public List<Universe> getUniverses() {
        return universes;
    }

    public Translation getTranslation(String language) {
        for (Translation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        // With no exact, case-sensitive match it falls back to the first translation, e.g.
        // languages en and fr asked for de give en; an empty list throws IndexOutOfBoundsException
        // here.
        return translations.get(0);
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    @Override
    public DirectionPointWrapper toDirectionWrapper() {
        return new DirectionPointWrapper.Builder().placeListId(this.id).build();
    }

    @Override
    public String toJSONString() {
        try {
            return Serializer.serializePlaceList(this).toString();
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and null is returned, so callers must
            // handle a null string.
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSearchable() {
        return searchable;
    }

    @Override
    public String toString() {
        // Shows placeIds in their packed ",,,,"-joined form and leaves out venueId, universes and
        // data.
        return "PlaceList{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", translations=" + translations +
                ", placeIds='" + placeIds + '\'' +
                ", icon='" + iconUrl + '\'' +
                ", isSearchable=" + searchable +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; a new field has to go in the same
        // position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeTypedList(this.translations);
        dest.writeString(this.placeIds);
        dest.writeByte((byte) (this.searchable ? 1 : 0));
        dest.writeString(this.iconUrl);
        dest.writeString(this.venueId);
    }
}
