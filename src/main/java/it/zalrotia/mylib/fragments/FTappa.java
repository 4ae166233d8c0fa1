package it.zalrotia.mylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import it.zalrotia.models.Allowed;
import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.adapters.PadriAdapter;
import it.zalrotia.mylib.adapters.RemarkAdapter;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.databinding.FragmentTappaBinding;
import it.zalrotia.mylib.repos.PercorsiRepo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A stop of a route: photo, title, description (tap to read it all), rating and remarks; a
 * logged-in user who has not been there yet can register the visit ("cmsItemsRegistra"), and
 * write a remark while the stop allows it; the stories the stop belongs to, when more than one, are
 * paged under its description; the fab shows the stop on the map or in the AR view.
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
        for (View v : new View[]{binding.fab, binding.viewPagerPadri, binding.recensioniRecView, binding.noRemark,
                binding.reviewTitle, binding.registramiQui})
            v.setVisibility(View.GONE);
        binding.recensioniRecView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recensioniRecView.setNestedScrollingEnabled(false);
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
            ((ViviStorieActivity) requireActivity()).bindFab(binding.fab, binding.fabMap, binding.fabAr,
                    new ArrayList<>(Collections.singletonList(item)), true);
            showRemarks(binding, item);
            // a stop reached from more than one story shows them all; a tap opens one
            boolean padri = item.getPadri() != null && item.getPadri().size() > 1;
            binding.viewPagerPadri.setVisibility(padri ? View.VISIBLE : View.GONE);
            if (padri)
                binding.viewPagerPadri.setAdapter(new PadriAdapter(item.getPadri(), p -> ((ViviStorieActivity) requireActivity()).open(p, false)));
        });
        ViviStorieActivity.load(repo, requireArguments().getString("type"), requireArguments().getString("tipo"), requireArguments().getInt("id"));
        return binding.getRoot();
    }

    /** The remarks when the stop takes them; the title opens the form while the user may write one more. */
    private void showRemarks(FragmentTappaBinding binding, final CmsItem item) {
        Allowed allowed = item.getAllowed();
        if (allowed == null || !allowed.isRemarkAllowed())
            return;
        boolean empty = item.getRemarks() == null || item.getRemarks().isEmpty();
        binding.reviewTitle.setVisibility(View.VISIBLE);
        binding.noRemark.setText(R.string.remark_nessuno);
        binding.noRemark.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recensioniRecView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.recensioniRecView.setAdapter(new RemarkAdapter(item.getRemarks(), getParentFragmentManager(), repo));
        if (RemarkAdapter.mayWrite(allowed, item.getRemarks())) {
            binding.reviewTitle.setText(R.string.remark_scrivi);
            binding.reviewTitle.setOnClickListener(v -> ((ViviStorieActivity) requireActivity())
                    .show(FEditRemark.newInstance(ViviStorieActivity.SEZIONE, item.getId(), item, true)));
        } else {
            binding.reviewTitle.setText(R.string.remark_titolo);
            binding.reviewTitle.setOnClickListener(null);
        }
    }
}
