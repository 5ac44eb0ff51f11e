/*
 * Carries an action string and a code, and when run hands both to MainActivity.runDelayedAction,
 * so the call can be posted to a handler and executed later.
 */
package com.sydelia.wifix.ui.main;

class DelayedCallRunnable implements Runnable {
    final MainActivity owner;
    final String action;
    final int code;
    DelayedCallRunnable(MainActivity owner, String action, int code) {
        this.owner = owner;
        this.action = action;
        this.code = code;
    }

    @Override
    public void run() {
        owner.runDelayedAction(action, code);
    }
}
