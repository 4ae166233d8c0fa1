package it.zalrotia.mylib.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.DocBean;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.SearchResult;
import it.zalrotia.mylib.control.ListHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for a list of documents; each row is a document_detail view filled by {@link DocBean}.
 */
public class DDocument extends BaseAdapter {
    private final MSActivity activity;
    private final Document[] docs;

    public DDocument(MSActivity activity, SearchResult result) {
        this(activity, result.get());
    }

    public DDocument(MSActivity activity, Document[] docs) {
        this.activity = activity;
        this.docs = docs;
    }

    @Override
    public int getCount() {
        return docs == null ? 0 : docs.length;
    }

    @Override
    public Document getItem(int position) {
        return docs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its DocBean in the tag.
        DocBean bean;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.document_detail, parent, false);
            bean = new DocBean(convertView);
        } else {
            bean = (DocBean) convertView.getTag();
        }
        bean.populateView(getItem(position), activity);
        return convertView;
    }

    /**
     * Marks each document with the id it has in the local favourites, or null when it is not
     * there, so the stars draw the right state. Reads the local list, so it belongs off the main
     * thread.
     */
    public static void doStarCheckOnly(Document[] docs) {
        if (docs == null)
            return;
        Map<String, Long> ids = new HashMap<>();
        ListHelper helper = new ListHelper(MSApplication.getContext());
        try {
            for (Document fav : helper.getList())
                ids.put(fav.getName(), fav.getIdList());
        } finally {
            helper.close();
        }
        for (Document doc : docs) {
            if (doc != null)
                doc.setIdList(ids.get(doc.getName()));
        }
    }
}
