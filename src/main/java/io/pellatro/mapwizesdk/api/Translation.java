/*
 * A Parcelable holder of five strings, read only through getters. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle the fields in the same order: id, title,
 * subtitle, details, language.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The title, subtitle and details of a venue, place or placelist in one language.
 */
public class Translation implements Parcelable {

    private String id;
    private String title;
    private String subtitle;
    private String details;
    private String language;

    Translation(String id, String title, String subtitle, String details, String language) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.language = language;
    }

    /**
     * Reading out of that order would put each string in the wrong field without any error.
     */
    protected Translation(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        details = in.readString();
        language = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a Translation from a
     * Parcel.
     */
    public static final Creator<Translation> CREATOR = new Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel in) {
            return new Translation(in);
        }

        @Override
        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetails() {
        return details;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null, so a missing subtitle or details comes back as
        // null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(details);
        dest.writeString(language);
    }
}
