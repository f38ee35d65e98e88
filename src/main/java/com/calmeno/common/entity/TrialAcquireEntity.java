/*
 * Serializable wrapper pairing a count string and a time string with a list of TrialAcquireBean
 * rows.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

public class TrialAcquireEntity implements Serializable{

    /**
     * count is set independently of data, so nothing keeps it equal to data.size().
     */
    private String count;
    private String time;
    private List<TrialAcquireBean> data;

    public String getCount() {
        return count;
    }

    public List<TrialAcquireBean> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<TrialAcquireBean> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
