/*
 * Shows a list of Images in a ViewPager, one zoomable PhotoView per page. Each page inflates
 * pager_item, has Glide load the image's path as a file URI, adds the view to the container and
 * returns that view as the page key. destroyItem removes that same view, so the key and the view
 * stay one object.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.CalmeZo.amcompany.status.Objects.Images;
import com.CalmeZo.amcompany.status.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {

    ArrayList<Images> images;
    Context context;
    LayoutInflater mLayoutInflater;

    public ImageAdapter(Context context, ArrayList<Images> images) {
        this.images = images;
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly two lines
        // below.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        PhotoView photoView = itemView.findViewById(R.id.imageView);
        Glide.with(context).load(Uri.parse("file://" + images.get(position).getRuta())).centerInside().fitCenter().error(R.drawable.ic_error_24dp).into(photoView);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
