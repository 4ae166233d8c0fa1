package it.zalrotia.mylib.control.interactor;

import android.app.Activity;
import android.net.Uri;

import it.zalrotia.mylib.bean.Comment;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;

/**
 * Comments of the logged-in user on a record.
 */
public class InteractorComm {

    private final Activity activity;

    public InteractorComm(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends the comment (title, text, rating) on the record with the given OPAC id in the
     * background (ac=insCommento), then calls callback.run(success, server message) on the UI
     * thread. Without credentials it fails with no message.
     */
    public void add(final String idOpac, final Comment comment, final Response callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                Uri.Builder builder = new Uri.Builder();
                if (Credentials.get(builder)) {
                    builder.appendQueryParameter("ac", "insCommento");
                    builder.appendQueryParameter("idOpac", idOpac);
                    builder.appendQueryParameter("cd", comment.getTitolo());
                    builder.appendQueryParameter("ds", comment.getCommento());
                    if (comment.getRating() != null)
                        builder.appendQueryParameter("rating", comment.getRating().toString());
                    response = Interactor.getNewSSL(builder, activity);
                }
                final boolean success = response != null && !(response instanceof KOResponse);
                final String msg = response != null ? response.getMessage() : null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.run(success, msg);
                    }
                });
            }
        }).start();
    }
}
