/*
 * Builds and runs the app's settings screen. onCreate looks up each settings group in the layout
 * and fills in the version, server, tutorial, user data, beacon, cache, info and credentials
 * controls according to which Profile modules are active. onStart then re-adds those groups to the
 * root list in the order given by a comma-separated component string. Click handlers open other
 * activities, web pages or the store, or write the user's choices into Preferences. A
 * PreferenceCache holds the views whose text follows login state and favourite libraries;
 * lifecycle callbacks, activity results and a local "biblio-sync" broadcast refresh that text.
 * Static helpers delete the cache directory or, recursively, the entries of the app's data
 * directory.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.beacons.LeggoBeacons;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.interfaces.Callback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Several public methods below take a single View and are never called in this class. That is the
 * signature Android requires for android:onClick handlers named in a layout, so renaming or
 * re-typing one can break such a binding.
 */
public class APreferences extends MSActivity
{
    public static final String SERVER_NAME = "server_name";
    /**
     * Static but weak: it exposes the last instance whose onCreate ran through getWActivity
     * without keeping that activity from being garbage collected. Each new onCreate overwrites it,
     * and get() returns null once the referent has been collected.
     */
    private static WeakReference<Activity> activityWeakReference;
    /**
     * Created in onCreate before the possible early return, so it exists for every later lifecycle
     * call until onDestroy cleans it and sets it to null.
     */
    private PreferenceCache cache;
    /**
     * Registered in onCreate and unregistered in onDestroy; it lives exactly as long as the
     * activity.
     */
    private BroadcastReceiver syncReceiver;
    /**
     * These group views are looked up once in onCreate and their visibility is set there. onStart
     * detaches them and re-adds them in configured order, so a group can be placed in the list and
     * still be hidden.
     */
    View serverGroup;
    View credentialsGroup;
    View localizationGroup;
    View biblioPrefGroup;
    View searchFilterGroup;
    View tutorialGroup;
    View datiUtenteGroup;
    View privacyGroup;
    View cacheGroup;
    View beaconGroup;
    View playStoreGroup;
    View infoHtmlGroup;
    View dMGroup;
    /**
     * Its children are rebuilt from scratch on every onStart.
     */
    LinearLayout rootLinearLayout;

    PackageInfo pInfo;
    private final long mLastClickTime = 0;
    View situazioneGroup;
    View listeGroup;
    View suggerimentiGroup;
    View debugDataGroup;
    View divider;

    public void onClickWebsite1(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                                   Uri.parse(getString(R.string.url1)));
        startActivity(intent);
    }

    public void onClickWebsite2(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                                   Uri.parse(getString(R.string.url2)));
        startActivity(intent);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Returning to this screen from another activity refreshes the favourite-libraries
        // summary, because the favourites may have been edited meanwhile.
        prefLibsPopulate(Preferences.getPrefLibs());
    }

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityWeakReference = new WeakReference<>(this);

        setContentView(R.layout.preferences);

        // Builds the version line. For example, versionName "3.2" with versionCode 41 gives "3.2
        // (41)". When Profile.getPTFBuild() is positive, the PTF version, build and date follow a
        // dash. MessageFormat formats numbers with the locale's grouping, so a versionCode of 1234
        // shows as "1,234" in an English locale. Any failure, such as the package not being found,
        // only prints a stack trace and leaves the layout's text unchanged.
        try
        {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),
                                                      0);
            final TextView dataVersion = findView(R.id.version);

            if (Profile.getPTFBuild() > 0)
            {
                dataVersion.setText(MessageFormat.format("{0} ({1}) - {2} {3} ({4})",
                                                         info.versionName,
                                                         info.versionCode,
                                                         Profile.getPTFVersion(),
                                                         Profile.getPTFBuild(),
                                                         Profile.getPTFDateString()));
            }
            else
            {
                dataVersion.setText(MessageFormat.format("{0} ({1})",
                                                         info.versionName,
                                                         info.versionCode));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one SELECT_CONTENT analytics event each time the screen is created, with the
        // activity's local class name as the item name.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // dinamicizzaziome dei componenti del layout
        rootLinearLayout = findView(R.id.preferencesListRoot);
        // gruppi di preferenze
        serverGroup = findView(R.id.prefServerGroup);
        credentialsGroup = findView(R.id.prefCredentialsGroup);
        localizationGroup = findView(R.id.prefLocalizationsGroup);
        biblioPrefGroup = findView(R.id.prefBiblioPreferiteGroup);
        searchFilterGroup = findView(R.id.prefSearchFilterGroup);
        datiUtenteGroup = findView(R.id.prefDatiUtenteGroup);
        tutorialGroup = findViewById(R.id.prefTutorialGroup);
        privacyGroup = findView(R.id.prefPrivacyGroup);
        cacheGroup = findView(R.id.prefCacheGroup);
        beaconGroup = findView(R.id.prefBeaconGroup);
        infoHtmlGroup = findView(R.id.infoHtmlGroup);
        playStoreGroup = findView(R.id.prefPlayStoreGroup);
        dMGroup = findView(R.id.prefDMGroup);
        situazioneGroup = findView(R.id.prefSituazioneGroup);
        listeGroup = findView(R.id.prefListeGroup);
        suggerimentiGroup = findView(R.id.prefSuggGroup);
        debugDataGroup = findView(R.id.prefDebugDataGroup);
        divider = findView(R.id.prefDivider);
        // ricezione messaggio sync da questo context
        syncReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                prefLibsPopulate(Preferences.getPrefLibs());
            }
        };
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new
                IntentFilter("biblio-sync"));

        // Constructing the cache also sets the credentials row from the current login state.
        cache = new PreferenceCache(this);
        final String serverName = Profile.dsPolo();
        final String serverLink = Profile.serverWebURL();

        // With a blank server name the server group is hidden and all remaining setup is skipped.
        // The radios, tutorial, user data, beacon, cache, info and server links, group hiding and
        // search filter then stay as the layout defines them, while onStart still composes the
        // groups.
        if (Strings.isBlank(serverName))
        {
            cache.serverGroup.setVisibility(View.GONE);
            return;
        }
        else
        {
            updatePrefLibsRadio();
            // Html.fromHtml turns markup into plain text, so an entity in the server name such as
            // "&amp;" is shown as "&".
            cache.serverName.setText(Html.fromHtml(serverName).toString());
            // The tutorial button appears only when four conditions hold: the TUTORIAL module is
            // active, cdPolo is not "RMS", and both the tutorial title and its HTML body are
            // non-empty.
            if (Profile.isModActive(Profile.Module.TUTORIAL) &&
                !"RMS".equals(Profile.cdPolo()))
            {
                if (!Strings.isEmpty(Profile.titoloTUT()) &&
                    !Strings.isEmpty(Profile.dsTUT()))
                {
                    final Button tutorialButton = findView(R.id.tutorialButton);
                    findView(R.id.prefTutorialGroup)
                            .setVisibility(View.VISIBLE);
                    tutorialButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            AlertDialog.Builder builder = new AlertDialog
                                    .Builder(APreferences.this);
                            builder.setTitle(Profile.titoloTUT());
                            builder.setIcon(R.mipmap.ic_launcher);
                            View dialog = getLayoutInflater().inflate(R.layout.tutorial_webview,
                                                                      null);
                            WebView wb = dialog.findViewById(R.id.contentHtml);
                            // The tutorial body is an HTML string loaded straight into the WebView
                            // as UTF-8 text/html, with no base URL.
                            wb.loadDataWithBaseURL(null, Profile.dsTUT(), "text/html", "utf-8", null);
                            builder.setView(dialog);

                            // Add the buttons
                            builder.setPositiveButton(R.string.tutorial_ok,
                                                      new DialogInterface.OnClickListener()
                                                      {
                                                          @Override
                                                          public void onClick(DialogInterface dialog,
                                                                              int id)
                                                          {
                                                          }
                                                      });
                            // Create the AlertDialog
                            AlertDialog dialogBuilder = builder.create();
                            dialogBuilder.show();
                        }
                    });
                }
            }
            // When the user-data module is active, the button opens ADatiUtente if credentials are
            // held and otherwise starts the login flow.
            if (Profile.isModActive(Profile.Module.DATIUTENTE))
            {
                final Button datutenteButton = findView(R.id.datUtenteButton);
                findView(R.id.prefDatiUtenteGroup)
                        .setVisibility(View.VISIBLE);
                datutenteButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (Credentials.hold())
                        {
                            Intent intent = new Intent(APreferences.this,
                                                       ADatiUtente.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Credentials.doLogin(APreferences.this);
                        }
                    }
                });
            }
            View beaconOptions = findView(R.id.prefBeaconGroup);
            // Beacon options are shown only when LeggoBeacons.getBeacons() is non-null. Each
            // checkbox starts from its key in the Profile SharedPreferences (BEACON_AVVISI or
            // BEACON_TITOLI, default false) and writes every toggle back immediately.
            if (LeggoBeacons.getBeacons() != null)
            {
                beaconOptions.setVisibility(View.VISIBLE);
                final SharedPreferences pref = Profile.getPreferences();
                final CheckBox prefBeaconCheckNews = findView(R.id.prefBeaconCheckNews);
                prefBeaconCheckNews.setChecked(pref.getBoolean("BEACON_AVVISI", false));
                prefBeaconCheckNews.setOnCheckedChangeListener(new CompoundButton
                        .OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // commit() writes synchronously on the UI thread before returning, so the
                        // stored value is current as soon as the listener finishes.
                        pref.edit().putBoolean("BEACON_AVVISI", isChecked)
                            .commit();
                    }
                });
                final CheckBox prefBeaconCheckTitoli = findView(R.id.prefBeaconCheckTitoli);
                prefBeaconCheckTitoli.setChecked(pref.getBoolean("BEACON_TITOLI", false));
                prefBeaconCheckTitoli.setOnCheckedChangeListener(new CompoundButton
                        .OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        pref.edit().putBoolean("BEACON_TITOLI", isChecked).commit();
                    }
                });
            }
            else
            {
                beaconOptions.setVisibility(View.GONE);
            }
            // When the CACHE module is active, the button first asks for confirmation; only the
            // positive button wipes data and closes the screen.
            if (Profile.isModActive(Profile.Module.CACHE))
            {
                final Button cacheButton = findView(R.id.cacheButton);
                findView(R.id.prefCacheGroup).setVisibility(View.VISIBLE);
                cacheButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(APreferences.this);
                        builder
                            .setTitle(
                                    getString(R.string.cache_title))
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(
                                    getString(R.string.cache_message)
                            )
                            // Add the buttons
                            .setPositiveButton(R.string.tutorial_ok,
                                               new DialogInterface.OnClickListener()
                                               {
                                                   public void onClick(DialogInterface dialog,
                                                                       int id)
                                                   {
                                                       // Order matters: clearApplicationData removes every
                                                       // entry of the app data directory except "lib",
                                                       // including the cache directory itself. deleteCache
                                                       // then acts only if a cache directory is still
                                                       // there. finish closes this screen last.
                                                       clearApplicationData();
                                                       deleteCache(getApplicationContext());
                                                       APreferences.this.finish();
                                                   }
                                               });
                        // Create the AlertDialog
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
            }
            // The info group is shown when at least one of the credits, privacy or help HTML
            // strings is non-null and non-empty. Each link inside appears only for its own
            // non-empty string; for example, if only help HTML is set, only the help link becomes
            // visible.
            if (((Profile.creditsHtml() != null) && (!Profile.creditsHtml().isEmpty())) ||
                ((Profile.privacyHtml() != null) && (!Profile.privacyHtml().isEmpty())) ||
                ((Profile.helpHtml() != null) && (!Profile.helpHtml().isEmpty())))
            {
                findView(R.id.infoHtmlGroup).setVisibility(View.VISIBLE);
                if ((Profile.helpHtml() != null) && (!Profile.helpHtml().isEmpty()))
                {
                    TextView helpHtmlVisible = findView(R.id.helpHtml);
                    helpHtmlVisible.setVisibility(View.VISIBLE);
                    helpHtmlVisible.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(APreferences.this,
                                                       AHelpHtml.class);
                            startActivity(intent);
                        }
                    });
                }
                if ((Profile.creditsHtml() != null) && (!Profile.creditsHtml().isEmpty()))
                {
                    final TextView creditsHtmlVisible = findView(R.id.creditsHtml);
                    creditsHtmlVisible.setVisibility(View.VISIBLE);
                    creditsHtmlVisible.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(APreferences.this,
                                                       ACreditsHtml.class);
                            startActivity(intent);
                        }
                    });
                }
                if ((Profile.privacyHtml() != null) && (!Profile.privacyHtml().isEmpty()))
                {
                    final TextView privacyHtmlVisible = findView(R.id.privacyHtml);
                    privacyHtmlVisible.setVisibility(View.VISIBLE);
                    privacyHtmlVisible.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(APreferences.this,
                                                       APrivacyHtml.class);
                            startActivity(intent);
                        }
                    });
                }
            }
            // A blank server URL hides the link. Otherwise a click opens the URL with ACTION_VIEW,
            // using the value captured when onCreate ran.
            if (Strings.isNotBlank(serverLink))
            {
                cache.serverLink.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(serverLink));
                        startActivity(intent);
                    }
                });
            }
            else
            {
                cache.serverLink.setVisibility(View.GONE);
            }
            // A single localization hides the whole group; onResume likewise skips refreshing its
            // text in that case.
            if (Profile.isSingleLocalization())
            {
                cache.localizationGroup.setVisibility(View.GONE);
            }
            // The credentials row is only meaningful with the RENTAL module active; without it the
            // group is hidden.
            if (!Profile.isModActive(Profile.Module.RENTAL))
            {
                cache.credentialsGroup.setVisibility(View.GONE);
            }
            // Runs only on the non-blank server path, after every visibility decision above.
            prefSearchFilterPopulate();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStart()
    {
        Profile.getSession();

        super.onStart();

        // Clears the previous composition so each group can be added again. A View can have only
        // one parent, and adding a view that is still attached throws IllegalStateException. For
        // the same reason, a group token listed twice in the component string would throw.
        rootLinearLayout.removeAllViews();
        String componentDefinition = Profile.getSettingsComponents();
        // A null or empty definition falls back to the default order: credentials, localization
        // (plus favourites when there is more than one location), beacon, a divider, server, info
        // with privacy, tutorial, store and the dM group.
        if (componentDefinition == null || componentDefinition.isEmpty())
            componentDefinition = "auth,bibl,beacon,SEP,sito,info,tutorial,store,made";
        // Tokens are used exactly as split: case-sensitive and not trimmed. So " bibl" or "Bibl"
        // falls to the default branch and is only logged. Trailing empty tokens are dropped by
        // split, but "bibl,,sito" yields an empty token that is also logged.
        String[] componentList = componentDefinition.split(",");
        // esamino la composizione e mi preparo il rootLayout
        for (String componentString : componentList)
        {
            switch (componentString)
            {
                case "auth":
                    rootLinearLayout.addView(credentialsGroup);
                    break;
                case "bibl":
                    rootLinearLayout.addView(localizationGroup);
                    // The favourites group is added only when Profile.getLocs() holds more than
                    // one location; this is re-evaluated at every start.
                    if (Profile.getLocs().size() > 1) rootLinearLayout.addView(biblioPrefGroup);
                    break;
                case "sito":
                    rootLinearLayout.addView(serverGroup);
                    break;
                case "beacon":
                    rootLinearLayout.addView(beaconGroup);
                    break;
                case "store":
                    rootLinearLayout.addView(playStoreGroup);
                    break;
                case "info":
                    rootLinearLayout.addView(infoHtmlGroup);
                    rootLinearLayout.addView(privacyGroup);
                    break;
                case "cache":
                    rootLinearLayout.addView(cacheGroup);
                    break;
                case "made":
                    rootLinearLayout.addView(dMGroup);
                    break;
                case "dati":
                    rootLinearLayout.addView(datiUtenteGroup);
                    break;
                case "situ":
                    rootLinearLayout.addView(situazioneGroup);
                    break;
                case "bib0":
                    rootLinearLayout.addView(listeGroup);
                    break;
                case "sugg":
                    rootLinearLayout.addView(suggerimentiGroup);
                    break;
                case "tutorial":
                    rootLinearLayout.addView(tutorialGroup);
                    break;
                case "SEP":
                    // Each SEP inflates a fresh divider straight into the root. Unlike the groups,
                    // separators can therefore appear any number of times.
                    LayoutInflater inflater = LayoutInflater.from(this);
                    inflater.inflate(R.layout.divider, rootLinearLayout);
                    break;
                default:
                    // Unknown tokens are logged and skipped; the rest of the screen is still
                    // composed.
                    Log.wtf("composePreferences", "Valore non riconosciuto");
                    break;
            }
        }
    }

    protected void onResume()
    {
        super.onResume();
        maxResPopulate(Preferences.getMaxRes());
        // The summary is refreshed only with more than one localization, matching the group hidden
        // in onCreate for the single case.
        if (!Profile.isSingleLocalization())
        { prefLibsPopulate(Preferences.getPrefLibs()); }

        // Aggiornamento delle informazioni per il tasto per il logout
        if (Credentials.hold())
        { cache.setCredentialsOFF(Credentials.getUsername()); }
        else
        { cache.setCredentialsON(); }
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        prefLibsPopulate(Preferences.getPrefLibs());
    }

    public void serverClick(View view)
    {
        // The clicked view's tag must be a String holding a URI; any other tag type throws
        // ClassCastException here.
        String mylibString = (String) view.getTag();

        Uri mylibUri = Uri.parse(mylibString);

        Intent web = new Intent(Intent.ACTION_VIEW,
                                mylibUri);
        startActivity(web);
    }

    private void maxResPopulate(int maxRes)
    {
        // Fills the NUM placeholder with the number; for example, maxRes 50 replaces NUM with
        // "50".
        String maxResText = getString(R.string.pref_resultSize_text);
        maxResText = maxResText.replace("NUM", String.valueOf(maxRes));
    }

    /**
     * Opens a numeric dialog pre-filled with the current maximum result count; OK stores a valid
     * new value and Cancel leaves it unchanged.
     */
    public void maxResClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        final int maxRes = Preferences.getMaxRes();

        // The input type only selects a numeric keyboard; the text is still validated in the OK
        // handler.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(maxRes));
        builder.setView(input);
        builder.setNegativeButton(R.string.cancel, new DialogInterface
                .OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String valueS = input.getText().toString();
                // isNumeric accepts digits only, so "-5" and "1.5" return without saving.
                // "99999999999" passes that check but exceeds Integer.MAX_VALUE, so valueOf throws
                // and the handler also returns. "0" is accepted and stored. In every case the
                // dialog button closes the dialog.
                if (!StringUtils.isNumeric(valueS))
                { return; }
                int value;
                try
                { value = Integer.valueOf(valueS); }
                catch (NumberFormatException nfe)
                { return; }
                maxResPopulate(value);
                Preferences.setMaxRes(value);
                dialog.dismiss();
            }
        });
        builder.show();
        showSoftKeyboard(input);
    }

    /**
     * Picks the summary text by count. Null or empty input uses the no-libraries string, one
     * library uses the single string, and n libraries use the plural string with NUM replaced; for
     * example, 3 libraries give "3".
     */
    private void prefLibsPopulate(String libsDef[])
    {
        String mponsprefLibs = null;

        if (libsDef != null && libsDef.length > 0)
        {
            if (libsDef.length == 1)
            { mponsprefLibs = getString(R.string.pref_localization_bibDef_single); }
            else
            {
                mponsprefLibs = getString(R.string.pref_localization_bibDef);
                mponsprefLibs = mponsprefLibs.replace("NUM", String.valueOf(libsDef.length));
            }
        }
        else
        { mponsprefLibs = getString(R.string.pref_localization_noBibDef); }
        // Catching the NullPointerException covers a null cache or a null localizationDS. That
        // happens when the PreferenceCache constructor reaches this method through
        // setCredentialsON before the cache field is assigned, or after onDestroy. The text is
        // then left unchanged and only a trace is printed.
        try
        { cache.localizationDS.setText(mponsprefLibs); }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
    }

    private void prefSearchFilterPopulate()
    {
        // Hands the stored search filter and this activity to ASearchAdvanced.doSearchFilter.
        // Whatever SearchFilter the callback receives is written back to Preferences.
        ASearchAdvanced.doSearchFilter(Preferences.getSearchFilter(),
                                       this, new Callback<SearchFilter>()
                                       {
                                           @Override
                                           public void run(SearchFilter searchFilter)
                                           {
                                               Preferences.setSearchFilter(searchFilter);
                                           }
                                       });
    }

    public void prefLibsClick(View view)
    {
        Intent intent = new Intent(this, ALocFavourites.class);
        // Request code 1 is handled in onActivityResult by refreshing the summary. mostraUserData
        // uses the same code, so its result refreshes that text too.
        startActivityForResult(intent, 1);
    }

    /**
     * Maps the radio pair to the stored flag: the search option stores true and the highlight
     * option stores false. With neither checked, the flag is left untouched. This is the inverse
     * of updatePrefLibsRadio.
     */
    public void onPrefClick(View view)
    {
        RadioButton preferiteRicerca = findViewById(R.id.preferiteRicerca);
        RadioButton preferiteEvidenzia = findViewById(R.id.preferiteEvidenzia);
        boolean isPreferiteRicerca = preferiteRicerca.isChecked();
        boolean isPreferiteEvidenzia = preferiteEvidenzia.isChecked();

        if (isPreferiteRicerca)
        { Preferences.setFilterByPrefLibs(true); }
        else if (isPreferiteEvidenzia)
        { Preferences.setFilterByPrefLibs(false); }
    }

    public void logoDMClick(View view)
    {
        // The target URL comes from Profile and is opened as given with ACTION_VIEW.
        Uri uri = Uri.parse(Profile.getUrlSitoRealizzatore());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    public void doBack(View view)
    { onBackPressed(); }

    public void mostraUserData(View v)
    {
        Intent i = new Intent(this, ADatiUtente.class);
        startActivityForResult(i, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 1 refreshes the favourite summary and code 9 shows
        // the logged-in row with the current username; any other code does nothing here. Because
        // onRestart and onPostResume also run on return, the summary is refreshed again anyway.
        if (resultCode == RESULT_CANCELED)
        { return; }
        switch (requestCode)
        {
            case 1:
                prefLibsPopulate(Preferences.getPrefLibs());
                break;
            case 9:
                cache.setCredentialsOFF(Credentials.getUsername());
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // The receiver is removed first, then the cached views are released, and the superclass
        // runs last.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        cache.clean();
        cache = null;
        super.onDestroy();
    }

    /**
     * Holds the views whose content changes at runtime, namely the server, localization and
     * credentials rows, so they are looked up once per onCreate. newsTypeDS and newsTypeGroup are
     * never assigned in the constructor.
     */
    private class PreferenceCache
    {
        public RelativeLayout serverGroup;
        public TextView serverName;
        public TextView serverLink;
        public RelativeLayout localizationGroup;
        public TextView localizationDS;
        public TextView newsTypeDS;
        public RelativeLayout newsTypeGroup;
        public RelativeLayout credentialsGroup;
        public TextView credentialsText;
        public Button credentialsButton;

        public PreferenceCache(MSActivity activity)
        {
            serverGroup = activity.findViewById(R.id.prefServerGroup);
            serverName = activity.findViewById(R.id.prefServerName);
            serverLink = activity.findViewById(R.id.prefServerLink);
            localizationGroup = activity.findViewById(R.id.prefLocalizationsGroup);
            localizationDS = activity.findViewById(R.id.prefLocalizationDS);
            credentialsGroup = activity.findViewById(R.id.prefCredentialsGroup);
            credentialsText = activity.findViewById(R.id.prefCredentials);
            credentialsButton = activity.findViewById(R.id.prefCredentialsButton);

            // Sets the initial credentials row. Through setCredentialsON this reaches
            // prefLibsPopulate while the outer cache field is still null.
            if (Credentials.hold())
            { setCredentialsOFF(Credentials.getUsername()); }
            else
            { setCredentialsON(); } // imposto i textView del gruppo
        }

        /**
         * Logged-out state: shows the no-username text, turns the button into a login button, and
         * resets the favourite summary by passing an empty array, which selects the no-libraries
         * text.
         */
        private void setCredentialsON()
        {
            String userCredsText = getString(R.string.pref_credentials_noUsername);
            credentialsText.setText(userCredsText);
            credentialsButton.setText(R.string.pref_credentials_button);
            credentialsButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                { Credentials.doLogin(APreferences.this); }
            });
            // azzera la descrizione delle biblioteche preferite
            prefLibsPopulate(new String[0]);

        }

        /**
         * Logged-in state: the text becomes the user label, a space and the username, for example
         * "... u123". The button becomes a remove-credentials button that asks for confirmation
         * before logging out.
         */
        private void setCredentialsOFF(String username)
        {
            String userCredsText = getString(R.string.pref_credentials_ilTuoUtente);
            credentialsText.setText(userCredsText + " " + username);
            credentialsButton.setText(R.string.pref_remove_credentials_button);
            credentialsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(APreferences.this);
                    builder
                        .setTitle(R.string.disconnessione_titolo)
                        .setMessage(R.string.disconnessione_messaggio)
                        // Add the buttons
                        .setPositiveButton(R.string.yes,
                                           new DialogInterface.OnClickListener()
                                           {
                                               public void onClick(DialogInterface dialog,
                                                                   int id)
                                               {
                                                   // The row is switched to the logged-out form before
                                                   // Credentials.reset is called.
                                                   setCredentialsON();
                                                   Credentials.reset(APreferences.this);
                                               }
                                           })
                        .setNegativeButton(R.string.no,
                                           null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }

        /**
         * Drops every view reference so the cache holds no views after onDestroy; any later use of
         * these fields sees null.
         */
        public void clean()
        {
            serverGroup = null;
            serverName = null;
            serverLink = null;
            localizationGroup = null;
            localizationDS = null;
            credentialsGroup = null;
            credentialsText = null;
            credentialsButton = null;
        }
    }

    public void shareApp(View view)
    {
        final String appPackageName = this.getPackageName();
        // Plain-text share: the subject is the application name and the text is the Play Store
        // link built from the package name, e.g. package "com.example.app" gives a link ending in
        // "id=com.example.app". It is offered through the system chooser.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                                                                             .putExtra(android
                                                                                               .content
                                                                                               .Intent
                                                                                               .EXTRA_SUBJECT,
                                                                                       getApplicationName(
                                                                                               this
                                                                                                   .getApplication()))
                                                                             .putExtra(android
                                                                                               .content
                                                                                               .Intent
                                                                                               .EXTRA_TEXT,
                                                                                       "https://play.google.com/store/apps/details?id=" +
                                                                                       appPackageName);
        startActivity(Intent.createChooser(sharingIntent, ""));
    }

    /**
     * Sets the radio pair from the stored flag: true checks the search option and false checks the
     * highlight option. It is called from onCreate only when a server name exists.
     */
    private void updatePrefLibsRadio()
    {
        RadioButton preferiteRicerca = findViewById(R.id.preferiteRicerca);
        RadioButton preferiteEvidenzia = findViewById(R.id.preferiteEvidenzia);
        boolean ckPL = Preferences.getFilterByPrefLibs();

        if (ckPL)
        { preferiteRicerca.setChecked(true); }
        else
        { preferiteEvidenzia.setChecked(true); }
    }

    public void rateApp(View view)
    { // you can also use BuildConfig.APPLICATION_ID
        final String appPackageName = this.getPackageName();
        try
        {
            // Tries the market: scheme first. If no installed app handles it, startActivity throws
            // ActivityNotFoundException and the catch opens the same listing over https instead.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                                       Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        }
        catch (ActivityNotFoundException anfe)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                                       Uri.parse("https://play.google.com/store/apps/details?id=" +
                                                 appPackageName));
            startActivity(intent);
        }
    }

    /**
     * labelRes 0 means the label was set as literal text, so nonLocalizedLabel is used; otherwise
     * the resource is resolved for the current locale.
     */
    public static String getApplicationName(Context context)
    {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(
                stringId);
    }

    public void onSituazione(View view)
    {
        // The movements screen requires a login; without credentials the login flow starts
        // instead.
        if (Credentials.hold())
        {
            Intent intent = new Intent(this, AMovements.class);
            startActivity(intent);
        }
        else
        {
            Credentials.doLogin(this);
        }
    }

    public void onListe(View view)
    {
        // With a single login, the favourites screen opens only if the local list has at least one
        // entry; an empty list shows an alert instead. With multiple logins, ABiblioMultiple opens
        // only when credentials are held; otherwise the click does nothing.
        if (!Profile.getBibMultiLogin())
        { // login unico
            ListHelper listHelper = new ListHelper(this);

            try
            {
                if (listHelper.getList().size() > 0)
                {
                    Intent intent = new Intent(this, AFavorites.class);
                    startActivity(intent);
                }
                else
                {
                    Talk.alert(this, R.string.lsNoResults);
                }
            }
            finally
            {
                // The helper is closed whether the list check succeeds, starts an activity, shows
                // the alert or throws.
                listHelper.close();
            }
        }
        else if (Credentials.hold())
        { // login multiplo e utente loggato
            Intent intent = new Intent(this, ABiblioMultiple.class);
            startActivity(intent);
        }
    }

    public void doSuggerimenti(View view)
    {
        // Suggestions require a login; otherwise the login flow starts.
        if (Credentials.hold())
        {
            Intent intent = new Intent(this, ASuggestions.class);
            startActivity(intent);
        }
        else
        {
            Credentials.doLogin(this);
        }
    }

    /**
     * Targets only the cache directory. Every exception is swallowed and nothing is returned, so
     * callers cannot tell whether deletion succeeded.
     */
    public static void deleteCache(Context context)
    {
        try
        {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory())
            {
                deleteCacheDir(dir);
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Deletes each child with deleteDir and stops at the first failure, returning false and
     * leaving the remaining children in place. It then deletes the directory itself, which
     * File.delete allows only once the directory is empty. A plain file skips the loop and is
     * deleted directly.
     */
    public static boolean deleteCacheDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * The parent of the cache directory is the app's data directory. Every entry in it except
     * "lib" is deleted recursively, and each name is logged after the attempt whether or not
     * deletion succeeded.
     */
    public void clearApplicationData()
    {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists())
        {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames)
            {
                if (!fileName.equals("lib"))
                {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG",
                          "**************** File /data/data/APP_PACKAGE/" + fileName +
                          " DELETED *******************");
                }
            }
        }
    }

    /**
     * Recursive worker that removes a directory depth-first before the directory itself. For
     * a/b/c.txt it deletes c.txt, then b, then a. The first false result stops the walk and
     * propagates to every caller up the chain.
     */
    public static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * Returns null before any onCreate has run; the reference it returns may also have a null
     * referent once the activity is collected.
     */
    public static WeakReference<Activity> getWActivity()
    {
        return activityWeakReference;
    }
}
