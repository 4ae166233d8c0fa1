package it.zalrotia.mylib.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import it.zalrotia.apiClient.RequestBodies.CmsItemsRequest;
import it.zalrotia.apiClient.responseBodies.GenericResponse;
import it.zalrotia.models.CmsInfoUte;
import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.fragments.FCmsItemAR;
import it.zalrotia.mylib.fragments.FCmsItemMap;
import it.zalrotia.mylib.fragments.FDettaglioPercorso;
import it.zalrotia.mylib.fragments.FPercorsi;
import it.zalrotia.mylib.fragments.FTappa;
import it.zalrotia.mylib.repos.PercorsiRepo;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Stories ("percorsi") of a CMS section: extras "type" (the service, e.g. "cmsItems") and "tipo"
 * (the kind of items). The screen hosts the list of routes, then a route with its stops, then a
 * stop, each a fragment pushed on the back stack; the map and the AR view of the items listed, and
 * a stop's remarks, are pushed the same way.
 */
public class ViviStorieActivity extends MSActivity {

    /** Section the CMS items and their ratings belong to. */
    public static final String SEZIONE = "CMSITEM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.viviStorieContainer);
        setContentView(container);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.viviStorieContainer, FPercorsi.newInstance(getIntent().getStringExtra("type"), getIntent().getStringExtra("tipo")))
                    .commit();
    }

    /** Shows the fragment over the current one; back returns to the previous. */
    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.viviStorieContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Opens a story (its stops) or a stop. */
    public void open(CmsItem item, boolean tappa) {
        String type = getIntent().getStringExtra("type"), tipo = getIntent().getStringExtra("tipo");
        show(tappa ? FTappa.newInstance(type, tipo, item.getId()) : FDettaglioPercorso.newInstance(type, tipo, item.getId()));
    }

    /**
     * The fab's options show the items on the map or in the AR view; no fab when none of them has
     * a position.
     */
    public void bindFab(ExpandableFab fab, FabOption map, FabOption ar, List<CmsItem> items, boolean tappe) {
        boolean located = false;
        if (items != null)
            for (CmsItem item : items)
                located |= item.getLatitude() != null && item.getLongitude() != null;
        fab.setVisibility(located ? View.VISIBLE : View.GONE);
        if (!located)
            return;
        map.setOnClickListener(v -> show(FCmsItemMap.newInstance(new ArrayList<>(items), tappe)));
        ar.setOnClickListener(v -> show(FCmsItemAR.newInstance(new ArrayList<>(items), tappe)));
    }

    /**
     * The request for the items of the section (id 0) or for one item; the logged-in user gets the
     * authenticated call, which adds the user's own data (vote, visit).
     */
    public static void load(PercorsiRepo repo, String type, String tipo, int id) {
        CmsItemsRequest req = new CmsItemsRequest();
        req.setFormat(type);
        req.setAc(type);
        req.setTipo(tipo);
        req.setS(SEZIONE);
        req.setId(id);
        boolean ws = Credentials.hold();
        if (id == 0 && ws)
            repo.callPercorsiWS(req);
        else if (id == 0)
            repo.callPercorsiPDA(req);
        else if (ws)
            repo.callTappaWS(req);
        else
            repo.callTappaPDA(req);
    }

    /**
     * Shows the item's rating; a logged-in user may vote when the item allows it.
     */
    public static void bindRating(MaterialRatingBar bar, final CmsItem item, final PercorsiRepo repo) {
        boolean canRate = item.getAllowed() != null && item.getAllowed().isRateAllowed() && Credentials.hold();
        bar.setRating(item.getInfoUte() != null && item.getInfoUte().getVoto() > 0 ? item.getInfoUte().getVoto() : item.getRating());
        bar.setIsIndicator(!canRate);
        bar.setOnRatingBarChangeListener((b, value, fromUser) -> {
            if (!fromUser)
                return;
            if (item.getInfoUte() == null)
                item.setInfoUte(new CmsInfoUte());
            item.getInfoUte().setVoto(Math.round(value));
            repo.setRating(item);
        });
    }

    /** Toasts the outcome of a vote or a registration that arrives after the observer is set. */
    public static void observeStatus(PercorsiRepo repo, LifecycleOwner owner, MSActivity activity) {
        final GenericResponse before = repo.getCallStatus().getValue();
        repo.getCallStatus().observe(owner, r -> {
            if (r == null || r == before)
                return;
            if (r.getResponseCode() == -1 || r.getKo() != null)
                Talk.lToast(activity, r.getKo() != null ? r.getKo() : activity.getString(R.string.genericError));
            else
                Talk.lToast(activity, r.getResponseCode() == 1 ? R.string.storie_registrato : R.string.voto_registrato);
        });
    }
}
