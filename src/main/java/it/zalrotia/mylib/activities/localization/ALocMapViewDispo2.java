package it.zalrotia.mylib.activities.localization;

import android.content.Intent;

import it.zalrotia.mylib.activities.ADocInventoryDetails;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.control.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The libraries holding a document (extras "locs", the library codes, and "document"), at most
 * Profile.getBiblioInMapDispoSize() of them. Tapping a balloon opens the document's copies in
 * that library.
 */
public class ALocMapViewDispo2 extends ALocMapView {

    @Override
    protected List<Localization> getPlaces() {
        List<Localization> places = new ArrayList<>();
        ArrayList<String> locs = getIntent().getStringArrayListExtra("locs");
        if (locs == null)
            return places;
        for (String cd : locs) {
            Localization l = Profile.getLoc(cd);
            if (l != null && l.getLatitude() != null && l.getLongitude() != null && places.size() < Profile.getBiblioInMapDispoSize())
                places.add(l);
        }
        return places;
    }

    @Override
    protected void openPlace(Localization l) {
        Intent intent = new Intent(this, ADocInventoryDetails.class);
        Document doc = getIntent().getParcelableExtra("document");
        intent.putExtra("doc", doc);
        intent.putExtra("loc", l.getCd());
        startActivity(intent);
    }
}
