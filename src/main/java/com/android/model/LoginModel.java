/*
 * response holds a status string and a single data object, not a list. That object carries the
 * user id and the email. getData returns null when the server sends no data.
 */
package com.android.model;

/**
 * Answer of the login action: the user id the server keeps for the email.
 */
public class LoginModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String status;
        private DataBean data;

        public String getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Kept as a string, not a number.
             */
            private String user_id;
            private String email;

            public String getUser_id() {
                return user_id;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
