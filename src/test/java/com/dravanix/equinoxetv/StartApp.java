/*
 * Starts the local back end and opens the main activity, then waits for the channel name and, if
 * it comes in time, the channel image. It then prints each visible text and, only in NATIVE
 * graphics mode, renders the window into a PNG file. The server is stopped in the finally block on
 * every path out.
 */
package com.dravanix.equinoxetv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.equinoxetv.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The app's start (README): the back end stand-in, then the launcher under Robolectric; prints the
 * texts the first screen shows and saves target/screenshot.png where native graphics run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The finally block frees this fixed port even when a step throws.
        BackendServer backend = BackendServer.start(BackendServer.PORT);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView name = activity.findViewById(R.id.txtChannelName);
            TestSupport.await(() -> name.getText().length() > 0);
            ImageView image = activity.findViewById(R.id.imgChannel);
            // Whatever drawable shows before loading ends counts as the placeholder; a different
            // drawable object means the image has arrived.
            Drawable placeholder = image.getDrawable();
            try {
                TestSupport.await(() -> image.getDrawable() != placeholder);
            } catch (AssertionError stillLoading) {
                System.out.println("== the channel image is still loading: its placeholder shows");
            }
            System.out.println("== MainActivity shows:");
            print(activity.getWindow().getDecorView());
            // Only NATIVE mode is taken to draw real pixels; any other mode ends the run after the
            // printout, and the server is still stopped.
            if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                System.out.println("== no screenshot: native graphics run on x86_64 Linux only");
                return;
            }
            View root = activity.getWindow().getDecorView();
            // Exact 1080 by 1920 specs give the window a definite portrait size that matches the
            // bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect on the pixels.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the view tree depth first in child order. An invisible or gone view is skipped
     * together with its whole subtree. Each visible TextView with text prints indented; buttons
     * and edit fields print too, since they extend TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
