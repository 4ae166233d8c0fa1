/*
 * Builds and runs the personal area screen. onCreate finds each section view, shows or hides
 * sections based on Profile module flags and server data, and wires their click handlers. onStart
 * then empties the root LinearLayout and re-adds those views in the order given by a
 * comma-separated component list. A PreferenceCache inner object holds the server, localization
 * and credentials views and switches the credentials row between a login state and a logout state.
 * The favourite-libraries summary is refreshed from Preferences.getPrefLibs() on restart, resume,
 * post-resume, a "biblio-sync" local broadcast and a non-cancelled result for request code 1.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.beacons.LeggoBeacons;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.interfaces.Callback;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class APersonalArea extends MSActivity {
	public static final String SERVER_NAME = "server_name";

	/**
	 * Built in onCreate after setContentView and set to null in onDestroy. prefLibsPopulate
	 * catches the NullPointerException that follows if it runs after that, so such a call only
	 * prints a stack trace.
	 */
	private PreferenceCache cache;

	private final long mLastClickTime = 0;

	public APersonalArea() { }

	public void onClickWebsite1(View v) {
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url1)));
		startActivity(launchBrowser);
	}

	public void onClickWebsite2(View v) {
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url2)));
		startActivity(launchBrowser);
	}

	/**
	 * onStart clears this container and refills it every time the activity starts, so sections
	 * appear in the configured order.
	 */
	LinearLayout rootLinearLayout;

	// alberi dalle view layout
	View serverGroup;
	/**
	 * The section views are looked up once in onCreate and kept here so that onStart can detach
	 * them and add them back in any order.
	 */
	View credentialsGroup;
	View localizationGroup;
	View biblioPrefGroup;
	View tutorialGroup;
	View privacyGroup;
	View cacheGroup;
	View dMGroup;
	View situazioneGroup;
	View listeGroup;
	View datiUtenteGroup;
	View searchFilterGroup;
	View playStoreGroup;
	View infoHtmlGroup;
	View debugDataGroup;
	View divider;
	View beaconGroup;
	View suggerimentiGroup;

	//Versione app
	PackageInfo pInfo;

	/**
	 * Registered in onCreate for the "biblio-sync" action and unregistered in onDestroy. Its only
	 * job is to redraw the favourite-libraries summary.
	 */
	BroadcastReceiver mMessageReceiver;


	/**
	 * Returning from a stopped state, for example after ALocFavourites closes, redraws the
	 * favourite-libraries count from stored preferences.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		prefLibsPopulate(Preferences.getPrefLibs());
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferences);

		// Logs one SELECT_CONTENT analytics event per creation, tagged with this activity's local
		// class name.
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getLocalClassName());
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		((TextView) findView(R.id.personalizzaTitle)).setText(R.string.areapers);

		// contenitore in cui vengono disposti i gruppi della lista
		rootLinearLayout = findView(R.id.preferencesListRoot);

		// inizializza i componenti
		serverGroup = findView(R.id.prefServerGroup);
		credentialsGroup = findView(R.id.prefCredentialsGroup);
		localizationGroup = findView(R.id.prefLocalizationsGroup);
		biblioPrefGroup = findView(R.id.prefBiblioPreferiteGroup);
		searchFilterGroup = findView(R.id.prefSearchFilterGroup);
		datiUtenteGroup = findView(R.id.prefDatiUtenteGroup);
		tutorialGroup = findViewById(R.id.prefTutorialGroup);
		privacyGroup = findView(R.id.prefPrivacyGroup);
		cacheGroup = findView(R.id.prefCacheGroup);
		beaconGroup = findView(R.id.prefBeaconGroup);
		infoHtmlGroup = findView(R.id.infoHtmlGroup);
		playStoreGroup = findView(R.id.prefPlayStoreGroup);
		dMGroup = findView(R.id.prefDMGroup);
		situazioneGroup = findView(R.id.prefSituazioneGroup);
		listeGroup = findView(R.id.prefListeGroup);
		suggerimentiGroup = findView(R.id.prefSuggGroup);
		debugDataGroup = findView(R.id.prefDebugDataGroup);
		divider = findView(R.id.prefDivider);

		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// aggiorna le biblioteche preferite dopo la sincronizzazione
				prefLibsPopulate(Preferences.getPrefLibs());
			}
		};
		// Registered through LocalBroadcastManager, so only broadcasts sent inside this app with
		// the action "biblio-sync" reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("biblio-sync"));

		// Must come after setContentView because the constructor looks up views. It must also come
		// before the server block below, which reads cache.serverGroup and cache.serverName.
		cache = new PreferenceCache(this);

		// nome del server
		final String serverDesc = Profile.dsPolo();
		final String urlInfoServer = Profile.serverWebURL();

		// When the server description is blank the server group is hidden, and the setup below
		// still runs.
		if (Strings.isBlank(serverDesc)) {
			cache.serverGroup.setVisibility(View.GONE);
		} else {
			// The favourite-mode radio buttons are initialised only when a server description
			// exists; otherwise they keep their layout defaults.
			updatePrefLibsRadio();
			cache.serverName.setText(Html.fromHtml(serverDesc).toString());
		}

		// predisponi TUTORIAL
		if (Profile.isModActive(Profile.Module.TUTORIAL) && !"RMS".equals(Profile.cdPolo())) {
			// The tutorial section becomes visible only when both the title and the HTML
			// description are non-empty; otherwise it keeps the visibility set in the layout.
			if (!(Strings.isEmpty(Profile.titoloTUT()) || Strings.isEmpty(Profile.dsTUT()))) {

				((View) findView(R.id.prefTutorialGroup)).setVisibility(View.VISIBLE);

				((Button) findView(R.id.tutorialButton)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// non proprio proprio un messaggio
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(APersonalArea.this);
						alertDialog.setTitle(Profile.titoloTUT());
						alertDialog.setIcon(R.mipmap.ic_launcher);

						LayoutInflater factory = getLayoutInflater();
						View htmlView = factory.inflate(R.layout.tutorial_webview, null);

						WebView contentHtml = htmlView.findViewById(R.id.contentHtml);
						// The tutorial description is loaded as HTML with a null base URL, so it
						// is shown from memory rather than fetched from a page address.
						contentHtml.loadDataWithBaseURL(null, Profile.dsTUT(), "text/html", "utf-8", null);
						alertDialog.setView(htmlView);

						// The listener is empty; pressing the button only closes the dialog, which
						// AlertDialog does by default.
						alertDialog.setPositiveButton(R.string.tutorial_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});

						AlertDialog dialog = alertDialog.create();
						dialog.show();
					}
				});
			}
		}

		// predisponi DATI UTENTE
		if (Profile.isModActive(Profile.Module.DATIUTENTE)) {
			((View) findView(R.id.prefDatiUtenteGroup)).setVisibility(View.VISIBLE);

			((Button) findView(R.id.datUtenteButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// User data opens only when credentials are already held; otherwise the login
					// flow starts and the user must tap again afterwards.
					if (Credentials.hold()) {
						Intent goToBibIntent = new Intent(APersonalArea.this, ADatiUtente.class);
						startActivity(goToBibIntent);
					} else {
						Credentials.doLogin(APersonalArea.this);
					}
				}
			});
		}

		// predisponi BEACON
		View beaconGrp = findView(R.id.prefBeaconGroup);
		// The beacon section appears whenever LeggoBeacons returns a non-null value, even an empty
		// one.
		if(LeggoBeacons.getBeacons() != null) {
			beaconGrp.setVisibility(View.VISIBLE);
			// Both checkboxes read and write Profile preferences under the keys BEACON_AVVISI and
			// BEACON_TITOLI, and each defaults to false when it has never been set.
			SharedPreferences s = Profile.getPreferences();
			CheckBox newsAvvisi = findView(R.id.prefBeaconCheckNews);
			newsAvvisi.setChecked(s.getBoolean("BEACON_AVVISI", false));

			newsAvvisi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
					// commit() writes synchronously, so the value is saved before the listener
					// returns.
					s.edit().putBoolean("BEACON_AVVISI", value).commit();
				}
			});

			CheckBox newsTitoli = findView(R.id.prefBeaconCheckTitoli);
			newsTitoli.setChecked(s.getBoolean("BEACON_TITOLI", false));

			newsTitoli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
					s.edit().putBoolean("BEACON_TITOLI", value).commit();
				}
			});
		} else {
			beaconGrp.setVisibility(View.GONE);
		}

		// predisponi CACHE
		if (Profile.isModActive(Profile.Module.CACHE)) {
			((View) findView(R.id.prefCacheGroup)).setVisibility(View.VISIBLE);

			((Button) findView(R.id.cacheButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(APersonalArea.this);
					alertDialog.setTitle(getString(R.string.cache_title))
							.setIcon(R.mipmap.ic_launcher)
							.setMessage(getString(R.string.cache_message))
							.setPositiveButton(R.string.tutorial_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// clearApplicationData removes every entry of the app data
									// directory except "lib", then deleteCache clears whatever the
									// cache directory holds, and finish closes this screen.
									clearApplicationData();
									deleteCache(getApplicationContext());
									finish();
								}
							});
					AlertDialog dialog = alertDialog.create();
					dialog.show();
				}
			});
		}

		// predisponi Informativa
		if (!((Profile.creditsHtml() == null || Profile.creditsHtml().isEmpty())
				&& (Profile.privacyHtml() == null || Profile.privacyHtml().isEmpty())
				&& (Profile.helpHtml() == null || Profile.helpHtml().isEmpty())
		)){
			((View) findView(R.id.infoHtmlGroup)).setVisibility(View.VISIBLE);

			// Each of the three links is shown only when its own HTML is non-empty, while the
			// group above appears if at least one of them exists.
			if(!(Profile.helpHtml() == null || Profile.helpHtml().isEmpty())){
				final TextView help = findView(R.id.helpHtml);
				help.setVisibility(View.VISIBLE);
				help.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goToCreditsIntent = new Intent(APersonalArea.this, AHelpHtml.class);
						startActivity(goToCreditsIntent);
					}
				});
			}

			if(!(Profile.creditsHtml() == null || Profile.creditsHtml().isEmpty())){
				final TextView credits = findView(R.id.creditsHtml);
				credits.setVisibility(View.VISIBLE);
				credits.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goToCreditsIntent = new Intent(APersonalArea.this, ACreditsHtml.class);
						startActivity(goToCreditsIntent);
					}
				});
			}

			if(!(Profile.privacyHtml() == null || Profile.privacyHtml().isEmpty())){
				final TextView privacy = findView(R.id.privacyHtml);
				privacy.setVisibility(View.VISIBLE);
				privacy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goToPrivacyIntent = new Intent(APersonalArea.this, APrivacyHtml.class);
						startActivity(goToPrivacyIntent);
					}
				});
			}
		}


		// url info server
		if (Strings.isNotBlank(urlInfoServer)) {
			// The server link opens the server information URL in any app that handles
			// ACTION_VIEW.
			cache.serverLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// lancia il sito informativo del server
					Intent i = new Intent("android.intent.action.VIEW");
					i.setData(Uri.parse(urlInfoServer));
					startActivity(i);
				}
			});
		} else {
			cache.serverLink.setVisibility(View.GONE);
		}

		// disabilita biblioteche preferite se is solo una
		if (Profile.isSingleLocalization()) {
			// With a single localization there is nothing to choose, so the localization row is
			// hidden.
			cache.localizationGroup.setVisibility(View.GONE);
		}

		// decidi se mostrare credenziali utente
		if(!Profile.isModActive(Profile.Module.RENTAL)) {
			// The credentials row stays only when the RENTAL module is active.
			cache.credentialsGroup.setVisibility(View.GONE);
		}

		// Runs the stored search filter through ASearchAdvanced.doSearchFilter and saves whatever
		// filter its callback returns.
		prefSearchFilterPopulate();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onStart() {
		// The session preferences are read here because the "bibl" case below checks their
		// "singleLoc" flag.
		SharedPreferences s = Profile.getSession();
		super.onStart();

		// Detaches every view added on a previous start, so the loop never re-adds a view that
		// still has this parent. A token listed twice would still add the same view twice, which
		// Android rejects with an IllegalStateException.
		rootLinearLayout.removeAllViews();

		String components = Profile.getPersonalAreaComponents();
		if (components == null || components.isEmpty())
			components = "auth,bibl,beacon,SEP,sito,info,tutorial,store,made";
		// Tokens are matched exactly and case-sensitively, so " sito" with a leading space falls
		// into the default branch.
		String[] sections = components.split(",");
		for (String s1 : sections) {
			switch (s1) {
				case "auth":
					rootLinearLayout.addView(credentialsGroup);
					break;

				case "bib0":
					rootLinearLayout.addView(listeGroup);
					break;

				case "dati":
					rootLinearLayout.addView(datiUtenteGroup);
					break;

				case "bibl":
					rootLinearLayout.addView(localizationGroup);
					// The favourites group follows the localization group unless the session flag
					// "singleLoc" is true; a missing flag counts as false.
					if(!s.getBoolean("singleLoc", false))
						rootLinearLayout.addView(biblioPrefGroup);
					break;

				case "beacon":
					rootLinearLayout.addView(beaconGroup);
					break;

				case "SEP":
					LayoutInflater baseFactory = LayoutInflater.from(this);
					// Inflating with the root attaches a fresh divider each time, so "SEP" may
					// appear any number of times.
					baseFactory.inflate(R.layout.divider, rootLinearLayout);
					break;

				case "sito":
					rootLinearLayout.addView(serverGroup);
					break;

				case "info":
					// The "info" token places two groups, the HTML links and the privacy group,
					// one after the other.
					rootLinearLayout.addView(infoHtmlGroup);
					rootLinearLayout.addView(privacyGroup);
					break;

				case "tutorial":
					rootLinearLayout.addView(tutorialGroup);
					break;

				case "store":
					rootLinearLayout.addView(playStoreGroup);
					break;

				case "made":
					rootLinearLayout.addView(dMGroup);
					break;

				case "situ":
					rootLinearLayout.addView(situazioneGroup);
					break;

				case "cache":
					rootLinearLayout.addView(cacheGroup);
					break;

				case "sugg":
					rootLinearLayout.addView(suggerimentiGroup);
					break;

				default:
					// An unknown token is logged and skipped; the remaining tokens are still
					// processed.
					Log.wtf("composePreferences", "Valore non riconosciuto");
					break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// populate dinamico delle path
		maxResPopulate(Preferences.getMaxRes());

		// With a single localization the summary is not redrawn here.
		if (!Profile.isSingleLocalization()) {
			prefLibsPopulate(Preferences.getPrefLibs());
		}

		// Syncs the credentials row with the current login state, for example after a login
		// activity closes.
		if (Credentials.hold()) {
			cache.setCredentialsOFF(Credentials.getUsername());
		} else {
			cache.setCredentialsON();
		}
	}

	/**
	 * Runs after onResume. When no credentials are held, setCredentialsON overwrote the summary
	 * with the "no favourites" text, and this call restores the real count.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		// rinfresca le biblioteche preferite
		prefLibsPopulate(Preferences.getPrefLibs());

	}

	/**
	 * The target URL comes from the clicked view's tag, which must be a String.
	 */
	public void serverClick(View v) {
		String serverURL = (String) v.getTag();

		Intent faiUnCazzo = new Intent(Intent.ACTION_VIEW, Uri.parse(serverURL));
		startActivity(faiUnCazzo);
	}

	private void maxResPopulate(int maxRes) {
		String resultsText = getString(R.string.pref_resultSize_text).replace("NUM", String.valueOf(maxRes));
	}

	/**
	 * Opens a numeric input prefilled with the current maximum result count and saves a new value
	 * only when it parses.
	 */
	public void maxResClick(View v) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);

		final int oldText = Preferences.getMaxRes();

		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText(String.valueOf(oldText));
		alert.setView(input);
		alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// chiudi e basta
				dialog.dismiss();
			}
		});
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String newText = input.getText().toString();
				// isNumeric is false for an empty string and for any sign or decimal point, so ""
				// and "-5" are rejected without saving.
				if(!StringUtils.isNumeric(newText)){
					// se il testo non è tutto cifre ritorna
					return;
				}
				int num;
				// Digit strings beyond int range, such as "99999999999", throw here and return
				// without saving anything.
				try {
					num = Integer.valueOf(newText);
				} catch (NumberFormatException e) {
					return;
				}

				maxResPopulate(num);
				Preferences.setMaxRes(num);
				dialog.dismiss();
			}
		});
		alert.show();
		showSoftKeyboard(input);

	}

	/**
	 * Chooses the summary text by count. A null or empty array gives the "none" text, one entry
	 * gives the single text, and three entries put "3" in place of NUM in the plural text.
	 */
	private void prefLibsPopulate(String[] prefLibs) {
		String libText;

		if (prefLibs != null && prefLibs.length > 0) {
			if(prefLibs.length == 1)
				libText = getString(R.string.pref_localization_bibDef_single);
			else
				libText = getString(R.string.pref_localization_bibDef).replace(
						"NUM", String.valueOf(prefLibs.length));
		} else {
			libText = getString(R.string.pref_localization_noBibDef);
		}

		try {
			cache.localizationDS.setText(libText);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void prefSearchFilterPopulate() {

		ASearchAdvanced.doSearchFilter(Preferences.getSearchFilter(), this, new Callback<SearchFilter>() {
			@Override
			public void run(SearchFilter filter) {
				Preferences.setSearchFilter(filter);
			}
		});
	}

	/**
	 * Request code 1 makes onActivityResult redraw the summary when this screen returns.
	 */
	public void prefLibsClick(View v) {
		startActivityForResult(new Intent(this, ALocFavourites.class), 1);
	}

	/**
	 * Stores which radio button is checked. If neither is checked, the stored preference is left
	 * as it was.
	 */
	public void onPrefClick(View v) {

		RadioButton ricerca = findViewById(R.id.preferiteRicerca);
		RadioButton evidenzia = findViewById(R.id.preferiteEvidenzia);

		if (ricerca.isChecked()) {
			Preferences.setFilterByPrefLibs(true);
		} else if (evidenzia.isChecked()) {
			Preferences.setFilterByPrefLibs(false);
		}
	}

	public void logoDMClick(View v) {
		Uri uri = Uri.parse(Profile.getUrlSitoRealizzatore());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	public void doBack(View v) {
		onBackPressed();
	}

	// GOTO DATI UTENTE
	public void mostraUserData(View v) {
		// Also uses request code 1, so coming back from ADatiUtente redraws the
		// favourite-libraries summary as well.
		startActivityForResult(new Intent(this, ADatiUtente.class), 1);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results change nothing on screen.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
			case 1:
				// ripopolo le preferite
				prefLibsPopulate(Preferences.getPrefLibs());
				break;
			case 9:
				// Request code 9 switches the credentials row to show the current username with
				// its remove button.
				cache.setCredentialsOFF(Credentials.getUsername());
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// The cached views are released before the receiver is removed; prefLibsPopulate catches
		// any later null access.
		cache.clean();
		cache = null;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * Shares the app's display name as the subject and its store link as the text, through a
	 * chooser with an empty title.
	 */
	public void shareApp(View v) {
		final String appPackageName = getPackageName();

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName(getApplication()));
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
		startActivity(Intent.createChooser(sendIntent, ""));

	}

	/**
	 * Sets the radio button that matches the stored preference: true checks "ricerca" and false
	 * checks "evidenzia".
	 */
	private void updatePrefLibsRadio() {
		RadioButton ricerca = findViewById(R.id.preferiteRicerca);
		RadioButton evidenzia = findViewById(R.id.preferiteEvidenzia);

		boolean pref = Preferences.getFilterByPrefLibs();
		if (pref) {
			ricerca.setChecked(true);
		} else {
			evidenzia.setChecked(true);
		}
	}

	// Apri questa applicazione nel Play Store.
	public void rateApp(View v) {
		// Tries the market: scheme first; if no activity handles it, it falls back to the https
		// store page.
		final String appPackageName = getPackageName();
        try {
            Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(openStore);
        } catch (ActivityNotFoundException anfe) {
            Intent openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(openStore);
        }
	}

	/**
	 * A labelRes of 0 means no string resource backs the label, so the literal nonLocalizedLabel
	 * is returned instead.
	 */
	public static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	/**
	 * Account movements open only with held credentials; otherwise the login flow starts.
	 */
	public void onSituazione(View v) {
		if (Credentials.hold()) {
			startActivity(new Intent(this, AMovements.class));
		} else {
			Credentials.doLogin(this);
		}
	}

	public void onListe(View v) {
		// Without multi-login the local lists are checked. With multi-login and no held
		// credentials, the tap does nothing.
		if (!Profile.getBibMultiLogin()) {
			//Controllo liste
			ListHelper lh = new ListHelper(this);
			try {
				if (lh.getList().size() > 0) {
					startActivity(new Intent(this, AFavorites.class));
				} else {
					Talk.alert(this, R.string.lsNoResults);
				}
			} finally {
				// The helper is closed in finally, so it is released even if getList throws.
				lh.close();
			}
		} else {
			if (Credentials.hold()) {
				startActivity(new Intent(this, ABiblioMultiple.class));
			}
		}
	}

	/**
	 * Suggestions open only with held credentials; otherwise the login flow starts.
	 */
	public void doSuggerimenti(View v) {
		if(Credentials.hold()) {
			startActivity(new Intent(this, ASuggestions.class));
		} else {
			Credentials.doLogin(this);
		}
	}


	/**
	 * Holds the server, localization and credentials views, looked up once, and toggles the
	 * credentials row between its two states.
	 */
	private class PreferenceCache {

		public RelativeLayout serverGroup;
		public TextView serverName;
		public TextView serverLink;

		public RelativeLayout localizationGroup;
		public TextView localizationDS;

		public RelativeLayout newsTypeGroup;
		public TextView newsTypeDS;

		public RelativeLayout credentialsGroup;
		public TextView credentialsText;
		public Button credentialsButton;


		public PreferenceCache(MSActivity activity) {
			super();
			serverGroup = activity.findViewById(R.id.prefServerGroup);
			serverName = activity.findViewById(R.id.prefServerName);
			serverLink = activity.findViewById(R.id.prefServerLink);

			localizationGroup = activity.findViewById(R.id.prefLocalizationsGroup);
			localizationDS = activity.findViewById(R.id.prefLocalizationDS);

			credentialsGroup = activity.findViewById(R.id.prefCredentialsGroup);
			credentialsText = activity.findViewById(R.id.prefCredentials);
			credentialsButton = activity.findViewById(R.id.prefCredentialsButton);

			// The first state is chosen at construction, and onResume re-applies it every time the
			// screen resumes.
			if(Credentials.hold()) {
				setCredentialsOFF(Credentials.getUsername());
			} else {
				setCredentialsON();
			}
		}

		/**
		 * Shows the "no username" text and a login button, then sets the favourites summary to the
		 * "none" text by passing an empty array.
		 */
		private void setCredentialsON() {
			String txt = getString(R.string.pref_credentials_noUsername);
			credentialsText.setText(txt);

			int label = R.string.pref_credentials_button;
			credentialsButton.setText(label);
			credentialsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Credentials.doLogin(APersonalArea.this);
				}
			});


			APersonalArea.this.prefLibsPopulate(new String[0]);
		}

		/**
		 * Shows the label, a space and the username. Tapping the remove button first restores the
		 * login state of the row, then resets the stored credentials.
		 */
		private void setCredentialsOFF(String username) {
			String txt = getString(R.string.pref_credentials_ilTuoUtente);
			credentialsText.setText(txt + " " + username);

			int label;
			label = R.string.pref_remove_credentials_button;
			credentialsButton.setText(label);
			credentialsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCredentialsON();
					Credentials.reset(APersonalArea.this);
				}
			});
		}

		/**
		 * Drops every view reference so the cache keeps no views alive once onDestroy has run.
		 */
		public void clean() {
			serverGroup = null;
			serverName = null;
			serverLink = null;

			localizationGroup = null;
			localizationDS = null;

			credentialsGroup = null;
			credentialsText = null;
			credentialsButton = null;
		}
	}

	/**
	 * Removes the cache directory and its contents through deleteCacheDir; any exception is caught
	 * and ignored.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();

			if (dir != null && dir.isDirectory()) {
				deleteCacheDir(dir);
			}
		} catch (Exception e) { }
	}

	/**
	 * Removes each child recursively, then the directory itself. It returns false at the first
	 * child that cannot be deleted, leaving the rest in place.
	 */
	public static boolean deleteCacheDir(File dir) {
		// se è una directory ne cancello il contenuto con deleteDir, poi elimino la directory stessa
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * The parent of the cache directory is the app data directory. Every entry in it except "lib"
	 * is deleted recursively, the return value of deleteDir is not checked, and each name is
	 * logged.
	 */
	public void clearApplicationData() {
		File cacheDirectory = getCacheDir();
		File applicationDirectory = new File(cacheDirectory.getParent());

		if(applicationDirectory.exists()) {
			String[] fileNames = applicationDirectory.list();
			for(String fileName : fileNames){
				if(!fileName.equals("lib")){
					deleteDir(new File(applicationDirectory, fileName));
					Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + fileName + " DELETED *******************");
				}
			}
		}
	}

	/**
	 * Works depth-first because File.delete removes only empty directories. A plain file is
	 * deleted directly, and the first failure returns false without trying the remaining siblings.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		return dir.delete();
	}
}
