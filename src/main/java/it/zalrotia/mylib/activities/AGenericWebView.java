package it.zalrotia.mylib.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.databinding.LocalizationWebviewBinding;

/**
 * A web page inside the app. Extras: "title"; "loadUrl" (the page to open) or "html" (the text to
 * show); "cookie", set for the page before it is loaded.
 */
public class AGenericWebView extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalizationWebviewBinding binding = LocalizationWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        String title = getIntent().getStringExtra("title");
        if (title != null)
            ((TextView) findViewById(R.id.webviewTitle)).setText(title);

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        // i collegamenti restano nella pagina
        binding.webview.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("loadUrl");
        if (url != null) {
            String cookie = getIntent().getStringExtra("cookie");
            if (Strings.isNotBlank(cookie))
                CookieManager.getInstance().setCookie(url, cookie);
            binding.webview.loadUrl(url);
        } else {
            binding.webview.loadDataWithBaseURL(null, getIntent().getStringExtra("html"),
                    "text/html", "utf-8", null);
        }
    }
}
