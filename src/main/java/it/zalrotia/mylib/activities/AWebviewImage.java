/*
 * Displays a single image inside a WebView by wrapping it in a small HTML page with a zoomable
 * viewport. A relative image address is resolved against the host part of the server URL. The
 * screen closes at once when no image address was passed, and it leaves with a slide-down
 * animation.
 */
package it.zalrotia.mylib.activities;

import android.os.Bundle;
import android.webkit.WebViewClient;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.LinkImageWebviewBinding;

/**
 * Shows one image ("urlImage") at screen width, zoomable, under the heading "title". A relative
 * address (a cover) is taken from the catalogue server's host.
 */
public class AWebviewImage extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkImageWebviewBinding binding = LinkImageWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.scegliRitiro.setText(getIntent().getStringExtra("title"));

        String url = getIntent().getStringExtra("urlImage");
        if (url == null) {
            finish();
            return;
        }
        if (!url.startsWith("http")) {
            String base = Profile.serverURL();
            int index = base.indexOf("/", 8);
            url = (index > 0 ? base.substring(0, index) : base) + (url.startsWith("/") ? "" : "/") + url;
        }
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.setWebViewClient(new WebViewClient());
        // the address must not be able to close the src attribute
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=yes,minimum-scale=0.3,maximum-scale=3.0,initial-scale=1.0\" /></head>"
                + "<body style=\"margin:0\"><img width=\"100%\" src=\"" + url.replace("\"", "&quot;") + "\"></body></html>";
        // The page is loaded as data with no base URL, so the src must already be absolute, which
        // is why relative addresses are resolved above.
        binding.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen that comes back into view.
        overridePendingTransition(0, R.anim.slide_down);
    }
}
