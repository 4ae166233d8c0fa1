/*
 * Wraps the tessera_body layout, the section that TesseraBinding reaches through its include. Its
 * LinearLayout root holds eight checked children: the TextViews card_code, card_name and
 * codice_fiscale_text, the ImageViews card_image, card_type, codice_fiscale_image and logo_home,
 * and the LinearLayout card_layout. bind checks them in alphabetical order of id and throws with
 * the name of the first absent one; otherwise the private constructor stores them in camel-case
 * fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class TesseraBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cardCode;

    @NonNull
    public final ImageView cardImage;

    /**
     * A LinearLayout found among the children, separate from the LinearLayout root returned by
     * getRoot.
     */
    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final TextView cardName;

    @NonNull
    public final ImageView cardType;

    @NonNull
    public final ImageView codiceFiscaleImage;

    @NonNull
    public final TextView codiceFiscaleText;

    @NonNull
    public final ImageView logoHome;

    /**
     * Argument order matches bind's lookup order; several arguments share a type, so a swapped
     * pair would compile and store the wrong views.
     */
    private TesseraBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView cardCode,
            @NonNull ImageView cardImage, @NonNull LinearLayout cardLayout,
            @NonNull TextView cardName, @NonNull ImageView cardType,
            @NonNull ImageView codiceFiscaleImage, @NonNull TextView codiceFiscaleText,
            @NonNull ImageView logoHome) {
        this.rootView = rootView;
        this.cardCode = cardCode;
        this.cardImage = cardImage;
        this.cardLayout = cardLayout;
        this.cardName = cardName;
        this.cardType = cardType;
        this.codiceFiscaleImage = codiceFiscaleImage;
        this.codiceFiscaleText = codiceFiscaleText;
        this.logoHome = logoHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TesseraBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TesseraBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // TesseraBinding calls bind on an already inflated view and skips this method; here parent
        // only supplies layout params, and attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.tessera_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TesseraBodyBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            // Each id is assigned before its lookup, so after a break, for example at logo_home
            // with the seven others present, id still holds R.id.logo_home for the message below.
            id = R.id.card_code;
            TextView cardCode = ViewBindings.findChildViewById(rootView, id);
            if (cardCode == null) {
                break missingId;
            }

            id = R.id.card_image;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.card_layout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.card_name;
            TextView cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.card_type;
            ImageView cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.codice_fiscale_image;
            ImageView codiceFiscaleImage = ViewBindings.findChildViewById(rootView, id);
            if (codiceFiscaleImage == null) {
                break missingId;
            }

            id = R.id.codice_fiscale_text;
            TextView codiceFiscaleText = ViewBindings.findChildViewById(rootView, id);
            if (codiceFiscaleText == null) {
                break missingId;
            }

            id = R.id.logo_home;
            ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
            if (logoHome == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given is not a LinearLayout; when
            // called from TesseraBinding, that is the included view.
            return new TesseraBodyBinding((LinearLayout) rootView, cardCode, cardImage, cardLayout,
                    cardName, cardType, codiceFiscaleImage, codiceFiscaleText, logoHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
