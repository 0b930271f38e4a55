/*
 * Robolectric tests of StickerActivity: its grid of sticker sets, the tab buttons that swap the
 * set shown, and its two exits. Picking a sticker hands it back through the static
 * TextConstants.sticker and finishes with RESULT_OK, while back finishes with RESULT_CANCELED and
 * leaves the static alone. The tests clear that static before acting, so a value left from an
 * earlier test cannot pass the checks.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void tabsShowTheirSetsInFourColumns() {
        StickerActivity activity = Robolectric.setupActivity(StickerActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyler_view_sticker);
        // The grid is expected to use a GridLayoutManager with four columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The set shown at launch has 24 items, the same count the bm tab brings back later.
        assertEquals(24, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.rl_sticker_love).performClick();
        assertEquals(22, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.rl_sticker_birth).performClick();
        assertEquals(20, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.rl_sticker_bm).performClick();
        assertEquals(24, grid.getAdapter().getItemCount());
    }

    @Test
    public void aTapReturnsThatStickerOfTheShownSet() {
        StickerActivity activity = Robolectric.setupActivity(StickerActivity.class);
        activity.findViewById(R.id.rl_sticker_birth).performClick();
        // Running the main looper lets the RecyclerView lay out the new set after the tab click,
        // or its children would still be the old set's or absent.
        shadowOf(Looper.getMainLooper()).idle();
        TextConstants.sticker = null;
        ((RecyclerView) activity.findViewById(R.id.recyler_view_sticker)).getChildAt(10).performClick();
        // getChildAt(10) counts laid-out children, so it is position 10 only while the grid sits
        // at the top; getCreatedFromResId gives the resource the shadowed drawable was loaded
        // from.
        assertEquals(R.drawable.birth14, shadowOf(TextConstants.sticker).getCreatedFromResId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancels() {
        // Cleared before the activity starts, so the final null shows that back set nothing.
        TextConstants.sticker = null;
        StickerActivity activity = Robolectric.setupActivity(StickerActivity.class);
        activity.findViewById(R.id.rl_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(TextConstants.sticker);
    }
}
