/*
 * Wraps the tessera layout: a LinearLayout root, the ImageButton backButton, a RelativeLayout
 * topBar and an included section held as a nested TesseraBodyBinding. bind finds backButton, then
 * the include's root view, which it hands to TesseraBodyBinding.bind before looking for topBar;
 * any absent view stops it with an exception naming that id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class TesseraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    /**
     * A holder rather than a view: its own fields reach the children of the included section.
     */
    @NonNull
    public final TesseraBodyBinding includeTessera;

    @NonNull
    public final RelativeLayout topBar;

    private TesseraBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull TesseraBodyBinding includeTessera, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.includeTessera = includeTessera;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TesseraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TesseraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here; asking to attach with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.tessera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TesseraBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Only the include's root is searched here; its children are checked by
            // TesseraBodyBinding.bind below.
            id = R.id.includeTessera;
            View includeTessera = ViewBindings.findChildViewById(rootView, id);
            if (includeTessera == null) {
                break missingId;
            }
            // Runs before topBar is checked, so a view missing inside the included section throws
            // from TesseraBodyBinding.bind with that inner id, even if topBar is absent too.
            TesseraBodyBinding binding_includeTessera = TesseraBodyBinding.bind(includeTessera);

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new TesseraBinding((LinearLayout) rootView, backButton, binding_includeTessera,
                    topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
