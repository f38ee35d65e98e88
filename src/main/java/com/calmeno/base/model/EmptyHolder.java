package com.calmeno.base.model;

/**
 * @desc 空页面 刷新界面
 */

public class EmptyHolder {
    //刷新界面对象
}
