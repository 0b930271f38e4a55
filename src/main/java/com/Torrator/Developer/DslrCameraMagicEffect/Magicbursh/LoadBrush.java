/*
 * Loads a brush's images from the app's assets as bitmaps. Each call to the static factory makes a
 * new loader for the given Context, and the int overload does the work, returning a fresh list
 * every time.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Magicbursh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the brushes from the assets: the images of brush number n lie in the folder brush/bn/.
 */
public class LoadBrush {
    private final Context context;

    private LoadBrush(Context context) {
        this.context = context;
    }

    public static LoadBrush loadBrushInstance(Context context) {
        return new LoadBrush(context);
    }

    /**
     * The images of brush number position + 1, decoded, for OverlayBrushView.setBrushResFoundMap.
     */
    public ArrayList<Bitmap> loadBrushInstance(int position) {
        ArrayList<Bitmap> brushes = new ArrayList<>();
        // Position 0 reads brush/b1, and position 2 reads brush/b3.
        String folder = "brush/b" + (position + 1);
        try {
            // The images come in the order the asset listing gives them, and OverlayBrushView
            // stamps them in that order.
            for (String name : context.getAssets().list(folder)) {
                try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                    brushes.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            // On an IOException the images decoded so far are returned, which can be an empty
            // list.
            e.printStackTrace();
        }
        return brushes;
    }
}
