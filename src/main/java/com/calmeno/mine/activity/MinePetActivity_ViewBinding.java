/*
 * Connects MinePetActivity to its layout. The constructor finds the pet list and two clickable
 * views inside a root view and gives those views click listeners that call the activity's
 * handlers; unbind undoes this. The one-argument constructor uses the window's decor view as the
 * root. Each instance can be unbound once, because a second unbind call throws
 * IllegalStateException.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MinePetActivity_ViewBinding implements Unbinder {

    private MinePetActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View leftIconView;
    private View addPetView;



    @UiThread
    public MinePetActivity_ViewBinding(MinePetActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MinePetActivity_ViewBinding(final MinePetActivity target, View source) {
        this.target = target;

        View view;

        // Throws if the id is missing from the layout or the view is not a RecyclerView, so a
        // layout mismatch fails when the views are bound.
        target.recycleView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recycleView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        leftIconView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftIconClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_add_pet, "method 'onAddPetViewClick'");
        addPetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPetViewClick(p0);
            }
        });


    }

    /**
     * target is cleared before anything else, so a repeated call fails at the null check. Removing
     * the listeners releases the views' references to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MinePetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recycleView = null;


        leftIconView.setOnClickListener(null);
        leftIconView = null;
        addPetView.setOnClickListener(null);
        addPetView = null;


    }
}
