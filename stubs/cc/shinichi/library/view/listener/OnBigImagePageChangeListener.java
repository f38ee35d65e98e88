// Stand-in for BigImageViewPager (not served): only the members this app calls. It has no viewer of its own:
// start() hands the current image to an app that views images, if the device has one.
package cc.shinichi.library.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
