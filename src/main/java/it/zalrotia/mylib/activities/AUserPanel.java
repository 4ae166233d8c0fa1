/*
 * Shows a tab host with one tab whose content is a button built in code. Tapping it opens
 * AMovements directly when credentials are held; otherwise it starts the login, passing AMovements
 * along.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.databinding.UserPanelBinding;

/**
 * The reader's panel of the options menu (USER entry): a tab for the reader's situation, which
 * opens the movements screen, after the login if needed.
 */
public class AUserPanel extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPanelBinding binding = UserPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setup must run before addTab because this TabHost comes from a layout rather than from a
        // TabActivity.
        binding.tabhost.setup();
        binding.tabhost.addTab(binding.tabhost.newTabSpec("situazione")
                .setIndicator(getString(R.string.reader_title))
                .setContent(tag -> {
                    Button open = new Button(this);
                    open.setText(R.string.reader_open);
                    open.setOnClickListener(v -> openSituation());
                    return open;
                }));
    }

    private void openSituation() {
        if (Credentials.hold())
            startActivity(new Intent(this, AMovements.class));
        else
            Credentials.doLogin(this, AMovements.class);
    }
}
