// Stand-in for Unity's player activity: Unity is a game engine, whose built game is not part of
// this project. AHome's gamAR button opens it by name with a "bundle" extra (the SSL address,
// the action and the credentials); this plain activity only shows what it was handed, one
// "key: value" line each (none for an empty value), the password masked.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle handed = getIntent().getBundleExtra("bundle");
        StringBuilder sb = new StringBuilder();
        if (handed != null)
            for (String key : new TreeSet<>(handed.keySet())) {
                String value = handed.getString(key);
                if (value != null)
                    sb.append(key).append(": ")
                            .append("pw".equals(key) ? value.replaceAll(".", "*") : value).append('\n');
            }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(sb.toString().trim());
        setContentView(text);
    }
}
