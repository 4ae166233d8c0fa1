package it.zalrotia.mylib.base;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.OptionMenu;
import it.zalrotia.mylib.control.Profile;

import java.lang.ref.WeakReference;

/**
 * Base of the app's activities: it keeps a reference to the current activity, gives each
 * activity the local lists helper, builds the options menu through OptionMenu, turns a barcode
 * scan into a search and asks for a profile refresh when the activity starts.
 */
public class MSActivity extends AppCompatActivity {

    private static WeakReference<Activity> wActivity;

    /** Local favourites, open for the activity's lifetime. */
    protected ListHelper helper;

    /**
     * The activity created or resumed last.
     */
    public static WeakReference<Activity> getWActivity() {
        return wActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Profile.fastInit(this);
        wActivity = new WeakReference<>(this);
        helper = new ListHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Throttled inside ProfileHandler by the session's last-check times.
        Profile.update(null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wActivity = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        helper.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return OptionMenu.create(menu, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return OptionMenu.selection(item, this) || super.onOptionsItemSelected(item);
    }

    /**
     * Public, so that code outside the activity (Credentials.doLogin) can hand a result over.
     * Barcode scans started from the options menu are turned into a search here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE)
            scanAction(requestCode, resultCode, data, this);
    }

    /**
     * Starts a search for the scanned code, with the barcode format as search field (EAN_8 and
     * EAN_13 are searched as ISBN). A cancelled scan does nothing.
     */
    public static void scanAction(int requestCode, int resultCode, Intent data, Activity a) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult == null || scanResult.getContents() == null)
            return;
        Intent i = new Intent(a, ASearchResult.class);
        i.setAction(Intent.ACTION_SEARCH);
        i.putExtra(SearchManager.QUERY, scanResult.getContents());
        i.putExtra(SearchParams.FIELD, scanResult.getFormatName());
        i.putExtra("OPERATION", "SCAN");
        a.startActivity(i);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * The root of the layout set with setContentView.
     */
    public View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public Drawable getResourceDrawable(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    public int getColorRinominato(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * The text of the string resource with the given name, or "" when there is none.
     */
    public String getString(String name) {
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id > 0 ? getString(id) : "";
    }

    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
