/*
 * Drives the editor end to end under Robolectric with native graphics, so views really render and
 * their pixels can be read back. The editor is opened from the start screen with a picked photo
 * coloured PHOTO. Helpers pick brushes and stickers, drag a finger over the overlay and render a
 * view to a bitmap. The tests then check pixel colours of the overlay, the children of the frame
 * and the PNG that save writes, and they count album tiles through the start screen.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.Magicbursh.OverlayBrushView;
import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The editor from the start screen: the photo, the magic brush over it, stickers and save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    /**
     * Expected pixels: PHOTO where the photo shows, BRUSH_3 and BRUSH_5 where the brushes at
     * positions 2 and 4 painted, and NONE, fully transparent, where the overlay drew nothing.
     */
    static final int PHOTO = 0xFF607D8B, BRUSH_3 = 0xFFFDD835, BRUSH_5 = 0xFF00ACC1, NONE = 0;
    /**
     * Kept so that albumTiles can open the album from the same start screen.
     */
    StartActivity start;

    ImageEditingActivity openEditor() {
        start = Robolectric.setupActivity(StartActivity.class);
        // After this call TextConstants.gallery_bitmap holds the picked photo, which the next line
        // recolours.
        Intent editor = StartActivityTest.pickImage(start);
        // Robolectric's MediaStore decodes any picked image as a blank bitmap: colour it to trace it.
        TextConstants.gallery_bitmap.eraseColor(PHOTO);
        return Robolectric.buildActivity(ImageEditingActivity.class, editor).setup().get();
    }

    static void pickBrush(ImageEditingActivity editor, int position) {
        RecyclerView strip = editor.findViewById(R.id.recyler_view_magic);
        // findViewHolderForAdapterPosition needs the strip laid out, which setup has done;
        // position 2 is the third tile.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A finger drag from x 20 to x 200 at height y. */
    static void drag(View view, float y) {
        long time = SystemClock.uptimeMillis();
        // A down at x 20 and one move to x 200 make OverlayBrushView stamp at 20, 36, 52 … 196. So
        // x 100, the sixth stamp, sits exactly at a stamp centre.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 200, y, 0));
    }

    static Bitmap picture(View view) {
        // Draws only the given view, so a picture of the overlay holds just the strokes and is
        // transparent elsewhere.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Sticker, then the given tab of the sticker screen; a set's first sticker is tapped. */
    static void pickSticker(ImageEditingActivity editor, int tab) {
        editor.findViewById(R.id.txt_sticker).performClick();
        // The started sticker screen is only recorded. It is built from that request, and its
        // result is handed back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, request.intent).setup().get();
        stickers.findViewById(tab).performClick();
        if (tab != R.id.rl_back) {
            // Idling runs the work the tab click posted, so the sticker list has children before
            // one is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            ((RecyclerView) stickers.findViewById(R.id.recyler_view_sticker)).getChildAt(0).performClick();
        }
        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        // Pending main-thread work that follows the result runs before the caller checks the
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int albumTiles() {
        start.findViewById(R.id.img_album).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Each call builds a fresh album screen from the start screen and counts its tiles.
        return ((RecyclerView) album.findViewById(R.id.recyler_view_)).getChildCount();
    }

    @Test
    public void brushStrokesAreDrawnUndoneAndCleared() {
        ImageEditingActivity editor = openEditor();
        View overlay = editor.findViewById(R.id.magicburshOverlay);
        // The strip offers seven brushes.
        assertEquals(7, ((RecyclerView) editor.findViewById(R.id.recyler_view_magic)).getAdapter().getItemCount());
        drag(overlay, 40);
        // Before a brush is picked, the overlay ignores the drag.
        assertEquals(NONE, picture(overlay).getPixel(100, 40));

        pickBrush(editor, 2);
        drag(overlay, 40);
        drag(overlay, 120);
        Bitmap picture = picture(overlay);
        assertEquals(BRUSH_3, picture.getPixel(100, 40));
        assertEquals(BRUSH_3, picture.getPixel(100, 120));
        // Undo removes only the later stroke, the one at y 120.
        editor.findViewById(R.id.txt_undo).performClick();
        picture = picture(overlay);
        assertEquals(BRUSH_3, picture.getPixel(100, 40));
        assertEquals(NONE, picture.getPixel(100, 120));

        pickBrush(editor, 4);
        drag(overlay, 200);
        assertEquals(BRUSH_5, picture(overlay).getPixel(100, 200));
        // Clear removes the strokes of both brushes.
        editor.findViewById(R.id.txt_delate).performClick();
        picture = picture(overlay);
        assertEquals(NONE, picture.getPixel(100, 40));
        assertEquals(NONE, picture.getPixel(100, 200));

        // The flag is static, so it is reset before the assertion to keep other tests unaffected.
        OverlayBrushView.ontouchoverlayWhenBrushView = true;
        drag(overlay, 40);
        OverlayBrushView.ontouchoverlayWhenBrushView = false;
        assertEquals(NONE, picture(overlay).getPixel(100, 40));
    }

    @Test
    public void editorShowsThePhotoAndPlacesAPickedStickerInTheMiddle() {
        ImageEditingActivity editor = openEditor();
        ImageView photo = editor.findViewById(R.id.img_photo);
        // The editor shows the same bitmap instance, not a copy.
        assertSame(TextConstants.gallery_bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        ViewGroup frame = editor.findViewById(R.id.fl_editor);
        int views = frame.getChildCount();
        pickSticker(editor, R.id.rl_sticker_love);
        // A picked sticker adds exactly one child, placed last and centred.
        assertEquals(views + 1, frame.getChildCount());
        ImageView sticker = (ImageView) frame.getChildAt(views);
        assertSame(TextConstants.sticker, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) sticker.getLayoutParams()).gravity);

        // Backing out of the sticker screen adds no view.
        pickSticker(editor, R.id.rl_back);
        assertEquals(views + 1, frame.getChildCount());
    }

    @Test
    public void saveWritesTheWholeFrameForTheShareScreenAndTheAlbum() {
        ImageEditingActivity editor = openEditor();
        pickBrush(editor, 2);
        drag(editor.findViewById(R.id.magicburshOverlay), 40);
        pickSticker(editor, R.id.rl_sticker_love);
        View frame = editor.findViewById(R.id.fl_editor);
        int middleX = frame.getWidth() / 2, middleY = frame.getHeight() / 2;

        editor.findViewById(R.id.txt_save).performClick();
        File saved = new File(TextConstants.str_file_path);
        // The save lands in the app folder that the album reads.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DSLR Camera Magic Effect"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The PNG is as wide as the frame.
        assertEquals(frame.getWidth(), picture.getWidth());
        // The brush stroke appears in the saved picture at the same coordinates as on the overlay.
        assertEquals(BRUSH_3, picture.getPixel(100, 40));
        // The frame's middle shows the sticker bitmap's pixel at 48, 48, and 80 pixels lower the
        // photo shows again.
        assertEquals(TextConstants.sticker.getPixel(48, 48), picture.getPixel(middleX, middleY));
        assertEquals(PHOTO, picture.getPixel(middleX, middleY + 80));

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareWithKenActivity.class.getName(), share.getComponent().getClassName());
        ShareWithKenActivity shareScreen = Robolectric.buildActivity(ShareWithKenActivity.class, share).setup().get();
        assertNotNull(((ImageView) shareScreen.findViewById(R.id.ken_view)).getDrawable());

        // One save gives one tile and a second save gives a second tile, so saves never overwrite
        // each other.
        assertEquals(1, albumTiles());
        editor.findViewById(R.id.txt_save).performClick();
        assertEquals(2, albumTiles());
    }
}
