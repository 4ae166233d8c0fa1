/*
 * Shows one gallery page: the image at a URL, loaded by Picasso into a zoomable ImageViewTouch.
 * newInstance stores the URL and position in the arguments, and onCreate reads them back.
 * onCreateView inflates and tags the view and forwards single taps to the hosting
 * PictureGalleryActivity. onActivityCreated starts the image load.
 */
package it.zalrotia.mylib.picGallery;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import it.zalrotia.mylib.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PictureGalleryFragment extends Fragment {
    private static final String IMAGE_DATA_EXTRA = "PGF_extra_image_data";
    private static final String POSITION_EXTRA = "PGF_extra_position";
    private int position;
    private String mImagePath;
    private ImageViewTouch mImageView;

    public static PictureGalleryFragment newInstance(String imageUrl, int position) {
        final PictureGalleryFragment f = new PictureGalleryFragment();

        // Position is held in the field and also in the arguments, so a fragment recreated by the
        // system keeps it.
        f.position = position;

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        args.putInt(POSITION_EXTRA, position);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the path stays null and the position keeps its field value.
        mImagePath = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION_EXTRA, position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.picgallery_fragment, container, false);
        mImageView = v.findViewById(R.id.gallery_imageView);
        // Each page's view gets its own tag, for example "image#3" for position 3.
        mImageView.setTag("image#" + position);

        mImageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // A tap shows the gallery buttons only when the host is a PictureGalleryActivity;
                // in any other host it does nothing.
                if (getActivity() instanceof PictureGalleryActivity) {
                    ((PictureGalleryActivity) getActivity()).showCancelButton();
                }
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int longest = (metrics.heightPixels > metrics.widthPixels) ?
                metrics.heightPixels : metrics.widthPixels;

        // Picasso loads the URL off the main thread and sets the result into mImageView, which
        // onCreateView has already assigned by this point.
        Picasso.get()
                .load(mImagePath)
                .into(mImageView);
    }
}
