/*
 * Wraps the tlm_gruppi_domande layout, exposing its LinearLayout root and the TextView typeDS. The
 * inflate overloads inflate the layout and pass it to bind, which requires typeDS below the root
 * and otherwise throws a NullPointerException naming that id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class TlmGruppiDomandeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares its field and id name with SuggLocalizationBinding, but each class looks it up under
     * its own layout's root.
     */
    @NonNull
    public final TextView typeDS;

    private TlmGruppiDomandeBinding(@NonNull LinearLayout rootView, @NonNull TextView typeDS) {
        this.rootView = rootView;
        this.typeDS = typeDS;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TlmGruppiDomandeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TlmGruppiDomandeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; attaching happens via addView, which fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.tlm_gruppi_domande, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TlmGruppiDomandeBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            id = R.id.typeDS;
            TextView typeDS = ViewBindings.findChildViewById(rootView, id);
            if (typeDS == null) {
                break missingId;
            }

            return new TlmGruppiDomandeBinding((LinearLayout) rootView, typeDS);
        }
        // For a missing typeDS the message reads Missing required view with ID: followed by the
        // package name and :id/typeDS.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
