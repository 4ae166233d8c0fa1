/*
 * Robolectric tests of the account flows against StubServer. Each test starts with
 * AppHarness.server(), directly or through loggedInHome, which resets the server data, the
 * providers and the profile. Each then drives the activities with clicks and checks both the
 * screens and the server's state. AppHarness.follow launches whatever the previous step started,
 * so the steps must run in the order the app opens its screens. Credentials and Profile are
 * static, so their assertions read what the last login or logout left behind.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.zalrotia.mylib.activities.AChangePassword;
import it.zalrotia.mylib.activities.AComunicazioni;
import it.zalrotia.mylib.activities.AComunicazioniDetail;
import it.zalrotia.mylib.activities.ADatiUtente;
import it.zalrotia.mylib.activities.AHelpHtml;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ALoginOAuth;
import it.zalrotia.mylib.activities.ALoginSOL;
import it.zalrotia.mylib.activities.AMovements;
import it.zalrotia.mylib.activities.APersonalArea;
import it.zalrotia.mylib.activities.APreferences;
import it.zalrotia.mylib.activities.ASplash;
import it.zalrotia.mylib.activities.ATessera;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import stubserver.StubServer;

/** Account jobs from the app's start, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Types the credentials in the login screen and sends them. */
    static ALoginSOL typeLogin(ALoginSOL login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The click only queues the login request; settle runs the looper until its answer has
        // been handled.
        login.findViewById(R.id.login).performClick();
        AppHarness.settle();
        return login;
    }

    static AHome loggedInHome() {
        // The server goes first, because it resets the profile that start() then reads.
        AppHarness.server();
        AHome home = StartTest.start();
        home.onUserInteraction();
        home.findViewById(R.id.drawer_login).performClick();
        // The drawer entry starts the login screen, and follow launches it so the fields can be
        // filled.
        typeLogin((ALoginSOL) AppHarness.follow(), "mrossi", "Lettore2024");
        // hold turns true only after the server has accepted the login.
        assertTrue(Credentials.hold());
        return home;
    }

    /**
     * Taps the given button of the newest dialog, then lets the work that the tap starts finish.
     */
    static void confirm(int button) {
        // The dialog may be an AppCompat or a framework AlertDialog, and each has its own
        // getButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        else
            ((AlertDialog) dialog).getButton(button).performClick();
        AppHarness.settle();
    }

    @Test
    public void cardAndPasswordLoginFromTheDrawerHeader() {
        AHome home = loggedInHome();
        // The login stores the name to display in the session preferences.
        assertEquals("Mario Rossi", Profile.getSession().getString("user_name_displayed", null));
        assertEquals("mrossi", Credentials.getUsername());
        // The drawer header fills in asynchronously, hence the wait for the name.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(home.getWindow().getDecorView()).contains("Mario Rossi"), 5000));
        // The home's communications area counts the unread messages of the server.
        List<String> texts = AppHarness.texts(home.findViewById(R.id.area_comunicazioni));
        // The message argument lists every text, so a failure shows what the area held.
        assertTrue(texts.toString(), texts.contains("Prenotazione disponibile") && texts.contains("2"));
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenWithTheServerMessage() {
        AppHarness.server();
        // The wrong password is sent through the same typing helper; the server's refusal must
        // show in a dialog.
        ALoginSOL login = typeLogin(AppHarness.launch(ALoginSOL.class, null), "mrossi", "sbagliata");
        assertTrue(AppHarness.dialogShown("Credenziali non valide"));
        assertFalse(Credentials.hold());
        // The login screen stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void oauth2LoginThroughTheServerPage() throws Exception {
        // The auth mode is switched before freshProfile, so the profile the app fetches carries
        // it.
        AppHarness.server().state().setAuth("oauth2");
        AppHarness.freshProfile();
        AHome home = StartTest.start();
        Credentials.doLogin(home);
        // doLogin starts the login page asynchronously, so the test waits for the started intent.
        assertTrue(AppHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 5000));
        ALoginOAuth page = (ALoginOAuth) AppHarness.follow();
        String loginUrl = page.getIntent().getStringExtra("url");
        // The user fills the server's login page in the web view, which redirects with a code.
        String redirect = AppHarness.browserPost(loginUrl, "username=mrossi&password=Lettore2024");
        WebView web = page.findViewById(R.id.webviewLogin);
        // Passing the redirect to the page's WebViewClient is how the code reaches the app. true
        // means the client took the url.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        assertTrue(AppHarness.waitFor(Credentials::hold, 5000));
        assertEquals("mrossi", Credentials.getUsername());
        // The user's data come at once: the drawer header names the user.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(home.getWindow().getDecorView()).contains("Mario Rossi"), 5000));
    }

    @Test
    public void firstOAuthAccessChangesThePasswordAfterAMatchingConfirmation() throws Exception {
        StubServer server = AppHarness.server();
        server.state().setAuth("oauth");
        AppHarness.freshProfile();
        // The form is posted straight to the server's oauth1 page. The redirect then reaches the
        // app through ASplash as an incoming VIEW intent.
        String redirect = AppHarness.browserPost(
                Uri.parse(Profile.serverSSLURL()).buildUpon().path("/opac/oauth/oauth1").build().toString(),
                "username=lverdi&password=Primo2024");
        AppHarness.launch(ASplash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        // A first access leads to the change-password screen instead of the home.
        AChangePassword change = (AChangePassword) AppHarness.follow();
        ((EditText) change.findViewById(R.id.newPw)).setText("NuovaPass1");
        ((EditText) change.findViewById(R.id.newPwConfirm)).setText("NuovaPass2");
        change.findViewById(R.id.button2).performClick();
        // Different values show the pw_mismatch dialog and leave the server's password unchanged.
        assertTrue(AppHarness.dialogShown(change.getString(R.string.pw_mismatch)));
        assertEquals("Primo2024", server.state().password("lverdi"));

        ((EditText) change.findViewById(R.id.newPwConfirm)).setText("NuovaPass1");
        change.findViewById(R.id.button2).performClick();
        // The matching pair reaches the server, and only then does the app go on to the home.
        assertTrue(AppHarness.waitFor(() -> "NuovaPass1".equals(server.state().password("lverdi")), 5000));
        assertTrue(AppHarness.follow() instanceof AHome);
    }

    @Test
    public void personalDataFromThePersonalAreaShowsTheServerRows() {
        AHome home = loggedInHome();
        // The drawer's handler is called directly, with the menu item, rather than by opening the
        // drawer.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_areaPersonale));
        AppHarness.follow().findViewById(R.id.datUtenteButton).performClick();
        Activity data = AppHarness.follow();
        assertTrue(data.toString(), data instanceof ADatiUtente);
        // The screen is done when a value from the server's user data appears.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(data.getWindow().getDecorView()).contains("RSSMRA80A01E507Q"), 5000));
    }

    @Test
    public void loansListFromTheDrawerShowsTheUsersLoans() {
        AHome home = loggedInHome();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_movements));
        Activity loans = AppHarness.follow();
        assertTrue(loans.toString(), loans instanceof AMovements);
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(loans.getWindow().getDecorView()).contains("La Storia"), 5000));
    }

    @Test
    public void libraryCardShowsTheCardNumberAndItsBarcode() {
        loggedInHome();
        // ATessera is launched directly, since the login held in Credentials is all it needs.
        ATessera card = AppHarness.launch(ATessera.class, null);
        assertTrue(AppHarness.texts(card.getWindow().getDecorView()).contains("Mario Rossi"));
        // A drawable in card_image shows that the barcode was produced.
        assertNotNull(((ImageView) card.findViewById(R.id.card_image)).getDrawable());
    }

    @Test
    public void messagesAreReadThenDeleted() {
        StubServer server = AppHarness.server();
        loggedInHome();
        // The counts are read from the server before acting, since its data files decide them.
        int unread = server.state().unread("mrossi");
        AComunicazioni list = AppHarness.launch(AComunicazioni.class, null);
        ListView view = list.findViewById(R.id.listView);
        // The adapter is set only after the messages arrive.
        assertTrue(AppHarness.waitFor(() -> view.getAdapter() != null, 5000));
        // Item 0 is opened; reading it is what changes the server's unread count.
        shadowOf(view).performItemClick(0);
        Activity detail = AppHarness.follow();
        assertTrue(detail instanceof AComunicazioniDetail);
        assertTrue(AppHarness.waitFor(() -> server.state().unread("mrossi") == unread - 1, 5000));

        int count = server.state().messages("mrossi");
        detail.findViewById(R.id.deleteButton).performClick();
        // Delete asks for confirmation first, and the positive button sends the request.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHarness.waitFor(() -> server.state().messages("mrossi") == count - 1, 5000));
    }

    @Test
    public void logoutFromSettingsForgetsTheUserAndItsPushToken() {
        StubServer server = AppHarness.server();
        loggedInHome();
        // The push token is kept under a key made of GCM and the username, and the server links it
        // to that user.
        String token = Profile.getPreferences().getString("GCMmrossi", null);
        assertEquals("mrossi", server.state().pushUser(token));
        APreferences settings = AppHarness.launch(APreferences.class, null);
        settings.findViewById(R.id.prefCredentialsButton).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Credentials.hold());
        assertEquals(null, Profile.getSession().getString("user_name_displayed", null));
        // Logout also unregisters the token on the server, asynchronously.
        assertTrue(AppHarness.waitFor(() -> server.state().pushUser(token) == null, 5000));
    }

    @Test
    public void forgottenPasswordAsksTheSecretQuestionThenResetsIt() {
        StubServer server = AppHarness.server();
        ALoginSOL login = AppHarness.launch(ALoginSOL.class, null);
        ((EditText) login.findViewById(R.id.username)).setText("mrossi");
        // The first confirm sends the username, and the server's secret question then shows in the
        // same dialog.
        login.findViewById(R.id.forgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(AppHarness.waitFor(() -> "Come si chiamava il tuo primo animale?".equals(
                ((TextView) dialog.findViewById(R.id.secret_question)).getText().toString()), 5000));
        ((EditText) dialog.findViewById(R.id.answer)).setText("fido");
        // The second confirm sends the answer.
        dialog.findViewById(R.id.confirm).performClick();
        // Success is judged on the server, where the password changes; the dialog closes
        // afterwards.
        assertTrue(AppHarness.waitFor(() -> !"Lettore2024".equals(server.state().password("mrossi")), 5000));
        assertTrue(AppHarness.waitFor(() -> !dialog.isShowing(), 5000));
    }

    @Test
    public void aunicaLoginSendsTheTicketInsteadOfThePassword() {
        AppHarness.server().state().setAuth("aunica");
        AppHarness.freshProfile();
        typeLogin(AppHarness.launch(ALoginSOL.class, null), "gbianchi", "Biblio2024");
        assertTrue(AppHarness.waitFor(Credentials::hold, 5000));
        assertEquals("Giulia Bianchi", Profile.getSession().getString("user_name_displayed", null));
        Uri.Builder request = new Uri.Builder();
        // get fills any request's query with the credentials. Under aunica it carries us and ti,
        // and never pw.
        assertTrue(Credentials.get(request));
        Uri sent = request.build();
        assertEquals("100678", sent.getQueryParameter("us"));
        assertNotNull(sent.getQueryParameter("ti"));
        assertEquals(null, sent.getQueryParameter("pw"));
    }

    @Test
    public void personalAreaFromTheDrawerShowsTheUserAndLogsOut() {
        AHome home = loggedInHome();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_areaPersonale));
        Activity area = AppHarness.follow();
        assertTrue(area instanceof APersonalArea);
        assertTrue(AppHarness.texts(area.getWindow().getDecorView()).toString(),
                AppHarness.texts(area.getWindow().getDecorView()).contains(area.getString(R.string.pref_credentials_ilTuoUtente) + " mrossi"));
        // The personal area offers the same logout as the settings, here with no confirmation
        // step.
        area.findViewById(R.id.prefCredentialsButton).performClick();
        AppHarness.settle();
        assertFalse(Credentials.hold());
    }

    @Test
    public void customPagesPersonalAreaOpensItForALoggedInUser() {
        AHome home = loggedInHome();
        // Drains the screens the login opened, so the follow below gets the one the tap starts.
        while (AppHarness.nextStarted() != null) {
            // the screens the login opened
        }
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHarness.settle();
        // The third pager page holds custom_user; with a user logged in, tapping it opens the
        // personal area.
        home.findViewById(R.id.custom_user).performClick();
        assertTrue(AppHarness.follow() instanceof APersonalArea);
    }

    @Test
    public void helpPageShowsTheProfileText() {
        AppHarness.server();
        AHelpHtml help = AppHarness.launch(AHelpHtml.class, null);
        // The web view's last loaded data is the page the activity built.
        String page = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The page must contain the help text from the profile, whatever it wraps around it.
        assertTrue(page, page.contains(Profile.helpHtml()));
    }

    @Test
    public void storedCredentialsAreCipheredAndComeBack() {
        AppHarness.server();
        // AppHarness.server() has run first, since Profile is initialised there.
        String ciphered = Credentials.cipher("Lettore2024");
        assertNotEquals("Lettore2024", ciphered);
        assertEquals("Lettore2024", Credentials.decipher(ciphered));
        // An empty password ciphers to null, not to an empty string.
        assertEquals(null, Credentials.cipher(""));
    }
}
