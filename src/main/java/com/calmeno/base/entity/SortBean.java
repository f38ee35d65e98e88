/*
 * List entry keyed by a name. PinyinUtils derives pinyin, word and jianpin from that name whenever
 * it is set through a constructor or setName. The address, image URL, telephone and SubsetBean
 * fields are carried along and have no effect on the derived ones.
 */
package com.calmeno.base.entity;

import com.calmeno.base.utils.PinyinUtils;

public class SortBean {


    private String name;
    private String pinyin;
    private String word;
    private String jianpin;
    private String imgUrl;
    private String telephone;
    private String address;
    private VatietyResultBean.SubsetBean subsetBean;


    public String getAddress() {
        return address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJianpin() {
        return jianpin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public VatietyResultBean.SubsetBean getSubsetBean() {
        return subsetBean;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWord() {
        return word;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    /**
     * Recomputes all three derived fields so they match the new name; setPinyin and setWord can
     * later overwrite them on their own.
     */
    public void setName(String name) {
        this.name = name;
        this.pinyin = PinyinUtils.getPinyin(name);
        this.word = PinyinUtils.getWord(name);
        jianpin = PinyinUtils.getJianpin(name);
    }

    /**
     * Replaces only pinyin; name, word and jianpin keep their earlier values.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSubsetBean(VatietyResultBean.SubsetBean subsetBean) {
        this.subsetBean = subsetBean;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Repeats the derivation from setName rather than calling it, so a change to one should be
     * made in all three places.
     */
    public SortBean(String name) {
        this.name = name;
        this.pinyin = PinyinUtils.getPinyin(name);
        this.word = PinyinUtils.getWord(name);
        jianpin = PinyinUtils.getJianpin(name);
    }

    public SortBean(String name, VatietyResultBean.SubsetBean subsetBean) {
        this.name = name;
        this.pinyin = PinyinUtils.getPinyin(name);
        this.word = PinyinUtils.getWord(name);
        jianpin = PinyinUtils.getJianpin(name);
        this.subsetBean = subsetBean;
    }

    /**
     * Leaves name and every derived field null until setName is called.
     */
    public SortBean() {

    }
}
