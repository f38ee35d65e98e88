/*
 * Runs on the UI thread and reports a failed IM login through onLoginResult with false.
 */
package com.calmeno.base.base;

class TabLoginFailedTask implements Runnable {
    final TabLoginCallback owner;

    TabLoginFailedTask(TabLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onLoginResult(false);
    }
}
