// Stand-in for SmallBang's SmallBangView (xyz.hanks, not served): a frame around an icon whose
// likeAnimation() pops the children (shrink, then grow back) without the particle burst.
package xyz.hanks.library.bang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SmallBangView extends FrameLayout {
    public SmallBangView(Context context) {
        super(context);
    }

    public SmallBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void likeAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.animate().cancel();
            child.setScaleX(0.6f);
            child.setScaleY(0.6f);
            child.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
