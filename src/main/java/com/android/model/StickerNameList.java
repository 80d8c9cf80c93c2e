/*
 * Declares a class that has no fields, methods or behaviour.
 */
package com.android.model;

public class StickerNameList {

}
