package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.UserHandler;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The entry screen initialises Profile and either completes an OAuth deeplink login or refreshes
 * the user. It then checks for a Play update and finally opens the home screen or shows the
 * maintenance message.
 */
public class ASplash extends MSActivity {
    private static final String MANUTENZIONE = "manutenzione";
    /**
     * This is a static weak reference, so other code can reach the splash without keeping it alive
     * after it finishes.
     */
    private static WeakReference<Activity> wActivity;
    /**
     * Stays empty when there is no deeplink. Otherwise it holds "OK", "AChangePassword" or a
     * message to show.
     */
    private String resultDeeplinkAccess = "";
    private int offeredVersion;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_splash);
        wActivity = new WeakReference<>(this);

        // Play task listeners run on the main thread after onCreate returns, so
        // resultDeeplinkAccess is already set when they call loadAHome.
        checkForUpdatesAndProceed(this);

        try {
            // A failed init is only logged; startup continues.
            Profile.init(getApplication());
        } catch (Exception e) {
            SLog.e("Error starting app", e);
        }

        Uri data = getIntent().getData();
        // The URI is only treated as an OAuth redirect when OAuth is enabled and its scheme
        // matches the configured redirect scheme.
        if (data != null && Profile.isOAuth() && data.getScheme().equals(Profile.getOAuthRedirectScheme())) {
            resultDeeplinkAccess = Credentials.registerOAuthLoginFromDeeplink(ASplash.this, data);
        } else {
            new UserHandler(this, true).execute();
        }
    }

    public void loadAHome() {
        String manutenzione = checkForMaintenance();

        if (manutenzione == null) {
            // Navigation starts from the activity held by MSActivity.getWActivity(), not
            // necessarily from this instance.
            Activity c = (Activity)MSActivity.getWActivity().get();
            if (resultDeeplinkAccess.equals("AChangePassword")) {
                Intent i = new Intent(c, AChangePassword.class);
                i.putExtra("username", Credentials.getUsername());
                i.putExtra("token", Credentials.getToken());
                c.startActivity(i);
            } else {
                if (resultDeeplinkAccess.equals("OK")) {
                    Talk.lToast(c, R.string.userCheckOK);
                } else if (!resultDeeplinkAccess.isEmpty()) {
                    Talk.alert(c, resultDeeplinkAccess);
                }
                new UserHandler((Activity)c).execute();
                Intent i = new Intent(c, AHome.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing home screen instead of
                // stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                c.startActivity(i);
            }
            c.finish();
        }
        else {
            AlertDialog.Builder dialog = new AlertDialog.Builder((Context)MSActivity.getWActivity().get());
            dialog.setTitle(R.string.warning);
            dialog.setIcon(R.drawable.outline_report_problem_24);
            dialog.setMessage(manutenzione);
            // The maintenance dialog cannot be dismissed. Its only button finishes the activity,
            // so the app never reaches the home screen.
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.chiudi, (dialog1, which) -> ((Activity)MSActivity.getWActivity().get()).finish());
            dialog.create().show();
        }
    }

    private static void goHome(DialogInterface dialog, int which) {
        Activity c = (Activity)MSActivity.getWActivity().get();
        Intent i = new Intent(c, AHome.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        c.startActivity(i);
        c.finish();
    }

    /**
     * metodo che controlla se ci sono aggiornamenti disponibili per l'app attraverso il Google Play Store
     * @param activity oggetto corrente
     */
    private void checkForUpdatesAndProceed(Activity activity) {
        AppUpdateManager appUpdateManager =
                AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // 0 means no version has been stored yet.
            int ignoredVersion = sharedPreferences.getInt("ignoredVersion", 0);
            int ac = appUpdateInfo.availableVersionCode(); // acquisisco la versione di aggiornamento
            try {
                // Memorizzo la versione offerta (%ultima disponibile)
                offeredVersion = ac;

                if (ignoredVersion >= ac && ignoredVersion != 0) {
                    // l'utente ha ignorato l'aggiornamento
                    loadAHome();
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Un aggiornamento è disponibile e l'update di tipo immediato è consentito
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // 3009 is the request code that onActivityResult matches to continue
                            // to the home screen.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 3009);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            loadAHome();
                        }
                    } else {
                        loadAHome();
                    }
                } else {
                    loadAHome();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadAHome();
            }
        });

        // If update info cannot be obtained, startup continues normally.
        appUpdateInfoTask.addOnFailureListener(e -> {
            loadAHome();
        });
    }

    /**
     * metodo che viene chiamato automaticamente quando un'Activity avviata per ottenere un risultato viene terminata e restituisce il risultato al componente
     * chiamante. Nel caso specifico, il metodo verifica se l'azione è legata all'aggiornamento
     * dell'applicazione tramite il codice 3009 e in caso affermativo carica la home page
     * @param requestCode  viene usato per indicare l'azione che il risultato stabilisce
     * @param resultCode  indica il risultato dell'azione
     * @param data parametro opzionale può contenere informazioni aggiuntive che devono essere restituite al componente chiamante come parte del risultato
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Controllo se l'app deve aggiornare le informazioni
        if (requestCode == 3009) {
            // Any outcome of the update flow, including cancellation, continues to the home
            // screen.
            if (resultCode == Activity.RESULT_CANCELED) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("ignoredVersion", offeredVersion).apply();
            }
            loadAHome();
        }
    }

    /**
     * Metodo che controlla se l'app ha un periodo di manutenzione previsto
     * utilizzando la sezione "server" delle proprietà di configurazione
     * @return il messaggio di manutenzione, oppure null se assente
     */
    private String checkForMaintenance() {
        MSApplication app = (MSApplication)getApplication();
        try {
            // A missing or malformed "properties" or "server" section falls through to null,
            // meaning no maintenance.
            JSONObject server = new JSONObject(app.getConfig().getString("properties"))
                    .getJSONObject("server");

            if (server.has(MANUTENZIONE)) {
                return server.getString(MANUTENZIONE);
            }
        } catch (JSONException e) {
        }

        return null;
    }

    public static WeakReference<Activity> getWActivity() {
        return wActivity;
    }
}
