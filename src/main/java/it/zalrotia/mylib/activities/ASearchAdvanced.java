/*
 * Lets the user edit the SearchParams received in the SEARCH_PARAMS extra: the preferred-libraries
 * mode, the sort order, the maximum number of results and the search filter. Click handlers store
 * the user's choices in nullable fields, and onConfirm compares them with params. It writes any
 * differences back and returns params with RESULT_OK, or returns RESULT_CANCELED when nothing
 * changed. The static doSearchFilter builds one radio button per profile search filter and reports
 * the chosen one through a Callback. Any MSActivity whose layout has the filters views can use it.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.zalrotia.andlib.util.Units;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.localization.ALocList;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.interfaces.Callback;

import java.util.List;

/** ASearchAdvanced
 *
 *	selezione dei parametri di ricerca (biblioteche preferite, ordinamento, numero risultati, filtro);
 *	i valori correnti di SearchParams vengono mostrati di default
 *	il SearchFilter è gestito attraverso i Callback
 *
 */
public class ASearchAdvanced extends MSActivity {

	/**
	 * These fields stay null until the matching control is clicked; onConfirm ignores a null
	 * field.
	 */
	Boolean pref;
	Integer sorting;
	Integer maxRes;
	SearchParams params = null;
	SearchFilter filter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);


		final Intent i = getIntent();
		// Without the extra the activity closes before any layout is set.
		if(i == null || !i.hasExtra("SEARCH_PARAMS"))
		{
			finish();
			return;
		}

		params = i.getParcelableExtra("SEARCH_PARAMS");
		if(params == null)
		{
			onBackPressed();
			return;
		}
		
		setContentView(R.layout.search_advanced);

		// The ranking sort option is offered only when Profile.isZalrotiaYOU() is true.
		if(!Profile.isZalrotiaYOU()) {
			final RadioButton r = findView(R.id.sortRanking);
			if(r != null)
				r.setVisibility(View.GONE);
		}
		
		if(Profile.isSingleLocalization()) {
			findView(R.id.titleBiblio).setVisibility(View.GONE);
			findView(R.id.preferiteBtn).setVisibility(View.GONE);
			findView(R.id.preferiteGroup).setVisibility(View.GONE);
		}
		
		if(Profile.profileKey().equalsIgnoreCase("POLO_UM1MEMO")) {
			findView(R.id.titleBiblio).setVisibility(View.GONE);
			findView(R.id.preferiteBtn).setVisibility(View.GONE);
			findView(R.id.preferiteGroup).setVisibility(View.GONE);
		}

		// With saved preferred libraries the mode choice is shown; without any, only the button
		// that opens the library picker is shown.
		if(Preferences.getPrefLibs().length > 0)
			findView(R.id.preferiteBtn).setVisibility(View.GONE);
		else
			findView(R.id.preferiteGroup).setVisibility(View.GONE);

		RadioButton b;
		// Only the radio state is set here; pref stays null, so an untouched choice counts as
		// unchanged.
		if(params.getFilterByPrefLibs())
			b = findView(R.id.preferiteRicerca);
		else
			b = findView(R.id.preferiteEvidenzia);
		b.setChecked(true);

		// Codes 0 to 3 map to ranking, title, author and year; any other value leaves b on the
		// preferred-libraries radio, which is simply checked again.
		final int sort = params.getSorting();
		if(sort == 0) b = findView(R.id.sortRanking);
		else if(sort == 1) b = findView(R.id.sortTitolo);
		else if(sort == 2) b = findView(R.id.sortAutore);
		else if(sort == 3) b = findView(R.id.sortAnno);
		b.setChecked(true);
		
		
		final TextView tv = findView(R.id.maxRes);
		tv.setText(String.valueOf(params.getMaxRes()));
		
		filter = params.getSearchFilter();
		if(filter == null)
			filter = Preferences.getSearchFilter();
		
		// The callback replaces the filter field each time the selected filter radio changes.
		doSearchFilter(filter, this, new Callback<SearchFilter>() {
			
			@Override
			public void run(SearchFilter obj)
			{
				filter = obj;
			}
		});
	}
	
	

	

	public static void doSearchFilter(final SearchFilter filter,final MSActivity ctx, final Callback<SearchFilter> callback)
	{
		final List<SearchFilter> sfs = Profile.getSearchFilters();
		
		// With no filters the section is hidden and the loop below adds nothing.
		if(sfs.isEmpty())
			ctx.findView(R.id.filters).setVisibility(View.GONE);
		
		final RadioGroup rg = ctx.findView(R.id.filtersGroup);
		Profile.getSession();
		
		// Ids start at 1 and increase by one per filter; the listener finds the button by id
		// within the group and reads its SearchFilter from the tag.
		int newIDs = 1;
		for(final SearchFilter sf : sfs)
		{
			final RadioButton rb = new RadioButton(ctx);
			rb.setId(newIDs++);
			rb.setText(sf.getDs());
			rb.setTag(sf);
			rb.setTextColor(ctx.getColorRinominato(R.color.DNGrayContrastOK));
			
			rb.setPadding(Units.dip2Pixel(50, ctx), 0, 0, 0);
			
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// An empty profile filter is checked when no filter is active; otherwise the button
			// whose query equals the active filter's query is checked.
			if(sf.isEmpty() && (filter == null || filter.isEmpty()) )
				rb.setChecked(true);
			else if(filter != null && !filter.isEmpty()) {
				if(filter.getQuery().equals(sf.getQuery()))
					rb.setChecked(true);
			}
			
			rg.addView(rb);
		}
		
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId)
			{
				final View v = group.findViewById(checkedId);
				final SearchFilter toSend = (SearchFilter)v.getTag();
				callback.run(toSend);
			}
		});
	}
	
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Runs for any result from the library picker and reshows whichever control fits the
		// current number of preferred libraries.
		if(Preferences.getPrefLibs().length == 0) {
			findView(R.id.preferiteBtn).setVisibility(View.VISIBLE);
			findView(R.id.preferiteGroup).setVisibility(View.GONE);
		} else {
			findView(R.id.preferiteBtn).setVisibility(View.GONE);
			findView(R.id.preferiteGroup).setVisibility(View.VISIBLE);
		}
	}

	public void onConfirm(final View v)
	{
		final Intent i = getIntent();
		boolean hasChange = false;

		// A changed choice is stored in params, in the filterByPrefLibsThisTime field and in
		// Preferences.setFilterByPrefLibs.
		if(pref != null && pref.booleanValue() != params.getFilterByPrefLibs())
		{
			params.setFilterByPrefLibs(pref);
			Preferences.filterByPrefLibsThisTime = pref;
			Preferences.setFilterByPrefLibs(pref);
			
			hasChange = true;
		}


		if(sorting != null && sorting != params.getSorting())
		{
			params.setSorting(sorting);

			hasChange = true;
		}

		// When +/- was never used, the typed text is parsed; Integer.valueOf throws
		// NumberFormatException on non-numeric text.
		if(maxRes == null)
			maxRes = Integer.valueOf(((TextView) findView(R.id.maxRes)).getText().toString());
		if(maxRes != null && maxRes != params.getMaxRes())
		{
			params.setMaxRes(maxRes);

			hasChange = true;
		}

		//se ho scelto qualcosa allora setto
		if(filter != null && !filter.isEmpty()) {
			if(params.getSearchFilter() == null || params.getSearchFilter().isEmpty() || !params.getSearchFilter().equals(filter)) {
				params.setSearchFilter(filter);
				i.putExtra("SEARCH_PARAMS", params);
				setResult(Activity.RESULT_OK, i);
				onBackPressed();
				return;
			}
		} else { //se non ho scelto niente, e c'è un filter impostato allora vuol dire che devo cancellare l'ultimo filtro
			if(params.getSearchFilter() != null && !params.getSearchFilter().isEmpty()) {
				params.setSearchFilter(null);
				i.putExtra("SEARCH_PARAMS", params);
				setResult(Activity.RESULT_OK, i);
				onBackPressed();
				return;
			}

		}

		// Reached only when the filter is unchanged; then the result depends on the other three
		// settings.
		if(hasChange == false)
			setResult(Activity.RESULT_CANCELED);
		else
		{
			i.putExtra("SEARCH_PARAMS", params);
			setResult(Activity.RESULT_OK, i);
		}

		onBackPressed();
	}

	public void onCancel(final View v)
	{
		setResult(Activity.RESULT_CANCELED);

		onBackPressed();
	}

	public void onPrefLibs(final View v)
	{
		final Intent intent = new Intent(this, ALocList.class);
		// The picker gets the current preferred libraries; its result is handled in
		// onActivityResult.
		intent.putExtra("sel_locs", Preferences.getPrefLibs());
		startActivityForResult(intent, 0);
	}

	public void onPrefClick(final View v)
	{
		// Boolean.parseBoolean yields true only for a tag equal to "true" ignoring case; any other
		// tag gives false.
		pref = Boolean.parseBoolean((String) v.getTag());
	}

	public void onSortClick(final View v)
	{
		// The tag holds the sort code, using the same 0 to 3 codes read in onCreate.
		sorting = Integer.valueOf((String) v.getTag());
	}
	
	public void onFilterClick(final View v) {
		filter = (SearchFilter)v.getTag();
	}

	public void addMaxRes(final View v)
	{
		changeMaxRes(+1);
	}

	public void subMaxRes(final View v)
	{
		changeMaxRes(-1);
	}

	/**
	 * The shown text is parsed and moved by the given step, with a minimum of 10: "25" plus 1
	 * gives 26, and "10" minus 1 gives 9, which is raised to 10. Non-numeric text leaves maxRes at
	 * its previous value or the params value.
	 */
	private void changeMaxRes(final int before)
	{
		final TextView v = findView(R.id.maxRes);
		if(maxRes == null)
			maxRes = params.getMaxRes();

		final String t = v.getText().toString();
		if(t != null && t.matches("[0-9]+"))
		{
			maxRes = Integer.valueOf(t);
			maxRes += before;
			
			if(maxRes < 10)
				maxRes = 10;
		}

		v.setText(String.valueOf(maxRes));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		// Exit uses the slide_down animation for every way of leaving, including onConfirm and
		// onCancel.
		overridePendingTransition(0, R.anim.slide_down);
	}
	
	@Override
	protected void onDestroy()
	{
		params = null;
		
		final RadioGroup rg = findView(R.id.filtersGroup);
		// The listener is removed so the callback, which writes to this activity's filter field,
		// is no longer called.
		if(rg != null)
			rg.setOnCheckedChangeListener(null);
		super.onDestroy();
	}
}
