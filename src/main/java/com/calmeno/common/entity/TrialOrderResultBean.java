/*
 * Carries one trial order as a flat set of fields plus a nested product summary, read and written
 * only through getters and setters that store and return values unchanged. Ids, times, flags and
 * states are all held as text, so any numeric or date use needs parsing by the caller, and unset
 * fields stay null. Three shipping-related fields are typed Object instead of String. The product
 * summary lives in the static nested ProductBean, which the outer bean holds by reference through
 * getProduct and setProduct.
 */
package com.calmeno.common.entity;

/**
 * Unlike TrialOrderBean, this class does not implement Serializable, so its instances cannot go
 * through Java serialization as they stand.
 */
public class TrialOrderResultBean {

  private String id;
  private String address_id;
  private String experience_time;
  private String is_del;
  private String report_state;
  private String is_deliver;
  /**
   * state, all_state and report_state are stored independently; nothing here derives one from
   * another or keeps them consistent.
   */
  private String state;
  private String all_state;
  private String collect_time;
  private String deliver_time;
  private String automatic_time;
  private String is_receiving;
  private String adminid;
  /**
   * logistics_name, logistics_code and shipping_code are typed Object, unlike the same names in
   * TrialOrderBean, so their getters return whatever value was set. A caller needing text must
   * check the type or call toString itself, guarding against null first.
   */
  private Object logistics_name;
  private Object logistics_code;
  private Object shipping_code;
  private String apply_reason;
  private String source;
  /**
   * source and source_txt are set separately; nothing keeps the text in step with the source
   * value.
   */
  private String source_txt;
  private String order_sn;
  private String inputtime;
  private String applyid;
  /**
   * productid is stored apart from the nested product, so nothing checks that it matches
   * product.getId().
   */
  private String productid;
  private String userid;
  private String reportid;
  /**
   * address, a_username and a_phone sit beside address_id without any link enforced between them.
   */
  private String address;
  private String a_username;
  private String a_phone;
  /**
   * Null until setProduct is called, so a caller reading product fields must check it first; the
   * reference is stored and returned as given.
   */
  private ProductBean product;

  public String getA_phone() {
    return a_phone;
  }

  public String getA_username() {
    return a_username;
  }

  public String getAddress() {
    return address;
  }

  public String getAddress_id() {
    return address_id;
  }

  public String getAdminid() {
    return adminid;
  }

  public String getAll_state() {
    return all_state;
  }

  public String getApply_reason() {
    return apply_reason;
  }

  public String getApplyid() {
    return applyid;
  }

  public String getAutomatic_time() {
    return automatic_time;
  }

  public String getCollect_time() {
    return collect_time;
  }

  public String getDeliver_time() {
    return deliver_time;
  }

  public String getExperience_time() {
    return experience_time;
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

  public String getIs_deliver() {
    return is_deliver;
  }

  public String getIs_receiving() {
    return is_receiving;
  }

  /**
   * Returns Object, so code comparing this to a String must cast or convert it.
   */
  public Object getLogistics_code() {
    return logistics_code;
  }

  public Object getLogistics_name() {
    return logistics_name;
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

  public String getReport_state() {
    return report_state;
  }

  public String getReportid() {
    return reportid;
  }

  public Object getShipping_code() {
    return shipping_code;
  }

  public String getSource() {
    return source;
  }

  public String getSource_txt() {
    return source_txt;
  }

  public String getState() {
    return state;
  }

  public String getUserid() {
    return userid;
  }

  public void setA_phone(String a_phone) {
    this.a_phone = a_phone;
  }

  public void setA_username(String a_username) {
    this.a_username = a_username;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAddress_id(String address_id) {
    this.address_id = address_id;
  }

  public void setAdminid(String adminid) {
    this.adminid = adminid;
  }

  public void setAll_state(String all_state) {
    this.all_state = all_state;
  }

  public void setApply_reason(String apply_reason) {
    this.apply_reason = apply_reason;
  }

  public void setApplyid(String applyid) {
    this.applyid = applyid;
  }

  public void setAutomatic_time(String automatic_time) {
    this.automatic_time = automatic_time;
  }

  public void setCollect_time(String collect_time) {
    this.collect_time = collect_time;
  }

  public void setDeliver_time(String deliver_time) {
    this.deliver_time = deliver_time;
  }

  public void setExperience_time(String experience_time) {
    this.experience_time = experience_time;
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

  public void setIs_deliver(String is_deliver) {
    this.is_deliver = is_deliver;
  }

  public void setIs_receiving(String is_receiving) {
    this.is_receiving = is_receiving;
  }

  public void setLogistics_code(Object logistics_code) {
    this.logistics_code = logistics_code;
  }

  public void setLogistics_name(Object logistics_name) {
    this.logistics_name = logistics_name;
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

  public void setReport_state(String report_state) {
    this.report_state = report_state;
  }

  public void setReportid(String reportid) {
    this.reportid = reportid;
  }

  public void setShipping_code(Object shipping_code) {
    this.shipping_code = shipping_code;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setSource_txt(String source_txt) {
    this.source_txt = source_txt;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  /**
   * Static nested, so it can be created without an outer instance; it is not Serializable. price
   * and number are kept as text and must be parsed by the caller before any arithmetic, with null
   * or empty values handled there.
   */
  public static class ProductBean {

    private String id;
    private String title;
    private String provider;
    private String number;
    private String price;
    private String image;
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

    public String getPrice() {
      return price;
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

    public void setPrice(String price) {
      this.price = price;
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
}
