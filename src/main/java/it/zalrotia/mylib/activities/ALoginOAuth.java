/*
 * Runs an OAuth or OAuth2 login in a WebView and hands the final redirect to Credentials. onCreate
 * takes the login URL from the "url" extra or builds it from the profile, then loads it.
 * shouldOverrideUrlLoading lets ordinary navigation proceed while showing the host, and it stops
 * at the first URL that isRedirect recognises and passes it to onRedirect. OAuth2 registers the
 * redirect and closes; for OAuth, the result string chooses between a password change, a success
 * toast or an alert.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.LoginOauthBinding;

/**
 * OAuth / OAuth2 login inside a WebView. The page of the OAuth server is shown until it redirects
 * to the redirect uri (or scheme) of the profile; the redirect is then handed to Credentials, as
 * the splash does for the deeplink of the browser login.
 */
public class ALoginOAuth extends MSActivity {

    private LoginOauthBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginOauthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        // OAuth2 passa la LOGIN_URL ricevuta dal server, OAuth la costruisce dal profilo
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = Profile.getOAuthURL().replace("{APP_NAME}", Profile.getOAuthAppName());
            if (!url.startsWith("http"))
                url = Profile.serverSSLURL().substring(0, Profile.serverSSLURL().lastIndexOf('/')) + url;
            if (Profile.dsSysb() != null)
                url += "&sysb=" + Profile.dsSysb();
        }
        binding.urlLogin.setText(Uri.parse(url).getHost());

        binding.webviewLogin.getSettings().setJavaScriptEnabled(true);
        binding.webviewLogin.getSettings().setDomStorageEnabled(true);
        binding.webviewLogin.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the WebView load the page itself; returning true keeps the
                // redirect URL from being loaded.
                if (!isRedirect(url, uri)) {
                    binding.urlLogin.setText(uri.getHost());
                    return false;
                }
                onRedirect(uri);
                return true;
            }
        });
        binding.webviewLogin.loadUrl(url);
    }

    private boolean isRedirect(String url, Uri uri) {
        String scheme = Profile.getOAuthRedirectScheme();
        String redirectUri = Profile.getOAuthRedirectUri();
        // A URL counts as the redirect when its scheme matches the configured scheme or it starts
        // with the configured redirect uri; a null or empty setting disables its test, and with
        // both unset no URL matches.
        return (scheme != null && scheme.equals(uri.getScheme()))
                || (redirectUri != null && !redirectUri.isEmpty() && url.startsWith(redirectUri));
    }

    private void onRedirect(Uri uri) {
        if (Profile.isOAuth2()) {
            Credentials.registerOAuth2Login(this, uri);
            finish();
            return;
        }
        String result = Credentials.registerOAuthLoginFromDeeplink(this, uri);
        // Only "AChangePassword" and "OK" are recognised; any other string becomes the alert
        // message, and dismissing the alert finishes the screen.
        if (result.equals("AChangePassword")) {
            Intent i = new Intent(this, AChangePassword.class);
            i.putExtra("username", Credentials.getUsername());
            i.putExtra("token", Credentials.getToken());
            startActivity(i);
            finish();
        } else if (result.equals("OK")) {
            Talk.lToast(this, R.string.userCheckOK);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(result)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(d -> finish())
                    .show();
        }
    }
}
