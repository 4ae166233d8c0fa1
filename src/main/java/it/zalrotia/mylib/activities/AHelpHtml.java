/*
 * Displays help HTML: onCreate inflates the layout, makes the back button close the screen and
 * renders Profile's help text in the web view.
 */
package it.zalrotia.mylib.activities;

import android.os.Bundle;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.HelpHtmlBinding;

/**
 * The help page: the HTML of configurations.helpEbook.
 */
public class AHelpHtml extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpHtmlBinding binding = HelpHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        // With a null base URL the page loads as about:blank, so relative references in it have
        // nothing to resolve against.
        binding.webview.loadDataWithBaseURL(null, Profile.helpHtml(), "text/html", "utf-8", null);
    }
}
