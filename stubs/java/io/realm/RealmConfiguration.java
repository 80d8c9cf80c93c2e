/*
 * Stand-in for Realm 0.82's io.realm.RealmConfiguration: where a Realm's file lives (default.realm in
 * the app's files folder).
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.folder, builder.fileName).getAbsolutePath();
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;
        private String fileName = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * A null or empty name is kept as given here, unlike Realm, which throws
         * IllegalArgumentException.
         */
        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
