package it.zalrotia.mylib.picGallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** Classe che gestisce il caricamento di miniature delle foto dentro le ImageView. Associa anche l'immagine alla
 *  classe 'BitmapWorkerTask' che aveva caricato quell'immagine
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

    // ImageView che contiene l'immagine
    private final WeakReference<ImageView> imageViewReference;
    /**
     * Longest side, in pixels, that a decoded thumbnail should roughly fit. Must be greater than
     * zero, because getResizedPic divides by it.
     */
    private final int max_disp_size;
    private final Context c;

    // Path dell'immagine attuale (da leggere a partire dal file system)
    public String picPath;

    public BitmapWorkerTask(Context c, ImageView imageView, int max_disp_size_in){
        this.max_disp_size = max_disp_size_in;
        this.c = c;
        imageViewReference = new WeakReference<>(imageView);
        picPath = null;
    }

    // Decodifica le immagini in un thread separato
    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first path is used. picPath stays null until the task starts running, so
        // cancelPotentialWork always cancels a task that has not started yet.
        picPath = params[0]; //Dovrebbe sempre contenere un solo elemento;
        return getResizedPic(picPath);
    }
    
    private Bitmap getResizedPic(String pathDaRidimensionare){
        if(pathDaRidimensionare == null)
            return null;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth/outHeight without allocating pixels, so the sample size
        // is known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathDaRidimensionare, options);
        int calculatedSize = Math.max(options.outWidth, options.outHeight);

        // Integer division, e.g. a 4000 px side with a 1000 px limit gives 4, and 2500/1000 gives
        // 2. The decoder may round this down to a power of two, so the result can stay larger than
        // the limit.
        if (calculatedSize > max_disp_size)
            options.inSampleSize = calculatedSize/max_disp_size;
        else
            options.inSampleSize = 1;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathDaRidimensionare, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Once complete, see if ImageView is still around and set bitmap.
        if (isCancelled())
            bitmap = null;	//TODO: caricare una default Drawable

        // The view is held weakly, so this task does not keep a closed screen alive. A cleared
        // reference or a null bitmap leaves the view untouched.
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                // Fades the view to full opacity over 300 ms. Passing a null listener drops any
                // listener left on the view's shared animator.
                imageView.animate().alpha(1.0f).setDuration(300).setListener(null);
            }
        }
    }

    /**
     * It takes in input an image view and returns the {@link android.os.AsyncTask} stored in its drawable.
     *
     * @param imageView An {@link android.widget.ImageView} filled with an {@link AsyncDrawable}.
     *
     * @return Returns the {@link android.os.AsyncTask} stored in that {@link AsyncDrawable}; null otherwise.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            // A null drawable or any other drawable type yields null, and cancelPotentialWork then
            // treats the view as free.
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Returns true if the current download has been canceled or if there
     * was no download in progress on this image view.
     * Returns false if the download in progress deals with the same url.
     * The download is not stopped in that case.
     */
    public static boolean cancelPotentialWork(String imagePathname, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String bitmapPathname = bitmapWorkerTask.picPath;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapPathname == null || !bitmapPathname.equals(imagePathname)) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same URL is already being downloaded.
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // canceled
        return true;
    }

}
