/*
 * Shows each copy of a document as a row, each paired with its container's pickup availability.
 * The constructor flattens the containers into two parallel lists, items and dispos, stopping at
 * the profile limit. getView fills the shared copy layout from an Inventory and hides empty parts.
 * The action button calls doAzione, which either starts the pickup-point screen with the copy's
 * data and an information text or opens the action's web address.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocLoanPoints;
import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.bean.Inventory;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.InventoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The copies of a document at one library: inventory and shelf mark, state, and the action the
 * copy allows (a loan or a reservation through the pickup points, or a web page).
 */
public class DDocInventoryDetails extends BaseAdapter {
    private final Activity activity;
    private final Document doc;
    private final List<Inventory> items = new ArrayList<>();
    /**
     * Parallel to items: dispos.get(i) is the DispoPolo of the container that held items.get(i),
     * and may be null.
     */
    private final List<DispoPolo> dispos = new ArrayList<>();

    /**
     * Copies past the profile's maxInvInDispo (0 = no limit) are not shown.
     */
    public DDocInventoryDetails(Activity activity, Document doc, List<InventoriesContainer> containers) {
        this.activity = activity;
        this.doc = doc;
        // With max 3 and two containers of two copies each, the first adds two, the second adds
        // one and then breaks; break leaves only the inner loop, so any later container adds
        // nothing, because the check fails on its first copy.
        int max = Profile.getMaxInvInDispo();
        if (containers != null) {
            for (InventoriesContainer c : containers) {
                // Null containers and containers without inventories are skipped.
                if (c == null || c.getInventories() == null)
                    continue;
                for (Inventory inv : c.getInventories()) {
                    if (max > 0 && items.size() >= max)
                        break;
                    items.add(inv);
                    dispos.add(c.getDispoPolo());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Inventory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InventoryBinding b = convertView == null
                ? InventoryBinding.inflate(activity.getLayoutInflater(), parent, false)
                : InventoryBinding.bind(convertView);
        final Inventory inv = getItem(position);
        final DispoPolo dispoPolo = dispos.get(position);

        // The inventory's toString gives the number after the label; the shelf mark, when present,
        // goes on a second line.
        String dsInv = activity.getString(R.string.inventario) + " " + inv;
        if (Strings.isNotBlank(inv.getCollocazione()))
            dsInv += "\n" + inv.getCollocazione();
        b.dsInv.setText(dsInv);
        b.dsAzione.setText(inv.getDispDS());

        show(b.sezioneTransitoriaContainer, b.dsSezTrans, inv.getSezioneTransitoria());
        show(b.notaSezione, b.notaSezione, inv.getNotaSezione());
        // The room's description is preferred over its code, and the same holds for the cabinet;
        // the location container shows when at least one of the two is shown.
        boolean stanza = show(b.stanzaTxt, b.stanzaTxt, Strings.isNotBlank(inv.getDescrizioneStanza()) ? inv.getDescrizioneStanza() : inv.getStanza());
        boolean armadio = show(b.armadioTxt, b.armadioTxt, Strings.isNotBlank(inv.getDescrizioneArmadio()) ? inv.getDescrizioneArmadio() : inv.getArmadio());
        b.locationDataContainer.setVisibility(stanza || armadio ? View.VISIBLE : View.GONE);
        // The second button is never used in this list.
        b.btnAr.setVisibility(View.GONE);

        // A blank action description hides the button, so a recycled row does not keep showing the
        // previous copy's action.
        if (Strings.isBlank(inv.getAzioneDs())) {
            b.buttonAzione.setVisibility(View.GONE);
        } else {
            b.buttonAzione.setVisibility(View.VISIBLE);
            b.buttonAzione.setText(inv.getAzioneDs());
            b.buttonAzione.setOnClickListener(v -> doAzione(inv, dispoPolo));
        }
        return b.getRoot();
    }

    /**
     * Sets the text and shows the container, or hides it for a blank text. Returns whether it is
     * shown.
     */
    private static boolean show(View container, TextView text, String value) {
        boolean visible = Strings.isNotBlank(value);
        // The text is only set when shown; a hidden container keeps its old text, which is not
        // visible.
        if (visible)
            text.setText(value);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    /**
     * PREST and PRENO choose a pickup point (login first); an action URL opens in the browser.
     */
    private void doAzione(Inventory inv, DispoPolo dispoPolo) {
        String azione = inv.getAzione();
        // Both actions are compared ignoring case.
        if ("PREST".equalsIgnoreCase(azione) || "PRENO".equalsIgnoreCase(azione)) {
            // Without held credentials the login starts and the action stops here; it is not
            // resumed after login.
            if (!Credentials.hold()) {
                Credentials.doLogin(activity);
                return;
            }
            Intent intent = new Intent(activity, ADocLoanPoints.class);
            intent.putExtra("document", doc.getName());
            // "inv" prefers the series-number form when present, while "invId" is always the
            // inventory's toString.
            intent.putExtra("inv", Strings.isNotBlank(inv.getInvSerieNum()) ? inv.getInvSerieNum() : inv.toString());
            intent.putExtra("invId", inv.toString());
            intent.putExtra("loc", inv.getBiblioteca());
            intent.putExtra("tipo", azione);
            if ("PRENO".equalsIgnoreCase(azione)) {
                // The information text is the no-loan text, then, only when an end date exists,
                // the expected-return text, a space, the date and a space, then the closing text.
                String informativa = activity.getString(R.string.ppnoprest);
                if (Strings.isNotBlank(inv.getDataFine()))
                    informativa += activity.getString(R.string.ppnorientroprev) + " " + inv.getDataFine() + " ";
                intent.putExtra("informativa", informativa + activity.getString(R.string.ppnoprestfine));
            } else {
                intent.putExtra("informativa", activity.getString(R.string.ppritira));
            }
            if (dispoPolo != null)
                intent.putExtra("dispoPolo", dispoPolo);
            activity.startActivity(intent);
        } else if (Strings.isNotBlank(inv.getAzioneUrl())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(inv.getAzioneUrl())));
        }
    }
}
