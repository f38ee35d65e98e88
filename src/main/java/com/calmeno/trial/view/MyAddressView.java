package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MyAddressListBean;

import java.util.List;

/**
 * View contract for the address list, including deletion and error feedback.
 */
public interface MyAddressView extends BaseView {

    void showLoadingImage();

    void dismissLoadingImage();

    /**
     * 根据加载类型展示列表
     * @param address 地址列表
     */
    void showAddresses(List<MyAddressListBean> address,boolean clearSelect);

    /**
     * 显示删除结果
     * @param addressId 地址ID
     */
    void showDeleteResult(String addressId);

    /**
     * 显示失败
     * @param type 根据类型展示不同错误提示
     */
    void showError(int type);

    void showUpdateResult(String message);

}
