/*
 * Shows the signed-in user's reservations from the server and switches between active and expired
 * ones by flipping the static storico flag and restarting the activity. ChiediPrenotazioniTask
 * runs on each onCreate and onResume: it sends ac=prenoSale, adding scadute=s in history mode,
 * keeps the PRENOTAZIONI array in the static result, and binds a DPrenotazioniList adapter to it.
 * deletePrenotazione is static, so it reaches the screen through the static activity, context and
 * jSONAdapter fields; those must already have been set by onCreate. After confirmation, DeleteTask
 * sends ac=prenoSaleDelete and removes the matching rows from result.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DPrenotazioniList;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.OKResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APrenotazioniList extends MSActivity
{
	private ListView listView;
	
	/**
	 * Array from the last successful fetch; it is also the array passed to the adapter, and
	 * DeleteTask removes rows from it before refreshing the adapter.
	 */
	static JSONArray result;
	static DPrenotazioniList jSONAdapter;
	static Context context;
	public static Activity activity;
	/**
	 * Static so the mode survives the restart done by the toggle button; onBackPressed resets it
	 * to false.
	 */
	private static boolean storico = false;


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		
		// When Credentials.hold() is false a login is started, but the layout and the fetch below
		// still run.
		if(!Credentials.hold())
			Credentials.doLogin(this);
		
		setContentView(R.layout.prenotazioni);
		listView = findView(R.id.listViewPreno);
		
		final Button button = findViewById(R.id.scambiaStoricoAttuale);
		final TextView testoPrenotazioni = findViewById(R.id.testoPrenotazioni);
		// The title names the current mode, while the button names the other mode it switches to.
		if(!isStorico()) {
			testoPrenotazioni.setText(getResources().getString(R.string.prenoAttive).toUpperCase());
			button.setText(R.string.storicoPrenoButton);
		} else if(isStorico()) {
			testoPrenotazioni.setText(getResources().getString(R.string.storicoPreno).toUpperCase());
			button.setText(R.string.prenoAttiveButton);
		}
		


		
		button.setOnClickListener(new View.OnClickListener()
		{		
			@Override
			public void onClick(View v)
			{
				// XOR with true flips the flag; the new instance reads it in onCreate and the
				// fetch, so it shows the other list and this one is finished.
				APrenotazioniList.setStorico(APrenotazioniList.isStorico() ^ true);
				final Intent intent = new Intent(context, APrenotazioniList.class);
				startActivity(intent);
				finish();
				
			}
		});
		
		final FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View view) {
		                final Intent intent = new Intent(APrenotazioniList.this, APrenotazioniAggiungi.class);
		                startActivity(intent);
		            }
				});
		
		
		new ChiediPrenotazioniTask().execute();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		try
		{
			// jSONAdapter stays null until a fetch returns at least one row, so the resulting
			// exception is caught and printed here.
			jSONAdapter.notifyDataSetChanged();
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	public void doBack(final View v)
	{
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		// Leaving the screen always returns the next visit to active reservations.
		setStorico(false);
		super.onBackPressed();
	}
	
	public static void deletePrenotazione(final String idPreno)
	{
		try
		{
			// The first Runnable runs on confirmation and the second, empty one on refusal, so
			// refusing sends nothing.
			Talk.alert(activity, null, context.getString(R.string.confirm_preno_delete), new Runnable() {
				
				@Override
				public void run()
				{
					final Uri.Builder par = new Uri.Builder();
					// Credentials.get adds the login parameters; when it returns false no request
					// is sent.
					if(!Credentials.get(par))
						return;

					
					par.appendQueryParameter("ac", "prenoSaleDelete");
					par.appendQueryParameter("idPreno", String.valueOf(idPreno));
					new DeleteTask(par, idPreno).execute();
					
				}
			}, new Runnable() {
				
				@Override
				public void run()
				{
					
					
				}
			});
		}
		catch(final Exception e)
		{
			Talk.lToast(activity, R.string.genericError);
			e.printStackTrace();
		}
	}
	
	public static class DeleteTask extends AsyncTask<Void, Void, Response>
	{
		final private Uri.Builder par;
		
		private final String idPreno;

		public DeleteTask(final Uri.Builder par, final String idPreno)
		{
			this.par = par;
			this.idPreno = idPreno;
		}
		
		@Override
		protected Response doInBackground(final Void... params)
		{
			return Interactor.getNewSSL(par, null);
		}
		
		@Override
		protected void onPostExecute(final Response resp)
		{
			super.onPostExecute(resp);
			// The server message is shown when present, otherwise the generic error string.
			Talk.lToast(activity, resp == null || resp.getMessage() == null ? activity.getResources().getString(R.string.genericError) : resp.getMessage());
			APrenotazioniList.jSONAdapter.notifyDataSetChanged();
			
            if(resp instanceof OKResponse) {
            	try
    			{
    				final JSONArray righe = result;
    				// Each row whose IDPRENO string equals idPreno is removed; for example, with
    				// idPreno "17" the row holding IDPRENO "17" leaves the array before the
    				// adapter is notified.
    				for(int i=0;righe != null && i<righe.length();i++) {
    					final JSONObject preno = (JSONObject)righe.get(i);
    					if(preno.getString("IDPRENO").equals(idPreno)) {
    						righe.remove(i);
    					}
    				}
    				
    				jSONAdapter.notifyDataSetChanged();
    			}
    			catch(final JSONException e)
    			{
    				e.printStackTrace();
    			}
            } else if(resp instanceof KOResponse) {
            	// A KOResponse also gets an alert with the message that was just toasted.
            	Talk.alert(activity, resp.getMessage());
            }
		}
		
		
	}
	
	private class ChiediPrenotazioniTask extends AsyncTask<Void, Void, JSONArray>
	{
		Dialog dialog;

		@Override
		protected void onPreExecute()
		{
			// Indeterminate, non-cancelable wait dialog; it is closed in onPostExecute or
			// onCancelled.
			dialog = ProgressDialog.show(APrenotazioniList.this, "", getString(R.string.slWait), true);
		}

		@Override
		protected JSONArray doInBackground(final Void... params)
		{
			final Uri.Builder par = new Uri.Builder();
			par.appendQueryParameter("ac", "prenoSale");
			if(isStorico() == true) {
				par.appendQueryParameter("scadute", "s");
			}
			Credentials.get(par);
			
			final Response resp = Interactor.getNewSSL(par, null);
			// Returning null makes onPostExecute keep the current list and show no toast.
			if(resp == null || resp instanceof KOResponse)
				return null;

			final JSONObject ret = resp.getContent();

			// Cleared first, so empty content or a missing PRENOTAZIONI key leaves null.
			result = null;

			try
			{	
				// An empty JSON object "{}" counts as no data.
				if(ret == null || ret.toString().equalsIgnoreCase("{}") || ret.toString().isEmpty())
					return result;
				if(ret.optJSONArray("PRENOTAZIONI") != null)
					result = ret.getJSONArray("PRENOTAZIONI");

			}
			catch(final Exception e)
			{
				e.printStackTrace();
			}

			return result;
		}
		
		@Override
		protected void onCancelled()
		{
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

		@Override
		protected void onPostExecute(final JSONArray result)
		{
			if(dialog != null && dialog.isShowing())
				try
				{
					dialog.dismiss();
				}
				catch(final Exception e)
				{
					e.printStackTrace();
				}
			if(result == null)
				return;

			if(listView == null)
				listView = findViewById(R.id.listViewPreno);

			// Only a non-empty array replaces the adapter; an empty one shows noData and leaves
			// the old rows displayed.
			if(result.length() > 0)
			{
				jSONAdapter = new DPrenotazioniList(APrenotazioniList.this, result);
				listView.setAdapter(jSONAdapter);
				listView.setClickable(false);
				return;
			}

			Talk.lToast(APrenotazioniList.this, R.string.noData);
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();

		new ChiediPrenotazioniTask().execute();

	}
	
	public static boolean isStorico() {
		return storico;
	}
	

	public static void setStorico(final boolean storico)
	{
		APrenotazioniList.storico = storico;
	}

}
