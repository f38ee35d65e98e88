/*
 * Binds each QaTypeBean to a feedback row that shows its problem text and copies what the user
 * types in the row's EditText back into that bean through setIs_input. A TextWatcher is attached
 * when the EditText gains focus and removed when it loses focus. The watcher also checks focus
 * before recording, so only text changed while the field is focused is stored. Both click
 * callbacks are empty.
 */
package com.calmeno.mine.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.entity.QaTypeBean;
import com.calmeno.mine.R;

import java.util.List;

/**
 * Describe: 问题反馈
 */
public class ProblemRecycleAdapter extends BaseQuickAdapter<QaTypeBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public ProblemRecycleAdapter(@Nullable List<QaTypeBean> data) {
        super(R.layout.module_problem_item, data);//布局layout
    }

    @Override
    protected void convert(BaseViewHolder helper, QaTypeBean item) {
        EditText contentEdit;
        // problem_description_text shows the question; et_content is the user's answer field for
        // the same item.
        TextView view = helper.getView(R.id.problem_description_text);
        contentEdit = helper.getView(R.id.et_content);
        view.setText(item.getProblem());

        // A new watcher is built on every bind and captures this bind's item and EditText, so
        // recorded input goes to whichever bean was bound last.
        TextWatcher textMsg = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //只在编辑框有焦点时记录输入内容
                if (contentEdit.hasFocus()) {
                    // Each change overwrites the stored value with the full current text, so
                    // clearing the field stores "".
                    item.setIs_input(String.valueOf(s));
                }

                Log.d("Editable1", "" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };


        // If the row layout has no et_content view, no focus listener is set and input is never
        // recorded.
        if (contentEdit != null) {
            // Setting the focus listener replaces the one from any earlier bind of this recycled
            // view, so later focus changes attach this bind's watcher.
            contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Adding on focus gain and removing on focus loss keeps at most one copy of
                    // this watcher on the field between a gain and the following loss.
                    if (hasFocus) {
                        //添加Edittext监听事件
                        contentEdit.addTextChangedListener(textMsg);
                    } else {
                        //移除EditText监听事件
                        contentEdit.removeTextChangedListener(textMsg);
                    }
                }
            });
        }

    }

    /**
     * Empty; the click interfaces are implemented but do nothing here.
     */
    @Override
    public void onChildClick(View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
