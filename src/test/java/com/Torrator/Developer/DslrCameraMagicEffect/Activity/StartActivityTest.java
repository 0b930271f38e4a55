/*
 * Robolectric tests that drive StartActivity through its launch, its rate button, its back-press
 * dialog and its start path, from the storage permission through the image picker to the editor.
 * The static helpers set up the device first: setOffline removes the network, and
 * onlyBrowserInstalled leaves the store link with no handler. Call them before the activity is
 * built or clicked. Each test reads what the activity started from the ShadowActivity queue, which
 * getNextStartedActivity pops, so every read sees the next intent in order. TextConstants statics
 * carry results between activities, so tests clear them before asserting on them.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The store deep link that rating should open first; WEB is the page it should fall back to
     * when no app handles this link.
     */
    static final String MARKET = "market://details?id=com.Torrator.Developer.DslrCameraMagicEffect";
    static final String WEB = "http://play.google.com/store/apps/details?id=com.Torrator.Developer.DslrCameraMagicEffect";

    /**
     * Clearing the active network makes ConnectivityManager report no connection; the tests build
     * a new activity afterwards, so the activity must read this when it is created.
     */
    static void setOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Like a device with no app for market: links, but a browser for the web page. */
    static void onlyBrowserInstalled() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves; without it Robolectric records every intent as started, and the
        // fallback to WEB would never run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the exact WEB view intent resolves, so the MARKET intent still fails and forces the
        // fallback.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
    }

    /** Start, the permission granted, and an image picked: the activity that follows. */
    static Intent pickImage(StartActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.img_start).performClick();
        // Drops anything the click started, so the next started-for-result activity read below is
        // the picker.
        shadow.clearNextStartedActivities();
        // The code 786 must match the request the click made; Robolectric shows no system dialog,
        // so the grant is delivered by hand.
        activity.onRequestPermissionsResult(786, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // receiveResult routes RESULT_OK and a content image Uri back to the activity as the
        // answer to the picker's intent, matched by its request code.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void launchIsFullScreenWithItsControlsAndABannerOnlyOnline() {
        // setupActivity runs the activity through create, start, resume and visible, with the
        // network still present.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Masks the window flags, since FLAG_FULLSCREEN is one bit among others.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.img_start).isShown());
        assertTrue(activity.findViewById(R.id.img_album).isShown());
        assertTrue(activity.findViewById(R.id.img_rate).isShown());
        // Online, the ad container gets one child; the AdView stub never loads, so only its
        // presence is counted.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_ads)).getChildCount());

        setOffline();
        activity = Robolectric.setupActivity(StartActivity.class);
        // A fresh activity built offline adds no banner, which shows the network is checked at
        // creation.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_ads)).getChildCount());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.img_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MARKET, store.getDataString());

        // From here the MARKET intent no longer resolves, so the second click must catch the
        // failure and start WEB instead.
        onlyBrowserInstalled();
        activity.findViewById(R.id.img_rate).performClick();
        assertEquals(WEB, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnlineAsksToRateAndOfflineCloses() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Online, back shows a rate dialog instead of finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        // Choosing yes closes the dialog and opens the store but keeps the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtnothanks).performClick();
        assertTrue(activity.isFinishing());

        setOffline();
        activity = Robolectric.setupActivity(StartActivity.class);
        // The latest dialog is kept so the last assertion can show that offline back opened no new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startAsksForStorageThenPicksAnImageForTheEditor() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.img_start).performClick();
        // Robolectric records the permission request instead of prompting, so its code and
        // permission can be checked.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(786, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadow.clearNextStartedActivities();

        activity.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial and an empty result array, which Android sends when the request is cancelled,
        // must both start nothing.
        activity.onRequestPermissionsResult(786, request.requestedPermissions, new int[0]);
        assertNull(shadow.getNextStartedActivity());

        activity.onRequestPermissionsResult(786, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(120, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        // Cleared first so the assertion below proves that this pick set the bitmap, not an
        // earlier run.
        TextConstants.gallery_bitmap = null;
        Intent editor = pickImage(activity);
        assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(TextConstants.gallery_bitmap);
    }
}
