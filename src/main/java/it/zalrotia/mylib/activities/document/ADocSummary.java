/*
 * Shows the summary screen for one document. Once the inherited retrieval hands over the document,
 * it fills the header, rating, bookmark star, preferred-library inventory list and a suggestions
 * showcase. The public do* handlers each open a related screen or external app for that document.
 * The flow runs onCreate, then onDocumentRetrieval, which calls onPostRetrive before populateDett
 * so that locs and the list adapter already exist. The bookmark check runs on a background thread
 * in StarCheckTask and updates the star in onPostExecute, while static fields expose the newest
 * instance.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ABiblioMultipleAggiungi;
import it.zalrotia.mylib.activities.ACommentInsert;
import it.zalrotia.mylib.activities.ADocInventoryDetails;
import it.zalrotia.mylib.activities.ALink;
import it.zalrotia.mylib.activities.ALinkViewImage;
import it.zalrotia.mylib.activities.AWebviewImage;
import it.zalrotia.mylib.activities.localization.ALocMapViewDispo2;
import it.zalrotia.mylib.adapters.DInventory;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.Link;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Comparators;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.LibraryUserPrefs;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.fragments.FShowCase;
import it.zalrotia.mylib.util.GamificationEventManager;
import it.zalrotia.mylib.view.StarSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class ADocSummary extends ADoc {

	/**
	 * Static handles to the most recently created instance. Every onCreate overwrites both, so
	 * they always point at the summary screen opened last; getwActivity() exposes the weak one.
	 * Its onDestroy clears the strong one.
	 */
	private static WeakReference<Activity> wActivity;
	public static Activity activity;
	/**
	 * Inventory list for the user's preferred libraries; it is set in onPostRetrive, so
	 * onDocumentRetrieval's notifyDataSetChanged depends on that call coming first.
	 */
	RecyclerView biblioPrefs;
	/**
	 * When true, onResume rebuilds the details through populateDett; both onResume and onRestart
	 * reset it to false.
	 */
	boolean reloadActivity = false;
	private ActivityResultLauncher<Document> launcher;
	/**
	 * Header binder tied to the documentInfo view; onRestart reuses it, or creates one if none
	 * exists, to refresh the header.
	 */
	private DocBean cache;
	/**
	 * Kept so the receiver can be unregistered on the next onPostRetrive call and in onDestroy.
	 */
	private BroadcastReceiver updateUIReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both static handles are set before super.onCreate, so they already point here while the
		// parent's setup runs.
		wActivity = new WeakReference<>(this);
		activity = this;
		super.onCreate(savedInstanceState);
		// A saved state carrying the "STOP" key skips inflating the layout; a fresh start with a
		// null bundle always inflates it.
		if (savedInstanceState == null || !savedInstanceState.containsKey("STOP"))
			setContentView(R.layout.document_summary);
	}

	/**
	 * Runs once the document is available. It builds the header, the cover click, the analytics
	 * event, the rating, the bookmark check and the inventory list. Each call replaces the
	 * "document-handled" receiver, which onDestroy removes.
	 */
	private void onPostRetrive() {
        // Dropping the previous receiver first keeps repeated calls from stacking registrations
        // for the same broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateUIReceiver);
        updateUIReceiver = new BroadcastReceiver() {
        	@Override
        	public void onReceive(Context context, Intent intent) {
                if (biblioPrefs != null) {
                    biblioPrefs.getAdapter();
                }
        	}
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(updateUIReceiver,
                new IntentFilter("document-handled"));

		View docInfoView = findViewById(R.id.documentInfo);

		// Header, cover click and analytics run only when the layout has a documentInfo view; the
		// rating, star and inventory below run either way.
		if (docInfoView != null) {
			cache = new DocBean(docInfoView);
			cache.populateView(getDoc(), this);

			// The cover opens full screen only when a cover URL exists; with an empty or null URL
			// no click listener is attached.
			if (StringUtils.isNotEmpty(getDoc().getCoverURL())) {
				docInfoView.findViewById(R.id.dlCover).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent imgintent = new Intent(ADocSummary.this, AWebviewImage.class);
						imgintent.putExtra("urlImage", getDoc().getCoverURL());
						imgintent.putExtra("title", "Cover");
						startActivity(imgintent);
						overridePendingTransition(R.anim.slide_up, 0);
					}
				});
			}
			// Analytics failures are printed and swallowed so they cannot stop the screen from
			// being built.
			try {
				FirebaseAnalytics mFirebaseAnalytics;
				// Obtain the FirebaseAnalytics instance.
				mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getDoc().getName());
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getDoc().getTitle());
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
				mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		RatingBar bar = findViewById(R.id.dlRating);
		setCommentBar(bar, getDoc());
		bar.setVisibility(View.VISIBLE);
		// The bookmark lookup makes a network request, so it runs off the main thread and reaches
		// the star later, in onPostExecute.
		new StarCheckTask().execute();

		biblioPrefs = findViewById(R.id.ddBiblioPrefs);
		// Each entry of the preferred-library array becomes one string in locs, in array order,
		// with non-string entries converted to text; an empty array gives an empty list.
		JSONArray biblioPREF = LibraryUserPrefs.getBiblioPREF();
		locs = new ArrayList<>();
		for (int i = 0; i < biblioPREF.length(); i++) {
			locs.add(biblioPREF.optString(i));
		}

		// The adapter gets the same locs list that populateDett receives later, so both work from
		// one list.
		DInventory adapter = new DInventory(getDoc(), this, locs);
		biblioPrefs.setAdapter(adapter);
		LinearLayoutManager llm = new LinearLayoutManager(this);
		biblioPrefs.setLayoutManager(llm);

		new Handler(Looper.getMainLooper());
	}

	/**
	 * Null until onPostRetrive runs; onResume and onDocumentRetrieval pass it to populateDett.
	 */
	private List<String> locs;

	/**
	 * Runs the same bookmark check as StarCheckTask, but synchronously on the calling thread,
	 * network request included, and it updates the views directly.
	 */
	protected void doStarCheck(Document doc) {
		Uri.Builder builder = new Uri.Builder();
		// Credentials.get fills the builder and reports success; on failure the multi-star view is
		// hidden and nothing else changes.
		if (!Credentials.get(builder)) {
			findView(R.id.dlStarMulti).setVisibility(View.GONE);
			return;
		} else {
			// Only when Credentials.hold() returns true are the getBib2 action and an empty bb
			// parameter added and the builder filled again; otherwise the method stops here.
			if (Credentials.hold()) {
				builder.appendQueryParameter("ac", "getBib2");
				builder.appendQueryParameter("bb", "");
				if (!Credentials.get(builder))
					return;
			} else
				return;
		}

		Response response = Interactor.getNewSSL(builder, this);

		// A null or KO response leaves the star as it is.
		if (response == null || response instanceof KOResponse)
			return;

		JSONArray liste = null;
		try {
			liste = response.getContent().getJSONArray("liste");
		} catch (JSONException e) {
			SLog.e("Error fetching news bean", e);
		}
		// nei becomes true when any entry's JSON text contains the document name as a substring;
		// an exception ends the scan but keeps a match already found.
		boolean nei = false;
		for (int i = 0; liste != null && i <= liste.length(); i++) {
			try {
				if (liste.getJSONObject(i).toString().contains(doc.getName())) { {
						nei = true;
					}
				}
			} catch (Exception e) {
				break;
			}
		}
		StarSwitch bookMark = findViewById(R.id.dlStar);
		// The star is kept invisible; only its checked state and the multi-star view's content
		// description change, and the preferred-location view is hidden.
		bookMark.setVisibility(View.INVISIBLE);

		View dlStarMulti = findView(R.id.dlStarMulti);
		if (nei) {
			bookMark.setChecked(true);
			dlStarMulti.setContentDescription(getString(R.string.desc_nei_preferiti));
		} else {
			bookMark.setChecked(false);
			dlStarMulti.setContentDescription(getString(R.string.desc_non_nei_preferiti));
		}
		bookMark.setChecked(nei);

		findViewById(R.id.dlPrefLoc).setVisibility(View.GONE);
	}

	/**
	 * An async task to check if the impl has a set of bookmarked documents.
	 *
	 */
	private class StarCheckTask extends AsyncTask<Document, Void, JSONArray> {

		/**
		 * Returns the "liste" array, an empty array when the response lacks it, or null when
		 * credentials fail, no session is held, or the request fails; the Document parameters are
		 * not read.
		 */
		@Override
		protected JSONArray doInBackground(Document... params) {
			Uri.Builder builder = new Uri.Builder();
			if (!Credentials.get(builder)) {
				// Views may only be changed on the UI thread, so hiding the multi-star view is
				// posted through runOnUiThread.
				runOnUiThread(() -> findView(R.id.dlStarMulti).setVisibility(View.GONE));
				return null;
			} else if (Credentials.hold()) {
				builder.appendQueryParameter("ac", "getBib2");
				builder.appendQueryParameter("bb", "");

				if (!Credentials.get(builder))
					return null;
			} else {
				return null;
			}

			Response response = Interactor.getNewSSL(builder, ADocSummary.this);

			if (response == null || response instanceof KOResponse)
				return null;

			JSONArray liste = null;
			try {
				liste = response.getContent().getJSONArray("liste");
			} catch (JSONException e) {
				SLog.e("Error fetching news bean", e);
				// Unlike doStarCheck, a missing "liste" gives an empty array rather than null.
				liste = new JSONArray();
			}
			return liste;
		}

		@Override
		protected void onPostExecute(JSONArray liste) {
			super.onPostExecute(liste);
			// With a held session, a null or empty result leaves the star untouched. Without one,
			// the code below runs with nei false. Example: no session, so doInBackground returns
			// null from its last branch, hold() is false here, and the star ends unchecked with
			// the desc_non_nei_preferiti description.
			if(Credentials.hold() && (liste == null || liste.length() == 0)) {
				return;
			}

			boolean nei = false;
			for (int i = 0; liste != null && i <= liste.length(); i++) {
				try {
					// Same substring match against getDoc().getName() as in doStarCheck.
					if (liste.getJSONObject(i).toString().contains(getDoc().getName())) { {
							nei = true;
						}
					}
				} catch (Exception e) {
					break;
				}
			}
			StarSwitch bookMark = findViewById(R.id.dlStar);
			bookMark.setVisibility(View.INVISIBLE);

			View dlStarMulti = findView(R.id.dlStarMulti);
			if (nei) {
				bookMark.setChecked(true);
				dlStarMulti.setContentDescription(getString(R.string.desc_nei_preferiti));
			} else {
				bookMark.setChecked(false);
				dlStarMulti.setContentDescription(getString(R.string.desc_non_nei_preferiti));
			}
			bookMark.setChecked(nei);

			findViewById(R.id.dlPrefLoc).setVisibility(View.GONE);
		}
	}

    private void setCommentBar(RatingBar bar, Document doc) {
		// A null document or a null rating shows zero stars.
		if (doc != null && doc.getRating() != null) {
			bar.setRating(doc.getRating());
		} else {
        	bar.setRating(0);
        }
    }

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateUIReceiver);
		// The static handle is cleared only while it still points at this instance, so a newer
		// summary keeps its handle; the weak handle is left unchanged.
		if (activity == this)
			activity = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset after every resume, so a requested reload happens at most once.
		if (reloadActivity) {
			DocSummary.populateDett(getDoc(), this, locs);
		}
		reloadActivity = false;
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return from another screen, the rating bar and header are rebuilt from the document
		// as it is now.
		setCommentBar((RatingBar) findViewById(R.id.dlRating), getDoc());
		reloadActivity = false;
		View docView = findViewById(R.id.documentInfo);

		// Without a documentInfo view there is no header to refresh.
		if (docView == null) {
			return;
		}

		if (cache == null) {
			cache = new DocBean(docView);
		}
		cache.populateView(getDoc(), this);
	}
	
	@Override
	protected void onDocumentRetrievalFailure() {
		Toast.makeText(this, R.string.docError, Toast.LENGTH_SHORT).show();
		finish();
	}
	
	@Override
	protected void onDocumentRetrieval(Document doc) {
		// onPostRetrive must run first: it fills locs and installs the list adapter, and both
		// populateDett and the notifyDataSetChanged below rely on them.
		onPostRetrive();
		DocSummary.populateDett(doc, this, locs);
		
		if (doc != null) {
			LinearLayout bckg = findViewById(R.id.ddSuggVetrina);
			FragmentManager fm = getSupportFragmentManager();
			View view = getLayoutInflater().inflate(R.layout.home_showcase, null);

			// A one-item showcase fragment is tagged "SUG-" plus the document name and replaces
			// the content of homeShowcaseRoot; the commit is skipped once the fragment manager is
			// destroyed.
			FShowCase f = new FShowCase(1);
			String tag = "SUG-" + doc.getName();
			f.overrideTag(tag);
			if (!fm.isDestroyed()) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.homeShowcaseRoot, f);
				ft.commit();
			}
			// A newly inflated showcase layout is appended to the suggestions container on each
			// retrieval.
			bckg.addView(view);

			setCommentBar((RatingBar) findViewById(R.id.dlRating), doc);

			biblioPrefs.getAdapter().notifyDataSetChanged();
		}
	}
	
	public void doAbstract(View v) {
		Intent intent = new Intent(this, ADocAbstract.class);
		intent.putExtra("document", getDoc());
		intent.putExtra("docName", getDoc().getName());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}
	
	public void doLocs(View v) {
		// Three routes: the loan-point inventory when Profile.getPuntiPrestito() is true; the
		// details of the only location when there is exactly one; otherwise the full inventory,
		// which also covers a null location list.
		if(Profile.getPuntiPrestito()){
			Intent intent = new Intent(this, ADocInventoryPoints.class);
			intent.putExtra("document", getDoc());
			startActivity(intent);
		} else {
			if ( getDoc().getLocs() != null
				&& getDoc().getLocs().size() == 1) {
			Intent intent = new Intent(activity, ADocInventoryDetails.class);
			intent.putExtra("doc", getDoc());
			intent.putExtra("loc", (String) getDoc().getLocs().get(0));
			startActivity(intent);
			overridePendingTransition(0, 0);
			} else {
				Intent intent = new Intent(this, ADocInventory.class);
				intent.putExtra("document", getDoc());
				intent.putExtra("docName", getDoc().getName());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		}
	}

	public void doLocsMaps(View v) {
		List locs = getDoc().getLocs();
		// With no location list, a KO toast is shown and the screen goes back.
		if (locs == null) {
			Talk.sToast(this, R.string.KO);
			onBackPressed();
			return;
		}

		// The list is sorted in place with Comparators.Locs before it is passed on; the raw cast
		// below requires it to be an ArrayList.
		Collections.sort(locs, new Comparators.Locs());

		Intent intent = new Intent(this, ALocMapViewDispo2.class);
		intent.putStringArrayListExtra("locs", (ArrayList) locs);
		intent.putExtra("document", getDoc());
		startActivity(intent);
	}

	public void doEBookPreview(View v) {
		String thisIsTheData = getDoc().getAnteprima();
		if (!(thisIsTheData.startsWith("http://") || thisIsTheData.startsWith("https://")))
			thisIsTheData = "http://" + thisIsTheData;
		final Intent we = new Intent(Intent.ACTION_VIEW, Uri.parse(thisIsTheData));
		startActivity(we);
		finish();
	}

	public void doEBook(View v) {
		Intent intent = new Intent(this, ADocDigital.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
	}
	
	public void doBiblioMultiple(View v) {
		Intent intent = new Intent(this, ABiblioMultipleAggiungi.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}
	
	public void doLink(View v) {
		List<Link> links = getDoc().getLink();
		// Exactly one link is opened directly; no links, several links or a null list go to the
		// ALink screen.
		if (links != null && links.size() == 1) {
			if (links.get(0).getUrl().startsWith("http")) {
				// URLs ending in .jpg or .png open in the in-app image viewer, and any other http
				// URL opens through ACTION_VIEW.
				if (links.get(0).getUrl().endsWith(".jpg")||links.get(0).getUrl().endsWith(".jpg")||links.get(0).getUrl().endsWith(".png")) {
					Intent intent = new Intent(this, ALinkViewImage.class);
					intent.putExtra("titolo", links.get(0).getDs());
					intent.putExtra("link", links.get(0).getUrl());
					startActivity(intent);
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(0).getUrl()));
					startActivity(intent);
				}
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.nolink), Toast.LENGTH_LONG).show();
			}
		} else {
			Intent intent = new Intent(this, ALink.class);
			intent.putExtra("document", getDoc());
			startActivity(intent);
		}
	}

	public void doComments(View v) {
		Intent intent;
		// With no existing comment the user goes straight to writing one; otherwise to the comment
		// list.
		if(!doc.hasComment()) {
			intent = new Intent(this, ACommentInsert.class);
			intent.putExtra("document", doc);
		} else {
			intent = new Intent(this, ADocComment.class);
			intent.putExtra("document", doc);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}

	public void addComments(View v) {
		// Without a held session the login flow starts and no comment screen opens.
		if (!Credentials.hold()) {
			Credentials.doLogin(this);
			return;
		}

		Intent intent = new Intent(this, ACommentInsert.class);
		intent.putExtra("document_idOPAC", getDoc().getIdOPAC());
		// Request code 0; the result is handled in onActivityResult.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.slide_up, 0);
	}

	public void doReview(View v) {
		Intent intent = new Intent(this, ADocReview.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}

	public void doSuggRead(View v) {
		Intent intent = new Intent(this, ADocReadSugg.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}

	public void doPIM(View v) {
		if (!Credentials.hold()) {
			Credentials.doLogin(this);
			return;
		}

		try {
			// The PIM screen is looked up by class name at runtime, so a build without that class
			// only logs an error.
			Intent intent = new Intent(this, Class.forName("it.zalrotia.mylib.biblioroma.ADocPim"));
			intent.putExtra("document_name", getDoc().getName());
			startActivity(intent);
			overridePendingTransition(R.anim.slide_up, 0);
		} catch (ClassNotFoundException e) {
			Log.e("zalrotia", "doPIM: Errore PIM", e);
		}
	}
	
	public void doMonSup(View v) {
		Intent intent = new Intent(this, ADocMonSup.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
		// This summary closes after starting the next screen, so back does not return here.
		finish();
		overridePendingTransition(R.anim.slide_up, 0);
	}

	public void doPP(View v) {
		if (!Credentials.hold()) {
			Credentials.doLogin(this);
			return;
		}

		// E-books go to the digital screen instead of the loan-point screen.
		if (getDoc().isEBook()) {
			doEBook(v);
		} else {

		Intent intent = new Intent(this, ADocLoanPoints.class);
		intent.putExtra("document", getDoc().getName());
        intent.putExtra("serializedDoc", doc);

        // The message depends on the count of pre-bookable copies. With zero and an end date, it
        // is ppnoprest + ppnorientroprev + " " + date + " " + ppnoprestfine. With zero and no
        // date, getMsgCopiePreno() sits between ppnoprest and ppnoprestfine. With more than zero,
        // it is ppritira. A negative count adds no message.
        if (getDoc().getDispoPolo() != null && getDoc().getDispoPolo().getNrDispoPre() == 0) {
			if (getDoc().getDispoPolo().getDtFine() != null && !(getDoc().getDispoPolo().getDtFine().isEmpty())) {
				intent.putExtra("informativa", getString(R.string.ppnoprest) + getString(R.string.ppnorientroprev) + " " + getDoc().getDispoPolo().getDtFine() + " " + getString(R.string.ppnoprestfine));
			} else
				intent.putExtra("informativa", getString(R.string.ppnoprest) + getDoc().getDispoPolo().getMsgCopiePreno() + " " + getString(R.string.ppnoprestfine));
		} else if (getDoc().getDispoPolo().getNrDispoPre() > 0)
			intent.putExtra("informativa", getString(R.string.ppritira));

		intent.putExtra("tipo", getDoc().getDispoPolo().getAzione());
		startActivity(intent);
	        overridePendingTransition(R.anim.slide_up, 0);
		}
	}

	public void doSchedaCat(View v) {
		Intent intent = new Intent(this, ADocSchedaCat.class);
		intent.putExtra("document", getDoc());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_up, 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any cancelled result closes this summary, and a result without data is ignored;
		// otherwise the returned document's locations are repopulated.
		if (resultCode == RESULT_CANCELED) finish();
		else if(data == null)return;
		else {
			Document doc = data.getParcelableExtra("document");
			DocSummary.populateLocs(doc, this);
			
		}
	}

	/**
	 * Weak handle to the newest summary; onDestroy never clears it, so it can refer to a destroyed
	 * activity until that activity is collected.
	 */
	public static WeakReference<Activity> getwActivity() {
	    return wActivity;
	}

  public void doShare(View v) {
        if (getDoc() == null) return;
        // The share event is recorded before the chooser opens, whether or not the share is
        // completed.
        GamificationEventManager.onGamificationEvent("share");

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
      StringBuilder shareText = new StringBuilder();

        // Example: title T, author A and permalink P give the text "T\nA\nP\n" followed by the
        // cover URL, with subject "T\nA"; with an empty permalink, the text is just "T\nA" and no
        // subject is set.
        shareText.append(getDoc().getTitle()).append("\n").append(getDoc().getAuthor());
        StringBuilder shareURL = new StringBuilder();
        shareURL.append(shareText).append("\n").append(getDoc().getPermalink()).append("\n").append(getDoc().getCoverURL());
        if(StringUtils.isNotEmpty(getDoc().getPermalink())) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareURL.toString());
            intent.putExtra(Intent.EXTRA_SUBJECT, shareText.toString());
        } else
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.document_share)));
    }

  public void doLinkSfx(View v) {
		String sfx = getDoc().getSfx();
    // Only values starting with "http" are opened; any other value shows the no-link toast.
    if (sfx.startsWith("http")) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sfx));
      startActivity(intent);
    } else {
      Toast.makeText(getApplicationContext(), getString(R.string.nolink), Toast.LENGTH_LONG).show();
    }

	}

  public void doBack(View v) {
    onBackPressed();
  }

	public void doImage(View view) {
		// Opens the first link's URL in the image web view; with an empty link list nothing
		// happens.
		if (getDoc().getLink().size() > 0) {
			Intent imgintent = new Intent(this, AWebviewImage.class);
			imgintent.putExtra("urlImage", getDoc().getLink().get(0).getUrl());
			imgintent.putExtra("title", "Image");
			startActivity(imgintent);
			overridePendingTransition(R.anim.slide_up, 0);
		}
	}
}
