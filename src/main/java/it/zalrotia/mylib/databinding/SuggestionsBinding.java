/*
 * Wraps the suggestions layout: a RelativeLayout root with the ImageButton backButton, a
 * FloatingActionButton, the TextView noSugg, the RecyclerView slSuggestionList and a
 * RelativeLayout topBar. bind looks these up in that order below the root, stops at the first one
 * absent and throws with its resource name, and otherwise builds the holder through the private
 * constructor. Both inflate overloads inflate the layout and hand the result to bind.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

public final class SuggestionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextView noSugg;

    @NonNull
    public final RecyclerView slSuggestionList;

    @NonNull
    public final RelativeLayout topBar;

    private SuggestionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
            @NonNull FloatingActionButton fab, @NonNull TextView noSugg,
            @NonNull RecyclerView slSuggestionList, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fab = fab;
        this.noSugg = noSugg;
        this.slSuggestionList = slSuggestionList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only informs the inflated root's layout params here; attaching happens
        // separately through addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.suggestions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionsBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // The id is spelled no_sugg while the field is noSugg; a failure here reports no_sugg
            // in the message.
            id = R.id.no_sugg;
            TextView noSugg = ViewBindings.findChildViewById(rootView, id);
            if (noSugg == null) {
                break missingId;
            }

            id = R.id.slSuggestionList;
            RecyclerView slSuggestionList = ViewBindings.findChildViewById(rootView, id);
            if (slSuggestionList == null) {
                break missingId;
            }

            id = R.id.topBar;
            // topBar is a RelativeLayout nested under the root, distinct from the root
            // RelativeLayout returned by getRoot.
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new SuggestionsBinding((RelativeLayout) rootView, backButton, fab, noSugg,
                    slSuggestionList, topBar);
        }
        // Reached only through a break, when id holds the first absent view in the order
        // backButton, fab, no_sugg, slSuggestionList, topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
