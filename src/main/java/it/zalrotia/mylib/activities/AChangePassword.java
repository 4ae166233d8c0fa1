package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.UserHandler;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.ChangePasswordBinding;

/**
 * Password change (ac=changePassword), opened by the splash at the first access of an OAuth user
 * (extras "username" and "token": the token replaces the old password). A new secret question with
 * its answer may be given too. On success the home screen is opened.
 */
public class AChangePassword extends MSActivity {

    private ChangePasswordBinding binding;
    private String username;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        username = getIntent().getStringExtra("username");
        if (username == null)
            username = Credentials.getUsername();
        token = getIntent().getStringExtra("token");
        // con il token del primo accesso la vecchia password non serve
        if (token != null)
            binding.oldPwContainer.setVisibility(View.GONE);

        binding.button2.setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        String newPw = binding.newPw.getText().toString();
        if (Strings.isBlank(newPw)) {
            Talk.alert(this, R.string.pw_empty);
            return;
        }
        if (!newPw.equals(binding.newPwConfirm.getText().toString())) {
            Talk.alert(this, R.string.pw_mismatch);
            return;
        }

        final Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "changePassword");
        b.appendQueryParameter("username", username);
        if (token != null)
            b.appendQueryParameter("token", token);
        else
            b.appendQueryParameter("pw", binding.oldPw.getText().toString());
        b.appendQueryParameter("newPw", newPw);
        String domanda = binding.controlPhrase.getText().toString().trim();
        if (Strings.isNotBlank(domanda)) {
            b.appendQueryParameter("domanda", domanda);
            b.appendQueryParameter("risposta", binding.controlPhraseAnswer.getText().toString().trim());
        }

        binding.button2.setEnabled(false);
        new Thread(() -> {
            Response resp = Interactor.getNewSSL(b, null);
            runOnUiThread(() -> {
                binding.button2.setEnabled(true);
                if (resp instanceof KOResponse) {
                    Talk.alert(this, Strings.isBlank(resp.getMessage())
                            ? getString(R.string.genericError) : resp.getMessage());
                    return;
                }
                Talk.lToast(this, R.string.pw_changed);
                // come lo splash dopo un accesso riuscito
                new UserHandler(this).execute();
                Intent i = new Intent(this, AHome.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            });
        }).start();
    }
}
