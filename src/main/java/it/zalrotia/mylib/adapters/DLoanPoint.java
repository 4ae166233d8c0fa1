/*
 * Binds each LoanPoint into a row with its name, address, availability text and a map button that
 * opens a geo URI with ACTION_VIEW. When no availability text is given, a formatted average number
 * of days stands in for it. The map button is hidden when the point has neither usable coordinates
 * nor an address.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.LoanPoint;
import it.zalrotia.mylib.databinding.LoanPointsBinding;

import java.util.List;

/**
 * The pickup points for a loan or a reservation: name, address, availability and a map link.
 * Blocking points are greyed out.
 */
public class DLoanPoint extends ArrayAdapter<LoanPoint> {

    public DLoanPoint(Context context, int resource, List<LoanPoint> points) {
        super(context, resource, points);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LoanPointsBinding b = convertView == null
                ? LoanPointsBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : LoanPointsBinding.bind(convertView);
        final LoanPoint lp = getItem(position);

        b.lpnome.setText(lp.getNome());
        b.lpindirizzo.setText(lp.getIndirizzo());
        String dispo = lp.getDispo();
        // An average of 3 days is formatted into cat_gg_dispo_media; an average of 0 leaves the
        // text blank, and the next lines then hide the field.
        if (Strings.isBlank(dispo) && lp.getGgDispoMedia() > 0)
            dispo = getContext().getString(R.string.cat_gg_dispo_media, lp.getGgDispoMedia());
        b.lpdispo.setText(dispo);
        b.lpdispo.setVisibility(Strings.isBlank(dispo) ? View.GONE : View.VISIBLE);
        // Alpha is set on every bind, both ways, so a recycled row that came from a blocking point
        // does not stay faded.
        b.getRoot().setAlpha(lp.isBloccante() ? 0.4f : 1f);
        b.lpmap.setImageResource(android.R.drawable.ic_dialog_map);

        // Coordinates count only when both are present, not NaN and not both zero, so (0,0) is
        // taken as unset and the address query is used instead.
        boolean coords = lp.getLat() != null && lp.getLon() != null && !lp.getLat().isNaN() && !lp.getLon().isNaN()
                && (lp.getLat() != 0 || lp.getLon() != 0);
        if (!coords && Strings.isBlank(lp.getIndirizzo())) {
            b.lpmap.setVisibility(View.GONE);
        } else {
            b.lpmap.setVisibility(View.VISIBLE);
            b.lpmap.setOnClickListener(v -> {
                Uri geo = coords
                        ? Uri.parse("geo:" + lp.getLat() + "," + lp.getLon() + "?q=" + lp.getLat() + "," + lp.getLon() + "(" + Uri.encode(lp.getNome()) + ")")
                        : Uri.parse("geo:0,0?q=" + Uri.encode(lp.getIndirizzo()));
                Intent intent = new Intent(Intent.ACTION_VIEW, geo);
                // The adapter may be built on the application context.
                if (!(getContext() instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            });
        }
        return b.getRoot();
    }
}
