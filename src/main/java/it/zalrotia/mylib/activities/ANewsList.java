/*
 * Shows a scrollable list of news items and opens the detail screen for the one tapped. Data
 * arrives by one of three routes: a view model (when the intent has "Nscadute"), a NewsHandler
 * given one news id, or a NewsHandler for the full list; the last two pass this screen as the
 * DataHandler. In the handler routes, receive builds the rows from getFilteredNews. That method
 * reads NewsHelper.getNews() and applies the date, parent, library, category and title rules. The
 * search box and the category picker both re-run the adapter's shared Filter. When the user is
 * logged in, ChiediEventiTask loads booked events into the static result array, which every row
 * tap passes to ANewsDetail as "preno".
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.bean.CacheBean;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.NewsHandler;
import it.zalrotia.mylib.control.NewsHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.services.ImageService;
import it.zalrotia.mylib.util.GamificationEventManager;
import it.zalrotia.mylib.viewModels.NewsVM;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DataHandler<NewsBean> so a NewsHandler can report back to it: receive fills the list,
 * and cancel alerts and closes the screen.
 */
public class ANewsList extends MSActivity implements DataHandler<NewsBean> {

    /**
     * This is set from MSActivity.getWActivity() on each create and cleared when this screen is
     * destroyed.
     */
    static Activity activity;
	/**
	 * Both stay null until receive or the view-model observer builds the list; onActivityResult
	 * checks listView for null before filtering.
	 */
	ListView listView;
	NewsAdapter adapter;

	/* selezione preliminare per categoria */
	String[] selCdType = null;

	/* selezione preliminare biblioteca */
	String selCdBibl = null;

	/* selezione preliminare appHub */
	Integer selIdPadre = null;

	/**
	 * Static so that the static LICache row holder can read it. It is reset to null only after a
	 * request gets a reply, so a failed or skipped request leaves the previous array in place.
	 */
	static JSONArray result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);

		activity = (Activity) MSActivity.getWActivity().get();

		// The category picker button is hidden when the profile disables news types.
		ImageButton button = findViewById(R.id.facetButton);
		if (Profile.getDisabilitaTipiNews())
			button.setVisibility(View.GONE);
		else
			button.setVisibility(View.VISIBLE);

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getLocalClassName());
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		// Booked events are fetched only when credentials are held, so without a login result
		// stays null and no "preno" extra is sent.
		if (Credentials.hold()) {
			(new ChiediEventiTask()).execute();
		}

		// controllo i parametri di selezione
		Intent intent = getIntent();
		// The selection fields are read before any loading starts, because getFilteredNews reads
		// them while building the list.
		String[] types = intent.getStringArrayExtra("aCdType");
		if (types != null) // controllo se si riferisca ad una categoria
			selCdType = types;

		String cdBibl = intent.getStringExtra("cdBibl");
		if (cdBibl != null) // controllo se si riferisca ad una biblio
			selCdBibl = cdBibl;
		// -1 is the "absent" default, so an idPadre of 0 still counts as a selection and matches
		// only news with idPadre 0.
		int idPadre = intent.getIntExtra("idPadre", -1);
		if (idPadre >= 0) // controllo se si riferisca ad una categoria
						  // AppHub
			selIdPadre = idPadre;
		else
			selIdPadre = null;

		// A bean kept across a configuration change skips both loading and the view model, which
		// leaves newsVM null on this path.
		NewsBean bean = (NewsBean) getLastCustomNonConfigurationInstance();

		if (bean != null) {
			receive(bean);
			return;

		} else {

			newsVM = new ViewModelProvider(this).get(NewsVM.class);

			if (getIntent().hasExtra("Nscadute")) {
				String Nscadute = getIntent().getStringExtra("Nscadute");
				// Null values are ignored. This route builds its own adapter and never attaches
				// the search watcher, so typing in the search box does not filter this list.
				newsVM.getNewsScadute(Nscadute).observe(this, val -> {
					if (val == null) {
						return;
					}
					adapter = new NewsAdapter(val);
					listView = findView(R.id.listView);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener((parent, view, position, id) -> {
                        News na = (News) parent.getItemAtPosition(position);
                        Intent it = IntentExtender.build(this, ANewsDetail.class);
                        it.putExtra("news", na);
                        if (result != null)
                            it.putExtra("preno", result.toString());
                        startActivity(it);
                    });
				});

			} else if (getIntent().hasExtra("news_id")) {
				// Loads only the news with this id; -1 is used if the extra disappears between the
				// check and the read.
				NewsHandler handler = new NewsHandler(this, this, getIntent()
						.getIntExtra("news_id", -1));

				handler.execute();
			} else {
				NewsHandler handler = new NewsHandler(this, this);
				handler.execute();
			}

		}

	}

	/**
	 * Sends the current selection so the picker can show it; its answer comes back through
	 * onActivityResult with request code 0.
	 */
	public void doTypes(View view) {
		Intent it = new Intent(this, ANewsTypeList.class);
		if (selCdType != null && selCdType.length > 0) {
			it.putExtra("aCdType", selCdType);
		}
		startActivityForResult(it, 0);
		overridePendingTransition(R.anim.slide_up, 0);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	    // Each return to this screen reloads the news (except the expired-news list, kept by the
	    // view model) and, when logged in, the booked events.
	    if (getIntent().hasExtra("Nscadute")) {
			// The expired-news list stays as loaded by the view model.
		} else if (getIntent().hasExtra("news_id")) {
			NewsHandler handler = new NewsHandler(this, this, getIntent()
					.getIntExtra("news_id", -1));
			handler.execute();
		} else {
			NewsHandler handler = new NewsHandler(this, this);
			handler.execute();
		}

		if (Credentials.hold()) {
			(new ChiediEventiTask()).execute();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** Called when the user clicks the Exit button. */
	public void doExit(View view) {
		// Removing news_id means any later onRestart or receive in this instance takes the
		// full-list path.
		getIntent().removeExtra("news_id");
		onBackPressed();
	}

	/**
	 * With news_id, the bean's own news is shown without filtering. Otherwise the bean is not read
	 * and the list comes from NewsHelper through getFilteredNews(null), which applies the
	 * selection rules but no search text. An empty or null list only shows an alert, so no adapter
	 * or search watcher is set up.
	 */
	@Override
	public void receive(NewsBean bean) {
		List<News> list;
		if (getIntent().hasExtra("news_id")) {
			list = bean.getNews();
		} else {
			list = getFilteredNews(null);
		}
		if (list == null || list.isEmpty()) {
			Talk.alert(this, R.string.newsTitle, R.string.newsEmpty);
			return;
		}
		adapter = new NewsAdapter(list);
		listView = findView(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                News na = (News) parent.getItemAtPosition(position);
                Intent it = IntentExtender.build(ANewsList.this, ANewsDetail.class);
                it.putExtra("news", na);
                if (result != null)
                    it.putExtra("preno", result.toString());
                startActivity(it);
            }
        });
		// The search box only starts filtering once a list exists.
		final EditText search = findView(R.id.search);
		search.addTextChangedListener(searchWatcher);
		final TextView message = findView(R.id.message);
		// The message banner marks an active filter. Tapping it clears the category selection and
		// the search text; the text change re-runs the filter, and the banner is then hidden.
		message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selCdType = null;
                search.setText(null);
                view.setVisibility(View.GONE);
            }
        });
	}

	/**
	 * Shows a blocking progress dialog while it asks the server for "eventiPrenoList" with the
	 * user's credentials. The EVENTI array is stored in the static result field from the
	 * background thread; onPostExecute does nothing with its argument except close the dialog.
	 */
	public class ChiediEventiTask extends
			AsyncTask<String, Void, JSONArray> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(ANewsList.this, "",
					getString(R.string.slWait), true);
		}

		@Override
		protected JSONArray doInBackground(String... v) {
			Uri.Builder uri = null;
			JSONObject j;
			Response rc = null;
			uri = new Uri.Builder();
			uri.appendQueryParameter("ac", "eventiPrenoList");
			// If no credentials can be added to the query, no request is made and result keeps its
			// old value.
			if (!Credentials.get(uri))
				return null;
			rc = Interactor.getNewSSL(uri, null);
			if (rc == null || rc instanceof KOResponse)
				return null;
			j = rc.getContent();
			result = null;
			try {
				// An empty reply ("{}" or an empty string) leaves result null.
				if (j == null || j.toString().equalsIgnoreCase("{}")
						|| j.toString().isEmpty())
					return result;
				// optJSONArray is checked first, so a missing or non-array EVENTI leaves result
				// null instead of throwing.
				if (j.optJSONArray("EVENTI") != null)
					result = j.getJSONArray("EVENTI");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onCancelled() {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			// Dismissing is wrapped in a try because Android can throw when the dialog's window is
			// no longer attached.
			if (dialog != null && dialog.isShowing())
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * On a load failure, shows the "empty" alert and closes the screen when the alert's runnable
	 * runs.
	 */
	@Override
	public void cancel(Exception e) {

        Talk.alert(this, null, R.string.newsEmpty,
                new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker keeps the current category selection.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		// The picker's array replaces the selection and may be null, which clears it. The filter
		// then runs with a null constraint, so any typed search text is not applied.
		selCdType = intent.getStringArrayExtra("aCdType");
		if (listView != null)
			((ArrayAdapter) listView.getAdapter()).getFilter().filter(null);
	}

	/**
	 * Every keystroke re-filters the full news set from scratch with the whole current text.
	 */
	private TextWatcher searchWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(s);
        }
    };
	/**
	 * Shared by every NewsAdapter through getFilter, so both the search text and the category
	 * selection go through getFilteredNews.
	 */
	private Filter newsTypeFilter = new Filter() {

        // Invoked in a worker thread to filter the data
        // according to the constraint.
        @SuppressWarnings("unchecked")
        protected FilterResults performFiltering(CharSequence constraint) {
            List<News> newsFiltered = getFilteredNews(constraint);

            // The banner shows when a category is selected or the text is not blank. For example,
            // with no category and an empty box, it is hidden.
            final Boolean showMessage = selCdType != null || Strings.isNotBlank(constraint);

            // performFiltering runs on a worker thread, so the banner change is posted to the
            // list's UI thread.
            listView.post(new Runnable() {

                @Override
                public void run() {
                    TextView message = findView(R.id.message);
                    if (showMessage) {
                        message.setVisibility(View.VISIBLE);
                    } else {
                        message.setVisibility(View.GONE);
                    }
                }
            });

            FilterResults results = new FilterResults();
            results.count = newsFiltered.size();
            results.values = newsFiltered;

            return results;
        }

        // Invoked in the UI thread to publish the filtering results in
        // the user interface.
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The adapter is cleared and refilled from the filtered list. A count of 0 invalidates
            // the data set, so the list shows as empty.
            adapter.clear();
            if (results.count > 0) {
                List<News> newsFiltered = (ArrayList<News>) results.values;
                for (News news : newsFiltered)
                    adapter.add(news);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    };
	/**
	 * Only set on the creation path without a kept bean; it is used only for the expired-news
	 * list.
	 */
	private NewsVM newsVM;

	@Override
	protected void onDestroy() {
		// Removes the search watcher and the row click listener so they stop pointing at this
		// screen.
		EditText ed = findView(R.id.search);
		ed.removeTextChangedListener(searchWatcher);
		if (listView != null)
			listView.setOnItemClickListener(null);
		// The static reference is cleared only if it still points here, so a newer instance keeps
		// its own value.
		if (activity == this)
			activity = null;
		super.onDestroy();
	}

	/**
	 * Returns null when NewsHelper has no news; otherwise returns a new list of the items that
	 * pass every rule in order. A null constraint means no title rule.
	 */
	private List<News> getFilteredNews(CharSequence constraint) {
		List<News> news = NewsHelper.getNews();
		if (news == null)
			return null;
		List<News> newsFiltered = new ArrayList<News>(news.size());
		String filterString = constraint == null ? null : constraint
				.toString();
		if (Strings.isNotBlank(filterString))
			filterString = filterString.toLowerCase(Locale.getDefault());

		if (selCdType != null) {
			// Sorted in place so that the binarySearch in the loop works; this also changes the
			// order of the field's own array.
			Arrays.sort(selCdType);
		}

		for (News tmp : news) {
			String cdBibl = tmp.getCdBibl();
			String cdCategoria = tmp.getCdCategoria();
			String titolo;
			int idPadre = tmp.getIdPadre();

			// la news deve essere memorizzata ancora valida
			Calendar cv = Calendar.getInstance();
			cv.set(Calendar.HOUR_OF_DAY, 0);
			cv.set(Calendar.MINUTE, 0);
			cv.set(Calendar.SECOND, 0);
			cv.set(Calendar.MILLISECOND, 0);
			Date maxDay = cv.getTime();
			cv.add(Calendar.DAY_OF_YEAR, 1);
			cv.getTime();
			if (tmp.getDataA() != null && tmp.getDataA().before(maxDay))
				continue;

			// La news deve avere idPadre coerente con il filtro
			if (selIdPadre == null && idPadre > 0 || selIdPadre != null
					&& !selIdPadre.equals(idPadre))
				continue;

			// La news deve avere cdBibl coerente con quella attesa
			if (selCdBibl != null && !selCdBibl.equals(cdBibl))
				continue;

			// La news deve avere cdCategory coerente con quella attesa
			if (selCdType != null && selCdType.length > 0) {
				// A single "sysb:" entry filters by sysb instead of category, with a null sysb
				// treated as "polo". For example, {"sysb:polo"} keeps news whose sysb is null or
				// "polo". Otherwise the category must be in the sorted array, and a null category
				// is dropped.
				if (selCdType.length == 1
						&& selCdType[0].startsWith("sysb:")) {
					String sysb = tmp.getSysb();
					if (sysb == null)
						sysb = "polo"; // News placeholder
					if (!selCdType[0].equals("sysb:" + sysb))
						continue;
				} else {
					if (cdCategoria == null
							|| Arrays.binarySearch(selCdType, cdCategoria) < 0)
						continue;
				}
			}

			// La news deve avere un titolo in comune col pattern di ricerca
			titolo = tmp.getTitolo().toLowerCase(Locale.getDefault());
			// The title match is a case-insensitive substring test. An empty, non-null constraint
			// matches every title.
			if (filterString != null
					&& !StringUtils.containsIgnoreCase(titolo, filterString))
				continue;

			newsFiltered.add(tmp);
		}
		return newsFiltered;
	}

	/**
	 * Copies the given list, so the clear and add calls in publishResults change only the
	 * adapter's own list. getFilter returns newsTypeFilter instead of ArrayAdapter's default
	 * filter.
	 */
	private class NewsAdapter extends ArrayAdapter<News> implements
            Filterable {

		LayoutInflater inflater;

		public NewsAdapter(List<News> _items) {
			super(ANewsList.this, R.layout.news_list_item, new ArrayList<News>(_items));
			inflater = LayoutInflater.from(ANewsList.this);
		}

		@Override
		public View getView(int pos, View itemView, ViewGroup parent) {
			// The recycled view is ignored and each row is inflated fresh with a new holder, so no
			// state carries over between rows.
			itemView = inflater.inflate(R.layout.news_list_item, null);
			LICache holder = new LICache(itemView);
			itemView.setTag(holder);
			holder.populate(getItem(pos), pos);
			return itemView;
		}

		@Override
		public Filter getFilter() {
			return newsTypeFilter;
		}

	}

	/**
	 * Binds one row: the title, library name, a date line, a bookable badge, an image, a row tap
	 * that opens the detail screen, and a share button.
	 */
	public static class LICache extends CacheBean<News> {

        TextView data;

        TextView biblioName;

        TextView titolo;

        TextView prenotabile;

        ImageButton share;

        ImageView immagine;

        LICache(View view) {
            super(view);
            data = (TextView) findView(R.id.nl_date);
            biblioName = (TextView) findView(R.id.nl_biblio_name);
            titolo = (TextView) findView(R.id.nl_title);
            prenotabile = (TextView) findView(R.id.nl_prenotabile);
            share = (ImageButton) findView(R.id.nl_share);
            immagine = (ImageView) findView(R.id.nl_image);
        }

        @Override
        public void onPopulate(final View view, final News news, Object[] params) {
            setKey(news.getTitolo());

            final Context ctx = view.getContext();
            final String titolo0 = news.getTitolo();

            this.titolo.setText(titolo0);

            biblioName.setText(Profile.getLocDs(news.getCdBibl()));

            Date da = news.getDataDa();
            Date aa = news.getDataA();
            Date oraDa = news.getOraDa();
            news.getOraA();
            String icona = news.getIcona();

            // Image choice: the squared image first, then the HQ image, then the plain icon.
            if (news.getImgSquared() != null && !news.getImgSquared().isEmpty()) {
                icona = news.getImgSquared();
            } else if (news.getImgHQ() != null && !news.getImgHQ().isEmpty()) {
                icona = news.getImgHQ();
            }

            Boolean np = news.isPrenotabile();
            // The badge needs both the news flag and the active booking module. INVISIBLE keeps
            // its space so rows stay aligned.
            if (np != null && np && Profile.isModActive(Profile.Module.PRENOEVENTI)) {
                prenotabile.setVisibility(View.VISIBLE);
            } else {
                prenotabile.setVisibility(View.INVISIBLE);
            }

            DateFormat dfDate = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
            DateFormat dfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

            try {
                String data0;
                // Different start and end dates give a range; otherwise a single date is shown,
                // always followed by the start time. For example, start 03 May, end 05 May, time
                // 18:30 gives "<day> 03 May  - <day> 05 May • 18:30".
                if (da.compareTo(aa) != 0) {
                    data0 = dfDate.format(da) + "  - " + dfDate.format(aa) + " • " + dfTime.format(oraDa);
                } else {
                    data0 = dfDate.format(da) + " • " + dfTime.format(oraDa);
                }

                data.setText(data0);
            } catch (Exception e) {
                Log.d("ANewsList", "No date for News " + news.getId());
            }

            // The launcher icon is shown while the image loads and when the load fails.
            Glide.with(immagine.getContext())
                    .load(icona)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(immagine);

            findView(R.id.nl_radiceEvento).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The row context, which is the enclosing screen, starts the detail because
                    // LICache is a static class with no reference to that screen.
                    Intent it = new Intent(ctx, ANewsDetail.class);
                    // The "preno" extra is sent only when result has at least one event, unlike
                    // the list's item click, which sends any non-null result.
                    if (result == null || result.length() == 0)
                        ;
                    else
                        it.putExtra("preno", result.toString());
                    it.putExtra("news", news);
                    ctx.startActivity(it);
                }
            });
            immagine.setVisibility(View.VISIBLE);

            news.getCdCategoria();

            share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    doShare(view, news);
                }

            });

            // Starts ImageService with this holder's receiver and a width of 60.
            Intent it = new Intent(ctx, ImageService.class);
            it.putExtra("receiver", getReceiver());
            it.putExtra("width", 60);
            ctx.startService(it);
        }

        /*
         * Condivide la news tramite un intent di invio
         */
        public void doShare(View v, News news) {
            // Shares nothing for a null news item; otherwise it logs a "share" gamification event
            // before building the intent.
            if (news == null)
                return;
            GamificationEventManager.onGamificationEvent("share");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, news.getTitolo());
            // The permalink is added on a new line after the summary only when it is not empty.
            if (!news.getPermalink().isEmpty()) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, news.getRiepilogo() + "\n" + news.getPermalink());
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT, news.getRiepilogo());
            }

            // A chooser with no title lets the user pick the app that receives the plain-text
            // share.
            v.getContext().startActivity(Intent.createChooser(sendIntent, null));
        }

    }
}
