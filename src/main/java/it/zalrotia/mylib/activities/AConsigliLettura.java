/*
 * Loads reading suggestions from the server, optionally for the author passed as the "autore"
 * extra, and shows them in a list. RichiediConsigli builds a query with format=bib0pub, the
 * optional id and the profile's sysb value. It fetches the JSON from the server's /pda.do endpoint
 * on a worker thread, then fills the list with a DConsigliLettura adapter over the "BIB0" array.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DConsigliLettura;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.util.ListViewUtility;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AConsigliLettura extends MSActivity {

	ListView consigliLetturaList;
	/**
	 * Static weak reference to the latest instance, used as the adapter's context in
	 * onPostExecute.
	 */
	protected static WeakReference<Activity> mActivity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = new WeakReference<Activity>(this);
		setContentView(R.layout.consigli_lettura);
		consigliLetturaList = findViewById(R.id.consigliLetturaList);

		// Without the extra, an empty string is passed, which makes the task leave out the id
		// parameter.
		if (getIntent().hasExtra("autore")) {
			new RichiediConsigli().execute(getIntent().getStringExtra("autore"));
		} else
			new RichiediConsigli().execute("");
	}

	public void doClose(View v) {
		onBackPressed();
	}

	public void doBack(View v) {
		onBackPressed();
	}
	
	class RichiediConsigli extends AsyncTask<String, Void, JSONObject> {

		Dialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(AConsigliLettura.this, "", getString(R.string.slWait), true);
		}

		protected JSONObject doInBackground(String... params) {

			Uri.Builder builder = new Uri.Builder();
			
			builder.appendQueryParameter("format", "bib0pub");
			// An empty argument sends no id, so the request asks for suggestions without an
			// author.
			if (!params[0].isEmpty())
				builder.appendQueryParameter("id", params[0]);
			// sysb is added only when the profile value is non-null and non-empty.
			if (Profile.dsSysb() != null && !Profile.dsSysb().isEmpty())
				builder.appendQueryParameter("sysb", Profile.dsSysb());
			// The builder holds only a query, so its string is "?format=bib0pub&id=…", which is
			// appended to the server URL plus "/pda.do".
			String url = Profile.serverURL().concat("/pda.do").concat(builder.toString());

			URL u = null;
			try {
				u = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			String s = null;
			try {
				// The body is read as UTF-8. An IO or JSON parse error makes the result null.
				s = Strings.fetchFromStream(u, Strings.UTF8);
				return new JSONObject(s);
			} 
			catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(JSONObject result) {
			try {
				if (dialog.isShowing())
					dialog.dismiss();
				// the request failed, nothing to show
				if (result == null)
					return;
				// The adapter is built over the "BIB0" array, and ListViewUtility then recomputes
				// the list's height from its rows.
				DConsigliLettura adapter = new DConsigliLettura(mActivity.get(), result.getJSONArray("BIB0"));
				consigliLetturaList.setAdapter(adapter);
				ListViewUtility.setListViewHeightBasedOnChildren(consigliLetturaList);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
