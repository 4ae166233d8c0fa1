package it.zalrotia.mylib.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.control.NewsHelper;

/**
 * Loads all the news into NewsHelper's cache. The home starts it on its own (startLoading without
 * a LoaderManager) just to fill the cache; the news box and noticeboard run it through their
 * LoaderManager to be told when the news is there.
 */
public class LNews extends AsyncTaskLoader<NewsBean> {

    NewsBean news;

    public LNews(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (news != null) {
            deliverResult(news);
        }
        // forceLoad is what starts loadInBackground: startLoading alone does not.
        if (takeContentChanged() || news == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        news = null;
    }

    @Override
    public NewsBean loadInBackground() {
        try {
            return NewsHelper.load(-1);
        } catch (Exception e) {
            SLog.e("Error fetching news", e);
            return null;
        }
    }

    @Override
    public void deliverResult(NewsBean data) {
        if (isReset())
            return;
        news = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }
}
