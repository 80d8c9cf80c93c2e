/*
 * The answer nests three levels: response holds a status string and a list of sets. Each set has
 * an id, a name, a free/premium flag and a tray icon value. The fields have only getters and take
 * their values from the JSON keys of the same names, so a renamed field stays null.
 */
package com.android.model;

import java.util.List;

/**
 * Answer of the getStickerSet action: the sticker sets the server offers.
 */
public class GetStickerSet {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String status;
        /**
         * Null when the answer carries no data key.
         */
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Arrives as a string, not a number.
             */
            private String id;
            private String sticker_name;
            /**
             * "0" free, "1" premium.
             */
            private String sticker_status;
            private String tray_icon;

            public String getId() {
                return id;
            }

            public String getSticker_name() {
                return sticker_name;
            }

            public String getSticker_status() {
                return sticker_status;
            }

            public String getTray_icon() {
                return tray_icon;
            }
        }
    }
}
