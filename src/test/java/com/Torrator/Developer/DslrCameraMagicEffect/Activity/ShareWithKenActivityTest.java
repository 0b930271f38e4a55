package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both share screens: the saved image shown and sent to one app or through the chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareWithKenActivityTest {

    void showsAndSharesTheSavedImage(Class<? extends Activity> screen) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        file.createNewFile();
        TextConstants.str_file_path = file.getPath();
        Activity activity = Robolectric.setupActivity(screen);
        assertNotNull(((ImageView) activity.findViewById(R.id.ken_view)).getDrawable());

        activity.findViewById(R.id.txt_whatsapp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse(file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.txt_facebook).performClick();
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.findViewById(R.id.txt_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse(file.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.txt_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.txt_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.txt_back_).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedImageScreenShowsAndShares() throws Exception {
        showsAndSharesTheSavedImage(ShareWithKenActivity.class);
    }

    @Test
    public void albumImageScreenShowsAndShares() throws Exception {
        showsAndSharesTheSavedImage(Direct_ShareWithKenActivity.class);
    }
}
