/*
 * Builds an expandable list with a document's e-book locations as groups and the access formats
 * each location offers as children. The constructor makes one empty format list per location and
 * starts FormatsTask, so groups appear at once without children. The task asks Retriever.dispoEB
 * for each location in turn, flattens the formats of every returned copy, and onPostExecute swaps
 * the whole result in and redraws. A child's button opens the format's web address through open.
 */
package it.zalrotia.mylib.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Toast;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocDigital;
import it.zalrotia.mylib.bean.DigitalCopy;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.EBookFormat;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Retriever;
import it.zalrotia.mylib.databinding.InventoryBinding;
import it.zalrotia.mylib.databinding.InventoryGroupBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The e-libraries of an e-book (groups, in the order of the document's e-book locations) and the
 * access formats each offers (children), fetched in the background.
 */
public class DDigitalCopy extends BaseExpandableListAdapter {
    private final Document doc;
    private final ADocDigital activity;
    /**
     * With no e-book locations an empty list is used, so no groups are shown and the task makes no
     * calls.
     */
    private final List<String> locs;
    /**
     * Index-aligned with locs: entry i holds the formats of locs.get(i). The constructor's empty
     * lists keep getChildrenCount valid before the task finishes.
     */
    private final List<List<EBookFormat>> formats = new ArrayList<>();

    public DDigitalCopy(Document doc, ADocDigital activity) {
        this.doc = doc;
        this.activity = activity;
        this.locs = doc.getLocsEB() != null ? doc.getLocsEB() : new ArrayList<>();
        for (int i = 0; i < locs.size(); i++)
            formats.add(new ArrayList<>());
        // Started from the constructor, so until the fetch ends every group reports zero children.
        new FormatsTask().execute();
    }

    @Override
    public int getGroupCount() {
        return locs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return formats.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return locs.get(groupPosition);
    }

    @Override
    public EBookFormat getChild(int groupPosition, int childPosition) {
        return formats.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        InventoryGroupBinding b = convertView == null
                ? InventoryGroupBinding.inflate(activity.getLayoutInflater(), parent, false)
                : InventoryGroupBinding.bind(convertView);
        b.groupDs.setText(locDs(getGroup(groupPosition)));
        // The group reuses the inventory group layout; its availability text and arrow are hidden
        // for e-book locations.
        b.groupDispo.setVisibility(View.GONE);
        b.invArrowright.setVisibility(View.GONE);
        return b.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InventoryBinding b = convertView == null
                ? InventoryBinding.inflate(activity.getLayoutInflater(), parent, false)
                : InventoryBinding.bind(convertView);
        final EBookFormat f = getChild(groupPosition, childPosition);
        // The child reuses the copy layout, so its copy-only parts are hidden on every bind,
        // recycled views included.
        for (View v : new View[] { b.dsAzione, b.sezioneTransitoriaContainer, b.notaSezione, b.locationDataContainer,
                b.btnAr, b.stanzaTxt, b.armadioTxt })
            v.setVisibility(View.GONE);
        // A format without authentication, or without a type description, shows its own
        // description; otherwise its type description is shown.
        b.dsInv.setText(f.isNoaut() || Strings.isBlank(f.getDsTipo()) ? f.getDs() : f.getDsTipo());
        b.buttonAzione.setText(f.isNoaut() ? activity.getString(R.string.cat_apri_link) : f.getDs());
        b.buttonAzione.setOnClickListener(v -> open(f));
        return b.getRoot();
    }

    /**
     * Opens the format's web address (the link of a free copy, or an address the action carries);
     * other actions have no address to open here.
     */
    private void open(EBookFormat f) {
        // The code is used as the address only when it starts with "http"; otherwise dsURL is
        // tried. With a code lacking that prefix and a dsURL starting with "http", dsURL opens; if
        // neither qualifies, the no-link toast shows.
        String url = f.getCd();
        if (url == null || !url.startsWith("http"))
            url = f.getDsURL();
        if (url != null && url.startsWith("http"))
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        else
            Toast.makeText(activity, R.string.nolink, Toast.LENGTH_LONG).show();
    }

    /**
     * The description of a library, a system, or the whole network.
     */
    private static String locDs(String cd) {
        // Checked in order: library, then system; any other code gets the network's description.
        if (Profile.hasLoc(cd))
            return Profile.getLocDs(cd);
        if (Profile.hasSystem(cd))
            return Profile.getSystem(cd).getDs();
        return Profile.dsPolo();
    }

    private class FormatsTask extends AsyncTask<Void, Void, List<List<EBookFormat>>> {
        @Override
        protected List<List<EBookFormat>> doInBackground(Void... voids) {
            List<List<EBookFormat>> result = new ArrayList<>();
            for (String loc : locs) {
                List<EBookFormat> list = new ArrayList<>();
                // A null result still adds an empty list for that location, so result keeps one
                // entry per location in order. Locations are fetched one after another.
                DigitalCopy[] copies = Retriever.dispoEB(doc, loc, activity);
                if (copies != null) {
                    for (DigitalCopy copy : copies)
                        list.addAll(Arrays.asList(copy.getFormati()));
                }
                result.add(list);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<List<EBookFormat>> result) {
            // Replaced as a whole; result has one list per location in the same order, so
            // alignment with locs holds.
            formats.clear();
            formats.addAll(result);
            notifyDataSetChanged();
        }
    }
}
