package com.android.model;

public class GetStickerSet {
}
