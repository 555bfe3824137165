/*
 * Runs the real launch path headless and records the result. The Intent the splash starts is
 * reused to build MainActivity, so any extras carry over. The looper is drained before printing
 * and drawing so the database data has arrived. Native graphics mode and the fixed qualifiers give
 * the drawn bitmap a real size.
 */
package com.selreno.tastyrecipies;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreno.tastyrecipies.Activity.MainActivity;
import com.selreno.tastyrecipies.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on Robolectric, its host here; not a test. It launches the splash, follows the
 * Intent that it starts after 3 s to MainActivity, prints what the main screen shows and saves
 * the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The loop has no upper bound and waits until the splash has started something. The splash
        // is then torn down before the home screen is built.
        Intent next;
        while ((next = shadowOf(splash.get()).getNextStartedActivity()) == null) Thread.sleep(100);
        splash.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        print(screen);
        // The decor view already has its size from setup. At xhdpi, 360 by 640 dp gives a 720 by
        // 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/main-screen.png");
    }

    private static void print(View view) {
        // Prints text views depth-first in child order, skipping empty ones and any that isShown
        // rejects, including views under a hidden parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
