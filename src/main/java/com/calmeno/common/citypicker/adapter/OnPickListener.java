package com.calmeno.common.citypicker.adapter;

import com.calmeno.common.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
