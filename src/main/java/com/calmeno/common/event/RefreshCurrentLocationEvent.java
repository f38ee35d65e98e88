/*
 * Holds one public flag and declares no constructor, so each new instance starts with isrefresh
 * false.
 */
package com.calmeno.common.event;

public class RefreshCurrentLocationEvent {
    public boolean isrefresh;
}
