/*
 * Binds layout_p2, a LinearLayout root whose single required child, includeTessera, is wrapped in
 * a TesseraBodyBinding rather than stored as a view. inflate delegates to bind, which fails with
 * the child's resource name when the child is absent.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LayoutP2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TesseraBodyBinding includeTessera;

    private LayoutP2Binding(@NonNull LinearLayout rootView,
            @NonNull TesseraBodyBinding includeTessera) {
        this.rootView = rootView;
        this.includeTessera = includeTessera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root rather than parent; attaching happens by hand
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_p2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP2Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.includeTessera;
            // Found as a plain View because it is handed to TesseraBodyBinding.bind, which checks
            // its own children; if that throws, the exception escapes directly instead of through
            // the missing-id message.
            View includeTessera = ViewBindings.findChildViewById(rootView, id);
            if (includeTessera == null) {
                break missingId;
            }
            TesseraBodyBinding binding_includeTessera = TesseraBodyBinding.bind(includeTessera);

            // The root is cast only after the child is found, so a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new LayoutP2Binding((LinearLayout) rootView, binding_includeTessera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
