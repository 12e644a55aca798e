/*
 * Carries a category's id, name and song count, all as Strings. Gson fills them from the JSON
 * keys, and a Parcel carries them between screens. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.ixvono.islamicsongs.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A song category from get_categories, or the local bookmarks entry (id "-1"). Handed to the
 * songs screen as a Parcelable extra.
 */
public class Category implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public String count;

    public Category(String name, String count, String id) {
        this.name = name;
        this.count = count;
        this.id = id;
    }

    private Category(Parcel in) {
        // Reads name, count and id in the order writeToParcel writes them. If one side swapped two
        // fields, a category could come back named "2" with the id "Eid Songs".
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(count);
        dest.writeString(id);
    }

    /**
     * Android looks up this field by name to rebuild a Category from an Intent extra.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
