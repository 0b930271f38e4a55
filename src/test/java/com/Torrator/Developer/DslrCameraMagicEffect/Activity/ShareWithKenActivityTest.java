/*
 * Runs one scenario against both ShareWithKenActivity and Direct_ShareWithKenActivity. A file is
 * written into the app folder and its path is put in TextConstants.str_file_path. The screen,
 * built without intent extras, must show the file and share it through two app-specific buttons
 * and the chooser. It must also toast when neither target app resolves, and finish on back.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both share screens: the saved image shown and sent to one app or through the chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareWithKenActivityTest {

    /** FileProvider keeps the first storage root it sees, so every test here shares one. */
    @Before
    public void keepOneExternalStorage() {
        // The path is made absolute, based on the test's working directory.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external-storage").toAbsolutePath());
    }

    void showsAndSharesTheSavedImage(Class<? extends Activity> screen) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Magic Effect");
        folder.mkdirs();
        File file = new File(folder, "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One byte, 7, is enough, because assertSendsTheFile reads it back through the shared
            // Uri; the screen still sets a drawable although the file isn't a decodable PNG.
            out.write(7);
        }
        TextConstants.str_file_path = file.getPath();
        Activity activity = Robolectric.setupActivity(screen);
        assertNotNull(((ImageView) activity.findViewById(R.id.ken_view)).getDrawable());

        activity.findViewById(R.id.txt_whatsapp).performClick();
        // Each app button sends ACTION_SEND to one fixed package.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertSendsTheFile(activity, send);
        activity.findViewById(R.id.txt_facebook).performClick();
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.findViewById(R.id.txt_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent, which is typed image/png.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertSendsTheFile(activity, share);

        // With activity checking on, Robolectric fails a start for any intent that no installed
        // activity resolves, and the screens answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.txt_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.txt_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.txt_back_).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The receiving app gets a content Uri that it can read the saved file through. */
    static void assertSendsTheFile(Activity activity, Intent send) throws Exception {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the first byte through the content resolver shows that the Uri maps to the saved
        // file.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(7, in.read());
        }
    }

    @Test
    public void savedImageScreenShowsAndShares() throws Exception {
        // Both screens must pass the same scenario.
        showsAndSharesTheSavedImage(ShareWithKenActivity.class);
    }

    @Test
    public void albumImageScreenShowsAndShares() throws Exception {
        showsAndSharesTheSavedImage(Direct_ShareWithKenActivity.class);
    }
}
