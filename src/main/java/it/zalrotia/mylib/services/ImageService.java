package it.zalrotia.mylib.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ResultReceiver;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.stream.FlushedInputStream;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Streams;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads an image in the background. Extras: "url", "receiver" (ResultReceiver) and "width"
 * (pixels; the image is scaled to it, keeping its proportions). The receiver gets RESULT_OK with
 * "url" and "bitmap", or RESULT_CANCELED with "url" when there is no url or no image.
 */
public class ImageService extends IntentService {

    public ImageService() {
        super("ImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("url");
        int width = intent.getIntExtra("width", 0);

        Bitmap bitmap = url != null ? download(url) : null;
        if (bitmap != null && width > 0 && bitmap.getWidth() != width) {
            int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        if (receiver == null)
            return;
        Bundle data = new Bundle();
        data.putString("url", url);
        if (bitmap == null) {
            receiver.send(Activity.RESULT_CANCELED, data);
        } else {
            data.putParcelable("bitmap", bitmap);
            receiver.send(Activity.RESULT_OK, data);
        }
    }

    /**
     * The decoded image at url, or null when it cannot be fetched or decoded.
     */
    static Bitmap download(String url) {
        HttpURLConnection con = null;
        InputStream in = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            if (con instanceof HttpsURLConnection)
                ((HttpsURLConnection) con).setSSLSocketFactory(
                        new MySSLSocketFactory(((HttpsURLConnection) con).getSSLSocketFactory()));
            in = new FlushedInputStream(con.getInputStream());
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            SLog.e("Error retrieving image from " + url, e);
            return null;
        } finally {
            Streams.close(in);
            if (con != null)
                con.disconnect();
        }
    }
}
