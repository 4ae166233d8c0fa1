package it.zalrotia.mylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.databinding.FragmentCmsItemMapBinding;
import it.zalrotia.mylib.databinding.Mapviewv2Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories or the stops with coordinates on the map view the libraries' map uses (its places
 * listed with their position; there is no map library in this build). Tapping one opens it.
 */
public class FCmsItemMap extends Fragment {

    public static FCmsItemMap newInstance(ArrayList<CmsItem> items, boolean tappe) {
        FCmsItemMap f = new FCmsItemMap();
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", items);
        args.putBoolean("tappe", tappe);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentCmsItemMapBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction().add(R.id.map, new MapView()).commit();
    }

    /** The map itself, in the map container. */
    public static class MapView extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Mapviewv2Binding binding = Mapviewv2Binding.inflate(inflater, container, false);
            // map types do not apply to the list
            binding.optionsImgButton.setVisibility(View.GONE);
            Bundle args = requireParentFragment().requireArguments();
            final List<CmsItem> places = new ArrayList<>();
            List<String> rows = new ArrayList<>();
            for (CmsItem item : args.<CmsItem>getParcelableArrayList("items"))
                if (item.getLatitude() != null && item.getLongitude() != null) {
                    places.add(item);
                    rows.add(getString(R.string.storie_posizione, item.getTitolo(), item.getLatitude(), item.getLongitude()));
                }
            ListView list = new ListView(requireContext());
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, v, pos, id) ->
                    ((ViviStorieActivity) requireActivity()).open(places.get(pos), args.getBoolean("tappe")));
            binding.mappa.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return binding.getRoot();
        }
    }
}
