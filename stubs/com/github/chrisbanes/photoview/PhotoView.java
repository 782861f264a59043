/*
 * Stand-in for the PhotoView library's zoomable image view, which no registry here serves. The app
 * only shows an image in it, so it is a plain ImageView without zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
