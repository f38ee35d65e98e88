/*
 * Holds a ranking result: the caller's own help value, exceed count, percent text, sort position
 * and shop image, plus a list of DataBean rows. Each row carries a thumb, a username and a
 * fraction. myExceed and mySort are ints, while every other scalar is a string.
 */
package com.calmeno.common.entity;

import java.util.List;

public class MyPowerResultBean {

    private String myHelp;
    /**
     * An int, so it reads 0 when never set. A real 0 cannot be told apart from a missing value.
     */
    private int myExceed;
    /**
     * Kept as text, unlike the int fields around it, so any calculation must parse it first.
     */
    private String myPercent;
    /**
     * Also an int that defaults to 0 when unset.
     */
    private int mySort;
    private String shop_image;
    /**
     * Null until setData is called. The list reference is stored and returned without copying.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getMyExceed() {
        return myExceed;
    }

    public String getMyHelp() {
        return myHelp;
    }

    public String getMyPercent() {
        return myPercent;
    }

    public int getMySort() {
        return mySort;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMyExceed(int myExceed) {
        this.myExceed = myExceed;
    }

    public void setMyHelp(String myHelp) {
        this.myHelp = myHelp;
    }

    public void setMyPercent(String myPercent) {
        this.myPercent = myPercent;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    /**
     * Static nested row type. Its fraction is a string, so ordering rows by score needs parsing
     * rather than string comparison.
     */
    public static class DataBean {

        private String thumb;
        private String username;
        private String fraction;

        public String getFraction() {
            return fraction;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUsername() {
            return username;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
