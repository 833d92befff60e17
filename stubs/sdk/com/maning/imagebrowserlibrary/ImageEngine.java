// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): the
// app's image loader, asked to put url into imageView and to hide progressView when done.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
