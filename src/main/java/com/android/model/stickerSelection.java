/*
 * Carries a sticker name, its position as a string, and a selected flag. stickerPostion is public,
 * so callers can set it directly or through its setter, while the other two fields stay private.
 */
package com.android.model;

public class stickerSelection {
    public String getStickerPostion() {
        return stickerPostion;
    }

    public void setStickerPostion(String stickerPostion) {
        this.stickerPostion = stickerPostion;
    }

    public String stickerPostion;
    private String stickerName;

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
}
