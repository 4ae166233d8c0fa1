/*
 * Shows the privacy notice: onCreate inflates the layout, makes the back button finish the screen,
 * and loads the HTML string from Profile.privacyHtml into the web view as UTF-8 text with no base
 * URL.
 */
package it.zalrotia.mylib.activities;

import android.os.Bundle;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.PrivacyHtmlBinding;

/**
 * The privacy notice: the HTML of configurations.privacy.
 */
public class APrivacyHtml extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyHtmlBinding binding = PrivacyHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.webview.loadDataWithBaseURL(null, Profile.privacyHtml(), "text/html", "utf-8", null);
    }
}
