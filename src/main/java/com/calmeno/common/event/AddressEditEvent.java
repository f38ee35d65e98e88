/*
 * Carries an address id plus default and delete flags, all set by the constructor into public
 * fields that callers can still change afterward.
 */
package com.calmeno.common.event;

public class AddressEditEvent {
    public String addressid;
    public boolean isDefault;
    public boolean isDelete;

    public AddressEditEvent(String addressid, boolean isDefault,boolean isDelete) {
        this.addressid = addressid;
        this.isDefault = isDefault;
        this.isDelete = isDelete;
    }
}
