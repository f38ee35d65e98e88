/*
 * Lets the user pick a repeat interval from a fixed list and hands the choice back to the calling
 * activity through setResult. initData builds the picker option lists and then the list of six
 * intervals. Tapping a row either returns that TimeIntervalBo with RESULT_OK or, for the sixth
 * row, opens a bottom dialog with two pickers whose selections are kept in the count and cycle
 * fields. Confirming the dialog returns those two strings under result code 103 and closes the
 * activity; cancelling only closes the dialog.
 */
package com.calmeno.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.TimeIntervalBo;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.TimeIntervalAdapter;
import com.calmeno.res.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalActivity extends BaseActivity implements TimeIntervalAdapter.ItemActionListener {

    /**
     * Also used as the result code when the dialog is confirmed, so a caller receives 103 rather
     * than RESULT_OK for a custom interval.
     */
    public final static int REQUEST_CODE = 103;
    /**
     * These are the values returned if the dialog is confirmed without moving a picker. Each is
     * overwritten only by a picker's onSelect, so a value chosen in one opening of the dialog
     * carries into the next.
     */
    private String cycle="月";
    private String count="6";


    /**
     * Positions in this list match adapter positions, which onItemAction relies on when it calls
     * get(position).
     */
    List<TimeIntervalBo> timeIntervals;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    TimeIntervalAdapter adapter;
    private ArrayList<String> countList;
    private ArrayList<String> cycleList;


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Each entry's id equals its index, 0 through 5; the sixth entry opens the dialog instead
        // of returning.
        timeIntervals = new ArrayList<>();
        timeIntervals.add(new TimeIntervalBo(0, "每天"));
        timeIntervals.add(new TimeIntervalBo(1, "每周"));
        timeIntervals.add(new TimeIntervalBo(2, "每两周"));
        timeIntervals.add(new TimeIntervalBo(3, "每月"));
        timeIntervals.add(new TimeIntervalBo(4, "不重复"));
        timeIntervals.add(new TimeIntervalBo(5, "自定义"));
        // The activity is passed as the item action listener, so row taps arrive in onItemAction.
        adapter = new TimeIntervalAdapter(timeIntervals, this, this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads countList and cycleList filled by initData and builds a new dialog on every call.
     * Tapping outside the dialog does not close it; only tv_no or tv_ok do.
     */
    private void showPickerDialog(View view){
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_picker_selector_bottom)
                .setScreenWidthAspect(this,1)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        PickerView pickerViewCount = (PickerView)holder.getView(R.id.pv_count);
                        PickerView pickerViewCycle = (PickerView)holder.getView(R.id.pv_cycle);
                        pickerViewCount.setData(countList);
                        pickerViewCycle.setData(cycleList);
                        // Selections are stored as soon as a picker moves, so tv_ok sends whatever
                        // value was last selected.
                        pickerViewCount.setOnSelectListener(new PickerView.onSelectListener() {

                            @Override
                            public void onSelect(String text) {
                                count=text;
                            }
                        });
                        pickerViewCycle.setOnSelectListener(new PickerView.onSelectListener() {

                            @Override
                            public void onSelect(String text) {
                                cycle=text;
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                        int id = v.getId();
                        // Confirming passes the cycle unit as remindType and the number as
                        // remindDay. For example, with no picker moved, remindType is "月" and
                        // remindDay is "6".
                        if (id == R.id.tv_ok){
                            Intent intent = new Intent();
                            intent.putExtra(IntentKeys.remindType,cycle);
                            intent.putExtra(IntentKeys.remindDay,count);
                            setResult(103,intent);
                            dialog.dismiss();
                            // finish runs after dismiss, closing both the dialog and this screen.
                            finish();
                        }else if (id == R.id.tv_no){
                            dialog.dismiss();
                        }
                    }
                }).create().show();
    }
    @Override
    public void onItemAction(View view, int position, TimeIntervalAdapter.MyViewHolder holder) {
        // The checkbox is toggled and the list redrawn before the branch, so the tapped row shows
        // as checked even when the activity closes right after.
        holder.checkBox.toggle();
        adapter.notifyDataSetChanged();
        TimeIntervalBo timeIntervalBo = timeIntervals.get(position);
        // The row is matched by its description text, not its id, so changing the sixth entry's
        // text would make it return like the other rows.
        if(!"自定义".equals(timeIntervalBo.getDesc())){
            Intent intent = new Intent();
            intent.putExtra(IntentKeys.timeIntervalBo,timeIntervalBo);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            showPickerDialog(view);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_interval;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        TitleBuilder builder = new TitleBuilder(this);
        builder.setTitle("时间间隔");
        countList = new ArrayList<>();
        cycleList = new ArrayList<>();
        // Starting at 1 with bound 12 yields eleven entries, "1" through "11".
        for (int i=1;i<12;i++){
            countList.add(i+"");
        }
        cycleList.add("天");
        cycleList.add("周");
        cycleList.add("月");
        cycleList.add("年");
        // The recycler is set up last, after the lists the dialog will use already exist.
        initRecyclerView();
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }
}
