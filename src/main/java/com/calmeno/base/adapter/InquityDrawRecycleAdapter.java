/*
 * Shows a three-row filter drawer in which each row is a LabelsView of selectable tags, taken from
 * the ShaiXuanResultBean at the same index: doctor titles at adapter position 0, prices at 1 and
 * specialties at 2. All binding happens in onBindViewHolder, which rebuilds a row's labels and
 * restores its selection from each item's isselect flag. A label click writes the new selection
 * back into those flags. Titles and prices are index-paired lists, so a click in either row sets
 * the same index in both, and a posted notifyDataSetChanged then redraws the partner row.
 */
package com.calmeno.base.adapter;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.calmeno.base.R;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.common.entity.BestResultBean;
import com.calmeno.common.entity.PriceResultBean;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.common.entity.ShaiXuanResultBean;

import java.util.ArrayList;
import java.util.List;

public class InquityDrawRecycleAdapter extends BaseQuickAdapter<ShaiXuanResultBean, BaseViewHolder> {
    /**
     * The constructor's list; the click handler writes selection flags into its beans and the next
     * bind reads them back, so it is the only store of selection state.
     */
    private List<ShaiXuanResultBean> beans;

    public InquityDrawRecycleAdapter(@Nullable List<ShaiXuanResultBean> data) {
        super(R.layout.module_drawer_inquity, data);
        this.beans = data;
    }

    /**
     * Left empty because all binding runs in onBindViewHolder after super, where the adapter
     * position is known and picks the row type.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShaiXuanResultBean item) {

    }

    /**
     * Created with the adapter, so it posts to the looper of the thread that built it; it defers
     * notifyDataSetChanged until the label click has been handled.
     */
    Handler handler = new Handler();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView tv_name = holder.getView(R.id.tv_name);
        LabelsView labels = holder.getView(R.id.labels);
        // A new listener is set on every bind and captures this bind's position, which picks the
        // case handled below.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position1) {
                // b is true when the clicked index is in the view's current selection, meaning the
                // click left that label selected; false means it was just cleared.
                boolean b = false;
                if (labels.getSelectLabels() != null) {
                    b = labels.getSelectLabels().contains(position1);
                }
                LogUtils.log("onLabelSelectChange", labels.getSelectLabels().toString());
                // Professional titles (row 0) and prices (row 1) are paired by index
                switch (position) {
                    case 0: {
                        // Selecting clears every title and price flag, then sets only the clicked
                        // index in both rows, which makes the pair single-select. For example,
                        // clicking title 2 leaves title[2] and price[2] true and all others false.
                        // The loop runs over the title count and indexes prices with the same i,
                        // so the price list must be at least that long.
                        if (b) {
                            for (int i = 0; i < beans.get(position).getProfessionalResultBeans().size(); i++) {
                                beans.get(position).getProfessionalResultBeans().get(i).setIsselect(false);
                                beans.get(position + 1).getPriceResultBeans().get(i).setIsselect(false);
                                if (i == position1) {
                                    beans.get(position).getProfessionalResultBeans().get(i).setIsselect(b);
                                    beans.get(position + 1).getPriceResultBeans().get(i).setIsselect(b);
                                    LogUtils.log("onLabelSelectChange", beans.get(position).getProfessionalResultBeans().get(i).getProfessional());
                                }
                            }
                        } else {
                            // Deselecting clears only the clicked index in both rows and leaves
                            // every other flag as it is.
                            beans.get(position).getProfessionalResultBeans().get(position1).setIsselect(b);
                            beans.get(position + 1).getPriceResultBeans().get(position1).setIsselect(b);
                        }
                        LogUtils.log("JSON>>011", JSON.toJSONString(beans.get(position).getProfessionalResultBeans()));
                        // Posting instead of calling directly lets the click finish before all
                        // rows rebind; row 1 then redraws showing the paired price.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                    case 1: {
                        // Mirror of the row-0 case with the roles swapped: the price row drives
                        // and the title row at position - 1 follows, so the title list must be at
                        // least as long as the price list.
                        if (b) {
                            for (int i = 0; i < beans.get(position).getPriceResultBeans().size(); i++) {
                                beans.get(position).getPriceResultBeans().get(i).setIsselect(false);
                                beans.get(position - 1).getProfessionalResultBeans().get(i).setIsselect(false);
                                if (i == position1) {
                                    beans.get(position).getPriceResultBeans().get(i).setIsselect(b);
                                    beans.get(position - 1).getProfessionalResultBeans().get(i).setIsselect(b);
                                }
                            }
                        } else {
                            beans.get(position).getPriceResultBeans().get(position1).setIsselect(b);
                            beans.get(position - 1).getProfessionalResultBeans().get(position1).setIsselect(b);
                        }
                        Log.d("onLabelSelectChange", beans.get(position).getPriceResultBeans().toString() + "");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                    case 2: {
                        // Specialties are not paired with another row: selecting sets only the
                        // clicked flag and clears the rest of this row. No refresh is posted here,
                        // since only this row's flags change.
                        if (b) {
                            for (int i = 0; i < beans.get(position).getBestResultBeans().size(); i++) {
                                if (i == position1) {
                                    beans.get(position).getBestResultBeans().get(i).setIsselect(b);
                                } else {
                                    beans.get(position).getBestResultBeans().get(i).setIsselect(false);
                                }
                            }
                        } else {
                            beans.get(position).getBestResultBeans().get(position1).setIsselect(b);
                        }
                        Log.d("onLabelSelectChange", beans.get(position).getBestResultBeans().toString() + "");
                    }
                }
            }
        });
        // Label texts for this row, built fresh on each bind from the bean at this position.
        List<String> data1 = new ArrayList<>();
        switch (position) {
            case 0: {
                for (ProfessionalResultBean professionalResultBean : beans.get(position).getProfessionalResultBeans()) {
                    data1.add(professionalResultBean.getProfessional() + "");
                }
                tv_name.setText("医生职称");
                labels.setLabels(data1, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });

                // Clears any selection left on a recycled LabelsView before the flagged titles are
                // selected again below.
                labels.setSelects(new ArrayList<>());

                for (int i = 0; i < beans.get(position).getProfessionalResultBeans().size(); i++) {
                    if (beans.get(position).getProfessionalResultBeans().get(i).isIsselect()) {
                        labels.setSelects(i);
                    }
                    Log.d("onBindViewHolder", beans.get(position).getProfessionalResultBeans().get(i).isIsselect() + "  ");

                }
            }
            break;
            case 1: {
                for (PriceResultBean priceResultBean : beans.get(position).getPriceResultBeans()) {
                    // Prices are numeric strings. Any value that parses to 0, such as "0" or
                    // "0.00", gets the free label; "30" is shown as "30/次".
                    if (Float.parseFloat(priceResultBean.getPrice()) == 0) {
                        data1.add("免费");
                    } else {
                        data1.add(priceResultBean.getPrice() + "/次");
                    }
                }
                labels.setLabels(data1, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
                LogUtils.log("JSON>>01", JSON.toJSONString(beans.get(position).getPriceResultBeans()));
                // Restores the selection from the flags, which a click in row 0 may have changed
                // through the pairing.
                for (int i = 0; i < beans.get(position).getPriceResultBeans().size(); i++) {
                    if (beans.get(position).getPriceResultBeans().get(i).isIsselect()) {
                        labels.setSelects(i);
                    }
                }
                tv_name.setText("价格");
            }
            break;
            case 2: {
                for (BestResultBean bestResultBean : beans.get(position).getBestResultBeans()) {
                    data1.add(bestResultBean.getName() + "");
                }
                labels.setLabels(data1, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
                // Restores the row-2 selection from its flags after the labels are rebuilt.
                for (int i = 0; i < beans.get(position).getBestResultBeans().size(); i++) {
                    if (beans.get(position).getBestResultBeans().get(i).isIsselect()) {
                        labels.setSelects(i);
                    }
                }
                tv_name.setText("擅长");
            }
            break;
        }

    }
}
