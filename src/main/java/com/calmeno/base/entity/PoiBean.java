/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.calmeno.base.entity;

public class PoiBean {
}
