/*
 * Runs the dashboard screen once under Robolectric and reports what it shows. After signing in, it
 * launches the screen and waits for both the dashboard answer and the first slide's image. It then
 * prints the wallet, username, refers, notice and each game row. Finally it draws the whole window
 * into a bitmap and writes it out as a PNG.
 */
package com.zenvetec.BBkalyanbazzar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here, not a test (the normal test run leaves it out): starts the server
 * stand-in, signs its user in, launches the dashboard, prints what it shows and saves a screenshot
 * to target/screen.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.signIn();
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        Screens.waitForAnswer(screen);
        View slider = screen.findViewById(R.id.slider);
        // The slide's ImageView exists only after the slider binds a page, and its drawable only
        // after Glide finishes, so the wait checks both.
        Screens.waitUntil(() -> slider.findViewById(R.id.image) != null
                && ((ImageView) slider.findViewById(R.id.image)).getDrawable() != null);

        System.out.println("Wallet:   " + Screens.text(screen, R.id.points));
        System.out.println("Username: " + Screens.text(screen, R.id.numbers));
        System.out.println("Refers:   " + Screens.text(screen, R.id.rahull));
        System.out.println("Notice:   " + Screens.text(screen, R.id.mtext));
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        // Only rows the RecyclerView has laid out are children, so games further down the list are
        // not printed.
        for (int i = 0; i < games.getChildCount(); i++) {
            View row = games.getChildAt(i);
            System.out.println("Game:     " + Screens.text(row, R.id.name) + " | " + Screens.text(row, R.id.result)
                    + " | " + Screens.text(row, R.id.time));
        }

        View root = screen.getWindow().getDecorView();
        // The window's size follows the configured screen. 360 by 640 dp at xhdpi's factor of two
        // gives a 720 by 1280 bitmap, and native graphics mode makes the drawing produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
