/*
 * response holds a status string and a list of entries. Each entry is an id, the typed shortcut
 * and its Arabic word.
 */
package com.android.model;

import java.util.List;

/**
 * Answer of the fetchKeyboardDetail action: the shortcuts kept on the server.
 */
public class ShortCuts {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String status;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String shortcut;
            /**
             * URL-encoded UTF-8.
             */
            private String arabic_correspondant;

            public String getId() {
                return id;
            }

            public String getShortcut() {
                return shortcut;
            }

            /**
             * Returns the encoded form as received; it has to be URL-decoded as UTF-8 before it is
             * shown or typed.
             */
            public String getArabic_correspondant() {
                return arabic_correspondant;
            }
        }
    }
}
