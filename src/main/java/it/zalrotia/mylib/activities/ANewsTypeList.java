/*
 * Shows the news categories as a checkable list and returns the codes the user picked to the
 * caller. onCreate reuses a NewsBean retained from a previous instance or starts a NewsHandler
 * load, which reports back through receive or cancel. populate drops categories that have no news,
 * sorts them, may prepend three fixed entries, picks the choice mode and pre-checks the codes
 * passed in the SEL_TYPES extra. doConfirm writes the checked codes back into the launching
 * intent. NTAdapter and NTCache draw each row and load its icon through ImageService.
 */
package it.zalrotia.mylib.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.bean.CacheBean;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.bean.NewsType;
import it.zalrotia.mylib.control.NewsHandler;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.services.ImageService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the DataHandler for NewsHandler, so the load result arrives in receive, or in cancel on
 * failure.
 */
public class ANewsTypeList extends MSActivity implements DataHandler<NewsBean> {

	/**
	 * Same extra key for the codes passed in and for the selection returned in the result intent.
	 */
	public static final String SEL_TYPES = "aCdType"; 
	
	ListView listView;
	
	/** elenco di cod categorie già selezionate (passate come extra) */
	String[] aCdType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newstype_list);
		
		// A bean that survives from a previous instance is shown directly, without starting a new
		// load.
		NewsBean news = (NewsBean)getLastCustomNonConfigurationInstance();
		if (news != null) {
			receive(news);
		} else {
			new NewsHandler(this, this).execute();
		}
	}
	
	public void receive(NewsBean news) {
		
		// A null bean, a null category list and an empty one all lead to the alert and then to
		// finish.
		if( news == null || news.getNewsTypes() == null || news.getNewsTypes().isEmpty() ) {
			cancel(null);
		} else {
			// May be null, meaning nothing is pre-checked.
			aCdType = getIntent().getStringArrayExtra(ANewsTypeList.SEL_TYPES);
			populate(news);
		}
	}

	/**
	 * The exception is not used; the runnable given to the alert finishes the activity.
	 */
	public void cancel(Exception e) {
		
		Talk.alert(this, null, R.string.newsEmpty, new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	private void populate(NewsBean news) {
		
		List<NewsType> list = news.getNewsTypes();
		// rimuovo le categorie che non hanno nessuna news
		for(Iterator<NewsType> iterator = list.iterator(); iterator.hasNext();) {
			Iterator<News> iterator2 = news.getNews().iterator();
			NewsType type = iterator.next();
			boolean found = false;
			
			while(iterator2.hasNext()) {
				if(type.getCd().equals(iterator2.next().getCdCategoria())) {
					found = true;
					break;
				}
			}
			
			if(!found)
				iterator.remove();
		}
		
		// Sorts by NewsType's natural order before the fixed entries are added, so those stay on
		// top.
		Collections.sort(list);
		
		//aggiungo i pulsanti per poter selezionare le news delle biblioteche della provincia di Belluno e Treviso
		if(Profile.cdPolo().equalsIgnoreCase("VIA") && 
				Profile.profileKey().equalsIgnoreCase("POLO_VIA")){
			NewsType type = new NewsType();
			type.setCd("sysb:polo");
			type.setDs("Binp");
			
			NewsType type1 = new NewsType();
			type1.setCd("sysb:bl");
			type1.setDs("Belluno");
			
			NewsType type2 = new NewsType();
			type2.setCd("sysb:tv");
			type2.setDs("Treviso");
			
			// Inserting at index 0 in reverse order leaves polo, bl, tv at positions 0, 1 and 2.
			list.add(0, type2);
			list.add(0, type1);
			list.add(0, type);

		}
		
		
		NTAdapter adapter = new ANewsTypeList.NTAdapter(list);
		
		
		listView = findView(R.id.listView);
		// The mode depends only on the polo code, not on the profile key.
		if(Profile.cdPolo().equalsIgnoreCase("VIA"))
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		else listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// ListView has already toggled the row's check state when this runs, so the
				// checkbox just mirrors it. In single mode, the whole list is redrawn so the row
				// that was checked before shows an empty box again.
				boolean checked = listView.isItemChecked(position);
				
				CheckBox check = view.findViewById(R.id.check);
				check.setChecked(checked);
				
				if (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
					((NTAdapter)listView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
		
		if (aCdType == null) {
			return;
		}
		
		// binarySearch needs a sorted array; this sorts the extra array in place. With {"b","a"}
		// it becomes {"a","b"}, and a row with code "a" is found at index 0 and checked.
		Arrays.sort(aCdType);
		for(int i=0; i<adapter.getCount(); i++) {
			NewsType type = adapter.getItem(i);
			if (Arrays.binarySearch(aCdType, type.getCd()) >= 0) {
				listView.setItemChecked(i, true);
			}
		}
	}

	/**
	 * Collects the code of each checked row in list order. The launching intent is reused as the
	 * result, so its other extras go back to the caller.
	 */
	public void doConfirm(View view) {

		List<String> array = new ArrayList<String>();
		int count = listView.getAdapter().getCount();
		for(int i=0; i<count; i++) {
			if (listView.isItemChecked(i) == false) continue;
			array.add(((NewsType)listView.getItemAtPosition(i)).getCd());
		}
		
		Intent data = getIntent();
		// With no rows checked, the key is removed instead of holding an empty array.
		if( !array.isEmpty() ) {
			data.putExtra(SEL_TYPES, array.toArray(new String[0]));
		} else {
			data.removeExtra(SEL_TYPES);		
		}
		
		setResult(RESULT_OK, data);
		finish();
	}
	
	public void doCancel(View view) {
		setResult(RESULT_CANCELED);
		finish();
		// The slide-down exit animation is used only when the user cancels.
		overridePendingTransition(0, R.anim.slide_down);
	}
	
	@Override
	public void onDestroy() {

		// listView is still null if cancel ran before populate.
		if (listView != null) {
			listView.setAdapter(null);
			listView.setOnItemClickListener(null);
		}

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		setContentView(R.layout.newstype_list);
	}
	
	private class NTAdapter extends ArrayAdapter<NewsType> {
		
		LayoutInflater inflater = LayoutInflater.from(ANewsTypeList.this);
		
		public NTAdapter(List<NewsType> list) {
			super(ANewsTypeList.this, R.id.addToList, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			NTCache tag;
			
			if( convertView == null ) {
				// Each new row view gets one holder, kept in its tag and reused when the view is
				// recycled.
				convertView = inflater.inflate(R.layout.newstype_list_item, null);
				tag = new NTCache(convertView);
				convertView.setTag(tag);
			}else {
				tag = (NTCache)convertView.getTag();
			}
			
			NewsType news = getItem(position);
			// The position is passed so that onPopulate can read the row's check state as d[0].
			tag.populate(news, position);
			return convertView;
		}
	}
	
	public class NTCache extends CacheBean<NewsType> {

		ImageView icona;
		TextView ds;
		CheckBox box;
		Drawable defIcon;
		
		protected NTCache(View view) {
			
			super(view);
			icona = (ImageView) findView(R.id.ic_launcher);
			ds = (TextView)findView(R.id.ds);
			box = (CheckBox)findView(R.id.check);
			// The layout's own icon, restored for categories without an icon URL, since a recycled
			// row may still show an earlier bitmap.
			defIcon = icona.getDrawable();
		}

		@Override
		protected void onPopulate(View v, NewsType o, Object[] d) {

			setKey(o.getCd());
			Context c = v.getContext();

			
			ds.setText(o.getDs());
			
			// Every branch sets a background, so a recycled row never keeps the colour of its
			// previous category.
			if(o.getCd().startsWith("sysb:") && Profile.profileKey().equalsIgnoreCase("POLO_VIA")){
				if("sysb:bl".equals(o.getCd()))
					v.setBackgroundColor(Color.parseColor("#a54173"));
				else if ("sysb:tv".equals(o.getCd()))
					v.setBackgroundColor(Color.parseColor("#a9a9a9"));
				else v.setBackgroundColor(Color.parseColor("#58aabf"));
			} else {
				v.setBackgroundColor(Color.TRANSPARENT);
			}
		
			// Starts ImageService with the URL, a width of 70 and this holder's receiver.
			// onReceive reads a "bitmap" entry from the returned data.
			if (o.getIcona() !=null ) {
				Intent intent = new Intent(c, ImageService.class);
				intent.putExtra("url", o.getIcona());
				intent.putExtra("receiver",getReceiver());
				intent.putExtra("width", 70); 
				
				c.startService(intent);
			} else {
				icona.setImageDrawable(defIcon);
				icona.setVisibility(View.VISIBLE);
			}
			
			
			if(Profile.profileKey().equalsIgnoreCase("POLO_VIA"))
				icona.setBackgroundColor(Color.BLACK);
			
			if(Profile.profileKey().equalsIgnoreCase("POLO_VIATV"))
				icona.setBackgroundColor(Color.parseColor("#D41561"));
			
			
			// The box is set on every bind from the ListView state, because recycled views keep
			// the box's previous check.
			Integer id = (Integer) d[0];
			if (listView.isItemChecked(id)) {
				box.setChecked(true);
			}else{
				box.setChecked(false);
			}

		}

		@Override
		protected void onReceive(View v, Bundle data) {
			
			Bitmap bitmap = data.getParcelable("bitmap");
			// A null bitmap leaves the current icon unchanged.
			if (bitmap == null)
				return ;
			
			icona.setVisibility(View.VISIBLE);
			icona.setImageBitmap(bitmap);
		}
		
		@Override
		protected void onReceiveFailure(View v) {
	
			// INVISIBLE hides the icon but keeps its space in the row.
			icona.setVisibility(View.INVISIBLE);
		}
	}
}
