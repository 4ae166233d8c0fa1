/*
 * Holds typed references to every required view of the layout_p1 tree under a RelativeLayout root.
 * Both inflate overloads inflate that layout and hand the root to bind. bind looks up 34 children
 * by id in a fixed order, fails on the first one absent, and only then calls the private
 * constructor. One child, messaggio_importante_box, is wrapped in its own AvvisoImportanteBinding
 * instead of being stored as a view. Every reference is final, so a binding stays tied to the one
 * tree it was built from.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LayoutP1Binding implements ViewBinding {
    /**
     * The same object bind received, cast to RelativeLayout; it is never looked up by id, so it is
     * not among the 34 checked children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout areaComunicazioni;

    @NonNull
    public final LinearLayout areaTiles;

    @NonNull
    public final ImageView bottomLogo;

    @NonNull
    public final ImageButton comunicazioniButton;

    /**
     * First of three parallel groups: each has a ConstraintLayout container, a ds2 TextView, two
     * ImageViews (the second ending in R) and a label TextView, and groups 2 and 3 repeat that
     * shape field for field.
     */
    @NonNull
    public final ConstraintLayout extrabutton1ContainerHome;

    @NonNull
    public final TextView extrabutton1Ds2Text;

    @NonNull
    public final ImageView extrabutton1ImageviewHome;

    @NonNull
    public final ImageView extrabutton1ImageviewHomeR;

    @NonNull
    public final TextView extrabutton1LabelHome;

    @NonNull
    public final ConstraintLayout extrabutton2ContainerHome;

    @NonNull
    public final TextView extrabutton2Ds2Text;

    @NonNull
    public final ImageView extrabutton2ImageviewHome;

    @NonNull
    public final ImageView extrabutton2ImageviewHomeR;

    @NonNull
    public final TextView extrabutton2LabelHome;

    @NonNull
    public final ConstraintLayout extrabutton3ContainerHome;

    @NonNull
    public final TextView extrabutton3Ds2Text;

    @NonNull
    public final ImageView extrabutton3ImageviewHome;

    @NonNull
    public final ImageView extrabutton3ImageviewHomeR;

    @NonNull
    public final TextView extrabutton3LabelHome;

    /**
     * home_button_content must be a ScrollView; it is the only scroll container among the required
     * children.
     */
    @NonNull
    public final ScrollView homeButtonContent;

    /**
     * Three ImageViews found by ids infoUrl1 to infoUrl3, and bind requires all three.
     */
    @NonNull
    public final ImageView infoUrl1;

    @NonNull
    public final ImageView infoUrl2;

    @NonNull
    public final ImageView infoUrl3;

    /**
     * bind fails if any of linearLayout2, linearLayout3 or linearLayout4 is absent, checking them
     * in that order.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final ImageView logoHome;

    /**
     * A plain RelativeLayout found by its own id, separate from messaggioImportanteBox below,
     * which has a different id and is held as a binding.
     */
    @NonNull
    public final RelativeLayout messaggioImportante;

    /**
     * Holds a nested binding, not a view: callers reach the views inside it through
     * AvvisoImportanteBinding's own members.
     */
    @NonNull
    public final AvvisoImportanteBinding messaggioImportanteBox;

    @NonNull
    public final TextView textBollino;

    @NonNull
    public final TextView titoloComunicazioni;

    @NonNull
    public final LinearLayout totale;

    @NonNull
    public final ConstraintLayout totaleContainer;

    @NonNull
    public final TextView ultimoMessaggio;

    /**
     * Private, and called only from bind after every lookup has succeeded, so each field is
     * non-null; the 35 arguments are positional and must stay in the same order as the call in
     * bind.
     */
    private LayoutP1Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout areaComunicazioni, @NonNull LinearLayout areaTiles,
            @NonNull ImageView bottomLogo, @NonNull ImageButton comunicazioniButton,
            @NonNull ConstraintLayout extrabutton1ContainerHome,
            @NonNull TextView extrabutton1Ds2Text,
            @NonNull ImageView extrabutton1ImageviewHome,
            @NonNull ImageView extrabutton1ImageviewHomeR,
            @NonNull TextView extrabutton1LabelHome,
            @NonNull ConstraintLayout extrabutton2ContainerHome,
            @NonNull TextView extrabutton2Ds2Text,
            @NonNull ImageView extrabutton2ImageviewHome,
            @NonNull ImageView extrabutton2ImageviewHomeR,
            @NonNull TextView extrabutton2LabelHome,
            @NonNull ConstraintLayout extrabutton3ContainerHome,
            @NonNull TextView extrabutton3Ds2Text,
            @NonNull ImageView extrabutton3ImageviewHome,
            @NonNull ImageView extrabutton3ImageviewHomeR,
            @NonNull TextView extrabutton3LabelHome, @NonNull ScrollView homeButtonContent,
            @NonNull ImageView infoUrl1, @NonNull ImageView infoUrl2, @NonNull ImageView infoUrl3,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4, @NonNull ImageView logoHome,
            @NonNull RelativeLayout messaggioImportante,
            @NonNull AvvisoImportanteBinding messaggioImportanteBox,
            @NonNull TextView textBollino, @NonNull TextView titoloComunicazioni,
            @NonNull LinearLayout totale, @NonNull ConstraintLayout totaleContainer,
            @NonNull TextView ultimoMessaggio) {
        this.rootView = rootView;
        this.areaComunicazioni = areaComunicazioni;
        this.areaTiles = areaTiles;
        this.bottomLogo = bottomLogo;
        this.comunicazioniButton = comunicazioniButton;
        this.extrabutton1ContainerHome = extrabutton1ContainerHome;
        this.extrabutton1Ds2Text = extrabutton1Ds2Text;
        this.extrabutton1ImageviewHome = extrabutton1ImageviewHome;
        this.extrabutton1ImageviewHomeR = extrabutton1ImageviewHomeR;
        this.extrabutton1LabelHome = extrabutton1LabelHome;
        this.extrabutton2ContainerHome = extrabutton2ContainerHome;
        this.extrabutton2Ds2Text = extrabutton2Ds2Text;
        this.extrabutton2ImageviewHome = extrabutton2ImageviewHome;
        this.extrabutton2ImageviewHomeR = extrabutton2ImageviewHomeR;
        this.extrabutton2LabelHome = extrabutton2LabelHome;
        this.extrabutton3ContainerHome = extrabutton3ContainerHome;
        this.extrabutton3Ds2Text = extrabutton3Ds2Text;
        this.extrabutton3ImageviewHome = extrabutton3ImageviewHome;
        this.extrabutton3ImageviewHomeR = extrabutton3ImageviewHomeR;
        this.extrabutton3LabelHome = extrabutton3LabelHome;
        this.homeButtonContent = homeButtonContent;
        this.infoUrl1 = infoUrl1;
        this.infoUrl2 = infoUrl2;
        this.infoUrl3 = infoUrl3;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.logoHome = logoHome;
        this.messaggioImportante = messaggioImportante;
        this.messaggioImportanteBox = messaggioImportanteBox;
        this.textBollino = textBollino;
        this.titoloComunicazioni = titoloComunicazioni;
        this.totale = totale;
        this.totaleContainer = totaleContainer;
        this.ultimoMessaggio = ultimoMessaggio;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root gets no layout params from a container, and
     * nothing is attached.
     */
    @NonNull
    public static LayoutP1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the inflated RelativeLayout
        // itself rather than the parent; a given parent still supplies layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_p1, parent, false);
        // Requires a non-null parent when attachToParent is true; with null, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a lookup failure leaves the new view already added to
        // parent.
        return bind(root);
    }

    /**
     * Checks that every required child exists and has the expected type, then builds the binding;
     * a view not inflated from layout_p1 either fails a lookup or fails a cast.
     */
    @NonNull
    public static LayoutP1Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in declaration order and stop at the first null, so when two ids are missing
        // only the earlier one is reported. For example, with area_tiles and logo_home both
        // absent, the break at the area_tiles step leaves id equal to R.id.area_tiles.
        missingId: {
            id = R.id.area_comunicazioni;
            // The local's declared type forces a checked cast of the found view, so a child with
            // this id but the wrong class throws ClassCastException instead of breaking out.
            LinearLayout areaComunicazioni = ViewBindings.findChildViewById(rootView, id);
            if (areaComunicazioni == null) {
                break missingId;
            }

            id = R.id.area_tiles;
            LinearLayout areaTiles = ViewBindings.findChildViewById(rootView, id);
            if (areaTiles == null) {
                break missingId;
            }

            id = R.id.bottomLogo;
            ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
            if (bottomLogo == null) {
                break missingId;
            }

            id = R.id.comunicazioni_button;
            ImageButton comunicazioniButton = ViewBindings.findChildViewById(rootView, id);
            if (comunicazioniButton == null) {
                break missingId;
            }

            // The five views of each extrabutton group are checked together, container first;
            // group 2 starts at extrabutton2_container_home and group 3 at
            // extrabutton3_container_home.
            id = R.id.extrabutton1_container_home;
            ConstraintLayout extrabutton1ContainerHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton1ContainerHome == null) {
                break missingId;
            }

            id = R.id.extrabutton1_ds2_text;
            TextView extrabutton1Ds2Text = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton1Ds2Text == null) {
                break missingId;
            }

            id = R.id.extrabutton1_imageview_home;
            ImageView extrabutton1ImageviewHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton1ImageviewHome == null) {
                break missingId;
            }

            id = R.id.extrabutton1_imageview_home_r;
            ImageView extrabutton1ImageviewHomeR = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton1ImageviewHomeR == null) {
                break missingId;
            }

            id = R.id.extrabutton1_label_home;
            TextView extrabutton1LabelHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton1LabelHome == null) {
                break missingId;
            }

            id = R.id.extrabutton2_container_home;
            ConstraintLayout extrabutton2ContainerHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton2ContainerHome == null) {
                break missingId;
            }

            id = R.id.extrabutton2_ds2_text;
            TextView extrabutton2Ds2Text = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton2Ds2Text == null) {
                break missingId;
            }

            id = R.id.extrabutton2_imageview_home;
            ImageView extrabutton2ImageviewHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton2ImageviewHome == null) {
                break missingId;
            }

            id = R.id.extrabutton2_imageview_home_r;
            ImageView extrabutton2ImageviewHomeR = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton2ImageviewHomeR == null) {
                break missingId;
            }

            id = R.id.extrabutton2_label_home;
            TextView extrabutton2LabelHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton2LabelHome == null) {
                break missingId;
            }

            id = R.id.extrabutton3_container_home;
            ConstraintLayout extrabutton3ContainerHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton3ContainerHome == null) {
                break missingId;
            }

            id = R.id.extrabutton3_ds2_text;
            TextView extrabutton3Ds2Text = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton3Ds2Text == null) {
                break missingId;
            }

            id = R.id.extrabutton3_imageview_home;
            ImageView extrabutton3ImageviewHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton3ImageviewHome == null) {
                break missingId;
            }

            id = R.id.extrabutton3_imageview_home_r;
            ImageView extrabutton3ImageviewHomeR = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton3ImageviewHomeR == null) {
                break missingId;
            }

            id = R.id.extrabutton3_label_home;
            TextView extrabutton3LabelHome = ViewBindings.findChildViewById(rootView, id);
            if (extrabutton3LabelHome == null) {
                break missingId;
            }

            id = R.id.home_button_content;
            ScrollView homeButtonContent = ViewBindings.findChildViewById(rootView, id);
            if (homeButtonContent == null) {
                break missingId;
            }

            // infoUrl1, infoUrl2 and infoUrl3 are each required, and there is no partial binding
            // when only some are present.
            id = R.id.infoUrl1;
            ImageView infoUrl1 = ViewBindings.findChildViewById(rootView, id);
            if (infoUrl1 == null) {
                break missingId;
            }

            id = R.id.infoUrl2;
            ImageView infoUrl2 = ViewBindings.findChildViewById(rootView, id);
            if (infoUrl2 == null) {
                break missingId;
            }

            id = R.id.infoUrl3;
            ImageView infoUrl3 = ViewBindings.findChildViewById(rootView, id);
            if (infoUrl3 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.logo_home;
            ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
            if (logoHome == null) {
                break missingId;
            }

            // messaggio_importante is checked before the box, so its id is the one reported when
            // both are absent.
            id = R.id.messaggio_importante;
            RelativeLayout messaggioImportante = ViewBindings.findChildViewById(rootView, id);
            if (messaggioImportante == null) {
                break missingId;
            }

            id = R.id.messaggio_importante_box;
            // Looked up as a plain View because it becomes the root handed to
            // AvvisoImportanteBinding.bind; any type check on it happens there, not here.
            View messaggioImportanteBox = ViewBindings.findChildViewById(rootView, id);
            if (messaggioImportanteBox == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so if the nested bind throws, that exception
            // leaves this method directly, the missing-id message below is not built, and later
            // children go unchecked.
            AvvisoImportanteBinding binding_messaggioImportanteBox = AvvisoImportanteBinding.bind(messaggioImportanteBox);

            id = R.id.text_bollino;
            TextView textBollino = ViewBindings.findChildViewById(rootView, id);
            if (textBollino == null) {
                break missingId;
            }

            id = R.id.titolo_comunicazioni;
            TextView titoloComunicazioni = ViewBindings.findChildViewById(rootView, id);
            if (titoloComunicazioni == null) {
                break missingId;
            }

            id = R.id.totale;
            LinearLayout totale = ViewBindings.findChildViewById(rootView, id);
            if (totale == null) {
                break missingId;
            }

            // totale and totaleContainer are distinct required views of different classes,
            // LinearLayout and ConstraintLayout.
            id = R.id.totaleContainer;
            ConstraintLayout totaleContainer = ViewBindings.findChildViewById(rootView, id);
            if (totaleContainer == null) {
                break missingId;
            }

            id = R.id.ultimo_messaggio;
            TextView ultimoMessaggio = ViewBindings.findChildViewById(rootView, id);
            if (ultimoMessaggio == null) {
                break missingId;
            }

            // Reached only when all 34 lookups succeed; the root itself is cast here, so a root
            // that is not a RelativeLayout fails with ClassCastException after every child was
            // found.
            return new LayoutP1Binding((RelativeLayout) rootView, areaComunicazioni, areaTiles,
                    bottomLogo, comunicazioniButton, extrabutton1ContainerHome,
                    extrabutton1Ds2Text, extrabutton1ImageviewHome, extrabutton1ImageviewHomeR,
                    extrabutton1LabelHome, extrabutton2ContainerHome, extrabutton2Ds2Text,
                    extrabutton2ImageviewHome, extrabutton2ImageviewHomeR, extrabutton2LabelHome,
                    extrabutton3ContainerHome, extrabutton3Ds2Text, extrabutton3ImageviewHome,
                    extrabutton3ImageviewHomeR, extrabutton3LabelHome, homeButtonContent, infoUrl1,
                    infoUrl2, infoUrl3, linearLayout2, linearLayout3, linearLayout4, logoHome,
                    messaggioImportante, binding_messaggioImportanteBox, textBollino,
                    titoloComunicazioni, totale, totaleContainer, ultimoMessaggio);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form, for example a name ending in id/ultimo_messaggio when the last
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException with the resource name appended;
        // getResourceName itself throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
