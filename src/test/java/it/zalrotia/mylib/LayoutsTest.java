/*
 * Loads every view binding class named after a file in the databinding source folder and calls its
 * static inflate(LayoutInflater) by reflection, using the inflater of a themed AppCompatActivity.
 * An exception thrown inside inflate is caught and recorded with its cause, so the test keeps
 * going and one failure message lists every broken binding. The final count check makes the test
 * fail if the folder lookup finds far fewer files than the app has.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every view binding inflates its layout and finds there each view it binds, of its type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // An activity's inflater, as the screens have, for the layouts that host fragments.
        AppHarness.server();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that views which read AppCompat theme attributes can
        // resolve them when they are inflated.
        host.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = host.setup().get().getLayoutInflater();
        List<String> broken = new ArrayList<>();
        File[] sources = new File("src/main/java/it/zalrotia/mylib/databinding").listFiles();
        for (File source : sources) {
            String name = "it.zalrotia.mylib.databinding." + source.getName().replace(".java", "");
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Only InvocationTargetException, an exception raised inside inflate, is collected
                // here. A reflection failure such as a missing method escapes and fails the whole
                // test.
                broken.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
        assertTrue(sources.length > 150);
    }
}
