package it.zalrotia.mylib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class HtmlUtil {

    public static Spanned getHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    // Opens the directions to an address in a maps app or the browser.
    public static void openMapsURL(String address, Activity activity) {
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(address));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
