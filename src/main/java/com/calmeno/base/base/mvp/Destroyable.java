/*
 * A single no-argument callback, onDestroy, for objects that receive a destroy signal.
 */
package com.calmeno.base.base.mvp;

public interface Destroyable {
    void onDestroy();
}
