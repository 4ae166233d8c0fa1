/*
 * Wraps the text_home_tile layout, whose root is itself a TextView, so the holder has no child
 * fields and bind does no lookups.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class TextHomeTileBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TextHomeTileBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextHomeTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextHomeTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below throws if attaching is requested without a parent.
        View root = inflater.inflate(R.layout.text_home_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextHomeTileBinding bind(@NonNull View rootView) {
        // Checked explicitly because no lookup runs that would fail on a null root; the exception
        // message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new TextHomeTileBinding((TextView) rootView);
    }
}
