/*
 * Binds a JSON array of history entries to reusable list rows, showing title, date span, type with
 * status, library and inventory for each entry. When an entry has a usable "source", its row
 * becomes clickable. Depending on the platform version reported by Profile, the click opens either
 * a document summary or a search by that source. Views come from the hosting activity, or from
 * MSActivity's held activity inside click handlers.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;

import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DStorico extends BaseAdapter implements ListAdapter {


	private final JSONArray jsonArray;
	String dettagli = "";
	private final Activity activity;

	public DStorico(Activity activity, JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return jsonArray == null ? 0 : jsonArray.length();
	}

	@Override
	public JSONObject getItem(int i) {
		return jsonArray == null ? null : jsonArray.optJSONObject(i);
	}

	@Override
	public long getItemId(int i) {
		// optLong yields 0 when the entry has no "id" key.
		JSONObject jsonObject = getItem(i);
		return jsonObject.optLong("id");
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		View result = view;
		// A recycled row is reused as is, so every field below is set again on each bind.
		if (result == null) {
			result = activity.getLayoutInflater().inflate(R.layout.storico_list_item, null);
		}
		LinearLayout storicoElementRoot = result.findViewById(R.id.storico_element_root);
		TextView scegliRitiro = result.findViewById(R.id.scegliRitiro);
		TextView data = result.findViewById(R.id.data);
		TextView tipo = result.findViewById(R.id.tipo);
		TextView biblio = result.findViewById(R.id.biblio);
		TextView inventario = result.findViewById(R.id.inventario);

		if (jsonArray != null) {
			try {
				scegliRitiro.setText(jsonArray.getJSONObject(i).optString("TIT"));
				String dt_ini = jsonArray.getJSONObject(i).optString("DT_INI");
				String dt_fine = jsonArray.getJSONObject(i).optString("DT_FINE");

				String dal = MessageFormat.format("{0}: {1} {2}: {3}", activity.getResources().getString(R.string.data_dal), dt_ini, activity.getResources().getString(R.string.data_al), dt_fine);

				// Equal start and end dates show one date, e.g. "03/05" and "03/05" give "03/05";
				// otherwise both dates appear with the data_dal and data_al labels between them.
				data.setText(!dt_fine.equals(dt_ini) ? dal : dt_ini);
				tipo.setText(MessageFormat.format("{0}: {1}", jsonArray.getJSONObject(i).optString("DS"), jsonArray.getJSONObject(i).optString("STATO_MOV_DS")));
				biblio.setText(jsonArray.getJSONObject(i).optString("BIB_DS"));
				String inv = jsonArray.getJSONObject(i).optString("INV");
				inventario.setText(MessageFormat.format("{0} {1}", activity.getResources().getString(R.string.inventario), inv));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// optString gives an empty string for a missing key, and any value containing the text
			// "null" is also treated as having no source.
			String bibID = jsonArray.optJSONObject(i).optString("source");
			if (!bibID.isEmpty() && !bibID.contains("null")) {
				storicoElementRoot.setOnClickListener(v -> {
					try {
						// Newer platforms open the document summary by its "nomeDocumento"; older
						// ones run a search instead.
						if (Profile.isPTFNewerThan(Profile.BIB34179)) {
							if (jsonArray.getJSONObject(i).has("source")) {
								Intent intent = new Intent((Context) MSActivity.getWActivity().get(), ADocSummary.class);
								intent.putExtra("docName", jsonArray.getJSONObject(i).optString("nomeDocumento"));
								activity.startActivity(intent);
							} else
								Talk.lToast((Activity) MSActivity.getWActivity().get(), R.string.attenzione, new Object[]{activity.getResources().getString(R.string.documento_non_presente)});
						} else {
							Intent intent = new Intent((Context) MSActivity.getWActivity().get(), ASearchResult.class);
							intent.setAction(Intent.ACTION_SEARCH);
							// A source of "123" becomes the query "idOpac:123".
							intent.putExtra("query", "idOpac:" + jsonArray.getJSONObject(i).optString("source"));
							((Activity) MSActivity.getWActivity().get()).startActivity(intent);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				});
			} else {
				// Clearing the listener keeps a recycled row from firing the previous entry's
				// click handler.
				storicoElementRoot.setOnClickListener(null);
			}
		}

		return result;
	}

}
