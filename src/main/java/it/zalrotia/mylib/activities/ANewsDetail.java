/*
 * Displays one News passed as a Parcelable and attaches its actions. onCreate closes at once
 * without the extra, reads the booked seats from "preno", fills the fixed fields, then calls the
 * show methods, each of which sets its own visibility. reload later fetches the news again for a
 * logged-in user, replaces the news field and repaints only the rating and the remarks. Deleting a
 * remark and sending one through FEditRemark both end in reload, while a booking or cancellation
 * closes the screen on success. Network work runs on Rx io schedulers or AsyncTask, with results
 * applied on the main thread.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.zalrotia.apiClient.RequestBodies.SSLRequest;
import it.zalrotia.apiClient.responseBodies.GenericResponse;
import it.zalrotia.models.Allowed;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.models.CmsInfoUte;
import it.zalrotia.models.Remark;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.RemarkAdapter;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.NewsHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.NewsDetailBinding;
import it.zalrotia.mylib.databinding.PrenotaPostiAlertBinding;
import it.zalrotia.mylib.fragments.FEditRemark;
import it.zalrotia.mylib.picGallery.PictureGalleryActivity;
import it.zalrotia.mylib.repos.PercorsiRepo;
import it.zalrotia.mylib.util.CalendarEvent;
import it.zalrotia.mylib.util.GamificationEventManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news or event (extra "news"). Shows text, image, library and dates, and offers: booking
 * seats ("eventiPreno") or cancelling a booking ("eventiPrenoDelete") when the events module is
 * on, adding it to the calendar, sharing, the child news, the rating and the remarks (the user's own
 * deleted with "remarkDelete"). The extra "preno" holds
 * the user's booked events (EVENTI, News-shaped with "postiPrenotati").
 */
public class ANewsDetail extends MSActivity {

    private NewsDetailBinding binding;
    /**
     * Created lazily by showRemarks and reused on later calls, so both remark adapters share one
     * repository.
     */
    private PercorsiRepo remarksRepo;
    /**
     * Replaced by reload when the server returns the same id; every show method reads this field,
     * so each repaint uses the latest copy.
     */
    private News news;
    /** Seats the user holds for this event, 0 when not booked. */
    private int postiPrenotati;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.toolbarTitle.setText(R.string.newsTitle);

        news = getIntent().getParcelableExtra("news");
        if (news == null) {
            finish();
            return;
        }
        // Must run after news is set, because entries are matched against news.getId();
        // showPrenotazione below relies on the count it leaves.
        readPreno(getIntent().getStringExtra("preno"));

        binding.dnTitolo.setText(news.getTitolo());
        setText(binding.dnDescrizione, news.getRiepilogo());
        setText(binding.dnBiblioteca, Profile.getLocDs(news.getCdBibl()));
        binding.dnCategoria.setVisibility(View.GONE);
        // periodo returns an empty string when dataDa, dataA and oraDa are all null, and setText
        // then hides this line.
        setText(binding.dnDataInizoFineEvento, periodo());
        if (Strings.isNotBlank(news.getTesto())) {
            // With the server URL as base, relative links and images inside the HTML body resolve
            // against it.
            binding.testoDomanda.loadDataWithBaseURL(Profile.serverURL(), news.getTesto(), "text/html", "UTF-8", null);
        } else {
            binding.testoDomanda.setVisibility(View.GONE);
        }
        showImage();
        showPrenotazione();
        showFigli();
        showRating();

        // Calendar export needs a start date, since addToCalendar builds both times from
        // getDataDa.
        if (news.getDataDa() != null) {
            binding.addCalendarButton.setOnClickListener(v -> addToCalendar(this, news));
        } else {
            binding.addCalendarButton.setVisibility(View.GONE);
        }
        if (Profile.isModActive(Profile.Module.CONDIVIDI)) {
            binding.shareButton.setOnClickListener(v -> share());
        } else {
            binding.shareButton.setVisibility(View.GONE);
        }
        binding.posts.setLayoutManager(new LinearLayoutManager(this));
        binding.posts.setNestedScrollingEnabled(false);
        binding.winnerPosts.setLayoutManager(new LinearLayoutManager(this));
        binding.winnerPosts.setNestedScrollingEnabled(false);
        showRemarks();
        // a sent remark shows once the news is read again
        getSupportFragmentManager().setFragmentResultListener(FEditRemark.RESULT, this, (key, result) -> reload());
        // Fetches the per-user copy at once; for a logged-out user reload returns before any
        // request. Results from FEditRemark reach the listener above only while this screen is at
        // least started.
        reload();
    }

    /**
     * The remarks (the winning ones first) when the news takes them; a logged-in user who may write
     * one more finds the form below them.
     */
    private void showRemarks() {
        Allowed allowed = news.getAllowed();
        // Remarks are off unless the news carries an Allowed object that permits them; writing
        // also needs RemarkAdapter.mayWrite over both lists.
        boolean on = allowed != null && allowed.isRemarkAllowed();
        boolean write = on && RemarkAdapter.mayWrite(allowed, news.getRemarks(), news.getWinnerRemarks());
        final List<Remark> mine = new ArrayList<>();
        // Only a logged-in user's own remarks are collected, from both the winning and the
        // ordinary list; with remarks off the list stays empty and the delete button is hidden.
        for (List<Remark> list : Arrays.asList(news.getWinnerRemarks(), news.getRemarks()))
            if (on && Credentials.hold() && list != null)
                for (Remark r : list)
                    if (r.isUserIsAuthor())
                        mine.add(r);
        binding.deleteRemark.setVisibility(mine.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener captures this call's list; every later showRemarks sets a new listener, so
        // a deletion offers the remarks of the latest copy.
        binding.deleteRemark.setOnClickListener(v -> chooseRemarkToDelete(mine));
        binding.reviewTitle.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.posts.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.winnerPosts.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.fragContainer.setVisibility(write ? View.VISIBLE : View.GONE);
        // Visibility is set before returning, so remarks turned off by a reload also hide views
        // shown earlier.
        if (!on)
            return;
        if (remarksRepo == null)
            remarksRepo = new PercorsiRepo();
        binding.reviewTitle.setText(R.string.remark_titolo);
        binding.winnerPosts.setAdapter(new RemarkAdapter(news.getWinnerRemarks(), getSupportFragmentManager(), remarksRepo));
        binding.posts.setAdapter(new RemarkAdapter(news.getRemarks(), getSupportFragmentManager(), remarksRepo));
        // While writing is allowed the container gets a fresh FEditRemark on each call; once it is
        // not, any existing form is removed.
        Fragment form = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        if (write)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragContainer, FEditRemark.newInstance("NEWS", news.getId(), null, false)).commit();
        else if (form != null)
            getSupportFragmentManager().beginTransaction().remove(form).commit();
    }

    /** The user picks which of their own remarks to delete (the pick is the confirmation). */
    private void chooseRemarkToDelete(final List<Remark> mine) {
        String[] texts = new String[mine.size()];
        // Each choice reads "title: text" when the remark has a title and just the text otherwise;
        // index i of texts matches mine.get(i), so which picks the remark directly.
        for (int i = 0; i < texts.length; i++)
            texts[i] = Strings.isNotBlank(mine.get(i).getTitolo()) ? mine.get(i).getTitolo() + ": " + mine.get(i).getDs() : mine.get(i).getDs();
        new AlertDialog.Builder(this)
                .setTitle(R.string.remark_elimina)
                .setItems(texts, (d, which) -> deleteRemark(mine.get(which)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Deletes the user's remark ("remarkDelete"); the news is then read again. */
    private void deleteRemark(Remark remark) {
        SSLRequest req = new SSLRequest();
        req.setAc("remarkDelete");
        Credentials.get(req);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        // User, password and library code come from the SSLRequest filled by Credentials.get; the
        // call runs on the io scheduler and the observer runs on the main thread.
        MSApplication.getRestClient().deleteRemark(headers, Profile.serverSSLURL(), req.getAc(), req.getUser(), req.getPw(), req.getLc(), remark.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GenericResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull GenericResponse r) {
                        // A non-null ko marks a refusal; in both outcomes the server's info text
                        // is preferred to the default message.
                        if (r.getKo() != null) {
                            Talk.alert(ANewsDetail.this, r.getInfo() != null ? r.getInfo() : getString(R.string.genericError));
                            return;
                        }
                        Talk.lToast(ANewsDetail.this, r.getInfo() != null ? r.getInfo() : getString(R.string.remark_eliminato));
                        reload();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Talk.lToast(ANewsDetail.this, R.string.connectionError);
                    }
                });
    }

    /** For a logged-in user, the news again with the user's vote and likes ("newsDet"). */
    private void reload() {
        SSLRequest req = new SSLRequest();
        req.setAc("newsDet");
        // Credentials.get is reached only for a logged-in user; when it returns false, nothing is
        // sent either.
        if (!Credentials.hold() || !Credentials.get(req))
            return;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("charset", "utf-8");
        MSApplication.getRestClient().getNewsDetWS(headers, Profile.serverSSLURL(), req.getAc(), req.getUser(), req.getPw(), req.getLc(), news.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<News>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull News n) {
                        // A reply for another id, or one that arrives while the screen is
                        // finishing, is dropped.
                        if (n.getId() != news.getId() || isFinishing())
                            return;
                        news = n;
                        // Only the rating and the remarks are repainted; text, image, booking and
                        // child-news views keep what the first News gave them.
                        showRating();
                        showRemarks();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged, and the screen keeps the news it already
                        // shows.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Used for the optional text fields: blank text hides the view instead of leaving an empty
     * line.
     */
    private static void setText(android.widget.TextView v, String s) {
        if (Strings.isNotBlank(s))
            v.setText(s);
        else
            v.setVisibility(View.GONE);
    }

    private void readPreno(String preno) {
        // Without the extra the user counts as having no booking for this event.
        if (preno == null)
            return;
        try {
            // Every entry is scanned, so if several carry this id the last one decides; a
            // malformed string is only logged.
            JSONArray eventi = new JSONArray(preno);
            for (int i = 0; i < eventi.length(); i++) {
                JSONObject e = eventi.getJSONObject(i);
                // A matching entry counts as at least one seat, so a missing or zero
                // postiPrenotati still gives 1 and the cancel option appears.
                if (e.optInt("id") == news.getId())
                    postiPrenotati = Math.max(1, e.optInt("postiPrenotati"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** e.g. "03/06/2024 - 05/06/2024, 18:00 - 20:00". */
    private String periodo() {
        // The end date is skipped when it equals the start, so a one-day event reads "03/06/2024,
        // 18:00 - 20:00"; an end time without a start time is never shown.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        StringBuilder sb = new StringBuilder();
        if (news.getDataDa() != null)
            sb.append(df.format(news.getDataDa()));
        if (news.getDataA() != null && !news.getDataA().equals(news.getDataDa()))
            sb.append(" - ").append(df.format(news.getDataA()));
        if (news.getOraDa() != null) {
            sb.append(", ").append(tf.format(news.getOraDa()));
            if (news.getOraA() != null)
                sb.append(" - ").append(tf.format(news.getOraA()));
        }
        return sb.toString();
    }

    private void showImage() {
        // The high-quality image is preferred and the icon is the fallback; with neither, the
        // image view is hidden and no gallery is offered.
        String img = Strings.isNotBlank(news.getImgHQ()) ? news.getImgHQ() : news.getIcona();
        if (Strings.isBlank(img)) {
            binding.dnImmagineNews.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).load(img).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.dnImmagineNews);
        final List<String> immagini = news.getImmagini();
        if (immagini != null && !immagini.isEmpty()) {
            binding.dnImmagineNews.setOnClickListener(v -> {
                // The gallery gets one title per picture, all equal to the news title, so both
                // lists have the same size.
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < immagini.size(); i++)
                    titles.add(news.getTitolo());
                Intent it = new Intent(this, PictureGalleryActivity.class);
                it.putStringArrayListExtra(PictureGalleryActivity.EXTRA_PICSLIST, new ArrayList<>(immagini));
                it.putStringArrayListExtra(PictureGalleryActivity.EXTRA_PICSTITLE, titles);
                startActivity(it);
            });
        }
    }

    private int postiLiberi() {
        // Clamped at zero, so an overbooked event with 40 seats and 42 booked shows 0 free seats,
        // not -2.
        return Math.max(0, news.getNumeroPostiTot() - news.getNumeroPostiPreno());
    }

    /** Booking is open while the event is bookable, within its booking period, with free seats. */
    private boolean prenotabile() {
        // The start of booking is inclusive, and fineGiorno moves the end one day later: an end
        // stored as 10 June 00:00 keeps booking open until 11 June 00:00.
        Date oggi = new Date();
        return news.isPrenotabile()
                && (news.getDataInizioPreno() == null || !oggi.before(news.getDataInizioPreno()))
                && (news.getDataFinePreno() == null || !oggi.after(fineGiorno(news.getDataFinePreno())))
                && postiLiberi() > 0;
    }

    private static Date fineGiorno(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Adds a whole day instead of moving to the end of the day, so the limit is exactly 24
        // hours after the stored end time.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    private void showPrenotazione() {
        // All booking views start hidden, so each branch below shows only what it needs.
        binding.dnDataFinePreno.setVisibility(View.GONE);
        binding.dnPostiDisponibili.setVisibility(View.GONE);
        binding.dnPrenota.setVisibility(View.GONE);
        // Both the news flag and the PRENOEVENTI module are needed; otherwise the whole booking
        // area stays hidden.
        if (!news.isPrenotabile() || !Profile.isModActive(Profile.Module.PRENOEVENTI))
            return;

        if (news.getDataFinePreno() != null) {
            binding.dnDataFinePreno.setText(getString(R.string.evento_preno_fino,
                    new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(news.getDataFinePreno())));
            binding.dnDataFinePreno.setVisibility(View.VISIBLE);
        }
        binding.dnPostiDisponibili.setVisibility(View.VISIBLE);
        // An existing booking comes first: the button becomes a cancellation whatever the booking
        // period or the free seats.
        if (postiPrenotati > 0) {
            binding.dnPostiDisponibili.setText(getString(R.string.postiPrenotati) + postiPrenotati);
            binding.dnPrenota.setText(R.string.evento_annulla);
            binding.dnPrenota.setVisibility(View.VISIBLE);
            // After confirmation the cancellation goes through prenota with 0 seats, so no posti
            // parameter is sent.
            binding.dnPrenota.setOnClickListener(v -> Talk.alert(this, null, getString(R.string.confirm_preno_delete),
                    () -> prenota("eventiPrenoDelete", 0), null));
        } else {
            binding.dnPostiDisponibili.setText(getString(R.string.evento_posti_liberi, postiLiberi()));
            // Without a booking the free seats are shown even when booking is closed; the button
            // appears only when prenotabile allows it.
            if (prenotabile()) {
                binding.dnPrenota.setText(R.string.evento_prenota);
                binding.dnPrenota.setVisibility(View.VISIBLE);
                binding.dnPrenota.setOnClickListener(v -> chiediPosti());
            }
        }
    }

    /** Seat choice: up to the free seats, and up to the per-user maximum when there is one. */
    private void chiediPosti() {
        // A logged-out user is sent to login, and nothing here reopens the seat dialog afterwards,
        // so another tap is needed.
        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            return;
        }
        PrenotaPostiAlertBinding alert = PrenotaPostiAlertBinding.inflate(getLayoutInflater());
        // A positive per-user maximum caps the choice, otherwise only the free seats do: a maximum
        // of 4 with 10 free gives 4, and a maximum of 0 with 3 free gives 3.
        int max = news.getNumeroPostiMax() > 0 ? Math.min(news.getNumeroPostiMax(), postiLiberi()) : postiLiberi();
        alert.dndTilolo.setText(news.getTitolo());
        alert.dndPostiDispo.setText(getString(R.string.evento_posti_liberi, postiLiberi()));
        alert.dndPostiPreno.setText(getString(R.string.evento_posti_occupati, news.getNumeroPostiPreno()));
        alert.dndPostiMax.setText(getString(R.string.evento_posti_max, max));
        List<String> numeri = new ArrayList<>();
        // The spinner lists 1 to max, so position p means p+1 seats, which the positive button
        // converts back.
        for (int i = 1; i <= max; i++)
            numeri.add(String.valueOf(i));
        ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numeri);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alert.dndSelezPosti.setAdapter(a);
        new AlertDialog.Builder(this)
                .setView(alert.getRoot())
                .setPositiveButton(R.string.evento_prenota, (d, w) -> prenota("eventiPreno", alert.dndSelezPosti.getSelectedItemPosition() + 1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Sends a booking (posti > 0) or its cancellation; on success the screen closes. */
    private void prenota(final String ac, final int posti) {
        new AsyncTask<Void, Void, Response>() {
            @Override
            protected Response doInBackground(Void... v) {
                Uri.Builder b = new Uri.Builder();
                b.appendQueryParameter("ac", ac);
                b.appendQueryParameter("id", String.valueOf(news.getId()));
                // Only a booking carries a seat count; a cancellation sends just the action and
                // the event id.
                if (posti > 0)
                    b.appendQueryParameter("posti", String.valueOf(posti));
                // A false Credentials.get gives null, which onPostExecute reports as a connection
                // error, just like a null reply.
                return Credentials.get(b) ? Interactor.getNewSSL(b, ANewsDetail.this) : null;
            }

            @Override
            protected void onPostExecute(Response r) {
                if (r == null) {
                    Talk.lToast(ANewsDetail.this, R.string.connectionError);
                } else if (r instanceof KOResponse) {
                    Talk.alert(ANewsDetail.this, r.getMessage() != null ? r.getMessage() : getString(R.string.genericError));
                } else {
                    Talk.lToast(ANewsDetail.this, r.getMessage() != null ? r.getMessage() : getString(R.string.evento_preno_ok));
                    // On success the toast shows the server message or the default confirmation,
                    // and then the screen closes.
                    finish();
                }
            }
        }.execute();
    }

    private void showFigli() {
        // The button appears when any loaded news names this one as its parent; a null list from
        // NewsHelper means no children.
        boolean figli = false;
        List<News> all = NewsHelper.getNews();
        if (all != null)
            for (News n : all)
                figli |= n.getIdPadre() == news.getId();
        // The inline list is always hidden; children are reached through ANewsList, which gets
        // this id as idPadre.
        binding.listFigli.setVisibility(View.GONE);
        if (!figli) {
            binding.buttonNewsFiglie.setVisibility(View.GONE);
            return;
        }
        binding.buttonNewsFiglie.setText(R.string.notizia_figlie);
        binding.buttonNewsFiglie.setOnClickListener(v -> {
            Intent it = new Intent(this, ANewsList.class);
            it.putExtra("idPadre", news.getId());
            startActivity(it);
        });
    }

    /** Rating for a logged-in user when the news allows it; a change is sent with "newsRate". */
    private void showRating() {
        // Both the container and the bar are hidden whenever a condition fails, including after a
        // reload that returns a news without rating rights.
        if (news.getAllowed() == null || !news.getAllowed().isRateAllowed() || !Credentials.hold()) {
            binding.ratingContainer.setVisibility(View.GONE);
            binding.rating.setVisibility(View.GONE);
            return;
        }
        binding.ratingContainer.setVisibility(View.VISIBLE);
        binding.rating.setVisibility(View.VISIBLE);
        // An empty CmsInfoUte is created so the vote can be read below and written later without
        // null checks.
        if (news.getInfoUte() == null)
            news.setInfoUte(new CmsInfoUte());
        // The user's own vote wins when positive; otherwise the news average is shown, so no vote
        // and an average of 3 show 3.
        binding.rating.setRating(news.getInfoUte().getVoto() > 0 ? news.getInfoUte().getVoto() : news.getRating());
        // Each call builds a new repository and observer; responseCode 2 counts as success, and
        // any other non-null status counts as an error.
        final PercorsiRepo repo = new PercorsiRepo();
        repo.getCallStatus().observe(this, r -> {
            if (r != null && r.getResponseCode() == 2)
                Talk.lToast(this, R.string.voto_registrato);
            else if (r != null)
                Talk.lToast(this, R.string.genericError);
        });
        binding.rating.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            // The setRating call above fires with fromUser false and is ignored, so only a user's
            // touch sends a vote.
            if (!fromUser)
                return;
            // The bar value is rounded to a whole vote, so 3.5 becomes 4, and it is stored in the
            // news before being sent.
            news.getInfoUte().setVoto(Math.round(value));
            repo.setRating(news);
        });
    }

    /** Offers the event to the calendar app (one hour long when it has no end time). */
    static void addToCalendar(MSActivity activity, News news) {
        // The start is dataDa at oraDa; a missing end date falls back to dataDa, and a missing end
        // time falls back to oraDa.
        Calendar begin = at(news.getDataDa(), news.getOraDa());
        Calendar end = at(news.getDataA() != null ? news.getDataA() : news.getDataDa(),
                news.getOraA() != null ? news.getOraA() : news.getOraDa());
        // When the end is not after the start, for example with no end time so both are 18:00, the
        // event is given one hour.
        if (!end.after(begin))
            end.add(Calendar.HOUR_OF_DAY, 1);
        CalendarEvent ev = new CalendarEvent(begin.getTimeInMillis(), end.getTimeInMillis(), news.getTitolo(),
                news.getRiepilogo(), Profile.getLocDs(news.getCdBibl()), 60);
        // A false result from addEvent is reported with the no_app message.
        if (!ev.addEvent())
            Talk.lToast(activity, R.string.no_app);
    }

    /** The day of the first date at the hour and minute of the second (midnight without it). */
    private static Calendar at(Date day, Date time) {
        Calendar c = Calendar.getInstance();
        // Seconds and milliseconds keep the value from day; only the hour and minute are copied
        // from time.
        c.setTime(day);
        if (time != null) {
            Calendar t = Calendar.getInstance();
            t.setTime(time);
            c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        }
        return c;
    }

    private void share() {
        // The share is reported to gamification before the chooser opens, so it counts even if the
        // user then cancels.
        GamificationEventManager.onGamificationEvent("share");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, news.getTitolo());
        // The summary is preferred to the title, and the permalink follows on a new line when
        // present.
        String text = Strings.isNotBlank(news.getRiepilogo()) ? news.getRiepilogo() : news.getTitolo();
        if (Strings.isNotBlank(news.getPermalink()))
            text += "\n" + news.getPermalink();
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, null));
    }
}
