/*
 * Drives the discovery and full-text finder searches as a user would, starting each test from the
 * home screen against the server that AppHarness.server() starts, and checks the lists, details,
 * facets and advanced searches they show. The helpers chain the screens. fromDrawer and follow
 * take the intent that the last action started, check its target class and build that activity
 * with Robolectric. back hands a screen's result to its caller. titles, stars and clickFacet read
 * or click rows through the adapters, building each row's view afresh. After each action the
 * helpers call AppHarness.settle, so the screen is read only once it has settled.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import it.zalrotia.mylib.activities.ABiblioMultipleAggiungi;
import it.zalrotia.mylib.activities.AEDSAdvanced;
import it.zalrotia.mylib.activities.AEDSDetail;
import it.zalrotia.mylib.activities.AEDSFacets;
import it.zalrotia.mylib.activities.AEDSSearch;
import it.zalrotia.mylib.activities.AFTFDetail;
import it.zalrotia.mylib.activities.AFTFFacets;
import it.zalrotia.mylib.activities.AFTFSearch;
import it.zalrotia.mylib.activities.AHome;

/** The discovery (EDS) and full-text finder (FTF) searches from the app's start, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** Opens a drawer item of the home and returns the screen it starts, with its controller. */
    static <T extends Activity> ActivityController<T> fromDrawer(AHome home, int item, Class<T> cls) {
        // The item is selected through the activity's own listener, not by clicking the drawer's
        // view. The menu item is looked up in the NavigationView with id nav_view.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return follow(cls);
    }

    /**
     * Checks that the next started intent targets cls and builds the activity from that same
     * intent, so its extras reach it. setup runs it through create, start and resume before the
     * test touches it.
     */
    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent intent = AppHarness.nextStarted();
        // A missing start maps to null, so it fails this assertEquals with both class names
        // instead of throwing a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        AppHarness.settle();
        return c;
    }

    /** What a screen opened for a result hands back: the caller is paused, gets it, and resumes. */
    static void back(ActivityController<?> to, Activity from) {
        // The caller is paused first because a real caller sits paused under the other screen, and
        // onActivityResult runs before onResume. The request code passed is always 0.
        to.pause();
        shadowOf(to.get()).callOnActivityResult(0, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        to.resume();
        AppHarness.settle();
    }

    /** The text of the given view in each row of the list. */
    static List<String> titles(ListView list, int titleId) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // A list with no adapter yet gives an empty result instead of failing. Each row is built
        // with a null convertView, so rows that are scrolled off screen are read too.
        for (int i = 0; a != null && i < a.getCount(); i++)
            out.add(((TextView) a.getView(i, null, list).findViewById(titleId)).getText().toString());
        return out;
    }

    static void search(SearchView view, String text) {
        // submit=true triggers the query's submit, as pressing search on the keyboard would.
        view.setQuery(text, true);
        AppHarness.settle();
    }

    /** Clicks the child of an expandable facet list as the user would, after opening its group. */
    static void clickFacet(Activity facets, String group, String facet) {
        ExpandableListView list = facets.findViewById(R.id.facetContent);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            // A group matches when any text in its header equals the label. A group whose children
            // don't include the facet is passed over, and the search goes on to later groups.
            if (!AppHarness.texts(a.getGroupView(g, false, null, list)).contains(group))
                continue;
            // The group is expanded before the click, because getFlatListPosition counts a child
            // only in an expanded group.
            list.expandGroup(g);
            for (int ch = 0; ch < a.getChildrenCount(g); ch++) {
                View row = a.getChildView(g, ch, false, null, list);
                if (AppHarness.texts(row).contains(facet)) {
                    // Example: with group 0 collapsed and the facet as child 1 of group 1, the
                    // flat positions are group 0 at 0, group 1 at 1, child 0 at 2 and child 1 at
                    // 3, so flat is 3.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, ch));
                    // The child index is passed as the row id.
                    list.performItemClick(row, flat, ch);
                    AppHarness.settle();
                    return;
                }
            }
        }
        // This is reached only when no group with that label holds a child with that text.
        throw new AssertionError("no facet " + group + " / " + facet);
    }

    /**
     * Walks one chain: search, then a detail and its star, then a facet, then an advanced author.
     * Each step reads the same ListView of the same AEDSSearch again.
     */
    @Test
    public void edsSearchToADetailAFacetAndAnAdvancedAuthor() {
        AppHarness.server();
        AHome home = StartTest.start();
        ActivityController<AEDSSearch> c = fromDrawer(home, R.id.eds_search, AEDSSearch.class);
        AEDSSearch eds = c.get();
        search(eds.findViewById(R.id.search), "manzoni");
        ListView list = eds.findViewById(R.id.listViewEDS);
        // The journal whose title matches comes first, then the articles and the catalogue's
        // records, all pages as the list scrolls to its end.
        List<String> titles = titles(list, R.id.title);
        // The list itself is the failure message, so a wrong count shows which titles came.
        assertEquals(titles.toString(), 8, titles.size());
        assertEquals("Quaderni manzoniani", titles.get(0));
        assertTrue(titles.contains("I promessi sposi"));

        // The row is found by its title, not by a fixed position, so only the first row's place is
        // assumed.
        int row = titles.indexOf("La lingua dei Promessi sposi tra Milano e Firenze");
        shadowOf(list).performItemClick(row);
        AEDSDetail detail = follow(AEDSDetail.class).get();
        List<String> shown = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Colombo, Giulia") && shown.contains("Abstract")
                && shown.contains("Quaderni manzoniani, 24 (2), ISSN 1120-4451"));
        // The rows the brief already shows are not repeated.
        assertFalse(shown.contains("Title"));
        // A guest keeps the record in the local list.
        detail.findViewById(R.id.starBib0).performClick();
        // The record's identifier must land in the static AHome.preferences. In
        // edsStarOfALoggedInUserPutsTheRecordInABibliography a logged-in user's star leaves
        // another identifier out of it.
        assertTrue(AHome.preferences.contains("ita.2018.0417"));
        // The detail is closed so that the search screen is the one acted on next.
        detail.finish();

        eds.findViewById(R.id.facets).performClick();
        Activity facets = follow(AEDSFacets.class).get();
        clickFacet(facets, "Lingua", "Italiano");
        // The facet screen's result goes to the controller c. The list then drops from 8 rows to
        // 6, and the English title is gone.
        back(c, facets);
        titles = titles(list, R.id.title);
        assertEquals(titles.toString(), 6, titles.size());
        assertFalse(titles.contains("Manzoni and the historical novel in Europe"));

        eds.findViewById(R.id.advanced).performClick();
        AEDSAdvanced advanced = follow(AEDSAdvanced.class).get();
        ((EditText) advanced.findViewById(R.id.adv_eds_autore)).setText("Ferrari");
        advanced.findViewById(R.id.confirmButton).performClick();
        // The advanced form returns its result the same way as the facets.
        back(c, advanced);
        // List.of checks both which rows remain and their order.
        assertEquals(List.of("I promessi sposi in una nuova edizione commentata", "Il paesaggio del lago di Como nei Promessi sposi"),
                titles(list, R.id.title));
    }

    /**
     * The + prefix adds xhdpi to the default qualifiers instead of replacing them.
     */
    @Test
    @Config(qualifiers = "+xhdpi") // a phone's density: the served pictures keep their pixels
    public void ftfSearchToADetailWithItsLinksAFacetAndASearchInThePublication() {
        AppHarness.server();
        AHome home = StartTest.start();
        ActivityController<AFTFSearch> c = fromDrawer(home, R.id.ftf_search, AFTFSearch.class);
        AFTFSearch ftf = c.get();
        search(ftf.findViewById(R.id.search), "letteratura");
        ListView list = ftf.findViewById(R.id.listViewFTF);
        assertEquals(List.of("Quaderni manzoniani", "Studi sul Novecento letterario"), titles(list, R.id.title));

        ftf.findViewById(R.id.facets).performClick();
        Activity facets = follow(AFTFFacets.class).get();
        clickFacet(facets, "Soggetto", "Novecento");
        back(c, facets);
        // The Soggetto facet leaves one of the two journals.
        assertEquals(List.of("Studi sul Novecento letterario"), titles(list, R.id.title));
        search(ftf.findViewById(R.id.search), "manzoni");

        // This list is clicked through the row's rootTFTItem view, not through the ListView's item
        // click as the EDS list is.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rootTFTItem).performClick();
        AFTFDetail detail = follow(AFTFDetail.class).get();
        List<String> shown = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Quaderni manzoniani") && shown.contains("Centro studi lariani")
                && shown.contains("Riviste italiane in rete dal 2005 al 2019"));
        // The journal's title and each of its fields show on the phone's screen.
        ViewGroup fields = detail.findViewById(R.id.layout);
        // More than one child makes sure the loop checks fields and not just a single view.
        assertTrue(fields.getChildCount() > 1);
        for (int i = 0; i < fields.getChildCount(); i++)
            AppHarness.assertOnScreen(detail, detail.findViewById(R.id.title), fields.getChildAt(i));
        // A full-text link opens the provider's page.
        ViewGroup links = detail.findViewById(R.id.fth_detail);
        links.getChildAt(0).performClick();
        // The link is checked only as the next started intent: an ACTION_VIEW whose URL carries
        // the provider's query.
        Intent page = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("an=edp1001&fornitore=Biblioteca"));

        ((EditText) detail.findViewById(R.id.editTextFTFInSearch)).setText("lingua");
        detail.findViewById(R.id.ftfInSearchButton).performClick();
        // The search inside the journal opens the EDS search, labelled with the journal and
        // showing only that journal's matching article.
        AEDSSearch inside = follow(AEDSSearch.class).get();
        assertEquals("Quaderni manzoniani", ((TextView) inside.findViewById(R.id.FTFInSearchLabel)).getText().toString());
        assertEquals(List.of("La lingua dei Promessi sposi tra Milano e Firenze"), titles(inside.findViewById(R.id.listViewEDS), R.id.title));
    }

    /**
     * Reads each row's star by its content description, desc_nei_preferiti or
     * desc_non_nei_preferiti. Unlike titles, it requires the adapter to be set.
     */
    static List<String> stars(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(list.getAdapter().getView(i, null, list).findViewById(R.id.starBib0).getContentDescription().toString());
        return out;
    }

    @Test
    public void edsStarOfALoggedInUserPutsTheRecordInABibliography() {
        // The user is logged in, so a star goes to the user's lists instead of the local one.
        AHome home = AccountTest.loggedInHome();
        ActivityController<AEDSSearch> c = fromDrawer(home, R.id.eds_search, AEDSSearch.class);
        search(c.get().findViewById(R.id.search), "zeno");
        ListView list = c.get().findViewById(R.id.listViewEDS);
        String on = home.getString(R.string.desc_nei_preferiti), off = home.getString(R.string.desc_non_nei_preferiti);
        // The catalogue's record is already in one of the user's lists, the article is in none.
        assertEquals(List.of("La coscienza di Zeno", "Svevo, la psicoanalisi e la coscienza di Zeno"), titles(list, R.id.title));
        assertEquals(List.of(on, off), stars(list));

        // Row 1 is the article, which is in no list. Its star opens the list picker.
        list.getAdapter().getView(1, null, list).findViewById(R.id.starBib0).performClick();
        ListView lists = follow(ABiblioMultipleAggiungi.class).get().findViewById(R.id.listeDisponibili);
        // The picker's lists arrive later. waitFor returns whether the condition came true within
        // 5000 ms, and that result is asserted.
        assertTrue(AppHarness.waitFor(() -> lists.getAdapter() != null, 5000));
        assertEquals("Da leggere", lists.getAdapter().getItem(0));
        shadowOf(lists).performItemClick(0);
        // Picking the first list, "Da leggere", ends with the lists_added toast.
        assertTrue(AppHarness.waitFor(() -> home.getString(R.string.lists_added).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Pausing and resuming the search, as happens when the picker closes, is what brings the
        // new star state to the rows read below.
        c.pause().resume();
        AppHarness.settle();
        assertEquals(List.of(on, on), stars(list));
        // The logged-in user's star does not write the article into AHome.preferences.
        assertFalse(AHome.preferences.contains("ita.2010.0045"));
    }

    @Test
    public void searchInAJournalOfTheEdsResultsAndItsRules() {
        AppHarness.server();
        // A new process: the FTF search has not been opened.
        AFTFSearch.activity = null;
        AHome home = StartTest.start();
        ActivityController<AEDSSearch> c = fromDrawer(home, R.id.eds_search, AEDSSearch.class);
        ListView list = c.get().findViewById(R.id.listViewEDS);
        search(c.get().findViewById(R.id.search), "bollettino biblioteche");
        // A journal (source edp...) opens the full-text finder's detail; with no article in the
        // index it offers no search inside it.
        shadowOf(list).performItemClick(0);
        AFTFDetail empty = follow(AFTFDetail.class).get();
        assertEquals(View.GONE, empty.findViewById(R.id.ftfInSearchContainer).getVisibility());
        empty.finish();

        search(c.get().findViewById(R.id.search), "quaderni manzoniani");
        assertEquals("Quaderni manzoniani", titles(list, R.id.title).get(0));
        shadowOf(list).performItemClick(0);
        AFTFDetail detail = follow(AFTFDetail.class).get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ftfInSearchContainer).getVisibility());
        EditText text = detail.findViewById(R.id.editTextFTFInSearch);
        text.setText("calvino");
        detail.findViewById(R.id.ftfInSearchButton).performClick();
        // With no match, the only feedback is the lsNoResults toast.
        assertTrue(AppHarness.waitFor(() -> home.getString(R.string.lsNoResults).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A null here proves that no screen was started.
        assertNull(AppHarness.nextStarted());

        text.setText("peste");
        detail.findViewById(R.id.ftfInSearchButton).performClick();
        AEDSSearch inside = follow(AEDSSearch.class).get();
        assertEquals(List.of("La peste nei Promessi sposi e nella Storia della colonna infame"),
                titles(inside.findViewById(R.id.listViewEDS), R.id.title));
    }
}
