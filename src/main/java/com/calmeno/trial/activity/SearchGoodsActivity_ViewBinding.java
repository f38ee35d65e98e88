/*
 * ButterKnife-style binder for SearchGoodsActivity. The constructor looks up each required view
 * under a root view, stores it in the activity's fields and wraps the back, type and delete views
 * in debouncing click listeners that forward to onViewClicked. unbind reverses this, nulling the
 * activity's fields and detaching the three listeners, and may run only once.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private SearchGoodsActivity target;

    /**
     * Views kept only so unbind can detach their click listeners; the delete view has no activity
     * field of its own.
     */
    private View viewBack;
    private View viewGoods;
    private View viewDelete;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view1;
        // A missing view makes the lookup throw, naming the field and method in the message.
        view1 = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view1, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewBack = view1;
        // Debouncing wrappers drop a click that follows too soon after another, and the activity
        // adds its own double-click check.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
         // View lookups reuse one local variable, so each listener is attached right after its own
         // lookup.
         view1 = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onViewClicked'");
        target.llGoods = Utils.castView(view1, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        viewGoods = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
         target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
        target.labelsRecent = Utils.findRequiredViewAsType(source, R.id.labels_recent, "field 'labelsRecent'", LabelsView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        // The delete row is only clicked, never read, so it gets a listener but no field.
        view1 = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
        viewDelete = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvGoodsName = null;
        target.llGoods = null;
        target.editSearch = null;
        target.labelsRecent = null;
        target.llRecord = null;
        target.llData = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGoods.setOnClickListener(null);
        viewGoods = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
