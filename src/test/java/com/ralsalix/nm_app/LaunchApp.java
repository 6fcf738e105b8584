/*
 * Chains two Robolectric activity builds: the splash is set up and its main looper advanced three
 * seconds, then the intent it recorded through its shadow names the second activity, which is set
 * up and whose decor view is drawn into a bitmap and written as PNG.
 */
package com.ralsalix.nm_app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the LAUNCHER activity as a phone's launcher would, lets
 * the splash run, and saves the screen it lands on as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralsalix.nm_app", "com.ralsalix.nm_app.NMSplashActivity");
        Activity splash = Robolectric.buildActivity(NMSplashActivity.class, launcher).setup().get();
        // Three simulated seconds must pass for the splash's delayed start to run; with less,
        // getNextStartedActivity returns null and the class lookup below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        View view = screen.getWindow().getDecorView();
        // Uses the decor view's laid-out size, and NATIVE graphics mode lets draw() produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + type.getSimpleName() + "; screen saved to target/screen.png");
    }
}
