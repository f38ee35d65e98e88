/*
 * Binds report fields whose text boxes write what the user types back into each bean. On a bean's
 * first bind its content is copied into tips and shown; on later binds tips, which then holds the
 * latest typed text, is shown. Each text box's watcher is attached only while the box has focus
 * and is stored in the view tag, so text set during binding never writes into any bean.
 */
package com.calmeno.trial.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ReportBean;
import com.calmeno.trial.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ModuleWriteReportAdapter extends BaseQuickAdapter<ReportBean, BaseQuickViewHolder> {
    /**
     * Uses identity, so two beans that compare equal are still tracked separately as bound or not
     * bound.
     */
    private final Set<ReportBean> boundItems = Collections.newSetFromMap(new IdentityHashMap<>());
    public ModuleWriteReportAdapter(@Nullable List<ReportBean> data) {
        super(R.layout.module_write_report, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, ReportBean item) {
        helper.setText(R.id.tv_title,item.getName());
        EditText editText=helper.getView(R.id.et_name);
        if(!StringUtils.isEmpty(item.getTips())){
            editText.setHint(item.getTips());
        }
        Log.d("Editable1",""+item.getTips());
        // Removes the watcher left by the bean this recycled view showed before, so the setText
        // below cannot write into that bean.
        Object oldWatcher=editText.getTag(R.id.et_name);
        if(oldWatcher instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        boolean firstBind=boundItems.add(item);
        // First bind shows the saved content; later binds show tips, which by then holds the
        // content or the user's edits.
        editText.setText(firstBind?item.getCotnent():item.getTips());
        helper.setText(R.id.tv_number,"(不少于"+item.getNumber()+"个字符)");
        if(firstBind){
            // From here on tips is the working copy of the text, e.g. content "abc" becomes tips
            // "abc", and typing "abcd" later sets tips to "abcd".
            item.setTips(item.getCotnent());
        }
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 文字改变后的处理
                if (editText.hasFocus()){
                    item.setTips(String.valueOf(s));
                }
                Log.d("Editable1",""+s);
            }
            @Override
            public void afterTextChanged(Editable s) {


            }
        };

        if(editText!=null){
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {// 此处为得到焦点时的处理内容
                        editText.addTextChangedListener(textWatcher);

                    } else {// 此处为失去焦点时的处理内容
                        editText.removeTextChangedListener(textWatcher);
                    }
                }
            });
            // Saved so the next bind of this view can find and remove this watcher.
            editText.setTag(R.id.et_name,textWatcher);
            // If the view is already focused when bound, no focus change will fire, so the watcher
            // is attached right away.
            if(editText.hasFocus()){
                editText.addTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }


}
