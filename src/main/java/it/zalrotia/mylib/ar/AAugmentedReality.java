/*
 * Runs a camera screen that draws location markers on an overlay view, with a radar, a zoom seek
 * bar, a GPS accuracy indicator and buttons for collision detection and system filtering. onCreate
 * builds the overlay and the controls. onStart pushes the saved zoom into ARData and checks that
 * GPS is on. onResume goes through isARAvailable, which asks for permissions and checks the
 * hardware, then puts the camera surface under the overlays and registers a receiver for location
 * broadcasts. onPause undoes both steps. The first location broadcast starts an AsyncTask that
 * clears ARData's markers and loads new ones, and choosing a system starts the same reload. Most
 * views live in static fields, so they are shared by every instance and are reassigned on each
 * onCreate.
 */
package it.zalrotia.mylib.ar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.LocSystem;
import it.zalrotia.mylib.camera.CameraSurface;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.data.ARData;
import it.zalrotia.mylib.protocol.SamiraDataSource;
import it.zalrotia.mylib.ui.Marker;
import it.zalrotia.mylib.view.AAugmentedView;
import it.zalrotia.mylib.view.GPSSignalView;
import it.zalrotia.mylib.view.RadarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class AAugmentedReality extends ASensorsActivity implements View.OnTouchListener {
    private static final String TAG = "AugmentedReality";

    public static final String PREFS_NAME = "mobile";
    public static final String PREFS_ZOOM = "zoom";

    /**
     * Breakpoints of calcZoomLevel's piecewise mapping, in kilometres as shown on distanceLabel;
     * progress 100 maps to 200, the same value as MAX_ZOOM.
     */
    public static final float ONE_PERCENT = 2;
    public static final float TEN_PERCENT = 20;
    public static final float TWENTY_PERCENT = 40;
    public static final float EIGHTY_PERCENTY = 160;
    public static final float MAX_ZOOM = 200;

    /**
     * Writes at most two decimals and drops trailing zeros, so 14.0 becomes "14" and 0.8 becomes
     * "0.8", for the zoom string stored in ARData.
     */
    private final static DecimalFormat FORMAT = new DecimalFormat("#.##");
    protected static CameraSurface camScreen = null;
    protected static SeekBar zoomBar = null;
    protected static TextView distanceLabel = null;
    protected static RadarView radAR = null;
    protected static ImageView gps = null;
    protected static ImageView left = null;
    protected static ImageView right = null;
    protected static ImageView button_conflict = null;
    protected static ImageView button_syst = null;
    protected static RelativeLayout poi_description = null;

    /**
     * Toggled by each radar tap; true while the zoom bar layout is faded out and the seek bar is
     * disabled.
     */
    protected static Boolean arBarHidden = false;
    protected static LinearLayout arBarLayout = null;

    protected static AAugmentedView augmentedView = null;
    /**
     * Makes sure permissions are requested only once until onStart or the retry runnable in
     * onRequestPermissionsResult resets it, so repeated isARAvailable calls do not stack up
     * permission dialogs.
     */
    protected static boolean requested = false;
    public static boolean portrait = false;
    /**
     * Toggled by the conflict button; turning it off also resets ARData's markers.
     */
    public static boolean useCollisionDetection = false;
    protected static GPSSignalView signalView;

    //Task di recupero dati per Marker
    private MarkerGetterAsync markerAGetterTask = null;

    /**
     * Tracks registration so onPause unregisters only a registered receiver, because unregistering
     * one that is not registered throws IllegalArgumentException.
     */
    public Boolean locReceiverIsRegistered = false;

    public AAugmentedReality.LocReceiver locReceiver = null;

    /**
     * Both a progress change and the end of a drag recompute the radius, save the progress and
     * redraw the camera surface if one is attached.
     */
    private final SeekBar.OnSeekBarChangeListener myZoomBarOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progressVal, boolean fromUser) {

            updateDataOnZoom();

            if (camScreen != null)
                camScreen.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

            updateDataOnZoom();

            if (camScreen != null)
                camScreen.invalidate();
        }
    };

    /*  Lifecycle    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.augmented_reality);

        // The overlay is added first, and onResume later adds the camera surface and brings the
        // overlays back in front of it.
        FrameLayout frame = findViewById(R.id.ar_frame);
        augmentedView = new AAugmentedView(this);
        augmentedView.setOnTouchListener(this);

        ViewGroup.LayoutParams augLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.addView(augmentedView, augLayout);

        signalView = findViewById(R.id.gPSSignalView);
        LinearLayout linearbar = findViewById(R.id.ar_linear_bar);
        frame.bringChildToFront(linearbar);
        //Rosso initially
        signalView.setSignalType(GPSSignalView.GPSSignalType.GPS_Signal_None);
        arBarLayout = findViewById(R.id.ar_bar_layout);

        RelativeLayout rel = findViewById(R.id.ar_rel_layout);
        rel.bringChildToFront(findViewById(R.id.ar_unavailable_frame));
        zoomBar = findViewById(R.id.zoomSeekBar);

        // Progress runs 0 to 100 and the saved value defaults to 50. The listener is attached only
        // after setProgress, so restoring the value here fires no update; onStart performs it
        // instead.
        zoomBar.setMax(100);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int zoom = settings.getInt(PREFS_ZOOM, 50);

        zoomBar.setProgress(zoom);
        zoomBar.setOnSeekBarChangeListener(myZoomBarOnSeekBarChangeListener);

        distanceLabel = findViewById(R.id.ar_zoomLabel);
        radAR = findViewById(R.id.radarAR);
        // The fade animates only the drawing, and fillAfter keeps the final alpha. The hidden bar
        // still gets touches, which is why the seek bar is disabled while hidden.
        radAR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation = null;

                if (arBarHidden) {
                    animation = new AlphaAnimation(0, 1); // Change alpha from invisible to fully visible
                    zoomBar.setEnabled(true);
                } else {
                    animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                    zoomBar.setEnabled(false);
                }

                arBarHidden = !arBarHidden;


                animation.setDuration(300);
                animation.setStartOffset(0);
                animation.setFillAfter(true); // Needed to keep the result of the animation
                arBarLayout.startAnimation(animation);
            }
        });

        poi_description = findViewById(R.id.poi_description);
        poi_description.setVisibility(View.GONE);

        button_syst = findViewById(R.id.button_syst);
        button_syst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default is the "tutte" string, which is also the first spinner entry,
                // meaning no system is selected.
                String currSyst =
                        getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE).
                                getString("syst", getApplicationContext().getString(R.string.tutte));

                //Aggiorno la lista systems.
                List<LocSystem> systemsList = Profile.getSystems();
                List<String> spinnerArray = new ArrayList<>();
                spinnerArray.add(getApplicationContext().getString(R.string.tutte));
                // Only non-null systems that have at least one loc are listed, by their
                // description, after the "tutte" entry.
                for (LocSystem loc : systemsList) {
                    if (loc != null)
                        if (loc.getLocs() != null && loc.getLocs().length > 0)
                            spinnerArray.add(loc.getDs());

                }

                //Preparo la modale con spinner di selezione system.
                Spinner modalOption = new Spinner(getApplicationContext());
                ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, spinnerArray);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modalOption.setAdapter(arrayAdapter);
                // indexOf gives -1 when the stored name is no longer listed, and Math.max turns
                // that into 0, the "tutte" entry.
                final int currPos = Math.max(0, spinnerArray.indexOf(currSyst));
                modalOption.setSelection(currPos);

                ViewGroup.LayoutParams widgetsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                Dialog globalDialog = new Dialog(AAugmentedReality.this);
                globalDialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
                globalDialog.addContentView(modalOption, widgetsParams);
                globalDialog.show();

                // Spinner also reports its initial selection through this callback, so picking
                // position currPos is ignored. Any other choice is saved and the markers are
                // reloaded.
                modalOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        if (position == currPos)
                            return;
                        SharedPreferences settings = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("syst", parentView.getItemAtPosition(position).toString());
                        // commit writes synchronously, so the new value is stored before the
                        // reload task starts.
                        editor.commit();
                        forceARDataReload();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });


            }
        });
        button_conflict = findViewById(R.id.button_conflict);
        button_conflict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning detection off resets the markers in ARData; turning it on changes only
                // the flag.
                useCollisionDetection = !useCollisionDetection;
                if (!useCollisionDetection) {
                    ARData.resetMarkers();
                }
            }
        });
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        // Only created here; onResume registers it once AR is available.
        locReceiver = new LocReceiver();
    }

    /**
     * Shows the settings prompt when the GPS provider is disabled; the network provider is not
     * checked.
     */
    private void verifyLocationService() {
        //Controllo che sia attivo il provider dei servizi di localizzazione.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    /**
     * setCancelable(false) means the back key cannot dismiss the dialog. "OK" opens the system
     * location settings and "No" only closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.no_gps_warning)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", null);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs before onResume, so clearing the flag here lets isARAvailable ask again
        // each time the screen returns to the foreground.
        requested = false;
        updateDataOnZoom();
        //Controllo che il servizio di localizzazione sia attivo.
        verifyLocationService();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing camScreen is what lets the next onResume create and attach a new surface.
        if (camScreen != null) {
            FrameLayout frame = findViewById(R.id.ar_frame);
            frame.removeView(camScreen);
            camScreen = null;
        }

        if (locReceiverIsRegistered) {
            unregisterReceiver(locReceiver);
            locReceiverIsRegistered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent evt) {
        super.onSensorChanged(evt);

        // Only orientation-related events redraw the overlay and the radar. postInvalidate queues
        // the redraw for the UI thread.
        if (evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER || evt.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            augmentedView.postInvalidate();
            radAR.postInvalidate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        TextView noAr = findViewById(R.id.noAR);
        // isARAvailable may start a permission request and return false. In that case the "no AR"
        // text shows until onRequestPermissionsResult handles the answer.
        if (isARAvailable() && camScreen == null) {
            noAr.setVisibility(View.GONE);
            camScreen = new CameraSurface(this);
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                FrameLayout frame = findViewById(R.id.ar_frame);
                frame.addView(camScreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each bringChildToFront puts its view on top, so after these calls
                // poi_description is topmost and the camera surface stays at the back.
                frame.bringChildToFront(augmentedView);
                frame.bringChildToFront(findViewById(R.id.ar_linear_bar));
                frame.bringChildToFront(button_conflict);
                frame.bringChildToFront(button_syst);
                frame.bringChildToFront(poi_description);

            }

            // Receives the location updates handled by LocReceiver, matched by this action string.
            if (!locReceiverIsRegistered) {
                registerReceiver(locReceiver, new IntentFilter("it.zalrotia.mylib.receivers.LocUpdatedIntent"));
                locReceiverIsRegistered = true;
            }
        } else {
            noAr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the current progress and maps it to a radius in km through four linear segments of 25
     * steps each. For example, progress 10 gives 10/25*2 = 0.8, progress 40 gives 15/25*20+2 = 14,
     * and progress 100 gives 25/25*160+40 = 200.
     */
    private static float calcZoomLevel(Context ctx) {
        int myZoomLevel = zoomBar.getProgress();

        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PREFS_ZOOM, myZoomLevel);
        editor.commit();

        float out = 0;
        if (myZoomLevel <= 25) {
            out = (myZoomLevel / 25f) * ONE_PERCENT;
        } else if (myZoomLevel > 25 && myZoomLevel <= 50) {
            out = ((myZoomLevel - 25) / 25f) * TEN_PERCENT + ONE_PERCENT;
        } else if (myZoomLevel > 50 && myZoomLevel <= 75) {
            out = ((myZoomLevel - 50) / 25f) * TWENTY_PERCENT + TEN_PERCENT;
        } else {
            out = ((myZoomLevel - 75) / 25f) * EIGHTY_PERCENTY + TWENTY_PERCENT;
        }
        return out;
    }

    /**
     * Pushes the radius, its formatted string and the raw progress into ARData, then updates the
     * label. For example, a radius of 14 shows "14.00 Km", using the default locale's decimal
     * separator.
     */
    protected void updateDataOnZoom() {
        float zoomLevelOut = calcZoomLevel(this.getApplicationContext());
        ARData.setRadius(zoomLevelOut);
        ARData.setZoomLevel(FORMAT.format(zoomLevelOut));
        ARData.setZoomProgress(zoomBar.getProgress());
        distanceLabel.setText(new StringBuilder().append(String.format("%.2f", zoomLevelOut)).append(" Km").toString());

    }

    /**
     * The first marker whose handleClick accepts the point consumes the event, and later markers
     * are not tested. DOWN and MOVE events on a marker are consumed too, but markerTouched runs
     * only on ACTION_UP. Touches that miss every marker go to the activity's onTouchEvent.
     */
    @Override
    public boolean onTouch(View view, MotionEvent me) {
        boolean eventHandled = false;
        for (Marker marker : ARData.getMarkers()) {
            if (marker.handleClick(me.getX(), me.getY())) {
                if (me.getAction() == MotionEvent.ACTION_UP) {
                    markerTouched(marker);
                }
                eventHandled = true;
                break;
            }
        }
        if (!eventHandled) {
            eventHandled = super.onTouchEvent(me);
        }
        return eventHandled;
    }

    /**
     * Default hook that only logs; subclasses override it to react to a tapped marker.
     */
    protected void markerTouched(Marker marker) {
        Log.w(TAG, "markerTouched() not implemented.");
    }

    /**
     * Called with the answer to the request made in isARAvailable, which is called again here to
     * check permissions and hardware.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isARAvailable()) {
            SharedPreferences sp = Profile.getSession();
            // On the first successful grant the session flag is set, a toast tells the user to
            // reopen the screen, and the activity finishes. finish() does not return, so the
            // visibility changes below still run.
            if (!sp.getBoolean("ARRestarted", false)) {
                sp.edit().putBoolean("ARRestarted", true).apply();
                Talk.lToast(this, "Autorizzazioni acquisite, tocca nuovamente l'icona per iniziare l'esperieza AR");
                finish();
            }
            findViewById(R.id.ar_unavailable_frame).setVisibility(View.GONE);
            findViewById(R.id.ar_linear_bar).setVisibility(View.VISIBLE);

        } else {
            // The bar is hidden and shown again if at least one permission was granted. An empty
            // result array leaves grantedAll true, so no alert appears and the bar stays hidden.
            findViewById(R.id.ar_linear_bar).setVisibility(View.INVISIBLE);
            boolean grantedAll = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    grantedAll = false;
                } else {
                    findViewById(R.id.ar_linear_bar).setVisibility(View.VISIBLE);
                }
            }
            // The retry runnable clears requested so that isARAvailable issues the permission
            // request again; the exit runnable closes the screen.
            Runnable runAfter = new Runnable() {
                @Override
                public void run() {
                    requested = false;
                    isARAvailable();
                }
            };
            Runnable runExit = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            if (!grantedAll) {
                Talk.alert(this, "Attenzione!", "Per usare la realtà aumentata è necessario fornire le autorizzazioni richieste. Proseguire?", runAfter, runExit);
            }
        }
    }

    /**
     * Returns false at the first missing requirement: fine location and camera permissions, then
     * accelerometer, gyroscope and magnetometer, then a "gps" provider, then a camera that can
     * actually be opened. Coarse location is requested together with the others but is not
     * checked.
     */
    @SuppressWarnings("deprecation")
    private Boolean isARAvailable() {
        String[] accessFine = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        String[] accessCamera = new String[]{Manifest.permission.CAMERA};
        //Controllo che i permessi siano stati dati correttamente
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!requested) {
                requested = true;

                // The three permissions are requested together under request code 1, whose answer
                // reaches onRequestPermissionsResult.
                requestPermissions(ArrayUtils.addAll(accessFine, accessCamera), 1);
            }
            return false;
        }

        //Controllo che il device abbia i sensori necessari.
        SensorManager sensMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            return false;
        }
        if (sensMgr.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
            return false;
        }
        if (sensMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            return false;
        }

        LocationManager locationMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationMgr.getProvider("gps") == null) {
            return false;
        }

        // Camera.open() returns null when there is no back-facing camera and throws when the
        // camera is in use; both cases count as unavailable. A camera that opens is released at
        // once so the camera surface can open it later.
        Camera testCamera = null;
        try {
            testCamera = Camera.open();
        } catch (Exception ex) {
            Log.e("CAMERA_ERROR", ex.getMessage());
        }
        if (testCamera == null) {
            return false;
        } else {
            testCamera.release();
        }

        return true;
    }

    /**
     * Cancelling with interruption means the old task runs onCancelled instead of onPostExecute,
     * so its markers are never added after the new task has purged the list.
     */
    void forceARDataReload() {
        if (markerAGetterTask != null) {
            markerAGetterTask.cancel(true);
            markerAGetterTask = null;
        }
        markerAGetterTask = new MarkerGetterAsync();
        markerAGetterTask.execute();
    }

    /**
     * Runs in three steps: the purge runs on the UI thread before loading, the data source is
     * queried on a background thread, and the results are added on the UI thread.
     */
    private class MarkerGetterAsync extends AsyncTask<Void, Void, Void> {

        private List<Marker> loadedMarkers = null;

        @Override
        protected void onPreExecute() {
            ARData.purgeMarkers();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadedMarkers = SamiraDataSource.getLocalizationMarkers(AAugmentedReality.this.getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Adds the markers fetched by doInBackground, which may be null if the data source
            // returned none.
            ARData.addMarkers(loadedMarkers);
        }
    }

    /**
     * Registered only between onResume and onPause, so it gets location updates only while the
     * screen is in the foreground.
     */
    private class LocReceiver extends BroadcastReceiver {

        public LocReceiver() {
        }

        /**
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        public void onReceive(final Context context, final Intent intent) {
            // Broadcasts without extras, or without a Location under the expected key, are
            // ignored.
            final Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            //Updating onscreen infos.
            Location location = (Location) bundle.get("LocUpdatedIntent_Location");
            // markerAGetterTask is never set back to null after a load finishes, so later fixes do
            // not reload; only a system change does.
            if (location != null) {
                // The first fix on this screen loads the markers around it.
                if (markerAGetterTask == null)
                    forceARDataReload();
                float accuracy = location.getAccuracy();

                // getAccuracy is a radius in metres. For example, 15 m falls in the second band (≤
                // 20) and shows the average signal, and anything above 40 m shows no signal.
                if (accuracy <= 10) {
                    //Verde
                    signalView.setSignalType(GPSSignalView.GPSSignalType.GPS_Signal_Good);
                } else if (accuracy <= 20) {
                    //Arancione
                    signalView.setSignalType(GPSSignalView.GPSSignalType.GPS_Signal_Average);
                } else if (accuracy <= 40) {
                    //Giallo
                    signalView.setSignalType(GPSSignalView.GPSSignalType.GPS_Signal_Bad);
                } else {
                    //Rosso
                    signalView.setSignalType(GPSSignalView.GPSSignalType.GPS_Signal_None);
                }
            }
        }
    }

}
