/*
 * Wraps an optional InquityDetailResultBean.CatesBean together with an integer item type. Because
 * it implements MultiItemEntity, a multi-type adapter from that library calls getItemType to
 * choose which layout binds each item.
 */
package com.calmeno.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//问诊-问诊详情
public class MultipleItem implements MultiItemEntity {

    public InquityDetailResultBean.CatesBean inquityDiseaseSonResultsBean;
    public int itemType;

    /**
     * Leaves the CatesBean null, so code reading items built this way must handle a null bean.
     */
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public InquityDetailResultBean.CatesBean getInquityDiseaseSonResultsBean() {
        return inquityDiseaseSonResultsBean;
    }

    /**
     * The library reads this value to pick a view type, so itemType must match a type registered
     * with the adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setInquityDiseaseSonResultsBean(InquityDetailResultBean.CatesBean inquityDiseaseSonResultsBean) {
        this.inquityDiseaseSonResultsBean = inquityDiseaseSonResultsBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public MultipleItem(int itemType, InquityDetailResultBean.CatesBean inquityDiseaseSonResultsBean) {
        this.itemType = itemType;
        this.inquityDiseaseSonResultsBean = inquityDiseaseSonResultsBean;
    }
}
