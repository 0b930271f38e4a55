/*
 * Keeps every stroke as a list of stamps, each a bitmap and a centre point, and redraws all of
 * them in onDraw. Strokes are drawn oldest first, so later strokes lie on top. onTouchEvent starts
 * a stroke on ACTION_DOWN and adds stamps on ACTION_MOVE. Nothing is drawn until
 * setBrushResFoundMap supplies images.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Magicbursh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws with the brush that is set: a finger drag stamps the brush's images, in turn, along the
 * finger's path. Each drag is one stroke, which UndoBrush takes back.
 */
public class OverlayBrushView extends View {
    /**
     * While true, a drag on the overlay draws nothing.
     */
    public static boolean ontouchoverlayWhenBrushView;
    /**
     * Distance in pixels between two stamps of a stroke.
     */
    private static final float STEP = 16f;

    /**
     * While a drag runs, stroke is always the last element of this list.
     */
    private final ArrayList<ArrayList<Stamp>> strokes = new ArrayList<>();
    private ArrayList<Bitmap> brush;
    private ArrayList<Stamp> stroke;
    /**
     * Centre of the latest stamp. Moves are measured from here, not from the previous touch point,
     * so a leftover shorter than STEP carries into the next move.
     */
    private float lastX, lastY;

    public OverlayBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushResFoundMap(ArrayList<Bitmap> brush) {
        this.brush = brush;
    }

    /**
     * Takes the last stroke back.
     */
    public void UndoBrush() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void ClearAllBrushes() {
        strokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (brush == null || ontouchoverlayWhenBrushView) {
            // Returning false on ACTION_DOWN means the view receives no further events of that
            // drag.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new ArrayList<>();
                strokes.add(stroke);
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stamps go at even steps from the last one towards the finger, so a fast drag
                // leaves no gaps.
                for (float d = (float) Math.hypot(x - lastX, y - lastY); d >= STEP; d -= STEP) {
                    stamp(lastX + (x - lastX) * STEP / d, lastY + (y - lastY) * STEP / d);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void stamp(float x, float y) {
        // Images cycle by stamp index within the stroke: with three images, stamps 0, 1, 2, 3 use
        // images 0, 1, 2, 0. The brush must hold at least one image, because the index is taken
        // modulo its size.
        stroke.add(new Stamp(brush.get(stroke.size() % brush.size()), x, y));
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ArrayList<Stamp> stamps : strokes) {
            for (Stamp stamp : stamps) {
                // Offsetting by half the bitmap's width and height centres each image on its
                // point.
                canvas.drawBitmap(stamp.bitmap, stamp.x - stamp.bitmap.getWidth() / 2f,
                        stamp.y - stamp.bitmap.getHeight() / 2f, null);
            }
        }
    }

    /**
     * One brush image, centred on a point of a stroke.
     */
    private static class Stamp {
        final Bitmap bitmap;
        final float x, y;

        Stamp(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }
}
