/*
 * Shows a JSON array of badges as gamification_badge_list_item rows. Each row gets its "ds" text
 * and an image loaded from the "img" URL by a background AsyncTask. Each task is stored as its
 * ImageView's tag, and onPostExecute sets the bitmap only while the tag still points to that task.
 * A recycled row that has started a newer download therefore cannot be overwritten by an older
 * download that finishes later. Rows are disabled and have no click listener.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import it.zalrotia.mylib.R;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DGamificationBadges extends BaseAdapter implements ListAdapter {
	private final JSONArray jsonArray;
	private final Activity activity;
	String dettagli="";
    public DGamificationBadges(Activity activity, JSONArray jsonArray) {
    	this.jsonArray = jsonArray;
		this.activity = activity;
	}

    @Override
    public int getCount() {
    	// A null array shows an empty list.
    	if (jsonArray == null) {
    		return 0;
    	}else {
    		return jsonArray.length();
    	}
    }

    @Override
    public JSONObject getItem(int position) {
    	if(jsonArray == null) {
    		return null;
    	}
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Defaults to 0 when "id" is missing.
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.gamification_badge_list_item, null);
        }

        // Disabilito il layout
        view.findViewById(R.id.badgeRoot).setEnabled(false);
        view.findViewById(R.id.badgeRoot).setOnClickListener(null);
        
        TextView ds = view.findViewById(R.id.ds);
        
        if (jsonArray != null) {
			try {
		        ds.setText(jsonArray.getJSONObject(position).optString("ds"));
		        // A one-element array is passed as the varargs argument of execute.
		        String []ima=new String[1];
		        ima[0]=jsonArray.getJSONObject(position).optString("img");
		        ImageView img = view.findViewById(R.id.img);
		        DownloadImageTask task = new DownloadImageTask(img);
		        // The tag must be set before execute so that onPostExecute can tell whether this
		        // task is still the newest one for the view.
		        img.setTag(task);
		        // The image is not cleared here, so a recycled row shows the previous badge's
		        // image until this download finishes.
		        task.execute(ima);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        return view;
    }    
    
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // An empty or malformed "img" value makes the URL constructor throw, and the catch
            // below then returns null.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                // decodeStream returns null when the data is not an image it can decode.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                // The stream is closed on both success and failure. Any error from closing it is
                // ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A task replaced by a newer one for the same view drops its result. A null bitmap
            // from a failed download clears the image.
            if (bmImage.getTag() == this) {
                bmImage.setImageBitmap(result);
            }
        }
    }
}
