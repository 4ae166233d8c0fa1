/*
 * Shows the signed-in user's gamification status, or starts login and closes when no credentials
 * are held. On create, GamificationTask sends a "gamStatus" request in the background. Its
 * onPostExecute fills the avatar, the two level images, the progress bar, the points text and the
 * badge and contribution lists. Each image is loaded by its own DownloadImageTask. Addresses
 * beginning with "//" lose that prefix here and get a scheme later from checkURL, off the main
 * thread. The current level name is kept in livello for doHisto, so opening the history before the
 * data arrives passes null.
 */
package it.zalrotia.mylib.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DGamificationBadges;
import it.zalrotia.mylib.adapters.DGamificationContribs;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.util.ListViewUtility;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class AGamification extends MSActivity {

	private ListView listViewBadges;
	private ListView listViewContribs;
	DGamificationBadges jSONAdapterBadges;
	DGamificationContribs jSONAdapterContribs;
	/**
	 * Level name from the last status result. It stays null until onPostExecute sets it, and only
	 * when the current-level TextView exists.
	 */
	String livello;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamification);
		listViewBadges = findView(R.id.listViewBadge);
		listViewContribs = findView(R.id.listViewContibs);

		ImageButton game_rules = findViewById(R.id.game_rules);

		// The rules button appears only when a non-empty rules address is configured; the click
		// lambda captures that address and the localized title.
		String url = Profile.getGamificationInfoUrl();
		if(url!=null && !url.isEmpty()){
			String nomeReg = getResources().getString(R.string.desc_regolamento_punti);
			game_rules.setOnClickListener(v -> doOpenRules(url,nomeReg));
			game_rules.setVisibility(View.VISIBLE);
		}else{
			game_rules.setVisibility(View.GONE);
		}

		// Logs a select-content analytics event carrying this activity's local class name every
		// time the screen is created.
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID,"activity_launched");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,getLocalClassName());
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"text");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);

		// Without held credentials no request is made: the login flow starts and this screen
		// finishes at once.
		if (Credentials.hold())
			new GamificationTask().execute();
		else {
			Credentials.doLogin(this);
			finish();
		}
	}

	public void doBack(View v) {
		onBackPressed();
	}

	public void doHisto(View v){
		Intent intent = new Intent(AGamification.this, AGamificationHistory.class);
		intent.putExtra("livello", livello );
		startActivity(intent);
	}

	/**
	 * Hands the title and address to AGenericWebView through the "title" and "loadUrl" extras.
	 */
	public void doOpenRules(String url,String nomeReg){
		Intent myIntent = new Intent(this, AGenericWebView.class);
		myIntent.putExtra("title", nomeReg);
		myIntent.putExtra("loadUrl", url);
		startActivity(myIntent);
	}


	/**
	 * Fetches the status object once per onCreate, with a modal progress dialog from onPreExecute
	 * until onPostExecute or onCancelled.
	 */
	@SuppressLint("StaticFieldLeak")
	private class GamificationTask extends AsyncTask<Void, Void, JSONObject> {

		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(AGamification.this, "", getString(R.string.slWait), true);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {

			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("ac", "gamStatus");

			// Credentials.get adds the login parameters to the query. When it returns false the
			// task yields null, which leads to the toast-and-finish branch.
			if (!Credentials.get(builder))
				return null;

			Response resp = Interactor.getNewSSL(builder, AGamification.this);
			if (resp == null)
				return null;
			if (resp instanceof KOResponse) {
				SLog.e("JSON Error " + resp.getReturnCode());
				return null;
			}

			// An empty object or empty text counts as having no data, the same as a failed call.
			if (resp.getContent().toString().equalsIgnoreCase("{}") || resp.getContent().toString().isEmpty()) {
				return null;
			}

			return resp.getContent();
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

			// Null covers missing credentials, no response, a KO response and empty content; each
			// shows the gamificationNextComing toast and closes the screen.
			if (result == null) {
				Talk.lToast(AGamification.this,R.string.gamificationNextComing);
				finish();
			} else {

				String sAvatar = result.optString("avatar");
				String sFoto = result.optJSONObject("level").optString("img");
				String sFotoNext = result.optJSONObject("nextLevel").optString("img");

				// Example: "/img/a.png" becomes Profile.serverURL() + "/img/a.png". "//host/a.png"
				// becomes "host/a.png", which DownloadImageTask completes through checkURL.
				// Anything already starting with "http" is kept as is.
				if (!sAvatar.startsWith("http")) {
					if (sAvatar.startsWith("//")) {
						sAvatar = sAvatar.substring(2);

					} else {
						sAvatar = Profile.serverURL() + sAvatar;
					}
				}
				ImageView avatar = findViewById(R.id.avatar);
				new DownloadImageTask(avatar)
						.execute(sAvatar);

				if (!sFoto.startsWith("http")) {
					if (sFoto.startsWith("//")) {
						sFoto = sFoto.substring(2);

					} else {
						sFoto = Profile.serverURL() + sFoto;
					}
				}
				ImageView livelloAttuale = findViewById(R.id.imglivattuale);
				new DownloadImageTask(livelloAttuale)
						.execute(sFoto);

				if (!sFotoNext.startsWith("http")) {
					if (sFotoNext.startsWith("//")) {
						sFotoNext = sFotoNext.substring(2);

					} else {
						sFotoNext = Profile.serverURL() + sFotoNext;
					}
				}
				ImageView livelloProssimo = findViewById(R.id.imglivprox);
				new DownloadImageTask(livelloProssimo)
						.execute(sFotoNext);

				// The bar is stretched five times vertically, and its value is the "percent"
				// field, which optInt reads as 0 when absent.
				ProgressBar pb = AGamification.this.findViewById(R.id.progressBar);
				pb.setScaleY(5f);
				pb.setProgress(result.optInt("percent"));

				TextView nome = findViewById(R.id.nome);
				TextView nickname = findViewById(R.id.nickname);
				TextView livattuale = findViewById(R.id.livattuale);
				TextView livprox = findViewById(R.id.livprox);
				TextView ptattuali = findViewById(R.id.puntiattuali);
				TextView mancanptproc = findViewById(R.id.mancano);
				// Each text view is filled only if the inflated layout contains it.
				if(nome!= null)
					nome.setText(result.optString("nominative"));
				if(nickname!=null)
					nickname.setText(result.optString("nickname"));
				if(livattuale!=null) {
					livello = result.optJSONObject("level").optString("nome");
					livattuale.setText(livello);
				}
				if(ptattuali!=null)
					ptattuali.setText(result.optString("points"));
				if(mancanptproc!=null){
					// Builds the timancano string, the "mancano" value and the punti string,
					// separated by spaces. If "expire" is present, its yyyy-MM-dd value is
					// rewritten as dd-MM-yyyy; when parsing fails the raw string is appended
					// unchanged.
					String mancnptproc_text = getString(R.string.timancano) + " "+result.optString("mancano")+" "+ getString(R.string.punti);
					if(result.has("expire")){
						String temp = result.optString("expire");
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						try {
							Date date = simpleDateFormat.parse(temp);
							SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
							temp = simpleDateFormat1.format(date);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						mancnptproc_text += ". "+getString(R.string.scadono)+" " + temp;
					}
					mancanptproc.setText(mancnptproc_text);
				}
				if(livprox != null)
					livprox.setText(result.optJSONObject("nextLevel").optString("nome"));

				// A missing or empty array hides the section heading. Otherwise the list height is
				// set from its rows by ListViewUtility.
				JSONArray badges = result.optJSONArray("badges");
				if(badges != null && badges.length() > 0) {
					jSONAdapterBadges = new DGamificationBadges(AGamification.this, badges);
					listViewBadges.setAdapter(jSONAdapterBadges);
					ListViewUtility.setListViewHeightBasedOnChildren(listViewBadges);
				}
				else
				{
					TextView distintivi = findViewById(R.id.distintivi);
					distintivi.setVisibility(View.GONE);
				}

				JSONArray contrib = result.optJSONArray("contrib");
				if(contrib != null && contrib.length() > 0) {
					jSONAdapterContribs = new DGamificationContribs(AGamification.this, contrib);
					listViewContribs.setAdapter(jSONAdapterContribs);
					ListViewUtility.setListViewHeightBasedOnChildren(listViewContribs);
				}
				else
				{
					TextView contributi = findViewById(R.id.contributi);
					contributi.setVisibility(View.GONE);
				}
			}
		}

		// Picks the scheme (https first, then http) that answers 200 for a scheme-relative address
		private String checkURL(String url) {
			try {
				if(url.startsWith("https://") || url.startsWith("http://")) {
					return url;
				}

				URL urlHttps = new URL("https://" + url);
				HttpsURLConnection connectionHttps =  (HttpsURLConnection)urlHttps.openConnection();
				// Wraps the connection's default socket factory in MySSLSocketFactory before the
				// request is made.
				connectionHttps.setSSLSocketFactory(new MySSLSocketFactory(connectionHttps.getSSLSocketFactory()));
				try {
					if (HttpsURLConnection.HTTP_OK == connectionHttps.getResponseCode())
						return "https://" + url;
				} finally {
					// Each probe connection is disconnected in finally, whether it returned,
					// failed or threw.
					connectionHttps.disconnect();
				}

				URL urlHttp = new URL("http://" + url);
				HttpURLConnection connectionHttp =  (HttpURLConnection)urlHttp.openConnection();
				try {
					if (HttpURLConnection.HTTP_OK == connectionHttp.getResponseCode())
						return "http://" + url;
				} finally {
					connectionHttp.disconnect();
				}
			} catch (Exception e) {
				Log.e("Error", "checkURL", e);
			}

			return null;
		}

	}

	/**
	 * Loads one bitmap into the ImageView given at construction. Any failure leaves the result
	 * null, and setImageBitmap(null) then clears the view.
	 */
	@SuppressLint("StaticFieldLeak")
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				// Scheme-relative addresses get their scheme here, off the main thread.
				if (!urldisplay.startsWith("http"))
					urldisplay = new GamificationTask().checkURL(urldisplay);
				// A null address from checkURL makes the URL constructor throw, which the outer
				// catch turns into a null bitmap.
				try (InputStream in = new java.net.URL(urldisplay).openStream()) {
					mIcon11 = BitmapFactory.decodeStream(in);
				}
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon11;
		}

		/**
		 * Runs on the main thread, so the view can be updated directly.
		 */
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

}
