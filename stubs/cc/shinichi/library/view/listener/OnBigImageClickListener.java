// Stand-in for BigImageViewPager (not served): only the members this app calls. It has no viewer of its own:
// start() hands the current image to an app that views images, if the device has one.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageClickListener {
    void onClick(Activity activity, View view, int position);
}
