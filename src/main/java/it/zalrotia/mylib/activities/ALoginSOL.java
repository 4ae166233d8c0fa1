package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.AULResponse;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.UserHandler;
import it.zalrotia.mylib.control.interactor.AUnicaLogin;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.ForgottenPasswordBinding;
import it.zalrotia.mylib.databinding.LoginBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with card (or username) and password. The credentials are checked with the server
 * (ac=checkUser) and only then stored, ciphered, in the preferences; the user data of the reply go
 * into the session. The result goes back to request 9 of the caller, and the optional extra
 * "fwdClass" names the screen to open after a successful login.
 */
public class ALoginSOL extends MSActivity {

    private LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_CANCELED);

        binding.cancel.setOnClickListener(v -> finish());
        binding.help.setOnClickListener(v -> Talk.alert(this, R.string.login_help_text));
        binding.forgotPassword.setOnClickListener(v -> showForgottenPassword());
        binding.login.setOnClickListener(v -> doLogin());
    }

    private void doLogin() {
        final String user = binding.username.getText().toString().trim();
        final String pw = binding.password.getText().toString();
        if (Strings.isBlank(user) || Strings.isBlank(pw)) {
            Talk.lToast(this, R.string.login_missing);
            return;
        }
        binding.login.setEnabled(false);
        new Thread(() -> {
            Response resp = checkUser(user, pw);
            runOnUiThread(() -> {
                binding.login.setEnabled(true);
                if (resp == null || resp instanceof KOResponse)
                    Talk.alert(this, messageOf(resp));
                else
                    loggedIn(user, pw, resp.getContent());
            });
        }).start();
    }

    /**
     * Asks the server to check the credentials, as Credentials.get would send them once stored
     * (AUnica turns them into idPersona and ticket).
     */
    private Response checkUser(String user, String pw) {
        Uri.Builder b = new Uri.Builder();
        if (Profile.isAUnicaLogin()) {
            AULResponse cr = AUnicaLogin.getResponse(user, pw);
            if (cr == null)
                return null;
            b.appendQueryParameter("us", cr.getIdPersona());
            b.appendQueryParameter("ti", cr.getTicket());
        } else {
            b.appendQueryParameter("us", user);
            b.appendQueryParameter("pw", pw);
        }
        b.appendQueryParameter("ac", "checkUser");
        return askServer(b);
    }

    /**
     * Interactor.getNewSSL without its "warning-event": the credentials here are the typed ones,
     * not the stored ones, so a wrong password must not reset the session.
     */
    private static Response askServer(Uri.Builder b) {
        String reply = Strings.fetchFromStream(Interactor.getStream(Profile.serverSSLURL(), b, false), Strings.UTF8);
        try {
            return Response.get(reply == null ? null : new JSONObject(reply));
        } catch (JSONException e) {
            return Response.get(null);
        }
    }

    private void loggedIn(String user, String pw, JSONObject json) {
        Profile.getPreferences().edit()
                .putString(Credentials.USERNAME, Credentials.cipher(user))
                .putString(Credentials.PASSWORD, Credentials.cipher(pw))
                .apply();

        UserHandler.storeUser(json);

        // notifica il cambio di stato del login
        Intent loginIntent = new Intent("login-event");
        loginIntent.putExtra("RESULT", "OK");
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginIntent);

        if (Profile.isModActive(Profile.Module.COMUNICAZIONI))
            register(null, this);
        Talk.lToast(this, R.string.userCheckOK);
        setResult(RESULT_OK);
        Class<?> fwdClass = (Class<?>) getIntent().getSerializableExtra("fwdClass");
        if (fwdClass != null)
            startActivity(new Intent(this, fwdClass));
        finish();
    }

    /**
     * Forgotten password: the username gives the secret question (ac=forgotQuestion), whose
     * answer (ac=forgotAnswer) makes the server send a new password.
     */
    private void showForgottenPassword() {
        final ForgottenPasswordBinding fp = ForgottenPasswordBinding.inflate(getLayoutInflater());
        fp.username.setText(binding.username.getText());
        fp.questionAnswerContainer.setVisibility(View.GONE);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_title)
                .setView(fp.getRoot())
                .create();
        fp.cancel.setOnClickListener(v -> dialog.dismiss());
        fp.confirm.setOnClickListener(v -> {
            final String user = fp.username.getText().toString().trim();
            if (Strings.isBlank(user))
                return;
            final boolean answering = fp.questionAnswerContainer.getVisibility() == View.VISIBLE;
            final Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("username", user);
            if (answering) {
                b.appendQueryParameter("ac", "forgotAnswer");
                b.appendQueryParameter("risposta", fp.answer.getText().toString());
            } else {
                b.appendQueryParameter("ac", "forgotQuestion");
            }
            fp.confirm.setEnabled(false);
            new Thread(() -> {
                Response resp = askServer(b);
                runOnUiThread(() -> {
                    fp.confirm.setEnabled(true);
                    if (resp instanceof KOResponse) {
                        Talk.alert(this, messageOf(resp));
                    } else if (answering) {
                        dialog.dismiss();
                        Talk.alert(this, messageOf(resp));
                    } else {
                        fp.username.setEnabled(false);
                        fp.secretQuestion.setText(resp.getContent().optString("domanda"));
                        fp.questionAnswerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }).start();
        });
        dialog.show();
    }

    private String messageOf(Response resp) {
        if (resp == null || Strings.isBlank(resp.getMessage()))
            return getString(resp == null ? R.string.genericError : R.string.connectionError);
        return resp.getMessage();
    }

    /**
     * Registers the push token of this device with the server (ac=registerPush), with the
     * credentials if logged in, and keeps it as preference GCM&lt;username&gt; for the
     * unregistration at logout. Without a token it asks the messaging service for this device's.
     */
    public static void register(final String pushToken, Activity activity) {
        if (Strings.isBlank(pushToken)) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> register(token, activity));
            return;
        }
        new Thread(() -> {
            Uri.Builder b = new Uri.Builder();
            Credentials.get(b);
            b.appendQueryParameter("ac", "registerPush");
            b.appendQueryParameter("token", pushToken);
            b.appendQueryParameter("cdApp", Profile.getCdAppPush());
            Response resp = Interactor.getNewSSL(b, null);
            if (!(resp instanceof KOResponse))
                Profile.getPreferences().edit()
                        .putString("GCM" + Credentials.getUsername(), pushToken).apply();
        }).start();
    }

    /**
     * Removes the push token from the server (ac=unregisterPush). Called from a worker thread.
     */
    public static void unregister(String pushToken, Activity activity) {
        if (Strings.isBlank(pushToken))
            return;
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "unregisterPush");
        b.appendQueryParameter("token", pushToken);
        Interactor.getNewSSL(b, null);
    }
}
