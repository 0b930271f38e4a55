/*
 * Robolectric tests of the album screen and of deleting from the screen that an album tile opens.
 * Files are placed in the app folder on external storage, and each screen is built from the intent
 * the previous one recorded. Results are read from TextConstants.str_file_path, the static
 * AlbumActivity lists, and Robolectric's toast and dialog shadows.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    /**
     * This is the same folder ImageEditingActivity saves into, so the album lists these files.
     */
    File folder;

    @Before
    public void setUp() {
        // The album's list is static: a new process starts with it empty.
        AlbumActivity.arrayList_file_path.clear();
        folder = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Magic Effect");
    }

    /**
     * Creates three empty files. The album counts them as tiles even though none holds an image.
     */
    void saveThreeImages() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
    }

    /** Opens the album from the start screen and taps the tile at position. */
    Direct_ShareWithKenActivity openFromAlbum(int position) {
        // Activities aren't really started under Robolectric, so each next screen is built from
        // the intent the previous one recorded.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.img_album).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((RecyclerView) album.findViewById(R.id.recyler_view_)).getChildAt(position).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(Direct_ShareWithKenActivity.class, intent).setup().get();
    }

    @Test
    public void albumShowsEachSavedFileAndATapOpensIt() throws Exception {
        saveThreeImages();
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.recyler_view_);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All three tiles are laid out at once in a grid of three columns.
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(Direct_ShareWithKenActivity.class.getName(), intent.getComponent().getClassName());
        // The tile at position 1 hands over the path at index 1 of the static list.
        assertEquals(AlbumActivity.arrayList_file_path.get(1), TextConstants.str_file_path);
        assertTrue(new File(TextConstants.str_file_path).isFile());

        album.findViewById(R.id.txt_back).performClick();
        // Back finishes the album.
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumWithoutFolderOrFilesIsEmpty() {
        RecyclerView grid = Robolectric.setupActivity(AlbumActivity.class).findViewById(R.id.recyler_view_);
        // Neither a missing folder nor an empty one gives a tile.
        assertEquals(0, grid.getChildCount());
        folder.mkdirs();
        grid = Robolectric.setupActivity(AlbumActivity.class).findViewById(R.id.recyler_view_);
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void deleteYesRemovesTheFileAndItsTile() throws Exception {
        saveThreeImages();
        Direct_ShareWithKenActivity activity = openFromAlbum(1);
        String path = TextConstants.str_file_path;
        activity.findViewById(R.id.ll_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_yes).performClick();

        // Yes deletes the file, removes its path from the static list and lowers the adapter count
        // from 3 to 2. It also shows the success toast, dismisses the dialog and finishes the
        // screen.
        assertFalse(new File(path).exists());
        assertFalse(AlbumActivity.arrayList_file_path.contains(path));
        assertEquals(2, AlbumActivity.albumsAdapter.getItemCount());
        assertEquals("Delete Image Successfully..", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteThatFailsSaysSoAndNoThanksKeepsTheFile() throws Exception {
        saveThreeImages();
        Direct_ShareWithKenActivity activity = openFromAlbum(0);
        String path = TextConstants.str_file_path;
        activity.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtnothanks).performClick();
        // No thanks keeps the file and shows no toast, but still finishes the screen.
        assertTrue(new File(path).exists());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        activity = openFromAlbum(0);
        // Deleting the file underneath the open screen makes its own delete fail. That gives the
        // failure toast and keeps the screen open.
        new File(TextConstants.str_file_path).delete();
        activity.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_yes).performClick();
        assertEquals("Delete image not successfully..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
