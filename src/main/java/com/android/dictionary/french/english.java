/*
 * Declares an empty public class with no members.
 */
package com.android.dictionary.french;

public class english {
}
