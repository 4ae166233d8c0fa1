// Stand-in for Play Core's in-app review token, which comes from the Play Store: carries nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
