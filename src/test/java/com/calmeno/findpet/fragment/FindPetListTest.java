package com.calmeno.findpet.fragment;

import static com.calmeno.findpet.FindPetTesting.addPet;
import static com.calmeno.testing.AppTesting.await;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.testing.AppTesting;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The find-pet tab: the posts of the located city, newest first, narrowed by a keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindPetListTest {

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
    }

    @Test
    public void listTabShowsTheCitysPostsAndSearchesThemByKeyword() {
        long now = System.currentTimeMillis() / 1000 + 3600;
        JsonObject older = addPet("1", "1", "1");
        older.addProperty("title", "列表里的橘猫");
        older.addProperty("createtime", String.valueOf(now - 10));
        JsonObject newer = addPet("2", "2", "1");
        newer.addProperty("title", "列表里的比熊");
        newer.addProperty("createtime", String.valueOf(now));
        AppConstants.city = "深圳市";
        AppConstants.latitude = 22.54;
        AppConstants.longitude = 114.05;

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.calmeno.base.R.style.AppTheme);
        host.setup();
        FindPetFragment tab = (FindPetFragment) ARouter.getInstance().build("/findpet/FindPetFragment").navigation();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        await(() -> firstPage(tab) != null && firstPage(tab).adapter != null && firstPage(tab).adapter.getData().size() >= 2);
        List<FindPetListBean> shown = firstPage(tab).adapter.getData();
        assertEquals("列表里的比熊", shown.get(0).getTitle());
        assertEquals("列表里的橘猫", shown.get(1).getTitle());

        tab.searchEtInput.setText("列表里的橘");
        tab.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> firstPage(tab).adapter.getData().size() == 1);
        assertEquals("列表里的橘猫", firstPage(tab).adapter.getData().get(0).getTitle());
    }

    private static FindPetTypeFragment firstPage(FindPetFragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof FindPetTypeFragment && page.getArguments().getInt("tab") == 0) {
                return (FindPetTypeFragment) page;
            }
        }
        return null;
    }
}
