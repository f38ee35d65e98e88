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
        int layoutId = getArguments().getInt("layoutId");
        pageView = inflater.inflate(layoutId,null);
        return pageView;
    }

    /**
     * Only the page shown is resumed (PageFragmentAdapter): showing the last page sends the user to
     * the main tab screen and finishes the guide.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments().getInt("index") == getArguments().getInt("count") - 1) {
            /**路由跳转到首页*/
            ARouter.getInstance().build("/base/TabMain").navigation();
            getActivity().finish();
        }
    }
}
