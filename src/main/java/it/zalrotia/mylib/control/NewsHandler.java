package it.zalrotia.mylib.control;

import android.app.Activity;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.bean.NewsBean;

/**
 * Loads the news (all of them, into NewsHelper's cache, or a single one by id) with a progress
 * dialog, then hands the bean to the handler.
 */
public class NewsHandler extends ProgressHandler<NewsBean> {

    private final int id;
    private Exception error;

    public NewsHandler(DataHandler<NewsBean> handler, Activity activity) {
        this(handler, activity, -1);
    }

    /**
     * @param id the news to load, or a negative value for all of them
     */
    public NewsHandler(DataHandler<NewsBean> handler, Activity activity, int id) {
        super(handler, activity);
        this.id = id;
    }

    @Override
    protected NewsBean doInBackground(Void... voids) {
        try {
            return NewsHelper.load(id);
        } catch (Exception e) {
            SLog.e("Error fetching news bean", e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(NewsBean bean) {
        dismiss();
        if (bean == null)
            handler.cancel(error);
        else
            handler.receive(bean);
    }
}
