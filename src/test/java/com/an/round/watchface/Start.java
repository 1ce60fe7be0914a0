/*
 * Native graphics mode makes Canvas drawing produce real pixels, which Robolectric's default mode
 * does not, so the saved image shows the laid-out activity.
 */
package com.an.round.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: runs MainActivity and saves its window to target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The decor view is sized by setup's layout pass; a width or height of zero would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target directory must already exist, as FileOutputStream creates no folders.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
