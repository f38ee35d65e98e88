/*
 * Shows a symptom form as a multi-type list. Type 1 items use the digestion layout, and type 9 is
 * a head row with an add button. convert chooses which sections of a type 1 row are visible from
 * the son bean's type (3, 6 or 1) and its child list. It builds nested label or radio lists, or
 * fills a free-text field whose edits are written back into the bean. onBindViewHolder then adds
 * tap handlers for non-head rows. Select posts the position to EventBus, delete removes the row,
 * and the time field opens a picker whose result is stored in child index 1. The head row's add
 * button posts "SYMPTOMTYPE" to EventBus, leaving the response to subscribers.
 */
package com.calmeno.inquiry.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.DateUtils;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.MultipleItem;
import com.calmeno.inquiry.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InquityRequestDiseaseStateAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Maps item type 1 to the digestion layout and type 9 to the head layout. The item type comes
     * from each MultipleItem's getItemType.
     */
    public InquityRequestDiseaseStateAdapter(@Nullable List<MultipleItem> data) {
        super(data);
        addItemType(1, R.layout.module_inquity_request_disease_digestion);
        addItemType(9, R.layout.module_inquity_request_disease_head);
    }

    /**
     * Every call creates a new layout manager and adapter, so each bind replaces the nested list's
     * previous state. is_multiple is passed through to the label adapter.
     */
    private void setupLabelList(List<InquityDetailResultBean.CatesBean.ChildBeanX> list, RecyclerView recyclerView, boolean is_multiple) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        InquityDiseaseLabelsAdapter adapter = new InquityDiseaseLabelsAdapter(list, is_multiple);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same as setupLabelList, but uses the radio adapter, which takes no multiple flag.
     */
    private void setupRadioList(List<InquityDetailResultBean.CatesBean.ChildBeanX> list, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        InquityDiseaseRadioAdapter adapter = new InquityDiseaseRadioAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItem item) {
        Log.d("helper", helper.getItemViewType() + "  ");

        // Looked up for every row type; the focus-listener setup at the end checks it for null.
        final EditText editText = helper.getView(R.id.et_remark);

         // Only layouts that contain tv_inquity_name get the item's name.
         if (helper.getView(R.id.tv_inquity_name) != null){
             helper.setText(R.id.tv_inquity_name, item.getInquityDiseaseSonResultsBean().getName());
         }


        switch (helper.getItemViewType()) {

            case 1:
                // Type 3 shows the time row, reason text and label block, and hides the radio and
                // text blocks. All children go to a single-choice label list (false).
                if (item.getInquityDiseaseSonResultsBean().getType() == 3) {
                    helper.getView(R.id.rl_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_yuanyin).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_shuzu).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_danxuan).setVisibility(View.GONE);
                    helper.getView(R.id.ll_text).setVisibility(View.GONE);

                    helper.getView(R.id.ll_biaoqian_title).setVisibility(View.VISIBLE);
                    TextView textView = helper.getView(R.id.tv_biaoqian_title);
                    textView.setText("请选择" + item.getInquityDiseaseSonResultsBean().getName() + "标签");
                    setupLabelList(item.getInquityDiseaseSonResultsBean().getChild(), helper.getView(R.id.rv_labels), false);
                } else if (item.getInquityDiseaseSonResultsBean().getType() == 6) {
                    helper.getView(R.id.rl_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_yuanyin).setVisibility(View.VISIBLE);
                    // The first child's type picks the mode, so the child list must be non-empty
                    // here. Types other than 1 get label and radio lists; type 1 gets the text
                    // field.
                    if (item.getInquityDiseaseSonResultsBean().getChild().get(0).getType() != 1) {
                        helper.getView(R.id.rl_time).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_yuanyin).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_shuzu).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_text).setVisibility(View.GONE);

                        // Children are sorted into lists only when they have their own nested
                        // child list. Type 3 goes to list3 and type 4 to list4; anything else is
                        // dropped. For example, children of types [3, 4, 3, 5], all with nested
                        // lists, give list3 of size 2 and list4 of size 1.
                        List<InquityDetailResultBean.CatesBean.ChildBeanX> list3 = new ArrayList<>();
                        List<InquityDetailResultBean.CatesBean.ChildBeanX> list4 = new ArrayList<>();
                        for (InquityDetailResultBean.CatesBean.ChildBeanX child : item.getInquityDiseaseSonResultsBean().getChild()) {
                            if (child.getChild() != null) {
                                if (child.getType() == 3) {
                                    list3.add(child);
                                } else if (child.getType() == 4) {
                                    list4.add(child);
                                }
                            }
                        }

                        Log.d("initRecycleLabels", list3.size()+"  "+list4.size());
                        // Unlike the type 3 branch, these labels are built with is_multiple true.
                        // With no type 3 children, the label title and block are hidden.
                        if (list3.size() > 0) {
                            helper.getView(R.id.ll_biaoqian_title).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_duoxuan).setVisibility(View.VISIBLE);
                            TextView textView = helper.getView(R.id.tv_biaoqian_title);
                            textView.setText("请选择" + item.getInquityDiseaseSonResultsBean().getName() + "标签");
                            setupLabelList(list3, helper.getView(R.id.rv_labels), true);
                        } else {//没有多选标签，隐藏标签布局
                            helper.getView(R.id.ll_biaoqian_title).setVisibility(View.GONE);
                            helper.getView(R.id.ll_duoxuan).setVisibility(View.GONE);
                        }

                        // The radio block and its title show only when there is at least one type
                        // 4 child.
                        if (list4.size() > 0) {
                            helper.getView(R.id.ll_gouxuan_title).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_danxuan).setVisibility(View.VISIBLE);
                            setupRadioList(list4, helper.getView(R.id.rv_radio));
                        } else {//没有单选，隐藏单选布局
                            helper.getView(R.id.ll_gouxuan_title).setVisibility(View.GONE);
                            helper.getView(R.id.ll_danxuan).setVisibility(View.GONE);
                        }
                    } else if (item.getInquityDiseaseSonResultsBean().getChild().get(0).getType() == 1) {

                        TextView textView = helper.getView(R.id.tv_time);
                        RelativeLayout relativeLayout = helper.getView(R.id.rl_time);

                        helper.getView(R.id.ll_shuzu).setVisibility(View.GONE);
                        helper.getView(R.id.ll_text).setVisibility(View.VISIBLE);
                        TextView yuanyin = helper.getView(R.id.tv_yuanyin);
                        // StringUtils.isEmpty treats a null or empty first-child text alike.
                        // Either way the field is cleared and the reason label hidden; otherwise
                        // the text is shown with the first child's name as the reason label.
                        if (item.getInquityDiseaseSonResultsBean().getChild() != null && item.getInquityDiseaseSonResultsBean().getChild().size() != 0) {
                            if (!StringUtils.isEmpty(item.getInquityDiseaseSonResultsBean().getChild().get(0).getText())) {
                                editText.setText(item.getInquityDiseaseSonResultsBean().getChild().get(0).getText() + "");
                                yuanyin.setText(item.getInquityDiseaseSonResultsBean().getChild().get(0).getName() + "");
                                yuanyin.setVisibility(View.VISIBLE);
                            } else {
                                editText.setText("");
                                yuanyin.setVisibility(View.GONE);
                            }
                        } else {
                            editText.setText("");
                            yuanyin.setVisibility(View.GONE);
                        }

                        // The time row shows only with at least two children. It displays the
                        // second child's text if non-empty, otherwise its name, e.g. an empty text
                        // with a name shows the name.
                        if (item.getInquityDiseaseSonResultsBean().getChild() !=null&&item.getInquityDiseaseSonResultsBean().getChild().size()>1) {
                            if (item.getInquityDiseaseSonResultsBean().getChild().get(1).getText()!=null&&!item.getInquityDiseaseSonResultsBean().getChild().get(1).getText().isEmpty()) {
                                textView.setText(item.getInquityDiseaseSonResultsBean().getChild().get(1).getText() + "");
                            }else{
                                textView.setText(item.getInquityDiseaseSonResultsBean().getChild().get(1).getName() + "");
                            }
                            relativeLayout.setVisibility(View.VISIBLE);
                        }else{
                            relativeLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (item.getInquityDiseaseSonResultsBean().getType() == 1) {
                    TextView textView = helper.getView(R.id.tv_time);
                    RelativeLayout relativeLayout = helper.getView(R.id.rl_time);

                    helper.getView(R.id.ll_shuzu).setVisibility(View.GONE);
                    helper.getView(R.id.ll_text).setVisibility(View.VISIBLE);
                    TextView yuanyin = helper.getView(R.id.tv_yuanyin);
                    if (item.getInquityDiseaseSonResultsBean().getChild() != null && item.getInquityDiseaseSonResultsBean().getChild().size() != 0) {
                        if (item.getInquityDiseaseSonResultsBean().getChild().get(0).getText()!=null) {
                            editText.setText(item.getInquityDiseaseSonResultsBean().getChild().get(0).getText() + "");
                            yuanyin.setText(item.getInquityDiseaseSonResultsBean().getChild().get(0).getName() + "");
                            yuanyin.setVisibility(View.VISIBLE);
                        } else {
                            editText.setText("");
                            yuanyin.setVisibility(View.GONE);
                        }
                    } else {
                        yuanyin.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(item.getInquityDiseaseSonResultsBean().getText())) {
                            editText.setText(item.getInquityDiseaseSonResultsBean().getText());
                        }else{
                            editText.setText("");
                        }
                    }

                    if (item.getInquityDiseaseSonResultsBean().getChild() !=null&&item.getInquityDiseaseSonResultsBean().getChild().size()>1) {
                        if (item.getInquityDiseaseSonResultsBean().getChild().get(1).getText()!=null&&!item.getInquityDiseaseSonResultsBean().getChild().get(1).getText().isEmpty()) {
                            textView.setText(item.getInquityDiseaseSonResultsBean().getChild().get(1).getText() + "");
                        }else{
                            textView.setText(item.getInquityDiseaseSonResultsBean().getChild().get(1).getName() + "");
                        }
                        relativeLayout.setVisibility(View.VISIBLE);
                    }else{
                        relativeLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 9:
                // Sets a new listener on each bind, replacing the old one; the posted value is the
                // plain string.
                helper.getView(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("SYMPTOMTYPE");
                    }
                });
                break;
        }

        // Created per bind and bound to this bind's item. Typed text goes into the first child if
        // there is one, else into the bean itself. The hasFocus check means only user typing is
        // written back.
        final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editText.hasFocus()) {
                        if (item.getInquityDiseaseSonResultsBean().getChild() != null && item.getInquityDiseaseSonResultsBean().getChild().size()!=0){
                            item.getInquityDiseaseSonResultsBean().getChild().get(0).setText(String.valueOf(s));
                        }else{
                            item.getInquityDiseaseSonResultsBean().setText(String.valueOf(s));
                        }
                    }
                    Log.d("Editable1", s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            // setOnFocusChangeListener replaces the previous bind's listener. The watcher is
            // attached only from focus gain to focus loss, so the setText calls during convert
            // never reach it.
            if (editText != null){
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            editText.addTextChangedListener(watcher);
                        } else {
                            editText.removeTextChangedListener(watcher);
                        }
                    }
                });
            }


        }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);

        switch (getData().get(position).getItemType()) {
            case 9:
                break;

            default:
                // Each control is optional, since only layouts that contain it get a handler.
                if (helper.getView(R.id.rl_select) != null) {
                    helper.getView(R.id.rl_select).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the position captured at bind as an Integer. Unlike the delete
                            // handlers, it does not re-read the holder's position when tapped.
                            EventBus.getDefault().post(position);
                        }
                    });
                }

                if (helper.getView(R.id.tv_delete) != null) {
                    helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the holder's current position, read when the row is tapped.
                            int current = helper.getAdapterPosition();
                            if (current != RecyclerView.NO_POSITION) {
                                // remove takes the row out of the adapter data and notifies the
                                // list of the removal.
                                remove(current);
                            }
                        }
                    });
                }
                if (helper.getView(R.id.tv_delete2) != null) {
                    helper.getView(R.id.tv_delete2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same as tv_delete, for the second delete control in the layout.
                            int current = helper.getAdapterPosition();
                            if (current != RecyclerView.NO_POSITION) {
                                remove(current);
                            }
                        }
                    });
                }
                if (helper.getView(R.id.tv_time) != null) {
                    helper.getView(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int current = helper.getAdapterPosition();
                            if (current == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Looks up the item at tap time and keeps it, so the picker result
                            // goes to that item even if positions shift before it returns.
                            final MultipleItem clicked = mData.get(current);
                            // The picker writes its display into tv_time itself. The callback only
                            // stores the chosen value in the bean.
                            DateUtils.showTimeSelectorWithCallback(mContext, helper.getView(R.id.tv_time),
                                    "请选择时间", true, null, new DateUtils.StringCallback() {
                                        @Override
                                        public void onResult(String result) {
                                            // Index 1 is the time slot, so the result is kept only
                                            // when the tapped item has at least two children.
                                            List<InquityDetailResultBean.CatesBean.ChildBeanX> children = clicked.getInquityDiseaseSonResultsBean().getChild();
                                            if (children != null && children.size() > 1) {
                                                children.get(1).setText(result);
                                            }

                                        }
                                    });
                        }
                    });
                }

                break;
        }

    }
}
