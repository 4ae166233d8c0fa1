package it.zalrotia.mylib.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Profile;

/**
 * Downloads the cover of a document. Extras: "document" and "coverReceiver" (ResultReceiver). The
 * receiver gets RESULT_OK with "document" and "coverBitmap", or RESULT_CANCELED when the document
 * has no cover or the image cannot be had (an image 1 pixel high or less counts as no cover).
 */
public class CoverService extends IntentService {

    public CoverService() {
        super("CoverService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        Document document = intent.getParcelableExtra("document");
        ResultReceiver receiver = intent.getParcelableExtra("coverReceiver");
        if (receiver == null)
            return;

        Bitmap cover = null;
        if (document != null && !document.isEdsDoc() && Strings.isNotBlank(document.getCoverURL()))
            cover = ImageService.download(absoluteURL(document.getCoverURL()));

        if (cover == null || cover.getHeight() <= 1) {
            receiver.send(Activity.RESULT_CANCELED, null);
            return;
        }
        Bundle data = new Bundle();
        data.putParcelable("document", document);
        data.putParcelable("coverBitmap", cover);
        receiver.send(Activity.RESULT_OK, data);
    }

    /**
     * A cover URL as given, if absolute; otherwise resolved against the host of the server URL,
     * e.g. "/img/x.png" with server "http://h:80/opac" gives "http://h:80/img/x.png".
     */
    public static String absoluteURL(String url) {
        if (url.startsWith("http://") || url.startsWith("https://"))
            return url;
        String baseUrl = Profile.serverURL();
        int index = baseUrl.indexOf("/", 8);
        if (index > 0)
            baseUrl = baseUrl.substring(0, index);
        return baseUrl + (url.startsWith("/") ? "" : "/") + url;
    }
}
