/*
 * Carries a sticker set's identifier and name between screens as a Parcelable. The two strings are
 * written and read in the same order.
 */
package com.android;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sticker set as handed to the set screen: its id (the identifier WhatsApp knows it by) and name.
 */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;

    public StickerPack(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping either side would swap
     * identifier and name.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object from a parcel, as when it is read back from an
     * Intent extra.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
    }
}
