/*
 * Turns the localizations held by Profile into map markers, and also offers a proximity lookup and
 * an image download. getLocalizationMarkers groups localizations by system into locsChild, picks
 * the group named by the "syst" preference, sorts its points by distance from ARData's current
 * location, and turns the nearest 50 into IconMarkers with thumbnail balloons. systs and locsChild
 * are static and rebuilt on every getLocalizationMarkers call, so they hold the result of the last
 * call. stopUpdateCycle removes the pending runnable from the static handler and clears both
 * references.
 */
package it.zalrotia.mylib.protocol;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;

import it.zalrotia.andlib.util.ImageUtils;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.LocSystem;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.data.ARData;
import it.zalrotia.mylib.drawables.PoIAnnotationDrawable;
import it.zalrotia.mylib.ui.IconMarker;
import it.zalrotia.mylib.ui.Marker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SamiraDataSource {

    static List<LocSystem> systs;
    static HashMap<String, List<Localization>> locsChild;
    private static Handler updaterHandle = null;
    private static Runnable updaterRunnable = null;
    private static boolean AGGIORNA_IMMAGINI = true;

    public static final String TIPO_EVENTI = "eventi";
    public static final String TIPO_ITINERARI = "itinerari";
    public static final String TIPO_POI2 = "poi2";
    public static final String TIPO_POI = "poi";

    public static final String SAMIRA_UPDATE_INTENT = "it.zalrotia.mylib.protocol.SamiraDataSource_UPDATE";
    public static final String SAMIRA_UPDATE_EXTRA = "SamiraDataSource_UPDATE_Intent_EXTRA";
    public static final int SAMIRA_UPDATE_TYPE_POIUPDATED = 0;
    public static final int SAMIRA_UPDATE_TYPE_POI2UPDATED = 0;
    public static final int SAMIRA_UPDATE_TYPE_NEWSUPDATED = 1;
    public static final int SAMIRA_UPDATE_TYPE_ITINERARIUPDATED = 0;
    public static final int SAMIRA_UPDATE_TYPE_PROVINCEUPDATED = 0;



    /**
     * Does nothing unless both handler and runnable are set; because it nulls both afterwards, a
     * second call does nothing.
     */
    public static void stopUpdateCycle(){
        if(updaterHandle!=null && updaterRunnable!=null) {
            updaterHandle.removeCallbacks(updaterRunnable);
            updaterHandle = null;
            updaterRunnable = null;
        }
    }

    // Restituisce la prima localizzazione con coordinate valide entro distanceFrom metri da pos
    public static Localization getPointInProximity(final Context c,Location pos,int distanceFrom){
        List<Localization> locatons=getLocalizationList(c);
        if (locatons == null)
            return null;
        // Points are checked in list order, so the first one in range is returned, not the
        // nearest: with points at 80 m and then 20 m and distanceFrom 100, the 80 m point is
        // returned.
        for(Localization p: locatons){

            if (p.getLatitude()==null || p.getLongitude()==null)
                continue;

            // The provider name is left empty because only the coordinates are used by distanceTo.
            Location dest = new Location("");
            dest.setLatitude(p.getLatitude());
            dest.setLongitude(p.getLongitude());

            // distanceTo gives metres, and a point at exactly distanceFrom still counts as in
            // range.
            if (dest.distanceTo(pos) <= distanceFrom)
                return p;
        }
        return null;
    }

    /**
     * Opens a URLConnection and decodes the stream straight into a Bitmap. A malformed URL or a
     * network error is logged and gives null, and so does data that BitmapFactory cannot decode.
     * Both streams are closed in finally whichever way the method ends.
     */
    public static Bitmap download_Image(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
        } catch (IOException e) {
            Log.e("Hub", "Error getting the image from server : " + e.getMessage());
        } finally {
            try {
                if (bis != null)
                    bis.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                Log.e("Hub", "Error closing the image stream : " + e.getMessage());
            }
        }
        return bm;
    }

    public static List<Marker> getLocalizationMarkers(final Context ctx){

        List<Localization> list=Profile.getLocs();
        // The map is rebuilt from scratch on each call; the R.string.tutte text is the key for the
        // full, unfiltered list.
        locsChild=new HashMap<>();
        //creo la lista delle liste
        //I sistemi sono quelli associati all'applicazione
        systs=Profile.getSystems();
        //per ogni sistema devo riempire la sua lista di localizzazioni
        locsChild.put(ctx.getString(R.string.tutte),list);
        // Each system gets the localizations whose code matches one of its codes, ignoring case. A
        // code listed twice in sys.getLocs() adds the same localization twice, and a null Profile
        // list leaves every group empty.
        for(int i=0;i<systs.size();i++){
            //lista di localizazioni del sistema
            LocSystem sys=systs.get(i);
            //ricostruisco una lista temporanea per il poi
            List<Localization> temp=new ArrayList<>();

            //aggiungo la lista delle localizzazioni
            String[] stemp=sys.getLocs();
            if(stemp!=null&&stemp.length>0&&list!=null){
                for(int j=0;j<stemp.length;j++){
                    String loc = stemp[j];
                    for(Localization p:list){
                        if(loc.equalsIgnoreCase(p.getCd()))
                            temp.add(p);

                    }

                }
            }
            // Empty groups are never stored, so selecting such a system later finds no list and
            // produces no markers; two systems with the same getDs() text overwrite each other's
            // group.
            if(!temp.isEmpty())
                locsChild.put(sys.getDs(), temp);
        }
        SharedPreferences prefs=ctx.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        prefs.edit();

        // The saved system name is used as the map key; if it no longer names a stored group, list
        // is null and an empty marker list is returned.
        String act=prefs.getString("syst",ctx.getString(R.string.tutte));
        //prendo sistema
        list = locsChild.get(act);
        List<Marker> markers = new ArrayList<>();

        // Large and xlarge screens get 100 dp balloons and all others 80 dp; applyDimension
        // multiplies by the display density, so 80 dp at density 2.0 gives 160 px.
        int screenSize =  (ctx.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK);

        int label_height;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // on a large screen device ...
            label_height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100,ctx.getResources().getDisplayMetrics());
        } else {
            label_height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,80,ctx.getResources().getDisplayMetrics());
        }

        System.gc();
        if (list!=null)
        {
            //strategia, inserisco la localizzazione calcolando la distanza
            //poi ordino con comparator
            ArrayList<DistanceLocation> points=new ArrayList<>();
            List<DistanceLocation> sortedList;
            for(Localization p:list){
                // Points without coordinates are skipped here because the distance calculation
                // needs both values.
                if (p.getLatitude()==null || p.getLongitude()==null)
                    continue;
                DistanceLocation newdef=new DistanceLocation();
                newdef.loc=p;
                // updateDistance throws NullPointerException when ARData has no current location,
                // so this method needs a location fix before it is called.
                newdef.updateDistance(ARData.getCurrentLocation());
                points.add(newdef);
            }
            // The comparator sorts by ascending distance, so the nearest points come first.
            Collections.sort(points,comparator);
            // Keeps only the 50 nearest points as a view of the sorted list: with 120 points,
            // indices 0 to 49 remain.
            if(points.size()>50)
                sortedList=points.subList(0, 50);
            else
                sortedList=points;

            for(DistanceLocation point:sortedList){
                String[] keys = null;
                Bitmap miniatureLocSelect=null;
                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inSampleSize = 5;

                if (point.loc.getImages()!= null)
                {
                    keys=point.loc.getImages();
                    // Check for image

                    File dstDir = Profile.getApp().getDir("TMP", 0);


                    // The thumbnail is looked up in the app's private "TMP" directory under the
                    // name derived from the first image key; with no keys the name is empty and no
                    // file decode is attempted.
                    String fn = keys.length>0 ? ImageUtils.getImageName(keys[0]) : "";

                    File fnSU = new File(dstDir, fn);

                    if (keys!=null && keys.length>0)
                        miniatureLocSelect = BitmapFactory
                                .decodeFile(fnSU.getAbsolutePath());
                    else
                    {
                        miniatureLocSelect=null;
                    }

                    // If we can't find it, something went wrong
                    if (miniatureLocSelect == null) {
                        // When the cached file is missing or cannot be decoded, the pigna resource
                        // is decoded at full size instead and the missing file name is logged.
                        options.inSampleSize = 1;
                        miniatureLocSelect = BitmapFactory.decodeResource(ctx
                                .getResources(), R.drawable.pigna, options);
                        Log.e("--> DOWNERR",fnSU.getName());

                    }
                }
                else
                {
                    // A localization with no image list passes a null bitmap to the balloon.
                    miniatureLocSelect=null;
                }


                Drawable baloon = new PoIAnnotationDrawable(miniatureLocSelect,0xFF666680, 0xFF000026,0xFF666666);
                // The balloon is square, label_height pixels on each side.
                baloon.setBounds(0, 0, label_height, label_height);

                // The marker uses getLatitude2 and getLongitude2 for its position, with altitude
                // 0.
                Marker marker = new IconMarker(point.loc.getDs(), point.loc.getCd(), point.loc.getLatitude2(), point.loc.getLongitude2(), 0, Color.DKGRAY, baloon);
                markers.add(marker);
                Log.i("ADRI","Aggiungo punto: "
                                + point.loc.getDs()
                                + " lat:" + point.loc.getLatitude()
                                + " lon:" + point.loc.getLongitude());
            }

        }
        return markers;
    }


    /**
     * Returns Profile.getLocs() unchanged and only logs when it is null, so callers must still
     * check for null.
     */
    public static List<Localization> getLocalizationList(Context c){

        List<Localization> list=Profile.getLocs();
        if (list == null) {
            Log.i("SamiraDataSource","ListHelper.getPOIListAll ha restituito una lista nulla!!!!");
            list = null;
        }
        return list;
    }

    private static final Comparator<DistanceLocation> comparator = new Comparator<DistanceLocation>() {
        @Override
        public int compare(DistanceLocation rhs, DistanceLocation lhs) {
            return Double.compare(rhs.distance, lhs.distance);
        }
    };

    private static class DistanceLocation{
        public Localization loc;
        public double distance;

        /**
         * Rejects a null location with NullPointerException; Location.distanceBetween writes the
         * distance in metres into result[0], which is stored as the sort key.
         */
        public synchronized void updateDistance(Location cur_loc){
            if(cur_loc==null)
                throw new NullPointerException();

            float[] result=new float[1];
            Location.distanceBetween(loc.getLatitude(),loc.getLongitude(), cur_loc.getLatitude(), cur_loc.getLongitude(), result);
            distance=result[0];
        }

    }

}
