// Stand-in for Play Core's in-app update type constants (the Play Store library is not used).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
