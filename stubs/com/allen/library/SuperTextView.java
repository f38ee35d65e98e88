// Stand-in for SuperTextView (com.allen.library, not served): a row that shows the children given
// in the layout (e.g. a label TextView) followed by a switch, with the switch's state and listener.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends LinearLayout {
    private final SwitchCompat mSwitch;

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSwitch = new SwitchCompat(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addSwitch();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addSwitch();
    }

    private void addSwitch() {
        if (mSwitch.getParent() == null) {
            addView(new Space(getContext()), new LayoutParams(0, 0, 1f));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(mSwitch, lp);
        }
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        mSwitch.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
        return this;
    }
}
