package it.zalrotia.mylib.control;

// Resource strings where no Context is at hand.
public class Res {

    public static String getString(int resId) {
        return Profile.getApp().getString(resId);
    }
}
