/*
 * Shows the holding locations of the document through DInventory in a RecyclerView. onCreate logs
 * an analytics select-content event and sets up a map button. That button works from the static
 * doc, so a document must already be set before this screen is created. onDocumentRetrieval builds
 * the list only once and leaves the screen when the document has no locations. It hides the
 * suggestion link when the requested location is found or is the only one. Inserting a suggestion
 * reuses request code 9 through onActivityResult, which opens ASuggestionInsert.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ASuggestionInsert;
import it.zalrotia.mylib.activities.localization.ALocMapViewDispo2;
import it.zalrotia.mylib.adapters.DInventory;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Classe della Activity responsabile del panel INVENTORY
 */


@SuppressWarnings("deprecation")
public class ADocInventory extends ADoc {
	/**
	 * Static handle to the current instance; it is cleared on destroy only if it still points at
	 * this instance, so an older instance's destroy leaves a newer one in place.
	 */
	public static Activity activity;
	/**
	 * Set in onCreate and never cleared; being weak, it does not keep a destroyed instance alive.
	 */
	private static WeakReference<Activity> wActivity;
	public static WeakReference<Activity> getwActivity() {
		return wActivity;
	}
	RecyclerView ddInventoryList;
	
	DInventory adapter;
	String biblioteca = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.document_inventory);
		wActivity = new WeakReference<Activity>(ADocInventory.this);


		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "event");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "localizzazioni");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);



		ImageButton vistaLocalizzazione = findViewById(R.id.ddLocsMapLabel);
		if (Profile.isModActive(Profile.Module.MAPDISPO)) {
			// The map button is shown only with the MAPDISPO module on and no e-book locations; it
			// passes the document and a copy of its locations to ALocMapViewDispo2.
			if (doc.getLocsEB() == null || doc.getLocsEB().isEmpty()) {
				vistaLocalizzazione.setVisibility(View.VISIBLE);
				vistaLocalizzazione.setOnClickListener(v -> {
							Intent it = new Intent(ADocInventory.this,
									ALocMapViewDispo2.class);
							it.putExtra("document", doc);
							ArrayList<String> bibs = new ArrayList<String>();
							bibs.addAll(doc.getLocs());
							it.putExtra("locs", bibs);
							startActivity(it);
				});
			} else {
				vistaLocalizzazione.setVisibility(View.GONE);
			}
		} else {
			vistaLocalizzazione.setVisibility(View.GONE);
		}
		// The summary opens this screen only when the profile has no loan points, so the layout's
		// pickup request (ADocInventoryPoints' button) does not show here.
		findViewById(R.id.richiestaPuntoPrestito).setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		if (activity == this)
			activity = null;
		super.onDestroy();
	}


	@Override
	protected void onDocumentRetrieval(Document d) {
		ddInventoryList = findViewById(R.id.ddInventoryList);
		try {
			// Every onStart starts a new retrieval, so once an adapter is set, later results are
			// ignored and the list is not rebuilt.
			if(ddInventoryList.getAdapter()!=null){
				return;
			}
		}catch (Exception e){}

		setTitle(d.getTitle());
		List<String> locs = d.getLocs();
		Intent it = getIntent();
		// The "loc" extra takes precedence; "locCd" is read only when "loc" is absent, and a blank
		// "loc" skips matching altogether.
		if (it != null)
			biblioteca = it.getStringExtra("loc");
		if (locs == null || locs.isEmpty()) {
			onBackPressed();
			return;
		}

		adapter = new DInventory(d, this);
		ddInventoryList.setAdapter(adapter);
		LinearLayoutManager llm = new LinearLayoutManager(this);

		ddInventoryList.setLayoutManager(llm);
		boolean siamoCoposti = false;
		// A match is found when the requested location is among locs, or when there is only one
		// location; with locs [X] and a request for "Y" this still counts as found.
		if (biblioteca != null) {
			if (Strings.isNotBlank(biblioteca)) {
				for (int i = 0; i < locs.size(); i++) {
					if (locs.get(i).equals(biblioteca)) {
						siamoCoposti = true;
					}
				}
				if (!siamoCoposti)
					if (locs.size() == 1)
						siamoCoposti = true;
			}
		} else {
			String locCd = getIntent().getStringExtra("locCd");
			if (Strings.isNotBlank(locCd)) {
				for (int i = 0; i < locs.size(); i++) {
					if (locs.get(i).equals(locCd)) {
						siamoCoposti = true;
					}
				}
				if (!siamoCoposti)
					if (locs.size() == 1)
						siamoCoposti = true;
			}
		}

		TextView sug = findViewById(R.id.suggInsert);
		// The suggestion link stays only when the module is on and no location match was found.
		if (!Profile.isModActive(Profile.Module.SUGGESTIONS)
				|| siamoCoposti)
			sug.setVisibility(View.GONE);

	}

	@Override
	protected void onDocumentRetrievalFailure() {
		Toast.makeText(this, getString(R.string.docError), Toast.LENGTH_LONG)
				.show();
	}

	public void doSugIns(View v) {
		// With credentials held, the login step is skipped by calling the result handler directly
		// with request code 9 and RESULT_OK.
		if (Credentials.hold())
			onActivityResult(9, Activity.RESULT_OK, getIntent());
		else
			Credentials.doLogin(this);
	}

	public void doClose(View v) {
		onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9 with RESULT_OK opens the suggestion screen, with the shared document
		// passed as "query".
		if (requestCode == 9) {
			if (resultCode == RESULT_OK) {
				Intent it = new Intent(this, ASuggestionInsert.class);
				it.putExtra("query", getDoc());
				startActivity(it);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_down);
	}
}
