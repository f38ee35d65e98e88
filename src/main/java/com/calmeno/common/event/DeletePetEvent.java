/*
 * Carries one public int position, set by the constructor with no range check.
 */
package com.calmeno.common.event;

public class DeletePetEvent {
    public  int position;
    public DeletePetEvent(int position) {
        this.position=position;
    }
}
