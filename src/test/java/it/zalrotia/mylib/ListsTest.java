/*
 * Drives the list screens through Robolectric against the stub server: purchase suggestions,
 * public reading-suggestion lists, collections, a reader's lists and locally stored favourites.
 * The static helpers find a ListView row by the texts its freshly built view shows, tap it the way
 * the app listens for it, and read Document titles off an adapter. Each test chains screens by
 * casting the result of AppHarness.follow to the screen it expects, so a wrong screen fails with
 * ClassCastException. Server-side effects are read from the stub's State through ListHandlers, and
 * asynchronous loads are awaited with AppHarness.waitFor at a 5000 limit.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.zalrotia.mylib.activities.ABiblioMultiple;
import it.zalrotia.mylib.activities.ABiblioMultipleAggiungi;
import it.zalrotia.mylib.activities.ABiblioMultipleLista;
import it.zalrotia.mylib.activities.ACollezioni;
import it.zalrotia.mylib.activities.AConsigliLettura;
import it.zalrotia.mylib.activities.AFavorites;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ALoginSOL;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.activities.ASuggestionInsert;
import it.zalrotia.mylib.activities.ASuggestions;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.OptionMenu;
import it.zalrotia.mylib.control.Profile;
import stubserver.ListHandlers;
import stubserver.State;

/** Purchase suggestions, reading-suggestion lists, collections, bibliographies and local favourites from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** The position of the first row of the list whose views show the text, or -1. */
    static int row(ListView list, String text) {
        // Each row's view is built fresh from the adapter instead of reading the list's children,
        // so rows are found even if the list has never been laid out. A null adapter, meaning
        // nothing is loaded yet, gives -1.
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (AppHarness.texts(a.getView(i, null, list)).contains(text))
                return i;
        return -1;
    }

    static boolean hasRow(ListView list, String text) {
        // Polls because lists fill after a server reply; the result is false if the text has not
        // appeared when the 5000 limit passes.
        return AppHarness.waitFor(() -> row(list, text) >= 0, 5000);
    }

    /** Taps the row of the list that shows the text: the row's own listener, else the list's. */
    static void tapRow(ListView list, String text) {
        assertTrue("no row shows " + text, hasRow(list, text));
        // The row is rebuilt to see whether the adapter put a click listener on it. Rows that
        // handle taps themselves would not be reached by the list's item click, which calls only
        // the list's OnItemClickListener.
        View view = list.getAdapter().getView(row(list, text), null, list);
        if (view.hasOnClickListeners())
            view.performClick();
        else
            shadowOf(list).performItemClick(row(list, text));
        AppHarness.settle();
    }

    /** A view of the list's row at that position, as the list shows it. */
    static View inRow(ListView list, int position, int id) {
        // A fresh view, so clicking a button in it runs the listener the adapter binds for that
        // position.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /** The logged-in reader's lists from the drawer, "Da leggere" tapped (its list opens next): the lists' rows. */
    static ListView tapDaLeggere() {
        AHome home = AccountTest.loggedInHome();
        // For a logged-in reader, the drawer's nav_pref item opens ABiblioMultiple. Its rows are
        // returned so that tests can later check that this screen reloads.
        ListView rows = ((ABiblioMultiple) AppHarness.drawer(home, R.id.nav_pref)).findViewById(R.id.listView);
        tapRow(rows, "Da leggere");
        return rows;
    }

    /** The titles of the documents a list holds, once it holds some. */
    static List<String> titles(Activity a) {
        ListView view = a.findViewById(R.id.listView);
        // The wait for a non-empty adapter is not asserted; if nothing arrives, the loop returns
        // an empty list. Only Document items are kept, and items of any other type in the adapter
        // are skipped.
        AppHarness.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0, 5000);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++)
            if (view.getAdapter().getItem(i) instanceof Document)
                out.add(((Document) view.getAdapter().getItem(i)).getTitle());
        return out;
    }

    /** The screen below came back to the front. */
    static void resume(Activity a) {
        // Calls onResume directly in place of the screen coming back to the front, so the work the
        // screen does on resume runs. The tests below rely on that work to reload the list.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppHarness.settle();
    }

    static void confirm() {
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
    }

    static String toast() {
        // Settles first so a toast posted by the last action exists before its text is read.
        AppHarness.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void suggestionRefusedWithoutTitleThenSentShowsByLibraryAndIsWithdrawn() {
        // The State is kept so the test can read what the server stored for mrossi, whose data the
        // checks below inspect.
        State state = AppHarness.server().state();
        AHome home = AccountTest.loggedInHome();
        ASuggestions list = (ASuggestions) AppHarness.drawer(home, R.id.nav_sugg);
        // The list starts out showing a seeded suggestion together with its library's name.
        assertTrue(AppHarness.shows(list, "Il sistema periodico"));
        assertTrue(AppHarness.shows(list, "Biblioteca di Quartiere San Paolo"));

        list.findViewById(R.id.fab).performClick();
        ASuggestionInsert form = (ASuggestionInsert) AppHarness.follow();
        // Sending with an empty title sets an error on the title field and sends nothing: the
        // server still holds its 2 seeded suggestions.
        form.findViewById(R.id.suggInsert).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.suggTitoloEdit)).getError());
        assertEquals(2, ListHandlers.suggestions(state, "mrossi").size());

        ((EditText) form.findViewById(R.id.suggTitoloEdit)).setText("Se questo è un uomo");
        ((EditText) form.findViewById(R.id.suggAutoreEdit)).setText("Levi, Primo");
        form.findViewById(R.id.suggBiblioteca).performClick();
        // The library is chosen from a list dialog. Item 0 is the library that the thank-you toast
        // below names.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        form.findViewById(R.id.suggInsert).performClick();
        // Sending is asynchronous, so the test waits for the form to finish before reading the
        // toast.
        assertTrue(AppHarness.waitFor(form::isFinishing, 5000));
        assertEquals("Grazie, il tuo suggerimento è stato inviato a Biblioteca Civica Centrale", toast());
        assertTrue(ListHandlers.suggestions(state, "mrossi").contains("Se questo è un uomo"));

        // On resume the list picks up the new suggestion.
        resume(list);
        assertTrue(AppHarness.shows(list, "Se questo è un uomo"));
        AppHarness.tap(list, "Se questo è un uomo");
        ASuggestionInsert shown = (ASuggestionInsert) AppHarness.follow();
        // An own suggestion that has not been judged opens with a delete button, and deleting asks
        // for confirmation first.
        shown.findViewById(R.id.elimina_suggerimento).performClick();
        confirm();
        assertTrue(AppHarness.waitFor(shown::isFinishing, 5000));
        assertFalse(ListHandlers.suggestions(state, "mrossi").contains("Se questo è un uomo"));
        resume(list);
        // Reads every text in the window rather than the list rows, and waits until the deleted
        // title is gone.
        assertTrue(AppHarness.waitFor(() -> !AppHarness.texts(list.getWindow().getDecorView()).contains("Se questo è un uomo"), 5000));
    }

    @Test
    public void suggestionAlreadyJudgedCannotBeWithdrawnAndAResentOneIsRefused() {
        AHome home = AccountTest.loggedInHome();
        ASuggestions list = (ASuggestions) AppHarness.drawer(home, R.id.nav_sugg);
        assertTrue(AppHarness.shows(list, "Il sistema periodico"));
        AppHarness.tap(list, "Il sistema periodico");
        ASuggestionInsert judged = (ASuggestionInsert) AppHarness.follow();
        // A suggestion that has already been judged opens read-only: both the delete and the send
        // buttons are gone.
        assertEquals(View.GONE, judged.findViewById(R.id.elimina_suggerimento).getVisibility());
        assertEquals(View.GONE, judged.findViewById(R.id.suggInsert).getVisibility());

        // The server refuses the same title to the same library while the first is under review.
        for (int i = 0; i < 2; i++) {
            list.findViewById(R.id.fab).performClick();
            ASuggestionInsert form = (ASuggestionInsert) AppHarness.follow();
            ((EditText) form.findViewById(R.id.suggTitoloEdit)).setText("Il partigiano Johnny");
            form.findViewById(R.id.suggBiblioteca).performClick();
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
            form.findViewById(R.id.suggInsert).performClick();
            AppHarness.settle();
            // Pass 0 sends the title to library item 2 and the form closes. Pass 1 repeats the
            // same title to the same library, and the form stays open while the refusal is shown
            // as the toast checked below.
            assertEquals(i == 0, form.isFinishing());
        }
        assertEquals("Hai già suggerito questo titolo a Biblioteca Ragazzi Il Gabbiano", toast());
    }

    @Test
    public void suggestionsAskAGuestToLogIn() {
        AppHarness.server();
        AHome home = StartTest.start();
        ASuggestions list = (ASuggestions) AppHarness.drawer(home, R.id.nav_sugg);
        // A guest has no suggestions: the screen finishes at once and starts the login screen
        // instead.
        assertTrue(list.isFinishing());
        assertTrue(AppHarness.follow() instanceof ALoginSOL);
    }

    @Test
    public void readingSuggestionListOpensItsTitlesAndTheAuthorsLists() {
        AppHarness.server();
        AHome home = StartTest.start();
        // No login is needed: the drawer item opens the public reading-suggestion lists.
        AConsigliLettura lists = (AConsigliLettura) AppHarness.drawer(home, R.id.nav_bib0pub);
        ListView rows = lists.findViewById(R.id.consigliLetturaList);
        assertTrue(hasRow(rows, "Per i più giovani"));
        tapRow(rows, "Gialli all'italiana");

        ASearchResult titles = (ASearchResult) AppHarness.follow();
        // The titles are in the list's own order, not sorted.
        assertEquals(Arrays.asList("Il nome della rosa", "Il giorno della civetta"), titles(titles));
        List<String> texts = AppHarness.texts(titles.findViewById(R.id.dettagliConsigli));
        // The details block shows exactly these three texts, in this order.
        assertEquals(Arrays.asList("Gialli all'italiana", "Indagini, misteri e delitti", "Gruppo di lettura della Civica"), texts);

        titles.findViewById(R.id.consLettAut).performClick();
        AConsigliLettura byAuthor = (AConsigliLettura) AppHarness.follow();
        ListView authorRows = byAuthor.findViewById(R.id.consigliLetturaList);
        assertTrue(hasRow(authorRows, "Classici da riscoprire"));
        // The author's lists screen holds only that author's lists, so a list shown on the first
        // screen is absent here.
        assertEquals(-1, row(authorRows, "Per i più giovani"));
    }

    @Test
    public void collectionFromTheCustomPageSearchesItsRecords() {
        AppHarness.server();
        AHome home = StartTest.start();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHarness.settle();
        View button = home.findViewById(R.id.custom_collezioni);
        // The button's label comes from the custom_collezioni string resource.
        assertEquals(home.getString(R.string.custom_collezioni), ((TextView) button).getText().toString());
        button.performClick();

        ACollezioni collections = (ACollezioni) AppHarness.follow();
        ListView rows = collections.findViewById(R.id.lplistView);
        assertTrue(hasRow(rows, "Fondo dei classici italiani"));
        assertEquals(View.VISIBLE, collections.findViewById(R.id.glossario).getVisibility());
        tapRow(rows, "Cineteca");

        ASearchResult search = (ASearchResult) AppHarness.follow();
        // A collection opens a search limited to its records, and the search shows the
        // collection's name as its context.
        assertEquals(Arrays.asList("La vita è bella"), titles(search));
        assertEquals("Cineteca", ((TextView) search.findViewById(R.id.search_context)).getText().toString());
    }

    @Test
    public void listCreatedFromADocumentStarShowsInTheLists() {
        State state = AppHarness.server().state();
        // The rows stay those of the lists screen, so after a new list is made the test can check
        // that this screen reloaded.
        ListView rows = tapDaLeggere();
        ABiblioMultipleLista list = (ABiblioMultipleLista) AppHarness.follow();
        ListView docs = list.findViewById(R.id.listView);
        assertTrue(hasRow(docs, "La coscienza di Zeno"));
        // The star on a document row opens the chooser of lists to add the document to. The list
        // it is already in comes pre-checked.
        inRow(docs, row(docs, "La coscienza di Zeno"), R.id.dlStar).performClick();
        ABiblioMultipleAggiungi add = (ABiblioMultipleAggiungi) AppHarness.follow();
        ListView choices = add.findViewById(R.id.listeDisponibili);
        assertTrue(hasRow(choices, "Classici per la scuola"));
        assertTrue(choices.isItemChecked(row(choices, "Da leggere")));

        add.findViewById(R.id.biblio_aggiungi).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Sending with an empty title sets an error on the title field before anything is created.
        form.findViewById(R.id.invia).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.titoloEdit)).getError());
        ((EditText) form.findViewById(R.id.titoloEdit)).setText("Letture d'estate");
        form.findViewById(R.id.radio2).performClick();
        form.findViewById(R.id.invia).performClick();
        assertTrue(AppHarness.waitFor(() -> ListHandlers.bibliographies(state, "mrossi").contains("Letture d'estate"), 5000));
        // The new list shows both in the open chooser and, below it, on the lists screen.
        assertTrue(hasRow(choices, "Letture d'estate"));
        // The lists screen below reloads on the broadcast.
        assertTrue(hasRow(rows, "Letture d'estate"));
    }

    @Test
    public void listEditedItsDocumentRemovedThenDeleted() {
        State state = AppHarness.server().state();
        ListView rows = tapDaLeggere();
        ABiblioMultipleLista list = (ABiblioMultipleLista) AppHarness.follow();
        ListView docs = list.findViewById(R.id.listView);
        // The list shows its sort order as a row, by title at first.
        assertTrue(hasRow(docs, list.getString(R.string.cat_lista_ordinata, "per titolo")));

        list.findViewById(R.id.modifica).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Da leggere", ((EditText) form.findViewById(R.id.titoloEdit)).getText().toString());
        ((EditText) form.findViewById(R.id.titoloEdit)).setText("Da leggere subito");
        // radio3 switches the order to date of insertion, as the row checked below shows.
        form.findViewById(R.id.radio3).performClick();
        form.findViewById(R.id.invia).performClick();
        assertTrue(AppHarness.waitFor(() -> ListHandlers.bibliographies(state, "mrossi").contains("Da leggere subito"), 5000));
        // Newest first now: Io non ho paura was added after La coscienza di Zeno.
        assertEquals(Arrays.asList("DEMO000011", "DEMO000004"), ListHandlers.bibliography(state, "mrossi", "Da leggere subito"));
        assertTrue(hasRow(docs, list.getString(R.string.cat_lista_ordinata, "per data di inserimento")));
        assertTrue(hasRow(rows, "Da leggere subito"));

        // After the reorder, Io non ho paura stands at position 1, and that same index is used to
        // reach its delete button.
        assertEquals(1, row(docs, "Io non ho paura"));
        inRow(docs, 1, R.id.elimina).performClick();
        // The server's copy shrinks to one document before the row disappears from the screen.
        assertTrue(AppHarness.waitFor(() -> ListHandlers.bibliography(state, "mrossi", "Da leggere subito").size() == 1, 5000));
        assertTrue(AppHarness.waitFor(() -> row(docs, "Io non ho paura") < 0, 5000));

        list.findViewById(R.id.modifica).performClick();
        // The trash button sits in the edit dialog. After confirmation the list screen closes and
        // the server drops the list, so bibliography returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.bidone).performClick();
        confirm();
        assertTrue(AppHarness.waitFor(list::isFinishing, 5000));
        assertNull(ListHandlers.bibliography(state, "mrossi", "Da leggere subito"));
        assertTrue(AppHarness.waitFor(() -> row(rows, "Da leggere subito") < 0, 5000));
    }

    @Test
    public void sortDialogOrdersTheListsAndKeepsTheChoice() {
        AHome home = AccountTest.loggedInHome();
        ABiblioMultiple lists = (ABiblioMultiple) AppHarness.drawer(home, R.id.nav_pref);
        ListView view = lists.findViewById(R.id.listView);
        assertTrue(hasRow(view, "Da leggere"));
        // Before sorting, Classici per la scuola is first.
        assertEquals("Classici per la scuola", ((JSONObject) view.getItemAtPosition(0)).optString("titolo"));

        ((ViewGroup) lists.findViewById(R.id.topBar)).getChildAt(2).performClick();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the sort dialog, confirmed with the positive button, puts Da leggere first.
        // The choice is kept in the session as TITOLO_DESC under lists_sort.
        shadowOf(sort.getListView()).performItemClick(1);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        assertEquals("Da leggere", ((JSONObject) view.getItemAtPosition(0)).optString("titolo"));
        assertEquals("TITOLO_DESC", Profile.getSession().getString("lists_sort", null));
    }

    @Test
    public void listsClosedWhileLoadingCloseTheirWaitAndIgnoreTheLateReply() {
        AHome home = AccountTest.loggedInHome();
        // The handler is called directly so that the test builds the started screen itself and
        // runs only create, stopping it while it still loads.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_pref));
        // After create alone the load has started and its wait dialog is showing.
        ActivityController<ABiblioMultiple> lists = Robolectric.buildActivity(ABiblioMultiple.class, AppHarness.nextStarted()).create();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Destroying the screen before the reply comes must dismiss the wait dialog.
        lists.destroy();
        assertFalse(wait.isShowing());
        AppHarness.settle();
        // The reply that arrives after destroy leaves the list untouched: its adapter stays null.
        assertNull(((ListView) lists.get().findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void favouriteFromTheCustomPagesSearchIsEmptiedFromTheOptionsMenu() throws Exception {
        AppHarness.server();
        AHome home = StartTest.start();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppHarness.settle();
        // Every shortcut on the custom page has a click listener set.
        for (int id : new int[] {R.id.custom_collezioni, R.id.custom_ar, R.id.custom_edicola, R.id.custom_blog, R.id.custom_news,
                R.id.custom_libraries, R.id.custom_biblio, R.id.custom_search, R.id.custom_settings, R.id.custom_user})
            assertTrue(home.findViewById(id).hasOnClickListeners());
        View narrativa = home.findViewById(R.id.custom_customized_search);
        // The custom search button carries its named search's key as its tag. The search it starts
        // receives key$label as NAMEDSEARCH.
        assertEquals("narrativa", narrativa.getTag());
        narrativa.performClick();
        Activity result = AppHarness.follow();
        assertEquals("narrativa$Narrativa", result.getIntent().getStringExtra("NAMEDSEARCH"));
        assertTrue(titles(result).contains("Il barone rampante"));
        // The star on the first result saves that record locally. The favourites below count it
        // together with the EDS record.
        inRow(result.findViewById(R.id.listView), 0, R.id.dlStar).performClick();
        // A record saved from the EDS search, as its star keeps it.
        AHome.preferences.edit().putString("edsrec1", new JSONObject()
                .put("source", "edsrec1").put("title", "Calvino e la fiaba").put("DB_ID", "a9h").toString()).apply();

        // For a guest, the same drawer item opens the local favourites instead of the reader's
        // lists.
        AFavorites favourites = (AFavorites) AppHarness.drawer(home, R.id.nav_pref);
        ListView rows = favourites.findViewById(R.id.listView);
        assertTrue(hasRow(rows, "Calvino e la fiaba"));
        assertEquals(2, rows.getAdapter().getCount());
        // Emptying from the options menu must clear the rows on screen, the ListHelper store and
        // the preferences.
        shadowOf(favourites).clickMenuItem(OptionMenu.FAV_EMPTY);
        AppHarness.settle();
        assertEquals(0, rows.getAdapter().getCount());
        // A new ListHelper reads its store again, so an empty list shows the removal reached
        // storage. The helper is closed after use.
        ListHelper helper = new ListHelper(favourites);
        assertTrue(helper.getList().isEmpty());
        helper.close();
        // The preferences end up wholly empty, including the EDS record put there directly.
        assertTrue(AHome.preferences.getAll().isEmpty());
    }
}
