/*
 * Realm object for one stored entry. Realm keeps each private field as a column and reads and
 * writes it through these getters and setters. id is the primary key, so storing a second object
 * with an id that already exists fails unless it is written as an update.
 */
package com.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored shortcut (Realm model): the English word and the Arabic word it stands for.
 */
public class StickerModel extends RealmObject {
    /**
     * Must be unique per stored object; an int left unset is 0, so two objects stored without
     * setId collide on that key.
     */
    @PrimaryKey
    private int id;
    private int short_id;
    private String english;
    private String arabic;
    private String sticker_name;
    private String sticker_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShort_id() {
        return short_id;
    }

    public void setShort_id(int short_id) {
        this.short_id = short_id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getSticker_name() {
        return sticker_name;
    }

    public void setSticker_name(String sticker_name) {
        this.sticker_name = sticker_name;
    }

    public String getSticker_type() {
        return sticker_type;
    }

    public void setSticker_type(String sticker_type) {
        this.sticker_type = sticker_type;
    }
}
