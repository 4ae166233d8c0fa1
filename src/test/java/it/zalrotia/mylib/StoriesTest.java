/*
 * Robolectric tests walk stories, stops and news from the home as a user would, checking both the
 * screen and the StubServer's state, which server() reads back over HTTP. Logged-in tests start
 * from AccountTest.loggedInHome(); guest tests start the server and call StartTest.start(). The
 * helpers produce input Robolectric does not deliver by itself: rate() reports a vote as coming
 * from the user, pick() answers the pending ACTION_GET_CONTENT with a file Uri, picture() writes a
 * PNG padded to a chosen size, and tapView()/findView() search visible views by class or content
 * description. After each simulated action AppHarness.settle() runs before the screen is checked.
 */
package it.zalrotia.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.nambimobile.widgets.efab.ExpandableFab;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.ANewsDetail;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.control.Profile;

/** Stories and stops, their remarks, and the remarks and rating of a news, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    /** From the home's "Vivi le storie" button to a story's stop. */
    static ViviStorieActivity openStop(AHome home, String story, String stop) {
        // Taps are by visible text; the story and then the stop are chosen inside the same
        // ViviStorieActivity, which is returned for the caller's assertions.
        AppHarness.tap(home, "Vivi le storie");
        ViviStorieActivity stories = (ViviStorieActivity) AppHarness.follow();
        AppHarness.tap(stories, story);
        AppHarness.tap(stories, stop);
        return stories;
    }

    /** What the server tells the user mrossi with ac=cmsItems or ac=newsDet (their state). */
    static JsonObject server(String query) throws IOException {
        // Adds fixed us and pw parameters to the profile's SSL URL, reads the whole body as UTF-8
        // and parses it; an answer that is not a JSON object makes getAsJsonObject throw.
        URL url = new URL(Profile.serverSSLURL() + "?us=mrossi&pw=Lettore2024&" + query);
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user's vote on the rating bar, as a touch gives it. */
    static void rate(RatingBar bar, int stars) {
        // setRating alone reports the change with fromUser false, so the listener is called again
        // with true to count as a vote the user gave.
        bar.setRating(stars);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        AppHarness.settle();
    }

    /** A picture of the given size in the app's cache, as the gallery app would hand it over. */
    static File picture(Activity activity, String name, int extraBytes) throws IOException {
        // A 40 by 30 bitmap filled with one opaque colour is saved as PNG; the quality value has
        // no effect on PNG output.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Zero bytes appended after the PNG data grow the file without changing its PNG
            // signature: 6 * 1024 * 1024 extra bytes give a file over 6291456 bytes, above the 5
            // MB limit.
            out.write(new byte[extraBytes]);
        }
        return file;
    }

    /** The user picks the file in the picker the activity started. */
    static void pick(Activity activity, File file) {
        // Consumes the pending request for a result and fails when the activity started none; the
        // request must be a content picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker started", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers RESULT_OK with a file Uri to the activity's result handling, as the picker app
        // would on selection.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHarness.settle();
    }

    /** Taps the visible view of that class, or with that content description. */
    static void tapView(Activity activity, Class<?> cls, String description) {
        View v = findView(activity.getWindow().getDecorView(), cls, description);
        assertNotNull(cls + " " + description, v);
        v.performClick();
        AppHarness.settle();
    }

    static View findView(View view, Class<?> cls, String description) {
        // Invisible views prune their whole subtree, so a match inside a hidden parent is never
        // returned.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // Either criterion may be null; a null content description turns into the text "null" and
        // so does not match a real description.
        if ((cls != null && cls.isInstance(view)) || (description != null && description.equals(String.valueOf(view.getContentDescription()))))
            return view;
        // Depth-first in child order; the first match wins.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), cls, description);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Linear search by titolo; returns null when no remark has that title, and every element must
     * carry a string titolo.
     */
    static JsonObject remark(JsonArray remarks, String titolo) {
        for (int i = 0; i < remarks.size(); i++)
            if (titolo.equals(remarks.get(i).getAsJsonObject().get("titolo").getAsString()))
                return remarks.get(i).getAsJsonObject();
        return null;
    }

    @Test
    public void storyStopRatedAndVisitRegistered() throws IOException {
        AHome home = AccountTest.loggedInHome();
        ViviStorieActivity stories = openStop(home, "Sulle orme dei Promessi sposi", "Convento di Pescarenico");
        assertTrue(AppHarness.shows(stories, "Il convento dei cappuccini di fra Cristoforo, sulla riva dell'Adda, e il borgo dei pescatori."));

        // Vote 4 on the stop; the server then records the user's voto as 4 and reports RATING 3.5,
        // within 0.01, for the stop.
        rate(stories.findViewById(R.id.rating), 4);
        assertEquals(stories.getString(R.string.voto_registrato), ShadowToast.getTextOfLatestToast());
        JsonObject stop = server("ac=cmsItems&s=CMSITEM&id=13").getAsJsonObject("tappa");
        assertEquals(4, stop.getAsJsonObject("INFOUTE").get("voto").getAsInt());
        assertEquals(3.5f, stop.get("RATING").getAsFloat(), 0.01);

        // The register button shows only until the visit is registered, then it hides.
        View here = stories.findViewById(R.id.registramiQui);
        assertEquals(View.VISIBLE, here.getVisibility());
        here.performClick();
        AppHarness.settle();
        assertEquals(stories.getString(R.string.storie_registrato), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, here.getVisibility());
        assertTrue(server("ac=cmsItems&s=CMSITEM&id=13").getAsJsonObject("tappa").getAsJsonObject("INFOUTE").get("REGISTRATO").getAsBoolean());
        // The story's list of stops now ticks it as visited.
        stories.onBackPressed();
        AppHarness.settle();
        // After going back, entry 2 of story 1's SUB_ITEM must carry the registered flag for this
        // user.
        assertTrue(server("ac=cmsItems&s=CMSITEM&id=1").getAsJsonObject("tappa").getAsJsonArray("SUB_ITEM")
                .get(2).getAsJsonObject().getAsJsonObject("INFOUTE").get("REGISTRATO").getAsBoolean());
    }

    @Test
    public void stopRemarkWithPictureSentListedAndLiked() throws Exception {
        AHome home = AccountTest.loggedInHome();
        ViviStorieActivity stories = openStop(home, "Sulle orme dei Promessi sposi", "Villa Manzoni");
        assertTrue(AppHarness.shows(stories, "Le sale con i ritratti di famiglia valgono la visita."));

        AppHarness.tap(stories, stories.getString(R.string.remark_scrivi));
        ((EditText) stories.findViewById(R.id.titoloLayout)).setText("Il museo");
        ((EditText) stories.findViewById(R.id.commentoLayout)).setText("Bellissimo lo studio dello scrittore.");
        // The foto button starts the picker that pick() answers; the toast waited for counts the
        // one attachment sent.
        stories.findViewById(R.id.foto).performClick();
        pick(stories, picture(stories, "studio.png", 0));
        stories.findViewById(R.id.sendRemark).performClick();
        assertTrue(AppHarness.waitFor(() -> "Commento pubblicato con 1 allegato".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));

        // Back on the stop, the remark is listed with its picture, which the server serves.
        assertTrue(AppHarness.shows(stories, "Bellissimo lo studio dello scrittore."));
        // The stop with id 11 lists the sent remark by title; its first allegato is a URL to the
        // stored picture.
        JsonObject sent = remark(server("ac=cmsItems&s=CMSITEM&id=11").getAsJsonObject("tappa").getAsJsonArray("REMARK"), "Il museo");
        assertNotNull(sent);
        String picture = sent.getAsJsonArray("allegato").get(0).getAsString();
        try (InputStream in = new URL(picture).openStream()) {
            // 0x89 is the first byte of the PNG signature, so the server serves the uploaded PNG.
            assertEquals((byte) 0x89, in.readAllBytes()[0]);
        }
        View row = AppHarness.find(stories.getWindow().getDecorView(), "Il museo");
        // Climbs from the title's text view up to its remarkContainer, so the gallery and like
        // lookups stay within this remark.
        while (row.getId() != R.id.remarkContainer)
            row = (View) row.getParent();
        ViewGroup gallery = row.findViewById(R.id.remarkGallery);
        assertEquals(1, gallery.getChildCount());
        // A thumbnail tap shows a DialogFragment tagged "gallery"; it is dismissed before the like
        // is tapped.
        gallery.getChildAt(0).performClick();
        AppHarness.settle();
        assertTrue(((FragmentActivity) stories).getSupportFragmentManager().findFragmentByTag("gallery") instanceof DialogFragment);
        ((DialogFragment) stories.getSupportFragmentManager().findFragmentByTag("gallery")).dismiss();
        AppHarness.settle();

        row.findViewById(R.id.remarkLike).performClick();
        // Polls the server until this user's like is recorded with a count of 1; a failed request
        // counts as not yet.
        assertTrue(AppHarness.waitFor(() -> {
            try {
                JsonObject r = remark(server("ac=cmsItems&s=CMSITEM&id=11").getAsJsonObject("tappa").getAsJsonArray("REMARK"), "Il museo");
                return r.get("userLike").getAsBoolean() && r.get("nLike").getAsInt() == 1;
            } catch (IOException e) {
                return false;
            }
        }, 5000));
        // The like label is the remark_like string formatted with the count 1.
        assertEquals(stories.getString(R.string.remark_like, 1), ((TextView) row.findViewById(R.id.remarkLike)).getText().toString());
    }

    @Test
    public void remarkAfterAVoteToastsOnlyItsOwnOutcome() {
        AHome home = AccountTest.loggedInHome();
        ViviStorieActivity stories = openStop(home, "Sulle orme dei Promessi sposi", "Villa Manzoni");
        rate(stories.findViewById(R.id.rating), 4);
        assertEquals(stories.getString(R.string.voto_registrato), ShadowToast.getTextOfLatestToast());
        // Clearing recorded toasts lets showedToast below see only toasts raised after the remark
        // is sent.
        ShadowToast.reset();

        AppHarness.tap(stories, stories.getString(R.string.remark_scrivi));
        ((EditText) stories.findViewById(R.id.titoloLayout)).setText("Il giardino");
        ((EditText) stories.findViewById(R.id.commentoLayout)).setText("Un parco da visitare in primavera.");
        stories.findViewById(R.id.sendRemark).performClick();
        // Back on the stop with the remark; the vote's toast is not shown again.
        assertTrue(AppHarness.shows(stories, "Un parco da visitare in primavera."));
        AppHarness.settle();
        // Compared by prefix, since the toast text can run past the remark_inviato string.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(stories.getString(R.string.remark_inviato)));
        assertFalse(ShadowToast.showedToast(stories.getString(R.string.voto_registrato)));
    }

    @Test
    public void newsRemarkAddedAndNewsRated() throws IOException {
        AHome home = AccountTest.loggedInHome();
        AppHarness.tap(home, "Mostra: Manzoni e i luoghi dei Promessi sposi");
        ANewsDetail detail = (ANewsDetail) AppHarness.follow();
        // The winning remark of another reader.
        assertTrue(AppHarness.shows(detail, "Le prime edizioni illustrate sono splendide."));

        rate(detail.findViewById(R.id.rating), 3);
        assertEquals(detail.getString(R.string.voto_registrato), ShadowToast.getTextOfLatestToast());
        // News id 103 then holds the user's voto 3, while RATING is the server's figure for the
        // news, here 4.
        JsonObject news = server("ac=newsDet&id=103");
        assertEquals(3, news.getAsJsonObject("INFOUTE").get("voto").getAsInt());
        assertEquals(4, news.get("RATING").getAsInt());

        ((EditText) detail.findViewById(R.id.commentoLayout)).setText("Ci torno con i miei studenti.");
        detail.findViewById(R.id.sendRemark).performClick();
        // The new remark is first in the server's REMARK list and marked as written by this user.
        assertTrue(AppHarness.waitFor(() -> AppHarness.find(detail.findViewById(R.id.posts), "Ci torno con i miei studenti.") != null, 5000));
        JsonArray remarks = server("ac=newsDet&id=103").getAsJsonArray("REMARK");
        assertEquals("Ci torno con i miei studenti.", remarks.get(0).getAsJsonObject().get("ds").getAsString());
        assertTrue(remarks.get(0).getAsJsonObject().get("userIsAuthor").getAsBoolean());
    }

    @Test
    public void storyStopsOnTheMapAndInTheARView() {
        AppHarness.server();
        AHome home = StartTest.start();
        AppHarness.tap(home, "Vivi le storie");
        ViviStorieActivity stories = (ViviStorieActivity) AppHarness.follow();
        AppHarness.tap(stories, "Sulle orme dei Promessi sposi");
        assertTrue(AppHarness.shows(stories, "Villa Manzoni"));

        // The story's fab: its stops on the map, where a tap opens one.
        tapView(stories, ExpandableFab.class, null);
        tapView(stories, null, stories.getString(R.string.storie_mappa));
        // Map entries join the stop name, a newline and coordinates to four decimals; the entry's
        // parent is the ListView that receives the item click.
        assertTrue(AppHarness.shows(stories, "Villa Manzoni\n45.8598, 9.4045"));
        View place = AppHarness.find(stories.getWindow().getDecorView(), "Villa Manzoni\n45.8598, 9.4045");
        ListView map = (ListView) place.getParent();
        map.performItemClick(place, map.getPositionForView(place), 0);
        AppHarness.settle();
        assertTrue(AppHarness.shows(stories, "La casa dove Alessandro Manzoni trascorse l'infanzia, oggi museo manzoniano e galleria d'arte."));

        // A stop's fab: the stop in the AR view, at its distance from the position the device knows.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.8559);
        here.setLongitude(9.3937);
        ShadowLocationManager location = shadowOf((LocationManager) stories.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.simulateLocation(here);
        tapView(stories, ExpandableFab.class, null);
        tapView(stories, null, stories.getString(R.string.storie_ar));
        // The card is looked up from the root view of the AR scene view rather than from the
        // activity.
        View card = stories.findViewById(R.id.ar_scene_view).getRootView().findViewById(R.id.tappaContainer);
        List<String> texts = AppHarness.texts(card);
        assertEquals("Villa Manzoni", texts.get(0));
        // Either decimal separator is accepted, so the check holds in any locale.
        assertTrue(texts.toString(), texts.get(1).matches("0[.,]9 km"));
        card.performClick();
        AppHarness.settle();
        assertTrue(AppHarness.shows(stories, "La casa dove Alessandro Manzoni trascorse l'infanzia, oggi museo manzoniano e galleria d'arte."));
    }

    @Test
    public void guestReadsStopsAndRemarksButNeitherVotesNorWritesNorLikes() {
        AppHarness.server();
        AHome home = StartTest.start();
        ViviStorieActivity stories = openStop(home, "Sulle orme dei Promessi sposi", "Villa Manzoni");
        assertTrue(AppHarness.shows(stories, "Le sale con i ritratti di famiglia valgono la visita."));
        // For a guest the rating bar only displays, registering is hidden, the form header reads
        // remark_titolo and likes are disabled.
        assertTrue(((RatingBar) stories.findViewById(R.id.rating)).isIndicator());
        assertEquals(View.GONE, stories.findViewById(R.id.registramiQui).getVisibility());
        assertEquals(stories.getString(R.string.remark_titolo), ((TextView) stories.findViewById(R.id.reviewTitle)).getText().toString());
        assertFalse(stories.findViewById(R.id.remarkLike).isEnabled());
    }

    @Test
    public void newsRemarkFormTakesTextAndAllowedPicturesUpToTheUsersLimit() throws IOException {
        AHome home = AccountTest.loggedInHome();
        AppHarness.tap(home, "Mostra: Manzoni e i luoghi dei Promessi sposi");
        ANewsDetail detail = (ANewsDetail) AppHarness.follow();
        assertTrue(AppHarness.shows(detail, detail.getString(R.string.remark_tuo)));
        // News take pictures only.
        assertEquals(View.GONE, detail.findViewById(R.id.video).getVisibility());

        // No text: the field says so, nothing is sent.
        detail.findViewById(R.id.sendRemark).performClick();
        AppHarness.settle();
        assertEquals(detail.getString(R.string.comment_add_missing_body),
                String.valueOf(((TextInputLayout) detail.findViewById(R.id.commentoField)).getError()));
        assertEquals(0, server("ac=newsDet&id=103").getAsJsonArray("REMARK").size());

        // A picture over 5 MB stays out; one picture is the most a news takes.
        RecyclerView added = detail.findViewById(R.id.recViewMediaAdded);
        detail.findViewById(R.id.foto).performClick();
        // The padded picture is refused with the remark_grande toast formatted with 5, and nothing
        // is added to the list.
        pick(detail, picture(detail, "grande.png", 6 * 1024 * 1024));
        assertEquals(detail.getString(R.string.remark_grande, 5), ShadowToast.getTextOfLatestToast());
        assertEquals(0, added.getAdapter().getItemCount());
        detail.findViewById(R.id.foto).performClick();
        pick(detail, picture(detail, "piccola.png", 0));
        assertEquals(1, added.getAdapter().getItemCount());
        // With one picture added, a further foto tap only toasts remark_troppi formatted with 1;
        // the loop drains every started activity to check that none is a picker.
        detail.findViewById(R.id.foto).performClick();
        assertEquals(detail.getString(R.string.remark_troppi, 1), ShadowToast.getTextOfLatestToast());
        for (ShadowActivity.IntentForResult started; (started = shadowOf(detail).getNextStartedActivityForResult()) != null; )
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());

        // Each user writes at most two remarks on a news: then the form goes.
        for (String text : new String[]{"Prima visita.", "Seconda visita."}) {
            ((EditText) detail.findViewById(R.id.commentoLayout)).setText(text);
            detail.findViewById(R.id.sendRemark).performClick();
            assertTrue(AppHarness.waitFor(() -> AppHarness.find(detail.findViewById(R.id.posts), text) != null, 5000));
        }
        assertEquals(View.GONE, detail.findViewById(R.id.fragContainer).getVisibility());
        assertEquals(2, server("ac=newsDet&id=103").getAsJsonArray("REMARK").size());
    }

    @Test
    public void ownNewsRemarkDeleted() throws IOException {
        AHome home = AccountTest.loggedInHome();
        AppHarness.tap(home, "Mostra: Manzoni e i luoghi dei Promessi sposi");
        ANewsDetail detail = (ANewsDetail) AppHarness.follow();
        // Only the user's own remarks can go: none yet.
        assertTrue(AppHarness.shows(detail, "Le prime edizioni illustrate sono splendide."));
        // The delete button shows only once the user has a remark of their own.
        assertEquals(View.GONE, detail.findViewById(R.id.deleteRemark).getVisibility());
        ((EditText) detail.findViewById(R.id.commentoLayout)).setText("Da cancellare.");
        detail.findViewById(R.id.sendRemark).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.find(detail.findViewById(R.id.posts), "Da cancellare.") != null, 5000));

        detail.findViewById(R.id.deleteRemark).performClick();
        AppHarness.settle();
        // Item 0 of the dialog confirms the deletion; afterwards REMARK is empty while the other
        // reader's winning remark stays in REMARK_WIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(AppHarness.waitFor(() -> AppHarness.find(detail.findViewById(R.id.posts), "Da cancellare.") == null, 5000));
        assertEquals(detail.getString(R.string.remark_eliminato), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.deleteRemark).getVisibility());
        assertEquals(0, server("ac=newsDet&id=103").getAsJsonArray("REMARK").size());
        assertEquals(1, server("ac=newsDet&id=103").getAsJsonArray("REMARK_WIN").size());
    }

    @Test
    public void stopInTwoStoriesShowsBothAndOpensTheOther() {
        AppHarness.server();
        AHome home = StartTest.start();
        ViviStorieActivity stories = openStop(home, "Le ville del lago", "Villa Manzoni");
        // Villa Manzoni belongs to two stories, so the pager of its stories shows two pages and
        // tapping the other story opens it.
        ViewPager2 padri = stories.findViewById(R.id.viewPagerPadri);
        assertTrue(AppHarness.waitFor(() -> padri.getVisibility() == View.VISIBLE, 5000));
        assertEquals(2, padri.getAdapter().getItemCount());
        AppHarness.tap(stories, "Sulle orme dei Promessi sposi");
        assertTrue(AppHarness.shows(stories, "Convento di Pescarenico"));
        // A stop of one story alone shows no stories.
        AppHarness.tap(stories, "Convento di Pescarenico");
        assertTrue(AppHarness.shows(stories, "Il convento dei cappuccini di fra Cristoforo, sulla riva dell'Adda, e il borgo dei pescatori."));
        assertEquals(View.GONE, stories.findViewById(R.id.viewPagerPadri).getVisibility());
    }

    @Test
    public void remarkPictureFromTheCameraOrWithoutOneFromTheChooser() throws IOException {
        AHome home = AccountTest.loggedInHome();
        ViviStorieActivity stories = openStop(home, "Sulle orme dei Promessi sposi", "Villa Manzoni");
        AppHarness.tap(stories, stories.getString(R.string.remark_scrivi));
        // The device says it has a camera and the user allows it: the camera screen opens.
        shadowOf(stories.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        stories.findViewById(R.id.foto).performClick();
        AppHarness.settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.previewCamera));
        // Robolectric has no camera to give: the screen says so and the file chooser takes its place.
        assertTrue(AppHarness.waitFor(() -> stories.getString(R.string.storie_camera_no).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
        pick(stories, picture(stories, "foto.png", 0));
        assertEquals(1, ((RecyclerView) stories.findViewById(R.id.recViewMediaAdded)).getAdapter().getItemCount());
    }
}
