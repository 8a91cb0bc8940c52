/*
 * Runs one of four static ChatTempActivity tasks on the stored activity, picked by the index fixed
 * at construction. Being a Runnable, it can be posted to run later.
 */
package com.torlabex.keyboard;

/** Runs the ChatTempActivity task selected by the case index. */
public final class ChatTempRunnable implements Runnable {
    public final ChatTempActivity activity;
    public final int caseIndex;

    public ChatTempRunnable(ChatTempActivity activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ChatTempActivity.scrollToBottomNow(activity);
                break;
            case 1:
                ChatTempActivity.showKeyboard(activity);
                break;
            case 2:
                ChatTempActivity.scrollToInputViewNow(activity);
                break;
            // Any index beyond 0 to 2, or below 0, runs smoothScrollToTop.
            default:
                ChatTempActivity.smoothScrollToTop(activity);
        }
    }
}
