/*
 * Builds an expandable list of libraries grouped by system from the profile, then narrows it as
 * the user types in the search box. onCreate computes the full grouping once into systems and
 * allChildren. On every keystroke, filter derives shownGroups and shown from those, and
 * SystemsAdapter reads only the shown pair. An optional background task fetches each library's
 * opening state into aperture and redraws the rows, which show a coloured badge when a state is
 * known.
 */
package it.zalrotia.mylib.activities.localization;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bumptech.glide.Glide;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ALocFavourites;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.LocSystem;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.LocalizationSystemListBinding;
import it.zalrotia.mylib.databinding.LocalizationSystemListGroupBinding;
import it.zalrotia.mylib.databinding.LocalizationSystemListItemBinding;
import it.zalrotia.mylib.util.Signature;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The libraries grouped by system (the systems of the profile, less those not to display), with a
 * text filter on the name, the opening state badges and, when configured, the city. A tap opens
 * the library detail.
 */
public class ALocListExpandable extends MSActivity {

    private LocalizationSystemListBinding binding;
    private final List<LocSystem> systems = new ArrayList<>();
    /**
     * Every displayable library of each kept system, keyed by system code. It is fixed after
     * onCreate and is the source for each filter pass.
     */
    private final Map<String, List<Localization>> allChildren = new HashMap<>();
    /**
     * The groups and children left by the last filter. shownGroups gives the group order, and each
     * of its codes has a non-empty entry here, which the adapter relies on for counts and lookups.
     */
    private final Map<String, List<Localization>> shown = new HashMap<>();
    private final List<LocSystem> shownGroups = new ArrayList<>();
    /**
     * Opening state by library code. It is null until the task finishes, or when the task fails,
     * and then no badges are drawn.
     */
    private Map<String, String> aperture;
    private SystemsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocalizationSystemListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        binding.locMapAll.setOnClickListener(v -> startActivity(new Intent(this, ALocMapView.class)));
        binding.imageButton2.setOnClickListener(v -> startActivity(new Intent(this, ALocFavourites.class)));

        List<String> sysNoDisp = Profile.getSystemsNODisp();
        List<String> locNoDisp = Profile.getBiblioNODisp();
        List<Localization> locs = Profile.getLocs();
        // A system is skipped when it is listed as not to display or has no library codes. The
        // order of sys.getLocs() sets the order of its children, and a library listed under two
        // systems appears under both. Code matching ignores case, while the not-to-display check
        // compares the exact code.
        for (LocSystem sys : Profile.getSystems()) {
            if (sysNoDisp != null && sysNoDisp.contains(sys.getCd()) || sys.getLocs() == null)
                continue;
            List<Localization> children = new ArrayList<>();
            for (String cd : sys.getLocs())
                for (Localization l : locs)
                    if (cd.equalsIgnoreCase(l.getCd()) && !locNoDisp.contains(l.getCd()))
                        children.add(l);
            // Systems left with no displayable library are dropped, so no empty group appears.
            if (!children.isEmpty()) {
                systems.add(sys);
                allChildren.put(sys.getCd(), children);
            }
        }

        adapter = new SystemsAdapter();
        binding.lvExp.setAdapter(adapter);
        // The child is looked up in the filtered data, so the position maps to the library
        // currently visible. Returning true marks the click as handled.
        binding.lvExp.setOnChildClickListener((parent, v, group, child, id) -> {
            Intent intent = new Intent(this, ALocDetail.class);
            intent.putExtra("cd", adapter.getChild(group, child).getCd());
            startActivity(intent);
            return true;
        });
        // The first, empty filter copies every group into the shown lists. It must run after the
        // adapter is set, since filter notifies the adapter and collapses or expands groups.
        filter("");
        binding.searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the result from the full lists rather than narrowing the
                // previous one, so deleting characters brings libraries back.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Badges appear only when the profile enables opening states; otherwise aperture stays
        // null.
        if (Profile.isStatoApertureActive())
            new ApertureTask().execute();
    }

    /** Keeps the libraries whose name contains the text; a search expands every group left. */
    private void filter(String text) {
        // Both the query and each name are lowercased with the default locale, so the match
        // ignores case. An empty query matches every name, since every string contains "".
        String q = text.toLowerCase(Locale.getDefault());
        shownGroups.clear();
        shown.clear();
        for (LocSystem sys : systems) {
            List<Localization> children = new ArrayList<>();
            for (Localization l : allChildren.get(sys.getCd()))
                if (l.getDs().toLowerCase(Locale.getDefault()).contains(q))
                    children.add(l);
            if (!children.isEmpty()) {
                shownGroups.add(sys);
                shown.put(sys.getCd(), children);
            }
        }
        adapter.notifyDataSetChanged();
        // Expansion is set by index after the refresh. An empty query collapses every group, while
        // any text expands every group that still has matches.
        for (int i = 0; i < shownGroups.size(); i++)
            if (q.isEmpty())
                binding.lvExp.collapseGroup(i);
            else
                binding.lvExp.expandGroup(i);
    }

    /** Opening state per library code ("format=aperture"), as in the library list. */
    private class ApertureTask extends AsyncTask<Void, Void, Map<String, String>> {
        @Override
        protected Map<String, String> doInBackground(Void... v) {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("format", "aperture");
            builder.appendQueryParameter("p", Profile.cdPolo());
            builder.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", Profile.cdPolo()));
            try {
                // The builder holds only query parameters, so its text starts with "?" and follows
                // the path directly.
                String raw = Strings.fetchFromStream(new URL(Profile.serverURL() + "/pda.do" + builder), Strings.UTF8);
                Response r = Response.get(new JSONObject(raw));
                if (r instanceof KOResponse)
                    return null;
                // Each RESULT entry maps its "cd" to its "ds"; a later entry with the same cd
                // overwrites an earlier one. A missing key, a parse failure or a network failure
                // ends in the catch and returns null.
                JSONArray a = r.getContent().getJSONArray("RESULT");
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < a.length(); i++)
                    map.put(a.getJSONObject(i).getString("cd"), a.getJSONObject(i).getString("ds"));
                return map;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            // Runs on the main thread. A null result clears any badges, and the redraw lets the
            // visible rows pick up the states.
            aperture = result;
            adapter.notifyDataSetChanged();
        }
    }

    private class SystemsAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return shownGroups.size();
        }

        @Override
        public int getChildrenCount(int group) {
            // Counts come from shown, which filter always fills in step with shownGroups.
            return shown.get(shownGroups.get(group).getCd()).size();
        }

        @Override
        public LocSystem getGroup(int group) {
            return shownGroups.get(group);
        }

        @Override
        public Localization getChild(int group, int child) {
            return shown.get(shownGroups.get(group).getCd()).get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Ids are positions and change with the filter, as hasStableIds reports.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            // A recycled header is rebound instead of inflated again.
            LocalizationSystemListGroupBinding b = view == null
                    ? LocalizationSystemListGroupBinding.inflate(getLayoutInflater(), parent, false)
                    : LocalizationSystemListGroupBinding.bind(view);
            b.lblListHeader.setText(getGroup(group).getDs());
            return b.getRoot();
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            LocalizationSystemListItemBinding b = view == null
                    ? LocalizationSystemListItemBinding.inflate(getLayoutInflater(), parent, false)
                    : LocalizationSystemListItemBinding.bind(view);
            Localization l = getChild(group, child);
            b.lblListItem.setText(l.getDs());

            String citta = l.getCitta();
            if (Profile.getBibliotecheCittaInLista() && Strings.isNotBlank(citta)) {
                // e.g. "Pisa (PI)"; the province is left out when it repeats the city
                if (Strings.isNotBlank(l.getProvincia()) && !citta.equalsIgnoreCase(l.getProvincia()))
                    citta = citta + " (" + l.getProvincia() + ")";
                b.lblList.setText(citta);
                b.lblList.setVisibility(View.VISIBLE);
            } else {
                b.lblList.setVisibility(View.GONE);
            }

            // An unknown or absent state maps to 0, which hides the badge. For example, "APERTA"
            // gives the open string in white on the apertura_aperto background, while "PAUSA" uses
            // black text.
            String stato = aperture == null ? null : aperture.get(l.getCd());
            int text = "APERTA".equals(stato) ? R.string.stato_apertura_aperta
                    : "CHIUSA".equals(stato) ? R.string.stato_apertura_chiusa
                    : "PAUSA".equals(stato) ? R.string.stato_apertura_pausa : 0;
            if (text != 0) {
                b.locApertura.setText(text);
                b.locApertura.setTextColor("PAUSA".equals(stato) ? Color.BLACK : Color.WHITE);
                b.locApertura.setBackgroundResource("APERTA".equals(stato) ? R.drawable.apertura_aperto
                        : "CHIUSA".equals(stato) ? R.drawable.apertura_chiuso : R.drawable.apertura_pausa);
                b.locAperturaLabelContainer.setVisibility(View.VISIBLE);
            } else {
                b.locAperturaLabelContainer.setVisibility(View.GONE);
            }

            String[] images = l.getImages();
            // Only the first image is used, and a literal "null" string counts as no image. Glide
            // shows the library drawable while loading and on failure.
            if (Profile.getLocListImages() && images != null && !images[0].equalsIgnoreCase("null")) {
                b.locImage.setVisibility(View.VISIBLE);
                Glide.with(b.locImage).load(images[0]).placeholder(R.drawable.library).error(R.drawable.library).into(b.locImage);
            } else {
                b.locImage.setVisibility(View.GONE);
            }
            return b.getRoot();
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            // Children must be selectable for the child click listener to fire.
            return true;
        }
    }
}
