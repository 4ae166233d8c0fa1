/*
 * Lists a question's clarification exchanges, one row each, and lets the user answer an open one.
 * getView picks the row's layout from whether "risposta" is filled: the answered block with date
 * and state, or an input box with a send button. Sending runs RispostaTask, which calls the server
 * in the background and, on success, sets "risposta" on the item and asks the list to redraw.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.ChiediStoricoListItemBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The clarifications of a question: each is the librarian's request ("richiesta", "dtRichiesta")
 * and the user's reply ("risposta", "dtRisposta", "stato"). While the reply is missing the row
 * offers a box to write it, sent with "chiediRisposta".
 */
public class DDettagliDomanda extends DJSONArray {

	public DDettagliDomanda(Activity activity, JSONArray jsonArray) {
		super(activity, jsonArray);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).optLong("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChiediStoricoListItemBinding b = convertView == null
				? ChiediStoricoListItemBinding.inflate(activity.getLayoutInflater(), parent, false)
				: ChiediStoricoListItemBinding.bind(convertView);
		final JSONObject item = getItem(position);
		if (item == null)
			return b.getRoot();

		// Without "dtRichiesta" the title is the bare label; with it the date follows in brackets,
		// as "label (date)".
		b.rispostaTitolo.setText(Strings.isNotBlank(item.optString("dtRichiesta"))
				? activity.getString(R.string.chiedi_richiesta_chiarimento) + " (" + item.optString("dtRichiesta") + ")"
				: activity.getString(R.string.chiedi_richiesta_chiarimento));
		// The request text is HTML and is rendered with its markup.
		b.risposta.setText(Html.fromHtml(item.optString("richiesta")));

		String risposta = item.optString("risposta");
		if (Strings.isNotBlank(risposta)) {
			b.bloccoUtente.setVisibility(View.VISIBLE);
			b.inserisciRispostaContainer.setVisibility(View.GONE);
			b.domandaTitolo.setText(R.string.chiedi_tua_risposta);
			b.domanda.setText(Html.fromHtml(risposta));
			b.data.setText(item.optString("dtRisposta"));
			b.stato.setText(item.optString("stato"));
		} else {
			b.bloccoUtente.setVisibility(View.GONE);
			b.inserisciRispostaContainer.setVisibility(View.VISIBLE);
			b.buttonInviaChiarimento.setOnClickListener(v -> {
				String testo = b.inserisciRisposta.getText().toString().trim();
				// The text is trimmed first, so a box holding only spaces sends nothing; each tap
				// with text starts a new task.
				if (!testo.isEmpty())
					new RispostaTask(item, testo).execute();
			});
		}
		return b.getRoot();
	}

	private class RispostaTask extends AsyncTask<Void, Void, Response> {
		private final JSONObject item;
		private final String testo;

		RispostaTask(JSONObject item, String testo) {
			this.item = item;
			this.testo = testo;
		}

		@Override
		protected Response doInBackground(Void... v) {
			Uri.Builder b = new Uri.Builder();
			b.appendQueryParameter("ac", "chiediRisposta");
			b.appendQueryParameter("idChiarimento", item.optString("id"));
			b.appendQueryParameter("testo", testo);
			// When Credentials.get(b) is false no request is made and null reaches onPostExecute,
			// which treats it as a failure.
			return Credentials.get(b) ? Interactor.getNewSSL(b, activity) : null;
		}

		@Override
		protected void onPostExecute(Response r) {
			if (r == null || r instanceof KOResponse) {
				// The server's message is preferred; a null result, or a KO without a message,
				// falls back to the generic error text.
				Talk.lToast(activity, r != null && r.getMessage() != null ? r.getMessage() : activity.getString(R.string.genericError));
				return;
			}
			// The reply is shown in place; a reload of the question would bring the same data.
			try {
				// Only "risposta" is set; "dtRisposta" and "stato" keep the values the item
				// already had.
				item.put("risposta", testo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			notifyDataSetChanged();
		}
	}
}
