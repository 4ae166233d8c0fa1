/*
 * Lets a logged-in user write a rated comment with a title and body for one document, send it, and
 * then open the document's comment screen with freshly loaded data. The document arrives either as
 * a full parcelable under "document" or only as its id under "document_idOPAC", and the rating,
 * title and body fields can be prefilled from extras. onAdd validates the form and posts the
 * comment through InteractorComm. On success it starts DocumentRetriver, which searches for the
 * document by id with a signed request, parses the first result and hands it to ADocComment and
 * ADoc.setDoc. The task reaches this screen through the static weak reference set in onCreate.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADoc;
import it.zalrotia.mylib.activities.document.ADocComment;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Comment;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.parsers.DocumentParserSY;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.control.interactor.InteractorComm;
import it.zalrotia.mylib.util.Network;
import it.zalrotia.mylib.util.Signature;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ACommentInsert extends MSActivity {

	/**
	 * Holds the most recently created instance. It is weak so a destroyed screen can still be
	 * collected, and DocumentRetriver reads it in onPreExecute to get the activity for its dialog
	 * and for finishing.
	 */
	private static WeakReference<Activity> wActivity;
	String docName;
	/**
	 * Starts as an empty Document, so onBack can test getName() even when only an id was passed.
	 */
	Document doc = new Document();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wActivity = new WeakReference<>(this);
		setContentView(R.layout.comm_insert);

		Intent i = getIntent();
		// A full document extra wins. Otherwise only the id string is read and doc stays empty.
		if (i.hasExtra("document")) {
			doc = i.getParcelableExtra("document");
			docName = doc.getIdOPAC();
		}else {
			docName = i.getStringExtra("document_idOPAC");
		}
		// Either path must yield an id, or onCreate throws before any field is prefilled.
		if (docName == null)
			throw new IllegalArgumentException("Document name is not present");
		if (i.hasExtra("rating"))
			((RatingBar) findView(R.id.ratingBar)).setRating(i.getIntExtra("rating", 0));
		if (i.hasExtra("title"))
			((EditText) findView(R.id.title)).setText(i.getStringExtra("title"), TextView.BufferType.EDITABLE);
		if (i.hasExtra("body"))
			((EditText) findView(R.id.body)).setText(i.getStringExtra("body"), TextView.BufferType.EDITABLE);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// When Credentials.hold() is false, the login flow is started and this screen is closed at
		// once.
		if (!Credentials.hold()) {
			Credentials.doLogin(this);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9 is handled here, and any result for it other than RESULT_OK closes
		// the screen.
		if (requestCode == 9) {
			if (resultCode == RESULT_OK) {
			} else
				finish();
		}
	}

	public void onAdd(View v) {
		// With no connectivity, only a toast is shown and nothing is sent.
		if (!Network.checkStatus(this))
			Talk.sToast(this, R.string.noConnection);
		else {
			// The cast truncates the bar's float value, so 3.5 stars is sent as 3.
			Integer rating = (int) ((RatingBar) findView(R.id.ratingBar)).getRating();
			String title = ((EditText) findView(R.id.title)).getText().toString();
			String body = ((EditText) findView(R.id.body)).getText().toString();
			// Only a title without a body, or a body without a title, is rejected. When both are
			// blank the check passes, so a rating-only comment is sent.
			if (Strings.isBlank(title) && !Strings.isBlank(body))
				Talk.sToast(this, R.string.comment_add_missing_title);
			else if (!Strings.isBlank(title) && Strings.isBlank(body))
				Talk.sToast(this, R.string.comment_add_missing_body);
			else {
				final Comment comment = new Comment();
				comment.setTitolo(title);
				comment.setCommento(body);
				comment.setRating(rating);
				// The callback dismisses this dialog on both success and failure.
				final Dialog dialog = ProgressDialog.show(this, "", getString(R.string.wait));
				new InteractorComm(this).add(docName, comment, new Response() {
					@Override
					public void run(boolean success, String msg) {
						dialog.dismiss();
						if (success) {
							Talk.lToast(ACommentInsert.this, msg);
							// On success, the server's message is toasted and the document is
							// fetched again by id, so the comment screen opens with current data.
							new DocumentRetriver().execute(docName);
						}
						else
							Talk.lToast(ACommentInsert.this, R.string.comment_add_failure);
					}
				});
			}
		}
	}

	public void onBack(View v) {
		// ADocComment is reopened only when a full document came in; with just an id, the default
		// back behaviour applies.
		if (doc.getName() != null) {
			Intent intent = new Intent(ACommentInsert.this, ADocComment.class);
			intent.putExtra("document", doc);
			setResult(RESULT_CANCELED, intent);

			startActivity(intent);
			finish();
		} else {
			onBackPressed();
		}
	}


	public static WeakReference<Activity> getwActivity() {
		return wActivity;
	}


	public class DocumentRetriver extends AsyncTask<String, Void, Document> {

		Activity activity;
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The activity is taken from the static weak reference rather than the outer instance.
			activity = getwActivity().get();

			dialog = ProgressDialog.show(activity, "", getString(R.string.slWait), true);
		}

		@Override
		protected Document doInBackground(String... params) {
			Uri.Builder builder = new Uri.Builder();
			String param = params[0];
			builder.appendQueryParameter("ac", "search");
			// The query is "NOME:" plus the id plus "T", so the id ABC gives "NOME:ABCT". The
			// signature below is computed over the same text, so the two must change together.
			builder.appendQueryParameter("q", "NOME:" + param + "T");

			// Credentials.get adds the login parameters to the builder. When it returns false, the
			// null result leads to the invalid-document toast.
			if (!Credentials.get(builder)) {
				return null;
			}

			// The signature of the exact query string is sent as parameter "s".
			String sign = Signature.sign("SIGNATURE_SECRET", "NOME:" + param + "T");
			builder.appendQueryParameter("s", sign);
			try {
				Response r = Interactor.getNewSSL(builder, activity);
				// A null or KOResponse reply yields null, just like any exception caught below.
				if (r == null || r instanceof KOResponse) {
					return null;
				}
				JSONObject obj = r.getContent();
				if (obj != null) {

					DocumentParserSY p = new DocumentParserSY();
					// Only the first entry of the RESULT array is used.
					Document doc = p.fromJSON(obj.optJSONArray("RESULT").getJSONObject(0));
					Log.d("Document Retrived", doc.toString());
					return doc;
				} else
					return null;


			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// With a document, the comment screen is started and this activity is closed. Without
			// one, a toast is shown and the screen closes.
			if (result != null) {
				ACommentInsert.this.setResult(RESULT_CANCELED);
				Intent i = new Intent(ACommentInsert.this, ADocComment.class);
				i.putExtra("document", result);
				ADoc.setDoc(result);
				startActivity(i);
				activity.finish();
			} else {
				Talk.lToast(ACommentInsert.this, R.string.documenti_non_valido);
				ACommentInsert.this.finish();
			}
		}
	}

}
