package com.calmeno.mine.widget.guidepager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class PageFragment extends Fragment {
    private View pageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires "index", "layoutId" and "count" in the arguments; a missing Bundle throws here,
        // and missing ints read as 0.
        int index = getArguments().getInt("index");
        int layoutId = getArguments().getInt("layoutId");
        int pageCount = getArguments().getInt("count");
        pageView = inflater.inflate(layoutId,null);

        // Inflating the last page sends the user to the main tab screen and finishes the guide;
        // with count 3, index 2 triggers it.
        if(index == pageCount - 1){
            /**路由跳转到首页*/

            ARouter.getInstance().build("/base/TabMain").navigation();

            getActivity().finish();
        }
        return pageView;
    }
}
