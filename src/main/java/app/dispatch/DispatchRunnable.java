/*
 * Runs one of many small deferred jobs chosen by the integer kind given at construction, casting
 * the held target to the type that kind expects and acting on it when the runnable is run by a
 * handler, view or executor. Most kinds make a single call, such as finishing an activity,
 * dismissing a dialog, resetting a layout or drag state, or enabling a view. A few carry real
 * logic: kind 8 uploads collected statistics with retries, kind 12 handles a move to the
 * background, kind 14 reads and stores an identifier through OaidReader, and kind 16 drains a
 * reference queue. The kind 10 form holds an ImmersionBar built from an activity, and the refresh,
 * resume, release and checkPending methods act on that bar. release clears target, so later calls
 * find null and do nothing.
 */
package app.dispatch;

import drag.DragHelper;

import web.PageLoader;
import web.WebPage;

import sheet.SettlingTracker;

import http.NetworkManager;
import http.RequestResult;
import http.RequestSender;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayResultActivity;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.tencent.connect.common.AssistActivity;

import support.BackgroundListener;
import support.ForegroundMonitor;
import support.OaidReader;
import support.ReferenceCleaner;

import action.DeferredAction;
import agent.AgentHub;
import analytics.AnalyticsAgent;
import analytics.EventCallbacks;
import analytics.SessionStore;
import config.CloudSwitches;
import dialog.FullScreenDialog;
import oaid.OaidRequests;
import ref.TrackedReference;
import report.StatsReporter;
import sdk.SdkConfig;
import sdk.SdkUtils;
import sdklog.SdkLog;
import task.PendingTask;
import work.WorkQueue;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// Runnable whose work is selected by kind; kind 10 also carries an immersion bar.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run() and never changes, while target may. Any value without its own
     * case, for example 21 or -1, falls to the default branch, which treats target as a
     * TextInputLayout.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on. A type that does not fit the kind throws
     * ClassCastException only when run() executes. For kind 10 it holds an ImmersionBar and is set
     * to null by release().
     */
    public Object target;

    /**
     * Stores the pair as given, with no check that target fits kind.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Cases 16 and 15 are listed out of numeric order, which has no effect because a switch
        // matches by value. Kind 8 ends in a return on its normal path and a break after a caught
        // Throwable, so it never falls into case 9.
        switch (this.kind) {
            case 0: {
                try {
                    // Any exception from the task goes to ErrorHandler instead of reaching the
                    // thread that runs this.
                    PendingTask.execute((PendingTask) this.target);
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                }
                break;
            }
            case 1: {
                ((MotionLayout) this.target).setTransitionState(((MotionLayout) this.target).getTransitionState());
                break;
            }
            case 2: {
                ((DragHelper) this.target).setState(0);
                break;
            }
            case 3: {
                WebPage page = ((PageLoader) this.target).page;
                WebView webView = page.webView;
                // The page's WebView may be null by the time this runs, and the load is then
                // skipped. The URL is read from the page at run time, not when the runnable was
                // made.
                if (webView != null) {
                    webView.loadUrl(page.url);
                }
                break;
            }
            case 4: {
                SdkLog.info("openSDK_LOG.AssistActivity", "onActivityResult finish delay");
                ((AssistActivity) this.target).finish();
                break;
            }
            case 5: {
                SettlingTracker runnable = (SettlingTracker) this.target;
                runnable.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) runnable.behavior;
                // Resets posted first so this tracker can be posted again. While the drag helper
                // is still settling it settles again. Otherwise, if the sheet is settling, the
                // target state is applied.
                DragHelper dragHelper = runnable.dragHelper;
                // continueSettling() is consulted only when a helper exists; with no helper, the
                // sheet's own state decides.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    runnable.settle(runnable.targetState);
                    break;
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    // If neither case holds, the tracker ends with posted false and nothing else
                    // done.
                    bottomSheetBehavior.setState(runnable.targetState);
                    break;
                }
                break;
            }
            case 6: {
                // Clears the padding of the decor view's first child. Each step checks for null,
                // so a dialog without a window, decor view or child is left as it is.
                Window window = ((FullScreenDialog) this.target).getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        ViewGroup contentView = (ViewGroup) decorView;
                        View childAt = contentView.getChildAt(0);
                        if (childAt != null) {
                            childAt.setPadding(0, 0, 0, 0);
                            break;
                        }
                    }
                }
                break;
            }
            case 7: {
                try {
                    ((Dialog) this.target).dismiss();
                    break;
                } catch (Exception e) {
                    // A failing dismiss is logged and not rethrown.
                    SdkLog.error("openSDK_LOG.DialogUtils", "dismiss dialog exception", e);
                    break;
                }
            }
            case 8: {
                StatsReporter reporter = (StatsReporter) this.target;
                try {
                    // A null parameter map means there is nothing to send, and the branch ends
                    // with no request, no trace and no clearing of pending.
                    HashMap<String, String> params = reporter.collectParams();
                    if (params == null) {
                        break;
                    } else {
                        SdkLog.debug("openSDK_LOG.ReportManager", "-->doReportVia, params: " + params);
                        // The retry limit comes from the SDK config, and a stored 0 is replaced by
                        // 2.
                        int maxRetryTimes = SdkConfig.getInstance(SdkUtils.context, null).getInt("Common_HttpRetryCount");
                        if (maxRetryTimes == 0) {
                            maxRetryTimes = 2;
                        }
                        long startTime = SystemClock.elapsedRealtime();
                        long requestSize = 0L;
                        long responseSize = 0L;
                        int resultCode = 0;
                        int attempts = 0;
                        boolean success;
                        // Posts the batch, retrying failed attempts until maxRetryTimes is reached.
                        while (true) {
                            // attempt is the number of the attempt in progress, and attempts
                            // advances to it only after a retryable failure. With the limit 2, a
                            // first failure gives attempts 1 and a second gives 2, which ends the
                            // loop.
                            int attempt = attempts + 1;
                            try {
                                RequestResult result = ((RequestSender) NetworkManager.getInstance().sender)
                                        .post("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", params);
                                int statusCode = result.getStatusCode();
                                SdkLog.debug("openSDK_LOG.ReportManager", "-->reportVia: statusCode " + statusCode);
                                JSONObject json = SdkUtils.parseJson(result.getBody());
                                requestSize = result.getRequestSize();
                                responseSize = result.getResponseSize();
                                // A non-200 status stops at once, without retrying, and records
                                // that status as the result code.
                                if (result.getStatusCode() != 200) {
                                    resultCode = result.getStatusCode();
                                    success = false;
                                    break;
                                }
                                int ret;
                                try {
                                    // A body without an integer ret counts as ret -4.
                                    ret = json.getInt("ret");
                                } catch (JSONException e) {
                                    ret = -4;
                                }
                                // Success needs ret 0 or a nonzero response size. A 200 reply with
                                // ret 5 and response size 0 is retried, and resultCode keeps its
                                // earlier value.
                                if (ret == 0 || responseSize != 0L) {
                                    success = true;
                                    break;
                                }
                                attempts = attempt;
                            } catch (SocketTimeoutException e) {
                                // a timeout restarts the measured time
                                startTime = SystemClock.elapsedRealtime();
                                requestSize = 0L;
                                responseSize = 0L;
                                resultCode = -8;
                                attempts = attempt;
                            } catch (JSONException e) {
                                requestSize = 0L;
                                responseSize = 0L;
                                resultCode = -4;
                                attempts = attempt;
                            } catch (IOException e) {
                                requestSize = 0L;
                                responseSize = 0L;
                                // The result code for an I/O failure comes from
                                // SdkUtils.errorCodeOf.
                                resultCode = SdkUtils.errorCodeOf(e);
                                attempts = attempt;
                            } catch (Exception e) {
                                // any other failure ends the retries
                                requestSize = 0L;
                                responseSize = 0L;
                                resultCode = -6;
                                attempts = maxRetryTimes;
                            }
                            // Reached only after a retryable failure. When attempts reaches
                            // maxRetryTimes, the upload counts as failed with the last result
                            // code.
                            if (attempts >= maxRetryTimes) {
                                success = false;
                                break;
                            }
                        }
                        // The trace is sent and pending is cleared on both outcomes, success and
                        // failure.
                        StatsReporter.reportTrace("mapp_apptrace_sdk", startTime, requestSize, responseSize, resultCode, null);
                        reporter.pending.clear();
                        SdkLog.debug("openSDK_LOG.ReportManager", "-->doReportVia, uploadSuccess: " + success + " resultCode: " + resultCode);
                        return;
                    }
                } catch (Throwable e) {
                    // Any Throwable in this branch, including one from collecting params or
                    // clearing pending, is logged at level 1 and ends the branch.
                    SdkLog.get().log("openSDK_LOG.ReportManager", 1, "-->doReportVia, exception in serial executor.", e);
                    break;
                }
            }
            case 9: {
                RequestManager requestManager = (RequestManager) this.target;
                // its lifecycle is not public: start it as a started lifecycle does when it is added
                requestManager.onStart();
                break;
            }
            case 10: {
                ImmersionBar bar = (ImmersionBar) this.target;
                // A kind 10 runnable built from a null activity, or one already released, holds
                // null here and does nothing.
                if (bar != null) {
                    bar.init();
                }
                break;
            }
            case 11: {
                ((View) this.target).removeCallbacks(this);
                MotionEvent motionEvent = null; // compose's AndroidComposeView keeps its previous motion event private
                if (motionEvent != null) {
                    // A mouse ends with hover exit or up, and a touch with up, where nothing is
                    // resent. Anything else is resent.
                    boolean isMouse = motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse) {
                        if (!(actionMasked == MotionEvent.ACTION_HOVER_EXIT || actionMasked == MotionEvent.ACTION_UP)) {
                            View androidComposeView = (View) this.target;
                            androidComposeView.dispatchGenericMotionEvent(motionEvent);
                            break;
                        }
                    } else if (actionMasked != MotionEvent.ACTION_UP) {
                        View androidComposeView2 = (View) this.target;
                        androidComposeView2.dispatchGenericMotionEvent(motionEvent);
                        break;
                    } else {
                        break;
                    }
                }
                break;
            }
            case 12: {
                ForegroundMonitor monitor = (ForegroundMonitor) this.target;
                // Acts only when the monitor still marks itself both foreground and paused at run
                // time; otherwise it logs that the app is still in front. foreground is set false
                // first, so a second run of the same check takes the else branch.
                if (monitor.foreground && monitor.paused) {
                    monitor.foreground = false;
                    AgentHub.i("MobclickRT", "--->>> went background.");
                    // The body runs once for each registered listener, and each pass repeats the
                    // same switch checks.
                    for (int index = 0; index < monitor.listeners.size(); index++) {
                        ((AnalyticsAgent) (BackgroundListener) monitor.listeners.get(index)).getClass();
                        AgentHub.i("MobclickRT", "--->>> onIntoBackground triggered.");
                        boolean ready;
                        // ready is read under CloudSwitches.lock. When it is false, nothing is
                        // sent and nothing is logged for that pass.
                        synchronized (CloudSwitches.lock) {
                            ready = CloudSwitches.ready;
                        }
                        if (ready) {
                            if (CloudSwitches.isEnabled("header_ekv_send_on_exit")) {
                                // Job 8210 is posted only when the queue does not already hold it,
                                // so several listeners in one pass do not queue it twice.
                                if (!WorkQueue.contains(8210)) {
                                    AgentHub.i("MobclickRT",
                                            "--->>> \u9000\u51fa\u65f6\u53d1\u9001\u7b56\u7565 \u88ab\u89e6\u53d1\uff01");
                                    Context appContext = AnalyticsAgent.appContext;
                                    // Session data is flushed before the exit job is queued.
                                    SessionStore.flush(appContext);
                                    WorkQueue.post(appContext, 8210, EventCallbacks.exitCallback, null);
                                }
                            } else {
                                AgentHub.i("MobclickRT",
                                        "--->>> \u9000\u51fa\u53d1\u9001\u7b56\u7565: \u4e91\u63a7\u63a7\u5236\u5b57\u5173\u95ed\u3002\u529f\u80fd\u4e0d\u751f\u6548");
                            }
                        }
                    }
                    break;
                } else {
                    AgentHub.i("MobclickRT", "--->>> still foreground.");
                    break;
                }
            }
            case 13: {
                ((H5PayActivity) this.target).finish();
                break;
            }
            case 14: {
                SharedPreferences prefs;
                String oaid;
                try {
                    // The time spent in OaidReader.read is stored in milliseconds as a string, and
                    // only when a non-empty id came back. For example, a read from 1000 to 1250
                    // stores "250".
                    prefs = ((Context) this.target).getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
                    long startMillis = System.currentTimeMillis();
                    oaid = OaidReader.read((Context) this.target);
                    long endMillis = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(oaid) && prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("key_umeng_sp_oaid_required_time", "" + (endMillis - startMillis));
                        edit.commit();
                    }
                } catch (Exception e) {
                    // If opening the prefs or reading the id throws, the branch returns before it
                    // stores the id or lowers the pending count.
                    return;
                }
                try {
                    if (prefs != null) {
                        SharedPreferences.Editor edit2 = prefs.edit();
                        // The id is stored even when it is empty, because only the timing write
                        // checks for emptiness.
                        edit2.putString("key_umeng_sp_oaid", oaid);
                        edit2.commit();
                    }
                    CopyOnWriteArrayList callbacks = OaidRequests.callbacks;
                    synchronized (OaidRequests.class) {
                        // pendingCount is lowered under the OaidRequests class lock.
                        OaidRequests.pendingCount--;
                    }
                } catch (Throwable t) {
                    // ignored
                }
                break;
            }
            case 16: {
                ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
                // Blocks on the reference queue and cleans each reference as it is enqueued. The
                // loop ends only when its thread is interrupted.
                while (true) {
                    try {
                        cleaner.cleanUp((TrackedReference) cleaner.queue.remove());
                    } catch (InterruptedException e) {
                        // remove() clears the interrupt flag when it throws, so the flag is set
                        // again for the thread's owner to see.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 15: {
                // Lowers the priority of whichever thread runs this before running the wrapped
                // runnable, and the priority is not restored afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.target).run();
                break;
            }
            case 17: {
                ((PayResultActivity) this.target).finish();
                break;
            }
            case 18: {
                ((DeferredAction) this.target).perform();
                break;
            }
            case 19: {
                ((com.alipay.sdk.m.a0.d_2) this.target).a.finish();
                break;
            }
            case 20: {
                ((View) this.target).setEnabled(true);
                break;
            }
            default: {
                // Every kind without its own case lands here. It finds the end icon view inside
                // the layout, clicks it, and jumps that view's drawables to their current state.
                View editText = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                editText.performClick();
                editText.jumpDrawablesToCurrentState();
                break;
            }
        }
    }

    /**
     * Applies the bar again after a change, and does nothing when target is null or the bar has no
     * params.
     */
    public void refreshImmersion() {
        ImmersionBar bar = (ImmersionBar) this.target;
        if (bar != null) {
            if (bar.getBarParams() != null) {
                // On EMUI 3.x with navigationBarWithEMUI3Enable the bar is set up again; elsewhere
                // it is re-applied unless its bars are shown (FLAG_SHOW_BAR).
                if (!OSUtils.isEMUI3_x() || !bar.getBarParams().navigationBarWithEMUI3Enable) {
                    // Away from the EMUI 3.x navigation-bar case, a bar whose barHide is
                    // FLAG_SHOW_BAR is left alone.
                    if (bar.getBarParams().barHide != BarHide.FLAG_SHOW_BAR) {
                        bar.init();
                    }
                } else {
                    bar.init();
                }
            }
        }
    }

    /**
     * Applies the bar again unconditionally, unlike refreshImmersion, and then runs checkPending.
     */
    public void resumeImmersion() {
        ImmersionBar bar = (ImmersionBar) this.target;
        if (bar != null) {
            // The bar's window fitting is not public: it is applied again through init().
            bar.init();
            checkPending();
        }
    }

    public void release() {
        ImmersionBar bar = (ImmersionBar) this.target;
        if (bar != null) {
            // The library's own delegate (ImmersionBar.with) removes its observers with the activity.
            // Clearing the target makes later calls on this instance do nothing.
            this.target = null;
        }
    }

    /**
     * Reads the bar params when target is set; a null target makes this do nothing.
     */
    public void checkPending() {
        ImmersionBar bar = (ImmersionBar) this.target;
        if (bar != null) {
            bar.getBarParams().getClass();
        }
    }

    /**
     * Builds the kind 10 form from an activity. target is always null when the check runs, so a
     * bar is created for any non-null activity. With a null activity, target stays null and each
     * bar method does nothing.
     */
    public DispatchRunnable(Activity activity) {
        this.kind = 10;
        if (activity != null && this.target == null) {
            this.target = ImmersionBar.with(activity);
        }
    }
}
