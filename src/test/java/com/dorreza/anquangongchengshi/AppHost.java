package com.dorreza.anquangongchengshi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: Android's part, played by Robolectric. It starts the backend of stubs/, creates the
 * manifest's application and starts the launcher activity, then taps what the "steps" setting names (ids or
 * visible texts, comma-separated), prints each screen that opens with its visible texts, and writes a PNG of the
 * last screen to the "png" setting's path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int shown;

    @Test
    public void start() throws IOException {
        AppDriver app = new AppDriver();
        app.launch();
        app.follow();
        print(app);
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("-- tap " + step);
            int id = step.matches("\\w+") ? app.current().getResources().getIdentifier(step, "id", app.current().getPackageName()) : 0;
            if (id != 0) app.click(id);
            else app.clickText(step);
            app.follow();
            frames(app);
            print(app);
        }
        View root = app.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = app.dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of the last screen: " + png);
    }

    /** The display's part: draws a second of frames, which runs the screen's animations (a pager's scroll). */
    private static void frames(AppDriver app) {
        View root = app.current().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
        app.settle();
    }

    private void print(AppDriver app) {
        for (; shown < app.screens.size(); shown++) {
            Activity a = app.screens.get(shown).get();
            System.out.println("== screen " + a.getClass().getSimpleName() + (a.isFinishing() ? " (closed)" : ""));
        }
        Dialog dialog = app.dialog();
        System.out.println((dialog != null ? "   dialog: " : "   shows: ") + String.join(" | ", app.screenTexts()));
    }
}
