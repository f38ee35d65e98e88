/*
 * Serializable record with public fields: name, time, five int selections, five string lists and a
 * remark.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

public class SaveBean implements Serializable {
    public String name;//姓名
    public String time;//时间
    /**
     * The ints start at 0 and the lists at null; the explicit no-arg constructor leaves them so.
     */
    public int radio1, radio2, radio3, radio4, radio5;
    public List<String> label1,label2,label3,label4,label5;
    public String remark;//备注

    public SaveBean() {
    }
}
