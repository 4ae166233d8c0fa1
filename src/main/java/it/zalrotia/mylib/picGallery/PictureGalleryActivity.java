/*
 * Shows a full-screen, swipeable gallery of image URLs read from intent extras, one
 * PictureGalleryFragment per page, with the current page's title shown above. The close and share
 * buttons and the description label fade in through showCancelButton and fade out after a delay. A
 * java.util.Timer task only posts a message, and buttonHideHandler does the fading on the main
 * thread. Single taps on a picture, forwarded by the fragment, show the buttons again, and each
 * page change restarts the hide countdown. Sharing sends the current page's URL as plain text.
 */
package it.zalrotia.mylib.picGallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.picGallery.utils.ImageViewTouchViewPager;
import it.zalrotia.mylib.util.GamificationEventManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PictureGalleryActivity extends FragmentActivity {

    public static final String EXTRA_PICSLIST = "com.example.testpictures.picsGallery.PICSLIST";
    public static final String EXTRA_PICSTITLE = "com.example.testpictures.picsGallery.PICSTITLE";
    public static final String EXTRA_CURIMG = "com.example.testpictures.picsGallery.CURIMG";
    public static final String EXTRA_PICSDS = "com.example.testpictures.picsGallery.PICSDS";
    public static final String EXTRA_UID = "com.example.testpictures.picsGallery.UID";

    private ImagePagerAdapter mAdapter;
    private ViewPager mPager;
    /**
     * Parallel to titlePaths: both are indexed by pager position, and both are read at the same
     * index.
     */
    private ArrayList<String> picPaths = null;
    private ArrayList<String> titlePaths = null;
    private ArrayList<String> dsPaths = null;

    private ImageButton closeButton;
    private ImageButton shareButton;
    private TextView labelDs;

    /**
     * Holds at most one pending hide task; each restart cancels it and creates a new Timer, since
     * a cancelled Timer cannot schedule again.
     */
    private Timer hideButtonTimer;

    private Handler buttonHideHandler;

    /**
     * Index of the page last reported by the page listener; doShare uses it to pick the title and
     * URL.
     */
    int posizione = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.picgallery_activity);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            picPaths = extras.getStringArrayList(EXTRA_PICSLIST);
            titlePaths = extras.getStringArrayList(EXTRA_PICSTITLE);
        } else {
            picPaths = null;
            titlePaths = null;
        }

        final TextView title = findViewById(R.id.pic_title);
        labelDs = findViewById(R.id.pic_ds);
        title.setText(titlePaths.get(0));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        closeButton = findViewById(R.id.pic_closebutton);
        shareButton = findViewById(R.id.pic_sharebutton);

        // Created on the main thread in onCreate, so messages sent from the Timer's thread run
        // here, where views may be animated. The label fades to alpha 0 over 500 ms. The buttons
        // also fade out and are disabled, so invisible buttons ignore taps.
        buttonHideHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (hideButtonTimer != null) {
                    hideButtonTimer.cancel();
                    hideButtonTimer = null;
                }
                closeButton.animate().alpha(0f).setDuration(500).setListener(null);
                shareButton.animate().alpha(0f).setDuration(500).setListener(null);
                labelDs.animate().alpha(0f).setDuration(500).setListener(null);
                closeButton.setEnabled(false);
                shareButton.setEnabled(false);
            }
        };

        hideButtonTimer = null;

        // The first show happens before the picPaths check, so the buttons appear and start their
        // 4 s countdown even with no pictures.
        showCancelButton();

        if (picPaths == null) {
            return;
        }

        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), picPaths.size());
        mPager = findViewById(R.id.pic_pager);
        mPager.setAdapter(mAdapter);
        mPager.setPageMargin((int) getResources().getDimension(R.dimen.image_detail_pager_margin));
        // Keeps two pages alive on each side of the current one, so up to five fragments exist at
        // once.
        mPager.setOffscreenPageLimit(2);

        // The cast requires the pic_pager view in the layout to be an ImageViewTouchViewPager.
        ImageViewTouchViewPager ivtvp = (ImageViewTouchViewPager) mPager;

        ivtvp.setOnPageSelectedListener(new ImageViewTouchViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(titlePaths.get(position));

                posizione = position;

                if (hideButtonTimer != null) {
                    hideButtonTimer.cancel();
                }
                // A page change does not show the buttons; it only restarts the hide countdown,
                // with 4500 ms here against 4000 ms in showCancelButton.
                hideButtonTimer = new Timer();
                ButtonHideTimerTask btht2 = new ButtonHideTimerTask();
                hideButtonTimer.schedule(btht2, 4500);
            }
        });

        // The default of -1 means no starting index was given, so the pager stays on page 0.
        int selectedImage = extras.getInt(EXTRA_CURIMG, -1);

        if (selectedImage != -1) {
            mPager.setCurrentItem(selectedImage);
        }
        // Low-profile mode dims the system bars while the gallery is shown.
        mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public void showCancelButton() {
        closeButton.animate().alpha(1f).setDuration(300).setListener(null);
        shareButton.animate().alpha(1f).setDuration(300).setListener(null);
        labelDs.animate().alpha(1f).setDuration(300).setListener(null);
        closeButton.setEnabled(true);
        shareButton.setEnabled(true);

        if (hideButtonTimer != null) {
            hideButtonTimer.cancel();
            hideButtonTimer = null;
        }
        hideButtonTimer = new Timer();
        ButtonHideTimerTask btht = new ButtonHideTimerTask();
        hideButtonTimer.schedule(btht, 4000);
    }

    private class ButtonHideTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message and leaves all view work
            // to buttonHideHandler.
            buttonHideHandler.sendEmptyMessage(0);
        }
    }

    public void quitFromActivity() {
        Intent i = new Intent();
        // Reports RESULT_OK with an empty intent to the caller before closing.
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    public void buttonPushed(View v) {
        // Only a view with the close button's id finishes the activity; any other view passed here
        // does nothing.
        if (v.getId() == closeButton.getId()) {
            quitFromActivity();
        }
    }

    public void doShare(View view) {
        GamificationEventManager.onGamificationEvent("share");

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is the app name followed by the current title, and the text is the current
        // URL; with posizione 2 it shares picPaths.get(2).
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+ " " + titlePaths.get(posizione));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, picPaths.get(posizione));
        startActivity(Intent.createChooser(sharingIntent, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu holds nothing.
        return true;
    }

    /**
     * The page count is fixed when the adapter is built, from picPaths.size(). getItem builds a
     * fresh fragment each time the pager needs a page, and FragmentStatePagerAdapter saves and
     * destroys fragments that leave the offscreen range.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final int mSize;

        public ImagePagerAdapter(FragmentManager fm, int size) {
            super(fm);
            mSize = size;
        }

        @Override
        public Fragment getItem(int position) {
            return PictureGalleryFragment.newInstance(picPaths.get(position), position);
        }

        @Override
        public int getCount() {
            return mSize;
        }
    }
}
