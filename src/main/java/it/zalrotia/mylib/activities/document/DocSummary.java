/*
 * Binds the detail part of a document's summary screen. For each section it sets visibility from
 * the document's data and the active profile modules, fills in the text, and wires the tap to one
 * of ADocSummary's handlers. populateDett does the full binding and calls populateLocs, which can
 * also be called alone to refresh just the availability views. All views are looked up on the
 * activity by id, so the activity must already show a layout holding every one of them. Both
 * methods do nothing for a null document.
 */
package it.zalrotia.mylib.activities.document;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.util.HtmlUtil;

import java.util.List;

/**
 * Fills the detail sections of the summary screen (document_summary_detail) from the document and
 * the profile's modules: each section shows only when it has something to offer, and a tap on it
 * calls the screen's do* method.
 */
public class DocSummary {

	/**
	 * locs are the preferred libraries listed under the header; their list shows only when there
	 * are some.
	 */
	public static void populateDett(final Document doc, final ADocSummary act, List<String> locs) {
		// With no document nothing is bound, not even the back and share buttons.
		if (doc == null)
			return;

		act.findViewById(R.id.backButton).setOnClickListener(act::doBack);
		act.findViewById(R.id.shareButton).setOnClickListener(act::doShare);

		TextView tipo = act.findViewById(R.id.ddTipo);
		tipo.setText(doc.getDsTipo());
		tipo.setVisibility(Profile.TPDOC() && Strings.isNotBlank(doc.getDsTipo()) ? View.VISIBLE : View.GONE);

		// The container, the section title and the preview text all share hasAbstract, and both
		// the title and the preview open the full abstract. Label 0 for ddAbstract keeps its text,
		// which is set just below from the HTML.
		boolean hasAbstract = Strings.isNotBlank(doc.getAbstract());
		act.findViewById(R.id.ddAbstractContainer).setVisibility(hasAbstract ? View.VISIBLE : View.GONE);
		section(act, R.id.ddAbstractSection, R.string.cat_abstract, hasAbstract, act::doAbstract);
		section(act, R.id.ddAbstract, 0, hasAbstract, act::doAbstract);
		if (hasAbstract)
			((TextView) act.findViewById(R.id.ddAbstract)).setText(HtmlUtil.getHtml(doc.getAbstract()));

		populateLocs(doc, act);
		act.findViewById(R.id.ddBiblioPrefs).setVisibility(locs != null && !locs.isEmpty() ? View.VISIBLE : View.GONE);

		section(act, R.id.ddEBook, R.string.cat_ebook, doc.isEBook(), act::doEBook);
		// The preview needs both the PREVIEW module and a non-blank preview value. An e-book
		// without one shows the e-book section but not the preview.
		section(act, R.id.ddEBookAnteprima, R.string.cat_anteprima,
				Profile.isModActive(Profile.Module.PREVIEW) && Strings.isNotBlank(doc.getAnteprima()), act::doEBookPreview);

		// The containing work is shown by its description, falling back to its title, and opens by
		// its source name. The text view's own visibility is set in both branches alongside its
		// group.
		boolean parteDi = doc.getParteDi() != null && Strings.isNotBlank(doc.getParteDi().getSource());
		act.findViewById(R.id.ddFaParteDiGroup).setVisibility(parteDi ? View.VISIBLE : View.GONE);
		if (parteDi) {
			TextView text = act.findViewById(R.id.ddFaParteDiText);
			text.setVisibility(View.VISIBLE);
			text.setText(Strings.isNotBlank(doc.getParteDi().getDs()) ? doc.getParteDi().getDs() : doc.getParteDi().getTitolo());
			text.setOnClickListener(v -> openRecord(act, doc.getParteDi().getSource()));
		} else {
			act.findViewById(R.id.ddFaParteDiText).setVisibility(View.GONE);
		}

		// Periodical issues follow the same pattern, falling back to the cat_fascicoli string when
		// the periodical has no title.
		boolean fascicoli = Strings.isNotBlank(doc.getSourcePeriodico());
		act.findViewById(R.id.ddFascicoliGroup).setVisibility(fascicoli ? View.VISIBLE : View.GONE);
		if (fascicoli) {
			TextView text = act.findViewById(R.id.ddFascicoliText);
			text.setVisibility(View.VISIBLE);
			text.setText(Strings.isNotBlank(doc.getTitoloPeriodico()) ? doc.getTitoloPeriodico() : act.getString(R.string.cat_fascicoli));
			text.setOnClickListener(v -> openRecord(act, doc.getSourcePeriodico()));
		} else {
			act.findViewById(R.id.ddFascicoliText).setVisibility(View.GONE);
		}

		boolean comments = Profile.isModActive(Profile.Module.COMMENTS);
		act.findViewById(R.id.ddCommentsGroup).setVisibility(comments ? View.VISIBLE : View.GONE);
		TextView commentLabel = act.findViewById(R.id.ddCommentLabel);
		commentLabel.setVisibility(comments ? View.VISIBLE : View.GONE);
		// numberOfComments fills the label's format argument. Both the label and the group open
		// the comments screen.
		commentLabel.setText(act.getString(R.string.cat_commenti, doc.numberOfComments()));
		commentLabel.setOnClickListener(act::doComments);
		act.findViewById(R.id.ddCommentsGroup).setOnClickListener(act::doComments);

		section(act, R.id.ddReview, R.string.cat_recensioni, doc.hasReview(), act::doReview);
		// Suggestions need both the module and data; the container and the section share this one
		// flag.
		boolean others = Profile.isModActive(Profile.Module.READSUGGESTIONS) && doc.hasSuggRead();
		act.findViewById(R.id.ddOthersContainer).setVisibility(others ? View.VISIBLE : View.GONE);
		section(act, R.id.ddOthers, R.string.cat_altri_lettori, others, act::doSuggRead);
		section(act, R.id.ddMonSup, R.string.cat_contiene, doc.hasMonSup(), act::doMonSup);
		section(act, R.id.ddSchedaCat, R.string.cat_scheda_cat,
				Profile.isModActive(Profile.Module.SCHEDACATALOG) && doc.hasSchedaCat(), act::doSchedaCat);
		// With image links on, the first link opens as an image.
		section(act, R.id.ddlink, R.string.cat_link, Profile.isModActive(Profile.Module.LINK) && doc.hasLink(),
				Profile.isModActive(Profile.Module.IMAGELINK) ? act::doImage : act::doLink);
		((ImageView) act.findViewById(R.id.ddsfx)).setImageResource(android.R.drawable.ic_menu_view);
		// ddsfx gets label 0 because it is an ImageView, so the icon set just above stays.
		section(act, R.id.ddsfx, 0, Profile.isModActive(Profile.Module.SFX) && Strings.isNotBlank(doc.getSfx()), act::doLinkSfx);
		section(act, R.id.ddPIM, R.string.cat_pim, Profile.isModActive(Profile.Module.PIM) && doc.getPim(), act::doPIM);

		// The address is read once here. The button shows only when the document is enabled for it
		// and the profile supplies an address, and a tap opens that address with ACTION_VIEW.
		final String mlol = Profile.getUrlMlol();
		section(act, R.id.mlol_button, R.string.cat_mlol, doc.isMLOLAbil() && mlol != null,
				v -> act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mlol))));
	}

	/**
	 * Refreshes only the availability part: the libraries holding the document, their map, and
	 * the loan or reservation offered by the network.
	 */
	public static void populateLocs(Document doc, ADocSummary act) {
		if (doc == null)
			return;
		// A null location list counts as 0, hiding both the group and its label. The plural string
		// uses n both to pick its form and as the number shown, so 3 gives the plural form with 3.
		int n = doc.getLocs() == null ? 0 : doc.getLocs().size();
		act.findViewById(R.id.ddLocsGroup).setVisibility(n > 0 ? View.VISIBLE : View.GONE);
		TextView label = act.findViewById(R.id.ddLocsLabel);
		label.setText(act.getResources().getQuantityString(R.plurals.cat_localizzazioni, n, n));
		label.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
		label.setOnClickListener(act::doLocs);
		act.findViewById(R.id.ddLocsGroup).setOnClickListener(act::doLocs);
		((ImageView) act.findViewById(R.id.imageView3)).setImageResource(android.R.drawable.ic_dialog_map);
		// The map icon shows only when there are locations, the MAPDISPO module is on and there
		// are no e-book locations. A document with any getLocsEB entry gets no map.
		section(act, R.id.imageView3, 0, n > 0 && Profile.isModActive(Profile.Module.MAPDISPO)
				&& (doc.getLocsEB() == null || doc.getLocsEB().isEmpty()), act::doLocsMaps);

		DispoPolo dp = doc.getDispoPolo();
		// pp needs the profile flag plus a non-blank action from the network. Because dp is
		// checked before its methods, dp is non-null wherever pp is true, and short-circuiting
		// keeps dp.getAzioneMsg() from being reached otherwise.
		boolean pp = Profile.getPuntiPrestito() && dp != null && Strings.isNotBlank(dp.getAzione());
		act.findViewById(R.id.ddPuntiPrestito).setVisibility(pp ? View.VISIBLE : View.GONE);
		TextView ppLabel = act.findViewById(R.id.ddPuntiPrestitoLabel);
		ppLabel.setVisibility(pp && Strings.isNotBlank(dp.getAzioneMsg()) ? View.VISIBLE : View.GONE);
		if (pp) {
			ppLabel.setText(dp.getAzioneMsg());
			TextView button = act.findViewById(R.id.ddPuntiPrestitoButton);
			// The button falls back to the prestito_soggetto string when the network gives no
			// action label.
			button.setText(Strings.isNotBlank(dp.getAzioneDs()) ? dp.getAzioneDs() : act.getString(R.string.prestito_soggetto));
		}
		section(act, R.id.ddPuntiPrestitoButton, 0, pp, act::doPP);
	}

	/**
	 * Shows or hides a section and binds its tap; a label of 0 keeps the view's own text or image.
	 */
	private static void section(ADocSummary act, int id, int label, boolean visible, View.OnClickListener onClick) {
		// A non-zero label casts the view to TextView, so image views must be passed 0. The click
		// listener is set even when the view is hidden.
		View v = act.findViewById(id);
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (label != 0)
			((TextView) v).setText(label);
		v.setOnClickListener(onClick);
	}

	private static void openRecord(ADocSummary act, String name) {
		// The new summary receives a Document with only its name set, plus that same name as
		// "docName".
		Document record = new Document();
		record.setName(name);
		Intent intent = new Intent(act, ADocSummary.class);
		intent.putExtra("document", record);
		intent.putExtra("docName", name);
		act.startActivity(intent);
	}
}
