/*
 * Robolectric tests drive the app from ASplash, through the profile fetched from the StubServer
 * that AppHarness.server() starts, into AHome and the screens it opens. Most tests start the
 * server first and then call start(), which launches the splash, follows the activity it starts
 * and waits for a showcase title, so assertions run on a populated home. The tests expect Profile
 * to keep what it fetched, so the offline tests stop the server and call
 * AppHarness.restartServer() in a finally block, leaving it running for the next test. Remote
 * config is read from the file named by the remoteconfig.file system property, which is set and
 * cleared within a single test.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.zalrotia.mylib.activities.AFavorites;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ANewsDetail;
import it.zalrotia.mylib.activities.ANewsList;
import it.zalrotia.mylib.activities.APreferences;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.activities.ASplash;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.OptionMenu;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.fragments.FNewsBox;
import it.zalrotia.mylib.fragments.FShowCase;
import it.zalrotia.mylib.picGallery.PictureGalleryActivity;
import stubserver.StubServer;

/** The start: ASplash, the profile from the stand-in server, AHome. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Needs the server already started, since the splash fetches the profile before opening the
     * home; start() is also called from StoriesTest.
     */
    static AHome start() {
        AppHarness.launch(ASplash.class, null);
        Activity next = AppHarness.follow();
        assertTrue("the splash opens " + next, next instanceof AHome);
        // A showcase title on screen means the profile and catalogue answers have arrived and the
        // home's blocks are filled; the wait runs for up to 5000.
        AppHarness.waitFor(() -> AppHarness.texts(next.getWindow().getDecorView()).contains("Il nome della rosa"), 5000);
        return (AHome) next;
    }

    @Test
    public void splashOpensHomeComposedFromTheServedProfile() {
        AppHarness.server();
        AHome home = start();

        // The drawer entries checked here depend on the served profile's modules, not only on the
        // layout.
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
        // vet, vetEve-0 and vet1 each fill a container of their own.
        Set<Integer> containers = new HashSet<>();
        // Distinct container ids are counted rather than fragments, so two blocks sharing one
        // container count once; three ids means three separate containers.
        for (Fragment block : home.getSupportFragmentManager().getFragments())
            if (block instanceof FShowCase || block instanceof FNewsBox)
                containers.add(block.getId());
        assertEquals(3, containers.size());
    }

    @Test
    public void optionsMenuOfEveryScreenOpensTheSettings() {
        AppHarness.server();
        AHome home = start();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // The home's own toolbar carries the options menu; the item is fired through
        // onOptionsItemSelected rather than by a click.
        assertNotNull(menu.findItem(OptionMenu.USER));
        home.onOptionsItemSelected(menu.findItem(OptionMenu.SETTINGS));
        Activity settings = AppHarness.follow();
        assertTrue(settings.toString(), settings instanceof APreferences);
        // The other screens have the theme's action bar with their own entries.
        Menu entries = ((Toolbar) settings.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // performIdentifierAction returns true only when some handler consumed the item, so this
        // checks that the settings screen handles the favourites entry too.
        assertTrue(entries.performIdentifierAction(OptionMenu.FAVORITES, 0));
        Activity favourites = AppHarness.follow();
        assertTrue(favourites.toString(), favourites instanceof AFavorites);
    }

    @Test
    public void maintenanceSetInRemoteConfigKeepsTheSplash() throws Exception {
        AppHarness.server();
        // The file holds {"values":{"properties":"..."}}, where properties is a JSON string and
        // not an object, with server.manutenzione set to the message.
        File console = File.createTempFile("remote-config", ".json");
        JSONObject properties = new JSONObject().put("server", new JSONObject().put("manutenzione", "App in manutenzione fino alle 14"));
        Files.write(console.toPath(), new JSONObject().put("values", new JSONObject().put("properties", properties.toString()))
                .toString().getBytes(StandardCharsets.UTF_8));
        // The property points the remote config read at the temp file; clearing it in finally
        // keeps the maintenance message out of later tests.
        System.setProperty("remoteconfig.file", console.getPath());
        try {
            AppHarness.launch(ASplash.class, null);
            assertTrue(AppHarness.dialogShown("App in manutenzione fino alle 14"));
            // A null next activity shows that the splash stays up under maintenance rather than
            // moving on to the home.
            assertNull(AppHarness.nextStarted());
        } finally {
            System.clearProperty("remoteconfig.file");
            console.delete();
        }
    }

    @Test
    public void recordLinkOnAnOpenHomeOpensTheRecord() {
        AppHarness.server();
        AHome home = start();
        // Delivers the link to the home that is already open, as the system does for a running
        // activity; idopac=LAR0002 selects the record the search result screen must list.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/opac/record?idopac=LAR0002")));
        Activity result = AppHarness.follow();
        assertTrue(result.toString(), result instanceof ASearchResult);
        assertTrue(AppHarness.texts(rows(result)).contains("Marcovaldo, ovvero Le stagioni in città"));
    }

    /** The screen's list once the server's rows are in, laid out as the user sees them. */
    static ListView rows(Activity activity) {
        // Waits up to 5000 for an adapter with at least one row; populateItems then lays out the
        // rows, so getChildAt and text lookups find real row views.
        ListView rows = activity.findViewById(R.id.listView);
        assertTrue(AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 5000));
        shadowOf(rows).populateItems();
        return rows;
    }

    static ListView newsList(AHome home) {
        // Fires the drawer's news item directly on the home, then checks that the news list is the
        // activity started.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_news));
        Activity list = AppHarness.follow();
        assertTrue(list.toString(), list instanceof ANewsList);
        return rows(list);
    }

    @Test
    public void newsListFromTheDrawerOpensANews() {
        AppHarness.server();
        ListView rows = newsList(start());
        // Row 0 exists only because rows() populated the ListView's children.
        View row = rows.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.nl_title)).getText().toString();
        // Clicking the row's root view must open the detail of that row's news, so the detail
        // shows the same title.
        row.findViewById(R.id.nl_radiceEvento).performClick();
        Activity detail = AppHarness.follow();
        assertTrue(detail.toString(), detail instanceof ANewsDetail);
        assertTrue(AppHarness.texts(detail.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void newsPictureOpensTheGallery() {
        AppHarness.server();
        ListView rows = newsList(start());
        // Here the row itself is clicked, which opens the same detail screen.
        rows.getChildAt(0).performClick();
        Activity detail = AppHarness.follow();
        detail.findViewById(R.id.dn_immagineNews).performClick();
        Activity gallery = AppHarness.follow();
        assertTrue(gallery.toString(), gallery instanceof PictureGalleryActivity);
        // The gallery is titled with the news title, read back from the detail's dn_titolo.
        assertEquals(((TextView) detail.findViewById(R.id.dn_titolo)).getText().toString(),
                ((TextView) gallery.findViewById(R.id.pic_title)).getText().toString());
    }

    @Test
    public void storedProfileServesTheNextStartOffline() {
        StubServer server = AppHarness.server();
        // The URL is read while the server runs; after stopping it, Profile.init must rebuild the
        // same URL and module set from what it stored.
        String url = Profile.serverURL();
        server.stop();
        try {
            Profile.init(AppHarness.app());
            assertEquals(url, Profile.serverURL());
            assertTrue(Profile.isModActive(Profile.Module.COMUNICAZIONI));
        } finally {
            // Restarted in finally so that tests run afterwards find the server up even if an
            // assertion fails.
            AppHarness.restartServer();
        }
    }

    @Test
    public void failedFirstFetchLeavesAnEmptyProfileAndRetriesNextTime() throws Exception {
        StubServer server = AppHarness.server();
        server.stop();
        try {
            // A fresh profile fetched with the server down leaves every module off, here
            // COMUNICAZIONI; once restarted, the next init fetches again and turns it on.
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
        // Zeroes the stored time of the last profile check before calling update, so the fetch
        // with the maintenance message is not held back by a recent check.
        Profile.getSession().edit().putLong("profile_last_check", 0L).apply();
        Profile.update(null, home);
        assertTrue(AppHarness.dialogShown("Servizio sospeso per manutenzione"));
    }

    @Test
    public void rejectedStoredCredentialsAreResetWithANotice() {
        AppHarness.server();
        // Stores ciphered credentials the server rejects; the start must clear them, so hold()
        // turns false, and show the invalid-credentials notice.
        Profile.getPreferences().edit()
                .putString(Credentials.USERNAME, Credentials.cipher("mrossi"))
                .putString(Credentials.PASSWORD, Credentials.cipher("vecchiaPassword")).apply();
        AHome home = start();
        assertTrue(AppHarness.waitFor(() -> !Credentials.hold(), 5000));
        assertTrue(AppHarness.dialogShown(home.getString(R.string.credenziali_non_valide)));
        // The start's first check of the user answers after the home is open: the expired notice.
        assertTrue(AppHarness.dialogShown(home.getString(R.string.credenziali_scadute)));
    }
}
