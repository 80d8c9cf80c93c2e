/*
 * Carries a colour name, its position as a string, and a selected flag. ColorPostion is public, so
 * callers can read or write it directly as well as through its accessors.
 */
package com.android.model;

public class ColorSelection {
    private String ColorName;
    public String ColorPostion;
    private boolean isSelected;

    public String getColorName() {
        return ColorName;
    }

    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public String getColorPostion() {
        return ColorPostion;
    }

    public void setColorPostion(String colorPostion) {
        ColorPostion = colorPostion;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
