package it.zalrotia.andlib.bean;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

// Row holder: keeps the row's views and receives asynchronous results (e.g. images) for the item it shows.
public abstract class CacheBean<T> {

	private final View view;
	private String key;

	protected CacheBean(View view) {
		this.view = view;
	}

	protected View findView(int id) {
		return view.findViewById(id);
	}

	public void populate(T item, Object... args) {
		onPopulate(view, item, args);
	}

	protected abstract void onPopulate(View view, T item, Object[] args);

	protected void onReceive(View view, Bundle data) {
	}

	protected void onReceiveFailure(View view) {
	}

	public void setKey(String key) {
		this.key = key;
	}

	// A result is delivered only if the row still shows the item it was asked for.
	public ResultReceiver getReceiver() {
		final String requested = key;
		return new ResultReceiver(new Handler(Looper.getMainLooper())) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle data) {
				if (requested == null ? key != null : !requested.equals(key))
					return;
				if (resultCode == Activity.RESULT_OK && data != null)
					onReceive(view, data);
				else
					onReceiveFailure(view);
			}
		};
	}
}
