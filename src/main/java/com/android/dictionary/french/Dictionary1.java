/*
 * Exposes a public static word array, declared here with no entries.
 */
package com.android.dictionary.french;

public  class Dictionary1 {

        public static  String[] french_words =
            {

                    };

}
