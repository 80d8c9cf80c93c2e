/*
 * response holds a status and a list of data entries. Each entry has two image lists,
 * sticker_image and whatsapp_image. Every image in either list carries only the name of its
 * category.
 */
package com.android.model;

import java.util.List;

/**
 * Answer of the StickerList action: the images of one sticker set.
 */
public class StickerList {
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
            /**
             * Either list is null when its key is missing from the answer.
             */
            private List<StickerImageBean> sticker_image;
            private List<WhatsappImageBean> whatsapp_image;

            public List<StickerImageBean> getSticker_image() {
                return sticker_image;
            }

            public List<WhatsappImageBean> getWhatsapp_image() {
                return whatsapp_image;
            }

            /**
             * Same shape as WhatsappImageBean; the two classes mirror the two JSON arrays, so each
             * can change without touching the other.
             */
            public static class StickerImageBean {
                private String stickerCategory_name;

                public String getStickerCategory_name() {
                    return stickerCategory_name;
                }
            }

            public static class WhatsappImageBean {
                private String stickerCategory_name;

                public String getStickerCategory_name() {
                    return stickerCategory_name;
                }
            }
        }
    }
}
