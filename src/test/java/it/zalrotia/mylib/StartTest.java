package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.APreferences;
import it.zalrotia.mylib.activities.ASplash;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.OptionMenu;
import it.zalrotia.mylib.control.Profile;
import stubserver.StubServer;

/** The start: ASplash, the profile from the stand-in server, AHome. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static AHome start() {
        AppHarness.launch(ASplash.class, null);
        Activity next = AppHarness.follow();
        assertTrue("the splash opens " + next, next instanceof AHome);
        AppHarness.waitFor(() -> AppHarness.texts(next.getWindow().getDecorView()).contains("Il nome della rosa"), 5000);
        return (AHome) next;
    }

    @Test
    public void splashOpensHomeComposedFromTheServedProfile() {
        AppHarness.server();
        AHome home = start();

        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(drawer.findItem(R.id.nav_ricerca));
        assertNotNull(drawer.findItem(R.id.nav_tessera));
        assertNotNull(drawer.findItem(R.id.nav_comunic));
        List<String> texts = AppHarness.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.tile_tessera)));
        // The main showcase holds the most borrowed records of the server's catalogue.
        assertTrue(texts.toString(), texts.contains("Il nome della rosa"));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.ospite)));
        // The news box and the noticeboard hold the server's upcoming news.
        assertTrue(texts.toString(), texts.contains("Prossimi eventi"));
        assertTrue(texts.toString(), texts.contains("Mostra: Manzoni e i luoghi dei Promessi sposi"));
    }

    @Test
    public void optionsMenuOfEveryScreenOpensTheSettings() {
        AppHarness.server();
        AHome home = start();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(OptionMenu.USER));
        home.onOptionsItemSelected(menu.findItem(OptionMenu.SETTINGS));
        Activity settings = AppHarness.follow();
        assertTrue(settings.toString(), settings instanceof APreferences);
    }

    @Test
    public void storedProfileServesTheNextStartOffline() {
        StubServer server = AppHarness.server();
        String url = Profile.serverURL();
        server.stop();
        try {
            Profile.init(AppHarness.app());
            assertEquals(url, Profile.serverURL());
            assertTrue(Profile.isModActive(Profile.Module.COMUNICAZIONI));
        } finally {
            AppHarness.restartServer();
        }
    }

    @Test
    public void failedFirstFetchLeavesAnEmptyProfileAndRetriesNextTime() throws Exception {
        StubServer server = AppHarness.server();
        server.stop();
        try {
            AppHarness.freshProfile();
            assertFalse(Profile.isModActive(Profile.Module.COMUNICAZIONI));
        } finally {
            AppHarness.restartServer();
        }
        Profile.init(AppHarness.app());
        assertTrue(Profile.isModActive(Profile.Module.COMUNICAZIONI));
    }

    @Test
    public void profileUpdateWithMaintenanceShowsTheMessage() {
        StubServer server = AppHarness.server();
        AHome home = start();
        server.state().setMaintenance("Servizio sospeso per manutenzione");
        Profile.getSession().edit().putLong("profile_last_check", 0L).apply();
        Profile.update(null, home);
        assertTrue(AppHarness.dialogShown("Servizio sospeso per manutenzione"));
    }

    @Test
    public void rejectedStoredCredentialsAreResetWithANotice() {
        AppHarness.server();
        Profile.getPreferences().edit()
                .putString(Credentials.USERNAME, Credentials.cipher("mrossi"))
                .putString(Credentials.PASSWORD, Credentials.cipher("vecchiaPassword")).apply();
        AHome home = start();
        assertTrue(AppHarness.waitFor(() -> !Credentials.hold(), 5000));
        assertTrue(AppHarness.dialogShown(home.getString(R.string.credenziali_non_valide)));
    }
}
