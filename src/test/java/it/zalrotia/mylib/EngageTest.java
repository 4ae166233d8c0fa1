/*
 * Runs the gamification, game host, ask-the-librarian and augmented reality flows from the app's
 * start, against the server from AppHarness.server(). The tests read the StubServer's state back
 * to check what the app sent: gamification events, questions and clarification replies. Screens
 * are reached through the home drawer with AppHarness.drawer, by launching an activity directly,
 * or by following the intent the last click started. Lists that fill after a server reply are
 * awaited with AppHarness.waitFor before they are read. Logging in goes through AccountTest's
 * helpers before the gamification, question and game host steps, which act for the logged-in user.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import it.zalrotia.mylib.activities.AChiediBibliotecario;
import it.zalrotia.mylib.activities.AChiediStorico;
import it.zalrotia.mylib.activities.ACommentInsert;
import it.zalrotia.mylib.activities.document.ADoc;
import it.zalrotia.mylib.activities.ADettagliDomanda;
import it.zalrotia.mylib.activities.AGamification;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ALoginSOL;
import it.zalrotia.mylib.activities.AGenericWebView;
import it.zalrotia.mylib.ar.AAugmentedReality;
import it.zalrotia.mylib.bean.Domanda;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.interactor.InteractorDoc;
import it.zalrotia.mylib.data.ARData;
import stubserver.StubServer;

/** Gamification, the game's host, ask the librarian and augmented reality, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EngageTest {

    @Test
    @Config(qualifiers = "+xhdpi") // a phone's density: the served pictures keep their pixels
    public void sharingALibraryEarnsPointsAndABadge() {
        // The server is kept so the test can read the events the app reported for mrossi.
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        Activity list = AppHarness.drawer(home, R.id.nav_biblio);
        ListView libraries = list.findViewById(R.id.localization_list);
        assertTrue(AppHarness.waitFor(() -> libraries.getAdapter() != null && libraries.getAdapter().getCount() > 0, 5000));
        // Opens the first library in the list, whatever it is.
        shadowOf(libraries).performItemClick(0);
        Activity detail = AppHarness.follow();
        detail.findViewById(R.id.shareButton).performClick();
        // The share must reach the server as exactly one event, "share", before the chooser intent
        // is checked.
        assertTrue(AppHarness.waitFor(() -> server.state().gamEvents("mrossi").equals(List.of("share")), 5000));
        assertEquals(Intent.ACTION_CHOOSER, AppHarness.nextStarted().getAction());

        Activity game = AppHarness.drawer(home, R.id.nav_gamification);
        assertTrue(game instanceof AGamification);
        ListView badges = game.findViewById(R.id.listViewBadge);
        assertTrue(AppHarness.waitFor(() -> badges.getAdapter() != null && badges.getAdapter().getCount() == 1, 5000));
        assertTrue(AppHarness.texts(badges.getAdapter().getView(0, null, badges)).contains("Prima condivisione"));
        // 5 points with 45 still missing puts the next level at 50. This fits
        // pointsExpireWhileCommentsAndLoansRaiseTheLevel, where 35 stays Lettore curioso and 65
        // reaches Lettore appassionato.
        assertEquals("5", ((TextView) game.findViewById(R.id.puntiattuali)).getText().toString());
        assertEquals("Lettore curioso", ((TextView) game.findViewById(R.id.livattuale)).getText().toString());
        assertTrue(((TextView) game.findViewById(R.id.mancano)).getText().toString().contains(" 45 "));
        // The page scrolls down to the badges and to the contributions (mrossi's comment).
        ListView contribs = game.findViewById(R.id.listViewContibs);
        assertTrue(AppHarness.waitFor(() -> contribs.getAdapter() != null && contribs.getAdapter().getCount() == 1, 5000));
        // The ScrollView is taken as the badge list's grandparent, so this depends on that nesting
        // in the layout.
        ScrollView page = (ScrollView) badges.getParent().getParent();
        for (ListView shown : new ListView[] {badges, contribs}) {
            AppHarness.assertOnScreen(game, page);
            // Scrolls the page so that the list's top is at the top of the view before its first
            // laid-out row is checked.
            page.scrollTo(0, shown.getTop());
            AppHarness.assertOnScreen(game, shown.getChildAt(0));
        }
        // The rules button opens the profile's rules page.
        game.findViewById(R.id.game_rules).performClick();
        Intent rules = AppHarness.nextStarted();
        assertEquals(AGenericWebView.class.getName(), rules.getComponent().getClassName());
        // Only the end of the URL is checked, so the server part of the address can vary.
        assertTrue(rules.getStringExtra("loadUrl").endsWith("/pages/regolamento-punti.html"));
    }

    /**
     * Points of the last 365 days only; a comment and a loan from the app count and raise the level;
     * badges stay; the comment shows as a contribution.
     */
    @Test
    public void pointsExpireWhileCommentsAndLoansRaiseTheLevel() {
        StubServer server = AppHarness.server();
        // The login screen is launched and filled directly, with no home screen.
        AccountTest.typeLogin(AppHarness.launch(ALoginSOL.class, null), "gbianchi", "Biblio2024");
        AGamification before = AppHarness.launch(AGamification.class, null);
        // a loan 60 days ago, a comment and a share: 35; the loan of 400 days ago has expired
        assertTrue(AppHarness.shows(before, "35"));
        assertEquals("Lettore curioso", ((TextView) before.findViewById(R.id.livattuale)).getText().toString());

        ACommentInsert comment = AppHarness.launch(ACommentInsert.class,
                new Intent(AppHarness.app(), ACommentInsert.class).putExtra("document_idOPAC", "LAR0001"));
        ((EditText) comment.findViewById(R.id.title)).setText("Sugli alberi");
        ((EditText) comment.findViewById(R.id.body)).setText("Una favola sulla libertà.");
        // The add handler is called directly, with no view.
        comment.onAdd(null);
        // gbianchi starts with four events: two loans (one expired), a comment and a share. Five
        // means the new comment was reported.
        assertTrue(AppHarness.waitFor(() -> server.state().gamEvents("gbianchi").size() == 5, 5000));
        // The screens that follow share the commented record.
        assertTrue(AppHarness.waitFor(() -> ADoc.getDoc() != null && "Il barone rampante".equals(ADoc.getDoc().getTitle()), 5000));
        // The loan is credited through the interactor, with the comment screen as its context, and
        // the call must report success.
        assertTrue(InteractorDoc.rentLoanPoint("DEMO000002", "BIB02", comment, null, null));

        AGamification after = AppHarness.launch(AGamification.class, null);
        // 35 points, plus 20 for the comment, plus 10 for the loan, gives 65. The history below
        // shows these as +20 and +10.
        assertTrue(AppHarness.shows(after, "65"));
        assertEquals("Lettore appassionato", ((TextView) after.findViewById(R.id.livattuale)).getText().toString());
        ListView contribs = after.findViewById(R.id.listViewContibs);
        assertTrue(AppHarness.texts(contribs.getAdapter().getView(0, null, contribs)).contains("Sugli alberi"));
        // the third loan, the expired one included
        ListView badges = after.findViewById(R.id.listViewBadge);
        assertEquals(3, badges.getAdapter().getCount());
        assertTrue(AppHarness.texts(badges.getAdapter().getView(2, null, badges)).contains("Lettore assiduo"));

        // The history lists the events that still count, the newest first.
        after.findViewById(R.id.game_histo).performClick();
        Activity history = AppHarness.follow();
        ListView rows = history.findViewById(R.id.listViewHisto);
        assertTrue(AppHarness.waitFor(() -> rows.getAdapter() != null, 5000));
        // Five rows: the three events that still count, plus the new comment and the new loan. The
        // expired loan is left out.
        assertEquals(5, rows.getAdapter().getCount());
        String newest = AppHarness.texts(rows.getAdapter().getView(0, null, rows)).toString();
        assertTrue(newest, newest.contains("Prestito: Marcovaldo") && newest.contains("+10"));
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            all.append(AppHarness.texts(rows.getAdapter().getView(i, null, rows)));
        assertTrue(all.toString().contains("+20"));
        // The record of the expired loan must not appear among the rows.
        assertFalse(all.toString().contains("I promessi sposi"));
    }

    /**
     * Checks the game button twice: as a guest it leads to login, and once logged in it opens the
     * game host with the server address and the credentials.
     */
    @Test
    public void theGameHostIsHandedTheServerAndTheCredentials() {
        AppHarness.server();
        AHome home = StartTest.start();
        View game = extraButton(home, "Caccia ai libri");
        // A guest is asked to log in first.
        game.performClick();
        Activity login = AppHarness.follow();
        assertTrue(login instanceof ALoginSOL);

        AccountTest.typeLogin((ALoginSOL) login, "mrossi", "Lettore2024");
        // The login must have stored the credentials before the second click.
        assertTrue(Credentials.hold());
        game.performClick();
        Activity host = AppHarness.follow();
        assertTrue(host instanceof UnityPlayerActivity);
        List<String> texts = AppHarness.texts(host.getWindow().getDecorView());
        String shown = texts.toString();
        assertTrue(shown, shown.contains("url: " + Profile.serverSSLURL()));
        assertTrue(shown, shown.contains("user: mrossi"));
        // The screen shows eleven asterisks, one for each character of "Lettore2024". The intent's
        // bundle still carries the password in full.
        assertTrue(shown, shown.contains("pw: ***********"));
        assertEquals("Lettore2024", host.getIntent().getBundleExtra("bundle").getString("pw"));
    }

    /**
     * Waits until the home shows the label, then climbs from the view that shows it to the
     * ancestor with id extrabutton_container_home, which is the view that gets clicked.
     */
    private static View extraButton(AHome home, String label) {
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(home.getWindow().getDecorView()).contains(label), 5000));
        View v = AppHarness.find(home.getWindow().getDecorView(), label);
        while (v.getId() != R.id.extrabutton_container_home)
            v = (View) v.getParent();
        return v;
    }

    @Test
    public void aQuestionIsAskedThenShownAndAClarificationAnswered() {
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        AChiediStorico history = (AChiediStorico) AppHarness.drawer(home, R.id.nav_chiedi);
        ExpandableListView questions = history.findViewById(R.id.listViewChiediStorico);
        assertTrue(AppHarness.waitFor(() -> questions.getExpandableListAdapter() != null, 5000));

        history.findViewById(R.id.fab).performClick();
        AChiediBibliotecario form = (AChiediBibliotecario) AppHarness.follow();
        // The form is used only once its type spinner holds its 3 entries.
        assertTrue(AppHarness.waitFor(() -> form.<android.widget.Spinner>findViewById(R.id.tipo).getCount() == 3, 5000));
        // The email field is filled in from the logged-in user's profile.
        assertEquals("mario.rossi@posta.example", ((EditText) form.findViewById(R.id.email)).getText().toString());
        ((EditText) form.findViewById(R.id.testo_domanda)).setText("Quando riapre la sala studio di Valmadrera?");
        form.findViewById(R.id.invia).performClick();
        assertTrue(AppHarness.waitFor(form::isFinishing, 5000));
        assertTrue(server.state().questions("mrossi").contains("Quando riapre la sala studio di Valmadrera?"));
        // Delivers RESULT_OK to the history as if the form had returned it, so that the history
        // shows the new question.
        shadowOf(history).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertTrue(AppHarness.shows(history, "Quando riapre la sala studio di Valmadrera?"));

        // The question with a librarian's request for clarification: the user replies in its detail.
        int group = -1;
        // Finds the group whose first child is question 502. If several match, the last one wins.
        for (int g = 0; g < questions.getExpandableListAdapter().getGroupCount(); g++)
            if (((Domanda) questions.getExpandableListAdapter().getChild(g, 0)).getId() == 502)
                group = g;
        // Clicks child 0 of that group through its flat position, as clickFacet does.
        questions.performItemClick(null, questions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        ADettagliDomanda detail = (ADettagliDomanda) AppHarness.follow();
        assertTrue(AppHarness.shows(detail, "In che anno è stata discussa la tesi, e in quale università?"));
        ListView thread = detail.findViewById(R.id.listView);
        View row = thread.getAdapter().getView(0, null, thread);
        ((EditText) row.findViewById(R.id.inserisciRisposta)).setText("Nel 2019, all'Università di Milano.");
        row.findViewById(R.id.buttonInviaChiarimento).performClick();
        // The reply must reach the server stored under clarification 7001.
        assertTrue(AppHarness.waitFor(() -> "Nel 2019, all'Università di Milano.".equals(server.state().clarificationReply(7001)), 5000));
    }

    @Test
    public void aFileAttachedToAQuestionOpensFromItsDetail() throws Exception {
        AppHarness.server();
        AccountTest.typeLogin(AppHarness.launch(ALoginSOL.class, null), "mrossi", "Lettore2024");
        AChiediBibliotecario form = AppHarness.launch(AChiediBibliotecario.class, null);
        Uri file = Uri.parse("content://it.zalrotia.test/documenti/frontespizio%20tesi.txt");
        byte[] content = "Tesi di laurea, Università di Milano, 2019".getBytes(StandardCharsets.UTF_8);
        // The content resolver returns these bytes for the URI, which stands for the picked file.
        // The %20 in the URI comes back as the space in the name the form lists.
        shadowOf(AppHarness.app().getContentResolver()).registerInputStream(file, new ByteArrayInputStream(content));
        form.findViewById(R.id.seleziona_allegato).performClick();
        Intent pick = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands back the picker's result with the chosen URI, as the picker would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals("frontespizio tesi.txt", form.<ListView>findViewById(R.id.lista_allegati).getAdapter().getItem(0));
        ((EditText) form.findViewById(R.id.testo_domanda)).setText("Questo è il frontespizio della tesi che cerco.");
        form.findViewById(R.id.invia).performClick();
        assertTrue(AppHarness.waitFor(form::isFinishing, 5000));

        AChiediStorico history = AppHarness.launch(AChiediStorico.class, null);
        ExpandableListView questions = history.findViewById(R.id.listViewChiediStorico);
        assertTrue(AppHarness.waitFor(() -> questions.getExpandableListAdapter() != null, 5000));
        // the newest question, waiting for an answer, comes first
        questions.performItemClick(null, questions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        ADettagliDomanda detail = (ADettagliDomanda) AppHarness.follow();
        View name = AppHarness.find(detail.findViewById(R.id.attachments), "frontespizio tesi.txt");
        name.performClick();
        // The attachment opens as a URL that the test downloads itself. Its bytes must equal what
        // was attached.
        URL url = new URL(AppHarness.nextStarted().getData().toString());
        try (InputStream in = url.openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyQuestionIsRefusedWithTheServerMessage() {
        StubServer server = AppHarness.server();
        AccountTest.loggedInHome();
        AChiediBibliotecario form = AppHarness.launch(AChiediBibliotecario.class, null);
        form.findViewById(R.id.invia).performClick();
        assertTrue(AppHarness.waitFor(() -> "Scrivi la domanda da inviare al bibliotecario".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(form.isFinishing());
        // mrossi's question count stays at 2, so the empty question was not stored.
        assertEquals(2, server.state().questions("mrossi").size());
    }

    @Test
    public void augmentedRealityShowsTheLibrariesAfterALocationFix() {
        AppHarness.server();
        AHome home = StartTest.start();
        // Location and camera permissions and the three motion sensors are given up front, so the
        // AR screen has what it asks for.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) AppHarness.app().getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD})
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        LocationManager locations = (LocationManager) AppHarness.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The static markers are cleared so that the empty check below starts from none.
        ARData.purgeMarkers();

        home.doAR(home.getWindow().getDecorView());
        Activity ar = AppHarness.follow();
        // The first screen started may come before the AR screen. In that case the next one is
        // followed.
        if (!(ar instanceof AAugmentedReality))
            ar = AppHarness.follow();
        assertTrue(ar instanceof AAugmentedReality);
        assertTrue(ARData.getMarkers().isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.8566);
        fix.setLongitude(9.3977);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        assertTrue(AppHarness.waitFor(() -> !ARData.getMarkers().isEmpty(), 5000));
        int located = 0;
        for (it.zalrotia.mylib.bean.Localization l : Profile.getLocs())
            if (l.getLatitude() != null && l.getLongitude() != null)
                located++;
        // Markers appear only after the fix, and their number equals the number of libraries in
        // Profile.getLocs that have both coordinates.
        assertEquals(located, ARData.getMarkers().size());
    }
}
