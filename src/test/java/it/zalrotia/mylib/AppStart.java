package it.zalrotia.mylib;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ASplash;

/**
 * The app's start on this machine (README): the stand-in server, then ASplash as the launcher
 * starts it, followed to AHome, on an Italian phone; prints the texts the home screen shows and saves it as
 * target/home.png. Not a test: Surefire's default patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "it-rIT-w360dp-h640dp-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHarness.server();
        AppHarness.launch(ASplash.class, null);
        Activity home = AppHarness.follow();
        if (!(home instanceof AHome))
            throw new AssertionError("the splash opened " + home);
        AppHarness.waitFor(() -> false, 4000);
        System.out.println("=== " + home.getTitle() + " ===");
        for (String text : AppHarness.texts(home.getWindow().getDecorView()))
            System.out.println(text);
        File png = new File("target/home.png");
        AppHarness.screenshot(home, png);
        System.out.println("=== screen saved in " + png.getPath() + " ===");
    }
}
