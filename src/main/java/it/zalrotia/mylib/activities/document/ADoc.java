/*
 * Loads one Document when a detail screen starts and hands it to the subclass through
 * onDocumentRetrieval or onDocumentRetrievalFailure. onStart picks one of three background tasks
 * from the intent extras, the platform version and whether credentials are held. The logged and
 * stream tasks fetch the document by its "docName" extra. The retrieve task completes a Document
 * passed in as the "document" extra. Every successful task first stores its result in the static
 * doc, which all subclasses share and which the favourites menu items 6 and 7 act on.
 */
package it.zalrotia.mylib.activities.document;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Retriever;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.interfaces.WSConstants;
import it.zalrotia.mylib.util.Signature;
import it.zalrotia.mylib.view.StarSwitch;

import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe da cui estendono tutte le activity referenti ai pannelli
 * 
 */
@SuppressWarnings("deprecation")
public abstract class ADoc extends MSActivity implements WSConstants {
	/**
	 * Shared by every ADoc subclass and kept after an activity finishes; it changes only through
	 * setDoc, so it holds the last document retrieved or set by any screen.
	 */
	protected static Document doc;

	@Override
	protected void onStart() {
		super.onStart();
		// The fetch by name is used only when the intent names a document and the platform is
		// newer than BIB34179; it goes through the credentialed request when a user is logged in
		// and the anonymous stream otherwise.
		if (getIntent().hasExtra("docName") && Profile.isPTFNewerThan(Profile.BIB34179)){
			String docName = getIntent().getStringExtra("docName");
			if (Credentials.hold()){
				new DocLoggedTask(docName).execute();
			} else {
				new DocStreamTask(docName).execute();
			}
		} else {
			// Otherwise a parcelled Document is completed through Retriever, and without one the
			// name is fetched through the credentialed request whatever the login state.
			Document d;
			d = (Document) getIntent().getParcelableExtra("document");
			if (d == null) {
				String docName = getIntent().getStringExtra("docName");
				new DocLoggedTask(docName).execute();
			} else {
				new DocRetrieveTask(d).execute();
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// With favourites off, or with multi-library active and a user logged in, or before the
		// first document has been retrieved, items 6 and 7 are left as the superclass set them.
		if (!Profile.isModActive(Profile.Module.FAVORITES)
				|| (Profile.isModActive(Profile.Module.BIBLIOMULTIPLE) && Credentials.hold()) || doc == null)
			return true;
		// Exactly one of add (6) and remove (7) is visible: add when the document is in no list,
		// remove when it is.
		boolean b = doc.getIdList() == null;
		menu.findItem(6).setVisible(b);
		menu.findItem(7).setVisible(!b);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The superclass gets the first chance at every item; only items it did not consume reach
		// the list handling below.
		if (super.onOptionsItemSelected(item))
			return true;
		Toast t = null;
		if (item.getItemId() == 6) {
			helper.addToList(doc, true);
			t = Toast.makeText(this, R.string.lists_added, Toast.LENGTH_SHORT);
		} else if (item.getItemId() == 7) {
			helper.removeFromList(doc, true);
			t = Toast.makeText(this, R.string.lists_removed, Toast.LENGTH_SHORT);
		}
		if (t != null)
			t.show();
		// After adding or removing, the star switch is set from the document's new list
		// membership; any other item id returns false, so it counts as not handled, while a
		// missing star view still counts as handled.
		if (item.getItemId() == 6 || item.getItemId() == 7) {
			StarSwitch sk = findViewById(R.id.dlStar);
			if (sk == null)
				return true;
			boolean b = doc.getIdList() != null;
			sk.setChecked(b);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Provide a GETTER method for {Document doc}.
	 *
	 */
	public static Document getDoc() {
		return doc;
	}

	/**
	 * Provide a SETTER method for {Document doc}.
	 *
	 */
	public static void setDoc(Document doc) {
		ADoc.doc = doc;
	}


	/**
	 * Both callbacks run on the main thread from onPostExecute, and on success doc has already
	 * been replaced by the document passed in.
	 */
	protected abstract void onDocumentRetrieval(Document d);
	protected abstract void onDocumentRetrievalFailure();


	/**
	 * Sends a Document already known from the intent through Retriever.retrieve, with this
	 * activity as the second argument, and treats a null result as a failure.
	 */
	protected class DocRetrieveTask extends AsyncTask<Void, Void, Document> {
		Document docInput;

		public DocRetrieveTask(Document document) {
			super();
			this.docInput = document;
		}

		@Override
		protected Document doInBackground(Void... params) {
			return Retriever.retrieve(docInput, ADoc.this);
		}

		@Override
		protected void onPostExecute(Document result) {
			if (result != null) {
				setDoc(result);
				onDocumentRetrieval(result);
			} else {
				onDocumentRetrievalFailure();
			}
		}

	}

	/**
	 * Fetches the document by name through Interactor.getNewSSL, with a query that holds the
	 * action, the language, a signature and the stored credentials.
	 */
	protected class DocLoggedTask extends AsyncTask<Void, Void, Document> {
		String docName;

		public DocLoggedTask(String nomeDoc) {
			docName = nomeDoc;
		}

		@Override
		protected Document doInBackground(Void... params) {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("ac", "det");
			builder.appendQueryParameter("scheda", "s");
			builder.appendQueryParameter("nomedoc", docName);
			builder.appendQueryParameter("lc", Locale.getDefault().getLanguage());
			// The signature is computed over the document name alone and travels as the "s"
			// parameter.
			String s = Signature.sign("SIGNATURE_KEY_PLACEHOLDER", docName);
			builder.appendQueryParameter("s", s);
			Credentials.get(builder);
			// the builder now carries the credentials, so only the document name is logged
			Log.d("Retriver - LOGGED", docName);
			// No response or an error response yields null, which makes onPostExecute call
			// onDocumentRetrievalFailure().
			Response r = Interactor.getNewSSL(builder, null);
			if (r == null || r instanceof KOResponse)
				return null;

			// The response content is turned into a string and mapped by Retriever.crossWalk onto
			// a fresh Document.
			return Retriever.crossWalk(r.getContent().toString(),
					new Document());

		}

		@Override
		protected void onPostExecute(Document result) {
			if (result != null) {
				setDoc(result);
				onDocumentRetrieval(result);
			} else {
				onDocumentRetrievalFailure();
			}
		}

	}



	/**
	 * Fetches the document by name without credentials from the profile server's "/pda.do"
	 * endpoint in format "detext2", signing the name as the logged task does.
	 */
	protected class DocStreamTask extends AsyncTask<Void, Void, Document> {
		String docName;

		public DocStreamTask(String nomeDoc) {
			docName = nomeDoc;
		}

		@Override
		protected Document doInBackground(Void... params) {
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("format", "detext2");
			builder.appendQueryParameter("nomedoc", docName);
			builder.appendQueryParameter("scheda", "s");
			String s = Signature.sign("SIGNATURE_KEY_PLACEHOLDER", docName);
			builder.appendQueryParameter("s", s);
			InputStream is = Interactor.getStream(
					Profile.serverURL() + "/pda.do", builder, true);
			// A stream that cannot be read gives null content, which ends as a retrieval failure.
			String content = Strings.fetchFromStream(is, Strings.UTF8);
			if (content == null)
				return null;
			JSONObject jO = null;
			// Content that is not a JSON object leaves jO null and ends as a failure, so only text
			// that parsed as JSON is passed on to crossWalk.
			try {
				jO = new JSONObject(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (jO != null) {
				return Retriever.crossWalk(jO.toString(),
						new Document());
			} else
				return null;

		}

		@Override
		protected void onPostExecute(Document result) {
			if (result != null) {
				setDoc(result);
				onDocumentRetrieval(result);
			} else {
				onDocumentRetrievalFailure();
			}
		}


	}



}
