package it.zalrotia.mylib.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ANewsDetail;
import it.zalrotia.mylib.activities.ANewsList;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.control.NewsHelper;
import it.zalrotia.mylib.databinding.BachecaBinding;
import it.zalrotia.mylib.loaders.LNews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The home noticeboard: title and summary of the first two valid news, those in evidence first,
 * from NewsHelper's cache (LNews refreshes it), and a link to the whole news list. Hidden while
 * there is no news.
 */
public class FBacheca extends Fragment implements LoaderManager.LoaderCallbacks<NewsBean> {

    private BachecaBinding binding;

    public FBacheca() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BachecaBinding.inflate(inflater, container, false);
        binding.tuttLeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ANewsList.class));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNews();
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @NonNull
    @Override
    public Loader<NewsBean> onCreateLoader(int id, @Nullable Bundle args) {
        return new LNews(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<NewsBean> loader, NewsBean data) {
        if (binding != null)
            showNews();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<NewsBean> loader) {
    }

    private void showNews() {
        List<News> news = getLatestNews();
        binding.getRoot().setVisibility(news.isEmpty() ? View.GONE : View.VISIBLE);
        if (news.isEmpty())
            return;
        show(news.get(0), binding.titBac1, binding.txtBac1);
        if (news.size() > 1) {
            show(news.get(1), binding.titBac2, binding.txtBac2);
        } else {
            binding.titBac2.setVisibility(View.GONE);
            binding.txtBac2.setVisibility(View.GONE);
        }
    }

    private void show(final News news, TextView titolo, TextView testo) {
        titolo.setText(news.getTitolo());
        testo.setText(news.getRiepilogo());
        titolo.setVisibility(View.VISIBLE);
        testo.setVisibility(View.VISIBLE);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ANewsDetail.class);
                intent.putExtra("news", news);
                startActivity(intent);
            }
        };
        titolo.setOnClickListener(open);
        testo.setOnClickListener(open);
    }

    /**
     * Up to two valid top-level news, those in evidence before the others.
     */
    private List<News> getLatestNews() {
        List<News> evidenza = new ArrayList<News>();
        List<News> altre = new ArrayList<News>();
        List<News> news = NewsHelper.getNews();
        if (news != null) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date today = cal.getTime();
            for (News n : news) {
                if (n.getDataA() != null && n.getDataA().before(today) || n.getIdPadre() > 0)
                    continue;
                if (n.isInEvidenza())
                    evidenza.add(n);
                else
                    altre.add(n);
            }
        }
        evidenza.addAll(altre);
        return evidenza.size() > 2 ? evidenza.subList(0, 2) : evidenza;
    }
}
