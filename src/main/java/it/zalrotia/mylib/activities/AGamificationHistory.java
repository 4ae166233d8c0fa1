/*
 * Shows the gamification history. The "livello" extra from AGamification becomes the page title,
 * and a background task requests "gamHistory" to fill a summary list and a history list, each with
 * its own heading. A null or empty result leaves the screen open with blank lists. Missing
 * credentials start login without finishing this activity.
 */
package it.zalrotia.mylib.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DGamifHistory;
import it.zalrotia.mylib.adapters.DGamifSummary;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.util.ListViewUtility;

import org.json.JSONArray;
import org.json.JSONObject;

public class AGamificationHistory extends MSActivity {

	private ListView listView1;
	private ListView listView2;
	DGamifSummary jSONAdapter1;
	DGamifHistory jSONAdapter2;
	/**
	 * Never assigned in this class; the extras are read through getIntent().
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamification_histo);
		listView1 = findView(R.id.listViewSummary);
		listView2 = findView(R.id.listViewHisto);

		// The task runs asynchronously, so the title below is set before any result arrives.
		// Without credentials, login starts while this screen stays open.
		if (Credentials.hold())
			new GamificationTask().execute();
		else
			Credentials.doLogin(this);

		String livello = getIntent().getStringExtra("livello");
		TextView histo_titolo =  findViewById(R.id.histo_titolo);
		// A missing extra gives null, which shows an empty title.
		histo_titolo.setText(livello);
	}

	public void doBack(View v){
		onBackPressed();
	}



	@SuppressLint("StaticFieldLeak")
	private class GamificationTask extends AsyncTask<Void, Void, JSONObject> {

		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(AGamificationHistory.this, "", getString(R.string.slWait), true);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {

			Profile.getSession();

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("ac", "gamHistory");

			// False from Credentials.get means the login parameters could not be added, so the
			// task gives up with null.
			if (!Credentials.get(builder))
				return null;

			Response resp = Interactor.getNewSSL(builder, AGamificationHistory.this);
			if (resp == null)
				return null;
			if (resp instanceof KOResponse) {
				SLog.e("JSON Error " + resp.getReturnCode());
				return null;
			}

			JSONObject result = resp.getContent();

			// An empty object or empty text is treated like a failed call.
			if (resp.getContent().toString().equalsIgnoreCase("{}") || resp.getContent().toString().isEmpty()) {
				return null;
			}

			return result;
		}

		@Override
		protected void onCancelled() {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();

			// Unlike the status screen, a failure only dismisses the dialog and leaves the screen
			// unchanged.
			if (result == null)
				return;

			TextView histo = findViewById(R.id.history);
			TextView summ = findViewById(R.id.summary);
			if(histo!=null)
				histo.setText(result.optString("historyTitle"));
			if(summ!=null)
				summ.setText(result.optString("summaryTitle"));
			JSONArray summary = result.optJSONArray("summary");
			JSONArray history = result.optJSONArray("history");

			// Each list gets an adapter only when its array has entries, and its height is then
			// set from its rows; otherwise the list and its heading stay empty.
			if(summary != null &&  summary.length() > 0) {
				jSONAdapter1 = new DGamifSummary(AGamificationHistory.this, summary);
				listView1.setAdapter(jSONAdapter1);
				ListViewUtility.setListViewHeightBasedOnChildren(listView1);
			}

			if(history != null && history.length() > 0) {
				jSONAdapter2 = new DGamifHistory(AGamificationHistory.this, history);
				listView2.setAdapter(jSONAdapter2);
				ListViewUtility.setListViewHeightBasedOnChildren(listView2);
			}

		}

	}
}
