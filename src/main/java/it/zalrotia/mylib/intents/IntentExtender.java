package it.zalrotia.mylib.intents;

import android.content.Context;
import android.content.Intent;

public class IntentExtender {

    public static Intent build(Context ctx, Class<?> cls) {
        return new Intent(ctx, cls);
    }
}
