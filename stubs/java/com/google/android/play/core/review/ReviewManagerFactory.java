// Stand-in for Play Core's in-app review factory, which needs the Play Store: the manager it
// makes shows nothing.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
