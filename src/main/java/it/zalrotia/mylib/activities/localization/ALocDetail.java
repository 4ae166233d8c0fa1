/*
 * Shows the detail screen for one location, chosen by the "cd" intent extra and looked up through
 * Profile.getLoc into the static field loc, which every click handler and helper reads later.
 * onCreate fills labels, image, links, contact actions, HTML and social buttons from that object,
 * and hides each view whose data is blank or missing. It also starts two background jobs.
 * CheckApertureTask fetches the opening status from the server and styles the status label.
 * NewsHandler reports back through the DataHandler callbacks receive and cancel, and receive
 * recomputes the news box visibility through mostraNews. Taps on the link go through checkURL on a
 * background thread, which picks an http or https prefix before a browser opens.
 */
package it.zalrotia.mylib.activities.localization;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.APrenotazioniAggiungi;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.NewsHandler;
import it.zalrotia.mylib.control.NewsHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Profile.Module;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.fragments.FNewsBox;
import it.zalrotia.mylib.util.GamificationEventManager;
import it.zalrotia.mylib.util.Signature;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataHandler<NewsBean> so that the NewsHandler started in onCreate can pass results to
 * receive and failures to cancel.
 */
public class ALocDetail extends FragmentActivity implements DataHandler<NewsBean> {
    
    /**
     * Because it is static, every instance of this activity shares it. Click handlers read it when
     * tapped, so they see whichever location the most recently created instance loaded.
     */
    public static Localization loc;
    
    double latitude;
    
    Location location;
    
    double longitude;
    
    protected Resources resources;
    
    // flag for permission status
    boolean permission = false;
    
    // Flag for GPS status
    boolean isGPSEnabled = false;
    
    // Flag for network status
    boolean isNetworkEnabled = false;
    
    // Flag for location availability
    boolean canGetLocation = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // True when the screen shows a single location. In that case the news box starts hidden
        // and the showcase container is removed.
        boolean isShowCase = getIntent().getBooleanExtra("singleLoc", false);
        
        this.setContentView(R.layout.localization_details);
        
        View v = findViewById(R.id.newsBoxBib);
        // This sets only the starting visibility. mostraNews, called at the end of onCreate and
        // again from receive, resets the box from the news list alone and does not consult
        // isShowCase.
        if (Profile.isModActive(Module.NEWS) && !isShowCase)
        {
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            v.setVisibility(View.GONE);
        }
        
        resources = getResources();
        String cd;
        Intent i = getIntent();
        // Without a code there is nothing to look up. The return is needed because finish() does
        // not stop the rest of onCreate from running.
        if (i == null || !i.hasExtra("cd"))
        {
            Talk.lToast(this, R.string.KO);
            finish();
            return;
        }

        cd = i.getStringExtra("cd");
        
        // The static field is assigned before the null check. On a failed lookup the activity
        // finishes straight away, so no handler is ever wired to the null value.
        loc = Profile.getLoc(cd);
        if (loc == null)
        {
            Talk.lToast(this, R.string.KO);
            finish();
            return;
        }
        // Both coordinates must be present. The same test guards the directions button and doMaps.
        if (loc.getLatitude() == null || loc.getLongitude() == null) {
        	findViewById(R.id.locMap).setVisibility(View.GONE);
		}

        // Sharing needs the CONDIVIDI module and a permalink, because doShare sends the permalink
        // as its text.
        if (Profile.isModActive(Module.CONDIVIDI) && loc.getPermalink() != null) {
			findViewById(R.id.shareButton).setVisibility(View.VISIBLE);
		} else findViewById(R.id.shareButton).setVisibility(View.GONE);
            
        /*
         * Controllo apertura biblioteca
         */
			
        new CheckApertureTask(loc).execute();
        
        // When the NEWS module is off, cancel(null) is called directly. It does nothing in this
        // class.
        if (Profile.isModActive(Module.NEWS)) {
            new NewsHandler(this, this).execute();
        } else cancel(null);
        
        // Aggiorna label  
        TextView tv = findViewById(R.id.locDs);
        tv.setText(loc.getDs());
        
        // Carica immagine
        
        final ImageView imageView = findViewById(R.id.locImage);
        
        // Loads only the first entry of getImages(). If loading fails, the listener hides the
        // image view. Returning false from both callbacks lets Glide go on with its normal
        // handling, so the placeholder is replaced by the loaded image.
        Glide.with(imageView.getRootView()).load(loc.getImages()[0]).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageView.setVisibility(View.GONE);
                return false;
            }
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).centerCrop().placeholder(R.drawable.loading).into(imageView);
        
        // The catch covers layouts that lack the showcase container or the ds label, where
        // findViewById returns null and the call on it throws.
        try 
        {
            /*
             * Se è una singola biblioteca nascondo la vetrina, altrimenti scrivo "Novità" nella parte superiore dell'activity.
             */
            if(isShowCase)
                findViewById(R.id.showCaseContainer).setVisibility(View.GONE);
            else
                ((TextView)findViewById(R.id.ds)).setText(R.string.locvetrina_novità);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        // Link
        TextView link = findViewById(R.id.locLink);
        // The link row appears only for a non-blank link. Otherwise it is hidden.
        if(Strings.isNotBlank(loc.getLink()))
        {
            link.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {                  
                    final String url = loc.getLink();
                    // checkURL may open network connections, which Android does not allow on the
                    // main thread, so the check runs in doInBackground. onPostExecute then runs
                    // back on the UI thread, where startActivity can be called.
                    new AsyncTask<Void, Void, String>()
                    {
                        @Override
                        protected String doInBackground(Void... none)
                        {
                            return checkURL(url);
                        }

                        @Override
                        protected void onPostExecute(String linkCor)
                        {
                            // A null result means the link had no scheme and neither https nor
                            // http answered 200, or building or opening the URL threw. Either way
                            // a KO toast is shown.
                            if(linkCor != null)
                            {  
                                Uri sito = Uri.parse(linkCor);
                                Intent intent = new Intent(Intent.ACTION_VIEW, sito);
                                startActivity(intent);
                            }
                            else sayKO();
                        }
                    }.execute();
                }
            });
        }
        else
            link.setVisibility(View.GONE);
        
        // Indirizzo
        TextView st = findViewById(R.id.locIndirizzo);
        String indirizzo = loc.getIndirizzo();
        // A blank address leaves the view with whatever text the layout gave it, and the view
        // stays visible.
        if (Strings.isNotBlank(indirizzo)) {
        	st.setText(indirizzo);
		}
        
        // Telefono

        TextView tel = findViewById(R.id.locTelefono);
        if (Strings.isNotBlank(loc.getTelefono())) {
            tel.setText(loc.getTelefono());
            tel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call. The catch shows a KO toast when no app handles the intent.
                    intent.setData(Uri.parse("tel:"+loc.getTelefono()));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Talk.lToast(ALocDetail.this, getString(R.string.KO));
                    }
                }
            });
		} else tel.setVisibility(View.GONE);
        
        // Mail

        TextView mail = findViewById(R.id.locEMail);
        if (Strings.isNotBlank(loc.getEMail())) {
            // The label shows a string resource rather than the address. The address is used only
            // in the mailto: URI built on tap.
            mail.setText(R.string.email);
            mail.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"+loc.getEMail()));
                    try
                    {
                        startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Talk.lToast(ALocDetail.this, getString(R.string.errorEmail));
                    }
                }
            });
		} else mail.setVisibility(View.GONE);
        
        // Indicazioni

        TextView dest = findViewById(R.id.locdest);
        if (loc.getLongitude() == null || loc.getLatitude() == null) {
            dest.setVisibility(View.GONE);
        } else {
            dest.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    /*
                     * Avvia la navigazione verso la biblioteca con Google Maps
                     */
                    Uri navigation;
                    
                    // Visibility was decided from getLatitude/getLongitude, but the navigation
                    // query uses getLatitude2 and getLongitude2, joined as "lat,lon".
                    navigation = Uri.parse("google.navigation:q=" + loc.getLatitude2() + "," + loc.getLongitude2());
                    
                    Intent intent = new Intent(Intent.ACTION_VIEW, navigation);
                    // setPackage limits the intent to the maps app named here, so no chooser
                    // appears.
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                }
            });
        }
        
        // pulsante url esterno 
        
        TextView url1 = findViewById(R.id.locUrl1);
        if (loc.getUrl1() != null) {
        	String label = getResources().getString(R.string.locUrl1);
        	// If the locUrl1 string resource is exactly "$", the button is shown with empty text.
        	// Any other resource value makes the button show the raw URL itself. The tap always
        	// opens getUrl1().
        	if(label.equals("$")) {
        		url1.setText("");
        	} else {
        		url1.setText(loc.getUrl1());
        	}
        	url1.setVisibility(View.VISIBLE);
            url1.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Uri url1 = Uri.parse(loc.getUrl1());
                    Intent intent = new Intent(Intent.ACTION_VIEW, url1);
                    startActivity(intent);
                }
            });
		} else {
			url1.setVisibility(View.GONE);
		}
        
        // html WebView

        WebView text = findViewById(R.id.locHTML);
		text.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is enabled for the location HTML. The server URL is passed as the base so
		// that relative links and resources in that HTML resolve against the server.
		text.getSettings().setJavaScriptEnabled(true);
        if (loc.getHtml() != null && loc.getHtml().length() > 0) {
			text.loadDataWithBaseURL(Profile.serverURL(), loc.getHtml(), "text/html", "UTF-8", null);
        } else {
			text.setVisibility(View.GONE);
		}

        // Passes the location code to the news box fragment when the layout contains it, so the
        // fragment knows which location it belongs to.
        FNewsBox box = (FNewsBox) getSupportFragmentManager().findFragmentById(R.id.newsBoxBib);
        if (null != box)
            box.setLocCd(cd);

        // Facebook
		if (loc.getUrlFacebook() != null && !loc.getUrlFacebook().equals("null"))
			findViewById(R.id.buttonFB).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Reached only when the URL is neither null nor the literal text "null", which
					// the check treats as missing too. The same rule holds for the three buttons
					// below.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.getUrlFacebook()));
					startActivity(intent);
				}
			});
		else
			findViewById(R.id.buttonFB).setVisibility(View.GONE);

        // Twitter
		if (loc.getUrlTwitter() != null && !loc.getUrlTwitter().equals("null"))
			findViewById(R.id.buttonTW).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.getUrlTwitter()));
					startActivity(intent);
				}
			});
		else
			findViewById(R.id.buttonTW).setVisibility(View.GONE);

        // Instagram
        if (loc.getUrlInstagram() != null && !loc.getUrlInstagram().equals("null"))
            findViewById(R.id.buttonIG).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.getUrlInstagram()));
                    startActivity(intent);
                }
            });
        else
            findViewById(R.id.buttonIG).setVisibility(View.GONE);

        // YouTube
        if (loc.getUrlYouTube() != null && !loc.getUrlYouTube().equals("null"))
            findViewById(R.id.buttonYT).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.getUrlYouTube()));
                    startActivity(intent);
                }
            });
        else
            findViewById(R.id.buttonYT).setVisibility(View.GONE);

        // The session preferences may hold a JSON object stored under "jProprietari", which is
        // used below to decide whether booking is offered.
        SharedPreferences session = Profile.getSession();

        TextView gotoPreno = findViewById(R.id.locPreno);
        // Hidden by default. It becomes visible only if the owner check below finds a match.
        gotoPreno.setVisibility(View.GONE);

        try
		{
			// Requires both the stored JSON and the PRENOTAZIONI module. The outer catch covers an
			// unparsable object or a missing PROPRIETARI_S array.
			if(session.contains("jProprietari") && Profile.isModActive(Module.PRENOTAZIONI))
			{
				JSONObject jProp = new JSONObject(session.getString("jProprietari", ""));
				JSONArray  jArray = jProp.getJSONArray("PROPRIETARI_S");
				try
				{
					// Shows the booking button if any owner's CD equals this location's code.
					// optString returns an empty string for a missing CD, so such entries never
					// match. A bad element stops the loop through the inner catch.
					for(int j = 0; j < jArray.length(); j++)
					{	
						JSONObject jProprietario = jArray.getJSONObject(j);
						if(jProprietario.optString("CD").equals(loc.getCd()))
						{	
							gotoPreno.setVisibility(View.VISIBLE);
						}
					} 
				
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
        
        // News    
        mostraNews();
    }
    

    /**
     * Shows the news box when NewsHelper returns a non-empty list for the current location, and
     * hides it for null or empty. The null check on the view covers layouts without the box.
     */
    private void mostraNews() {
        FragmentContainerView v = findViewById(R.id.newsBoxBib);
        if (null != v) {
            List<News> news = NewsHelper.getNews4Bibl(loc);
            if (null != news && !news.isEmpty())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }


    /**
     * Click handler that takes a View. It opens ALocMapView with the location code under "locCD",
     * and does nothing when either coordinate is missing.
     */
    public void doMaps(View v)
    {
    	if (loc.getLongitude() != null && loc.getLatitude() != null) {
    		Intent intent = new Intent(ALocDetail.this, ALocMapView.class);
            intent.putExtra("locCD", loc.getCd());
            startActivity(intent);
		}
    }
      
    /**
     * Reports a "share" gamification event, then sends plain text. The subject is the description,
     * or the code when the description is null or empty. The body is the permalink.
     */
    public void doShare(View v) {
    	if (loc == null)
        {
            return;
        }
		GamificationEventManager.onGamificationEvent("share");

    	Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, (loc.getDs() == null || loc.getDs().isEmpty()) ? loc.getCd() : loc.getDs());
		String text = loc.getPermalink();
		// A null permalink also hides the locLink view on this screen, and the share intent is
		// still sent with a null text extra.
		if (text == null) {
			findViewById(R.id.locLink).setVisibility(View.GONE);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		
		// A null chooser title leaves the system default title in place.
		startActivity(Intent.createChooser(intent, null));
    }
    
    // Bottone indietro
    public void doBack(View v)
    {
        // Lets a layout button trigger the same behaviour as the system back key.
        onBackPressed();
    }
    
    /**
     * Clears the link listener, which drops the anonymous listener and the AsyncTask it starts,
     * both of which hold a reference to this activity.
     */
    @Override
    protected void onDestroy()
    {
        ((TextView)findViewById(R.id.locLink)).setOnClickListener(null);
        super.onDestroy();
    }
    
    /**
     * Copies the coordinates out of location only when a location is set. Otherwise the previous
     * values are kept.
     */
    public void updateGPSCoordinates()
    {
        if (location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
    
    /*
     * Controlla se l'url è corretta e restituisce l'url con prefisso corretto.
     * In caso di errore restituisce null.
     */
    private String checkURL(String url)
    {
        try
        {
            // A URL that already has a scheme is returned unchanged, with no network request.
            if(url.startsWith("https://") || url.startsWith("http://")) //l'url è corretto.
            {
                return url;
            }
            //Controllo se il sito supporta https
            URL https = new URL("https://" + url);
            HttpsURLConnection connectionHttps = (HttpsURLConnection) https.openConnection();
            
            // Wraps the connection's default SSL socket factory in MySSLSocketFactory before the
            // request is made.
            connectionHttps.setSSLSocketFactory(new MySSLSocketFactory(connectionHttps.getSSLSocketFactory()));
            int codeHttps;
            // getResponseCode sends the request. The finally block releases the connection even
            // when that call throws, and the exception then reaches the outer catch.
            try { codeHttps = connectionHttps.getResponseCode(); } finally { connectionHttps.disconnect(); }
            if(HttpsURLConnection.HTTP_OK == codeHttps)
            {
                return "https://" + url; //supporta https
            }
            else
            {
                //Controllo se supporta http
                URL http = new URL("http://" + url);
                HttpURLConnection connectionHttp = (HttpURLConnection) http.openConnection();
                
                int codeHttp;
                try { codeHttp = connectionHttp.getResponseCode(); } finally { connectionHttp.disconnect(); }
                if(HttpURLConnection.HTTP_OK == codeHttp)
                {
                    return "http://" + url; //supporta http
                }
                else
                {
                    return null; //url non esiste
                }
            }
        }
        catch(Exception e)
        { 
            return null;//url non ha sintassi corretta 
        }
    }
   
    private void sayKO()
    {
        Talk.lToast(ALocDetail.this, R.string.KO);
    }
    
    /*
     * Richiede in modo sincrono lo stato di apertura della biblioteca.
     */
    private String checkApertura(Localization localization)
    {
        String sanitizedJson = "";
        JSONObject json = null;
        Response x = null;
        JSONArray result = null;
        
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("format", "aperture");
        builder.appendQueryParameter("b", localization.getCd());
        // The signature is Signature.sign computed over the location code, so the server receives
        // the code twice: plainly as "b" and signed as "s".
        builder.appendQueryParameter("s", Signature.sign("SIGNATURE_KEY", localization.getCd()));
        
        URL url = null;
        try
        {
            // A builder with only query parameters prints as "?format=aperture&b=CODE&s=SIG", so
            // the URL becomes serverURL + "/pda.do?format=aperture&b=CODE&s=SIG".
            url = new URL(Profile.serverURL().concat("/pda.do").concat(builder.toString()));
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try
        {
            sanitizedJson = Strings.fetchFromStream(url, Strings.UTF8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (Strings.isBlank(sanitizedJson))
        {
        }
        try
        {
            json = new JSONObject(sanitizedJson);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        x = Response.get(json);
        JSONObject content = x.getContent();
        if(x != null)
        {
            try
            {
                if (x instanceof KOResponse)
                {
                    SLog.e("JSON Error " + x.getReturnCode());
                }
            }
            catch (Exception e)
            {
                Log.e(e.getClass()
                        .toString(), e.getMessage());
            }
        }
        
        try
        {
            result = x.getContent().getJSONArray("RESULT");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        String stato;
        try
        {
            stato = result.getJSONObject(0).getString("ds");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            stato = "SCONOSCIUTO";
        }
        return stato;
    }
    
    /**
     * Runs the opening-status request off the UI thread and shows the result on the apertura
     * label.
     */
    protected class CheckApertureTask extends AsyncTask<Void, Void, String>
    {
        /**
         * Captured at construction and read on the background thread.
         */
        private final Localization loc;
        
        public CheckApertureTask(Localization loc)
        {
            super();
            this.loc = loc;
        }
        
        /**
         * Each step logs its exception and goes on. A failure anywhere leaves result null, so the
         * method returns the SCONOSCIUTO default instead of throwing.
         */
        @Override
        protected String doInBackground(Void... none)
        {
            String sanitizedJson = "";
            JSONObject json = null;
            Response x = null;
            JSONArray result = null;
            
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("format", "aperture");
            builder.appendQueryParameter("b", loc.getCd()); // cd biblioteca
            builder.appendQueryParameter("s", Signature.sign("SIGNATURE_KEY", loc.getCd()));
            
            URL url = null;
            try
            {
                // Same URL as in checkApertura: the signed query appended to serverURL +
                // "/pda.do".
                url = new URL(Profile.serverURL().concat("/pda.do").concat(builder.toString()));
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try
            {
                sanitizedJson = Strings.fetchFromStream(url, Strings.UTF8);
            }
            catch (Exception e)
            {
                e.printStackTrace();	
            }
            
            if (Strings.isBlank(sanitizedJson))
            {
            }
            try
            {
                json = new JSONObject(sanitizedJson);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            
            x = Response.get(json);
            if(x != null)
            {
                try
                {
                    // A KOResponse is only logged. Reading continues, and the missing RESULT array
                    // then leads to the default status.
                    if (x instanceof KOResponse)
                    {
                        SLog.e("JSON Error " + x.getReturnCode());
                    }
                }
                catch (Exception e)
                {
                    Log.e(e.getClass()
                            .toString(), e.getMessage());
                }
            }
            
            try
            {
                result = x.getContent().getJSONArray("RESULT");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // The default survives when RESULT is missing or its first element has no "ds".
            String stato = "SCONOSCIUTO";
            if(result != null)
            {
                try
                {
                    stato = result.getJSONObject(0).getString("ds");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return stato;
        }
        
        /**
         * Runs on the UI thread. CHIUSA and APERTA show white text on their backgrounds, PAUSA
         * shows black text on its own. Any other value, including the SCONOSCIUTO default, hides
         * the whole aperturaContainer.
         */
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            
            TextView t = findViewById(R.id.apertura);
            
            switch(result)
            {
                case "CHIUSA":
                    t.setTextColor(getResources().getColor(android.R.color.white));
                    t.setText(R.string.stato_apertura_chiusa);
                    t.setBackground(getResources().getDrawable(R.drawable.apertura_chiuso));
                    t.setVisibility(View.VISIBLE);
                    break;
                case "APERTA":
                    t.setTextColor(getResources().getColor(android.R.color.white));
                    t.setText(R.string.stato_apertura_aperta);
                    t.setBackground(getResources().getDrawable(R.drawable.apertura_aperto));
                    t.setVisibility(View.VISIBLE);
                    break;
                case "PAUSA":
                    t.setTextColor(getResources().getColor(android.R.color.black));
                    t.setText(R.string.stato_apertura_pausa);
                    t.setBackground(getResources().getDrawable(R.drawable.apertura_pausa));
                    t.setVisibility(View.VISIBLE);
                    break;
                default: //SCONOSCIUTO: lascio vuoto le info
                	findViewById(R.id.aperturaContainer).setVisibility(View.GONE);
                    break;
            }
        }
    }

	/**
	 * Ignores failures: a news error leaves the box as onCreate set it. onCreate also calls this
	 * with null when the NEWS module is off.
	 */
	@Override
	public void cancel(Exception e) {
	}

	/**
	 * Ignores the bean. It recomputes box visibility from NewsHelper, which re-reads the news for
	 * the current location.
	 */
	@Override
	public void receive(NewsBean n) {
		mostraNews();
	}
    
    /**
     * With stored credentials, opens the booking screen with the location code under "biblioteca".
     * Otherwise it starts the login flow through Credentials.doLogin instead of opening the
     * booking screen.
     */
    public void goToPreno(View v)
    {
    	if (Credentials.hold())
    	{
            Intent pLoc = new Intent(ALocDetail.this, APrenotazioniAggiungi.class);
            pLoc.putExtra("biblioteca", loc.getCd());
            startActivity(pLoc);
    	}
    	else
    	{
    		Credentials.doLogin(ALocDetail.this);
    	}
    }
}
