/*
 * Wraps the suggestion layout: a RelativeLayout root and eighteen child views, seventeen TextViews
 * and the LinearLayout suggGroup, held in public final fields. Both inflate overloads end in bind,
 * which finds each child below the root one at a time, in alphabetical order of id name, and stops
 * at the first that is absent. When all are found it hands them to the private constructor;
 * otherwise it throws with the missing id's resource name, so a caller gets either a fully filled
 * holder or no holder at all.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SuggestionBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, whose return type is narrowed to RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Eight of the text fields, suggAnno, suggAutore, suggData, suggEditore,
     * suggNotaBibliotecario, suggNoteUtente, suggPrezzo and suggStatoDS, have a matching field
     * with the Label suffix; suggTitolo has none.
     */
    @NonNull
    public final TextView suggAnno;

    @NonNull
    public final TextView suggAnnoLabel;

    @NonNull
    public final TextView suggAutore;

    @NonNull
    public final TextView suggAutoreLabel;

    @NonNull
    public final TextView suggData;

    @NonNull
    public final TextView suggDataLabel;

    @NonNull
    public final TextView suggEditore;

    @NonNull
    public final TextView suggEditoreLabel;

    /**
     * The only child field that is not a TextView; it is found below the root like the others, so
     * it is a separate view from the RelativeLayout root.
     */
    @NonNull
    public final LinearLayout suggGroup;

    @NonNull
    public final TextView suggNotaBibliotecario;

    @NonNull
    public final TextView suggNotaBibliotecarioLabel;

    @NonNull
    public final TextView suggNoteUtente;

    @NonNull
    public final TextView suggNoteUtenteLabel;

    @NonNull
    public final TextView suggPrezzo;

    @NonNull
    public final TextView suggPrezzoLabel;

    @NonNull
    public final TextView suggStatoDS;

    @NonNull
    public final TextView suggStatoDSLabel;

    @NonNull
    public final TextView suggTitolo;

    /**
     * Parameters follow the same order as the lookups in bind; since most of them are TextViews,
     * swapping two such arguments would still compile and put the wrong view in a field.
     */
    private SuggestionBinding(@NonNull RelativeLayout rootView, @NonNull TextView suggAnno,
            @NonNull TextView suggAnnoLabel, @NonNull TextView suggAutore,
            @NonNull TextView suggAutoreLabel, @NonNull TextView suggData,
            @NonNull TextView suggDataLabel, @NonNull TextView suggEditore,
            @NonNull TextView suggEditoreLabel, @NonNull LinearLayout suggGroup,
            @NonNull TextView suggNotaBibliotecario,
            @NonNull TextView suggNotaBibliotecarioLabel, @NonNull TextView suggNoteUtente,
            @NonNull TextView suggNoteUtenteLabel, @NonNull TextView suggPrezzo,
            @NonNull TextView suggPrezzoLabel, @NonNull TextView suggStatoDS,
            @NonNull TextView suggStatoDSLabel, @NonNull TextView suggTitolo) {
        this.rootView = rootView;
        this.suggAnno = suggAnno;
        this.suggAnnoLabel = suggAnnoLabel;
        this.suggAutore = suggAutore;
        this.suggAutoreLabel = suggAutoreLabel;
        this.suggData = suggData;
        this.suggDataLabel = suggDataLabel;
        this.suggEditore = suggEditore;
        this.suggEditoreLabel = suggEditoreLabel;
        this.suggGroup = suggGroup;
        this.suggNotaBibliotecario = suggNotaBibliotecario;
        this.suggNotaBibliotecarioLabel = suggNotaBibliotecarioLabel;
        this.suggNoteUtente = suggNoteUtente;
        this.suggNoteUtenteLabel = suggNoteUtenteLabel;
        this.suggPrezzo = suggPrezzo;
        this.suggPrezzoLabel = suggPrezzoLabel;
        this.suggStatoDS = suggStatoDS;
        this.suggStatoDSLabel = suggStatoDSLabel;
        this.suggTitolo = suggTitolo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so no parent is available
        // when the root's layout params are built.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView call below rather than the inflater; with
        // attachToParent true and a null parent that call throws NullPointerException.
        View root = inflater.inflate(R.layout.suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            // id is reassigned before every lookup; a break leaves it on the view that was not
            // found, which the code after the block turns into a resource name.
            id = R.id.suggAnno;
            TextView suggAnno = ViewBindings.findChildViewById(rootView, id);
            if (suggAnno == null) {
                break missingId;
            }

            id = R.id.suggAnnoLabel;
            TextView suggAnnoLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggAnnoLabel == null) {
                break missingId;
            }

            id = R.id.suggAutore;
            TextView suggAutore = ViewBindings.findChildViewById(rootView, id);
            if (suggAutore == null) {
                break missingId;
            }

            id = R.id.suggAutoreLabel;
            TextView suggAutoreLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggAutoreLabel == null) {
                break missingId;
            }

            id = R.id.suggData;
            TextView suggData = ViewBindings.findChildViewById(rootView, id);
            if (suggData == null) {
                break missingId;
            }

            id = R.id.suggDataLabel;
            TextView suggDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggDataLabel == null) {
                break missingId;
            }

            id = R.id.suggEditore;
            TextView suggEditore = ViewBindings.findChildViewById(rootView, id);
            if (suggEditore == null) {
                break missingId;
            }

            id = R.id.suggEditoreLabel;
            TextView suggEditoreLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggEditoreLabel == null) {
                break missingId;
            }

            // suggGroup is assigned to a LinearLayout, so a view with this id of another type
            // throws ClassCastException here instead of being reported as missing.
            id = R.id.suggGroup;
            LinearLayout suggGroup = ViewBindings.findChildViewById(rootView, id);
            if (suggGroup == null) {
                break missingId;
            }

            id = R.id.suggNotaBibliotecario;
            TextView suggNotaBibliotecario = ViewBindings.findChildViewById(rootView, id);
            if (suggNotaBibliotecario == null) {
                break missingId;
            }

            id = R.id.suggNotaBibliotecarioLabel;
            TextView suggNotaBibliotecarioLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggNotaBibliotecarioLabel == null) {
                break missingId;
            }

            id = R.id.suggNoteUtente;
            TextView suggNoteUtente = ViewBindings.findChildViewById(rootView, id);
            if (suggNoteUtente == null) {
                break missingId;
            }

            id = R.id.suggNoteUtenteLabel;
            TextView suggNoteUtenteLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggNoteUtenteLabel == null) {
                break missingId;
            }

            id = R.id.suggPrezzo;
            TextView suggPrezzo = ViewBindings.findChildViewById(rootView, id);
            if (suggPrezzo == null) {
                break missingId;
            }

            id = R.id.suggPrezzoLabel;
            TextView suggPrezzoLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggPrezzoLabel == null) {
                break missingId;
            }

            id = R.id.suggStatoDS;
            TextView suggStatoDS = ViewBindings.findChildViewById(rootView, id);
            if (suggStatoDS == null) {
                break missingId;
            }

            id = R.id.suggStatoDSLabel;
            TextView suggStatoDSLabel = ViewBindings.findChildViewById(rootView, id);
            if (suggStatoDSLabel == null) {
                break missingId;
            }

            // Last of the eighteen lookups; getting past it means every child exists.
            id = R.id.suggTitolo;
            TextView suggTitolo = ViewBindings.findChildViewById(rootView, id);
            if (suggTitolo == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the view given to bind is
            // another type, even when every child was found.
            return new SuggestionBinding((RelativeLayout) rootView, suggAnno, suggAnnoLabel,
                    suggAutore, suggAutoreLabel, suggData, suggDataLabel, suggEditore,
                    suggEditoreLabel, suggGroup, suggNotaBibliotecario, suggNotaBibliotecarioLabel,
                    suggNoteUtente, suggNoteUtenteLabel, suggPrezzo, suggPrezzoLabel, suggStatoDS,
                    suggStatoDSLabel, suggTitolo);
        }
        // getResourceName returns the full package:type/entry form, so if suggData is the first
        // absent view the message ends with the package name followed by :id/suggData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
