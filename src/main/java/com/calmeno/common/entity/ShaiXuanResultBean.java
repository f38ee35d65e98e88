/*
 * Groups three result lists of ProfessionalResultBean, BestResultBean and PriceResultBean. They
 * are supplied together through the constructor and can be replaced later by setters.
 */
package com.calmeno.common.entity;

import java.util.List;

//筛选结果
public class ShaiXuanResultBean {
    //功效筛选的结果
    List<ProfessionalResultBean> professionalResultBeans;
    /**
     * The fields are package-private, so classes in com.calmeno.common.entity can reach them
     * without the getters.
     */
    List<BestResultBean> bestResultBeans;
    //价格筛选的结果
    List<PriceResultBean> priceResultBeans;

    /**
     * Arguments map by position, not by name: productsList fills professionalResultBeans,
     * typeslist fills bestResultBeans and priceslist fills priceResultBeans. The lists are stored
     * as given, so the caller's later edits show through the getters.
     */
    public ShaiXuanResultBean(List<ProfessionalResultBean> productsList, List<BestResultBean> typeslist, List<PriceResultBean> priceslist) {
        this.professionalResultBeans = productsList;
        this.bestResultBeans = typeslist;
        this.priceResultBeans = priceslist;

    }

    public List<BestResultBean> getBestResultBeans() {
        return bestResultBeans;
    }

    public List<PriceResultBean> getPriceResultBeans() {
        return priceResultBeans;
    }

    public List<ProfessionalResultBean> getProfessionalResultBeans() {
        return professionalResultBeans;
    }

    public void setBestResultBeans(List<BestResultBean> bestResultBeans) {
        this.bestResultBeans = bestResultBeans;
    }

    public void setPriceResultBeans(List<PriceResultBean> priceResultBeans) {
        this.priceResultBeans = priceResultBeans;
    }

    public void setProfessionalResultBeans(List<ProfessionalResultBean> professionalResultBeans) {
        this.professionalResultBeans = professionalResultBeans;
    }
}
