package com.android;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerPack implements Parcelable {
    public String identifier;

    protected StickerPack(Parcel in) {
        identifier = in.readString();
    }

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
    }
}
