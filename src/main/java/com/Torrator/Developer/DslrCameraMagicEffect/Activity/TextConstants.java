package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.graphics.Bitmap;

/**
 * Values the screens hand to each other through static fields instead of intents.
 */
public class TextConstants {
    /** The photo picked on the start screen, shown by the editor. */
    public static Bitmap gallery_bitmap;
    /** The saved image that the share screens show, share and delete. */
    public static String str_file_path;
    /** The sticker picked in StickerActivity, read by its caller after RESULT_OK. */
    public static Bitmap sticker;
}
