/*
 * Holds a list of entries that each carry one string, FIELD1, read and written through plain
 * getters and setters with no checks on the values.
 */
package com.android.model;

import java.util.List;

public class ArabicModel {
    private List<ArabicBean> arabic;

    public List<ArabicBean> getArabic() {
        return arabic;
    }

    public void setArabic(List<ArabicBean> arabic) {
        this.arabic = arabic;
    }

    public static class ArabicBean {
        private String FIELD1;

        public String getFIELD1() {
            return FIELD1;
        }

        public void setFIELD1(String FIELD1) {
            this.FIELD1 = FIELD1;
        }
    }
}
