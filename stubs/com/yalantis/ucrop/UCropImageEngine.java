// Stand-in for the LuckSiege uCrop fork (not served): only the members this app calls. There is no crop
// screen: start() copies each source image unchanged to its output and hands the result to the fragment
// as the crop screen would, so the picker flow runs on with the uncropped images.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
