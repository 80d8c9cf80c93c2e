package com.android.model;

import java.util.List;

/**
 * Answer of the checkPaymentStatus action: the payments the server has for the user (none: not premium).
 */
public class CheckPaymentStatus {
    /**
     * Gson fills fields by name, so each name must match its JSON key.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String status;
        /**
         * null when the answer has no data field.
         */
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String order_id;

            public String getOrder_id() {
                return order_id;
            }
        }
    }
}
