package it.zalrotia.mylib.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.ShowCase;
import it.zalrotia.mylib.loaders.LShowCase;
import it.zalrotia.mylib.services.CoverService;

/**
 * A showcase: a title and a horizontal row of covers loaded by LShowCase. Type 0 is a plain
 * showcase, 1 the "read also" suggestions of a document, 2 a showcase with titles and authors. The
 * loader's code is the overridden tag, else the fragment's tag (e.g. "dettaglioBibl"), else none
 * (the top query). Nothing is shown when the showcase is missing or empty; tapping a cover opens
 * the document.
 */
public class FShowCase extends Fragment implements LoaderManager.LoaderCallbacks<ShowCase> {

    private static final String ARG_TYPE = "type";
    private static final String ARG_TAG = "tag";

    public FShowCase() {
    }

    public FShowCase(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        setArguments(args);
    }

    /**
     * Sets the code the showcase is loaded with, in place of the fragment's tag. Call it before
     * the fragment is added.
     */
    public void overrideTag(String tag) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(ARG_TAG, tag);
        setArguments(args);
    }

    private int getType() {
        return getArguments() != null ? getArguments().getInt(ARG_TYPE, 0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout;
        switch (getType()) {
            case 1:
                layout = R.layout.showcase1;
                break;
            case 2:
                layout = R.layout.showcase2;
                break;
            default:
                layout = R.layout.showcase;
                break;
        }
        View view = inflater.inflate(layout, container, false);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<ShowCase> onCreateLoader(int id, @Nullable Bundle args) {
        LShowCase loader = new LShowCase(requireContext());
        String tag = getArguments() != null ? getArguments().getString(ARG_TAG) : null;
        loader.cod = tag != null ? tag : getTag();
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ShowCase> loader, ShowCase showCase) {
        View view = getView();
        if (view == null)
            return;
        if (showCase == null || showCase.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }

        TextView ds = view.findViewById(R.id.ds);
        ds.setText(showCase.getDs());
        ds.setVisibility(Strings.isBlank(showCase.getDs()) ? View.GONE : View.VISIBLE);
        TextView sottotitolo = view.findViewById(R.id.ds_sottotitolo);
        if (Strings.isBlank(showCase.getSottotitolo())) {
            sottotitolo.setVisibility(View.GONE);
        } else {
            sottotitolo.setText(HtmlCompat.fromHtml(showCase.getSottotitolo(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            sottotitolo.setVisibility(View.VISIBLE);
        }

        LinearLayout row = view.findViewById(R.id.showcase);
        row.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(row.getContext());
        int itemLayout = getType() == 2 ? R.layout.showcase_item2 : R.layout.showcase_item;
        for (final Document doc : showCase.getItems()) {
            View item = inflater.inflate(itemLayout, row, false);
            ImageView copertina = item.findViewById(R.id.copertina);
            copertina.setContentDescription(doc.getTitle());
            if (Strings.isBlank(doc.getCoverURL()))
                copertina.setImageResource(R.drawable.copertina_blu);
            else
                Glide.with(this)
                        .load(CoverService.absoluteURL(doc.getCoverURL()))
                        .placeholder(R.drawable.copertina_blu)
                        .error(R.drawable.copertina_blu)
                        .into(copertina);
            ((TextView) item.findViewById(R.id.scegliRitiro)).setText(doc.getTitle());
            TextView autore = item.findViewById(R.id.autore);
            autore.setText(doc.getAuthor());
            // The plain showcase shows covers and titles only.
            autore.setVisibility(getType() == 0 || Strings.isBlank(doc.getAuthor()) ? View.GONE : View.VISIBLE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ADocSummary.class);
                    intent.putExtra("document", doc);
                    intent.putExtra("docName", doc.getName());
                    startActivity(intent);
                }
            });
            row.addView(item);
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ShowCase> loader) {
    }
}
