/*
 * Holds one drawable resource id, which StickerAdapter shows; it is 0 until setSticker is called.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Pojo;

/**
 * One sticker of a set: its drawable resource id.
 */
public class Sticker {
    private int sticker;

    public int getSticker() {
        return sticker;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }
}
