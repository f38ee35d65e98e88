/*
 * Serializable summary with two ints (bulletin, help_count), two strings (myExceed, mySort) and a
 * list of TrialHelperDataBean rows.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

public class TrialHelperBean  implements Serializable{

    private int bulletin;
    private String myExceed;
    /**
     * help_count is set separately from data, so nothing ties it to the list size.
     */
    private int help_count;
    /**
     * mySort is a string while TrialHelperDataBean.sort is an int, so comparing the two needs a
     * conversion.
     */
    private String mySort;
    private List<TrialHelperDataBean> data;

    public int getBulletin() {
        return bulletin;
    }

    public List<TrialHelperDataBean> getData() {
        return data;
    }

    public int getHelp_count() {
        return help_count;
    }

    public String getMyExceed() {
        return myExceed;
    }

    public String getMySort() {
        return mySort;
    }

    public void setBulletin(int bulletin) {
        this.bulletin = bulletin;
    }

    public void setData(List<TrialHelperDataBean> data) {
        this.data = data;
    }

    public void setHelp_count(int help_count) {
        this.help_count = help_count;
    }

    public void setMyExceed(String myExceed) {
        this.myExceed = myExceed;
    }

    public void setMySort(String mySort) {
        this.mySort = mySort;
    }
}
