/*
 * Wraps an inflated toast layout whose root is itself a LinearLayout, so the binding exposes that
 * one view twice, as getRoot() and as toastLayout. Both inflate overloads end in bind, which only
 * rejects null and casts.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class InvisibleToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout toastLayout;

    private InvisibleToastBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout toastLayout) {
        this.rootView = rootView;
        this.toastLayout = toastLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvisibleToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvisibleToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the inflated root rather than the parent,
        // while a given parent still supplies layout params; addView below attaches it, so a
        // non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.invisible_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvisibleToastBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and toastLayout are the same object, and a root that is not a LinearLayout fails
        // here with ClassCastException.
        LinearLayout toastLayout = (LinearLayout) rootView;

        return new InvisibleToastBinding((LinearLayout) rootView, toastLayout);
    }
}
