/*
 * Finds the launcher activity through the package manager, as a home screen would. It then starts
 * that activity, prints its view tree to standard output, and renders the decor view into a PNG.
 * Native graphics mode is what makes the drawn bitmap hold real pixels.
 */
package com.Torrator.Developer.DslrCameraMagicEffect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would, under Robolectric: the manifest's launcher activity, its
 * views printed and its screen saved as target/screen.png. Not a test: run it with the README's
 * start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Takes the first match; the list is empty, and get(0) throws, if the manifest declares no
        // launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Passing the launcher intent means getIntent() in the activity sees what a real launch
        // would give it.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + type.getName());
        print(screen, "");
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the visible window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }

    static void print(View view, String indent) {
        // Views without an id (NO_ID is -1) are skipped, because getResourceEntryName would throw
        // for them.
        String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Depth first, children indented two spaces deeper than their parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
