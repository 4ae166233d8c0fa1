package it.zalrotia.mylib.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.databinding.FragmentCmsItemARBinding;
import it.zalrotia.mylib.databinding.TappaArLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories or the stops seen through the AR scene: a card each (photo, title, distance from
 * the last known position) over the scene view. Tapping a card opens it.
 */
public class FCmsItemAR extends Fragment {

    public static FCmsItemAR newInstance(ArrayList<CmsItem> items, boolean tappe) {
        FCmsItemAR f = new FCmsItemAR();
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", items);
        args.putBoolean("tappe", tappe);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCmsItemARBinding binding = FragmentCmsItemARBinding.inflate(inflater, container, false);
        LinearLayout cards = new LinearLayout(requireContext());
        cards.setOrientation(LinearLayout.VERTICAL);
        binding.getRoot().addView(cards, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        Location here = lastLocation();
        List<CmsItem> items = requireArguments().getParcelableArrayList("items");
        for (final CmsItem item : items) {
            if (item.getLatitude() == null || item.getLongitude() == null)
                continue;
            TappaArLayoutBinding card = TappaArLayoutBinding.inflate(inflater, cards, true);
            card.tappaTitle.setText(item.getTitolo());
            Picasso.get().load(item.getImgUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(card.tappaFoto);
            if (here != null) {
                float[] meters = new float[1];
                Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                        Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()), meters);
                item.setDistance(meters[0] / 1000f);
                card.tappaDist.setText(getString(R.string.storie_distanza, item.getDistance()));
            } else {
                card.tappaDist.setVisibility(View.GONE);
            }
            card.tappaContainer.setOnClickListener(v ->
                    ((ViviStorieActivity) requireActivity()).open(item, requireArguments().getBoolean("tappe")));
        }
        return binding.getRoot();
    }

    /** The last position the device knows, when the user allowed it. */
    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null)
                return l;
        }
        return null;
    }
}
