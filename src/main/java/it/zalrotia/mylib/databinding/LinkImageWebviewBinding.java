/*
 * Holds typed references to four required views under a RelativeLayout root in link_image_webview:
 * an ImageButton, a TextView, a nested RelativeLayout and a WebView. inflate passes the root to
 * bind, which looks each view up by id in a fixed order and throws with the resource name of the
 * first one absent. The constructor runs only after all four are found.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LinkImageWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView scegliRitiro;

    /**
     * A RelativeLayout child with id top, distinct from the RelativeLayout root returned by
     * getRoot.
     */
    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final WebView webview;

    private LinkImageWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton, @NonNull TextView scegliRitiro,
            @NonNull RelativeLayout top, @NonNull WebView webview) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.scegliRitiro = scegliRitiro;
        this.top = top;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkImageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkImageWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than parent; addView below attaches
        // it and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.link_image_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkImageWebviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Order decides the message: with backButton and webview both absent, the block stops at
        // backButton and only its name is reported.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.scegliRitiro;
            TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
            if (scegliRitiro == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.webview;
            // The WebView is checked last; a child with id webview but of another class throws
            // ClassCastException from the assignment rather than breaking out.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new LinkImageWebviewBinding((RelativeLayout) rootView, backButton, scegliRitiro,
                    top, webview);
        }
        // getResourceName gives the id's package:type/entry name, for example one ending in
        // id/scegliRitiro when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
