/*
 * Runs the app's first screen once and reports what it shows. Replies are loaded from the folder
 * named by the xltx.replies property when that property is set, and then the main activity starts.
 * The text of every on-screen view is printed, and the window is drawn to a PNG.
 */
package com.pelrilix.xltx.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start, run by AppStart (its name keeps it out of `mvn test`). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen extends AppTestBase {
    @Test
    public void start() throws Exception {
        String replies = System.getProperty("xltx.replies");
        if (replies != null) BackendStub.load(new File(replies));
        MainActivity main = start(MainActivity.class);
        // The main looper is idled every 50 ms for three seconds of wall-clock time, so replies
        // arriving from other threads are handled before the capture.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        View decor = main.getWindow().getDecorView();
        print(decor);
        // Native graphics mode makes draw fill the bitmap with real pixels; the bitmap takes the
        // decor view's laid-out size.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path comes from the xltx.png property and falls back to target/start.png when none
        // is given.
        File png = new File(System.getProperty("xltx.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /** Prints the text of the views that are on the screen (not the pages beside it). */
    private static void print(View v) {
        // A hidden view, or one with no visible rectangle such as a pager page beside the current
        // one, stops the walk together with its children.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
