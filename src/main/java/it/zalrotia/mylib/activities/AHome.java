/*
 * Runs the app's home screen: a navigation drawer whose entries follow the profile's menu list,
 * and a tab pager whose first page is built from the home configuration into tiles, banners, extra
 * buttons and showcase fragments. onCreate sets up the pager, registers local broadcast receivers
 * for login, warning, profile-update and message events, starts background loads (owner list,
 * message count, news) and builds the drawer. onStart, onResume and each pager page creation then
 * refresh the card barcode and drawer header from the session preferences. Drawer items, tiles and
 * layout click handlers mostly go through startIntent, which sends the user to login first when an
 * entry needs it. Shared state lives in static fields and in the Profile and Preferences helpers,
 * and onDestroy unregisters the receivers registered in onCreate.
 */
package it.zalrotia.mylib.activities;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.oned.Code39Writer;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Streams;
import it.zalrotia.apiClient.RequestBodies.SSLRequest;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.localization.ALocList;
import it.zalrotia.mylib.activities.localization.ALocListExpandable;
import it.zalrotia.mylib.activities.localization.ALocMapView;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.Comunicazioni;
import it.zalrotia.mylib.bean.ComunicazioniBean;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.EdicolaHandler;
import it.zalrotia.mylib.control.LibraryUserPrefs;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.fragments.FBacheca;
import it.zalrotia.mylib.fragments.FNewsBox;
import it.zalrotia.mylib.fragments.FShowCase;
import it.zalrotia.mylib.loaders.LNews;
import it.zalrotia.mylib.util.Network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity that is also the drawer's item listener, a JSON data handler with empty callbacks,
 * and the listener for the security provider update started in onCreate.
 */
@SuppressLint("NewApi")
public class AHome extends MSActivity implements NavigationView.OnNavigationItemSelectedListener, DataHandler<JSONObject>, ProviderInstaller.ProviderInstallListener {

    /**
     * Reassigned on every onCreate from FirebaseRemoteConfig.getInstance(). Being public and
     * static, other classes can read it through AHome.
     */
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Application context set in onCreate. The drawer handlers read strings through it, and
     * doBuildHomepage builds its LayoutInflater from it, so it must be set before the pager
     * creates its first page.
     */
    public static Context context;
    /**
     * Taken in onCreate from MSActivity.getWActivity(), not from this instance. promptReview
     * launches the review flow on it, and receiverLogin reads its alert text through it.
     */
    public static Activity activity;
    /**
     * The private "EDS" preferences. The favourites entries in the drawer and on the tiles open
     * the list screen when this file holds any entry, even if the ListHelper list is empty.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences searchPrefs;
    /**
     * The private "SYNC" preferences, opened on every onCreate.
     */
    public static SharedPreferences syncPrefs;

    /**
     * Screen size in pixels, refreshed on every onStart from the default display.
     */
    static int width;
    static int height;
    static boolean forceAvvisoImportante;
    static boolean forceDarkMode;
    /**
     * Public and static, so each new AHome overwrites it. That is why the instance keeps its own
     * copy in ownReceiverLogin for unregistering in onDestroy.
     */
    public static BroadcastReceiver receiverLogin;
    private BroadcastReceiver ownReceiverLogin;
    /**
     * Process-wide flag. The tutorial dialog's positive button sets it, which hides the dialog
     * until the process restarts. The negative button stores the persistent TUTORIAL preference
     * instead.
     */
    public static boolean tutorial = false;
    AsyncTask<Void, Void, Void> mRegisterTask;

    /**
     * Weak reference to the most recently created AHome, returned by getwActivity. Holding it does
     * not keep a destroyed activity in memory.
     */
    private static WeakReference<Activity> wActivity;

    /**
     * Read only in onCreate. When true, the pager and tab setup is skipped entirely, and viewPager
     * and tabLayout stay null.
     */
    private boolean legacyHomepage = false;

    /**
     * Registered for "messaggio" broadcasts in onCreate and unregistered in onDestroy. It shows
     * the broadcast's "messaggio" extra in a dialog whose positive button opens AComunicazioni and
     * whose negative button just closes it.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AHome.this);
            builder.setTitle(R.string.messaggi)
                    .setIcon(R.drawable.ic_stat_gcm)
                    .setMessage(intent.getStringExtra("messaggio"))
                    .setPositiveButton("Apri", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), AComunicazioni.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("OK", null);
            AlertDialog alert = builder.create();
            alert.show();

        }
    };

    /**
     * Filled by getNumberOfTabs in onCreate before the adapter is attached.
     * CustomPagerAdapter.getCount returns it, and onCreate uses it to decide whether the tab strip
     * is shown.
     */
    protected int numberOfTabs;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Both stay null when legacyHomepage is true, because only the pager branch of onCreate looks
     * them up.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        try {
            TextView aping = findViewById(R.id.drawer_login);
            aping.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When Credentials.hold() is false the login flow starts. Otherwise the
                    // preferences screen opens without a further login check.
                    if (!Credentials.hold())
                        Credentials.doLogin(AHome.this);
                    else
                        startIntent(APreferences.class, false);
                }
            });

            TextView accnt = findViewById(R.id.drawer_account);
            accnt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The account line reacts only when Credentials.hold() is true. A guest tap
                    // does nothing here, while the login line above offers login.
                    if(Credentials.hold())
                        startIntent(APreferences.class, false);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces light mode for the app before super.onCreate, so the AppCompat delegate already
        // applies it while creating this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // setTheme runs before setContentView, so the inflated a_home layout is styled with
        // AppTheme.
        setTheme(R.style.AppTheme);
        // activity comes from MSActivity's weak reference, while wActivity points at this
        // instance. The two can differ if another MSActivity was registered more recently.
        activity = MSActivity.getWActivity().get();
        wActivity = new WeakReference<>(this);
        preferences = getSharedPreferences("EDS", MODE_PRIVATE);
        syncPrefs = getSharedPreferences("SYNC", MODE_PRIVATE);
        context = getApplicationContext();
        final View fabb = findView(R.id.fab);
        // Starts the Google Play services security provider update off the main thread. The
        // outcome arrives in onProviderInstalled or onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(getApplicationContext(), this);

        // Must run before setContentView and before the adapter is created, because getCount reads
        // numberOfTabs. It also loads jSonHomeSettings, which Messaggi.onPostExecute reads later.
        numberOfTabs = getNumberOfTabs();
        setContentView(R.layout.a_home);

        if (!legacyHomepage) {
            viewPager = findViewById(R.id.viewpager);
            viewPager.setAdapter(new CustomPagerAdapter(this));
            tabLayout = findViewById(R.id.tab_layout);

            // The cast requires the pager's parent in a_home to be a RelativeLayout, otherwise it
            // throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // With a single page the tab strip is hidden and the pager keeps a 5-pixel bottom
            // margin. With two or more pages the bottom margin grows to 75 pixels next to the
            // visible tab strip.
            if (numberOfTabs == 1) {
                tabLayout.setVisibility(View.GONE);
                lp.setMargins(0, 0, 0, 5);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                lp.setMargins(0, 0, 0, 75);
            }

            viewPager.setLayoutParams(lp);
            // With autoRefresh true, the tabs are rebuilt from the adapter whenever its data set
            // changes.
            tabLayout.setupWithViewPager(viewPager, true);
            // Replaces the adapter titles with empty text for the first three tabs, so the tabs
            // show no labels. The count checks keep requireNonNull from throwing on tabs that do
            // not exist.
            Objects.requireNonNull(tabLayout.getTabAt(0)).setText("");
            if (numberOfTabs > 1) {
                Objects.requireNonNull(tabLayout.getTabAt(1)).setText("");
            }
            if (numberOfTabs > 2) {
                Objects.requireNonNull(tabLayout.getTabAt(2)).setText("");
            }
        }
        // On each "login-event" it refreshes the card and header views and reloads the owner list.
        // If the broadcast is the first check and RESULT is present but not "OK", an alert is
        // shown as well.
        receiverLogin = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateLoginData();
                loadProprietari();
                // getBooleanExtra returns false when the extra is absent, so ordinary login events
                // never show the alert.
                Boolean firstCheck = intent.getBooleanExtra("firstCheck", false);
                String result = intent.getStringExtra("RESULT");
                if (firstCheck && result!=null && !result.equals("OK"))
                    Talk.alert(AHome.this, (activity.getString(R.string.credenziali_scadute)));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverLogin, new IntentFilter("login-event"));
        // Kept so onDestroy unregisters this instance's receiver even after a later AHome has
        // replaced the static receiverLogin.
        ownReceiverLogin = receiverLogin;

        // Runs on a plain background thread so the main thread does not wait for the library
        // merge. Nothing here waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LibraryUserPrefs.mergeRemoteWithLocalLibs();
            }
        }).start();

        // Handles "warning-event" broadcasts. When the broadcast carries a "cd" extra, only the
        // authentication-failure code is acted on (credentials reset and alert), and any "msg" in
        // the same broadcast is ignored.
        receiverWarning = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String msg = intent.getStringExtra("msg");
                if (intent.hasExtra("cd")) {
                    if (Objects.equals(intent.getStringExtra("cd"), "error.authentication.ko")) {
                        Credentials.reset(AHome.this);
                        Talk.alert(AHome.this, R.string.credenziali_non_valide);
                    }
                } else {
                    // A missing message, or one equal to the connection-error text, becomes a long
                    // toast instead of a dialog.
                    if (msg == null || msg.equals(getString(R.string.connectionError)))
                        Talk.lToast(AHome.this, R.string.connectionError);
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AHome.this);
                        builder.setTitle(R.string.warning)
                                .setMessage(msg);

                        // Stored in the static alert field, so a newer warning replaces the
                        // reference to the previous dialog.
                        alert = builder.create();
                        alert.show();
                    }
                }

            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverWarning, new IntentFilter("warning-event"));

        // The new thread policy permits only network access, and it replaces the current policy
        // for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        final SharedPreferences pref = Profile.getSession();

        // Resets the profile and locations check timestamps in the session preferences to 0 each
        // time the home is created.
        pref.edit().putLong("profile_last_check", 0L).putLong("locs_last_check", 0L).apply();
        // Registration is attempted only when the communications module is active.
        if (Profile.isModActive(Profile.Module.COMUNICAZIONI))
            ALoginSOL.register(null, this);

        // Logs a SELECT_CONTENT analytics event with item id "launch" on each creation.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        String id = "launch";
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Pagina iniziale");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC");

        // loadProprietari is started from a background thread here, and from the main thread by
        // receiverLogin. It returns early when no credentials are available.
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadProprietari();
            }
        }).start();

        // On "profileUpdate" it reloads Profile from the application. A failed init is only
        // logged, and the maintenance check below still runs on whatever Profile holds.
        receiverProfileUpdate = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Profile.init(AHome.this.getApplication());
                } catch (Exception e1) {
                    SLog.e("Error Profile init", e1);
                }
                // A non-empty maintenance text is shown in a dialog whose only button just closes
                // it.
                if (Profile.manutenzione() != null && !Profile.manutenzione().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AHome.this);
                    builder.setTitle(R.string.manutTitle)
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(Profile.manutenzione())
                            .setPositiveButton(R.string.tutorial_ok, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    //Non fa niente
                                }
                            });
                    builder.create().show();

                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverProfileUpdate,
                new IntentFilter("profileUpdate"));

        // Pairs with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,
                new IntentFilter("messaggio"));

        Preferences.clearMaxRes();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The fab may be absent, hence the null check. onStart sets another listener on the fab
        // found there, which replaces any listener set here.
        if (fabb != null) {
            fabb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clears the search filter, then restores the one saved under PREF_FILTERS in
                    // the session preferences. Without a saved value the search starts unfiltered.
                    Preferences.setSearchFilter(null);
                    if (pref.contains("PREF_FILTERS")) {
                        String toParseF = pref.getString("PREF_FILTERS", null);
                        Preferences.setSearchFilter(new SearchFilter(toParseF));
                    }

                    if (Profile.isModActive(Profile.Module.ESPLORA)) {
                        Intent intent = new Intent(AHome.this, AEsplora.class);
                        AHome.this.startActivity(intent);
                    } else {
                        AHome.this.onSearchRequested();
                    }
                }
            });
        }

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button and needs the action bar
        // set just above.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        // The launch intent may carry an OAuth2 redirect or a record link, and openLink handles
        // both. A null data URI is ignored.
        Intent intent = getIntent();
        Uri data = intent.getData();
        openLink(data);
        // Any exception from creating or starting the news loader is swallowed, so the home still
        // opens without news.
        try {
            LNews newsLoader = new LNews(this);
            newsLoader.startLoading();
        } catch (Exception ignored) {}
        // The message fetch and the drawer menu build run on every creation. The menu does not
        // wait for the fetch.
        Messaggi mess = new Messaggi();
        mess.execute();
        doBuildMenu();
    }

    @Override
    public void onProviderInstalled() {
        /* continue with normal operations */
    }



    @Override
    public void onProviderInstallFailed(int errorCode, Intent intent) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        if (googleAvailability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user
            // to install/update/enable Google Play services.
            googleAvailability.showErrorDialogFragment(
                    this,
                    errorCode,
                    1,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The user chose not to take the recovery action
                        }
                    });
        }
    }


    /**
     * Refreshes the card and drawer header from the session preferences. It is called from
     * onResume, on each login event and whenever the pager creates a page, because the card views
     * appear only once their page is attached.
     */
    protected void updateLoginData() {
        TextView name;
        TextView name2;

        try {
            // Each refresh also starts a new message fetch, so messages are refetched on every
            // resume and login event.
            Messaggi mess = new Messaggi();
            mess.execute();
            SharedPreferences pref = Profile.getSession();
            TextView cardName = findViewById(R.id.card_name);
            TextView code = findViewById(R.id.card_code);
            // The card views belong to a pager page and can be absent. The card name is set only
            // when the code view exists.
            if(code != null) {
                cardName.setText(pref.getString("user_card_name", ""));
                code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Credentials.hold())
                            Credentials.doLogin(AHome.this);
                        else {
                            Intent i = new Intent(AHome.this, APreferences.class);
                            startIntent(APreferences.class, false);
                        }
                    }
                });
                code.setVisibility(View.VISIBLE);
            }
            NavigationView navigationView = findViewById(R.id.nav_view);
            View headerView = navigationView.getHeaderView(0);

            name = headerView.findViewById(R.id.drawer_login);
            name2 = headerView.findViewById(R.id.drawer_account);
            // When Credentials.hold() is true, the header shows a welcome line with the displayed
            // user name, and the card fields come from the session preferences, each defaulting to
            // an empty string.
            if (Credentials.hold()) {
                String uName = pref.getString("user_name_displayed", "");
                name.setText(getString(R.string.benvenuto));
                name2.setText(uName);
                String altroCodice = pref.getString("user_card_altrocodice", "");
                String codiceFiscale = pref.getString("user_codice_fiscale", "");
                String userCardCode = pref.getString("user_card_code", "");
                String userCardNumber = pref.getString("user_card_number", "");
                if (code != null) {
                    // Profile.fieldToUse picks the card text: "altroCodice" shows the alternative
                    // code, "username" shows the card code, and any other value shows the card
                    // number.
                    if (Profile.fieldToUse().equals("altroCodice"))
                        code.setText(altroCodice);
                    else if (Profile.fieldToUse().equals("username"))
                        code.setText(userCardCode);
                    else
                        code.setText(userCardNumber);
                }
                // The barcode follows the same field choice as the text. encodeAsBitmap returns
                // null for an empty value, and the previous image then stays in place.
                ImageView barImage = findViewById(R.id.card_image);
                if (barImage != null) {
                    Bitmap bitmap;
                    if (Profile.fieldToUse().equals("altroCodice"))
                        bitmap = encodeAsBitmap(altroCodice);
                    else if (Profile.fieldToUse().equals("username"))
                        bitmap = encodeAsBitmap(userCardCode);
                    else
                        bitmap = encodeAsBitmap(userCardNumber);

                    if (bitmap != null)
                        barImage.setImageBitmap(bitmap);

                    // The fiscal code block appears only when a code is stored and the profile
                    // enables it. Otherwise both of its views are hidden.
                    if (!codiceFiscale.isEmpty() && Profile.showCodiceFiscale()) {
                        //only show if it exists
                        ImageView codiceFiscaleImage = findViewById(R.id.codice_fiscale_image);
                        TextView codiceFiscaleText = findViewById(R.id.codice_fiscale_text);
                        codiceFiscaleText.setText(codiceFiscale);
                        bitmap = encodeAsBitmap(codiceFiscale);
                        if (bitmap != null)
                            codiceFiscaleImage.setImageBitmap(bitmap);
                        findViewById(R.id.codice_fiscale_image).setVisibility(View.VISIBLE);
                        findViewById(R.id.codice_fiscale_text).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.codice_fiscale_image).setVisibility(View.GONE);
                        findViewById(R.id.codice_fiscale_text).setVisibility(View.GONE);
                    }
                }
            } else {
                // Guest branch. It clears the name lines, writes the guest label on the card and
                // removes the barcode image and the fiscal code views.
                name.setText(getString(R.string.ospite));
                name2.setText("");
                if(code != null) {
                    code.setText(  getString( R.string.ospite));
                }
                ImageView barImage = findViewById(R.id.card_image);
                if (barImage != null) {
                    ((ImageView)findViewById(R.id.card_image)).setImageDrawable(null);
                    findViewById(R.id.codice_fiscale_image).setVisibility(View.GONE);
                    findViewById(R.id.codice_fiscale_text).setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any exception, for example from fiscal code views missing in the layout, stops the
            // refresh partway, and only a stack trace is printed.
            e.printStackTrace();
        }

    }

    /**
     * Draws a Code 39 barcode for str, sized from the screen width. It returns null for a null or
     * empty string, and when encoding throws, for instance on characters Code 39 cannot encode,
     * the error is logged and null is returned.
     */
    public Bitmap encodeAsBitmap(String str) {

            try {

                 if(str!= null && !str.isEmpty()) {
                     String msg = str;

                     //This is a ZXing class that generates barcode
                     Code39Writer writer = new Code39Writer();

                     // Dimensions
                     Point point = new Point();
                     getWindowManager().getDefaultDisplay().getSize(point);
                     // Requested size: for a 1080-pixel-wide screen, width = 10800 / 9 = 1200 and
                     // height = 1080 / 3 = 360. The writer may return a matrix of a different
                     // size, so the loop below uses the matrix's own dimensions.
                     int width = (point.x * 10) / 9;
                     int height = point.x / 3;
                     BitMatrix bm;
                     bm = writer.encode(msg, BarcodeFormat.CODE_39, width, height, null);

                     final int bmWidth = bm.getWidth();
                     final int bmHeight = bm.getHeight();

                     //Get pixels in array 1 - Black, 0 - White
                     int[] pixels = new int[bmWidth * bmHeight];
                     // Copies the matrix row by row into a flat pixel array, at offset y * bmWidth
                     // + x: set modules become black and the rest white.
                     for (int y = 0; y < bmHeight; y++) {
                         final int offset = y * bmWidth;
                         for (int x = 0; x < bmWidth; x++) {
                             pixels[offset + x] = bm.get(x, y) ? Color.BLACK : Color.WHITE;
                         }
                     }

                     //Create bitmap from the array of pixels
                     Bitmap imageBitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
                     imageBitmap.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight);
                     return imageBitmap;
                 }
            }
            catch (Exception e) {
                Log.e("Tessera", "Errore generazione immagine tessera", e);
            }


        return null;
    }

    /**
     * Assigned in onCreate and unregistered in onDestroy.
     */
    protected BroadcastReceiver receiverWarning = null;

    /**
     * Static output of doBuildHomepage. dynamicHomePager reads it right after calling that method
     * for the "home" page.
     */
    static ViewGroup firstPageLayout;
    protected BroadcastReceiver receiverProfileUpdate = null;

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginData();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Profile.isMenuDestroDisattivato();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent i = new Intent(this, APreferences.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens activity c. When login is true and Credentials.hold() is false, Credentials.doLogin
     * runs instead and c is not opened.
     */
    public void startIntent(Class c, boolean login) {
        if (login && !Credentials.hold())
            Credentials.doLogin(this);
        else {
            Intent i = new Intent(this, c);
            startActivity(i);
        }
    }

    /**
     * Builds the "listaProprietari" request parameters. It stops when Credentials.get cannot fill
     * them or when Credentials.hold() is false. Otherwise an AsyncTask sends the request.
     */
    private void loadProprietari() {
        Uri.Builder par = new Uri.Builder();
        par.appendQueryParameter("ac", "listaProprietari");

        if (!Credentials.get(par))
            return;
        if (!Credentials.hold())
            return;
        ProprietariTask task = new ProprietariTask(par);
        task.execute();
    }

    /**
     * Fetches the owner list over the SSL interactor in the background and caches the returned
     * JSON in the session preferences under "jProprietari".
     */
    public class ProprietariTask extends AsyncTask<Void, Void, Response> {
        private final Uri.Builder par;

        public ProprietariTask(Uri.Builder par) {
            super();
            this.par = par;
        }

        @Override
        protected Response doInBackground(Void... arg0) {
            // No DataHandler is passed, so the result reaches only onPostExecute.
            return Interactor.getNewSSL(par, null);
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);

            // A null or KO response leaves any previously cached list untouched.
            if (result == null || result instanceof KOResponse)
                return;
            final JSONObject json = result.getContent();
            if (json == null)
                return;

            // An empty object "{}", compared ignoring case, is not cached either, so only a
            // non-empty list replaces the stored one.
            if (json.toString().equalsIgnoreCase("{}") || json.toString().isEmpty())
                return;

            SharedPreferences prefs2 = Profile.getSession();
            SharedPreferences.Editor edit = prefs2.edit();
            edit.putString("jProprietari", json.toString());
            edit.apply();
        }
    }

    /**
     * Joins the view's tag and content description with "$". For example, tag "A" and description
     * "B" give the named search "A$B". Both must be Strings, or the casts throw.
     */
    public void doCustomizedSearch(View view) {
        doNamedSearch(MessageFormat.format("{0}${1}", (String) view.getTag(), (String) view.getContentDescription()));
    }

    /**
     * Starts a search result screen with no filter, the SORTING extra set to 3 and the named
     * search string.
     */
    public void doNamedSearch(String tile) {
        Preferences.setSearchFilter(null);
        Intent intent = new Intent(this, ASearchResult.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("SORTING", 3);
        intent.putExtra("NAMEDSEARCH", tile);
        startActivity(intent);
    }

    /**
     * Sets a filter made of "###" followed by fascia. When PREF_FILTERS is saved in the session
     * preferences, that filter replaces it before the search opens.
     */
    public void doSearchFascia(String fascia) {
        Preferences.setSearchFilter(null);

        SearchFilter searchFilter = new SearchFilter("###" + fascia);
        Preferences.setSearchFilter(searchFilter);
        final SharedPreferences pref = Profile.getSession();
        if (pref.contains("PREF_FILTERS")) {
            String toParseF = pref.getString("PREF_FILTERS", null);
            Preferences.setSearchFilter(new SearchFilter(toParseF));
        }
        onSearchRequested();
    }

    /**
     * The view's tag must be a String URL, or the cast throws.
     */
    public void goToUrl(View view) {
        openURL((String) view.getTag());
    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app handles it.
     */
    public void openURL(String URLlink) {
        Uri uri = Uri.parse(URLlink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * An empty first tag falls back to the generic search label. The filter's ds is the label and
     * its query is the second tag, and the label is also passed as the "customDs" extra.
     */
    public void doCustomSearch(String firstTag, String secondTag) {
        if (firstTag.isEmpty())
            firstTag = getString(R.string.tile_cerca);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        String id = "activity_launched";
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        SearchFilter sf = new SearchFilter();
        sf.setDs(firstTag);
        sf.setQuery(secondTag);
        Preferences.setSearchFilter(sf);
        Intent i = new Intent(this, ASearchResult.class);
        i.putExtra("customDs", firstTag);
        startActivity(i);
    }

    /**
     * Logs the launch event, then starts the system search with a filter limited to the eBook
     * type, both stored globally and passed as app data in the search bundle.
     */
    public void doEbook() {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        String id = "activity_launched";
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        SearchParams sp = new SearchParams();
        SearchFilter sf = new SearchFilter();
        sf.setDs("EBook");
        sf.setQuery("TDOC:eBook");
        sp.setSearchFilter(sf);
        Preferences.setSearchFilter(sf);
        startSearch(null, false, sp.toBundle(), false);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Same filter restore as the fab: clear first, then reload PREF_FILTERS when present. The
        // explore screen replaces the system search when the ESPLORA module is active.
        if (id == R.id.nav_ricerca) {
            Preferences.setSearchFilter(null);
            final SharedPreferences pref = Profile.getSession();
            if (pref.contains("PREF_FILTERS")) {
                String toParseF = pref.getString("PREF_FILTERS", null);
                Preferences.setSearchFilter(new SearchFilter(toParseF));
            }
            if (Profile.isModActive(Profile.Module.ESPLORA)) {
                Intent intent = new Intent(this, AEsplora.class);
                this.startActivity(intent);
            } else
                this.onSearchRequested();

        } else if (Profile.isModActive(Profile.Module.SEARCH_EBOOK) && id == R.id.nav_ebook) {
            doEbook();

        } else if (Profile.isModActive(Profile.Module.BARCODE) && id == R.id.nav_scan) {
            doBarcode();
        } else if (Profile.isModActive(Profile.Module.NEWS) && id == R.id.nav_news) {
            startActivity(new Intent(this, ANewsList.class));
        } else if (id == R.id.nav_biblio) {
            // Maps the libraries usemode to a screen: "locationsmaps" opens the map,
            // "locationsystems" opens the expandable list, and null or any other value opens the
            // plain list.
            Class c;
            if (Profile.bibliotecheUsemode() != null) {
                switch (Profile.bibliotecheUsemode()) {
                    case "locationsmaps":
                        c = ALocMapView.class;
                        break;
                    case "locations":
                        c = ALocList.class;
                        break;
                    case "locationsystems":
                        c = ALocListExpandable.class;
                        break;
                    default:
                        c = ALocList.class;
                }
            } else
                c = ALocList.class;
            startActivity(new Intent(this, c));
        } else if (id == R.id.nav_menuuno) {
            // Opens the first custom link inside the in-app web view, titled with the menuuno
            // string.
            Intent i = new Intent(this, AGenericWebView.class);
            i.putExtra("title", context.getString(R.string.menuuno));
            i.putExtra("loadUrl", Profile.linkMenuUno());
            startActivity(i);

        } else if (id == R.id.nav_menudue) {
            // The second custom link goes to an external app through ACTION_VIEW instead.
            Uri uri = Uri.parse(Profile.linkMenuDue());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        } else if (id == R.id.menu_info) {
            // The info page is static HTML from resources, passed to the web view as the "html"
            // extra.
            Intent i = new Intent(this, AGenericWebView.class);
            i.putExtra("title", context.getString(R.string.menu_info));
            i.putExtra("html", context.getString(R.string.infopage));
            startActivity(i);
        } else if (Profile.isModActive(Profile.Module.AREAPERSONALE) && id == R.id.nav_areaPersonale) {
            // The personal area needs Credentials.hold(). Without it the login flow starts, and
            // onActivityResult opens the area after a successful login.
            if (Credentials.hold()) {
                Intent intent = new Intent(this, APersonalArea.class);
                startActivity(intent);
            } else
                Credentials.doLogin(this);

        } else if (Profile.isModActive(Profile.Module.EDICOLA) && id == R.id.nav_edi) {
            // Newsstand and blogs share EdicolaHandler. A null last argument selects the
            // newsstand, and "blogs" selects the blogs.
            if (Credentials.hold()) {
                final EdicolaHandler edicolaTask = new EdicolaHandler(this,
                        this, null);
                edicolaTask.execute();
            } else
                Credentials.doLogin(this);

        } else if (Profile.isModActive(Profile.Module.BLOG) && id == R.id.nav_blogs) {
            if (Credentials.hold()) {
                final EdicolaHandler edicolaTask = new EdicolaHandler(this,
                        this, "blogs");
                edicolaTask.execute();
            } else
                Credentials.doLogin(this);

        } else if (Profile.isModActive(Profile.Module.PRENOEVENTI) && id == R.id.nav_eventiPreno) {
            startIntent(AEventiList.class, true);
        } else if (id == R.id.nav_movements) {
            startIntent(AMovements.class, true);

        } else if (Profile.isModActive(Profile.Module.HISTORICALSITUATION) && id == R.id.nav_storici) {
            startIntent(AStorico.class, true);
        } else if (Profile.isModActive(Profile.Module.SUGGESTIONS) && id == R.id.nav_sugg) {
            Intent i = new Intent(this, ASuggestions.class);
            startActivity(i);
        } else if (Profile.isModActive(Profile.Module.CHIEDI) && id == R.id.nav_chiedi) {
            gotoChiedi();
        } else if (id == R.id.nav_contattaci) {
            // Opens a mail chooser addressed to the configured contact. Without an address the tap
            // does nothing.
            if (Profile.emailContattaci() != null) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");
                emailIntent.setData(Uri.parse("mailto:" + Profile.emailContattaci()));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Profile.emailContattaci()});
                startActivity(Intent.createChooser(emailIntent, getString(R.string.contattaci)));
            }
        } else if (id == R.id.nav_searchSpecifica) {
            // Without a configured specific search, a generic error alert is shown.
            if (Profile.searchSpecifica() != null) {
                doSearchFascia(Profile.searchSpecifica());
            } else
                Talk.alert(this, R.string.genericError);
        }else if (Profile.isModActive(Profile.Module.COMUNICAZIONI) && id == R.id.nav_comunic) {
            startIntent(AComunicazioni.class, true);

        } else if (Profile.isModActive(Profile.Module.PRENOTAZIONI) && id == R.id.nav_prenotazioni) {
            startIntent(APrenotazioniList.class, true);

        } else if (Profile.isModActive(Profile.Module.GAMIFICATION) && id == R.id.nav_gamification) {
            startIntent(AGamification.class, true);

        } else if (id == R.id.nav_impostazioni) {
            startIntent(APreferences.class, false);
        } else if (Profile.isModActive(Profile.Module.FAVORITES) && id == R.id.nav_pref) {

            // With multi-library login off, the favourites screen opens only if the ListHelper
            // list or the EDS preferences hold an entry, and the helper is closed in every case.
            // With multi-login on, the library selection opens directly.
            if (!Profile.getBibMultiLogin()) {
                final ListHelper helper = new ListHelper(this);
                try {
                    if (helper.getList().size() > 0 || preferences.getAll().size() > 0) {
                        Intent i = new Intent(this, AFavorites.class);
                        startActivity(i);
                    } else
                        Talk.alert(this, R.string.lsNoResults);
                } finally {
                    helper.close();
                }
            } else {
                Intent i = new Intent(this, ABiblioMultiple.class);
                startActivity(i);
            }
        } else if (Profile.isModActive(Profile.Module.EDSSEARCH) && id == R.id.eds_search) {
            startIntent(AEDSSearch.class, false);
        } else if (Profile.isModActive(Profile.Module.FTFSEARCH) && id == R.id.ftf_search) {
            startIntent(AFTFSearch.class, false);
        } else if (Profile.isModActive(Profile.Module.TESSERA) && id == R.id.nav_tessera) {
            startIntent(ATessera.class, true);
        } else if (Profile.isModActive(Profile.Module.BIB0PUB) && id == R.id.nav_bib0pub) {
            startIntent(AConsigliLettura.class, false);
        }

        // Runs for every item, including ids that matched no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Same newsstand flow as the drawer entry, for use from a layout click.
     */
    public void doEdicola(View v) {
        if (Credentials.hold()) {
            EdicolaHandler edicolaTask = new EdicolaHandler(this, this, null);
            edicolaTask.execute();
        } else
            Credentials.doLogin(this);
    }

    /**
     * Same blogs flow as the drawer entry.
     */
    public void doBlog(View v) {
        if (Credentials.hold()) {
            EdicolaHandler edicolaTask = new EdicolaHandler(this, this, "blogs");
            edicolaTask.execute();
        } else
            Credentials.doLogin(this);
    }

    /**
     * A null or blank external URL opens the in-app history screen, which requires login.
     * Otherwise the URL opens in an external app.
     */
    private void gotoChiedi() {
        String url = Profile.serverUrlChiediExt();
        if (url == null || url.trim().length() == 0)
        	startIntent(AChiediStorico.class, true);
        else {
            Intent i =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatingActionButton fab = findView(R.id.fab);
        final SharedPreferences pref = Profile.getSession();
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This listener replaces the one from onCreate. It clears the filter but does
                    // not restore PREF_FILTERS before the system search.
                    if (!Profile.isModActive(Profile.Module.ESPLORA)) {
                        Preferences.setSearchFilter(null);
                        AHome.this.onSearchRequested();
                    } else {
                        startIntent(AEsplora.class, false);
                    }
                }
            });
        }

        // promptReview(false) shows the review only when the configured interval has passed.
        Network.checkStatusWithDialog(this, false);
        promptReview(false);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        // The tutorial appears only if it was not dismissed in this process, was not skipped
        // permanently, and Profile supplies non-empty HTML.
        if (!tutorial && !pref.getBoolean("TUTORIAL", false) && Profile.dsTUT() != null && !Profile.dsTUT().isEmpty()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Profile.titoloTUT());
                builder.setIcon(R.mipmap.ic_launcher);

                final View dialogView = getLayoutInflater().inflate(R.layout.tutorial_webview, null);

                final WebView wv = dialogView.findViewById(R.id.contentHtml);
                // A null base URL loads the HTML string without an origin, so relative links in it
                // cannot resolve.
                wv.loadDataWithBaseURL(null, Profile.dsTUT(), "text/html", "utf-8", null);

                builder.setView(dialogView);

                builder.setPositiveButton(R.string.tutorial_ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        tutorial = true;
                    }
                });

                builder.setNegativeButton(R.string.tutorial_salta, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the skip flag is on disk before the
                        // dialog closes.
                        pref.edit().putBoolean("TUTORIAL", true).commit();
                    }
                });
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An intent extra "msg01" opens the communications screen once. The extra is removed
        // first, so a later onStart with the same intent does not open it again.
        if(Profile.isModActive(Profile.Module.COMUNICAZIONI))
            if(getIntent().getExtras()!=null)
                if(getIntent().getExtras().getString("msg01")!=null) {
                    getIntent().removeExtra("msg01");
                    Intent i = new Intent(this, AComunicazioni.class);
                    startActivity(i);
                }
    }

    /**
     * Rebuilds the drawer from scratch in the order given by Profile.getMenuItems. Each entry is
     * added only when its module is active or its link or setting is non-blank. Afterwards
     * CONFIG_STALE is cleared in the default preferences.
     */
    protected void doBuildMenu() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        menu.clear();
        Menu areaPersonaleMenu;
        // The personal-area submenu exists only when the list contains the INI_AREAPERSONALE
        // marker, and it is placed at order 100. Without the marker, both targets are the main
        // menu.
        if (Profile.checkMenuItem("INI_AREAPERSONALE") > -1)
            areaPersonaleMenu = menu.addSubMenu(R.id.mainMenu, R.id.nav_sezioneAreaPersonaleMenu, 100, R.string.tit_area_personale);
        else
            areaPersonaleMenu = menu;

        String[] menuItems = Profile.getMenuItems();
        boolean inAreaPersonale = false;
        // All items use order 0, so within each menu they keep the list's order. An unknown name,
        // or one whose condition fails, is skipped silently.
        for (String menuItem : menuItems) {
            // items listed after INI_AREAPERSONALE go into the personal area section
            Menu target = inAreaPersonale ? areaPersonaleMenu : menu;
            if (menuItem.equals("INI_AREAPERSONALE")) {
                inAreaPersonale = true;
            } else if (menuItem.equals("nav_ricerca") && Profile.isModActive(Profile.Module.SEARCH)) {
                target.add(0, R.id.nav_ricerca, 0, R.string.ricerca).setIcon(R.drawable.ic_search);
            } else if (menuItem.equals("eds_search") && Profile.isModActive(Profile.Module.EDSSEARCH)) {
                target.add(0, R.id.eds_search, 0, R.string.EDSTitle).setIcon(R.drawable.ic_eds);
            } else if (menuItem.equals("ftf_search") && Profile.isModActive(Profile.Module.FTFSEARCH)) {
                target.add(0, R.id.ftf_search, 0, R.string.FTFTitle).setIcon(R.drawable.ic_ftf);
            } else if (menuItem.equals("nav_ebook") && Profile.isModActive(Profile.Module.SEARCH_EBOOK)) {
                target.add(0, R.id.nav_ebook, 0, R.string.ebook).setIcon(R.drawable.ic_searchebook);
            } else if (menuItem.equals("nav_scan") && Profile.isModActive(Profile.Module.BARCODE)) {
                target.add(0, R.id.nav_scan, 0, R.string.scan).setIcon(R.drawable.ic_barcode);
            } else if (menuItem.equals("nav_bib0pub") && Profile.isModActive(Profile.Module.BIB0PUB)) {
                target.add(0, R.id.nav_bib0pub, 0, R.string.consigli_di_lettura).setIcon(R.drawable.ic_bib0pub);
            } else if (menuItem.equals("nav_news") && Profile.isModActive(Profile.Module.NEWS)) {
                target.add(0, R.id.nav_news, 0, R.string.desc_news).setIcon(R.drawable.ic_rss);
            } else if (menuItem.equals("nav_biblio") && StringUtils.isNotBlank(Profile.bibliotecheUsemode())) {
                MenuItem item = target.add(0, R.id.nav_biblio, 0, R.string.biblio);
                item.setIcon(R.drawable.ic_world);
                // With exactly one location, the entry uses the singular title.
                if (Profile.getLocs().size() == 1)
                    item.setTitle(R.string.biblio_single);
            } else if (menuItem.equals("nav_menuuno") && StringUtils.isNotBlank(Profile.linkMenuUno())) {
                target.add(0, R.id.nav_menuuno, 0, R.string.menuuno).setIcon(R.drawable.ic_rss2);
            } else if (menuItem.equals("nav_menudue") && StringUtils.isNotBlank(Profile.linkMenuDue())) {
                target.add(0, R.id.nav_menudue, 0, R.string.menudue).setIcon(R.drawable.ic_menudue);
            } else if (menuItem.equals("menu_info")) {
                target.add(0, R.id.menu_info, 0, R.string.menu_info).setIcon(R.drawable.ic_menuinfo);
            } else if (menuItem.equals("nav_edi") && Profile.isModActive(Profile.Module.EDICOLA)) {
                target.add(0, R.id.nav_edi, 0, R.string.edi).setIcon(R.drawable.ic_edicola);
            } else if (menuItem.equals("nav_areaPersonale") && Profile.isModActive(Profile.Module.AREAPERSONALE)) {
                target.add(0, R.id.nav_areaPersonale, 0, R.string.areapers).setIcon(R.drawable.ic_user);
            } else if (menuItem.equals("nav_eventiPreno") && Profile.isModActive(Profile.Module.PRENOEVENTI)) {
                target.add(0, R.id.nav_eventiPreno, 0, R.string.eventiPrenotati).setIcon(R.drawable.ic_evcal);
            } else if (menuItem.equals("nav_blogs") && Profile.isModActive(Profile.Module.BLOG)) {
                target.add(0, R.id.nav_blogs, 0, R.string.blogs).setIcon(R.drawable.ic_blogs);
            } else if (menuItem.equals("nav_comunic") && Profile.isModActive(Profile.Module.COMUNICAZIONI)) {
                target.add(0, R.id.nav_comunic, 0, R.string.messaggi).setIcon(R.drawable.ic_comu);
            } else if (menuItem.equals("nav_prenotazioni") && Profile.isModActive(Profile.Module.PRENOTAZIONI)) {
                target.add(0, R.id.nav_prenotazioni, 0, R.string.prenotaorari).setIcon(R.drawable.add_calendar);
            } else if (menuItem.equals("nav_tessera") && Profile.isModActive(Profile.Module.TESSERA)) {
                target.add(0, R.id.nav_tessera, 0, R.string.tessera).setIcon(R.drawable.ic_tessera);
            } else if (menuItem.equals("nav_movements") && Profile.isModActive(Profile.Module.READERSITUATION)) {
                target.add(0, R.id.nav_movements, 0, R.string.desc_prestiti).setIcon(R.drawable.ic_user);
            } else if (menuItem.equals("nav_storici") && Profile.isModActive(Profile.Module.HISTORICALSITUATION)) {
                target.add(0, R.id.nav_storici, 0, R.string.storici).setIcon(R.drawable.prestiti_ic);
            } else if (menuItem.equals("nav_pref") && Profile.isModActive(Profile.Module.FAVORITES)) {
                target.add(0, R.id.nav_pref, 0, R.string.liste).setIcon(R.drawable.ic_star);
            } else if (menuItem.equals("nav_sugg") && Profile.isModActive(Profile.Module.SUGGESTIONS)) {
                target.add(0, R.id.nav_sugg, 0, R.string.sugg).setIcon(R.drawable.ic_pencil);
            } else if (menuItem.equals("nav_chiedi") && Profile.isModActive(Profile.Module.CHIEDI)) {
                target.add(0, R.id.nav_chiedi, 0, R.string.chiedi).setIcon(R.drawable.ic_ask);
            } else if (menuItem.equals("nav_contattaci") && StringUtils.isNotBlank(Profile.emailContattaci())) {
                target.add(0, R.id.nav_contattaci, 0, R.string.contattaci).setIcon(R.drawable.ic_mail2);
            } else if (menuItem.equals("nav_impostazioni")) {
                target.add(0, R.id.nav_impostazioni, 0, R.string.impost).setIcon(R.drawable.ic_preferences);
            } else if (menuItem.equals("nav_gamification") && Profile.isModActive(Profile.Module.GAMIFICATION)) {
                target.add(0, R.id.nav_gamification, 0, R.string.gamification).setIcon(R.drawable.gam_icon_menu);
            } else if (menuItem.equals("nav_searchSpecifica") && StringUtils.isNotBlank(Profile.searchSpecifica())) {
                target.add(0, R.id.nav_searchSpecifica, 0, R.string.searchSpecifica).setIcon(R.drawable.ragazzi);
            } else if (menuItem.startsWith("nav_urlext")) {
                // "nav_urlext" is 10 characters, so "nav_urlext2" gives "2" and the zero-based
                // config index 1. A suffix that is not a number throws NumberFormatException.
                JSONObject urlExtConfig = Profile.getUrlExtConfig(Integer.parseInt(menuItem.substring(10)) - 1);
                final String url = urlExtConfig.optString("url");
                if (StringUtils.isNotBlank(url)) {
                    MenuItem item = target.add(menuItem);
                    // Each such entry needs a drawable with the same name as the entry.
                    // getIdentifier returns 0 when there is none, and getDrawable then throws.
                    int iconRes = getResources().getIdentifier(menuItem, "drawable", getPackageName());
                    item.setIcon(getResources().getDrawable(iconRes, context.getTheme()));
                    // The title comes first from "ds_" plus the device language (for example
                    // "ds_en"), then from "ds", and finally the entry name itself.
                    String title = urlExtConfig.optString("ds_" + Locale.getDefault().getLanguage());
                    if (StringUtils.isEmpty(title))
                        title = urlExtConfig.optString("ds", menuItem);
                    item.setTitle(title);
                    // These items have no fixed id, so onNavigationItemSelected cannot match them.
                    // Their own listener opens the URL instead.
                    item.setOnMenuItemClickListener(clicked -> {
                        Uri uri = Uri.parse(url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return true;
                    });
                }
            }
        }
        // Marks the configuration as applied once the menu has been rebuilt.
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultPrefs.edit().putBoolean("CONFIG_STALE", false).apply();
    }

    @Override
    public void cancel(Exception e) {

    }

    @Override
    public void receive(JSONObject results) {


    }

    /**
     * Fetches the user's messages in the background, caches them through store, then updates the
     * communications box and its unread badge on the main thread.
     */
    private class Messaggi extends AsyncTask<Void, Void, ComunicazioniBean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ComunicazioniBean doInBackground(Void... voids) {
            try {
                Uri.Builder builder = new Uri.Builder();
                // Without credentials the task returns null, and onPostExecute then shows the
                // login or no-connection prompt.
                boolean creds = Credentials.get(builder);
                if(!creds)
                    return null;
                builder.appendQueryParameter("ac", "getPDAMessage");
                // A KO response is logged with its return code and yields null. Other failures,
                // including a failing store, are caught below and also yield null.
                Response msgResponse = Interactor.getNewSSL(builder, AHome.this);
                if(msgResponse instanceof KOResponse) {
                    SLog.e("JSON Error " + msgResponse.getReturnCode());
                    return null;
                }
                JSONObject json = msgResponse.getContent();
                ComunicazioniBean bean = new ComunicazioniBean(json);
                store(bean);
                return bean;
            } catch (Exception e) {
                SLog.e("Error fetching comunicazioni bean", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ComunicazioniBean aBoolean) {
            // Uses the same component defaults as the home page. When "comu" is not among the
            // components, the box is absent and nothing is updated.
            List<String> componenti = Arrays.asList((jSonHomeSettings != null ? jSonHomeSettings.optString("componenti", "msgUrg,comu,tiles,vet") : "msgUrg,comu,tiles,vet").split(","));
            if (!componenti.contains("comu"))
                return;
            try {
                int newMsg = 0;
                String titolo = null;
                if (aBoolean != null && aBoolean.getComunicazioni() != null && !aBoolean.getComunicazioni().isEmpty()) {
                    for (Comunicazioni comunicazione : aBoolean.getComunicazioni()) {
                        // Messages whose state equals "N", ignoring case, count as new, and the
                        // first of them gives the title. For example, states N, S, N give a count
                        // of 2, with the title taken from the first message.
                        if (comunicazione.getDsStato().equalsIgnoreCase("N")) {
                            newMsg++;
                            if (titolo == null)
                                titolo = comunicazione.getDsBreve();
                        }
                    }
                }

                // These views exist only when the communications box is on the attached home page.
                // Otherwise the calls below throw NullPointerException, which the outer catch
                // absorbs.
                TextView titoloApiComunicazioni = findViewById(R.id.titolo_comunicazioni);
                TextView testoComunicazioni = findViewById(R.id.ultimo_messaggio);
                TextView bollino = findViewById(R.id.text_bollino);
                View areaLl = AHome.this.findViewById(R.id.area_comunicazioni);

                testoComunicazioni.setText(titolo);
                // With no new title the box explains why: no connection (this branch returns
                // before the click listeners are set), not logged in, or no new messages.
                if (titolo == null) {
                    if (!Network.checkStatus(AHome.this)) {
                        testoComunicazioni.setText(getString(R.string.noConnectionShort));
                        return;
                    }
                    if (!Credentials.hold()) {
                        testoComunicazioni.setText(getString(R.string.loggati));
                        areaLl.setContentDescription(getString(R.string.loggati));
                    } else {
                        testoComunicazioni.setText(getString(R.string.no_nuovi_messaggi));
                        areaLl.setContentDescription(getString(R.string.no_nuovi_messaggi));
                    }
                    titoloApiComunicazioni.setVisibility(View.GONE);
                } else
                    titoloApiComunicazioni.setVisibility(View.VISIBLE);
                View.OnClickListener v0 =new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startIntent(AComunicazioni.class, true);
                    }
                };
                titoloApiComunicazioni.setOnClickListener(v0);
                testoComunicazioni.setOnClickListener(v0);

                // A positive count shows the badge number and sets an accessibility description
                // containing the count. Zero hides the badge but keeps its space (INVISIBLE).
                if (newMsg > 0) {
                    bollino.setText(newMsg + "");
                    bollino.setVisibility(View.VISIBLE);
                    areaLl.setContentDescription(String.format(getString(R.string.desc_nuovi_messaggi), newMsg));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String cName = "Notifiche";
                        String cDesc = "Notifiche";
                        String mChannel = "my_channel_02";

                        // On API 26 and later a channel is needed before a notification can use
                        // it. Creating the same channel id again on later runs is allowed.
                        NotificationChannel defaultChannel = new NotificationChannel(mChannel, cName, NotificationManager.IMPORTANCE_LOW);
                        defaultChannel.setDescription(cDesc);
                        defaultChannel.setShowBadge(true);
                        NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
                        mNotificationManager.createNotificationChannel(defaultChannel);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AHome.this, defaultChannel.getId())
                                .setContentTitle(getString(R.string.nuovi_messaggi))
                                .setContentText(String.format(getString(R.string.hai_ricevuto_x_messaggi), newMsg))
                                .setSmallIcon(R.drawable.ic_stat_gcm)
                                .setNumber(newMsg);

                        Notification notification = mBuilder.build();

                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AHome.this);
                    }
                } else
                    bollino.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * May return null before any AHome has been created, and the reference may already be cleared.
     */
    public static WeakReference<Activity> getwActivity() {
        return wActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 9 means logged in (doUser, Credentials.doLogin): the personal area opens, as
        // from the drawer. scanAction runs only when the scan produced contents, and a cancelled
        // scan has none.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK)
            startActivity(new Intent(this, APersonalArea.class));
        else if (requestCode == IntentIntegrator.REQUEST_CODE) {

            // Results whose request code matches neither branch, and request 9 with a result other
            // than OK, reach neither this handler nor super.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,
                    resultCode, intent);

            if (scanResult != null) {
                // handle scan result
                if (scanResult.getContents() != null)
                    MSActivity.scanAction(requestCode,
                            resultCode, intent, this);
            } else
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // singleTop: a link that arrives while the home is open comes here, not to onCreate.
        openLink(intent.getData());
    }

    /** The OAuth2 login redirect or a record link (…?idopac=…) that opened the home. */
    private void openLink(Uri data) {
        if(data!= null) {
            // An OAuth2 redirect is recognised either by its scheme alone or by scheme, host and
            // path matching the configured redirect URI. Anything else is treated as a possible
            // record link.
            if (Profile.isOAuth2() && (data.getScheme().equals(Profile.getOAuthRedirectScheme()) || (data.getScheme() + "://" + data.getHost()+data.getPath()).equals(Profile.getOAuthRedirectUri()))) { //risposte di login oauth2
                Credentials.registerOAuth2Login(this, data);
            } else {
                //link a scheda
                String urlString = data.toString();
                if (urlString.contains("idopac=")) {
                    // "idopac=" is 7 characters long, so the value starts right after it and ends
                    // at the next "&". For example, "…?idopac=ABC&x=1" gives "ABC", which is
                    // searched as "idOpac:ABC".
                    String idOpac = urlString.substring(urlString.indexOf("idopac=") + 7);
                    if(idOpac.contains("&"))
                        idOpac = idOpac.substring(0, idOpac.indexOf("&"));
                    Intent i = new Intent(this, ASearchResult.class);
                    i.setAction(Intent.ACTION_SEARCH);
                    i.putExtra(SearchManager.QUERY, "idOpac:" + idOpac);
                    startActivity(i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ownReceiverLogin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverWarning);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverProfileUpdate);
        super.onDestroy();
    }

    /**
     * Holds the last warning dialog shown by receiverWarning.
     */
    static AlertDialog alert = null;

    /**
     * Builds the first pager page into the static firstPageLayout from Profile.getHomeComponents.
     * It loads remote images, creates the tile grid, then adds sections to the page in the order
     * listed under "componenti".
     */
    protected void doBuildHomepage() {
        JSONObject homeComponents = Profile.getHomeComponents();
        // Without a home configuration, the static content_ahome layout is used and nothing else
        // is built.
        if (homeComponents == null) {
            firstPageLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.content_ahome, null, false);
            return;
        }
        ViewGroup formLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_p1, null, false);
        firstPageLayout = formLayout;

        // The urgent-message box is looked up here but added to the page only if "msgUrg" appears
        // in the component order. Its container becomes visible only when Profile has a non-empty
        // message.
        final View msgUrgente = formLayout.findViewById(R.id.messaggio_importante);
        final TextView msgImportante = formLayout.findViewById(R.id.messaggio_importante_testo);
        try {
            String messaggioImportante = Profile.getMessaggioImportante();
            if (messaggioImportante != null && !messaggioImportante.isEmpty()) {
                final ViewGroup msgImportanteContainer = formLayout.findViewById(R.id.messaggio_importante_box);
                // Disabling the DISAPPEARING transition makes the box vanish without animation
                // while other layout changes still animate.
                LayoutTransition layoutTransition = new LayoutTransition();
                layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
                msgImportanteContainer.setLayoutTransition(layoutTransition);
                msgImportante.setText(messaggioImportante);
                msgImportanteContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inflated on its own rather than found in layout_p1. It joins the page only for the
        // "comu" component, and a tap opens communications, which requires login.
        final View newsComms = getLayoutInflater().inflate(R.layout.area_comunicazioni, null, false);
        final ImageView logoHome = formLayout.findViewById(R.id.logo_home);
        final ImageView bottomLogo = formLayout.findViewById(R.id.bottomLogo);
        try  {
            newsComms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startIntent(AComunicazioni.class, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        final LinearLayout qTiles = formLayout.findViewById(R.id.area_tiles);
        final LinearLayout area = formLayout.findViewById(R.id.totale);
        // homeRoot is found in the activity's layout, not in the page, so the remote background
        // covers the whole home container.
        final CoordinatorLayout coordinatorLayout = findViewById(R.id.aHomeCoordinatorLayout);
        final RelativeLayout homeRoot = coordinatorLayout.findViewById(R.id.include3);

        FirebaseStorage storage;
        StorageReference imgRef;
        try {
            storage = FirebaseStorage.getInstance();
            // Remote images are read from a folder named after the package in Firebase Storage.
            // Glide caches the decoded result on disk.
            imgRef = storage.getReference(getApplicationContext().getPackageName()+"/images/bg.png");
            Glide.with(this)
                    .load(imgRef)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        // The loaded background replaces the container's own, and clearing the
                        // load restores the placeholder.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            homeRoot.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            homeRoot.setBackground(placeholder);
                        }

                    });
            imgRef = storage.getReference(getApplicationContext().getPackageName()+"/images/logo_home.png");
            logoHome.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoHome.setAdjustViewBounds(true);
            // The bundled logo is shown while the remote logo loads and when it fails, so the logo
            // area never stays empty.
            Glide.with(this).load(imgRef).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.loadingsmall).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    logoHome.setImageDrawable(resource);

                    logoHome.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    logoHome.setAdjustViewBounds(true);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    logoHome.setImageResource(R.drawable.logo_home);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    logoHome.setImageResource(R.drawable.logo_home);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            // A drawable named "ic_headmenu" overrides the launcher icon in the drawer header. It
            // sits in the same try block as the storage calls, so an exception there skips this
            // header setup too.
            int iconId = getResources().getIdentifier("ic_headmenu", "drawable", getPackageName());
            if(iconId <= 0)
                iconId = R.mipmap.ic_launcher;
            NavigationView navigationView = findViewById(R.id.nav_view);
            View headerView = navigationView.getHeaderView(0);
            ImageView iconTheme = headerView.findViewById(R.id.drawer_image);
            iconTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconTheme.setAdjustViewBounds(true);
            iconTheme.setImageResource(iconId);

            Drawable drawable = iconTheme.getDrawable();
            int intrisicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A header image more than 1.2 times wider than tall already carries the name, so the
            // app name text is cleared. For example, 240×180 clears it because 240 > 216.
            if ((double) intrisicWidth > (double) intrinsicHeight * 1.2) {
                TextView appName = headerView.findViewById(R.id.app_name);
                appName.setText("");
            }
        } catch (Exception e) {
            Log.d("Firebase Storage", "Storage not configured");
        }
        // Clears the page's container before sections are added in configured order.
        area.removeAllViews();
        String componenti;
        String bgColorComunicazioni;
        int numTilesforRow;
        JSONArray tiles = null;
        JSONArray cercaCustom = null;
        boolean fab = false;
        if (homeComponents == null) {
            componenti = "msgUrg,comu,tiles,vet,vet1,vet2,vetEve";
            bgColorComunicazioni = "#EB276B";
            numTilesforRow = 3;
            try {
                tiles = new JSONArray("[{ \"cd\": \"cerca\", \"bgHex\": \"#32a3a3\" }," +
                        "{ \"cd\": \"situte\", \"bgHex\": \"#6b8e23\" }, " +
                        "{ \"cd\": \"tessera\", \"bgHex\": \"#ff6f00\" }, " +
                        "{ \"cd\": \"liste\", \"bgHex\": \"#FFa3a3\" }, " +
                        "{ \"cd\": \"sugg\", \"bgHex\": \"#6b8eFF\" }, " +
                        "{ \"cd\": \"chiedi\", \"bgHex\": \"#ff0000\" }, " +
                        "{ \"cd\": \"news\", \"bgHex\": \"#ffff00\" }, " +
                        "{ \"cd\": \"novita\", \"bgHex\": \"#00ff99\" }, " +
                        "{ \"cd\": \"prenosale\", \"bgHex\": \"#ff99FF\" }]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Fallbacks when a key is missing: the components "msgUrg,comu,tiles,vet", the
            // communications colour, 3 tiles per row, no custom searches and a hidden fab.
            componenti = homeComponents.optString("componenti", "msgUrg,comu,tiles,vet");
            bgColorComunicazioni = homeComponents.optString("comunicazioniBgHex", "#EB276B");
            numTilesforRow = homeComponents.optInt("numTiles4riga", 3);
            tiles = homeComponents.optJSONArray("tiles");
            cercaCustom = homeComponents.optJSONArray("cercaCustom");
            fab = homeComponents.optBoolean("fab", false);
            // Without a "tiles" array, the nine built-in tiles are used.
            if (tiles == null) {
                try {
                    tiles = new JSONArray("[{ \"cd\": \"cerca\", \"bgHex\": \"#32a3a3\" }," +
                            "{ \"cd\": \"situte\", \"bgHex\": \"#6b8e23\" }, " +
                            "{ \"cd\": \"tessera\", \"bgHex\": \"#ff6f00\" }, " +
                            "{ \"cd\": \"liste\", \"bgHex\": \"#FFa3a3\" }, " +
                            "{ \"cd\": \"sugg\", \"bgHex\": \"#6b8eFF\" }, " +
                            "{ \"cd\": \"chiedi\", \"bgHex\": \"#ff0000\" }, " +
                            "{ \"cd\": \"news\", \"bgHex\": \"#ffff00\" }, " +
                            "{ \"cd\": \"novita\", \"bgHex\": \"#00ff99\" }, " +
                            "{ \"cd\": \"prenosale\", \"bgHex\": \"#ff99FF\" }]");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String[] order = componenti.split(",");
        // The activity-level fab is shown only when the configuration sets "fab" to true.
        findViewById(R.id.fab).setVisibility(fab ? View.VISIBLE : View.GONE);

        ImageButton img;
        LinearLayout.LayoutParams lTile = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams lRiga = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 35f);
        LinearLayout.LayoutParams lText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        RelativeLayout.LayoutParams rLT = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lRiga.setMargins(20,5,20,5);
        lText.setMargins(0, 20, 0, 20);
        // Communications box background, with the profile corner radius and the configured colour.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setCornerRadius(Profile.getCornerRadius());
        bgShape.setColor(Color.parseColor(bgColorComunicazioni));
        newsComms.setBackground(bgShape);

        LinearLayout riga;
        TextView text;

        LayoutInflater inflater = LayoutInflater.from(context);

        // One weight unit per row, so rows share the grid height evenly. For example, roundUp(9,
        // 3) = 3 rows and roundUp(10, 3) = 4, the last row holding one tile.
        qTiles.setWeightSum(roundUp(tiles.length(), numTilesforRow));
        qTiles.setLayoutParams(lText);
        riga = null;
        for (int i = 0; i < tiles.length(); i++) {
            try {
                // A new row starts at every multiple of numTilesforRow, for example at i = 0, 3
                // and 6 with 3 per row. Each row has weight sum numTilesforRow, so every tile
                // takes an equal share.
                if (i % numTilesforRow == 0) {
                    riga = (LinearLayout) inflater.inflate(R.layout.home_riga_tiles, null);
                    riga.setWeightSum(numTilesforRow);
                    riga.setLayoutParams(lTile);
                    qTiles.addView(riga);
                }
                RelativeLayout buttonLayout = new RelativeLayout(this);
                JSONObject tilesElement = tiles.getJSONObject(i);
                String tag = tilesElement.getString("cd");
                img = (ImageButton) inflater.inflate(R.layout.home_tile, null);
                img.setPadding(5, 5, 5, 5);
                // A foreground colour tints the icon only when given. The label falls back to
                // white text.
                String fgHex = tilesElement.optString("fgHex");
                if (StringUtils.isNotBlank(fgHex))
                    img.setColorFilter(Color.parseColor(fgHex));

                text = (TextView) inflater.inflate(R.layout.text_home_tile, null);
                fgHex = StringUtils.isNotBlank(fgHex) ? fgHex : "#FFFFFF";
                text.setTextColor(Color.parseColor(fgHex));
                text.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                // "showTitle" defaults to true. A false value hides the label but leaves the icon
                // and the click action.
                text.setVisibility(tilesElement.optBoolean("showTitle", true) ? View.VISIBLE: View.GONE);
                // With enlarged system fonts (scale above 1), labels are kept to a single line so
                // they do not overflow the tile.
                float fontSize = getResources().getConfiguration().fontScale;
                if(fontSize > 1)
                    text.setSingleLine();

                LinearLayout textLayout = new LinearLayout(this);
                textLayout.setOrientation(LinearLayout.VERTICAL);
                textLayout.setLayoutParams(lTile);
                // The label has height 0 and weight 35 out of 100, so it takes 35% of the tile's
                // height, and bottom gravity pushes it to the lower edge.
                textLayout.setWeightSum(100f);
                textLayout.addView(text);
                textLayout.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
                text.setLayoutParams(lRiga);
                buttonLayout.addView(img);
                buttonLayout.addView(textLayout);
                // The tile is placed in its row before its icon and action are set, so a tile that
                // fails later in this iteration still occupies its slot.
                if(riga != null)
                    riga.addView(buttonLayout);
                buttonLayout.setLayoutParams(lTile);
                // A tag like "cerca-2" splits into the id "cerca" and the zero-based index 1.
                // Without "-" the index stays -1. A non-numeric suffix throws, and the per-tile
                // catch absorbs it.
                String[] idPlusNum = tag.split("-");
                String id = idPlusNum[0];
                int num = -1;
                if (idPlusNum != null && idPlusNum.length > 1)
                     num = (idPlusNum[1] != null) ? Integer.parseInt(idPlusNum[1]) - 1 : -1;
                // The border colour defaults to the fill colour, and the stroke is 3 plus
                // "borderWidth" pixels. The default width 2 gives a 5-pixel stroke.
                String bgHex = tilesElement.optString("bgHex", "#000000");
                img.setBackgroundColor(Color.parseColor(bgHex));

                String borderHex = tilesElement.optString("borderHex", bgHex);
                int borderWidth = tilesElement.optInt("borderWidth", 2);
                GradientDrawable borderShape = new GradientDrawable();
                borderShape.setCornerRadius(Profile.getCornerRadius());
                borderShape.setColor(Color.parseColor(bgHex));
                borderShape.setStroke(3 + borderWidth, Color.parseColor(borderHex));
                img.setBackground(borderShape);
                switch (id) {
                    case "cerca":
                        img.setImageResource(R.drawable.tile_cerca);
                        text.setText(R.string.tile_cerca);
                        img.setContentDescription(getResources().getString(R.string.tile_cerca));
                        // A numbered search tile takes its label and filter from the matching
                        // "cercaCustom" entry and an icon named cerca_N, for example cerca_2 for
                        // "cerca-2".
                        if(num >= 0) {//custom cerca
                            JSONObject custom = new JSONObject();
                            try {
                                custom = cercaCustom.getJSONObject(num);
                                img.setImageResource(getResources().getIdentifier(String.format(Locale.getDefault(), "cerca_%d", num + 1), "drawable", getPackageName()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String firstTag = "";
                            String secondTag = "";
                            // getString throws when "ds" or "filtro" is missing from the entry.
                            // The per-tile catch then ends this tile without a click action.
                            if (custom.getString("ds") != null && !custom.getString("ds").isEmpty())
                                firstTag = custom.getString("ds");
                            if (!firstTag.isEmpty())
                                text.setText(firstTag);
                            if(custom.getString("filtro") != null && !custom.getString("filtro").isEmpty())
                                secondTag = custom.getString("filtro");
                            String finalSecondTag = secondTag;
                            String finalFirstTag = firstTag;
                            img.setOnClickListener(v -> doCustomSearch(finalFirstTag, finalSecondTag));
                        } else {
                            // The plain search tile opens explore when that module is active.
                            // Otherwise it clears the filter and starts the system search.
                            img.setOnClickListener(v -> {
                                if (Profile.isModActive(Profile.Module.ESPLORA))
                                    startIntent(AEsplora.class, false);
                                else {
                                    Preferences.setSearchFilter(null);
                                    onSearchRequested();
                                }
                            });
                        }
                        break;
                    case "ebook":
                        img.setImageResource(R.drawable.tile_ebook);
                        text.setText(R.string.tile_ebook);
                        img.setContentDescription(getResources().getString(R.string.tile_ebook));
                        img.setOnClickListener(v -> doEbook());
                        break;
                    case "comu":
                        img.setImageResource(R.drawable.tile_comu);
                        text.setText(R.string.tile_comu);
                        img.setContentDescription(getResources().getString(R.string.tile_comu));
                        img.setOnClickListener(v -> startIntent(AComunicazioni.class, true));
                        break;
                    case "eds":
                        img.setImageResource(R.drawable.tile_eds);
                        text.setText(R.string.tile_eds);
                        img.setContentDescription(getResources().getString(R.string.tile_eds));
                        img.setOnClickListener(v -> startIntent(AEDSSearch.class, false));
                        break;
                    case "ftf":
                        img.setImageResource(R.drawable.tile_ftf);
                        text.setText(R.string.tile_ftf);
                        img.setContentDescription(getResources().getString(R.string.tile_ftf));
                        img.setOnClickListener(v -> startIntent(AFTFSearch.class, false));
                        break;
                    case "situte":
                        img.setImageResource(R.drawable.tile_situte);
                        text.setText(R.string.tile_situte);
                        img.setContentDescription(getResources().getString(R.string.tile_situte));
                        img.setOnClickListener(v -> startIntent(AMovements.class, true));
                        break;
                    case "mlol":
                        img.setImageResource(R.drawable.tile_mlol);
                        text.setText(R.string.tile_mlol);
                        img.setContentDescription(getResources().getString(R.string.tile_mlol));
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = Profile.getUrlMlol();
                                final Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                AHome.this.startActivity(intent);
                            }
                        });
                        break;
                    case "storico":
                        img.setImageResource(R.drawable.tile_storico);
                        text.setText(R.string.tile_storico);
                        img.setContentDescription(getResources().getString(R.string.tile_storico));
                        img.setOnClickListener(v -> startIntent(AStorico.class, true));
                        break;
                    case "biblioteche":
                    case "biblio":
                        img.setImageResource(R.drawable.tile_biblio);
                        text.setText(R.string.tile_biblio);
                        img.setContentDescription(getResources().getString(R.string.tile_biblio));
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // A null usemode makes this switch throw NullPointerException,
                                    // which the catch turns into the plain library list.
                                    switch (Profile.bibliotecheUsemode()) {
                                        case "locationsmaps":
                                            startIntent(ALocMapView.class, false);
                                            break;
                                        case "locations":
                                            startIntent(ALocList.class, false);
                                            break;
                                        case "locationsystems":
                                            startIntent(ALocListExpandable.class, false);
                                            break;
                                        default:
                                            startIntent(ALocList.class, false);
                                            break;
                                    }
                                }catch (Exception e) {
                                    startIntent(ALocList.class, false);
                                }
                            }
                        });
                        break;
                    case "tessera":
                        img.setImageResource(R.drawable.tile_tessera);
                        text.setText(R.string.tile_tessera);
                        img.setContentDescription(getResources().getString(R.string.tile_tessera));
                        img.setOnClickListener(v -> startIntent(ATessera.class, true));
                        break;
                    case "liste":
                        img.setImageResource(R.drawable.tile_liste);
                        text.setText(R.string.tile_liste);
                        img.setContentDescription(getResources().getString(R.string.tile_liste));
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same rule as the drawer favourites: the list screen opens only
                                // when entries exist, and the helper is closed in finally.
                                if (!Profile.getBibMultiLogin()) {
                                    final ListHelper helper = new ListHelper(AHome.this);
                                    try {
                                        if (helper.getList().size() > 0 || preferences.getAll().size() > 0) {
                                            Intent i = new Intent(AHome.this, AFavorites.class);
                                            startActivity(i);
                                        } else
                                            Talk.alert(AHome.this, R.string.lsNoResults);
                                    } finally {
                                        helper.close();
                                    }
                                } else {
                                    Intent i = new Intent(AHome.this, ABiblioMultiple.class);
                                    startActivity(i);
                                }
                            }
                        });
                        break;
                    case "sugg":
                        img.setImageResource(R.drawable.tile_sugg);
                        text.setText(R.string.tile_suggerimenti);
                        img.setContentDescription(getResources().getString(R.string.tile_suggerimenti));
                        img.setOnClickListener(v -> startIntent(ASuggestions.class, true));
                        break;
                    case "chiediExt":
                    case "chiedi":
                        img.setImageResource(R.drawable.tile_chiedi);
                        text.setText(R.string.tile_chiedi);
                        img.setContentDescription(getResources().getString(R.string.tile_chiedi));
                        img.setOnClickListener(v -> gotoChiedi());
                        break;
                    case "consigli":
                        img.setImageResource(R.drawable.tile_consigli);
                        text.setText(R.string.tile_consigli);
                        img.setContentDescription(getResources().getString(R.string.tile_consigli));
                        img.setOnClickListener(v -> startIntent(AConsigliLettura.class, false));
                        break;
                    case "news":
                        img.setImageResource(R.drawable.tile_news);
                        text.setText(R.string.tile_news);
                        text.setVisibility(tilesElement.optBoolean("showTitle", true) ? View.VISIBLE : View.GONE);
                        img.setContentDescription(getResources().getString(R.string.tile_news));
                        img.setOnClickListener(v -> startIntent(ANewsList.class, false));
                        break;
                    case "novita":
                        img.setImageResource(R.drawable.tile_novita);
                        text.setText(R.string.tile_novita);
                        img.setContentDescription(getResources().getString(R.string.tile_novita));
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For the "RL1" code, the showcase list class is loaded by name.
                                // If it cannot be found, only a stack trace is printed and nothing
                                // opens.
                                if (Profile.cdPolo().equals("RL1")) {
                                    try {
                                        startIntent(Class.forName("it.zalrotia.mylib.rl1.AListaVetrine"), false);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    startIntent(AListaVetrine.class, false);
                            }
                        });
                        break;
                    case "prenosale":
                        img.setImageResource(R.drawable.tile_prenosale);
                        text.setText(R.string.tile_prenosale);
                        img.setContentDescription(getResources().getString(R.string.tile_prenosale));
                        img.setOnClickListener(v -> startIntent(APrenotazioniList.class, true));
                        break;
                    case "scan":
                        img.setImageResource(R.drawable.tile_scan);
                        text.setText(R.string.tile_scan);
                        img.setContentDescription(getResources().getString(R.string.tile_scan));
                        img.setOnClickListener(v -> doBarcode());
                        break;
                    case "scanqr":
                        img.setImageResource(R.drawable.tile_scanqr);
                        text.setText(R.string.tile_scanqr);
                        img.setContentDescription(getResources().getString(R.string.tile_scanqr));
                        break;
                    case "game":
                        img.setImageResource(R.drawable.tile_game);
                        text.setText(R.string.tile_game);
                        img.setContentDescription(getResources().getString(R.string.tile_game));
                        img.setOnClickListener(v -> startIntent(AGamification.class, true));
                        break;
                    case "newsletter":
                         img.setImageResource(R.drawable.tile_newsletter);
                         text.setText(R.string.tile_newsletter);
                         img.setContentDescription(getResources().getString(R.string.tile_newsletter));
                         img.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 try {
                                     // A null URL from Profile makes Uri.parse throw
                                     // NullPointerException, which becomes a generic error toast.
                                     String url = Profile.getNewsletterURL();
                                     Intent intent = new Intent(Intent.ACTION_VIEW);
                                     intent.setData(Uri.parse(url));
                                     AHome.this.startActivity(intent);
                                 } catch (NullPointerException e) {
                                     e.printStackTrace();
                                     Talk.lToast(AHome.this, R.string.genericError);
                                 }
                             }
                         });
                         break;
                    case "kids":
                        img.setImageResource(R.drawable.tile_kids);
                        text.setText(R.string.tile_kids);
                        String urlExtKids = "";
                        // A tile-level "urlExt" takes precedence over the profile's kids URL.
                        if(tilesElement.has("urlExt")) {
                            urlExtKids = tilesElement.getString("urlExt");
                        }
                        img.setContentDescription(getResources().getString(R.string.tile_kids));
                        String finalUrlExtKids = urlExtKids;
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalUrlExtKids != null && !finalUrlExtKids.isEmpty()) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(finalUrlExtKids));
                                    AHome.this.startActivity(intent);
                                } else {
                                    try {
                                        String url = Profile.getKidsURL();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        AHome.this.startActivity(intent);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        Talk.lToast(AHome.this, R.string.genericError);
                                    }
                                }
                            }
                        });
                        break;
                    case "urlext":
                        // The icon is the drawable named "tile_" plus the code without dashes, so
                        // "urlext-3" needs "tile_urlext3". A missing drawable makes getDrawable
                        // throw and ends this tile.
                        tag = "tile_" + tilesElement.getString("cd").replace("-", "");
                        int iconRes = getResources().getIdentifier(tag, "drawable", getPackageName());
                        Drawable myImage = getResources().getDrawable(iconRes, context.getTheme());
                        img.setImageDrawable(myImage);
                        // Title lookup: "ds_" plus the device language, then "ds", then the
                        // literal placeholder "Titolo". Without "urlExt" the tile does nothing
                        // when tapped.
                        String descr = tilesElement.optString("ds_"+Locale.getDefault().getLanguage());
                        if (StringUtils.isEmpty(descr))
                            descr = tilesElement.optString("ds", "Titolo");
                        img.setContentDescription(descr);
                        text.setText(descr);
                        String urlExt = "";
                        if(tilesElement.has("urlExt")) {
                            urlExt = tilesElement.getString("urlExt");
                        }
                        String finalUrlExt = urlExt;
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalUrlExt != null && !finalUrlExt.isEmpty()) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(finalUrlExt));
                                    AHome.this.startActivity(intent);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds sections in the configured order. Each entry has its own try, so a failing section
        // is skipped and later ones are still added.
        for (String str : order) {
            try {
                switch (str) {
                    case "logo":
                            area.addView(logoHome);
                        break;
                    case "msgUrg":
                        area.addView(msgUrgente);
                        break;
                    case "vetEve":
                        // Uses the layout's fixed container id. Unlike the numbered showcases
                        // below, it does not generate a new id.
                        FNewsBox fragmentNews = new FNewsBox();
                        View fragmentContainerNews = inflater.inflate(R.layout.home_newscase, null);

                        FragmentTransaction transactionNews = getSupportFragmentManager().beginTransaction();
                        transactionNews.replace(R.id.homeNewscaseRoot, fragmentNews);
                        transactionNews.commit(); // save the changes
                        area.addView(fragmentContainerNews);

                        break;
                    case "comu":
                        area.addView(newsComms);

                        break;
                    case "tiles":
                        area.addView(qTiles);
                        break;
                    // The notice board fragment is committed into the fixed homeBachecaRoot
                    // container of the inflated holder.
                    case "bac":
                        View fragmentContainer = inflater.inflate(R.layout.home_bacheca, null);

                        final FBacheca periodici = new FBacheca();
                        FragmentTransaction transactionBac = getSupportFragmentManager().beginTransaction();
                        transactionBac.replace(R.id.homeBachecaRoot, periodici);

                        transactionBac.commit(); // save the changes

                        area.addView(fragmentContainer);
                        break;
                    default:
                        // "extra" is 5 characters, so "extra3" reads the button config at index 2.
                        // A non-numeric suffix throws and skips only this section.
                        if (str.startsWith("extra")) {
                            final HashMap<String, ?> buttonConfig = Profile.getButtonConfig(Integer.parseInt(str.substring(5)) - 1);
                            View extraButtonLayout;
                            // Image position "sx" selects the left-image layout, which can also
                            // show an info icon opening "infoUrl" in the web view. Any other value
                            // selects the right-image layout.
                            if (buttonConfig.get("imgPos") != null && ((String)buttonConfig.get("imgPos")).equals("sx")) {
                                extraButtonLayout = getLayoutInflater().inflate(R.layout.extra_button_l, null, false);
                                ImageView infoUrl = extraButtonLayout.findViewById(R.id.infoUrl);
                                if (buttonConfig.get("infoUrl") != null && !((String)buttonConfig.get("infoUrl")).isEmpty()) {
                                    infoUrl.setOnClickListener(v -> {
                                        Intent webViewIntent = new Intent(this, AGenericWebView.class);
                                        webViewIntent.putExtra("title", getResources().getString(R.string.desc_regolamento_punti));
                                        webViewIntent.putExtra("loadUrl", (String) buttonConfig.get("infoUrl"));
                                        startActivity(webViewIntent);
                                    });
                                    infoUrl.setVisibility(View.VISIBLE);
                                } else {
                                    infoUrl.setVisibility(View.GONE);
                                }
                            } else {
                                extraButtonLayout = getLayoutInflater().inflate(R.layout.extra_button_r, null, false);
                            }
                            TextView extraLabel = extraButtonLayout.findViewById(R.id.extrabutton_label_home);
                            extraLabel.setText((CharSequence) buttonConfig.get("ds"));
                            TextView extraDs2 = extraButtonLayout.findViewById(R.id.extrabutton_ds2_text);
                            extraDs2.setText((CharSequence) buttonConfig.get("ds2"));
                            // "ds2" must be present as a String, or the cast and isEmpty throw and
                            // this button is skipped.
                            if(!((String)buttonConfig.get("ds2")).isEmpty())
                                extraDs2.setVisibility(View.VISIBLE);
                            else
                                extraDs2.setVisibility(View.GONE);
                            // Both texts take "textHex" when given and are white otherwise.
                            if (buttonConfig.get("textHex") != null && !((String)buttonConfig.get("textHex")).isEmpty()) {
                                extraLabel.setTextColor(Color.parseColor((String) buttonConfig.get("textHex")));
                                extraDs2.setTextColor(Color.parseColor((String) buttonConfig.get("textHex")));
                            } else {
                                extraLabel.setTextColor(Color.WHITE);
                                extraDs2.setTextColor(Color.WHITE);
                            }
                            ImageView extraImage = extraButtonLayout.findViewById(R.id.extrabutton_imageview_home);
                            ConstraintLayout buttonContainer = extraButtonLayout.findViewById(R.id.extrabutton_container_home);
                            buttonContainer.setOnClickListener(v -> {
                                if (buttonConfig != null) {
                                    // The "type" value selects the action: "cmsItems" opens the
                                    // stories screen with type and tipo, "openUnity" sends a local
                                    // "unity-event" broadcast, "gamAR" starts a Unity activity,
                                    // and any other type opens "url" in an external app.
                                    switch ((String)buttonConfig.get("type")) {
                                        case "cmsItems": {
                                            extraImage.setBackground(getResourceDrawable(R.drawable.b1));
                                            Intent i = new Intent(this, ViviStorieActivity.class);
                                            i.putExtra("type", (String)buttonConfig.get("type"));
                                            i.putExtra("tipo", (String)buttonConfig.get("tipo"));
                                            startActivity(i);
                                        }
                                        break;
                                        case "openUnity": {
                                            Intent i = new Intent("unity-event");
                                            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                                            break;
                                        }
                                        case "gamAR": {
                                            extraImage.setBackground(getResourceDrawable(R.drawable.b2));
                                            // Credentials.get fills the request, and its fields
                                            // travel as extras in a nested bundle. The Unity
                                            // player class is looked up by name, and if it is
                                            // missing only a stack trace is printed.
                                            final SSLRequest r = new SSLRequest();
                                            r.setAc("game");
                                            if (Credentials.hold()) {
                                                Credentials.get(r);
                                                try {
                                                    Intent forInnerWithClass = new Intent(this , Class.forName("com.unity3d.player.UnityPlayerActivity"));
                                                    Bundle extras = new Bundle();
                                                    extras.putString("url", Profile.serverSSLURL());
                                                    extras.putString("ac", r.getAc());
                                                    extras.putString("user", r.getUser());
                                                    extras.putString("pw", r.getPw());
                                                    extras.putString("lc", r.getLc());
                                                    extras.putString("sysb", r.getSysb());
                                                    forInnerWithClass.putExtra("bundle", extras);
                                                    startActivity(forInnerWithClass);
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            } else
                                                Credentials.doLogin(this);
                                            break;
                                        }
                                        default: {
                                            String url = (String) buttonConfig.get("url");
                                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            // Falls back to the primary colour when "bgHex" is missing or empty.
                            GradientDrawable drawable = new GradientDrawable();
                            if (buttonConfig.get("bgHex") != null && !((String) buttonConfig.get("bgHex")).isEmpty())
                                drawable.setColor(Color.parseColor((String) buttonConfig.get("bgHex")));
                            else
                                drawable.setColor(getResources().getColor(R.color.primaryColor));
                            drawable.setCornerRadius(Profile.getCornerRadius());
                            buttonContainer.setBackground(drawable);
                            area.addView(buttonContainer);
                        } else if (str.startsWith("vetEve-")) {
                            String vetEveIndex = str.split("-")[1];
                            JSONObject vetEveDett = Profile.getVetEveDett(vetEveIndex);
                            // This return leaves doBuildHomepage entirely, so the remaining
                            // components and the bottom logo load are skipped.
                            if (vetEveDett == null)
                                return;
                            final View holderEve = LayoutInflater.from(this).inflate(R.layout.home_newscase, null);

                            final FNewsBox fragmentEve = new FNewsBox();
                            // A non-blank "cat" restricts the fragment to those comma-separated
                            // categories.
                            String categories = vetEveDett.optString("cat");
                            if (StringUtils.isNotBlank(categories)) {
                                fragmentEve.setCategory(Arrays.asList(categories.split(",")));
                                fragmentEve.setCategoryString(categories);
                            }
                            fragmentEve.setButtonScadute(vetEveDett.optBoolean("btnScaduti", false));
                            fragmentEve.setInEvidenza(vetEveDett.optBoolean("inEvidenza", false));
                            fragmentEve.setTitle(vetEveDett.optString("ds"));
                            FragmentTransaction transactionEve = getSupportFragmentManager().beginTransaction();
                            // The container gets a generated view id, unique among the home
                            // containers. commit() only schedules the transaction. It
                            // runs after instantiateItem has attached the page, so replace() can
                            // find the renamed container at that point.
                            int containerId = View.generateViewId();
                            holderEve.findViewById(R.id.homeNewscaseRoot).setId(containerId);
                            transactionEve.replace(containerId, fragmentEve);
                            transactionEve.commit(); // save the changes
                            area.addView(holderEve);
                        } else if (str.startsWith("vet")) {
                            // "vet2" gives the index "2" and the tag "vetrina2". Plain "vet" keeps
                            // the fragment's own tag.
                            String vetIndex = str.replace("vet", "");
                            if (vetIndex.isEmpty())
                                vetIndex = "0";
                            final FShowCase fragment = new FShowCase(Profile.getVetDett(vetIndex) ? 2 : 0);
                            if (!vetIndex.equals("0"))
                                fragment.overrideTag("vetrina" + vetIndex);
                            final View holder = LayoutInflater.from(this).inflate(R.layout.home_showcase, null);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // "vet" maps to index "0". The holder's root id is replaced with a
                            // generated one so that each showcase fragment gets its own
                            // container to replace into.
                            int containerId = View.generateViewId();
                            holder.findViewById(R.id.homeShowcaseRoot).setId(containerId);
                            transaction.replace(containerId, fragment);
                            transaction.commit(); // save the changes
                            area.addView(holder);
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The bottom logo is hidden until the remote image arrives, and hidden again when the
            // load is cleared.
            FirebaseStorage storage1 = FirebaseStorage.getInstance();
            StorageReference bottomLogoRef = storage1.getReference(getApplicationContext().getPackageName() + "/images/bottom_logo.png");
            Glide.with(this)
                    .load(bottomLogoRef)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            bottomLogo.setImageDrawable(resource);
                            bottomLogo.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            bottomLogo.setImageDrawable(placeholder);
                            bottomLogo.setVisibility(View.GONE);
                        }

                    });
        } catch (Exception e) {
            Log.d("Firebase Storage", "Storage not configured");
        }
    }

    /**
     * Integer division rounded up. For example, roundUp(7, 3) = (7 + 2) / 3 = 3. The divisor must
     * be positive.
     */
    static public long roundUp(long num, long divisor) {
        return (num + divisor - 1) / divisor;
    }

    /**
     * Asks the in-app review API for a review flow and launches it when the stored due date has
     * passed, or at once when force is true. The due date is kept in Profile's preferences under
     * "nextReviewTimestamp".
     */
    protected void promptReview(Boolean force) {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if(task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    // A non-positive interval from Profile disables unforced prompts.
                    int diffDays = Profile.getRateApp();
                    if (diffDays > 0 || force) {
                        final Calendar today = Calendar.getInstance();
                        today.setTime(new Date());
                        final SharedPreferences preferences = Profile.getPreferences();

                        Calendar reviewDay = Calendar.getInstance();
                        // On the first check the due date is set diffDays ahead and stored without
                        // prompting. For example, with diffDays 30 the first prompt comes at least
                        // 30 days later.
                        if (preferences.contains("nextReviewTimestamp")) {
                            Long time = preferences.getLong("nextReviewTimestamp", -1);
                            reviewDay.setTime(new Date(time));
                        } else {
                            reviewDay.setTime(new Date());
                            reviewDay.add(Calendar.DATE, diffDays);
                            preferences.edit().putLong("nextReviewTimestamp", reviewDay.getTimeInMillis()).apply();
                        }

                        if(today.compareTo(reviewDay) > 0 || force) {
                            Task<Void> flow;
                            // Launches on the static activity field, which holds the MSActivity
                            // reference taken in onCreate, not necessarily this instance.
                            flow = manager.launchReviewFlow(activity, reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // The next due date advances from today, not from the stored
                                    // date. For example, with stored day 0, today day 45 and
                                    // diffDays 30, the new due date is day 75. A forced
                                    // prompt before the due date leaves the stored date unchanged.
                                    if(today.compareTo(reviewDay) > 0) {
                                        reviewDay.setTime(today.getTime());
                                        reviewDay.add(Calendar.DATE, diffDays);
                                        preferences.edit().putLong("nextReviewTimestamp", reviewDay.getTimeInMillis()).apply();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as the drawer search entry: reset, restore PREF_FILTERS, then explore or system
     * search.
     */
    public void doSearch(View view) {
        Preferences.setSearchFilter(null);
        final SharedPreferences pref = Profile.getSession();
        if (pref.contains("PREF_FILTERS")) {
            String toParseF = pref.getString("PREF_FILTERS", null);
            Preferences.setSearchFilter(new SearchFilter(toParseF));
        }
        if (Profile.isModActive(Profile.Module.ESPLORA)){
            Intent intent = new Intent(this, AEsplora.class);
            this.startActivity(intent);
        }
        else
            this.onSearchRequested();
    }

    /**
     * Unlike the drawer favourites entry, only the ListHelper list is checked here, not the EDS
     * preferences.
     */
    public void doBiblio(View view) {
        final ListHelper helper = new ListHelper(this);
        try {
            if (helper.getList().size() > 0) {
                Intent i = new Intent(this, AFavorites.class);
                startActivity(i);
            } else
                Talk.alert(this, R.string.lsNoResults);
        } finally {
            helper.close();
        }
    }

    /**
     * Starts the ZXing scanner limited to EAN-8 and EAN-13. The result comes back through
     * onActivityResult with the scanner's request code.
     */
    public void doBarcode(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt(getString(R.string.barcodeScanText));
        List<String> formats = Arrays.asList(IntentIntegrator.EAN_8, IntentIntegrator.EAN_13);
        Collection<String> formats2 = Collections.unmodifiableCollection(formats);
        integrator.setDesiredBarcodeFormats(formats2);
        integrator.initiateScan();
    }

    /**
     * Used by the drawer and the scan tile, which have no view to pass.
     */
    public void doBarcode() {
    	doBarcode(null);
    }

    public void doSettings(View view) {
        Intent i = new Intent(this, APreferences.class);
        startActivity(i);
    }

    /**
     * When Credentials.hold() is true, this skips login and calls onActivityResult with the login
     * request code 9 and RESULT_OK, which opens the personal area.
     */
    public void doUser(View view) {
        if (Credentials.hold()) { //se già loggato
            onActivityResult(9, Activity.RESULT_OK, getIntent());
        } else
            Credentials.doLogin(this);
    }

    public void doLibraries(View view) {

        Intent i = new Intent(this, ALocList.class);
        startActivity(i);

    }

    public void doNews(View view) {
        Intent i = new Intent(this, ANewsList.class);
        startActivity(i);
    }

    public void doCollezioni(View view) {

        Intent i = new Intent(this, ACollezioni.class);
        startActivity(i);
    }

    /**
     * Input stream that remembers end of stream: after the first -1 from the array read, later
     * array reads return -1 without touching the wrapped stream. Single-byte read() is not
     * overridden and still reaches the wrapped stream.
     */
    public class DoneHandlerInputStream extends FilterInputStream {

        private boolean done;

        public DoneHandlerInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount)
                throws IOException {
            if (!done) {
                int readByteCount = super.read(buffer, byteOffset, byteCount);
                if (readByteCount == -1) {
                    done = true;
                }
                return readByteCount;
            }
            return -1;
        }
    }

    /**
     * Publishes the messages on the application object, then replaces the cache file with a Kryo
     * serialisation of the whole bean.
     */
    protected void store(ComunicazioniBean comunicazioniBean) {
        MSApplication app = Profile.getApp();
        app.comunicazioni = comunicazioniBean.getComunicazioni();
        final File cacheFile = new File(app.getCacheDir(), "comunicazioni");
        // The in-memory list is already updated when this throws. In Messaggi the exception is
        // caught, and the task then returns null.
        if (cacheFile.isFile() && !cacheFile.delete())
            throw new RuntimeException("Cannot delete comunicazioni file");
        SLog.d("Storing comunicazioni to disk");
        Kryo kryo = new Kryo();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cacheFile);
            Output output = new Output(fos);
            kryo.writeObject(output, comunicazioniBean);
            output.close();
        } catch (Exception e) {
            SLog.e("Error storing comunicazioni bean", e);
        } finally {
            // Closes the file stream even when Kryo fails; output.close has already closed it on
            // success.
            Streams.close(fos);
        }
    }

    /**
     * Counts the comma-separated "pagine" entries, defaulting to "home": "home,tessera" gives 2. A
     * null configuration throws NullPointerException, which is caught and gives 1. It also stores
     * the configuration in jSonHomeSettings.
     */
    public int getNumberOfTabs() {
        jSonHomeSettings = Profile.getHomeComponents();
        try {
            String pages = jSonHomeSettings.optString("pagine", "home");
            String[] pagineSplit = pages.split(",");
            return pagineSplit.length;
        } catch (NullPointerException e) {
            return 1;
        }
    }

    /**
     * legacyHomepage is read only in onCreate, so it must be set before that check to skip the
     * pager.
     */
    public void setLegacyHomepage() {
        setLegacyHomepage(true);
    }


    /**
     * Builds one page per entry in the "pagine" list, which has numberOfTabs entries. The pages
     * are plain views compared by identity.
     */
    private class CustomPagerAdapter extends PagerAdapter {

        private final Context mContext;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ViewGroup layout;
            layout = dynamicHomePager(collection, position);
            collection.addView(layout);
            updateLoginData();
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Home";
                case 1:
                    return "Tessera";
                case 2:
                    return "Biblioteca digitale";
            }
            return "";
        }

        /**
         * Chooses the layout for the position's entry in "pagine". Positions stay in range because
         * getCount uses the same list's length.
         */
        private ViewGroup dynamicHomePager(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout;
            String pages = Profile.getHomeComponents() != null ? Profile.getHomeComponents().optString("pagine", "home") : "home";
            String page = pages.split(",")[position];
            switch (page) {
                case "home":
                    // "home" is built dynamically and returned through the static firstPageLayout.
                    // The other named pages are fixed layouts.
                    doBuildHomepage();
                    layout = firstPageLayout;
                    break;
                case "tessera":
                    layout = (ViewGroup) inflater.inflate(R.layout.layout_p2, collection, false);
                    break;
                case "custom1":
                    layout = (ViewGroup) inflater.inflate(R.layout.layout_p3, collection, false);
                    break;
                case "custom2":
                    layout = (ViewGroup) inflater.inflate(R.layout.layout_p4, collection, false);
                    break;
                case "custom3":
                    layout = (ViewGroup) inflater.inflate(R.layout.layout_p5, collection, false);
                    break;
                default:
                    // An unknown page name yields an empty ViewGroup whose onLayout places
                    // nothing, so the tab shows a blank page.
                    layout = new ViewGroup(AHome.this) {
                        @Override
                        protected void onLayout(boolean changed, int l, int t, int r, int b) {

                        }
                    };
                    break;
            }
            return layout;
        }

    }

    public boolean isLegacyHomepage() {
        return legacyHomepage;
    }

    public void setLegacyHomepage(boolean legacyHomepage) {
        this.legacyHomepage = legacyHomepage;
    }
    /**
     * Home configuration cached by getNumberOfTabs. Messaggi.onPostExecute falls back to the
     * defaults when it is null.
     */
    private JSONObject jSonHomeSettings;


    /**
     * Opens the demo screen, sliding it up with no exit animation for the home.
     */
    public void doAR(View view) {
        Intent armax = new Intent(this, ADemo.class);
        startActivity(armax);
        AHome.this.overridePendingTransition(R.anim.slide_up, 0);
    }
}
