/*
 * Empty marker type with no state; instances carry meaning only through their class.
 */
package com.calmeno.common.entity;

public class ReportRrefreshEvent {
}
