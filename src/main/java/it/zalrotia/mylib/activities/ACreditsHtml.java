package it.zalrotia.mylib.activities;

import android.os.Bundle;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.HelpHtmlBinding;

/**
 * The credits page: the HTML of configurations.credits, in the same page layout as the help.
 */
public class ACreditsHtml extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpHtmlBinding binding = HelpHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.webview.loadDataWithBaseURL(null, Profile.creditsHtml(), "text/html", "utf-8", null);
    }
}
