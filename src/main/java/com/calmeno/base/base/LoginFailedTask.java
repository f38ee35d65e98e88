/*
 * Runs on the UI thread and reports a failed IM login to the caller by passing false.
 */
package com.calmeno.base.base;

class LoginFailedTask implements Runnable {
    final ImLoginCallback owner;

    LoginFailedTask(ImLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onResult(false);
    }
}
