// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
// Java, so that a subclass may declare displayImage's parameters nullable or not.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the view of one banner page and loads one entry of the list given to setImages into it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
