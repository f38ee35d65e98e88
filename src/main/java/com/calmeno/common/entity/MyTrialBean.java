/*
 * Describes one trial record: ids, count, order number, reason, address id, win, delete and state
 * flags, win type and input time, all as strings. Alongside these it holds a nested ProductBean
 * and OrderBean, each with its own fields. The outer productid and order_sn are set separately
 * from product.id and order.order_sn, and nothing in this class keeps them equal. Every field is
 * private and reached through a getter and setter pair, and the nested objects are stored and
 * returned by reference.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the members. Any change to them
 * breaks reading previously serialized data.
 */
public class MyTrialBean implements Serializable {

    private String id;
    private String userid;
    /**
     * A count kept as a string, so arithmetic or numeric comparison must parse it first.
     */
    private String count;
    private String order_sn;
    /**
     * This reason is independent of ProductBean.reason. Setting one does not change the other.
     */
    private String reason;
    private String address_id;
    /**
     * is_win, is_del and state are strings, so their values must be compared with equals, not ==.
     */
    private String is_win;
    private String is_del;
    private String state;
    private String win_type;
    private String inputtime;
    /**
     * Set independently of product.getId(). Code that changes one must update the other itself.
     */
    private String productid;
    /**
     * Null until setProduct is called, so callers must check it before reading product fields.
     */
    private ProductBean product;
    /**
     * Null until setOrder is called. The setter keeps the given reference, so later changes to
     * that OrderBean are visible here.
     */
    private OrderBean order;

    public String getAddress_id() {
        return address_id;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_win() {
        return is_win;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public ProductBean getProduct() {
        return product;
    }

    public String getProductid() {
        return productid;
    }

    public String getReason() {
        return reason;
    }

    public String getState() {
        return state;
    }

    public String getUserid() {
        return userid;
    }

    public String getWin_type() {
        return win_type;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWin_type(String win_type) {
        this.win_type = win_type;
    }

    /**
     * Static nested product details. reason here is separate from the outer record's reason field.
     */
    public static class ProductBean {

        private String id;
        private String title;
        private String image;
        private String provider;
        /**
         * number is text, so a count or stock check must parse it first.
         */
        private String number;
        private String is_die;
        private String reason;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIs_die() {
            return is_die;
        }

        public String getNumber() {
            return number;
        }

        public String getProvider() {
            return provider;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_die(String is_die) {
            this.is_die = is_die;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static nested order details. It holds a numeric state alongside a text order_state and a
     * separate report_state.
     */
    public static class OrderBean {

        private String reportid;
        private String id;
        /**
         * May hold a different value from the outer MyTrialBean.order_sn, because the two are set
         * separately.
         */
        private String order_sn;
        private String report_reason;
        private String report_state;
        private String shipping_code;
        private String order_state;
        private String logistics_code;
        /**
         * The only int among these fields, so it reads 0 when never set. It is unrelated to the
         * string order_state.
         */
        private int state;

        public String getId() {
            return id;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getReport_reason() {
            return report_reason;
        }

        public String getReport_state() {
            return report_state;
        }

        public String getReportid() {
            return reportid;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public int getState() {
            return state;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setReport_reason(String report_reason) {
            this.report_reason = report_reason;
        }

        public void setReport_state(String report_state) {
            this.report_state = report_state;
        }

        public void setReportid(String reportid) {
            this.reportid = reportid;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public void setState(int state) {
            this.state = state;
        }


    }
}
