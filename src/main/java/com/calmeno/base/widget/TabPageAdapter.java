/*
 * Supplies the pages of a tab pager, one fragment per title in list, with getCount following that
 * list's size. The FLAG set in the constructor picks which ARouter path getItem builds and which
 * extra data it puts in the fragment's Bundle. Each constructor stores a different extra: variety
 * beans, a pet id, disease beans with an id, or inquiry beans. getItem reads these by the same
 * position as the titles. Built fragments are recorded in mPages by position and removed again in
 * destroyItem.
 */
package com.calmeno.base.widget;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.common.entity.DiseasesEncyResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;

import java.util.List;

public class TabPageAdapter<T> extends FragmentStatePagerAdapter {
    public static final int ORDERTAB = 1;
    public static final int FINDPET = 2;
    public static final int VARIETY = 3;
    public static final int INQUIRT = 4;
    public static final int BREATH = 5;
    /**
     * Bundle key carrying the page position to every fragment.
     */
    public static final String TAB = "tab";
    private List<T> list;
    private int FLAG;
    /**
     * Fragments keyed by pager position, added in getItem and removed in destroyItem.
     */
    private SparseArray<Fragment> mPages;
    private List<VatietyResultBean> vatietyResultBeans;
    private String petid;
    public static final int INQUIRTALL = 6;
    public static final int PETDETAIL = 7;
    List<DiseasesEncyResultBean> diseasesEncyResultBeanList;
    private List<InquityDiseaseItemBean> inquityDiseaseItemBeans;
    private String id;


    /**
     * Stores titles and flag only, which suits FINDPET.
     */
    public TabPageAdapter(FragmentManager fm, List<T> list, int flag) {
        super(fm);
        this.list = list;
        this.FLAG = flag;
        mPages = new SparseArray<>();
    }

    /**
     * Variety beans must line up with the titles by index, since VARIETY reads both at the same
     * position.
     */
    public TabPageAdapter(FragmentManager fm, List<T> list, int flag, List<VatietyResultBean> vatietyResultBeans) {
        super(fm);
        this.list = list;
        this.FLAG = flag;
        this.vatietyResultBeans = vatietyResultBeans;
        mPages = new SparseArray<>();
    }

    /**
     * The pet id is passed to each PETDETAIL page.
     */
    public TabPageAdapter(FragmentManager fm, List<T> list, String petid, int flag) {
        super(fm);
        this.list = list;
        this.petid = petid;
        this.FLAG = flag;
        mPages = new SparseArray<>();
    }

    /**
     * Disease beans and the id are both used by BREATH pages.
     */
    public TabPageAdapter(FragmentManager fm, List<T> list, int flag, List<DiseasesEncyResultBean> diseasesEncyResultBeanList, String id) {
        super(fm);
        this.list = list;
        this.FLAG = flag;
        this.diseasesEncyResultBeanList = diseasesEncyResultBeanList;
        mPages = new SparseArray<>();
        this.id = id;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as gone, so all pages are
        // rebuilt through getItem.
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Drops the recorded fragment before the base class removes and saves its state.
        if (mPages.indexOfKey(position) >= 0) {
            mPages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Every page, whatever the flag, receives its position under TAB.
        bundle.putInt(TAB, position);
        Log.d("getItem", position + "  ");
        switch (FLAG) {
            case FINDPET:
                Fragment fragment2 = (Fragment) ARouter.getInstance().build("/findpet/FindPetTypeFragment").with(bundle).navigation();
                mPages.put(position, fragment2);
                return fragment2;
            case VARIETY:
                // Serializes the bean at this position to JSON; this needs the constructor that
                // supplies the variety list, or get is called on null.
                bundle.putString(IntentKeys.beanJson, new Gson().toJson(vatietyResultBeans.get(position)));
                Fragment fragment3 = (Fragment) ARouter.getInstance().build("/findpet/SelectVarietyFragment").with(bundle).navigation();
                mPages.put(position, fragment3);
                return fragment3;
            case INQUIRT:
                // Without inquiry beans the fragment receives only its position.
                if (inquityDiseaseItemBeans != null)
                    bundle.putString(IntentKeys.beanJson, new Gson().toJson(inquityDiseaseItemBeans.get(position)));
                Fragment fragment4 = (Fragment) ARouter.getInstance().build("/inquirys/InquiryTypeFragment").with(bundle).navigation();
                mPages.put(position, fragment4);
                return fragment4;
            case BREATH:
                // The bean and the id are added together, and only when the disease list was
                // supplied.
                if (diseasesEncyResultBeanList != null) {
                    bundle.putString(IntentKeys.beanJson, new Gson().toJson(diseasesEncyResultBeanList.get(position)));
                    bundle.putString(IntentKeys.id, id);
                }
                Fragment fragment5 = (Fragment) ARouter.getInstance().build("/inquiry/DiseasesTypeFragment").with(bundle).navigation();
                mPages.put(position, fragment5);
                return fragment5;
            case INQUIRTALL:
                if (inquityDiseaseItemBeans != null)
                    bundle.putString(IntentKeys.beanJson, new Gson().toJson(inquityDiseaseItemBeans.get(position)));
                Fragment fragment6 = (Fragment) ARouter.getInstance().build("/inquiry/InquiryAllTypeFragment").with(bundle).navigation();
                mPages.put(position, fragment6);
                return fragment6;
            case PETDETAIL:
                // petid is null unless the pet id constructor was used.
                bundle.putString(IntentKeys.petId, petid);

                Fragment fragment7= (Fragment) ARouter.getInstance().build("/mine/PetTypeFragment").with(bundle).navigation();
                mPages.put(position, fragment7);
                return fragment7;
            // Flags with no case here, ORDERTAB among them, produce no fragment.
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The cast requires the title list to hold Strings; any other T throws ClassCastException.
        return (String) list.get(position);
    }


    /**
     * Told apart from the variety constructor only by putting the inquiry list before the flag.
     */
    public TabPageAdapter(FragmentManager fm, List<T> list, List<InquityDiseaseItemBean> inquityDiseaseItemBeans, int flag) {
        super(fm);
        this.list = list;
        this.FLAG = flag;
        Log.d("getItem", FLAG + "  ");
        this.inquityDiseaseItemBeans = inquityDiseaseItemBeans;
        mPages = new SparseArray<>();
    }


}
