/*
 * Drives the app's screens under Robolectric from a logged-in home: loans, loan history, room and
 * equipment bookings, and event bookings. Each test checks what the screens show and what the
 * server records. Tests reach a screen from the drawer or a button, then pick up the started
 * intent with AppHarness.follow or nextStarted. The helpers lay screens out on a fixed 1080 by
 * 6000 canvas so that list rows exist and can be clicked. otherReader posts straight to the server
 * as a second account, which lets a test take a slot or seats before the app confirms.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import it.zalrotia.mylib.activities.ADettAudioLibro;
import it.zalrotia.mylib.activities.AEventiList;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.AMovements;
import it.zalrotia.mylib.activities.ANewsDetail;
import it.zalrotia.mylib.activities.APrenotazioniAggiungi;
import it.zalrotia.mylib.activities.APrenotazioniList;
import it.zalrotia.mylib.activities.AStorico;
import it.zalrotia.mylib.activities.AStoricoMLOL;
import it.zalrotia.mylib.activities.AStoricoOpzioni;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.activities.localization.ALocDetail;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.control.Profile;
import stubserver.StubServer;

/** Loans, loan history, room and event bookings from the app's start, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** Lays the screen out on a tall phone and returns the visible view showing the text. */
    static TextView shown(Activity activity, String text) {
        // Each poll measures and lays out the whole tree at exactly 1080 by 6000 pixels. A
        // ListView only creates its row views during layout, so rows bound after data arrives
        // exist before the search. If nothing matches within 5000 ms, the assertion fails with the
        // text itself as its message.
        View root = activity.getWindow().getDecorView();
        assertTrue(text, AppHarness.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            return AppHarness.find(root, text) != null;
        }, 5000));
        // Searches once more after the wait, so the caller gets the view from the last layout
        // pass.
        return AppHarness.find(root, text);
    }

    /** The row of a list or a recycler that holds the text. */
    static View row(Activity activity, String text) {
        View v = shown(activity, text);
        // Climbs from the text view until its parent is a ListView or RecyclerView, so the result
        // is the item view that item clicks and getPositionForView expect. The loop has no other
        // stop, so text outside a list ends in an exception.
        while (!(v.getParent() instanceof ListView || v.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    /** Another reader (gbianchi) using the server at the same time, from another phone. */
    static JSONObject otherReader(String query) throws Exception {
        // Opens its own connection to the server URL the app uses, outside the app, so the server
        // sees a second account acting between the app's steps.
        HttpURLConnection conn = (HttpURLConnection) new URL(Profile.serverSSLURL()).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // The query must already be form-encoded key=value pairs; the second account's
            // credentials are appended as the last fields of the same body.
            out.write((query + "&us=gbianchi&pw=Biblio2024").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            // Reads the whole reply as UTF-8 and parses it as one JSON object; an error status
            // makes getInputStream throw instead.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * A Spinner reports a new selection to its listener later, not inside setSelection. settle is
     * called so that any dialog or change the listener causes is in place before the caller looks
     * for it.
     */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        AppHarness.settle();
    }

    @Test
    public void mlolLoanOpensItsSignedAddressFromTheLoans() {
        AHome home = AccountTest.loggedInHome();
        Activity loans = AppHarness.drawer(home, R.id.nav_movements);
        assertTrue(loans instanceof AMovements);
        // Waits for the digital-lending section first, so the download click lands on a loaded
        // loan list.
        shown(loans, loans.getString(R.string.mlol));
        shown(loans, loans.getString(R.string.movimento_scarica)).performClick();
        Intent open = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The document and card number must match literally; only the token is matched loosely, as
        // one or more word characters.
        assertTrue(open.getDataString(), open.getDataString().matches(".*/pages/mlol\\.html\\?nomedoc=DEMO000008&tessera=LC0001234&token=\\w+"));
    }

    @Test
    public void audiobookLoanListsItsChaptersAndPlaysOne() throws IOException {
        AHome home = AccountTest.loggedInHome();
        Activity loans = AppHarness.drawer(home, R.id.nav_movements);
        shown(loans, loans.getString(R.string.ascolta)).performClick();
        Activity chapters = AppHarness.follow();
        assertTrue(chapters instanceof ADettAudioLibro);
        View chapter = row(chapters, "La casa e la talpa");
        ListView list = (ListView) chapter.getParent();
        // performItemClick with the row's own position runs the list's item click listener as a
        // tap would.
        list.performItemClick(chapter, list.getPositionForView(chapter), 0);
        Intent play = AppHarness.nextStarted();
        assertEquals("audio/*", play.getType());
        // Fetches the address the player intent points at. The first four bytes must be the RIFF
        // header of a WAV file, and the whole file must stay under 10000 bytes.
        HttpURLConnection conn = (HttpURLConnection) new URL(play.getDataString()).openConnection();
        byte[] wav = conn.getInputStream().readAllBytes();
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        assertTrue(wav.length < 10000);
    }

    @Test
    public void historyInTitleOrderOverAWiderPeriodOpensARecord() {
        AHome home = AccountTest.loggedInHome();
        // Selects the drawer item through the home's own listener, so the test builds the history
        // screen with a controller it keeps and can later pass a new intent to.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_storici));
        ActivityController<AStorico> history = Robolectric.buildActivity(AStorico.class, AppHarness.nextStarted()).setup();
        AStorico storico = history.get();
        // the last year by default, latest first
        shown(storico, "Il giorno della civetta");
        assertTrue(AppHarness.texts(storico.findViewById(R.id.listViewStorico)).indexOf("Il giorno della civetta")
                < AppHarness.texts(storico.findViewById(R.id.listViewStorico)).indexOf("I promessi sposi"));

        storico.findViewById(R.id.storico_search).performClick();
        AStoricoOpzioni options = (AStoricoOpzioni) AppHarness.follow();
        // The end date is today, in the dd-MM-yyyy form the option fields take, so the range runs
        // from 01-01-2020 up to the current day.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY).format(new Date());
        ((TextView) options.findViewById(R.id.datadaEdit)).setText("01-01-2020");
        ((TextView) options.findViewById(R.id.dataaEdit)).setText(today);
        ((RadioButton) options.findViewById(R.id.radio3)).setChecked(true);
        options.findViewById(R.id.invia).performClick();
        // The options screen answers with an intent for the history screen. Passing it to the
        // existing controller with newIntent delivers it to the same activity instead of building
        // a new one.
        history.newIntent(AppHarness.nextStarted());
        shown(storico, "La coscienza di Zeno");
        java.util.List<String> rows = AppHarness.texts(storico.findViewById(R.id.listViewStorico));
        // With the third radio option checked, the four titles must come out in alphabetical
        // order, which is the title order the test name refers to.
        assertTrue(rows.toString(), rows.indexOf("I promessi sposi") < rows.indexOf("Il barone rampante")
                && rows.indexOf("Il barone rampante") < rows.indexOf("Il giorno della civetta")
                && rows.indexOf("Il giorno della civetta") < rows.indexOf("La coscienza di Zeno"));

        // Clicks the row's inner root view; that click must start ADocSummary for document
        // DEMO000004.
        row(storico, "La coscienza di Zeno").findViewById(R.id.storico_element_root).performClick();
        Intent record = AppHarness.nextStarted();
        assertEquals(ADocSummary.class.getName(), record.getComponent().getClassName());
        assertEquals("DEMO000004", record.getStringExtra("docName"));
    }

    @Test
    public void historyPeriodEndingBeforeItStartsShowsTheServerMessage() {
        AHome home = AccountTest.loggedInHome();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_storici));
        ActivityController<AStorico> history = Robolectric.buildActivity(AStorico.class, AppHarness.nextStarted()).setup();
        history.get().findViewById(R.id.storico_search).performClick();
        AStoricoOpzioni options = (AStoricoOpzioni) AppHarness.follow();
        ((TextView) options.findViewById(R.id.datadaEdit)).setText("01-06-2024");
        ((TextView) options.findViewById(R.id.dataaEdit)).setText("01-01-2024");
        // The start date 01-06-2024 is after the end date 01-01-2024. The test expects the
        // server's refusal text on the history screen, not a check on the options screen.
        options.findViewById(R.id.invia).performClick();
        history.newIntent(AppHarness.nextStarted());
        shown(history.get(), "La data di inizio è successiva alla data di fine");
    }

    @Test
    public void mlolHistoryListsOnlyTheDigitalLoans() {
        AHome home = AccountTest.loggedInHome();
        Activity storico = AppHarness.drawer(home, R.id.nav_storici);
        storico.findViewById(R.id.storico_mlol).performClick();
        Activity mlol = AppHarness.follow();
        assertTrue(mlol instanceof AStoricoMLOL);
        shown(mlol, "L'amica geniale");
        shown(mlol, "Il fu Mattia Pascal");
        // find returns null when no view shows the text. So a loan that is not digital must be
        // absent, and the empty-list placeholder must stay hidden.
        assertEquals(null, AppHarness.find(mlol.getWindow().getDecorView(), "Il giorno della civetta"));
        assertEquals(View.GONE, mlol.findViewById(R.id.storicoMLOLVuoto).getVisibility());
    }

    /** The booking screen from the list's button, as far as the seats dialog of the first free slot. */
    static APrenotazioniAggiungi firstFreeSlot(ActivityController<APrenotazioniList> list, boolean equipment, int seats) {
        list.get().findViewById(R.id.fab).performClick();
        // The list is paused and stopped by hand because the controller does not follow the
        // activity that was started. Callers later restart, start and resume the same controller
        // before reading the list again.
        list.pause().stop();
        APrenotazioniAggiungi add = (APrenotazioniAggiungi) AppHarness.follow();
        if (equipment)
            ((RadioButton) add.findViewById(R.id.radioAttrezzature)).setChecked(true);
        shown(add, add.getString(R.string.preno_scegli_orario));
        // The slot prompt is looked up twice: once to wait for it, then to reach its Spinner
        // parent. Position 1 is taken as the first free slot, since the prompt text is what the
        // spinner shows before a choice.
        select((Spinner) shown(add, add.getString(R.string.preno_scegli_orario)).getParent(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Seats are chosen by index, so a count of 2 maps to position 1 of the dialog that the
        // slot choice opened.
        select(dialog.findViewById(R.id.spinnerPosti), seats - 1);
        return add;
    }

    static ActivityController<APrenotazioniList> bookingList(AHome home) {
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_prenotazioni));
        ActivityController<APrenotazioniList> list = Robolectric.buildActivity(APrenotazioniList.class, AppHarness.nextStarted()).setup();
        // Lets the first load of the list run before callers press its add button.
        AppHarness.settle();
        return list;
    }

    @Test
    public void roomBookedAddedToTheCalendarThenDeleted() {
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        ActivityController<APrenotazioniList> list = bookingList(home);
        APrenotazioniAggiungi add = firstFreeSlot(list, false, 2);
        // Confirming finishes the booking screen and must store exactly one room booking for the
        // logged-in account.
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        assertEquals(1, server.state().roomBookings("mrossi"));

        list.restart().start().resume();
        View booking = row(list.get(), "Sala studio");
        // The seat line is the label string with the count appended directly, for example the
        // label followed by 2.
        assertTrue(AppHarness.texts(booking).contains(list.get().getString(R.string.postiPrenotati) + 2));
        // The booking's details give the room's reservation info once.
        booking.findViewById(R.id.radicePrenotazione).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        String info = AppHarness.texts(details.getWindow().getDecorView()).toString();
        assertTrue(info, info.contains("Presentati al banco prestiti"));
        // indexOf equal to lastIndexOf proves the reservation note appears exactly once among the
        // dialog's texts.
        assertEquals(info, info.indexOf("Presentati al banco prestiti"), info.lastIndexOf("Presentati al banco prestiti"));
        details.dismiss();
        booking.findViewById(R.id.aggiungiCalendar).performClick();
        Intent calendar = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Sala studio", calendar.getStringExtra(CalendarContract.Events.TITLE));

        booking.findViewById(R.id.trash).performClick();
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        // The deletion finishes after the click returns, so the test polls for up to 5000 ms until
        // the count reaches zero.
        assertTrue(AppHarness.waitFor(() -> server.state().roomBookings("mrossi") == 0, 5000));
    }

    @Test
    public void slotTakenMeanwhileByAnotherReaderIsRefused() throws Exception {
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        APrenotazioniAggiungi add = firstFreeSlot(bookingList(home), true, 1);
        // the one computer of the first free slot goes to another reader first
        JSONObject day = null;
        // As the second account, asks for seven days of resource R103 from today, in dd/MM/yyyy.
        // Each day in GIORNI has an ORARI list of free slots.
        JSONObject dispo = otherReader("ac=prenoSaleDispo&idRisorsa=R103&giorni=7&dataDa="
                + new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(new Date()));
        // Takes the first day with any free slot, the same slot the app chose at position 1. The
        // loop has no bound, so a week with no free slot runs past the array and throws.
        for (int i = 0; day == null; i++)
            if (dispo.getJSONArray("GIORNI").getJSONObject(i).getJSONArray("ORARI").length() > 0)
                day = dispo.getJSONArray("GIORNI").getJSONObject(i);
        JSONObject slot = day.getJSONArray("ORARI").getJSONObject(0);
        // Books that slot's exact date and hours as the second account; the reply's OK field must
        // read OK before the app confirms.
        assertEquals("OK", otherReader("ac=prenoSaleInsert&idRisorsa=R103&posti=1&data=" + day.getString("DATA")
                + "&oraDa=" + slot.getString("ORA_DA") + "&oraA=" + slot.getString("ORA_A")).optString("OK"));

        // The app's confirmation now comes second. The full-slot message must appear, the booking
        // screen must stay open, and nothing may be stored for the app's account.
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHarness.dialogShown("L'orario scelto è al completo"));
        assertTrue(!add.isFinishing());
        assertEquals(0, server.state().roomBookings("mrossi"));
    }

    @Test
    public void pastBookingsShowWithoutCalendarOrDelete() {
        AHome home = AccountTest.loggedInHome();
        ActivityController<APrenotazioniList> list = bookingList(home);
        list.get().findViewById(R.id.scambiaStoricoAttuale).performClick();
        Activity past = AppHarness.follow();
        View booking = row(past, "Sala studio");
        assertEquals(View.GONE, booking.findViewById(R.id.trash).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.aggiungiCalendar).getVisibility());
        // Going back must clear the list's static past-bookings flag, so later list screens show
        // current bookings again.
        past.onBackPressed();
        assertTrue(!APrenotazioniList.isStorico());
    }

    /** The detail of a news from the home's news box. */
    static ANewsDetail newsFromHome(AHome home, String title) {
        ViewPager pager = home.findViewById(R.id.newsbox);
        // The pager's adapter is filled after a load, so its page count is polled before stepping
        // through the pages.
        assertTrue(AppHarness.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 5000));
        // Steps through the pages until the title is among the pager's views, since a ViewPager
        // only keeps views near its current item. The loop stops at the last page even if the
        // title never shows, and then shown fails.
        for (int i = 0; AppHarness.find(pager, title) == null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            AppHarness.settle();
        }
        View page = shown(home, title);
        // Climbs to the page that is a direct child of the pager, because that view's click opens
        // the news.
        while (page.getParent() != pager)
            page = (View) page.getParent();
        page.performClick();
        return (ANewsDetail) AppHarness.follow();
    }

    static void bookSeats(ANewsDetail detail, int seats) {
        detail.findViewById(R.id.dn_prenota).performClick();
        // The seat count maps to spinner index seats - 1, as in firstFreeSlot.
        select(ShadowDialog.getLatestDialog().findViewById(R.id.dnd_selezPosti), seats - 1);
    }

    @Test
    public void eventBookedShowsInMyEventsThenIsCancelled() {
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        ANewsDetail detail = newsFromHome(home, "Incontro con l'autore: Paolo Giordano");
        // The label must read 19 free seats before anything is booked.
        shown(detail, detail.getString(R.string.evento_posti_liberi, 19));
        bookSeats(detail, 2);
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        // eventSeats with an account gives that account's seats; with null it gives the event's
        // total of booked seats, 43 after this booking.
        assertEquals(2, server.state().eventSeats("mrossi", 101));
        assertEquals(43, server.state().eventSeats(null, 101));

        Activity mine = AppHarness.drawer(home, R.id.nav_eventiPreno);
        assertTrue(mine instanceof AEventiList);
        row(mine, "Incontro con l'autore: Paolo Giordano").performClick();
        ANewsDetail booked = (ANewsDetail) AppHarness.follow();
        shown(booked, booked.getString(R.string.postiPrenotati) + 2);
        shown(booked, booked.getString(R.string.evento_annulla)).performClick();
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHarness.waitFor(() -> server.state().eventSeats("mrossi", 101) == 0, 5000));
        // Cancelling the two seats brings the event's total down from 43 to 41.
        assertEquals(41, server.state().eventSeats(null, 101));
    }

    @Test
    public void moreSeatsThanAreLeftAreRefused() throws Exception {
        StubServer server = AppHarness.server();
        AHome home = AccountTest.loggedInHome();
        ANewsDetail detail = newsFromHome(home, "Nati per leggere: letture ad alta voce");
        shown(detail, detail.getString(R.string.evento_posti_liberi, 2));
        bookSeats(detail, 2);
        // The second account takes one of the two free seats between opening the dialog and
        // confirming. That leaves one, so the app's request for 2 must be refused.
        assertEquals("OK", otherReader("ac=eventiPreno&id=104&posti=1").optString("OK"));
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHarness.dialogShown("Puoi prenotare al massimo 1 posto: ne resta 1"));
        assertEquals(0, server.state().eventSeats("mrossi", 104));
        assertEquals(19, server.state().eventSeats(null, 104));
    }

    @Test
    public void libraryDetailOffersBookingRightAfterALoginFromTheDrawer() {
        AHome home = AccountTest.loggedInHome();
        Activity libraries = AppHarness.drawer(home, R.id.nav_biblio);
        ListView list = libraries.findViewById(R.id.localization_list);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Localization) list.getAdapter().getItem(i)).getCd().equals("BIB01"))
                org.robolectric.Shadows.shadowOf(list).performItemClick(i);
        Activity detail = AppHarness.follow();
        assertTrue(detail instanceof ALocDetail);
        // Right after the login, the booking button must be visible on the library's detail screen
        // and must open the booking screen for BIB01.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.locPreno).getVisibility());
        detail.findViewById(R.id.locPreno).performClick();
        Intent booking = AppHarness.nextStarted();
        assertEquals(APrenotazioniAggiungi.class.getName(), booking.getComponent().getClassName());
        assertEquals("BIB01", booking.getStringExtra("biblioteca"));
    }
}
