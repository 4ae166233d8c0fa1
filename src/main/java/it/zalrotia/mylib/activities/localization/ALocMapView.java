package it.zalrotia.mylib.activities.localization;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.BalloonOverlayBinding;
import it.zalrotia.mylib.databinding.Mapviewv2Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The libraries with coordinates, listed in the map area with their position (there is no map
 * library in this build). Tapping one shows its balloon; tapping the balloon opens the library.
 * With the extra "locCD" only that library is shown, with its balloon open.
 */
public class ALocMapView extends MSActivity {

    private Mapviewv2Binding binding;
    private BalloonOverlayBinding balloon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Mapviewv2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // map types do not apply to the list
        binding.optionsImgButton.setVisibility(View.GONE);

        final List<Localization> places = getPlaces();
        List<String> rows = new ArrayList<>();
        for (Localization l : places)
            rows.add(l.getDs() + "\n" + position(l));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, pos, id) -> showBalloon(places.get(pos)));
        binding.mappa.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        balloon = BalloonOverlayBinding.inflate(getLayoutInflater(), binding.mappa, true);
        balloon.getRoot().setVisibility(View.GONE);
        balloon.closeImgButton.setOnClickListener(v -> balloon.getRoot().setVisibility(View.GONE));

        if (places.size() == 1)
            showBalloon(places.get(0));
    }

    /**
     * The libraries to show: every one with coordinates, or only "locCD".
     */
    protected List<Localization> getPlaces() {
        String cd = getIntent().getStringExtra("locCD");
        List<Localization> places = new ArrayList<>();
        for (Localization l : Profile.getLocs())
            if (l.getLatitude() != null && l.getLongitude() != null && (cd == null || cd.equals(l.getCd())))
                places.add(l);
        return places;
    }

    /**
     * What a tap on the balloon opens: the library detail.
     */
    protected void openPlace(Localization l) {
        Intent intent = new Intent(this, ALocDetail.class);
        intent.putExtra("cd", l.getCd());
        startActivity(intent);
    }

    private void showBalloon(final Localization l) {
        balloon.balloonItemTitle.setText(l.getDs());
        String snippet = position(l);
        if (Strings.isNotBlank(l.getIndirizzo()))
            snippet = l.getIndirizzo() + "\n" + snippet;
        balloon.balloonItemSnippet.setText(snippet);
        balloon.balloonInnerLayout.setOnClickListener(v -> openPlace(l));
        balloon.getRoot().setVisibility(View.VISIBLE);
    }

    private static String position(Localization l) {
        return l.getLatitude() == null ? "" : String.format(Locale.ROOT, "%.5f, %.5f", l.getLatitude2(), l.getLongitude2());
    }
}
