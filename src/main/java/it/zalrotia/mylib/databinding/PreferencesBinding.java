/*
 * Wraps the preferences layout in a typed holder of its views, with one final field per required
 * child so callers reach widgets without doing their own lookups. Control enters through either
 * inflate overload, which inflates R.layout.preferences and passes its root to bind, or straight
 * through bind for a view inflated elsewhere. bind looks up every required child under that root
 * in a fixed order, stops at the first absent id and throws, and otherwise hands them all to the
 * private constructor. The resulting object only keeps references and sets no listeners or values
 * on the views, so behaviour is wired by the caller after binding.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * Instances exist only through bind, reached directly or through inflate, so holding a
 * PreferencesBinding means every lookup in bind succeeded against one and the same root view.
 * Implementing ViewBinding is what obliges getRoot.
 */
public final class PreferencesBinding implements ViewBinding {
    /**
     * The view given to bind, narrowed to LinearLayout. It is private and reachable only through
     * getRoot, which is the view to set as content or add to a container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field from here on holds a descendant of rootView matched by id in bind. Each
     * is final and, because bind throws before construction if any lookup returns null, non-null
     * for the life of the object.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button cacheButton;

    @NonNull
    public final TextView creditsHtml;

    @NonNull
    public final Button datUtenteButton;

    /**
     * Bound from R.id.debug_data, the only id here whose spelling differs from its field name.
     * Renaming the field or the id in the layout means updating the lookup in bind to match.
     */
    @NonNull
    public final TextView debugData;

    @NonNull
    public final TextView helpHtml;

    @NonNull
    public final RelativeLayout infoHtmlGroup;

    @NonNull
    public final TextView personalizzaTitle;

    /**
     * Declared as CheckBox, so the layout element with this id must be a CheckBox or a subclass of
     * it; the same holds for the declared type of every other field.
     */
    @NonNull
    public final CheckBox prefBeaconCheckNews;

    @NonNull
    public final CheckBox prefBeaconCheckTitoli;

    @NonNull
    public final RelativeLayout prefBeaconGroup;

    @NonNull
    public final TextView prefBeaconLabel;

    @NonNull
    public final TextView prefBeaconNews;

    @NonNull
    public final TextView prefBeaconTitoli;

    @NonNull
    public final TextView prefBiblioPrefLabel;

    @NonNull
    public final RelativeLayout prefBiblioPreferiteGroup;

    @NonNull
    public final RelativeLayout prefCacheGroup;

    @NonNull
    public final TextView prefCacheLabel;

    @NonNull
    public final TextView prefCredentials;

    @NonNull
    public final Button prefCredentialsButton;

    @NonNull
    public final RelativeLayout prefCredentialsGroup;

    @NonNull
    public final TextView prefCredentialsLabel;

    @NonNull
    public final RelativeLayout prefDMGroup;

    @NonNull
    public final TextView prefDMLabel;

    @NonNull
    public final ImageView prefDMLogo;

    @NonNull
    public final RelativeLayout prefDatiUtenteGroup;

    @NonNull
    public final TextView prefDatiUtenteLabel;

    @NonNull
    public final RelativeLayout prefDebugDataGroup;

    /**
     * Required like every other entry: bind has no optional lookups, so a layout variant that
     * leaves out any of these ids cannot be bound by this class.
     */
    @NonNull
    public final RelativeLayout prefDivider;

    @NonNull
    public final Button prefListeButton;

    @NonNull
    public final RelativeLayout prefListeGroup;

    @NonNull
    public final TextView prefListeLabel;

    @NonNull
    public final TextView prefListeText;

    @NonNull
    public final Button prefLocalizationButton;

    @NonNull
    public final TextView prefLocalizationDS;

    @NonNull
    public final TextView prefLocalizationLabel;

    @NonNull
    public final RelativeLayout prefLocalizationsGroup;

    @NonNull
    public final RelativeLayout prefPlayStoreGroup;

    @NonNull
    public final TextView prefPlayStoreLabel;

    @NonNull
    public final RelativeLayout prefPrivacyGroup;

    @NonNull
    public final TextView prefPrivacyLabel;

    @NonNull
    public final TextView prefPrivacyLink;

    @NonNull
    public final RelativeLayout prefSearchFilterGroup;

    @NonNull
    public final RelativeLayout prefServerGroup;

    @NonNull
    public final TextView prefServerLabel;

    @NonNull
    public final TextView prefServerLink;

    @NonNull
    public final TextView prefServerName;

    @NonNull
    public final Button prefSituazioneButton;

    @NonNull
    public final RelativeLayout prefSituazioneGroup;

    @NonNull
    public final TextView prefSituazioneLabel;

    @NonNull
    public final TextView prefSituazioneText;

    @NonNull
    public final Button prefSuggButton;

    @NonNull
    public final RelativeLayout prefSuggGroup;

    @NonNull
    public final TextView prefSuggLabel;

    @NonNull
    public final TextView prefSuggText;

    @NonNull
    public final RelativeLayout prefTutorialGroup;

    @NonNull
    public final TextView prefTutorialLabel;

    /**
     * A LinearLayout found below rootView, so it is a different object from the root even though
     * both are LinearLayouts; getRoot returns the outer one, not this.
     */
    @NonNull
    public final LinearLayout preferencesListRoot;

    @NonNull
    public final RadioButton preferiteEvidenzia;

    /**
     * preferiteEvidenzia and preferiteRicerca are bound from their own ids as separate fields, so
     * callers can check either button directly or read the checked id from this group; bind does
     * not verify that the buttons sit inside this group.
     */
    @NonNull
    public final RadioGroup preferiteGroup;

    @NonNull
    public final RadioButton preferiteRicerca;

    @NonNull
    public final TextView privacyHtml;

    @NonNull
    public final TextView rateApp;

    @NonNull
    public final TextView shareApp;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final Button tutorialButton;

    @NonNull
    public final TextView userDataText;

    @NonNull
    public final TextView version;

    private PreferencesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull Button cacheButton, @NonNull TextView creditsHtml,
            @NonNull Button datUtenteButton, @NonNull TextView debugData,
            @NonNull TextView helpHtml, @NonNull RelativeLayout infoHtmlGroup,
            @NonNull TextView personalizzaTitle, @NonNull CheckBox prefBeaconCheckNews,
            @NonNull CheckBox prefBeaconCheckTitoli, @NonNull RelativeLayout prefBeaconGroup,
            @NonNull TextView prefBeaconLabel, @NonNull TextView prefBeaconNews,
            @NonNull TextView prefBeaconTitoli, @NonNull TextView prefBiblioPrefLabel,
            @NonNull RelativeLayout prefBiblioPreferiteGroup, @NonNull RelativeLayout prefCacheGroup,
            @NonNull TextView prefCacheLabel, @NonNull TextView prefCredentials,
            @NonNull Button prefCredentialsButton, @NonNull RelativeLayout prefCredentialsGroup,
            @NonNull TextView prefCredentialsLabel, @NonNull RelativeLayout prefDMGroup,
            @NonNull TextView prefDMLabel, @NonNull ImageView prefDMLogo,
            @NonNull RelativeLayout prefDatiUtenteGroup, @NonNull TextView prefDatiUtenteLabel,
            @NonNull RelativeLayout prefDebugDataGroup, @NonNull RelativeLayout prefDivider,
            @NonNull Button prefListeButton, @NonNull RelativeLayout prefListeGroup,
            @NonNull TextView prefListeLabel, @NonNull TextView prefListeText,
            @NonNull Button prefLocalizationButton, @NonNull TextView prefLocalizationDS,
            @NonNull TextView prefLocalizationLabel, @NonNull RelativeLayout prefLocalizationsGroup,
            @NonNull RelativeLayout prefPlayStoreGroup, @NonNull TextView prefPlayStoreLabel,
            @NonNull RelativeLayout prefPrivacyGroup, @NonNull TextView prefPrivacyLabel,
            @NonNull TextView prefPrivacyLink, @NonNull RelativeLayout prefSearchFilterGroup,
            @NonNull RelativeLayout prefServerGroup, @NonNull TextView prefServerLabel,
            @NonNull TextView prefServerLink, @NonNull TextView prefServerName,
            @NonNull Button prefSituazioneButton, @NonNull RelativeLayout prefSituazioneGroup,
            @NonNull TextView prefSituazioneLabel, @NonNull TextView prefSituazioneText,
            @NonNull Button prefSuggButton, @NonNull RelativeLayout prefSuggGroup,
            @NonNull TextView prefSuggLabel, @NonNull TextView prefSuggText,
            @NonNull RelativeLayout prefTutorialGroup, @NonNull TextView prefTutorialLabel,
            @NonNull LinearLayout preferencesListRoot, @NonNull RadioButton preferiteEvidenzia,
            @NonNull RadioGroup preferiteGroup, @NonNull RadioButton preferiteRicerca,
            @NonNull TextView privacyHtml, @NonNull TextView rateApp, @NonNull TextView shareApp,
            @NonNull RelativeLayout topBar, @NonNull Button tutorialButton,
            @NonNull TextView userDataText, @NonNull TextView version) {
        // Plain assignments only; no view is read or changed, so building the binding has no
        // visible effect on the layout.
        this.rootView = rootView;
        this.backButton = backButton;
        this.cacheButton = cacheButton;
        this.creditsHtml = creditsHtml;
        this.datUtenteButton = datUtenteButton;
        this.debugData = debugData;
        this.helpHtml = helpHtml;
        this.infoHtmlGroup = infoHtmlGroup;
        this.personalizzaTitle = personalizzaTitle;
        this.prefBeaconCheckNews = prefBeaconCheckNews;
        this.prefBeaconCheckTitoli = prefBeaconCheckTitoli;
        this.prefBeaconGroup = prefBeaconGroup;
        this.prefBeaconLabel = prefBeaconLabel;
        this.prefBeaconNews = prefBeaconNews;
        this.prefBeaconTitoli = prefBeaconTitoli;
        this.prefBiblioPrefLabel = prefBiblioPrefLabel;
        this.prefBiblioPreferiteGroup = prefBiblioPreferiteGroup;
        this.prefCacheGroup = prefCacheGroup;
        this.prefCacheLabel = prefCacheLabel;
        this.prefCredentials = prefCredentials;
        this.prefCredentialsButton = prefCredentialsButton;
        this.prefCredentialsGroup = prefCredentialsGroup;
        this.prefCredentialsLabel = prefCredentialsLabel;
        this.prefDMGroup = prefDMGroup;
        this.prefDMLabel = prefDMLabel;
        this.prefDMLogo = prefDMLogo;
        this.prefDatiUtenteGroup = prefDatiUtenteGroup;
        this.prefDatiUtenteLabel = prefDatiUtenteLabel;
        this.prefDebugDataGroup = prefDebugDataGroup;
        this.prefDivider = prefDivider;
        this.prefListeButton = prefListeButton;
        this.prefListeGroup = prefListeGroup;
        this.prefListeLabel = prefListeLabel;
        this.prefListeText = prefListeText;
        this.prefLocalizationButton = prefLocalizationButton;
        this.prefLocalizationDS = prefLocalizationDS;
        this.prefLocalizationLabel = prefLocalizationLabel;
        this.prefLocalizationsGroup = prefLocalizationsGroup;
        this.prefPlayStoreGroup = prefPlayStoreGroup;
        this.prefPlayStoreLabel = prefPlayStoreLabel;
        this.prefPrivacyGroup = prefPrivacyGroup;
        this.prefPrivacyLabel = prefPrivacyLabel;
        this.prefPrivacyLink = prefPrivacyLink;
        this.prefSearchFilterGroup = prefSearchFilterGroup;
        this.prefServerGroup = prefServerGroup;
        this.prefServerLabel = prefServerLabel;
        this.prefServerLink = prefServerLink;
        this.prefServerName = prefServerName;
        this.prefSituazioneButton = prefSituazioneButton;
        this.prefSituazioneGroup = prefSituazioneGroup;
        this.prefSituazioneLabel = prefSituazioneLabel;
        this.prefSituazioneText = prefSituazioneText;
        this.prefSuggButton = prefSuggButton;
        this.prefSuggGroup = prefSuggGroup;
        this.prefSuggLabel = prefSuggLabel;
        this.prefSuggText = prefSuggText;
        this.prefTutorialGroup = prefTutorialGroup;
        this.prefTutorialLabel = prefTutorialLabel;
        this.preferencesListRoot = preferencesListRoot;
        this.preferiteEvidenzia = preferiteEvidenzia;
        this.preferiteGroup = preferiteGroup;
        this.preferiteRicerca = preferiteRicerca;
        this.privacyHtml = privacyHtml;
        this.rateApp = rateApp;
        this.shareApp = shareApp;
        this.topBar = topBar;
        this.tutorialButton = tutorialButton;
        this.userDataText = userDataText;
        this.version = version;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind
     * already cast the root to that class.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, LayoutInflater ignores the
     * layout_ attributes on the layout's root element, so a caller that later adds getRoot to a
     * container has to supply layout params or accept that container's defaults.
     */
    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced for addView.
     * When false, parent may be null and, if given, only supplies layout params for the inflated
     * root.
     */
    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater.inflate
        // returns the parent rather than the inflated view when it attaches itself. Inflating
        // detached keeps the layout's own root for bind, and the attach happens on the next line.
        View root = inflater.inflate(R.layout.preferences, parent, false);
        if (attachToParent) {
            // addView without explicit params reuses the LayoutParams that inflation already set
            // on root from parent.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing the exception is thrown
        // with root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from R.layout.preferences, including one inflated by other code.
     * The view must be a LinearLayout, or the cast at the end throws ClassCastException after all
     * lookups pass. Each found view must also be of its field's class, because the generic result
     * of findChildViewById is cast on assignment.
     */
    @NonNull
    public static PreferencesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id and is reported below.
        int id;
        // The labelled block lets each failed lookup jump past the constructor call to the throw
        // below, with id still set to that lookup; the return inside the block is reached only
        // when no break ran.
        missingId: {
            // First lookup. If rootView is not a ViewGroup, ViewBindings.findChildViewById finds
            // nothing, so the error names this id even though every id would be absent.
            id = R.id.backButton;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so an id placed on the root element satisfies none of these checks.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cacheButton;
            Button cacheButton = ViewBindings.findChildViewById(rootView, id);
            if (cacheButton == null) {
                break missingId;
            }

            id = R.id.creditsHtml;
            TextView creditsHtml = ViewBindings.findChildViewById(rootView, id);
            if (creditsHtml == null) {
                break missingId;
            }

            id = R.id.datUtenteButton;
            Button datUtenteButton = ViewBindings.findChildViewById(rootView, id);
            if (datUtenteButton == null) {
                break missingId;
            }

            // Failure trace: with every id present except debug_data, the five lookups above
            // succeed, id becomes R.id.debug_data, this null test breaks, and the thrown message
            // ends with that entry's resource name.
            id = R.id.debug_data;
            TextView debugData = ViewBindings.findChildViewById(rootView, id);
            if (debugData == null) {
                break missingId;
            }

            id = R.id.helpHtml;
            TextView helpHtml = ViewBindings.findChildViewById(rootView, id);
            if (helpHtml == null) {
                break missingId;
            }

            id = R.id.infoHtmlGroup;
            RelativeLayout infoHtmlGroup = ViewBindings.findChildViewById(rootView, id);
            if (infoHtmlGroup == null) {
                break missingId;
            }

            id = R.id.personalizzaTitle;
            TextView personalizzaTitle = ViewBindings.findChildViewById(rootView, id);
            if (personalizzaTitle == null) {
                break missingId;
            }

            // Lookups run in the order of the fields, and only the first absent id is reported, so
            // when several are missing, adding one can surface the next on the following run.
            id = R.id.prefBeaconCheckNews;
            // If the view carrying this id were a plain TextView rather than a CheckBox, this
            // assignment would throw ClassCastException instead of the missing-view error further
            // down.
            CheckBox prefBeaconCheckNews = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconCheckNews == null) {
                break missingId;
            }

            id = R.id.prefBeaconCheckTitoli;
            CheckBox prefBeaconCheckTitoli = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconCheckTitoli == null) {
                break missingId;
            }

            id = R.id.prefBeaconGroup;
            RelativeLayout prefBeaconGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconGroup == null) {
                break missingId;
            }

            id = R.id.prefBeaconLabel;
            TextView prefBeaconLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconLabel == null) {
                break missingId;
            }

            id = R.id.prefBeaconNews;
            TextView prefBeaconNews = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconNews == null) {
                break missingId;
            }

            id = R.id.prefBeaconTitoli;
            TextView prefBeaconTitoli = ViewBindings.findChildViewById(rootView, id);
            if (prefBeaconTitoli == null) {
                break missingId;
            }

            id = R.id.prefBiblioPrefLabel;
            TextView prefBiblioPrefLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefBiblioPrefLabel == null) {
                break missingId;
            }

            id = R.id.prefBiblioPreferiteGroup;
            RelativeLayout prefBiblioPreferiteGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefBiblioPreferiteGroup == null) {
                break missingId;
            }

            id = R.id.prefCacheGroup;
            RelativeLayout prefCacheGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefCacheGroup == null) {
                break missingId;
            }

            id = R.id.prefCacheLabel;
            TextView prefCacheLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefCacheLabel == null) {
                break missingId;
            }

            id = R.id.prefCredentials;
            TextView prefCredentials = ViewBindings.findChildViewById(rootView, id);
            if (prefCredentials == null) {
                break missingId;
            }

            id = R.id.prefCredentialsButton;
            Button prefCredentialsButton = ViewBindings.findChildViewById(rootView, id);
            if (prefCredentialsButton == null) {
                break missingId;
            }

            id = R.id.prefCredentialsGroup;
            RelativeLayout prefCredentialsGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefCredentialsGroup == null) {
                break missingId;
            }

            id = R.id.prefCredentialsLabel;
            TextView prefCredentialsLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefCredentialsLabel == null) {
                break missingId;
            }

            id = R.id.prefDMGroup;
            RelativeLayout prefDMGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefDMGroup == null) {
                break missingId;
            }

            id = R.id.prefDMLabel;
            TextView prefDMLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefDMLabel == null) {
                break missingId;
            }

            id = R.id.prefDMLogo;
            ImageView prefDMLogo = ViewBindings.findChildViewById(rootView, id);
            if (prefDMLogo == null) {
                break missingId;
            }

            id = R.id.prefDatiUtenteGroup;
            RelativeLayout prefDatiUtenteGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefDatiUtenteGroup == null) {
                break missingId;
            }

            id = R.id.prefDatiUtenteLabel;
            TextView prefDatiUtenteLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefDatiUtenteLabel == null) {
                break missingId;
            }

            id = R.id.prefDebugDataGroup;
            RelativeLayout prefDebugDataGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefDebugDataGroup == null) {
                break missingId;
            }

            id = R.id.prefDivider;
            RelativeLayout prefDivider = ViewBindings.findChildViewById(rootView, id);
            if (prefDivider == null) {
                break missingId;
            }

            id = R.id.prefListeButton;
            Button prefListeButton = ViewBindings.findChildViewById(rootView, id);
            if (prefListeButton == null) {
                break missingId;
            }

            id = R.id.prefListeGroup;
            RelativeLayout prefListeGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefListeGroup == null) {
                break missingId;
            }

            id = R.id.prefListeLabel;
            TextView prefListeLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefListeLabel == null) {
                break missingId;
            }

            id = R.id.prefListeText;
            TextView prefListeText = ViewBindings.findChildViewById(rootView, id);
            if (prefListeText == null) {
                break missingId;
            }

            id = R.id.prefLocalizationButton;
            Button prefLocalizationButton = ViewBindings.findChildViewById(rootView, id);
            if (prefLocalizationButton == null) {
                break missingId;
            }

            id = R.id.prefLocalizationDS;
            TextView prefLocalizationDS = ViewBindings.findChildViewById(rootView, id);
            if (prefLocalizationDS == null) {
                break missingId;
            }

            id = R.id.prefLocalizationLabel;
            TextView prefLocalizationLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefLocalizationLabel == null) {
                break missingId;
            }

            id = R.id.prefLocalizationsGroup;
            RelativeLayout prefLocalizationsGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefLocalizationsGroup == null) {
                break missingId;
            }

            id = R.id.prefPlayStoreGroup;
            RelativeLayout prefPlayStoreGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefPlayStoreGroup == null) {
                break missingId;
            }

            id = R.id.prefPlayStoreLabel;
            TextView prefPlayStoreLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefPlayStoreLabel == null) {
                break missingId;
            }

            id = R.id.prefPrivacyGroup;
            RelativeLayout prefPrivacyGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefPrivacyGroup == null) {
                break missingId;
            }

            id = R.id.prefPrivacyLabel;
            TextView prefPrivacyLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefPrivacyLabel == null) {
                break missingId;
            }

            id = R.id.prefPrivacyLink;
            TextView prefPrivacyLink = ViewBindings.findChildViewById(rootView, id);
            if (prefPrivacyLink == null) {
                break missingId;
            }

            // Group containers are looked up by their own ids, not reached through their children,
            // so each group's id has to exist in the layout even where its children are also bound
            // as separate fields.
            id = R.id.prefSearchFilterGroup;
            RelativeLayout prefSearchFilterGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefSearchFilterGroup == null) {
                break missingId;
            }

            id = R.id.prefServerGroup;
            RelativeLayout prefServerGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefServerGroup == null) {
                break missingId;
            }

            id = R.id.prefServerLabel;
            TextView prefServerLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefServerLabel == null) {
                break missingId;
            }

            id = R.id.prefServerLink;
            TextView prefServerLink = ViewBindings.findChildViewById(rootView, id);
            if (prefServerLink == null) {
                break missingId;
            }

            id = R.id.prefServerName;
            TextView prefServerName = ViewBindings.findChildViewById(rootView, id);
            if (prefServerName == null) {
                break missingId;
            }

            id = R.id.prefSituazioneButton;
            Button prefSituazioneButton = ViewBindings.findChildViewById(rootView, id);
            if (prefSituazioneButton == null) {
                break missingId;
            }

            id = R.id.prefSituazioneGroup;
            RelativeLayout prefSituazioneGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefSituazioneGroup == null) {
                break missingId;
            }

            id = R.id.prefSituazioneLabel;
            TextView prefSituazioneLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefSituazioneLabel == null) {
                break missingId;
            }

            id = R.id.prefSituazioneText;
            TextView prefSituazioneText = ViewBindings.findChildViewById(rootView, id);
            if (prefSituazioneText == null) {
                break missingId;
            }

            id = R.id.prefSuggButton;
            Button prefSuggButton = ViewBindings.findChildViewById(rootView, id);
            if (prefSuggButton == null) {
                break missingId;
            }

            id = R.id.prefSuggGroup;
            RelativeLayout prefSuggGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefSuggGroup == null) {
                break missingId;
            }

            id = R.id.prefSuggLabel;
            TextView prefSuggLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefSuggLabel == null) {
                break missingId;
            }

            id = R.id.prefSuggText;
            TextView prefSuggText = ViewBindings.findChildViewById(rootView, id);
            if (prefSuggText == null) {
                break missingId;
            }

            id = R.id.prefTutorialGroup;
            RelativeLayout prefTutorialGroup = ViewBindings.findChildViewById(rootView, id);
            if (prefTutorialGroup == null) {
                break missingId;
            }

            id = R.id.prefTutorialLabel;
            TextView prefTutorialLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefTutorialLabel == null) {
                break missingId;
            }

            // Matched among the descendants, so this inner layout cannot be the root passed in,
            // even though it has the same class.
            id = R.id.preferencesListRoot;
            LinearLayout preferencesListRoot = ViewBindings.findChildViewById(rootView, id);
            if (preferencesListRoot == null) {
                break missingId;
            }

            // The radio buttons are found by their own ids, independent of the RadioGroup lookup
            // that follows.
            id = R.id.preferiteEvidenzia;
            RadioButton preferiteEvidenzia = ViewBindings.findChildViewById(rootView, id);
            if (preferiteEvidenzia == null) {
                break missingId;
            }

            id = R.id.preferiteGroup;
            RadioGroup preferiteGroup = ViewBindings.findChildViewById(rootView, id);
            if (preferiteGroup == null) {
                break missingId;
            }

            id = R.id.preferiteRicerca;
            RadioButton preferiteRicerca = ViewBindings.findChildViewById(rootView, id);
            if (preferiteRicerca == null) {
                break missingId;
            }

            id = R.id.privacyHtml;
            TextView privacyHtml = ViewBindings.findChildViewById(rootView, id);
            if (privacyHtml == null) {
                break missingId;
            }

            id = R.id.rateApp;
            TextView rateApp = ViewBindings.findChildViewById(rootView, id);
            if (rateApp == null) {
                break missingId;
            }

            id = R.id.shareApp;
            TextView shareApp = ViewBindings.findChildViewById(rootView, id);
            if (shareApp == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tutorialButton;
            Button tutorialButton = ViewBindings.findChildViewById(rootView, id);
            if (tutorialButton == null) {
                break missingId;
            }

            id = R.id.userDataText;
            TextView userDataText = ViewBindings.findChildViewById(rootView, id);
            if (userDataText == null) {
                break missingId;
            }

            // Last lookup; getting past it means every required id resolved under rootView with
            // the expected class.
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // This cast is the only check on the type of rootView itself; a root of another class
            // throws ClassCastException here, after every lookup has passed. The arguments follow
            // the constructor parameters one for one.
            return new PreferencesBinding((LinearLayout) rootView, backButton, cacheButton,
                    creditsHtml, datUtenteButton, debugData, helpHtml, infoHtmlGroup,
                    personalizzaTitle, prefBeaconCheckNews, prefBeaconCheckTitoli,
                    prefBeaconGroup, prefBeaconLabel, prefBeaconNews, prefBeaconTitoli,
                    prefBiblioPrefLabel, prefBiblioPreferiteGroup, prefCacheGroup, prefCacheLabel,
                    prefCredentials, prefCredentialsButton, prefCredentialsGroup,
                    prefCredentialsLabel, prefDMGroup, prefDMLabel, prefDMLogo, prefDatiUtenteGroup,
                    prefDatiUtenteLabel, prefDebugDataGroup, prefDivider, prefListeButton,
                    prefListeGroup, prefListeLabel, prefListeText, prefLocalizationButton,
                    prefLocalizationDS, prefLocalizationLabel, prefLocalizationsGroup,
                    prefPlayStoreGroup, prefPlayStoreLabel, prefPrivacyGroup, prefPrivacyLabel,
                    prefPrivacyLink, prefSearchFilterGroup, prefServerGroup, prefServerLabel,
                    prefServerLink, prefServerName, prefSituazioneButton, prefSituazioneGroup,
                    prefSituazioneLabel, prefSituazioneText, prefSuggButton, prefSuggGroup,
                    prefSuggLabel, prefSuggText, prefTutorialGroup, prefTutorialLabel,
                    preferencesListRoot, preferiteEvidenzia, preferiteGroup, preferiteRicerca,
                    privacyHtml, rateApp, shareApp, topBar, tutorialButton, userDataText, version);
        }
        // Reached only through a break, so id holds the lookup that failed. getResourceName
        // returns a package:type/entry string, for example one ending in id/cacheButton when that
        // view is missing, and throws Resources.NotFoundException instead if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException whose message carries the
        // resource name rather than the numeric id, so the log points straight at the layout
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
