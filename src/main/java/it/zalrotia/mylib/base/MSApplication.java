package it.zalrotia.mylib.base;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import it.zalrotia.apiClient.RestServices;
import it.zalrotia.mylib.bean.Comunicazioni;
import it.zalrotia.mylib.bean.LocSystem;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.NamedSearch;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.bean.Topic;
import it.zalrotia.mylib.control.Profile;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: it loads the profile at start and holds the data read from it (settings
 * cache, libraries, systems, filters, topics, named searches) and a few caches shared by the
 * screens. Profile clears these fields when the profile changes.
 */
public class MSApplication extends Application {

    private static MSApplication instance;
    private static Retrofit retrofit;

    public Properties cache;
    public List<Topic> topics;
    public List<Localization> locs;
    /** Position of each library code in locs. */
    public HashMap<String, Integer> locsMap;
    public List<LocSystem> systems;
    public List<SearchFilter> filters;
    public List<NamedSearch> namedSearch;
    public Location curLocation;
    public List<Comunicazioni> comunicazioni;
    public JSONArray biblioMultiple;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Profile.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Client of the REST services. Its base is the public server URL, so "pda.do" calls are
     * relative to it, while the authenticated calls pass the full server.SSL URL as path. It is
     * rebuilt when a profile update changes the server URL.
     */
    public static RestServices getRestClient() {
        String baseUrl = Profile.serverURL(true) + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(RestServices.class);
    }

    /**
     * Remote configuration of the app (maintenance notice under "properties").
     */
    public FirebaseRemoteConfig getConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
