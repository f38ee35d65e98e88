package com.calmeno.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Getter;

//问诊-问诊详情列表项
public class InquityDetaiItem implements MultiItemEntity {
    private int itemType;
    @Getter
    private InquityDetailResultBean inquityDetailResultBean;

    public InquityDetaiItem(int itemType, InquityDetailResultBean inquityDetailResultBean) {
        this.itemType = itemType;
        this.inquityDetailResultBean = inquityDetailResultBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
