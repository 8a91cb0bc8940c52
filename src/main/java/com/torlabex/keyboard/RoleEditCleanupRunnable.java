package com.torlabex.keyboard;

/**
 * Runnable that calls RoleEditActivity's static no-argument handler.
 */
public final class RoleEditCleanupRunnable implements Runnable {

    @Override
    public final void run() {
        // This holds no state, so one instance can be posted repeatedly.
        RoleEditActivity.postChangePageRefresh();
    }
}
