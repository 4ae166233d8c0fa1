/*
 * Shows the inventory points (locations) holding the current document and lets the user move on to
 * choosing a loan or reservation pickup point, or to suggesting a purchase. onCreate logs an
 * analytics select-content event and wires the pickup-point button. The list is built only in
 * onDocumentRetrieval, which closes the screen when the document has no locations. Both the
 * pickup-point button and the suggestion action check Credentials.hold() first and start a login
 * otherwise.
 */
package it.zalrotia.mylib.activities.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ASuggestionInsert;
import it.zalrotia.mylib.adapters.DInventory;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;

import java.util.List;

/**
 * List of inventory points in which a document is located
 *
 */
public class ADocInventoryPoints extends ADoc {

	RecyclerView ddInventoryList;
	DInventory adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_inventory);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "event");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "localizzazioni");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
		FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		RelativeLayout puntiPrestitoVisibility = findViewById(R.id.puntiPrestito);
		Button richiestaPuntoPrestito = findViewById(R.id.richiestaPuntoPrestito);
		richiestaPuntoPrestito.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Credentials.hold()) {
					Intent intent = new Intent(ADocInventoryPoints.this, ADocLoanPoints.class);
					// ADocLoanPoints uses this plain name as the document key, because no
					// "serializedDoc" extra is sent here.
					intent.putExtra("document", ADoc.getDoc().getName());
					// The request type follows the polo availability: zero copies available for
					// loan sends a reservation ("preno"), one or more sends a loan ("prest"). When
					// getDispoPolo() is null, neither "informativa" nor "tipo" is added.
					if (ADoc.getDoc().getDispoPolo() != null && ADoc.getDoc().getDispoPolo().getNrDispoPre() == 0) {
						intent.putExtra("informativa", " "+ getString(R.string.ppnoprestfine));
						intent.putExtra("tipo", "preno");
					} else if (ADoc.getDoc().getDispoPolo() != null && ADoc.getDoc().getDispoPolo().getNrDispoPre() > 0) {
						intent.putExtra("informativa", getString(R.string.ppritira));
						intent.putExtra("tipo", "prest");
					}
					startActivity(intent);
					overridePendingTransition(R.anim.slide_up, 0);
				} else {
					// Without held credentials the loan-points screen is not opened and a login is
					// started instead.
					Credentials.doLogin(ADocInventoryPoints.this);
				}
			}
		});
	}



	@Override
	protected void onDocumentRetrieval(Document doc) {
		ddInventoryList = findViewById(R.id.ddInventoryList);
		setTitle(doc.getTitle());
		// A document with no locations leaves nothing to list, so the activity backs out; the
		// return skips the adapter and layout-manager setup.
		if (doc.getLocs() == null || doc.getLocs().isEmpty()) {
			onBackPressed();
			return;
		} else {
			adapter = new DInventory(doc,this);
			ddInventoryList.setAdapter(adapter);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
			ddInventoryList.setLayoutManager(layoutManager);
			TextView suggInsert = findViewById(R.id.suggInsert);
			// The suggestion link stays visible only while the suggestions module is active in the
			// profile.
			if (!Profile.isModActive(Profile.Module.SUGGESTIONS)) {
				suggInsert.setVisibility(View.GONE);
			}

		}
	}


	@Override
	protected void onDocumentRetrievalFailure() {

		Toast.makeText(ADocInventoryPoints.this, getString(R.string.docError),  Toast.LENGTH_LONG).show();
	}


	public void doSugIns(View view) {
		if (Credentials.hold()) {
			// Calls onActivityResult directly with request code 9 and RESULT_OK, so the branch
			// there opens the suggestion form; the intent argument is not read by that branch.
			onActivityResult(9, RESULT_OK, getIntent());
			return;
		}
		Credentials.doLogin(this);
	}


	public void doClose(View view) {
		onBackPressed();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9 && resultCode == RESULT_OK) {
			Intent intent = new Intent(ADocInventoryPoints.this, ASuggestionInsert.class);
			// The current document goes to the suggestion form under the "query" key.
			intent.putExtra("query", getDoc());
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();

		// Disables the enter animation and plays slide_down on exit, so the screen slides away
		// downward.
		overridePendingTransition(0, R.anim.slide_down);
	}
}
