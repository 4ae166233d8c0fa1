/*
 * Provides typed access to the app's configuration, read from a profile JSON supplied by
 * ProfileHandler, with Android string resources as the fallback. Almost every accessor goes
 * through get. get turns a section and key into a dotted path, resolves it, and caches the text in
 * a Properties object held on the MSApplication. The same object holds lazily built lists of
 * localizations, systems, filters, topics and named searches. getApp initializes on first use,
 * while update asks ProfileHandler for a fresh profile, clears the cache and topics, and sends a
 * local "profileUpdate" broadcast. URL builders join a server base, chosen by serverURL and the
 * static Mode, with configured paths, and get appends the current sysb to several of them.
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.models.configurationModels.CmsItem;
import it.zalrotia.models.configurationModels.RemarkMedia;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.LocSystem;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.NamedSearch;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.Topic;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrMatcher;
import org.apache.commons.lang3.text.StrTokenizer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>Profile</h2>
 * This class handle Profile informations.<br>
 * The best way to use this class is via a <i>static import</i>, however this
 * practice is rumored to make the code too cluttered, so a standard import
 * is equally good.<br>
 * The lookup of a configuration goes in the dynamic external Profile first,
 * and then in the application resources as a fallback.<br>
 * In order to register any external reference to profile, each application
 * is required to call {@link Profile#init(Application)} inside the
 * {@link MSApplication#onCreate()} method and {@link Profile#update(Runnable, Context)} when a
 * profile update is requested.
 * Either way, you should not make explicit calls if the goal is not
 * programming a new profile update.
 *
 */
public class Profile {
    /**
     * Top-level section names of the profile JSON; get joins one with a key into a dotted path
     * such as "server.url" and walks the JSON along it.
     */
    private static final String MESSAGGIO_URGENTE = "messaggio_urgente";
    private static final String SERVER = "server";
    private static final String CONFIGURATIONS = "configurations";
    private static final String MODULES = "modules";
    private static final String HOME = "home";
    private static final String DEBUG = "debug";
    private static final String TUTORIAL = "tutorial";
    private static final String TOPICS = "topicSearches";
    private static final String FILTERS = "filters";
    /**
     * Name of the top-level array that getNamedSearchOptions reads as ds/cd pairs.
     */
    private static final String NAMEDSEARCH = "esplora";
    private static final String VET = "vet";
    private static final String VETEVE = "vetEve";
    private static final String URLIMG ="urlImmaginiBibSpeciali";
    private static final String AREAPERSONALE = "areaPersonale";
    /**
     * Values of server.type that isOPAC and isZalrotiaYOU compare against.
     */
    public static final String OPAC = "opac";
    public static final String SEBINAYOU = "sebinayou";
    /**
     * Each list is a version and dd-MM-yyyy date pair in the shape isPTFNewerThan reads: index 0
     * is parsed as a double and index 1 as a date.
     */
    public static final List<String> BIB34179 = Arrays.asList("1.4", "15-10-2021");
    public static final List<String> BIB37393 = Arrays.asList("1.6", "26-04-2022");
    /**
     * Application that owns all shared profile state: the Properties cache and the lazily built
     * lists. It is set by init or fastInit. Several methods read it directly instead of through
     * getApp, so it must already be set when they run.
     */
    private static MSApplication app;

    /**
     * Reads home.extraButtons as JSON array text and copies nine fields of entry i into a map;
     * fields the entry lacks become empty strings through optString. An index past the end makes
     * optJSONObject return null, so the next call throws and the catch returns null, as it also
     * does for a missing or malformed array.
     */
    public static HashMap<String, String> getButtonConfig (int i) {
        try {
            String s = get(HOME, "extraButtons");
            JSONArray js = new JSONArray(s);
            JSONObject j = js.optJSONObject(i);
            HashMap<String, String> buttonConfig = new HashMap<>();
            buttonConfig.put("type", j.optString("type"));
            buttonConfig.put("tipo", j.optString("tipo"));
            buttonConfig.put("ds", j.optString("ds"));
            buttonConfig.put("ds2", j.optString("ds2"));
            buttonConfig.put("textHex", j.optString("textHex"));
            buttonConfig.put("bgHex", j.optString("bgHex"));
            buttonConfig.put("imgPos", j.optString("imgPos"));
            buttonConfig.put("infoUrl", j.optString("infoUrl"));
            buttonConfig.put("url", j.optString("url"));
            return buttonConfig;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns entry i of configurations.urlExt, or null when the index is out of range or the
     * value is missing or is not a JSON array.
     */
    public static JSONObject getUrlExtConfig (int i) {
        try {
            String s = get(CONFIGURATIONS, "urlExt");
            JSONArray js = new JSONArray(s);
            if (js.length() > i) {
                return js.optJSONObject(i);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * An empty configured value counts as not configured, so callers get null rather than an empty
     * string; the next two getters follow the same rule.
     */
    public static String getKidsURL () {
        String urlKids = Profile.get(SERVER, "urlKids");
        return (urlKids != null && urlKids.length() > 0 ? urlKids : null);
    }

    /**
     * Falls back to the full server URL, whatever the mode, plus "/dashboard/nls": with server.url
     * set to X the result is X/dashboard/nls.
     */
    public static String getNewsletterURL () {
        String urlNL = Profile.get(SERVER, "urlNewsletter");
        return (urlNL != null && urlNL.length() > 0 ? urlNL
                : MessageFormat.format("{0}/dashboard/nls", serverURL(true)));
    }

    public static String getUrlChiediExt () {
        String url = Profile.get(SERVER, "urlChiediExt");
        return (url != null && url.length() > 0 ? url : null);
    }

    public static String getUrlMlol () {
        String url = Profile.get(SERVER, "urlMlol");
        return (url != null && url.length() > 0 ? url : null);
    }

    /**
     * Maps the configured result ordering to its sorting code
     * (0 default, 1 title, 2 author, 3 year).
     */
    public static int getDefaultSorting () {
        // getString throws when listaRisultati is missing, is not an object, or lacks ordinamento,
        // and the catch then yields 0. Matching is case-sensitive, so "anno" also gives 0.
        try {
            String s = get(CONFIGURATIONS, "listaRisultati");
            String sorting = new JSONObject(s).getString("ordinamento");

            if (null == sorting) {
                return 0;
            }

            switch (sorting) {
                case "Anno":
                    return 3;
                case "Autore":
                    return 2;
                case "Titolo":
                    return 1;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Resets the shared property cache before loading, so any value resolved earlier is looked up
     * again. The cast requires the Application to be an MSApplication.
     */
    public static void init (Application app) {
        Profile.app = (MSApplication) app;
        Profile.app.cache = new Properties();
        try {
            ProfileHandler.load();
        } catch (JSONException e) {
            e.printStackTrace();
            init(app);
        }
    }

    /**
     * Sets the application only when none is set yet. Unlike init, it neither resets the cache nor
     * loads the profile.
     */
    public static void fastInit (Activity activity) {
        if (Profile.app == null) {
            Profile.app = (MSApplication) activity.getApplication();
        }
    }

    public static void update (final Runnable toDoOnUp, final Context context) {
        ProfileHandler.updateProfile(new Runnable() {
            @Override
            public void run () {
                // Only the cache and topics are dropped here; the lists built by getSystems,
                // getSearchFilters and getNamedSearchOptions keep their contents.
                Profile.getApp().cache = new Properties();
                Profile.getApp().topics = null;

                Intent intent = new Intent("profileUpdate");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        }, toDoOnUp, null, context);

        // When server.aggiornaBibliotecheDaServer parses as true, library data is refreshed as
        // well. Its callback nulls locs and locsMap together, so the code-to-index map is rebuilt
        // in step with the sorted list from getLocs, and it sends the same broadcast.
        if (locsFromServer()) {
            ProfileHandler.updateLocs(new Runnable() {
                @Override
                public void run () {
                    Profile.getApp().locs = null;
                    Profile.getApp().locsMap = null;
                    Intent intent = new Intent("profileUpdate");
                    LocalBroadcastManager.getInstance(context).
                            sendBroadcast(intent);
                }
            }, null, context);
        }
    }

    /**
     * Initializes on first use from MSApplication.getContext(), so accessors work even if init was
     * never called; for the cast to hold, that context must be the MSApplication itself.
     */
    public static MSApplication getApp () {
        if (Profile.app == null) {
            init((MSApplication) MSApplication.getContext());
        }
        return Profile.app;
    }

    public static String profileKey () {
        return getApp().getString(R.string.profile_key);
    }

    public static String getProfileURL () {
        return getApp().getString(R.string.profile_URL);
    }

    public static SharedPreferences getPreferences () {
        return getApp().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * The "SESSION" store is where dsSysb reads sysb_for_user and where the PTF getters read their
     * values.
     */
    public static SharedPreferences getSession () {
        return getApp().getSharedPreferences("SESSION", Context.MODE_PRIVATE);
    }

    public static String[] summaryItems () {
        return getApp().getResources().getStringArray(R.array.summary);
    }

    /**
     * Reports whether any signing certificate's subject equals the Android debug certificate's
     * principal, and stops at the first match. Any failure gives false, including an app field not
     * yet set, since it is read directly here.
     */
    public static boolean isDebuggable () {
        boolean debuggable = false;
        Signature[] signatures;
        try {
            PackageInfo pinfo = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = pinfo.signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < signatures.length; i++) {
                // Each signature's bytes are decoded as an X.509 certificate so that its subject
                // can be compared.
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(new X500Principal("CN=Android Debug,O=Android,C=US"));
                if (debuggable)
                    break;
            }
        } catch (Exception e) {
        }

        return debuggable;
    }

    /**
     * Determines if a specific module is active within the given profile.
     *
     * @param module The module to check.
     * @return True if the module is active; false otherwise.
     */
    public static boolean isModActive (Module module) {
        // Most modules map to getBoolean(Module), which reads "modules.<code>". For example,
        // FAVORITES has code "list", so it reads modules.list and is true only when that text
        // parses as "true". SETTINGS is always on, BARCODE also needs hardware support, and
        // SEARCHSPECIFICA has no case, so it ends at the false below.
        switch (module) {
            case AREAPERSONALE:
                return getBoolean(MODULES, "areaPersonale");
            case SEARCH:
                return getBoolean(MODULES, "search");
            case SEARCH_EBOOK:
                return getBoolean(Module.SEARCH_EBOOK);
            case BARCODE:
                // Device features are checked before the flag, so on hardware without a camera or
                // autofocus the barcode flag is never read.
                PackageManager pm = getApp().getPackageManager();
                return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                        && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                        && getBoolean(MODULES, "barcode");
            case BLOG:
                return getBoolean(Module.BLOG);
            case CONDIVIDI:
                return getBoolean(Module.CONDIVIDI);
            case FAVORITES:
                return getBoolean(Module.FAVORITES);
            case SETTINGS:
                return true;
            case TOPICS:
                return getBoolean(Module.TOPICS);
            case AVAILABILITY:
                return getBoolean(Module.AVAILABILITY);
            case RENTAL:
                return getBoolean(Module.RENTAL);
            case SUGGESTIONS:
                return getBoolean(Module.SUGGESTIONS);
            case READERSITUATION:
                return getBoolean(Module.READERSITUATION);
            case SORTING:
                return getBoolean(Module.SORTING);
            case COMMENTS:
                return getBoolean(Module.COMMENTS);
            case READSUGGESTIONS:
                return getBoolean(Module.READSUGGESTIONS);
            case PREFLOCINLIST:
                return getBoolean(Module.PREFLOCINLIST);
            case FACCETTE:
                return getBoolean(Module.FACCETTE);
            case NEWS:
                return getBoolean(Module.NEWS);
            case APPESTERNA:
                return getBoolean(Module.APPESTERNA);
            case COMUNICAZIONI:
                return getBoolean(Module.COMUNICAZIONI);
            case PRENOTAZIONI:
                return getBoolean(Module.PRENOTAZIONI);
            case DISPOLIST:
                return getBoolean(Module.DISPOLIST);
            case SCHEDACATALOG:
                return getBoolean(Module.SCHEDACATALOG);
            case TUTORIAL:
                return getBoolean(Module.TUTORIAL);
            case PREVIEW:
                return getBoolean(Module.PREVIEW);
            case LINK:
                return getBoolean(Module.LINK);
            case EDICOLA:
                return getBoolean(Module.EDICOLA);
            case MAPDISPO:
                return getBoolean(Module.MAPDISPO);
            case INVENTARIO:
                return getBoolean(Module.INVENTARIO);
            case INVENTARIO_POS_AR:
                return getBoolean(Module.INVENTARIO_POS_AR);
            case SFX:
                return getBoolean(Module.SFX);
            case CACHE:
                return getBoolean(Module.CACHE);
            case IMAGELINK:
                return getBoolean(Module.IMAGELINK);
            case UM1NPL:
                return getBoolean(Module.UM1NPL);
            case MESSBIB:
                return getBoolean(Module.MESSBIB);
            case TIPIMAPPA:
                return getBoolean(Module.TIPIMAPPA);
            case DATIUTENTE:
                return getBoolean(Module.DATIUTENTE);
            case BIBLIOMULTIPLE:
                return getBoolean(Module.BIBLIOMULTIPLE);
            case VOTAAPP:
                return getBoolean(Module.VOTAAPP);
            case PIM:
                return getBoolean(Module.PIM);
            case GAMIFICATION:
                return getBoolean(Module.GAMIFICATION);
            case HISTORICALSITUATION:
                return getBoolean(Module.HISTORICALSITUATION);
            case CHIEDI:
                return getBoolean(Module.CHIEDI);
            case EDSSEARCH:
                return getBoolean(Module.EDSSEARCH);
            case FTFSEARCH:
                return getBoolean(Module.FTFSEARCH);
            case TESSERA:
                return getBoolean(Module.TESSERA);
            case PRENOEVENTI:
                return getBoolean(Module.PRENOEVENTI);
            case ESPLORA:
                return getBoolean(Module.ESPLORA);
            case HISTMLOL:
                return getBoolean(Module.HISTMLOL);
            case BIB0PUB:
                return getBoolean(Module.BIB0PUB);
        }
        return false;
    }

    public enum NewsOrder {DATA_DA_ASC, DATA_DA_DESC, ORDER}

    public enum Auth {STANDARD, AUNICA, OAUTH, OAUTH2}

    /**
     * The kind of authentication used as the main one.
     *
     * @return The configured authentication kind, {@link Auth#STANDARD} if none matches.
     */
    public static Auth getAuth () {
        // Matching is case-insensitive. A missing server.auth is null, which matches none of the
        // literals and gives STANDARD.
        String a = get(SERVER, "auth");
        if ("aunica".equalsIgnoreCase(a)) {
            return Auth.AUNICA;
        } else {
            if ("oauth".equalsIgnoreCase(a)) {
                return Auth.OAUTH;
            } else {
                if ("oauth2".equalsIgnoreCase(a)) {
                    return Auth.OAUTH2;
                } else {
                    return Auth.STANDARD;
                }
            }
        }
    }

    /**
     * Stricter than getAuth: besides auth being "aunica", both server.AUnica.cApplication and
     * server.AUnica.URL must be non-blank. Because get splits on dots, those keys resolve to
     * fields of a nested AUnica object inside server.
     */
    public static boolean isAUnicaLogin () {
        String a = get(SERVER, "auth");
        return "aunica".equalsIgnoreCase(a)
                && Strings.isNotBlank(getAUnicaCApplication())
                && Strings.isNotBlank(getAUnicaURL());
    }

    public static String getAUnicaCApplication () {
        return get(SERVER, "AUnica.cApplication");
    }

    public static String getAUnicaURL () {
        return get(SERVER, "AUnica.URL");
    }

    public static String getAUnicaKeyStore () {
        return get(SERVER, "AUnica.keyStore");
    }

    /**
     * Same pattern for "oauth": both the app name and the nested OAuth.URL must be present.
     */
    public static boolean isOAuth () {
        String a = get(SERVER, "auth");
        return "oauth".equalsIgnoreCase(a)
                && Strings.isNotBlank(getOAuthAppName())
                && Strings.isNotBlank(getOAuthURL());
    }

    /**
     * Checks only the auth value; no further settings are required.
     */
    public static boolean isOAuth2 () {
        return "oauth2".equalsIgnoreCase(get(SERVER, "auth"));
    }

    public static String getOAuthAppName () {
        return get(SERVER, "app_name");
    }

    public static String getCdAppPush() {
        return get(SERVER, "cdAppPush");
    }

    public static String getOAuthURL () {
        return get(SERVER, "OAuth.URL");
    }

    public static String getOAuthRedirectScheme () {
        return get(SERVER, "OAuth.redirect_scheme");
    }

    public static String getOAuthRedirectUri () {
        return get(SERVER, "OAuth.redirect_uri");
    }

    /**
     * These configuration flags are true only when the stored text parses as "true", ignoring
     * case; missing keys give false.
     */
    public static boolean ISBD () {
        return getBoolean(CONFIGURATIONS, "ISBD");
    }

    public static boolean COLL () {
        return getBoolean(CONFIGURATIONS, "COLL");
    }

    public static boolean VETRINAPREFS () {
        return getBoolean(CONFIGURATIONS, "vetrinaPrefs");
    }

    public static boolean TPDOC () {
        return getBoolean(CONFIGURATIONS, "TPDOC");
    }

    public static boolean emailRichieste () {
        return getBoolean(CONFIGURATIONS, "richiestaDocEmail");
    }

    public static boolean emailRiproduzioni () {
        return getBoolean(CONFIGURATIONS, "richiestaDocDigitali");
    }

    public static boolean getSortLibByDist () {
        return getBoolean(CONFIGURATIONS, "sortLibByDist");
    }

    /**
     * Splits configurations.vetrine on commas without trimming, so "a, b" yields "a" and " b". A
     * missing value makes split throw NullPointerException, and the method then returns null.
     */
    public static String[] getVetrine () {
        try {
            return (Profile.get(CONFIGURATIONS, "vetrine").split(","));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static boolean getVisDettVuoto () {
        return getBoolean(CONFIGURATIONS, "visDettVuoto");
    }

    public static boolean getLocListImages () {
        return getBoolean(CONFIGURATIONS, "locListImages");
    }

    /**
     * Falls back to 15 when the value is missing or not all digits, as getInt decides.
     */
    public static int getMinuteRefreshPda () {
        return getInt(CONFIGURATIONS, "minuteRefreshPda", 15);
    }

    public static boolean getPuntiPrestito () {
        return getBoolean(CONFIGURATIONS, "puntiPrestito");
    }

    public static boolean getDisabilitaTipiNews () {
        return getBoolean(CONFIGURATIONS, "disabilitaTipiNews");
    }

    public static boolean getNoVirtualiInPreferite () { return getBoolean(CONFIGURATIONS, "noVirtualiInPreferite"); }

    public static String getChiediPopulate () { return get(CONFIGURATIONS, "chiediPopulate"); }

    public static String getChiediVersion () { return get(CONFIGURATIONS, "chiediVersion"); }

    public static boolean getChiediAllegato () { return getBoolean(CONFIGURATIONS, "chiedi.allegato"); }

    public static String getAppEsterna () { return get(CONFIGURATIONS, "appesterna"); }

    public static boolean getCacheVetrina () { return getBoolean(CONFIGURATIONS, "vetrinaCache"); }

    public static boolean getPIM () {
        return getBoolean(MODULES, "pim");
    }

    public static String unoHtml () {
        return get(CONFIGURATIONS, "unoHtml");
    }

    public static String dueHtml () {
        return get(CONFIGURATIONS, "dueHtml");
    }

    public static String treHtml () {
        return get(CONFIGURATIONS, "treHtml");
    }

    public static String creditsHtml () {
        return get(CONFIGURATIONS, "credits");
    }

    public static String helpHtml () {
        return get(CONFIGURATIONS, "helpEbook");
    }

    public static String pimInfoUrl () {
        return get(CONFIGURATIONS, "pimInfoUrl");
    }

    public static String privacyHtml () {
        return get(CONFIGURATIONS, "privacy");
    }

    public static String bibliotecheUsemode () {
        return get(CONFIGURATIONS, "bibliotecheUsemode");
    }

    public static String linkMenuUno () {
        return get(CONFIGURATIONS, "linkMenuUno");
    }

    public static String linkMenuDue () {
        return get(CONFIGURATIONS, "linkMenuDue");
    }

    public static String emailContattaci () {
        return get(CONFIGURATIONS, "emailContattaci");
    }

    public static boolean isHomeNewsInEvidenza () {
        return getBoolean(CONFIGURATIONS, "homeNewsInEvidenza");
    }

    public static boolean isMenuDestroDisattivato () {
        return getBoolean(CONFIGURATIONS, "disattivaMenuDestro");
    }

    /**
     * True only when the FAVORITES and BIBLIOMULTIPLE modules are both active and
     * Credentials.hold() returns true. FAVORITES is checked first, so the other two are skipped
     * when it is off.
     */
    public static boolean getBibMultiLogin () {
        if (isModActive(Module.FAVORITES)) {
            return (isModActive(Profile.Module.BIBLIOMULTIPLE) && Credentials.hold()) &&
                    isModActive(Module.FAVORITES);
        } else {
            return false;
        }
    }

    public static String getGamificationInfoUrl () {
        return get(CONFIGURATIONS, "gamificationInfoUrl");
    }

    /**
     * Looks for a language-specific title first: with a default locale language of "it" the key is
     * tutorial.titolo_it, and only when that is absent does it read tutorial.titolo.
     */
    public static String titoloTUT () {
        String titleI18N = get(TUTORIAL, "titolo_" + Locale.getDefault().getLanguage());
        if (titleI18N != null) {
            return titleI18N;
        } else {
            return get(TUTORIAL, "titolo");
        }
    }

    public static int getRateApp () {
        return getInt(CONFIGURATIONS, "rateApp", 0);
    }

    /**
     * Reads messaggio_urgente straight from the profile JSON, bypassing get and its cache, and
     * returns null when the section is absent. The localized ds_<lang> text is preferred, and the
     * plain ds is used when it is empty. If ds is also missing, getString throws and the empty
     * string from optString is returned.
     */
    public static String getMessaggioImportante() {
        JSONObject profile = ProfileHandler.getProfileJSON();
        String messaggio = null;
        if (profile.has(MESSAGGIO_URGENTE)) {
            try {
                JSONObject messaggioUrgente = profile.getJSONObject(MESSAGGIO_URGENTE);
                messaggio = messaggioUrgente.optString("ds_" + Locale.getDefault().getLanguage());
                if (StringUtils.isEmpty(messaggio)) {
                    messaggio = messaggioUrgente.getString("ds");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messaggio;
    }

    /**
     * Parses configurations.chiedi as a JSON object. A missing value (NullPointerException) or
     * malformed text gives a new empty object, so callers never receive null.
     */
    public static JSONObject getChiediFields () {
        JSONObject jsonObject = new JSONObject();
        String s = get(CONFIGURATIONS, "chiedi");
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException | java.lang.NullPointerException e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Builds the list once and keeps it on the app object, but rebuilds it whenever it is null or
     * empty, so a profile without entries is read again on each call. It reads app directly, so
     * the application must already be set.
     */
    public static List<NamedSearch> getNamedSearchOptions() {
        if (app.namedSearch == null || app.namedSearch.size() == 0) {
            app.namedSearch = new ArrayList<NamedSearch>();
            JSONObject profile = ProfileHandler.getProfileJSON();
            if (!profile.has(NAMEDSEARCH)) {
                isModActive(Module.ESPLORA);
            }
            // One try covers the whole loop. An entry lacking cd, or lacking both ds_<lang> and
            // ds, stops parsing, and only the entries already added are kept. A missing esplora
            // array throws here and leaves the list empty.
            try {
                JSONArray namedSearchJArr = profile.getJSONArray(NAMEDSEARCH);
                for (int i = 0; i < namedSearchJArr.length(); i++) {
                    JSONObject namedSearchJObj = namedSearchJArr.getJSONObject(i);
                    NamedSearch namedSearch = new NamedSearch();
                    String nsDS = namedSearchJObj.optString("ds_" + Locale.getDefault().getLanguage());
                    if (StringUtils.isEmpty(nsDS)) {
                        nsDS = namedSearchJObj.getString("ds");
                    }
                    namedSearch.setDs(nsDS);
                    namedSearch.setCd(namedSearchJObj.getString("cd"));
                    app.namedSearch.add(namedSearch);
                }
            } catch (Exception e) {
                SLog.e("Error retrieving namedSearch", e);
            }
        }
        return app.namedSearch;
    }

    /**
     * Defaults to true when configurations is missing or has no bibliotecheAperture key; otherwise
     * the parsed flag decides.
     */
    public static boolean isStatoApertureActive () {
        try {
            JSONObject conf = ProfileHandler.getProfileJSON().getJSONObject(CONFIGURATIONS);
            if (!conf.has("bibliotecheAperture")) {
                return true;
            }
            return getBoolean(CONFIGURATIONS, "bibliotecheAperture");
        } catch (JSONException e) {
            return true;
        }
    }

    public static String cdPolo () {
        return get(SERVER, "cdPolo");
    }

    public static String dsPolo () {
        return get(SERVER, "ds");
    }

    /**
     * A value stored in the session under sysb_for_user takes priority over server.sysb. get
     * appends this value to several query URLs.
     */
    public static String dsSysb() {
        SharedPreferences session = Profile.getSession();
        if (session.contains("sysb_for_user")) {
            return session.getString("sysb_for_user", Profile.get(SERVER, "sysb"));
        } else {
            return Profile.get(SERVER, "sysb");
        }
    }

    /**
     * Uses serverURL(), so in RAGAZZI mode the base is server.url.ragazzi.
     */
    public static String webServiceURL() {
        return serverURL() + "/ws";
    }

    public static String serverURL() {
        return serverURL(false);
    }

    /**
     * Process-wide mode that starts at BASE and is kept only in memory; it affects only
     * serverURL(false).
     */
    private static Mode mode = Mode.BASE;

    public enum Mode {BASE, RAGAZZI}
    public static Mode getMode() {
        return mode;
    }
    public static void setMode(Mode mode) {
        Profile.mode = mode;
    }

    /**
     * complete=true always returns server.url. Otherwise any mode other than BASE, which here
     * means RAGAZZI, switches to the server.url.ragazzi path.
     */
    public static String serverURL (boolean complete) {
        if (!complete && mode != null && !mode.equals(Mode.BASE)) {
            return get(SERVER, "url.ragazzi");
        } else {
            return get(SERVER, "url");
        }
    }

    public static String searchSpecifica () {
        return get(SERVER, "searchSpecifica");
    }

    public static String serverQueryMod () {
        return get(SERVER, "queryMod");
    }

    public static String serverWebURL () {
        return get(SERVER, "web");
    }

    /**
     * A missing server.type makes equals throw NullPointerException, which is caught and returns
     * true, so an unset type counts as this server kind. isOPAC, by contrast, needs the exact
     * value "opac".
     */
    public static boolean isZalrotiaYOU () {
        try {
            return get(SERVER, "type").equals("sebinayou");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isOPAC () {
        return "opac".equals(Profile.get(SERVER, "type"));
    }

    public static String serverSSLURL () {
        return get(SERVER, "SSL");
    }

    public static String serverCollezioni () {
        return get(SERVER, "collezioni");
    }

    public static String serverGlossario () {
        return get(SERVER, "glossario");
    }

    public static String serverTestoArchivi () {
        return get(SERVER, "testoArchivi");
    }

    public static String serverUrlChiediExt () {
        return get(SERVER, "urlChiediExt");
    }

    public static boolean locsFromServer () {
        return Profile.getBoolean(SERVER, "aggiornaBibliotecheDaServer");
    }

    public static String infoPageIta () {
        return Profile.get(SERVER, "pageinfoita");
    }

    public static String infoPageEn () {
        return Profile.get(SERVER, "pageinfoen");
    }

    public static String linkImm () {
        return Profile.get(SERVER, "linkImmaginiDaServer");
    }

    public static String estensioniImm () {
        return Profile.get(SERVER, "estensioneImmaginiDaServer");
    }

    public static String manutenzione () {
        return Profile.get(SERVER, "manutenzione");
    }

    /**
     * Picks one of four top-level query paths by server type and by whether the SCHEDACATALOG
     * module is on, then prefixes server.url whatever the mode. For the SY.* keys, get has already
     * appended &sysb= when a sysb is known and the path lacks one.
     */
    public static String detailQuery () {
        String q;
        if (isZalrotiaYOU()) {
            if (isModActive(Module.SCHEDACATALOG)) {
                q = get(null, "SY.detailcat");
            } else {
                q = get(null, "SY.detail");
            }
        } else {
            if (isModActive(Module.SCHEDACATALOG)) {
                q = get(null, "OPAC.detailcat");
            } else {
                q = get(null, "OPAC.detail");
            }
        }
        return (q != null ? serverURL(true) + q : null);
    }

    /**
     * Unlike detailQuery and dispoQuery, the prefix comes from serverURL(), so RAGAZZI mode
     * changes the base here.
     */
    public static String listQuery () {
        String q = null;
        if (isZalrotiaYOU()) {
            q = get(null, "SY.list");
        } else {
            q = get(null, "OPAC.list");
        }
        return (q != null ? serverURL() + q : null);
    }

    public static String dispoQuery () {
        String q;
        if (isZalrotiaYOU()) {
            q = get(null, "SY.dispo");
        } else {
            q = get(null, "OPAC.dispo");
        }
        return (q != null ? serverURL(true) + q : null);
    }

    /**
     * Returns null unless isZalrotiaYOU. A path already starting with http: or https: is kept as
     * is; any other path gets server.url prefixed.
     */
    public static String topQuery () {
        if (!isZalrotiaYOU())
            return null;
        String q = get(null, "SY.top");

        if (q != null) {
            if (!(q.startsWith("http:") || q.startsWith("https:")))
                q = serverURL(true) + q;
            // With vetrinaPrefs on and at least one preferred library, every "b=BIB" in the URL is
            // replaced by the comma-joined codes, so libraries A and B turn b=BIB into b=A,B. With
            // no preferred libraries the URL is returned unchanged.
            if (VETRINAPREFS()) {
                String[] prefBibs = Preferences.getPrefLibs();
                if (prefBibs == null || prefBibs.length == 0) {
                    return q;
                }
                String joinedB = "";
                for (int i = 0; i < prefBibs.length; i++) {
                    joinedB += prefBibs[i];
                    if (i < prefBibs.length - 1)
                        joinedB += ",";
                }
                String derfault = "b=BIB";
                q = q.replace(derfault, "b=" + joinedB);
            }

        }
        return q;
    }

    /**
     * These builders prefix server.SSL to a configured path and return null when the path is not
     * configured. askQuery reads its path from the chiedi object under configurations.
     */
    public static String loanQuery () {
        String q = get(null, "loanpoints.URL");
        return (q != null ? serverSSLURL() + q : null);
    }

    public static String askQuery () {
        String q = get(CONFIGURATIONS, "chiedi.URL");
        return (q != null ? serverSSLURL() + q : null);
    }

    public static String askCredQuery () {
        String q = get(null, "chiedicred.URL");
        return (q != null ? serverSSLURL() + q : null);
    }

    public static String ediCredQuery () {
        String q = get(null, "edicola.URL");
        return (q != null ? serverSSLURL() + q : null);
    }

    public static String datiUtenteQuery () {
        String q = get(null, "datiutente.URL");
        return (q != null ? serverSSLURL() + q : null);
    }

    public static String debugURL () {
        return get(DEBUG, "ds");
    }

    /**
     * Integer.valueOf throws NumberFormatException when debug.port is missing or is not an
     * integer.
     */
    public static Integer debugPort () {
        return Integer.valueOf(get(DEBUG, "port"));
    }

    public static String debugUsername () {
        return get(DEBUG, "username");
    }

    public static String debugPassword () {
        return get(DEBUG, "password");
    }

    public static String debugFrom () {
        return get(DEBUG, "from");
    }

    public static String debugTo () {
        return get(DEBUG, "to");
    }

    public static String dsTUT () {
        String dsI18N = get(TUTORIAL, "ds_" + Locale.getDefault().getLanguage());
        if (dsI18N != null) {
            return dsI18N;
        } else {
            return get(TUTORIAL, "ds");
        }
    }

    /**
     * When configurations.menuItems is missing or empty, a built-in order is used. Items are not
     * trimmed, and the INI_AREAPERSONALE and END_AREAPERSONALE entries are plain list items like
     * the rest.
     */
    public static String[] getMenuItems () {
        String s = get(CONFIGURATIONS, "menuItems");
        if (s == null || s.length() == 0) {
            s = "nav_ricerca,eds_search,ftf_search,nav_ebook,nav_searchSpecifica,ragazzi,nav_scan,"
                    + "nav_bib0pub,nav_biblio,nav_news,"
                    + "nav_menuuno,nav_menudue,nav_contattaci,"
                    + "nav_edi,nav_blogs,"
                    + "INI_AREAPERSONALE,nav_tessera,"
                    + "nav_comunic,nav_movements,nav_pref,nav_prenotazioni,nav_eventiPreno,nav_gamification,"
                    + "nav_sugg,"
                    + "nav_chiedi,END_AREAPERSONALE,nav_impostazioni";
        }
        return s.split(",");
    }

    /**
     * Returns the index of the first exact, case-sensitive match in getMenuItems, or -1; "
     * nav_pref" with a leading space would not match nav_pref.
     */
    public static int checkMenuItem (String targetVal) {
        String[] mItems = Profile.getMenuItems();
        for (int i = 0; i < mItems.length; i++) {
            if (mItems[i].equals(targetVal))
                return i;
        }
        return -1;
    }

    /**
     * Determines if the current profile defines only one {@link Localization}.
     *
     * @return True if there is only one localization; false otherwise.
     */
    public static boolean isSingleLocalization () {
        return Profile.getLocs().size() == 1;
    }

    /**
     * Gets the description for the given localization code.
     *
     * @param cd The localization code to be translated to description.
     * @return The description for the given localization code.
     */
    public static String getLocDs (String cd) {
        // When the localization exists but has no description, the code is recorded as a
        // Crashlytics custom key and returned in place of the description; an unknown code gives
        // null.
        Localization loc = getLoc(cd);
        if (loc == null)
            return null;
        if (loc.getDs() == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("Loc Ds retrieving failure", cd);
            return cd;
        }
        return loc.getDs();
    }

    /**
     * Determines if the given localization code is part of the profile.
     *
     * @param cd The localization code to be checked.
     * @return True is included; false otherwise.
     */
    public static boolean hasLoc (String cd) {
        return (getLoc(cd) != null);
    }

    /**
     * Gets the {@link Localization} that is identified by the given code.
     *
     * @param cd The identifier of the localization searched for.
     * @return The {@link Localization} object identified by the given code.
     */
    public static Localization getLoc (String cd) {
        // locsMap maps each code to its index in the sorted list held in app.locs. It is built on
        // first use by walking getLocs, whose copy has the same order, and with duplicate codes
        // the later index wins. Building the map also makes sure app.locs is filled before it is
        // indexed below.
        if (cd == null)
            return null;
        if (Profile.getApp().locsMap == null) {
            Profile.getApp().locsMap = new HashMap<String, Integer>();
            int idx = 0;
            for (Localization loc : Profile.getLocs()) {
                Profile.getApp().locsMap.put(loc.getCd(), Integer.valueOf(idx++));
            }
        }
        Integer pos = Profile.getApp().locsMap.get(cd);
        if (pos == null) {
            SLog.w("Localization not in profile " + cd);
            return null;
        }
        return Profile.getApp().locs.get(pos.intValue());
    }

    /**
     * Builds the list once from ProfileHandler.getLocsJSON, skipping entries that fail to parse,
     * and sorts it by description. Callers get a copy, so reordering or removing items leaves the
     * shared list, and the indexes in locsMap, intact.
     */
    public static List<Localization> getLocs () {
        if (Profile.getApp().locs == null) {
            Profile.getApp().locs = new ArrayList<Localization>();

            JSONArray jLocs = ProfileHandler.getLocsJSON();
            // An empty or missing array returns the shared empty list itself, and it stays cached
            // until something resets app.locs.
            if (jLocs == null || jLocs.length() == 0)
                return Profile.getApp().locs;
            for (int i = 0; i < jLocs.length(); i++) {
                try {
                    JSONObject jLoc = jLocs.getJSONObject(i);
                    Profile.getApp().locs.add(new Localization(jLoc));
                } catch (Exception e) {
                    SLog.e(e);
                }
            }

            // Sorts with String.compareTo, which is case-sensitive, so a description starting with
            // an uppercase letter sorts before one starting with a lowercase letter.
            Collections.sort(Profile.getApp().locs, new Comparator<Localization>() {
                @Override
                public int compare (Localization l0, Localization l1) {
                    return l0.getDs().compareTo(l1.getDs());
                }
            });
        }
        return new ArrayList<Localization>(Profile.getApp().locs);
    }

    public static boolean hasSystem (String cd) {
        return getSystem(cd) != null;
    }

    /**
     * Linear search over a copy of the systems; a null code returns null without searching.
     */
    public static LocSystem getSystem (String cd) {
        if (cd == null) {
            return null;
        }
        Iterator<LocSystem> items = getSystems().iterator();
        LocSystem item;
        while (items.hasNext()) {
            item = items.next();
            if (cd.equals(item.getCd())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same lazy, cached build as getLocs but without sorting, so the order follows the JSON array;
     * update does not clear this list.
     */
    public static List<LocSystem> getSystems () {
        if (Profile.getApp().systems == null) {
            Profile.getApp().systems = new ArrayList<LocSystem>();

            JSONArray jSystems = ProfileHandler.getSysJSON();
            if (jSystems == null || jSystems.length() == 0)
                return Profile.getApp().systems;
            for (int i = 0; i < jSystems.length(); i++) {
                try {
                    JSONObject jSys = jSystems.getJSONObject(i);
                    Profile.getApp().systems.add(new LocSystem(jSys));
                } catch (Exception e) {
                    SLog.e("Error parsing system", e);
                }
            }
        }
        return new ArrayList<LocSystem>(Profile.getApp().systems);
    }

    /**
     * When at least one filter is configured, the list starts with an entry carrying only the
     * localized "all" description, so real filters sit at index 1 onward. The shared list itself
     * is returned, not a copy, so changes made by callers persist.
     */
    public static List<SearchFilter> getSearchFilters() {
        if (Profile.getApp().filters == null) {
            Profile.getApp().filters = new ArrayList<SearchFilter>();

            JSONObject profile = ProfileHandler.getProfileJSON();
            if (!profile.has(FILTERS))
                return Profile.getApp().filters;
            try {
                JSONArray filtersJArr = profile.getJSONArray(FILTERS);
                if (filtersJArr.length() > 0) {
                    SearchFilter allFilter = new SearchFilter();
                    allFilter.setDs(getApp().getString(R.string.advFilterTutto));
                    Profile.getApp().filters.add(allFilter);
                }
                // Localized ds_<lang> text is preferred over ds. An entry missing query, or
                // missing both descriptions, stops the loop and keeps the filters added so far.
                for (int i = 0; i < filtersJArr.length(); i++) {
                    JSONObject filterJObj = filtersJArr.getJSONObject(i);
                    SearchFilter filter = new SearchFilter();
                    String fDS = filterJObj.optString("ds_" + Locale.getDefault().getLanguage());
                    if (StringUtils.isEmpty(fDS)) {
                        fDS = filterJObj.getString("ds");
                    }
                    filter.setDs(fDS);
                    filter.setQuery(filterJObj.getString("query"));
                    Profile.getApp().filters.add(filter);
                }
            } catch (Exception e) {
                SLog.e("Error retrieving filters", e);
            }
        }
        return Profile.getApp().filters;
    }

    /**
     * Rebuilt after each update, because the update callback sets topics to null. Each entry is
     * parsed in its own try, so a topic missing ds or query is skipped while the rest load.
     * Optional fields set the image, user, search field, sorting, max results and custom URL.
     */
    public static List<Topic> getTopics () {
        if (app.topics == null) {
            app.topics = new ArrayList<Topic>();

            JSONObject profile = ProfileHandler.getProfileJSON();
            if (!profile.has(TOPICS))
                return app.topics;
            try {
                JSONArray topicJsonArr = profile.getJSONArray(TOPICS);
                for (int i = 0; i < topicJsonArr.length(); i++) {
                    try {
                        JSONObject jsonObject = topicJsonArr.getJSONObject(i);
                        Topic topic = new Topic();
                        topic.setDs(jsonObject.getString("ds"));
                        if (jsonObject.has("image"))
                            topic.setImage(jsonObject.getString("image"));
                        if (jsonObject.has("user"))
                            topic.setUser(jsonObject.getString("user"));
                        String query = jsonObject.getString("query");
                        SearchParams searchParams = new SearchParams(query);
                        if (jsonObject.has("field"))
                            searchParams.setField(jsonObject.getString("field"));
                        if (jsonObject.has("sorting"))
                            searchParams.setSorting(jsonObject.getInt("sorting"));
                        if (jsonObject.has("maxResults"))
                            searchParams.setMaxRes(jsonObject.getInt("maxResults"));
                        if (jsonObject.has("path"))
                            searchParams.setCustomURL(jsonObject
                                    .getString("path"));
                        topic.setSearchParams(searchParams);
                        app.topics.add(topic);
                    } catch (Exception e) {
                        SLog.e(e);
                    }
                }
            } catch (Exception e) {
                SLog.e(e);
            }
        }
        return app.topics;
    }

    public static String getSSLKeyStore () {
        return get(SERVER, "keyStore");
    }

    public static boolean isSSLOpen () {
        return getBoolean(CONFIGURATIONS, "sslTrustAll");
    }

    public static String getLocalizationsURL () {
        return (serverURL(true) + getApp().getString(R.string.locs_URL));
    }


    /**
     * A configured, non-empty server.news.URL wins; otherwise the result is server.url plus the
     * news_URL string resource.
     */
    public static String getNewsURL () {
        String urlNews = Profile.get(SERVER, "news.URL");
        return (urlNews != null && urlNews.length() > 0 ? urlNews : (serverURL(true) + Profile.getApp().
                getString(R.string.news_URL)));
    }

    /**
     * An empty or missing value falls back to a fixed default address.
     */
    public static String getUrlSitoRealizzatore () {
        String url = Profile.get(CONFIGURATIONS, "urlSitoRealizzatore");
        return (url != null && !url.isEmpty() ? url : "https://www.vendor.example");
    }

    /**
     * These counts fall back to their defaults when the value is missing or not all digits: 1000
     * news, 10 libraries in the availability map, 20 showcase items.
     */
    public static int getNewsListSize () {
        return getInt(CONFIGURATIONS, "newsListSize", 1000);
    }

    public static int getBiblioInMapDispoSize() {
        return getInt(CONFIGURATIONS, "biblioInMapDispoSize", 10);
    }

    public static int getShowCaseSize () {
        return getInt(CONFIGURATIONS, "showCaseSize", 20);
    }

    /**
     * Comma-separated values, with quoting handled by getStringList; null when not configured.
     */
    public static List<String> getShowCaseEscludi() {
        return Profile.getStringList(CONFIGURATIONS,"showCaseEscludi");
    }

    public static int getNumberOfNews() {
        return getInt(CONFIGURATIONS, "newsincopertina", 10);
    }

    public static String getSettingsComponents() {
        return Profile.get(CONFIGURATIONS, "sezioniImpostazioni");
    }

    public static String getPersonalAreaComponents() {
        return Profile.get(CONFIGURATIONS, "sezioniAreaPersonale");
    }

    public static int getComunicazioniListSize () {
        return getInt(CONFIGURATIONS, "comunicazioniListSize", 100);
    }

    /**
     * Reads app directly and returns whatever location the application last stored.
     */
    public static Location getCurrentLocation () {
        return Profile.app.curLocation;
    }

    /**
     * A blank value counts as 0; any other non-integer text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int getMaxInvInDispo () {
        String s = Profile.get(CONFIGURATIONS, "maxInvInDispo");
        return Integer.valueOf((Strings.isBlank(s) ? "0" : s)).intValue();
    }

    /**
     * A blank value means true; any text other than "true", in any case, gives false.
     */
    public static boolean getShowBiblioButtonInDispo (){
        String s = Profile.get(CONFIGURATIONS,"showBiblioButtonInDispo");
        return Boolean.valueOf((Strings.isBlank(s)?"true":s)).booleanValue();
    }

    /**
     * get with a blank key reads the whole home section, whose text is parsed here into an object;
     * missing or malformed content gives an empty object.
     */
    public static JSONObject getHomeComponents () {
        JSONObject jsonObject = new JSONObject();
        String s = Profile.get(HOME, "");
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Scales the configured step by 3: roundCorners 4 gives 12, and a missing or non-numeric value
     * gives 0.
     */
    public static int getCornerRadius () {
        return getInt(HOME, "roundCorners", 0) * 3;
    }

    /**
     * A blank value means 15 seconds' worth of the default; non-numeric text throws
     * NumberFormatException.
     */
    public static int getDefaultTimeout () {
        String s = Profile.get(CONFIGURATIONS, "dialogTimeout");
        return Integer.valueOf((Strings.isBlank(s) ? "15" : s)).intValue();
    }

    /**
     * StringUtils.isNumeric accepts only digits, so "-1", " 5" or "" fall back to defInt. A digit
     * string too large for an int still reaches parseInt and throws NumberFormatException.
     */
    private static int getInt (String section, String key, int defInt) {
        String val = get(section, key);
        if (val == null || !StringUtils.isNumeric(val)) {
            return defInt;
        }
        return Integer.parseInt(val);
    }

    /**
     * Only Module values are looked up, as modules.<code> via toString; any other Level gives
     * false.
     */
    private static boolean getBoolean (Level level) {
        if (level instanceof Module) {
            return getBoolean(MODULES, level.toString());
        } else {
            return false;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true", ignoring case, and false for null, so missing
     * keys read as off.
     */
    private static boolean getBoolean (String section, String key) {
        return Boolean.parseBoolean(get(section, key));
    }

    /**
     * Splits on commas while honoring single or double quotes, so a,'b,c' gives a and b,c, and
     * empty tokens are dropped by the tokenizer's defaults. Returns null rather than an empty list
     * when the key is missing.
     */
    private static List<String> getStringList (String section, String key) {
        String value = get(section,key);
        if ( value == null) {
            return null;
        }
        StrTokenizer strTokenizer = new StrTokenizer(value);
        strTokenizer.setDelimiterMatcher(StrMatcher.commaMatcher());
        strTokenizer.setQuoteMatcher(StrMatcher.quoteMatcher());
        return strTokenizer.getTokenList();
    }

    /**
     * Parses configurations.tessera as an object and returns its utente field. The result is ""
     * when the section is missing, empty or malformed, or has no such field.
     */
    public static String fieldToUse () {
        JSONObject j;
        String s="";
        try {
            s = get(CONFIGURATIONS, "tessera");
            if (s != null && !s.isEmpty()) j = new JSONObject(s);
            else j = new JSONObject();
            return j.optString("utente");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Reads the codFiscale flag from the same tessera object; the result is false unless the flag
     * is present and true.
     */
    public static boolean showCodiceFiscale () {
        JSONObject j;
        String s;
        boolean value = false;
        try {
            s = get(CONFIGURATIONS, "tessera");
            if (s != null && !s.isEmpty()) {
                j = new JSONObject(s);
                value = j.optBoolean("codFiscale", false);
            }
        } catch (JSONException e) {
            value = false;
        }
        return value;
    }

    /**
     * Throws RuntimeException when no application has been set, instead of initializing one. Reads
     * the top-level systems_NO_Disp value and strips quotes and brackets, so array text ["A","B"]
     * becomes A,B and then the list [A, B]. Returns an empty list when the key is absent and null
     * on a JSONException.
     */
    public static ArrayList<String> getSystemsNODisp(){
        if(Profile.app != null && Profile.app.cache == null){
            Profile.app.cache = new Properties();
        }else if(Profile.app == null){
            throw new RuntimeException("Il profilo non è stato caricato");
        }

        JSONObject profile;
        String s = Profile.app.cache.getProperty(Profile.Module.SYSTEMSNODISP);
        String[] sysbs = null;
        ArrayList<String> sysb = new ArrayList<>();

        if (s == null) {
            try {
                profile = ProfileHandler.getProfileJSON();
                if (profile.has(Profile.Module.SYSTEMSNODISP) && profile.get(Profile.Module.SYSTEMSNODISP) != null) {
                    s = profile.getString(Profile.Module.SYSTEMSNODISP);
                    // RIMUOVO LE VIRGOLETTE
                    s = s.replace("\"", "").replace("[","").replace("]","");
                    sysbs = s.split(",");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        if(sysbs != null) {
            for (String v : sysbs) {
                sysb.add(v);
            }
        }
        return sysb;
    }
    /**
     * Reads the same systems_NO_Disp value as getSystemsNODisp, but without the has check. A
     * missing key makes profile.get throw a JSONException, which is caught, so the result is an
     * empty list rather than null.
     */
    public static ArrayList<String> getBiblioNODisp() {

        if(Profile.app != null && Profile.app.cache == null){
            Profile.app.cache = new Properties();
        }else if(Profile.app == null){
            throw new RuntimeException("Il profilo non è stato caricato");
        }

        JSONObject profile;

        String s = Profile.app.cache.getProperty(Profile.Module.SYSTEMSNODISP);
        String[] sysbs = null;
        ArrayList<String> b = new ArrayList<>();

        if (s == null) {
            try {
                profile = ProfileHandler.getProfileJSON();
                if (profile.get(Profile.Module.SYSTEMSNODISP) != null) {
                    s = profile.getString(Profile.Module.SYSTEMSNODISP);
                    // RIMUOVO LE VIRGOLETTE
                    s = s.replace("\"", "").replace("[","").replace("]","");
                    sysbs = s.split(",");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(sysbs != null) {
            for (String v : sysbs) {
                b.add(v);
            }
        }
        return b;
    }

    /**
     * Resolves a setting by dotted path: section.key, or key alone when section is blank, or
     * section alone when key is blank. The cache is checked first. Otherwise each part but the
     * last names a nested object in the profile JSON and the last names a field read with
     * getString, so server.AUnica.URL reads profile.server.AUnica.URL. A string resource with the
     * same name is the fallback. Found values are cached; misses are not, so they are looked up
     * again on each call.
     */
    private static String get (String section, String key) {
        if (Profile.getApp() != null && Profile.getApp().cache == null) {
            Profile.getApp().cache = new Properties();
        } else if (Profile.getApp() == null) {
            // Reached only when no application exists: the current activity shows a loading-error
            // toast and finishes its task.
            Talk.lToast((Activity) MSActivity.getWActivity().get(), ((Activity) MSActivity.getWActivity().get()).getResources().getString(R.string.errore_di_caricamento));
            ((Activity) MSActivity.getWActivity().get()).finishAndRemoveTask();
        }
        if (!Strings.isBlank(key)) {
            section = (Strings.isNotBlank(section) ? (section + "." + key) : key);
        }

        String pValue = Profile.getApp().cache.getProperty(section);
        if (pValue == null) {
            StringTokenizer tok = new StringTokenizer(section, ".");
            try {
                JSONObject j = ProfileHandler.getProfileJSON();
                // A missing intermediate part ends the walk with j null, so the resource fallback
                // below is tried. A part that exists but is not an object throws instead, which
                // skips the fallback.
                while (tok.countTokens() > 1) {
                    String n = tok.nextToken();
                    if (j.has(n)) {
                        j = j.getJSONObject(n);
                    } else {
                        j = null;
                        break;
                    }
                }
                String n = tok.nextToken();
                if (j != null && j.has(n)) {
                    pValue = j.getString(n);
                }
                if (pValue == null) {
                    // getIdentifier returns 0 when no resource has that name, so only a positive
                    // id is read.
                    int id = Profile.getApp().getResources().getIdentifier(section,"string",Profile.getApp().getPackageName());
                    if(id > 0) {
                        pValue = Profile.getApp().getString(id);
                    }
                }
                if (pValue != null) {
                    // The value is cached before the sysb suffix is added below, so the cache
                    // holds the stored text and the suffix is added again on each call.
                    Profile.getApp().cache.setProperty(section, pValue);
                }
            } catch (Exception e) {
                SLog.e(e);
            }
        }

        // For these exact paths, compared case-insensitively, &sysb=<dsSysb()> is appended unless
        // the value already contains "sysb=" in any case; "/list?q=x" with sysb S becomes
        // "/list?q=x&sysb=S". The whole dotted path is compared, so server.news.URL does not match
        // news.URL.
        if (section.equalsIgnoreCase("SY.list")
                || section.equalsIgnoreCase("SY.detail")
                || section.equalsIgnoreCase("SY.detailcat")
                || section.equalsIgnoreCase("SY.dispo")
                || section.equalsIgnoreCase("SY.top")
                || section.equalsIgnoreCase("news.URL")
                || section.equalsIgnoreCase("locs.URL")) {
            if (pValue != null && dsSysb() != null && pValue.toLowerCase().indexOf("sysb=") < 0) {
                pValue += ("&sysb=" + dsSysb());
            }
        }
        return pValue;
    }

    /**
     * Returns the object in home.vetEve whose id equals the given string. equals compares the JSON
     * value itself, so an id stored as a number never matches a String. Parse failures and misses
     * are logged and give null.
     */
    public static JSONObject getVetEveDett(String id) {
        String s;
        s = get(HOME,VETEVE);
        JSONArray js = null;
        try {
            js = new JSONArray(s);
            JSONObject obj = null;
            for (int i = 0; i < js.length(); i++) {
                obj = js.getJSONObject(i);
                if (obj.get("id").equals(id)) {
                    return obj;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("getVetEveDett: VetEve-" + id, "Record in vetEve non trovato!");
        return null;
    }

    /**
     * Returns the titles flag (default false) of the home.vet entry whose id matches. The result
     * is false when vet is not configured, is malformed or has no such entry.
     */
    public static Boolean getVetDett(String id) {
        boolean b = false;
        String s = get(HOME,VET);
        if (s == null) {
            Log.e("getVetDett: ","Array vet non configurato" );
            return b;
        }
        JSONArray js = null;
        try {
            js = new JSONArray(s);
            JSONObject obj = null;
            for (int i = 0; i < js.length(); i++) {
                obj = js.optJSONObject(i);
                if (obj.get("id").equals(id)) {
                    return obj.optBoolean("titles", false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("getVetDett: Vet" + id, "Elemento vet non configurato");
        return b;
    }

    /**
     * The PTF values come from the session store: the version text (empty when absent), the build
     * number (0 when absent) and a dd-MM-yyyy date string.
     */
    public static String getPTFVersion () {
        SharedPreferences prefs = Profile.getSession();
        String result = prefs.getString("PTF_version","");
        return result;
    }

    public static int getPTFBuild () {
        SharedPreferences prefs = Profile.getSession();
        int result = prefs.getInt("PTF_build",0);
        return result;
    }

    public static String getPTFDateString () {
        SharedPreferences prefs = Profile.getSession();
        return prefs.getString("PTF_Date","");
    }

    public static String getCFG_PSW_Value () {
        SharedPreferences prefs = Profile.getSession();
        return prefs.getString("A_SET_PSW","");
    }

    /**
     * Parses the stored date with the default locale; an empty or malformed string is logged and
     * gives null.
     */
    public static Date getPTFDate (){
        String pattern = "dd-MM-yyyy";
        Date result = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                result = simpleDateFormat.parse(Profile.getPTFDateString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return result;
    }

    /**
     * compare holds a version at index 0 and a dd-MM-yyyy date at index 1. The result is false
     * without a stored date or with a build of 0 or less. Otherwise the stored date must be on or
     * after compare's date and the stored version strictly above compare's: with a later stored
     * date, version "1.5" against "1.4" gives true, while "1.4" gives false. Any parse failure, or
     * a list shorter than two, gives false.
     */
    public static boolean isPTFNewerThan (List<String> compare) {
        String pattern = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        boolean result;
        Date v = Profile.getPTFDate();

        if (v == null || Profile.getPTFBuild() <= 0) {
            return false;
        }

        try {
            // The threshold and the stored version are both parsed as doubles, so an equal
            // version does not count as greater.
            // Versions are compared as decimals, so "1.10" means 1.1 and is lower than "1.4".
            double tmp = Double.parseDouble(compare.get(0));
            boolean c1 = (Double.parseDouble(Profile.getPTFVersion()) > tmp);
            Date c2 = simpleDateFormat.parse(compare.get(1));
            Date c3 = Profile.getPTFDate();
            // Equal dates count as newer, unlike equal versions.
            if(c3.after(c2) || c3.equals(c2)){
                result = c1;
            }else result = false;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    // RemarkMedia
    public static CmsItem getCmsConfigItem () {
        // Parses configurations.remarkMedia with Gson, which returns null for a null string; that
        // case yields a null item here.
        String json = get(CONFIGURATIONS, "remarkMedia");
        RemarkMedia remarkMedia = new Gson().fromJson(json, RemarkMedia.class);
        return (remarkMedia != null ? remarkMedia.getCmsItem() : null);
    }

    public static CmsItem getNewsConfigItem () {
        String json = get(CONFIGURATIONS, "remarkMedia");
        return new Gson().fromJson(json, RemarkMedia.class).getNews();
    }

    public static boolean getBibliotecheCittaInLista() {
        return Profile.getBoolean(CONFIGURATIONS,"bibliotecheCittaInLista");
    }

    public static int darkModeStatus () {
        return -1;
    }

    /**
     * Gives getBoolean(Level) a common type that module constants fit; toString supplies the key
     * name.
     */
    private interface Level {
        public String toString();
    }

    /**
     * Define all available module for vital information as name constants.
     */
    public enum Module implements Level {
        /**
         * Each constant's code is the field name read under modules, and several codes differ from
         * the constant's name: FAVORITES reads modules.list and NEWS reads modules.eventi.
         */
        APPESTERNA("appesterna"),
        AVAILABILITY("availability"),
        BARCODE("barcode"),
        BIBLIOMULTIPLE("bibliografieMultiple"),
        BLOG("blog"),
        CACHE("cache"),
        CHIEDI("chiedi"),
        COMMENTS("comments"),
        COMUNICAZIONI("comunicazioni"),
        CONDIVIDI("condividi"),
        PRENOTAZIONI("prenotazioneSale"),
        DATIUTENTE("datiutente"),
        DISPOLIST("dispoListLoc"),
        EDICOLA("edicola"),
        EDSSEARCH("edsSearch"),
        ESPLORA("esplora"),
        FTFSEARCH("ftfSearch"),
        FACCETTE("faccette"),
        FAVORITES("list"),
        GAMIFICATION("gamification"),
        HISTORICALSITUATION("historicalSituation"),
        IMAGELINK("openImageLink"),
        INVENTARIO("inventario"),
        INVENTARIO_POS_AR("inventarioPosAR"),
        LINK("linkMultimediali"),
        MAPDISPO("mapDispo"),
        MESSBIB("messaggiBiblioteche"),
        NEWS("eventi"),
        PIM("pim"),
        PREFLOCINLIST("prefLocInList"),
        PRENOEVENTI("prenoEventi"),
        PREVIEW("anteprima"),
        READERSITUATION("readerSituation"),
        READSUGGESTIONS("readSuggestions"),
        RENTAL("rental"),
        SCHEDACATALOG("schedaCatalografica"),
        SFX("openUrl"),
        SEARCH("search"),
        SEARCHSPECIFICA("searchSpecifica"),
        SEARCH_EBOOK("searchEbook"),
        SETTINGS("settings"),
        SORTING("sorting"),
        SUGGESTIONS("suggestions"),
        TESSERA("tessera"),
        TIPIMAPPA("tipiMappa"),
        TOPICS("topicSearches"),
        TUTORIAL("tutorial"),
        UM1NPL("um1ImmaginiRagazzi"),
        AREAPERSONALE("areaPersonale"),
        VOTAAPP("votaApp"),
        HISTMLOL("histMLOL"),
        BIB0PUB("bib0pub");

        /** The constant that identifies all inactive systems */
        public static String SYSTEMSNODISP = "systems_NO_Disp";

        /**
         * Code returned by toString and used as the key under the modules section.
         */
        private final String cd;

        private Module (String code) {
            this.cd = code;
        }

        @Override
        public String toString () {
            return cd;
        }
    }

}
