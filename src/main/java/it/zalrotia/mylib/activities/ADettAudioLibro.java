/*
 * Builds its view in code and fills a list with one label per chapter, where position i stays tied
 * to capitoli.get(i) both for the label and for the click.
 */
package it.zalrotia.mylib.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Movement;
import it.zalrotia.mylib.control.Talk;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of an audiobook loan (extra "capitoli"). Tapping a chapter opens its audio file in
 * the device player. The screen has no layout file: it is a heading over a plain list.
 */
public class ADettAudioLibro extends MSActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked; the list is null when the extra is missing.
        final List<Movement.Capitolo> capitoli = (ArrayList<Movement.Capitolo>) getIntent().getSerializableExtra("capitoli");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(this);
        heading.setText(R.string.audiolibro_capitoli);
        heading.setTextSize(20);
        root.addView(heading);
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Without chapters the screen shows only the heading and an empty list.
        if (capitoli == null)
            return;
        List<String> titoli = new ArrayList<>();
        for (int i = 0; i < capitoli.size(); i++) {
            String t = capitoli.get(i).getTitolo();
            // Untitled chapters are numbered from 1: the third chapter without a title gets
            // audiolibro_capitolo with 3.
            titoli.add(t == null || t.isEmpty() ? getString(R.string.audiolibro_capitolo, i + 1) : t);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titoli));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent play = new Intent(Intent.ACTION_VIEW);
            play.setDataAndType(Uri.parse(capitoli.get(position).getUrl()), "audio/*");
            try {
                startActivity(play);
            } catch (ActivityNotFoundException e) {
                Talk.lToast(this, R.string.genericError);
            }
        });
    }
}
