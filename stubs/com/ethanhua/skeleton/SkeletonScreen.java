// Stand-in for Skeleton 1.1.x (not served): only the members this app calls. The skeleton layouts show
// still; the shimmer animation (shimmer, color, angle, duration, frozen) is not drawn.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
