package com.calmeno.common.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.common.R;
import com.calmeno.common.citypicker.adapter.OnPickListener;
import com.calmeno.common.citypicker.model.City;
import com.calmeno.common.citypicker.model.HotCity;
import com.calmeno.common.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker: the located city on top (tap to pick it, or to locate again), the hot cities below.
 */
public class CityPickerDialogFragment extends DialogFragment {
    static final int LOCATING = 123;
    static final int SUCCESS = 132;

    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private int locateState;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private TextView locatedView;

    static CityPickerDialogFragment newInstance(boolean enableAnim, int animStyle) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.enableAnim = enableAnim;
        fragment.animStyle = animStyle;
        return fragment;
    }

    void setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        this.locateState = location == null ? LOCATING : SUCCESS;
    }

    void setHotCities(List<HotCity> hotCities) {
        if (hotCities != null) {
            this.hotCities = hotCities;
        }
    }

    void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    void locationChanged(LocatedCity location, int state) {
        this.locatedCity = location;
        this.locateState = state;
        showLocatedCity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        view.findViewById(R.id.cp_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onCancel();
                }
            }
        });
        locatedView = view.findViewById(R.id.cp_located_city);
        locatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateState == SUCCESS) {
                    pick(0, locatedCity);
                } else if (locateState != LOCATING) {
                    locate();
                }
            }
        });
        RecyclerView hotList = view.findViewById(R.id.cp_hot_list);
        hotList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hotList.setAdapter(new HotCityAdapter());
        showLocatedCity();
        if (locateState == LOCATING) {
            locate();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (enableAnim) {
                window.setWindowAnimations(animStyle);
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickListener != null) {
            onPickListener.onCancel();
        }
    }

    private void locate() {
        locateState = LOCATING;
        showLocatedCity();
        if (onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    private void showLocatedCity() {
        if (locatedView == null) {
            return;
        }
        if (locateState == LOCATING) {
            locatedView.setText(R.string.cp_locating);
        } else if (locateState == SUCCESS) {
            locatedView.setText(locatedCity.getName());
        } else {
            locatedView.setText(R.string.cp_locate_failed);
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }

    private class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_grid_item_layout, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.cp_grid_item_name);
            name.setText(hotCities.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    pick(pos, hotCities.get(pos));
                }
            });
        }

        @Override
        public int getItemCount() {
            return hotCities.size();
        }
    }
}
