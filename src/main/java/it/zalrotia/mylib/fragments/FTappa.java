package it.zalrotia.mylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.databinding.FragmentTappaBinding;
import it.zalrotia.mylib.repos.PercorsiRepo;

/**
 * A stop of a route: photo, title, description (tap to read it all) and rating; a logged-in user
 * who has not been there yet can register the visit ("cmsItemsRegistra").
 */
public class FTappa extends Fragment {

    private final PercorsiRepo repo = new PercorsiRepo();

    public static FTappa newInstance(String type, String tipo, int id) {
        FTappa f = new FTappa();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("tipo", tipo);
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTappaBinding binding = FragmentTappaBinding.inflate(inflater, container, false);
        // map, augmented reality, parent routes and remarks are not offered here
        for (View v : new View[]{binding.fab, binding.fabMap, binding.fabAr, binding.viewPagerPadri,
                binding.recensioniRecView, binding.noRemark, binding.reviewTitle, binding.registramiQui})
            v.setVisibility(View.GONE);
        ViviStorieActivity.observeStatus(repo, getViewLifecycleOwner(), (MSActivity) requireActivity());
        repo.getCallStatus().observe(getViewLifecycleOwner(), r -> {
            if (r != null && r.getResponseCode() == 1 && r.getKo() == null)
                binding.registramiQui.setVisibility(View.GONE);
        });

        repo.getTappa().observe(getViewLifecycleOwner(), item -> {
            if (item == null)
                return;
            Picasso.get().load(item.getImgUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.tappaFoto);
            binding.tappaTitle.setText(item.getTitolo());
            binding.tappaDescr.setText(item.getDs());
            ViviStorieActivity.bindRating(binding.rating, item, repo);
            boolean registrato = item.getInfoUte() != null && item.getInfoUte().isRegistrato();
            binding.registramiQui.setVisibility(Credentials.hold() && !registrato ? View.VISIBLE : View.GONE);
            binding.registramiQui.setOnClickListener(v -> repo.registramiQui(item));
        });
        ViviStorieActivity.load(repo, requireArguments().getString("type"), requireArguments().getString("tipo"), requireArguments().getInt("id"));
        return binding.getRoot();
    }
}
