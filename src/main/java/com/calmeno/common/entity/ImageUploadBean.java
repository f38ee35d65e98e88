/*
 * Tracks the state of one media item in an upload list: source paths, position, selection,
 * progress, error and loading flags. The four constructors all set isselect and differ only in
 * which of position, src, currentsrc or currenposition they fill. Unlisted fields keep their
 * declared defaults.
 */
package com.calmeno.common.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ImageUploadBean implements Serializable {
    /**
     * Defaults: type 0, position "1" and progress 0. currentsrc, frame and videoname start null,
     * and iserror and isloading start false.
     */
    public int type =0;
    public String position="1";
    public String currentsrc =null;
    public boolean isselect;
    public String src;
    public boolean iserror = false;
    public int progress =0;
    public int currenposition;
    /**
     * These three fields have no access modifier, so code outside this package reaches them only
     * through the generated getters and setters.
     */
    LocalMedia localMedia=null;
    public String frame=null;
    public String videoname=null;
    public boolean isloading =false;
    InquitySaveBean.QuestionImageBean questionImageBean;
    ImageUploadResultBean imageUploadResultBean;
    /**
     * Only isselect is set, so position keeps its default of "1".
     */
    public ImageUploadBean(boolean isselect) {
        this.isselect = isselect;
    }

    public ImageUploadBean(boolean isselect, String position, String src) {
        this.isselect = isselect;
        this.position = position;
        this.src = src;
    }

    public ImageUploadBean(boolean isselect, String position, String src,String currentsrc) {
        this.isselect = isselect;
        this.position = position;
        this.src = src;
        this.currentsrc = currentsrc;
    }

    /**
     * Differs from the previous constructor only by an int instead of a String as the fourth
     * argument, so an int argument selects this one and sets currenposition.
     */
    public ImageUploadBean(boolean isselect, String position, String src,int currenposition) {
        this.isselect = isselect;
        this.position = position;
        this.src = src;
        this.currenposition = currenposition;
    }
}
