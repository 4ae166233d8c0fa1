package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * The binding class for the loan_points layout.
 */
public final class LoanPointsBinding implements ViewBinding {
    /**
     * The root is itself a RelativeLayout, so lptesto below must be a different, nested
     * RelativeLayout with its own id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view for the loan_points layout.
     */
    @NonNull
    public final TextView lpdispo;

    /**
     * The view for the loan_points layout.
     */
    @NonNull
    public final TextView lpindirizzo;

    /**
     * The view for the loan_points layout.
     */
    @NonNull
    public final ImageView lpmap;

    /**
     * The view for the loan_points layout.
     */
    @NonNull
    public final TextView lpnome;

    /**
     * The view for the loan_points layout.
     */
    @NonNull
    public final RelativeLayout lptesto;

    private LoanPointsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView lpdispo,
            @NonNull TextView lpindirizzo,
            @NonNull ImageView lpmap,
            @NonNull TextView lpnome,
            @NonNull RelativeLayout lptesto
    ) {
        this.rootView = rootView;
        this.lpdispo = lpdispo;
        this.lpindirizzo = lpindirizzo;
        this.lpmap = lpmap;
        this.lpnome = lpnome;
        this.lptesto = lptesto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the loan_points layout into a new view.
     *
     * @param layoutInflater The layout inflater to use.
     * @return The binding.
     */
    @NonNull
    public static LoanPointsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a binding with no parent; the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the loan_points layout into a new view.
     *
     * @param layoutInflater The layout inflater to use.
     * @param parent The parent view.
     * @param attachToParent Whether to attach the new view to the parent.
     * @return The binding.
     */
    @NonNull
    public static LoanPointsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the loan_points root rather
        // than the parent. The parent only shapes the root's layout params.
        View view = layoutInflater.inflate(R.layout.loan_points, parent, false);
        // With attachToParent true a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the loan_points layout into a view.
     *
     * @param view The view to bind to.
     * @return The binding.
     */
    @NonNull
    public static LoanPointsBinding bind(@NonNull View view) {
        // The five views are looked up in this fixed order. The first one missing throws a
        // NullPointerException naming its resource id, and the rest are not checked.
        int id = R.id.lpdispo;
        TextView lpdispo = ViewBindings.findChildViewById(view, id);
        if (lpdispo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.lpindirizzo;
        TextView lpindirizzo = ViewBindings.findChildViewById(view, id);
        if (lpindirizzo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.lpmap;
        ImageView lpmap = ViewBindings.findChildViewById(view, id);
        if (lpmap == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.lpnome;
        TextView lpnome = ViewBindings.findChildViewById(view, id);
        if (lpnome == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.lptesto;
        // This lookup searches below the root; the root view itself never satisfies it, even
        // though it has the same type.
        RelativeLayout lptesto = ViewBindings.findChildViewById(view, id);
        if (lptesto == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The root must be a RelativeLayout, or the cast throws ClassCastException after all five
        // children were found.
        return new LoanPointsBinding((RelativeLayout) view, lpdispo, lpindirizzo, lpmap, lpnome,
                lptesto);
    }
}
