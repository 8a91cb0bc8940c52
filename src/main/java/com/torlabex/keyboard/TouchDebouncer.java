package com.torlabex.keyboard;

/**
 * A view's touch-up handling that TouchListenerAdapter debounces: before each handleTouchUp it
 * clears recentTap when the last touch-up is more than 300 ms ago, and afterwards sets it and
 * records the time.
 */
public abstract class TouchDebouncer {
    public long lastTouchUpTime;
    public boolean recentTap;

    public abstract void handleTouchUp();
}
