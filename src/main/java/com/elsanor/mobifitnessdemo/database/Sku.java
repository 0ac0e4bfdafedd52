/*
 * Gson model of a club SKU, made Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: id, title, description,
 * restriction, price. Changing one without the other shifts every value read back.
 */
package com.elsanor.mobifitnessdemo.database;

import android.os.Parcel;
import android.os.Parcelable;

/** A club service on sale (server JSON); price is null when it has none. */
public class Sku implements Parcelable {
    private String id;
    private String title;
    private String description;
    private String restriction;
    private Float price;

    public Sku() {
    }

    protected Sku(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        restriction = in.readString();
        // writeValue and readValue carry a null price through as null. A primitive float could
        // not, and hasPrice would then turn true after a round trip.
        price = (Float) in.readValue(Float.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRestriction() {
        return restriction;
    }

    public boolean hasPrice() {
        return price != null;
    }

    /** 0 when the SKU has no price. */
    public float getPrice() {
        return price != null ? price : 0f;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(restriction);
        dest.writeValue(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
