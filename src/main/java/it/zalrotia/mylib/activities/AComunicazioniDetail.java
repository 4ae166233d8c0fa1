/*
 * Shows one message in full, with the header filled by AComunicazioni.LICache and the long text
 * below it. As soon as the screen opens it sends a "setPDAMsgR" request with the message id, with
 * no dialog and no visible result. delete asks for confirmation and then sends "delPDAMsg" with a
 * progress dialog. On success it returns to the list, and on failure it shows a toast. Back always
 * starts AComunicazioni again and closes this screen.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Comunicazioni;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

public class AComunicazioniDetail extends MSActivity {

	Comunicazioni comunicazioni;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comunicazioni_detail);

		Intent i = getIntent();
		comunicazioni = (Comunicazioni) i.getSerializableExtra("comunicazioni");
		// Without the serializable extra, a toast is shown and the return skips the rest of
		// onCreate.
		if (comunicazioni==null) {
			Talk.lToast(this, R.string.newsError);
			finish();
			return;
		}
		new it.zalrotia.mylib.activities.AComunicazioni.LICache(getContentView()).populate(comunicazioni);
		((TextView)findView(R.id.testo_domanda)).setText(comunicazioni.getDsEstesa());

		new AsyncCaller("setPDAMsgR").execute();
	}

	public void delete(View v) {
		new AlertDialog.Builder(this)
		.setMessage(R.string.conferma_canc_definitiva)
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				new AsyncCaller("delPDAMsg").execute();
			}
		}).setNegativeButton(R.string.no, null).show();
	}

	public void doBack(View v){
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent (this, AComunicazioni.class);
		setResult(RESULT_CANCELED, intent);
		// A negative request code means no result is returned, so this acts like startActivity.
		startActivityForResult(intent,-1);
		finish();
	}

	private class AsyncCaller extends AsyncTask<Void, Void, Void> {

		ProgressDialog pdLoading;
		String param;
		boolean failed;

		/**
		 * The parameter is sent as the "ac" action, together with the message id as "idMess".
		 */
		public AsyncCaller(String parameter) {
			this.param=parameter;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//this is where you should start the ProgressDialog
			if ("delPDAMsg".equals(param)){
				pdLoading = new ProgressDialog(AComunicazioniDetail.this);
				pdLoading.setMessage("\tLoading...");
				pdLoading.show();
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				Uri.Builder builder = new Uri.Builder();
				if (!Credentials.get(builder)) {
					failed = true;
					return null;
				}
				builder.appendQueryParameter("ac", param);
				builder.appendQueryParameter("idMess",""+comunicazioni.getId());

				// Only a KOResponse counts as a failure here; any other reply, including null,
				// counts as success.
				failed = Interactor.getNewSSL(builder, AComunicazioniDetail.this) instanceof KOResponse;
			} catch (Exception e) {
				// A refused request or an error is marked, so a failed delete stays on this screen.
				SLog.e("Error fetching comunicazioni bean", e);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if(pdLoading!=null)
				pdLoading.dismiss();
			// Only the delete request reacts to the outcome. Success goes through onBackPressed,
			// which reopens the list.
			if ("delPDAMsg".equals(param)) {
				if (failed)
					Talk.lToast(AComunicazioniDetail.this, R.string.newsError);
				else
					onBackPressed();
			}
		}
	}
}
