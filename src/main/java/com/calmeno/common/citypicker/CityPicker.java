package com.calmeno.common.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calmeno.common.citypicker.adapter.OnPickListener;
import com.calmeno.common.citypicker.model.HotCity;
import com.calmeno.common.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builder that shows the city picker dialog over an activity.
 */
public class CityPicker {
    static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> activity;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity location;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.location = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        FragmentManager fm = activity.get().getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitNow();
        }
        CityPickerDialogFragment dialog = CityPickerDialogFragment.newInstance(enableAnim, animStyle);
        dialog.setLocatedCity(location);
        dialog.setHotCities(hotCities);
        dialog.setOnPickListener(onPickListener);
        dialog.show(fm, TAG);
    }

    /**
     * Hands the result of a location request to the dialog on show, if any.
     */
    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = activity.get().getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
