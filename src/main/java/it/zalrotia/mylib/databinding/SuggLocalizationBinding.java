/*
 * Turns the sugg_localization layout into a holder with its LinearLayout root and the TextView
 * typeDS. Both inflate overloads end in bind, which looks typeDS up under the root and either
 * builds the holder or throws an exception naming the id it could not find.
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

public final class SuggLocalizationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView typeDS;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private SuggLocalizationBinding(@NonNull LinearLayout rootView, @NonNull TextView typeDS) {
        this.rootView = rootView;
        this.typeDS = typeDS;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggLocalizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets it supply layout params only; if attachToParent is
        // true with a null parent, the addView call below throws.
        View root = inflater.inflate(R.layout.sugg_localization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggLocalizationBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            // Set before each lookup so that after a break, id names the view that was absent.
            id = R.id.typeDS;
            TextView typeDS = ViewBindings.findChildViewById(rootView, id);
            if (typeDS == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new SuggLocalizationBinding((LinearLayout) rootView, typeDS);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
