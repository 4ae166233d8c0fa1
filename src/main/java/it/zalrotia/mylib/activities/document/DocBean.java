/*
 * DocBean looks up the widgets of one document row by id and stores itself as the view's tag, so
 * callers can fetch it back from the view. populateView fills the row from a Document in a fixed
 * order: the background comes from affinity, then the cover, the favourite star, the text fields
 * (hidden when blank) and finally the preferred-library marker. Covers load asynchronously:
 * CoverService is started with the document and coverReceiver, and the reply is matched against
 * currentDocumentName so a late cover is not drawn over a different document. The ReadSuggestion
 * and MonografiaSuperiore overloads convert to a Document and delegate.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ABiblioMultipleAggiungi;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.MonografiaSuperiore;
import it.zalrotia.mylib.bean.ReadSuggestion;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.services.CoverService;
import it.zalrotia.mylib.view.StarSwitch;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

/**
 * responsabile del popolamento della risultato note: molta parte della view è
 * popolata in modo statico.
 *
 */
public class DocBean {
	public ImageView starMulti;

	public StarSwitch star;

	public View prefLoc;

	public TextView title;

	public TextView titoloPeriodico;

	public TextView author;

	public TextView publisher;

	public TextView date;

	public TextView tdoc;

	public RatingBar rating;

	public TextView returnDate;

	public TextView genere;

	public View view;
	
	public ImageView cover;

	/**
	 * Name of the document last passed to populateView; coverReceiver compares replies against it.
	 */
	public String currentDocumentName;

	/**
	 * Document last populated; the multi-login star listener reads this field when clicked, so it
	 * sends the current document rather than the one the listener was created with.
	 */
	Document docDaPassare;

	/**
	 * Favourite state of an EDS document, set when the row is populated and flipped by each click
	 * on imgStar.
	 */
	Boolean isInLocalBib;

	/**
	 * The Handler is bound to the creating thread's looper, so replies arrive there and can touch
	 * the views.
	 */
	private final ResultReceiver coverReceiver = new ResultReceiver(new Handler()) {
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			Document document = resultData == null ? null : (Document) resultData.getParcelable("document");
			// Replies without a document, without a name or for another name are dropped, and a
			// failure result puts the placeholder back.
			if (document != null && document.getName() != null && document.getName().equals(currentDocumentName)) {
				if (resultCode != Activity.RESULT_OK) {
					cover.setImageResource(R.drawable.copertina_blu);
					return;
				}
				Bitmap coverBitmap = resultData.getParcelable("coverBitmap");
				if (cover == null)
					return;
				cover.setImageBitmap(coverBitmap);
			}
		}
	};

	/**
	 * Ids absent from the layout leave fields null; author, title, titoloPeriodico, genere,
	 * publisher, date, tdoc and rating are null-checked later, while cover, star, starMulti,
	 * prefLoc and returnDate are used directly.
	 */
	public DocBean(View _view) {
		view = _view;
		cover = _view.findViewById(R.id.dlCover);
		starMulti = _view.findViewById(R.id.dlStarMulti);
		star = _view.findViewById(R.id.dlStar);
		prefLoc = _view.findViewById(R.id.dlPrefLoc);
		title = _view.findViewById(R.id.dlTitle);
		titoloPeriodico = _view.findViewById(R.id.dlTitoloPeriodico);
		author = _view.findViewById(R.id.dlAuthor);
		publisher = _view.findViewById(R.id.dlPublisher);
		date = _view.findViewById(R.id.dlDate);
		tdoc = _view.findViewById(R.id.dlTDoc);
		rating = _view.findViewById(R.id.dlRating);
		returnDate = _view.findViewById(R.id.dlReturnDate);
		genere = _view.findViewById(R.id.dlGenere);
		_view.setTag(this);
	}

	/**
	 * A null document leaves the row unchanged.
	 */
	public void populateView(Document doc, final MSActivity ctx) {

		if (doc == null)
			return;

		docDaPassare = doc;

		currentDocumentName = doc.getName();

		// Only affinities 1 to 5 set a colour; any other non-null value keeps the previous
		// background, while null resets it to transparent.
		if (doc.getAffinity()!= null) {
			switch (doc.getAffinity()) {
				case 1:
					view.setBackgroundColor(ctx.getColorRinominato(R.color.affinity1));
					break;
				case 2:
					view.setBackgroundColor(ctx.getColorRinominato(R.color.affinity2));
					break;
				case 3:
					view.setBackgroundColor(ctx.getColorRinominato(R.color.affinity3));
					break;
				case 4:
					view.setBackgroundColor(ctx.getColorRinominato(R.color.affinity4));
					break;
				case 5:
					view.setBackgroundColor(ctx.getColorRinominato(R.color.affinity5));
					break;
			}
		} else {
			view.setBackgroundColor(ctx.getColorRinominato(android.R.color.transparent));
		}


		if (doc.isEdsDoc()) {
			cover.setImageResource(R.drawable.eds);
		}else if (StringUtils.isEmpty(doc.getCoverURL()))
			cover.setImageResource(R.drawable.copertina_blu);
		else {
			// The placeholder stays until coverReceiver gets an OK reply, and also stays if
			// startService throws IllegalStateException.
			cover.setImageResource(R.drawable.copertina_blu);
			Intent coverIntent = new Intent(ctx, CoverService.class);
			// Add extras to the intent
			coverIntent.putExtra("document", doc);
			coverIntent.putExtra("coverReceiver", coverReceiver);
			// Start the service
			try {
				ctx.startService(coverIntent);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}

		// Without multi-library login, starMulti is hidden and star is bound to the document; the
		// EDS branch below then hides star again.
		if (Profile.getBibMultiLogin() == false) {
			starMulti.setVisibility(View.GONE);
			star.setDocument(doc, ctx);
		}

		// With multi-library login, star opens ABiblioMultipleAggiungi instead of toggling
		// anything here.
		if (Profile.getBibMultiLogin()) {
			star.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ctx, ABiblioMultipleAggiungi.class);
					i.putExtra("document", docDaPassare);

					ctx.startActivity(i);
				}
			});
		} else if (!Profile.getBibMultiLogin() && doc.isEdsDoc()) {

			// EDS favourites live in AHome.preferences, keyed by the "source" field of the
			// document's JSON with the whole JSON as value.
			final SharedPreferences preferences = AHome.preferences;

			final ImageView imgStar = view.findViewById(R.id.dlStarMulti);
			View starDaNascondere = view.findViewById(R.id.dlStar);
			starDaNascondere.setVisibility(View.GONE);

			imgStar.setVisibility(View.VISIBLE);
			
			String edId = "";
			try {
			edId = Document.extractJSONObject(doc).getString("source");
			} catch (JSONException e1) {
				// If "source" cannot be read the star is hidden, though the lookup and listener
				// below still run.
				e1.printStackTrace();
				imgStar.setVisibility(View.GONE);
			}

			// The assignment inside the condition records membership in isInLocalBib for the click
			// listener.
			if (isInLocalBib = preferences.contains(edId)) {
				imgStar.setBackgroundResource(R.drawable.ic_star_on);
				imgStar.setContentDescription(ctx.getString(R.string.desc_nei_preferiti));
			} else {
				imgStar.setBackgroundResource(R.drawable.ic_star_off);
				imgStar.setContentDescription(ctx.getString(R.string.desc_non_nei_preferiti));
			}

			final String edId_final = edId;
			imgStar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// commit writes synchronously, so the stored state matches the icon once the
					// click returns.
					if (isInLocalBib == false) {
						isInLocalBib = true;
						imgStar.setBackgroundResource(R.drawable.ic_star_on);
						imgStar.setContentDescription(ctx.getString(R.string.desc_nei_preferiti));

						SharedPreferences.Editor edit = preferences.edit();
						edit.putString(edId_final, Document.extractJSONObject(doc).toString());
						edit.commit();
					} else {
						isInLocalBib = false;
						imgStar.setBackgroundResource(R.drawable.ic_star_off);
						imgStar.setContentDescription(ctx.getString(R.string.desc_non_nei_preferiti));

						SharedPreferences.Editor edit = preferences.edit();
						edit.remove(edId_final);
						edit.commit();
					}
				}
			});

		} else if (!Profile.getBibMultiLogin() && !doc.isEdsDoc()) {
			// For non-EDS documents without multi-login only star, already bound by setDocument,
			// remains visible.
			View starDaNascondere = view.findViewById(R.id.dlStarMulti);
			starDaNascondere.setVisibility(View.GONE);
		}

		if (author != null) {
			if (Strings.isBlank(doc.getAuthor())) {
				author.setVisibility(View.GONE);
			} else {
				author.setText(doc.getAuthor());
				author.setVisibility(View.VISIBLE);
			}
		}

		if (title != null) {
			if (Strings.isBlank(doc.getTitle())) {
				title.setVisibility(View.GONE);
			} else {
				// titleFromISBD runs on the document before getTitle is read and shown.
				if(!Profile.ISBD()){
					doc.titleFromISBD();
				}
				title.setText(doc.getTitle());
				title.setVisibility(View.VISIBLE);
			}
		}

		if (titoloPeriodico != null) {
			if (Strings.isBlank(doc.getTitoloPeriodico())) {
				titoloPeriodico.setVisibility(View.GONE);
			} else {
				titoloPeriodico.setText(doc.getTitoloPeriodico());
				titoloPeriodico.setVisibility(View.VISIBLE);
			}
		}

		if (genere != null) {
			if (Strings.isBlank(doc.getGenere())) {
				genere.setVisibility(View.GONE);
			} else {
				genere.setText(doc.getGenere());
				genere.setVisibility(View.VISIBLE);
			}
		}

		// With both values present they share the date view, e.g. date "1999 - 1999" and publisher
		// "P" give "1999, P".
		if (publisher != null && date != null && !Strings.isBlank(doc.getPublisher()) && !Strings.isBlank(doc.getDate())) {
			publisher.setVisibility(View.GONE);
			date.setVisibility(View.VISIBLE);
			date.setText(MessageFormat.format("{0}, {1}", checkDuplicateDate(doc.getDate()), doc.getPublisher()));
		} else {
			if (publisher != null) {
				if (Strings.isBlank(doc.getPublisher())) {
					publisher.setVisibility(View.GONE);
				} else {
					publisher.setText(doc.getPublisher());
					publisher.setVisibility(View.VISIBLE);
				}
			}

			if (date != null) {
				if (Strings.isBlank(doc.getDate())) {
					date.setVisibility(View.GONE);
				} else {
					date.setText(checkDuplicateDate(doc.getDate()));
					date.setVisibility(View.VISIBLE);
				}
			}
		}

		// A null type or one listed in the tDoc_Exclude resource array hides the type label.
		String[] tdoc_exclude = MSApplication.getContext().getResources().getStringArray(R.array.tDoc_Exclude);
		List<String> tdoc_list = Arrays.asList(tdoc_exclude);

		if (tdoc != null && (doc.getDsTipo() == null || tdoc_list.contains(doc.getDsTipo()))) {
			tdoc.setVisibility(View.GONE);
		} else if (tdoc != null) {
			tdoc.setText(doc.getDsTipo());
			tdoc.setVisibility(View.VISIBLE);
		}

		if (rating != null) {
			if (doc.getRating() == null) {
				rating.setVisibility(View.GONE);
			} else {
				rating.setRating(doc.getRating());
				rating.setVisibility(View.VISIBLE);
			}
		}

		// The return date is prefixed by its localized label, joined with a space.
		if (doc.getReturnDate() == null || doc.getReturnDate().isEmpty()) {
			returnDate.setVisibility(View.GONE);
		} else {
			String dataRientro = ctx.getString(R.string.ebook_data_rientro);
			returnDate.setText(MessageFormat.format("{0} {1}", dataRientro, doc.getReturnDate()));
			returnDate.setVisibility(View.VISIBLE);
		}

		// Markers are worked out only when results are not already filtered by preferred
		// libraries. An empty preference list or a document without locations hides the marker and
		// resets the margin.
		if (Preferences.getFilterByPrefLibsAndSettings() == false) {

			// Preferred library codes; the layout changes below also need title to be non-null.
			String[] preferits = Preferences.getPrefLibs();

			if (preferits.length == 0 || doc.getLocs() == null || doc.getLocs().isEmpty()) {
				prefLoc.setVisibility(View.GONE);
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
				p.rightMargin = 0;
				title.setLayoutParams(p);
				return;
			}

			Arrays.sort(preferits);

			// Each location loses every "$" and is prefix-matched, e.g. location "AB$12" becomes
			// "AB12" and matches preferred "AB"; the first match shows the marker, sets a 40 pixel
			// right margin on the title and returns.
			for (String loc : doc.getLocs()) {
				loc = loc.replace("$", "");

				for (String preferito : preferits) {
					if (loc.startsWith(preferito)) {
						prefLoc.setVisibility(View.VISIBLE);
						ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
						p.rightMargin = 40;
						title.setLayoutParams(p);
						return;
					}
				}
			}

			// No location matched any preferred library, so the marker is hidden and the margin
			// reset.
			prefLoc.setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
			p.rightMargin = 0;
			title.setLayoutParams(p);
		}
	}

	/**
	 * Converted with asDocument and shown through the Document overload.
	 */
	public void populateView(ReadSuggestion doc, MSActivity ctx) {
		populateView(doc.asDocument(), ctx);
	}

	/**
	 * Converted with asDocument and shown through the Document overload.
	 */
	public void populateView(MonografiaSuperiore doc, MSActivity ctx) {
		populateView(doc.asDocument(), ctx);
	}

	/**
	 * Removes spaces and splits on "-"; exactly two equal parts collapse to one, so "2001 - 2001"
	 * gives "2001", while "2001-2003" or "2001" come back unchanged with their original spaces.
	 */
	private String checkDuplicateDate(String toBeChecked) {
		String stripped = toBeChecked.replaceAll(" ", "");
		String[] split = stripped.split("-");

		if (split.length == 2 && split[0].equals(split[1]))
			return split[0];

		return toBeChecked;
	}
}
