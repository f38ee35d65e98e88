/*
 * Holds five string fields for one version record: id, edition, code, template and template_name.
 * Getters and setters store and return values unchanged, so unset fields stay null. Nothing here
 * parses or compares code or edition; any numeric check must convert the text first.
 */
package com.calmeno.common.entity;

public class VersionBean {

  private String id;
  private String edition;
  private String code;
  private String template;
  private String template_name;

  public String getCode() {
    return code;
  }

  public String getEdition() {
    return edition;
  }

  public String getId() {
    return id;
  }

  public String getTemplate() {
    return template;
  }

  public String getTemplate_name() {
    return template_name;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public void setTemplate_name(String template_name) {
    this.template_name = template_name;
  }
}
