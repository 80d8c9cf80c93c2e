/*
 * Only the answer's status string is read; Gson ignores any other keys the server sends.
 */
package com.android.model;

/**
 * Answer of the insertPayment action.
 */
public class PaymentDetailAPI {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
