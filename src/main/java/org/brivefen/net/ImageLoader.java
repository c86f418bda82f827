/*
 * Loads the image at url into the view with Glide, with the request bound to the given context.
 */
package org.brivefen.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    public static void load(final Context context, ImageView imageView, final String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
