/*
 * Fills a LinearLayout with one child per Adapter item. setAdapter registers an observer whose
 * change callback rebuilds every child, and finalize unregisters that observer.
 */
package it.zalrotia.andlib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

public class ListLayout extends LinearLayout{
	
	private Adapter adapter;
	private DataSetObserver observer;

	public ListLayout(Context context) {
		super(context);
	}
	
	public ListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				refresh();
			}
		};
		this.adapter.registerDataSetObserver(observer);
		refresh();
	}
	
	private void refresh() {
		removeAllViews();
		for(int i=0; i<adapter.getCount(); i++){
			// Passing null as the convert view means each refresh inflates fresh views instead of
			// reusing the ones just removed.
			addView(adapter.getView(i, null, this));
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		adapter.unregisterDataSetObserver(observer);
		super.finalize();
	}

	public Adapter getAdapter() {
		return adapter;
	}
}
