package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;

import it.zalrotia.mylib.ar.AAugmentedReality;
import it.zalrotia.mylib.base.MSActivity;

/**
 * Entry of the augmented-reality demo (home onClick doAR): opens the augmented-reality view of the
 * nearby libraries, which asks for its own permissions.
 */
public class ADemo extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AAugmentedReality.class));
        finish();
    }
}
