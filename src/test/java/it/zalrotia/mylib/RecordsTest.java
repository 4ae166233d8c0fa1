/*
 * Follows catalogue records on the emulated app against the stub server, from the drawer's search
 * through a result's summary to each of the record's sections. search and open lead to an
 * ADocSummary and wait on its static document, so each open clears that document first. shown lays
 * the window out at a phone's size so lists and RecyclerViews make their rows before any texts are
 * read. chooseFacet plays both the facets screen and the system's return of its result. Tests
 * check what the screens show, which screen or URL a tap starts, and what the stub server's state
 * records: loans, reservations, reports and comments.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import it.zalrotia.mylib.activities.ACommentInsert;
import it.zalrotia.mylib.activities.ADocInventoryDetails;
import it.zalrotia.mylib.activities.AEsplora;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ALink;
import it.zalrotia.mylib.activities.ALinkViewImage;
import it.zalrotia.mylib.activities.ASearchFacets;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.activities.AWebviewImage;
import it.zalrotia.mylib.activities.document.ADocComment;
import it.zalrotia.mylib.activities.document.ADocDigital;
import it.zalrotia.mylib.activities.document.ADocInventoryPoints;
import it.zalrotia.mylib.activities.document.ADocLoanPoints;
import it.zalrotia.mylib.activities.document.ADocMonSup;
import it.zalrotia.mylib.activities.document.ADocReview;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.control.Retriever;
import stubserver.StubServer;

/** Catalogue records from the app's start: facets, availability, loan points, e-books, comments and the record's sections. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    // ---- the user's steps ----

    /** Drawer "Ricerca", then the text typed in the search bar. */
    static ASearchResult search(AHome home, String text) {
        // Calls the home's navigation handler with the menu's search item, the same call a drawer
        // tap makes.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_ricerca));
        AEsplora esplora = (AEsplora) AppHarness.follow();
        ((SearchView) esplora.findViewById(R.id.searchBar)).setQuery(text, true);
        ASearchResult results = (ASearchResult) AppHarness.follow();
        // Returns only once the results hold a title; if none come, the test fails here.
        assertTrue(AppHarness.waitFor(() -> !titles(results).isEmpty(), 5000));
        return results;
    }

    static List<String> titles(ASearchResult results) {
        List<String> out = new ArrayList<>();
        ListView list = results.findViewById(R.id.listView);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            out.add(((Document) list.getAdapter().getItem(i)).getTitle());
        return out;
    }

    /** Taps the result with that title and waits for its summary. */
    static ADocSummary open(ASearchResult results, String title) {
        // The summary keeps its document in a static field. Clearing it first stops the previous
        // record from satisfying the wait below.
        ADocSummary.setDoc(null);
        // The position is the title's index among the results; a title that is absent gives -1.
        shadowOf((ListView) results.findViewById(R.id.listView)).performItemClick(titles(results).indexOf(title));
        ADocSummary summary = (ADocSummary) AppHarness.follow();
        // Waits until the document has been retrieved and is the one requested, matched by title.
        assertTrue(AppHarness.waitFor(() -> ADocSummary.getDoc() != null && ADocSummary.getDoc().isRetrieved()
                && title.equals(ADocSummary.getDoc().getTitle()), 5000));
        AppHarness.settle();
        return summary;
    }

    static ADocSummary record(AHome home, String text, String title) {
        return open(search(home, text), title);
    }

    /** Lays the screen out as a phone would, so lists make their rows, and returns its texts. */
    static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures exactly 1080 by 6000 pixels, a phone's width with a tall height, so one layout
        // pass creates more rows than a real screen would show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return AppHarness.texts(root);
    }

    static void tapRow(Activity activity, RecyclerView list, int position) {
        shown(activity);
        // The layout comes first because findViewHolderForAdapterPosition returns null for a
        // position with no laid-out holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Activity tapSection(ADocSummary summary, int id) {
        // The section must be visible; a hidden section fails here rather than at the caller's
        // cast.
        assertEquals(View.VISIBLE, summary.findViewById(id).getVisibility());
        summary.findViewById(id).performClick();
        return AppHarness.follow();
    }

    static String nextUrl() {
        Intent intent = AppHarness.nextStarted();
        // External pages leave through an ACTION_VIEW intent whose data is the URL.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    // ---- facets ----

    /** Opens the facets, taps the term of the group, and hands the choice back to the results as the system would. */
    static void chooseFacet(ASearchResult results, String group, String term) {
        results.findViewById(R.id.facetButton).performClick();
        // The facets screen is started for a result. Its request intent is taken and launched by
        // hand.
        Intent request = AppHarness.nextStarted();
        ASearchFacets facets = AppHarness.launch(ASearchFacets.class, request);
        ExpandableListView list = facets.findViewById(R.id.facetContent);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups are matched by the text of groupDs and children by the text of facetDs, both read
        // from views built fresh from the adapter.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (!group.equals(((TextView) adapter.getGroupView(g, false, null, list).findViewById(R.id.groupDs)).getText().toString()))
                continue;
            list.expandGroup(g);
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (term.equals(((TextView) row.findViewById(R.id.facetDs)).getText().toString())) {
                    // performItemClick needs the flat position across expanded groups, so the
                    // group is expanded first and the child's packed position is converted.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // Every child whose text matches is clicked, not only the first.
                    list.performItemClick(row, flat, c);
                }
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(facets).getResultCode());
        // The facets screen must have set RESULT_OK. Its result intent is then delivered to the
        // results screen's onActivityResult with the original request.
        shadowOf(results).receiveResult(request, Activity.RESULT_OK, shadowOf(facets).getResultIntent());
    }

    static List<String> chips(ASearchResult results) {
        RecyclerView row = results.findViewById(R.id.facetHorList);
        List<String> out = new ArrayList<>();
        shown(results);
        // Each chip's text is read from titoloFaccetta after the layout pass, since a position
        // with no holder would be null.
        for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++)
            out.add(((TextView) row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.titoloFaccetta)).getText().toString());
        return out;
    }

    @Test
    @Config(qualifiers = "+xhdpi") // a phone's density: the served pictures keep their pixels
    public void facetNarrowsTheSearchAndItsChipRemovesIt() {
        AppHarness.server();
        ASearchResult results = search(StartTest.start(), "calvino");
        // The calvino search gives three records.
        assertEquals(3, titles(results).size());
        // The rows show on the phone's screen.
        ListView rows = results.findViewById(R.id.listView);
        AppHarness.assertOnScreen(results, rows);
        AppHarness.assertOnScreen(results, rows.getChildAt(0));
        assertEquals(View.VISIBLE, results.findViewById(R.id.facetButton).getVisibility());

        chooseFacet(results, "Genere", "Racconti");
        // Choosing Genere/Racconti leaves one record and adds a single chip named after the term.
        assertTrue(AppHarness.waitFor(() -> titles(results).size() == 1, 5000));
        assertEquals("Marcovaldo, ovvero Le stagioni in città", titles(results).get(0));
        assertEquals(List.of("Racconti"), chips(results));

        // tapRow lays the chip row out and taps chip 0 before its remove view is taken.
        tapRow(results, results.findViewById(R.id.facetHorList), 0);
        View remove = ((RecyclerView) results.findViewById(R.id.facetHorList)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.eliminaFaccetta);
        remove.performClick();
        // Removing the chip runs the search without the facet: three records again and no chips.
        assertTrue(AppHarness.waitFor(() -> titles(results).size() == 3, 5000));
        assertEquals(List.of(), chips(results));
    }

    @Test
    public void facetThatNoLongerMatchesComesBackAsKoFacetAndLosesItsChip() {
        AppHarness.server();
        ASearchResult results = search(StartTest.start(), "calvino");
        chooseFacet(results, "Genere", "Racconti");
        assertTrue(AppHarness.waitFor(() -> titles(results).size() == 1, 5000));
        // A new text in the search bar keeps the chosen facets; none of its records is a "Racconti".
        Intent typed = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "umberto eco");
        // onNewIntent is protected on Activity, so it is called by reflection to hand the screen a
        // typed query as the system would.
        ReflectionHelpers.callInstanceMethod(results, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, typed));
        assertTrue(AppHarness.waitFor(() -> titles(results).equals(List.of("Il nome della rosa")), 5000));
        AppHarness.settle();
        // The chosen facet matches nothing in the new results, so its chip is gone.
        assertEquals(List.of(), chips(results));
    }

    // ---- availability ----

    @Test
    public void libraryShowsItsCopiesWithTheirStateAndHoldings() {
        AppHarness.server();
        ADocSummary summary = record(StartTest.start(), "morante", "La Storia");
        ADocInventoryPoints libraries = (ADocInventoryPoints) tapSection(summary, R.id.ddLocsLabel);
        RecyclerView list = libraries.findViewById(R.id.ddInventoryList);
        // The record is held by two libraries; the second is the one whose copies are checked
        // below.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        assertTrue(shown(libraries).contains("Biblioteca Comunale di Valmadrera"));
        tapRow(libraries, list, 1);
        ADocInventoryDetails copies = (ADocInventoryDetails) AppHarness.follow();
        assertTrue(AppHarness.waitFor(() -> ((ListView) copies.findViewById(R.id.listInventory)).getAdapter() != null, 5000));
        List<String> texts = shown(copies);
        // mrossi has that copy on loan for 3 more days
        String due = LocalDate.now(ZoneId.of("Europe/Rome")).plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(texts.toString(), texts.contains("Biblioteca Comunale di Valmadrera"));
        // The inventory label and the shelf mark share one text, separated by a newline.
        assertTrue(texts.toString(), texts.contains(copies.getString(R.string.inventario) + " VA 0000833\nN MOR"));
        assertTrue(texts.toString(), texts.contains("In prestito fino al " + due));
        assertTrue(texts.toString(), texts.contains("Prenota"));
        // The summary line counts one copy and none available, because that copy is on loan.
        assertTrue(texts.toString(), texts.contains("1 copia, 0 disponibili"));
    }

    @Test
    public void availabilityParserReadsOneLibraryAsTheReplyAndSeveralByTheirCodes() {
        AppHarness.server();
        // Retriever.dispoInv is called directly, with the home screen as its context, outside any
        // record screen.
        AHome home = StartTest.start();
        Document doc = new Document();
        doc.setName("DEMO000005");
        // One library asked: the reply is that library's object.
        List<InventoriesContainer> one = Retriever.dispoInv(doc, new String[]{"BIB01"}, home);
        assertEquals(1, one.size());
        // From the single-library reply: the first copy's DispCD, a zero from getDispoPolo, and
        // the summary text keyed by shelf mark 853.7 MAN.
        assertEquals("C", one.get(0).getInventories()[0].getDispCD());
        assertEquals(0, one.get(0).getDispoPolo().getNrDispoPre());
        assertEquals("1 copia, 0 disponibili", one.get(0).getSegnSintMap().get("853.7 MAN"));
        // Several: one object per code, in the order asked; a library without copies gives an empty one.
        doc.setName("DEMO000006");
        List<InventoriesContainer> several = Retriever.dispoInv(doc, new String[]{"BIB03", "BIB02"}, home);
        assertEquals(2, several.size());
        // The first code asked, BIB03, has no copies. It still gets a container, with null
        // inventories and a null DispoPolo, so positions stay aligned with the codes.
        assertEquals(null, several.get(0).getInventories());
        assertEquals(null, several.get(0).getDispoPolo());
        assertEquals("SP-0000761", several.get(1).getInventories()[0].getInvSerieNum());
        assertEquals("PREST", several.get(1).getDispoPolo().getAzione());
    }

    // ---- loan points ----

    static ADocLoanPoints points() {
        ADocLoanPoints points = (ADocLoanPoints) AppHarness.follow();
        // Waits only for the adapter to be set, not for any rows.
        assertTrue(AppHarness.waitFor(() -> ((ListView) points.findViewById(R.id.lplistView)).getAdapter() != null, 5000));
        return points;
    }

    /** Taps a pickup point and confirms; the screen closes with the confirmation. */
    static void pickAndConfirm(ADocLoanPoints points, int position) {
        // Tapping a point opens a confirmation alert, and its positive button books that point.
        shadowOf((ListView) points.findViewById(R.id.lplistView)).performItemClick(position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing and the confirmation toast together show the booking went through.
        assertTrue(AppHarness.waitFor(points::isFinishing, 5000));
        assertEquals(points.getString(R.string.puntoPrestitoConfermato), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loanAtAPickupPointFromTheSummary() {
        StubServer server = AppHarness.server();
        ADocSummary summary = record(AccountTest.loggedInHome(), "barone rampante", "Il barone rampante");
        // For this logged-in reader and record, the summary's loan button reads Prendi in
        // prestito.
        assertEquals("Prendi in prestito", ((TextView) summary.findViewById(R.id.ddPuntiPrestitoButton)).getText().toString());
        summary.findViewById(R.id.ddPuntiPrestitoButton).performClick();
        ADocLoanPoints points = points();
        List<String> texts = shown(points);
        assertTrue(texts.toString(), texts.contains("Pronto per il ritiro") && texts.contains("Biblioteca Ragazzi Il Gabbiano"));
        pickAndConfirm(points, 0);
        // The server records a movement for mrossi that names DEMO000001 and BIB01, the point at
        // position 0.
        assertTrue(server.state().movements("mrossi").contains("PR DEMO000001 @BIB01"));
    }

    @Test
    public void recordTheCatalogueNoLongerHasIsReportedAndClosed() {
        AccountTest.loggedInHome();
        // Cleared so that a stale document cannot be taken for this load.
        ADocSummary.setDoc(null);
        // DEMO000099 is a record the stub catalogue does not hold.
        ADocSummary summary = AppHarness.launch(ADocSummary.class,
                new Intent(AppHarness.app(), ADocSummary.class).putExtra("docName", "DEMO000099"));
        // The screen closes with the docError toast and leaves the static document null.
        assertTrue(AppHarness.waitFor(summary::isFinishing, 5000));
        assertEquals(summary.getString(R.string.docError), ShadowToast.getTextOfLatestToast());
        assertTrue(ADocSummary.getDoc() == null);
    }

    @Test
    public void reservationAtAPickupPointFromACopysAction() {
        StubServer server = AppHarness.server();
        ADocSummary summary = record(AccountTest.loggedInHome(), "numeri primi", "La solitudine dei numeri primi");
        ADocInventoryPoints libraries = (ADocInventoryPoints) tapSection(summary, R.id.ddLocsLabel);
        RecyclerView list = libraries.findViewById(R.id.ddInventoryList);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        // Position 0 this time: the library whose first copy offers Prenota.
        tapRow(libraries, list, 0);
        ADocInventoryDetails copies = (ADocInventoryDetails) AppHarness.follow();
        ListView copyList = copies.findViewById(R.id.listInventory);
        assertTrue(AppHarness.waitFor(() -> copyList.getAdapter() != null, 5000));
        View copy = copyList.getAdapter().getView(0, null, copyList);
        assertEquals("Prenota", ((TextView) copy.findViewById(R.id.buttonAzione)).getText().toString());
        copy.findViewById(R.id.buttonAzione).performClick();
        ADocLoanPoints points = points();
        // The copy at San Paolo goes to the libraries of its system; a free copy elsewhere is the alternative.
        assertEquals(2, ((ListView) points.findViewById(R.id.lplistView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, points.findViewById(R.id.alternative).getVisibility());
        // Position 1 is the alternative library, so the recorded movement names DEMO000013 at
        // BIB02.
        pickAndConfirm(points, 1);
        assertTrue(server.state().movements("mrossi").contains("PRE DEMO000013 @BIB02"));
    }

    @Test
    public void blockingPickupPointIgnoresTheTap() {
        ADocSummary summary = record(AccountTest.loggedInHome(), "barone rampante", "Il barone rampante");
        summary.findViewById(R.id.ddPuntiPrestitoButton).performClick();
        ADocLoanPoints points = points();
        assertTrue(shown(points).contains("Ritiro sospeso fino al termine dell'inventario"));
        // The latest alert is kept before the tap so the test can prove no new one appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Row 3 is taken to be the blocking point; tapping it must neither open an alert nor close
        // the screen.
        shadowOf((ListView) points.findViewById(R.id.lplistView)).performItemClick(3);
        AppHarness.settle();
        // An identity comparison: the same dialog object means no new alert was built.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
        assertFalse(points.isFinishing());
    }

    // ---- e-books ----

    @Test
    public void ebookShowsItsFormatsOrItsFreeLinks() {
        AppHarness.server();
        AHome home = StartTest.start();
        ADocDigital digital = (ADocDigital) tapSection(record(home, "amica geniale", "L'amica geniale"), R.id.ddEBook);
        ExpandableListView list = digital.findViewById(R.id.ddDigitalList);
        // Waits for group 0 to hold its two formats; there are four groups in all.
        assertTrue(AppHarness.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getChildrenCount(0) == 2, 5000));
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        // Group 0 is expanded so its children are laid out and their texts read.
        list.expandGroup(0);
        List<String> texts = shown(digital);
        assertTrue(texts.toString(), texts.contains("Prestito digitale con la tessera della biblioteca"));
        assertTrue(texts.toString(), texts.contains("EPUB con protezione") && texts.contains("Leggi online"));
        assertEquals(View.VISIBLE, digital.findViewById(R.id.testo_drm).getVisibility());
        // The first format's action button opens the digital loan page externally, with the record
        // and the format in the query.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.buttonAzione).performClick();
        assertTrue(nextUrl().contains("/pages/prestito-digitale.html?nomedoc=DEMO000008&formato=EPUB"));

        // A free e-book: its links, and the free note.
        digital = (ADocDigital) tapSection(record(home, "malavoglia", "I Malavoglia"), R.id.ddEBook);
        ExpandableListView free = digital.findViewById(R.id.ddDigitalList);
        assertTrue(AppHarness.waitFor(() -> free.getExpandableListAdapter().getChildrenCount(0) == 2, 5000));
        texts = shown(digital);
        assertTrue(texts.toString(), texts.contains("Risorsa ad accesso libero") && texts.contains("EPUB Testo integrale"));
        assertEquals(View.VISIBLE, digital.findViewById(R.id.testo_free).getVisibility());
        // Child 1 of group 0 is the link that opens the PDF page.
        free.getExpandableListAdapter().getChildView(0, 1, false, null, free).findViewById(R.id.buttonAzione).performClick();
        assertTrue(nextUrl().endsWith("/pages/malavoglia.html?formato=pdf"));
    }

    // ---- comments ----

    @Test
    public void guestReportsAnotherReadersComment() {
        StubServer server = AppHarness.server();
        // Opened as a guest, with no login.
        ADocComment comments = (ADocComment) tapSection(record(StartTest.start(), "nome della rosa", "Il nome della rosa"), R.id.ddCommentLabel);
        RecyclerView list = comments.findViewById(R.id.commentList);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null, 5000));
        shown(comments);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Un giallo nel Medioevo", ((TextView) first.findViewById(R.id.commentCD)).getText().toString());
        // The mark button on another reader's comment asks for confirmation and then reports it.
        // The server's state.reported(1) turns true and the screen closes.
        first.findViewById(R.id.commentMark).performClick();
        AccountTest.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHarness.waitFor(() -> server.state().reported(1), 5000));
        assertTrue(AppHarness.waitFor(comments::isFinishing, 5000));
    }

    @Test
    public void editingOwnCommentReplacesIt() {
        StubServer server = AppHarness.server();
        ADocComment comments = (ADocComment) tapSection(record(AccountTest.loggedInHome(), "non ho paura", "Io non ho paura"), R.id.ddCommentLabel);
        RecyclerView list = comments.findViewById(R.id.commentList);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null, 5000));
        shown(comments);
        // The first comment is the reader's own, so its row carries an edit button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentEdit).performClick();
        ACommentInsert edit = (ACommentInsert) AppHarness.follow();
        // The edit form opens filled with the existing title.
        assertEquals("Si legge in un giorno", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.body)).setText("Riletto dopo anni: ancora più teso.");
        edit.findViewById(R.id.button_add).performClick();
        // The server holds exactly one comment for DEMO000011: the title kept and the body
        // replaced.
        assertTrue(AppHarness.waitFor(() -> server.state().comments("DEMO000011").equals(
                List.of("mrossi: Si legge in un giorno - Riletto dopo anni: ancora più teso.")), 5000));
        // After saving, the comments screen opens again.
        assertTrue(AppHarness.follow() instanceof ADocComment);
    }

    // ---- reviews, contained monographs, links ----

    @Test
    public void reviewsShowInTheirList() {
        AppHarness.server();
        ADocReview reviews = (ADocReview) tapSection(record(StartTest.start(), "nome della rosa", "Il nome della rosa"), R.id.ddReview);
        List<String> texts = shown(reviews);
        // startsWith is used because each review's text holds more than these opening words.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Un giallo tra i libri")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Dal gruppo di lettura della Civica")));
    }

    @Test
    public void containedMonographOpensItsSummaryWhichLeadsBackToTheWhole() {
        AppHarness.server();
        ADocMonSup contained = (ADocMonSup) tapSection(record(StartTest.start(), "antenati", "I nostri antenati"), R.id.ddMonSup);
        ViewGroup list = contained.findViewById(R.id.ddMonSupList);
        // The one contained monograph is added as a child view, not as list rows.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        ADocSummary part = (ADocSummary) AppHarness.follow();
        // Waits for the contained record's own title and for its Fa parte di text to become
        // visible.
        assertTrue(AppHarness.waitFor(() -> ADocSummary.getDoc() != null && "Il barone rampante".equals(ADocSummary.getDoc().getTitle())
                && part.findViewById(R.id.ddFaParteDiText).getVisibility() == View.VISIBLE, 5000));
        TextView whole = part.findViewById(R.id.ddFaParteDiText);
        assertEquals("Fa parte di: I nostri antenati", whole.getText().toString());
        whole.performClick();
        // Tapping that text starts the summary of the whole record, DEMO000016.
        assertEquals("DEMO000016", AppHarness.nextStarted().getStringExtra("docName"));
    }

    @Test
    public void linksOpenTheImageThePageAndTheOpenUrl() {
        StubServer server = AppHarness.server();
        AHome home = StartTest.start();
        // With image links on, the section opens the first link as an image.
        ADocSummary film = record(home, "vita bella", "La vita è bella");
        AWebviewImage image = (AWebviewImage) tapSection(film, R.id.ddlink);
        // The image screen receives the first link's URL as urlImage.
        assertTrue(image.getIntent().getStringExtra("urlImage").endsWith("/img/locandina-vita-e-bella.png"));

        // With openImageLink off in the stub and a fresh profile taken, the section opens the list
        // of links instead of the image.
        server.state().setModule("openImageLink", false);
        AppHarness.freshProfile();
        ALink links = (ALink) tapSection(record(home, "vita bella", "La vita è bella"), R.id.ddlink);
        ListView list = links.findViewById(R.id.listViewLink);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0, the poster image, opens ALinkViewImage inside the app; item 1 opens its page
        // externally.
        shadowOf(list).performItemClick(0);
        Intent poster = AppHarness.nextStarted();
        assertEquals(ALinkViewImage.class.getName(), poster.getComponent().getClassName());
        assertTrue(poster.getStringExtra("link").endsWith("/img/locandina-vita-e-bella.png"));
        shadowOf(list).performItemClick(1);
        assertTrue(nextUrl().endsWith("/pages/vita-e-bella.html"));

        ADocSummary gomorra = record(home, "gomorra", "Gomorra");
        // The ddsfx link shows for this record and opens the sfx page with the record's ISBN as
        // rft.isbn.
        assertEquals(View.VISIBLE, gomorra.findViewById(R.id.ddsfx).getVisibility());
        gomorra.findViewById(R.id.ddsfx).performClick();
        assertTrue(nextUrl().contains("/pages/sfx.html?rft.isbn=9788804556725"));
    }
}
