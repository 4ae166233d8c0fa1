/*
 * Lets the user pick the library where a document will be collected, either as a loan ("prest") or
 * a reservation ("preno"). onCreate reads the document name, request type and optional inventory
 * and location from the intent, then starts a LoanPointsHandler whose results arrive through
 * receive or cancel. receive puts the user's preferred libraries first and fills the list; an
 * optional button swaps in alternative points and switches to loan mode. Tapping a non-blocking
 * point asks for confirmation, then LoanPointsTask sends the request in the background using the
 * shared fields nomeDoc, tipo, inv and loc, and closes the screen on success.
 */
package it.zalrotia.mylib.activities.document;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DLoanPoint;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.LoanPoint;
import it.zalrotia.mylib.bean.LoanPointsBean;
import it.zalrotia.mylib.control.LoanPointsHandler;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.InteractorDoc;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ADocLoanPoints extends MSActivity implements DataHandler<LoanPointsBean> {

	String nomeDoc = null;
	DispoPolo dispoPolo = null;
	TextView biblioName;
	TextView inventario;
	TextView altreInfo;
	TextView nomeDocumento;

	/**
	 * Both stay null unless the intent carried both "inv" and "loc".
	 */
	String inv = null;
	String loc = null;
	ArrayList<LoanPoint> listaTotale;
	/**
	 * Compared case-insensitively with "prest" and "preno"; the alternative-points button
	 * overwrites it with "prest".
	 */
	String tipo;
	/**
	 * Holds this activity so the inner task can pass it to InteractorDoc.
	 */
	private MSActivity activity;

	TextView titoloPagina;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_loan_points);
		Intent intent = getIntent();
		// A parcelled document takes precedence over the plain "document" name.
		Document doc = intent.getParcelableExtra("serializedDoc");
		String docName = intent.getStringExtra("document");
		if (doc!=null) {
			docName=doc.getName();
		}
		// With no name at all, the layout is shown but no handler is started.
		if (docName==null) {
			return;
		}
		String informativa = intent.getStringExtra("informativa");
		tipo = intent.getStringExtra("tipo");
		titoloPagina = findView(R.id.titoloPagina);
		// Only "preno" in any letter case selects the reservation title; any other value gets the
		// loan title.
		if (tipo.equalsIgnoreCase("PRENO")){
			titoloPagina.setText(R.string.slMovementPreNumLabel);
		}else {
			titoloPagina.setText(R.string.prestito_soggetto);
		}


		if (intent.hasExtra("dispoPolo")) {
			dispoPolo = intent.getParcelableExtra("dispoPolo");
		}
		nomeDoc = docName;
		activity = this;
		TextView lblInf = findViewById(R.id.scegliRitiro);
		lblInf.setText(informativa);
		LoanPointsHandler poloHandler = new LoanPointsHandler(this,this);

		biblioName = findView(R.id.biblioName);
		inventario = findView(R.id.inventario);
		altreInfo = findView(R.id.altreInfo);
		nomeDocumento = findView(R.id.nomeDocumento);
		nomeDocumento.setText(doc!=null?doc.getTitle():nomeDoc);


		// Inventory and location are used only as a pair. They scope the handler and fill the
		// library and inventory labels. Otherwise those labels and altreInfo are hidden.
		if (intent.hasExtra("inv") && (intent.hasExtra("loc"))) {
			inv = intent.getStringExtra("inv");
			poloHandler.setInventario(inv);
			loc = intent.getStringExtra("loc");
			poloHandler.setLoc(loc);

			biblioName.setText(Profile.getLocDs(loc));

			// Joins the inventory label and the "invId" extra with one space between them, for
			// example label "Inv" and id "42" give "Inv 42".
			inventario.setText(MessageFormat.format("{0} {1}", getString(R.string.inventario),intent.getStringExtra("invId")));

		} else {
			biblioName.setVisibility(View.GONE);
			inventario.setVisibility(View.GONE);
			altreInfo.setVisibility(View.GONE);
		}
		poloHandler.setNome(docName);
		// Starts the retrieval; receive or cancel handles the outcome.
		poloHandler.execute();
	}


	public void doClose(View view) {
		onBackPressed();
	}

	@Override
	public void receive(final LoanPointsBean bean) {
		// A missing bean or list shows a toast and finishes the activity. The alternative-point
		// check further down still runs for a non-null bean.
		if (bean==null || bean.getLoanPoints()==null) {
			Toast.makeText(getApplicationContext(), R.string.ppnodoc, Toast.LENGTH_LONG).show();
			finish();
		} else {
			List<LoanPoint> loanPoints = bean.getLoanPoints();
			List<String> pointsPosition = Arrays.asList(Preferences.getPrefLibs());
			List<LoanPoint> subList = new ArrayList();
			List<LoanPoint> subList2 = new ArrayList();
			listaTotale = new ArrayList<>();
			// Stable split by preferred library codes. For points A, B, C with only C preferred,
			// the order becomes C, A, B, and the original order is kept inside each group.
			if (pointsPosition.size() > 0) {
				LoanPoint item;

				// based on the library code in the pointsPosition list we select the item the user prefers
				for (int i = 0; i < loanPoints.size(); i++) {
					item = loanPoints.get(i);
					if (pointsPosition.contains(item.getCd())) {
						Log.w("biblio preferita", "Biblioteca preferita " + item);
						subList.add(item);
					} else {
						subList2.add(item);
					}
				}
				listaTotale.addAll(subList);
				listaTotale.addAll(subList2);

			} else {
				listaTotale.addAll(loanPoints);

			}
			// This comparison is case-sensitive, unlike the checks on tipo. For a reservation it
			// shows the number already registered if above zero, otherwise the expected return
			// date.
			if (dispoPolo != null && dispoPolo.getAzione().equals("PRENO")) {
				if (dispoPolo.getNrPren() > 0) {
					altreInfo.setText(MessageFormat.format("{0} {1}", getString(R.string.preno_gia_reg), dispoPolo.getNrPren()));
				} else {
					altreInfo.setText(MessageFormat.format("{0} {1}", getString(R.string.ppnorientroprev),dispoPolo.getDtFine()));

				}
			} else {
				// dispoPolo is null or prestito
				altreInfo.setVisibility(View.GONE);
			}
			ListView loanPointList = ((ListView) findViewById(R.id.lplistView));
			loanPointList.setAdapter(new DLoanPoint(this, R.layout.loan_points, listaTotale));
			loanPointList.setOnItemClickListener(this::clickItem);


		}
		if (bean!=null && bean.getAltPoint()!=null && bean.getAltPoint().size()>0) {
			ExtendedFloatingActionButton altPoint = findView(R.id.alternative);
			altPoint.setVisibility(View.VISIBLE);
			altPoint.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					ListView loanPointList = findViewById(R.id.lplistView);
					// The alternative points replace the main list, and the request type becomes a
					// loan.
					loanPointList.setAdapter(new DLoanPoint(getApplicationContext(),R.layout.loan_points, bean.getAltPoint() ));
					tipo="prest";
					inventario.setVisibility(View.GONE);
					altreInfo.setVisibility(View.GONE);
					biblioName.setVisibility(View.GONE);
					// Forcing the id to 0 makes LoanPointsTask send the request without inventory
					// and location.
					loanPointList.setOnItemClickListener((view1, rowView, position, id) -> clickItem(view1, rowView, position, 0));
					altPoint.setVisibility(View.GONE);
					titoloPagina.setText(R.string.prestito_soggetto);
				}
			});

		}

	}

	@Override
	public void cancel(Exception ex) {
		// Any retrieval failure shows an alert with a runnable that finishes the activity.
		Talk.alert(this,null,  R.string.newsEmpty, new Runnable() {
			@Override
			public void run() {
				ADocLoanPoints.this.finish();
			}
		});
	}

	public void clickItem(AdapterView<?> parent, View rowView, int position, long id) {
		LoanPoint loan = (LoanPoint) parent.getItemAtPosition(position);
		String cdbib = loan.getCd();
		// Taps on blocking points are ignored, and no dialog appears.
		if (loan.isBloccante()) {
			return;
		} else {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			// If tipo matches neither value, the dialog is shown without a title.
			if (tipo.equalsIgnoreCase("preno")) {
				alertDialogBuilder.setTitle(R.string.confermaPrenoPP);
			}
			else if (tipo.equalsIgnoreCase("prest")) {
				alertDialogBuilder.setTitle(R.string.confermaPrestPP);
			}
			alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					// The library code and row id are captured for the background request.
					new LoanPointsTask(cdbib,id).execute();
				}
			});

			alertDialogBuilder.setNegativeButton(R.string.no, null);
			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}
	}
	// prestito/preno loanpoint task
	public class LoanPointsTask extends AsyncTask<Void, Void, Boolean> {

		private final String cdbib;
		private final long id;

		public LoanPointsTask(String cdbib, long id) {
			this.cdbib=cdbib;
			this.id=id;
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			Log.d("PP", nomeDoc + " " + cdbib);
			Boolean result = false;
			// A nonzero id sends the stored inv and loc, while id 0 sends nulls. A tipo matching
			// neither value leaves the result false.
			if (id!=0) {
				if (tipo.equalsIgnoreCase("prest")) {
                    result = InteractorDoc.rentLoanPoint(nomeDoc, cdbib,activity,inv,loc);
				}
				if (tipo.equalsIgnoreCase("preno")) {
					result = InteractorDoc.rentLoanPointPre(nomeDoc,cdbib,activity,inv,loc);
				}
			}
			else {
				if (tipo.equalsIgnoreCase("prest")) {
					result = InteractorDoc.rentLoanPoint(nomeDoc, cdbib,activity,null,null);
				}
				if (tipo.equalsIgnoreCase("preno")) {
					result = InteractorDoc.rentLoanPointPre(nomeDoc,cdbib,activity,null, null);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);
			// On success a confirmation toast is shown and the screen closes. On failure the
			// screen stays open with no message.
			if (success) {
				Toast.makeText(ADocLoanPoints.this, getString(R.string.puntoPrestitoConfermato), Toast.LENGTH_LONG).show();

			}
			if (!success) {
				return;
			} else {
				finish();
			}

		}
	}


}
