package com.calmeno.findpet.fragment;

import static com.calmeno.findpet.FindPetTesting.addPet;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.findpet.R;
import com.calmeno.testing.AppTesting;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The find-pet tab: the located city's posts by sort tab, keyword and filter, its adverts and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindPetListTest {

    private final List<AdvHolder> adverts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAdvert(AdvHolder holder) {
        adverts.add(holder);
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
        FindPetFragment tab = openTab("深圳市", 22.54, 114.05);
        await(() -> titles(tab, 0).size() >= 2);
        assertEquals(Arrays.asList("列表里的比熊", "列表里的橘猫"), titles(tab, 0).subList(0, 2));

        tab.searchEtInput.setText("列表里的橘");
        tab.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(tab, 0).equals(Arrays.asList("列表里的橘猫")));
    }

    @Test
    public void sortTabsOrderThePostsAndTheFilterPopupNarrowsThemByTypeAndState() {
        inCity(addPet("1", "1", "1"), "440100", "近处的猫", 1000, 23.13, 113.27).addProperty("hits", "5");
        inCity(addPet("1", "2", "1"), "440100", "热门的狗", 2000, 23.40, 113.60).addProperty("hits", "50");
        inCity(addPet("1", "1", "1"), "440100", "找回的兔", 3000, 23.20, 113.40).addProperty("is_finished", "1");
        FindPetFragment tab = openTab("广州市", 23.13, 113.27);
        await(() -> titles(tab, 0).equals(Arrays.asList("找回的兔", "热门的狗", "近处的猫")));
        tab.view_pager.setCurrentItem(1);
        await(() -> titles(tab, 1).equals(Arrays.asList("近处的猫", "找回的兔", "热门的狗")));
        tab.view_pager.setCurrentItem(3);
        await(() -> titles(tab, 3).equals(Arrays.asList("热门的狗", "近处的猫", "找回的兔")));

        tap(tab.getView().findViewById(R.id.ll_shaixuan));
        tap(row(popupView(tab.getActivity(), R.id.classify_mainlist), 1));
        tap(row(popupView(tab.getActivity(), R.id.classify_morelist), 2));
        await(() -> titles(tab, 3).equals(Arrays.asList("找回的兔")));
    }

    @Test
    public void bannerShowsTheFindPetAdvertAndTheListPagesOnAndGoesBackToTop() {
        for (int i = 0; i < 12; i++) {
            inCity(addPet("1", "1", "1"), "110000", "北京的猫" + i, 2000 - i, 39.9, 116.4);
        }
        FindPetFragment tab = openTab("北京市", 39.9, 116.4);
        await(() -> titles(tab, 0).size() == 10);
        ViewPager banner = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        await(() -> banner.getChildCount() == 1);
        assertEquals(1, banner.getAdapter().getCount());
        tap(banner.getChildAt(0));
        assertEquals("4", adverts.get(0).getAdvResult().getId());

        tab.onLoadMore();
        await(() -> titles(tab, 0).size() == 12);
        assertEquals("北京的猫11", titles(tab, 0).get(11));
        tap(tab.getView().findViewById(R.id.ll_shaixuan));
        tap(row(popupView(tab.getActivity(), R.id.classify_mainlist), 1));
        tap(row(popupView(tab.getActivity(), R.id.classify_morelist), 0));
        await(() -> titles(tab, 0).size() == 10);
        tab.onLoadMore();
        await(() -> titles(tab, 0).size() == 12);

        RecyclerView list = page(tab, 0).recycleView;
        list.scrollToPosition(11);
        await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        tap(tab.iv_top);
        await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, tab.iv_top.getVisibility());
    }

    @Test
    public void aShareFromTheSecondTabSharesOnlyThatTabsPost() {
        logIn();
        JsonObject near = inCity(addPet("1", "1", "1"), "440106", "近处的猫", 1000, 23.13, 113.27);
        JsonObject far = inCity(addPet("1", "2", "1"), "440106", "远处的狗", 2000, 23.40, 113.60);
        FindPetFragment tab = openTab("天河区", 23.13, 113.27);
        await(() -> titles(tab, 0).equals(Arrays.asList("远处的狗", "近处的猫")));
        tap(row(page(tab, 0).recycleView, 0).findViewById(R.id.tv_commmit));
        tap(popupView(tab.getActivity(), R.id.share_wechat_layout));
        await(() -> where("lost_shares", "lostid", id(far)).size() == 1);

        tab.view_pager.setCurrentItem(1);
        await(() -> titles(tab, 1).equals(Arrays.asList("近处的猫", "远处的狗")));
        tap(row(page(tab, 1).recycleView, 0).findViewById(R.id.tv_commmit));
        tap(popupView(tab.getActivity(), R.id.share_wechat_layout));
        await(() -> where("lost_shares", "lostid", id(near)).size() == 1);
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
        assertEquals(1, where("lost_shares", "lostid", id(far)).size());
    }

    private static JsonObject inCity(JsonObject pet, String cityId, String title, long createtime, double latitude, double longitude) {
        pet.addProperty("cityid", cityId);
        pet.addProperty("title", title);
        pet.addProperty("createtime", String.valueOf(createtime));
        pet.addProperty("latitude", String.valueOf(latitude));
        pet.addProperty("longitude", String.valueOf(longitude));
        return pet;
    }

    private static FindPetFragment openTab(String city, double latitude, double longitude) {
        AppConstants.city = city;
        AppConstants.latitude = latitude;
        AppConstants.longitude = longitude;
        FindPetFragment.searchKeyword = null;
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.calmeno.base.R.style.AppTheme);
        host.setup();
        FindPetFragment tab = (FindPetFragment) ARouter.getInstance().build("/findpet/FindPetFragment").navigation();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    private static List<String> titles(FindPetFragment tab, int index) {
        FindPetTypeFragment page = page(tab, index);
        if (page == null || page.adapter == null) {
            return new ArrayList<>();
        }
        return page.adapter.getData().stream().map(FindPetListBean::getTitle).collect(Collectors.toList());
    }

    private static FindPetTypeFragment page(FindPetFragment tab, int index) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof FindPetTypeFragment && page.getArguments().getInt("tab") == index) {
                return (FindPetTypeFragment) page;
            }
        }
        return null;
    }
}
