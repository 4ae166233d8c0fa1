package it.zalrotia.mylib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

// Gives a list placed inside a scrolling container the full height of its rows.
public class ListViewUtility {

    // Rows change height once laid out at the list's width or when their pictures arrive: after each
    // layout of the list (not during it, which would drop the new height) it is fitted to its rows again.
    private static final View.OnLayoutChangeListener FOLLOW_ROWS =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> v.post(() -> fit((ListView) v));

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() == null)
            return;
        fit(listView);
        listView.removeOnLayoutChangeListener(FOLLOW_ROWS);
        listView.addOnLayoutChangeListener(FOLLOW_ROWS);
    }

    /** The rows the list shows count as laid out, the others as the adapter makes them. */
    private static void fit(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int widthSpec = widthSpec(listView);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View shown = listView.getChildAt(i - listView.getFirstVisiblePosition());
            if (shown != null) {
                height += shown.getHeight();
                continue;
            }
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        setHeight(listView, height);
    }

    public static void setListViewHeightBasedOnChildren(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null)
            return;
        setHeight(recyclerView, measure(recyclerView, adapter));
    }

    private static <VH extends RecyclerView.ViewHolder> int measure(RecyclerView rv, RecyclerView.Adapter<VH> adapter) {
        int widthSpec = widthSpec(rv);
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A plain parent: the RecyclerView may have no LayoutManager yet to give the row its layout params.
            VH holder = adapter.createViewHolder(new FrameLayout(rv.getContext()), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holder.itemView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += holder.itemView.getMeasuredHeight();
        }
        return height;
    }

    private static int widthSpec(View view) {
        return view.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.UNSPECIFIED;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params.height == height)
            return;
        params.height = height;
        view.setLayoutParams(params);
    }
}
