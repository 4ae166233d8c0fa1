/*
 * Fills a ViewPager with news from NewsHelper's cache, filtered by the criteria given through the
 * setters. It draws once from the cache as soon as its view exists, then again each time the LNews
 * loader finishes. Every draw builds a new adapter from getFilteredNews. The setters take effect
 * at the next draw, except setLocCd, which redraws at once when a view exists. The container id
 * alone decides the layout and whether the arrows, the empty text and the expired-news button are
 * wired.
 */
package it.zalrotia.mylib.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ANewsDetail;
import it.zalrotia.mylib.activities.ANewsList;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.control.NewsHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.loaders.LNews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A box of news and events paging sideways, taken from NewsHelper's cache (LNews refreshes it):
 * news still valid, optionally only of some categories, only those in evidence, or only those of
 * one library, at most Profile.getNumberOfNews(). Inside the library detail (container newsBoxBib)
 * it uses the smaller newsbox_bib layout. Tapping a news opens its detail; the expired-news button
 * opens the list of the expired news of the box's categories.
 */
public class FNewsBox extends Fragment implements LoaderManager.LoaderCallbacks<NewsBean> {

    /**
     * Category codes a news must belong to; null accepts every category.
     */
    private List<String> category;
    /**
     * Passed unchanged as the "Nscadute" extra to the expired list.
     */
    private String categoryString;
    private boolean buttonScadute;
    /**
     * A Boolean so that null can mean the profile's home default decides.
     */
    private Boolean inEvidenza;
    private String title;
    /**
     * Library code a news must have; null accepts any library.
     */
    private String locCd;

    public FNewsBox() {
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
    }

    public void setButtonScadute(boolean buttonScadute) {
        this.buttonScadute = buttonScadute;
    }

    public void setInEvidenza(boolean inEvidenza) {
        this.inEvidenza = inEvidenza;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Restricts the box to the news of one library; the box is refreshed if already shown.
     */
    public void setLocCd(String locCd) {
        this.locCd = locCd;
        if (getView() != null)
            showNews();
    }

    /**
     * Depends on getId, so it is only meaningful once the fragment is attached to its container.
     */
    private boolean isLibraryBox() {
        return getId() == R.id.newsBoxBib;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(isLibraryBox() ? R.layout.newsbox_bib : R.layout.newsbox, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title view has a different id in each of the two layouts.
        TextView ds = view.findViewById(isLibraryBox() ? R.id.ds_news2 : R.id.ds_news);
        if (Strings.isNotBlank(title))
            ds.setText(title);
        else
            ds.setText(R.string.desc_news);

        if (!isLibraryBox()) {
            final ViewPager pager = view.findViewById(R.id.newsbox);
            view.findViewById(R.id.arrowleft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewPager keeps the index within range, so tapping left on the first page
                    // stays there.
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            });
            view.findViewById(R.id.arrowright).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            });
            View scadute = view.findViewById(R.id.newsScadute);
            // The button's default visibility is false, hiding it unless setButtonScadute(true)
            // was called.
            scadute.setVisibility(buttonScadute ? View.VISIBLE : View.GONE);
            scadute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ANewsList.class);
                    intent.putExtra("Nscadute", categoryString);
                    startActivity(intent);
                }
            });
        }

        // Shown from the cache at once; the loader below triggers another draw when it delivers.
        showNews();
        // initLoader reuses an existing loader with id 0, so a recreated view gets its last data
        // again through onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<NewsBean> onCreateLoader(int id, @Nullable Bundle args) {
        return new LNews(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<NewsBean> loader, NewsBean data) {
        // Loader results can arrive while there is no view, and showNews needs one.
        if (getView() != null)
            showNews();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<NewsBean> loader) {
    }

    private void showNews() {
        // Assumes a view exists; every caller checks this first.
        View view = getView();
        List<News> news = getFilteredNews();
        ViewPager pager = view.findViewById(R.id.newsbox);
        // A new adapter each time brings the pager back to the first page.
        pager.setAdapter(new NewsPagerAdapter(news));
        if (!isLibraryBox()) {
            view.findViewById(R.id.no_news).setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
            pager.setVisibility(news.isEmpty() ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the arrows' space in the layout. With a single news
            // there is nothing to page to.
            int arrows = news.size() > 1 ? View.VISIBLE : View.INVISIBLE;
            view.findViewById(R.id.arrowleft).setVisibility(arrows);
            view.findViewById(R.id.arrowright).setVisibility(arrows);
        }
    }

    private List<News> getFilteredNews() {
        List<News> filtered = new ArrayList<News>();
        List<News> news = NewsHelper.getNews();
        if (news == null)
            return filtered;

        // Midnight at the start of today, local time. A news ending yesterday at 23:00 is dropped;
        // one ending today at 00:00 is kept, because before is false for equal dates.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today = cal.getTime();
        boolean evidenza = inEvidenza != null ? inEvidenza : Profile.isHomeNewsInEvidenza();
        // Applied to accepted news only, in the cache's order; a maximum of 0 gives an empty box.
        int max = Profile.getNumberOfNews();

        for (News n : news) {
            if (filtered.size() >= max)
                break;
            // Expired news and child news (shown under their parent) are left out.
            if (n.getDataA() != null && n.getDataA().before(today) || n.getIdPadre() > 0)
                continue;
            // Compared with equals, so once locCd is set a news with no library never matches.
            if (locCd != null && !locCd.equals(n.getCdBibl()))
                continue;
            if (category != null && !category.contains(n.getCdCategoria()))
                continue;
            // When evidence is required, only news marked in evidence pass.
            if (evidenza && !n.isInEvidenza())
                continue;
            filtered.add(n);
        }
        return filtered;
    }

    /**
     * Pages are built on demand. The page view itself is the key object, which is why
     * isViewFromObject compares by identity.
     */
    private class NewsPagerAdapter extends PagerAdapter {

        private final List<News> news;

        NewsPagerAdapter(List<News> news) {
            this.news = news;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Final so the click listener below can capture this page's news.
            final News n = news.get(position);
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.newsbox_item, container, false);
            ((TextView) item.findViewById(R.id.scegliRitiro)).setText(n.getTitolo());
            ((TextView) item.findViewById(R.id.riepilogo)).setText(n.getRiepilogo());

            // The squared image first, then the HQ one, then the icon, as in the news list.
            String image = n.getIcona();
            if (Strings.isNotBlank(n.getImgSquared()))
                image = n.getImgSquared();
            else if (Strings.isNotBlank(n.getImgHQ()))
                image = n.getImgHQ();
            ImageView immagine = item.findViewById(R.id.immagine);
            // Tied to the fragment, so Glide drops the load when the fragment is gone.
            Glide.with(FNewsBox.this)
                    .load(image)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(immagine);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ANewsDetail.class);
                    // The whole news object goes into the intent, not just an id.
                    intent.putExtra("news", n);
                    startActivity(intent);
                }
            });
            // The adapter must add the page to the container itself before returning it.
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return news.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
