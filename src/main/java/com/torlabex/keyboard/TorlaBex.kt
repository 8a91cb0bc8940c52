/*
 * Sets up the app process: onCreate stores the instance for the companion accessors, initializes
 * MMKV, wires AgentHub with an activity tracker, runs initSDK only when SingletonData.agree is
 * true, and then registers its own lifecycle listener. That listener counts started activities to
 * find foreground and background transitions. It posts a RefreshEvent on EventBus when the app
 * comes to the foreground, and clears isColdStart the first time the app goes to the background.
 * initSDK sets device identifiers and then runs a long chain of SDK setup steps, many of them by
 * reflection on classes named by string. It wraps each step so that a missing class or a failing
 * call does not stop the later steps, and it ends by loading SdkConfig and setting
 * SdkConfig.initialized.
 */
package com.torlabex.keyboard

import agent.ActivityTracker
import agent.AgentHub
import agent.SessionState
import agent.TrackerHolder
import analytics.AnalyticsAgent
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.netApiService.AuthUtils
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WeChatHelper
import com.tencent.mmkv.MMKV
import deviceinfo.DeviceInfoHolder
import deviceinfo.ReportListener
import errors.ErrorReporter
import flags.BuildFlags
import marker.SdkMarker
import org.json.JSONObject
import policy.AnalyticsPolicy
import prefs.PrefsStore
import report.ReportSender
import sdkconfig.DelayedInitTask
import sdkconfig.SdkConfig
import trigger.ResumeTrigger

class TorlaBex : Application() {

    companion object {
        /**
         * Null until onCreate runs, so reading instance or context earlier throws a
         * NullPointerException from the !! operator.
         */
        private var currentInstance: TorlaBex? = null

        val instance: TorlaBex
            get() = currentInstance!!

        val context: Context
            get() = currentInstance!!.applicationContext

        /**
         * Starts true and is set false only when the app first moves to the background;
         * onActivityCreated reads it to choose the cold-start label.
         */
        var isColdStart = true
        /**
         * Stays 0 until onCreate sets it after initSDK, so the durations in logStartType are
         * measured from the end of onCreate's setup, not from process start.
         */
        var appStartTime: Long = 0
    }

    private fun didToVip() {
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the companion accessors work for every later step in onCreate and in
        // initSDK.
        currentInstance = this
        println( "自定义application")
        MMKV.initialize(this)

        // Initialize AgentHub when any of its parts is missing
        if (AgentHub.app == null || AgentHub.holder == null || AgentHub.session == null) {
            // Runs the whole branch if even one of the three parts is null, so the tracker is
            // registered only in this case.
            AgentHub.app = this

            // Create internal components
            val tracker = ActivityTracker.getInstance()
            registerActivityLifecycleCallbacks(tracker)

            // The holder is always replaced here, even if it was already set, because only the
            // combined null check guards this branch.
            AgentHub.holder = TrackerHolder().apply { app = AgentHub.app }
            // The elvis operator keeps an existing session, and only a null session gets a new
            // SessionState(4).
            AgentHub.session = AgentHub.session ?: SessionState(4)
        }

        SingletonData.getCurrentUserId()
        // Without agreement, none of initSDK runs during onCreate, including the device
        // identifiers.
        if (SingletonData.agree) {
            initSDK()
        }
        
        // 记录应用启动时间
        appStartTime = System.currentTimeMillis()
        
        // 监听应用生命周期
        setupActivityLifecycleCallbacks()
    }

    /**
     * 设置 Activity 生命周期回调监听
     */
    private fun setupActivityLifecycleCallbacks() {
        // Registered during onCreate, before any activity exists, so activityCount starts from a
        // true zero.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Number of activities started but not yet stopped; it reaches 0 only when none is
            // visible.
            private var activityCount = 0
            // Set while an activity is stopped for a configuration change, such as a rotation.
            private var changingConfigurations = false

            // Any creation with saved state logs as a warm start, whatever isColdStart holds. A
            // creation without saved state after the first background trip logs nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activity 创建
                if (isColdStart && savedInstanceState == null) {
                    // 首次启动，无保存状态
                    logStartType("冷启动", activity)
                } else if (savedInstanceState != null) {
                    // 从保存状态恢复
                    logStartType("热启动", activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Example: A starts (count 1, foreground logged). Opening B starts B (2) before A
                // stops (1), so no event fires. A rotation stops A with changingConfigurations set
                // (count 0, no background event), and the recreated A starts (count 1) with no
                // foreground event.
                activityCount++
                if (activityCount == 1 && !changingConfigurations) {
                    // 应用从后台回到前台
                    logAppState("应用进入前台")
                }
                // Cleared on every start, so only the start right after a configuration-change
                // stop is treated as a continuation.
                changingConfigurations = false
            }

            override fun onActivityResumed(activity: Activity) {
                // Activity 恢复
            }

            override fun onActivityPaused(activity: Activity) {
                // Activity 暂停
            }

            override fun onActivityStopped(activity: Activity) {
                // Paired with the increment in onActivityStarted, so each stopped activity undoes
                // its own start.
                activityCount--
                changingConfigurations = activity.isChangingConfigurations
                // A background transition needs both the last visible activity gone and no
                // configuration change pending.
                if (activityCount == 0 && !changingConfigurations) {

                    // 应用从前台切换到后台
                    logAppState("应用进入后台")
                    // Cleared only here, so before the first background trip every activity
                    // created without saved state logs as a cold start.
                    isColdStart = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // 保存实例状态
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Activity 销毁
            }
        })
    }

    /**
     * 记录应用冷热启动
     */
    private fun logStartType(type: String, activity: Activity) {
        val currentTime = System.currentTimeMillis()
        // Example: appStartTime 1000 and currentTime 1350 give 350 ms; warm starts long after
        // launch report correspondingly large values.
        val elapsedTime = currentTime - appStartTime
        Log.d("AppStart", "$type: ${activity::class.simpleName}, 耗时: ${elapsedTime}ms")
    }

    /**
     * 记录应用前后台状态
     */
    private fun logAppState(state: String) {
        // Only an exact match on the foreground string posts RefreshEvent("appForEnter", "vip") to
        // the default EventBus; every state string is still logged.
        if (state == "应用进入前台") {
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent("appForEnter", "vip"))
        }
        Log.d("AppState", state)
    }


    /**
     * Public, so it can run again after onCreate; the identifier and helper setup above the
     * SdkConfig check repeats on every call.
     */
    fun initSDK() {

        // Overwritten on every call, before the initialized check.
        AuthUtils.device_id = AuthUtils.getAndroidid(applicationContext)

        AuthUtils.uuid = AuthUtils.getOrCreatePersistentUUID(applicationContext)

        // Runs before the SdkConfig guard, so it repeats on each initSDK call.
        WeChatHelper.init(this, "YOUR_WECHAT_APP_ID")

        // Failures anywhere in the SDK setup are swallowed; remote config setup still runs
        try {
            // This return leaves initSDK entirely, so the remote-config block and loadConfig after
            // the outer try are skipped on repeat calls.
            if (SdkConfig.initialized) {
                return
            }
            val context = applicationContext
            try {
                val sdkMarker = try {
                    SdkMarker::class.java
                } catch (_: ClassNotFoundException) {
                    null
                }
                // When the marker is missing, this starts DelayedInitTask with code 0 and leaves
                // initSDK. Everything after it is skipped, and SdkConfig.initialized stays false,
                // so a later call tries again.
                if (sdkMarker == null) {
                    Log.e(
                        "UMConfigure",
                        "--->>> SDK 初始化失败，请检查是否集成umeng-asms-1.2.x.aar库。<<<--- "
                    )
                    DelayedInitTask(context, 0).start()
                    return
                }
            } catch (_: Throwable) {
            }
            try {
                var message7_3xImplClass: Class<*>? = null
                try {
                    // A ClassNotFoundException leaves the reference null, which skips the version
                    // check without logging.
                    message7_3xImplClass = Class.forName("com.umeng.message.PushAgent")
                } catch (_: ClassNotFoundException) {
                }
                if (message7_3xImplClass != null) {
                    var is6_2_0_plus = false
                    try {
                        // getDeclaredField throws rather than returning null when the field is
                        // absent, so the catch leaves the flag false and the error path below
                        // runs.
                        is6_2_0_plus = message7_3xImplClass.getDeclaredField("isZyb") != null
                    } catch (_: Throwable) {
                    }
                    if (!is6_2_0_plus) {
                        Log.e(
                            "UMLog",
                            "基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"
                        )
                        // Unlike the marker check, this path does not return; setup continues
                        // after DelayedInitTask with code 1 starts.
                        DelayedInitTask(context, 1).start()
                    }
                }
            } catch (_: Throwable) {
            }
            try {
                var shareApiClass: Class<*>? = null
                try {
                    // Same lookup and field probe as the check above, applied to the share class;
                    // a mismatch starts DelayedInitTask with code 2 and setup continues.
                    shareApiClass = Class.forName("com.umeng.socialize.UMShareAPI")
                } catch (_: ClassNotFoundException) {
                }
                if (shareApiClass != null) {
                    var isSupportedShareSdk = false
                    try {
                        isSupportedShareSdk = shareApiClass.getDeclaredField("isZyb") != null
                    } catch (_: Throwable) {
                    }
                    if (!isSupportedShareSdk) {
                        Log.e(
                            "UMLog",
                            "基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"
                        )
                        DelayedInitTask(context, 2).start()
                    }
                }
            } catch (_: Throwable) {
            }
            // Reads ready under initLock, calls prepare if it is false, and re-reads it. If it is
            // still false, the return exits initSDK, skipping the rest, including setting
            // initialized.
            val isReady = synchronized(SdkConfig.initLock) { SdkConfig.ready }
            if (!isReady) {
                SdkConfig.prepare(context)
                val isReadyAfterPrepare = synchronized(SdkConfig.initLock) { SdkConfig.ready }
                if (!isReadyAfterPrepare) {
                    return
                }
            }
            val appKey = SdkConfig.appKey
            if (context != null && appKey != null) {
                try {
                    // Stores the current app key under "appkey" whenever it is non-null; failures
                    // go to ErrorReporter instead of stopping setup.
                    PrefsStore.setStringToPrefs(context, "appkey", appKey)
                } catch (e: Exception) {
                    ErrorReporter.report(context, e)
                } catch (e: Throwable) {
                    ErrorReporter.report(context, e)
                }
            }
            var lastAppKeyInPrefs: String? = null
            if (context != null) {
                try {
                    // A read failure leaves lastAppKeyInPrefs null, which the comparison below
                    // treats as a changed key.
                    lastAppKeyInPrefs =
                        PrefsStore.getStringFromPrefs(context, "last_appkey")
                } catch (e: Exception) {
                    ErrorReporter.report(context, e)
                } catch (e: Throwable) {
                    ErrorReporter.report(context, e)
                }
            }
            if (!TextUtils.isEmpty(SdkConfig.appKey)) {
                // Example: stored "A" and current "B" rewrite last_appkey to "B". An empty current
                // key writes nothing, and an equal key writes nothing.
                if (SdkConfig.appKey != lastAppKeyInPrefs) {
                    if (TextUtils.isEmpty(lastAppKeyInPrefs)) {
                    }
                    val currentAppKey = SdkConfig.appKey
                    if (context != null && currentAppKey != null) {
                        try {
                            PrefsStore.setStringToPrefs(context, "last_appkey", currentAppKey)
                        } catch (e: Exception) {
                            ErrorReporter.report(context, e)
                        } catch (e: Throwable) {
                            ErrorReporter.report(context, e)
                        }
                    }
                }
            }
            val channel = SdkConfig.channel
            if (context != null && channel != null) {
                try {
                    // Stores the channel only when it is non-null, so a null channel keeps
                    // whatever was saved before.
                    PrefsStore.setStringToPrefs(context, "channel", channel)
                } catch (e: Exception) {
                    ErrorReporter.report(context, e)
                } catch (e: Throwable) {
                    ErrorReporter.report(context, e)
                }
            }
            try {
                // getDeclaredMethod throws NoSuchMethodException rather than returning null, so a
                // missing init skips this whole block, including the game and exception-catch
                // steps.
                val initMethod: java.lang.reflect.Method? =
                    AnalyticsAgent::class.java.getDeclaredMethod(
                        "init",
                        Context::class.java
                    )
                if (initMethod != null) {
                    initMethod.isAccessible = true
                    initMethod.invoke(AnalyticsAgent::class.java, context)
                    // ResumeTrigger starts only when the policy flag "header_first_resume" is
                    // enabled; either way, a log line records the choice.
                    if (AnalyticsPolicy.isEnabled("header_first_resume")) {
                        AgentHub.info("MobclickRT", "--->>> FirstResumeTrigger enabled.")
                        ResumeTrigger
                            .getInstance(context).start()
                    } else {
                        AgentHub.info("MobclickRT", "--->>> FirstResumeTrigger disabled.")
                    }
                }
                // Acts as a gate: if this class is absent, the throw skips setGameScenarioType and
                // the exception-catch step below.
                Class.forName("com.umeng.analytics.game.UMGameAgent")
                val vtInitMethod: java.lang.reflect.Method? =
                    AnalyticsAgent::class.java.getDeclaredMethod(
                        "setGameScenarioType",
                        Context::class.java
                    )
                if (vtInitMethod != null) {
                    vtInitMethod.isAccessible = true
                    vtInitMethod.invoke(AnalyticsAgent::class.java, context)
                }
                // Any "e" anywhere in the flags string triggers this; for example, flags "de" give
                // index 1, and disableExceptionCatch is invoked.
                if (BuildFlags.flags
                        .indexOf("e") >= 0
                ) {
                    val methodToDisable: java.lang.reflect.Method? =
                        AnalyticsAgent::class.java.getDeclaredMethod(
                            "disableExceptionCatch"
                        )
                    if (methodToDisable != null) {
                        methodToDisable.isAccessible = true
                        methodToDisable.invoke(AnalyticsAgent::class.java)
                    }
                }
            } catch (_: Throwable) {
            }
            try {
                val messageSharedPrefsClass =
                    Class.forName("com.umeng.message.MessageSharedPrefs")
                val getInstanceMethod = messageSharedPrefsClass.getDeclaredMethod(
                    "getInstance",
                    Context::class.java
                )
                if (getInstanceMethod != null) {
                    // The app key and channel are set on the instance returned here, and either
                    // may be passed as null if SdkConfig has none.
                    val instance = getInstanceMethod.invoke(messageSharedPrefsClass, context)
                    if (instance != null) {
                        var setMsgAppKeyMethod: java.lang.reflect.Method?
                        try {
                            setMsgAppKeyMethod =
                                messageSharedPrefsClass.getDeclaredMethod(
                                    "setMessageAppKey",
                                    String::class.java
                                )
                            if (setMsgAppKeyMethod != null) {
                                setMsgAppKeyMethod.isAccessible = true
                                setMsgAppKeyMethod.invoke(instance, SdkConfig.appKey)
                            }
                            val setMsgChannelMethod = messageSharedPrefsClass.getDeclaredMethod(
                                "setMessageChannel",
                                String::class.java
                            )
                            if (setMsgChannelMethod != null) {
                                setMsgChannelMethod.isAccessible = true
                                setMsgChannelMethod.invoke(instance, SdkConfig.channel)
                            }
                            val secret = ""
                            if (!TextUtils.isEmpty(secret)) {
                                setMsgAppKeyMethod =
                                    messageSharedPrefsClass.getDeclaredMethod(
                                        "setMessageAppSecret",
                                        String::class.java
                                    )
                                if (setMsgAppKeyMethod != null) {
                                    setMsgAppKeyMethod.isAccessible = true
                                    setMsgAppKeyMethod.invoke(instance, secret)
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            } catch (_: Exception) {
            }
            try {
                var shareApiImpl: Class<*>? = null
                try {
                    // Looked up again by name, so this block does not depend on the earlier
                    // version check having found the class.
                    shareApiImpl = Class.forName("com.umeng.socialize.UMShareAPI")
                } catch (_: ClassNotFoundException) {
                }
                val appKeyForShare = SdkConfig.appKey
                if (shareApiImpl != null) {
                    try {
                        val appKeyField = shareApiImpl.getField("APPKEY")
                        // Field.set ignores its object argument when the field is static; any
                        // failure is swallowed, and init still runs below.
                        appKeyField["APPKEY"] = appKeyForShare
                    } catch (_: Exception) {
                    }
                }
                if (shareApiImpl != null) {
                    val shareInitMethod = shareApiImpl.getDeclaredMethod(
                        "init",
                        Context::class.java,
                        String::class.java
                    )
                    if (shareInitMethod != null) {
                        shareInitMethod.isAccessible = true
                        // Passes the same app key as the field set above, read again from
                        // SdkConfig.
                        shareInitMethod.invoke(shareApiImpl, context, SdkConfig.appKey
                        )
                    }
                }
            } catch (_: Throwable) {
            }
            try {
                val umErrorImplClass =
                    Class.forName("com.umeng.error.UMError")
                val initErrorMethod = umErrorImplClass.getDeclaredMethod(
                    "init",
                    Context::class.java
                )
                if (initErrorMethod != null) {
                    initErrorMethod.isAccessible = true
                    // Runs only if the error class and its init(Context) method both resolve;
                    // otherwise the throw is swallowed.
                    initErrorMethod.invoke(umErrorImplClass, context)
                }
            } catch (_: Throwable) {
            }
            try {
                val umCrashImplClass = Class.forName("com.umeng.umcrash.UMCrash")
                val initCrashMethod = umCrashImplClass.getDeclaredMethod(
                    "init",
                    Context::class.java, String::class.java, String::class.java
                )
                if (initCrashMethod != null) {
                    initCrashMethod.isAccessible = true
                    // Gets the app key and channel from SdkConfig at call time, so values set by
                    // prepare above are used.
                    initCrashMethod.invoke(
                        umCrashImplClass,
                        context,
                        SdkConfig.appKey,
                        SdkConfig.channel
                    )
                }
            } catch (_: Throwable) {
            }
            try {
                val vtInitMethod = Class.forName("com.umeng.vt.facade.EventFacade")
                    .getDeclaredMethod(
                        "init",
                        Application::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java
                    )
                if (vtInitMethod != null) {
                    // A null receiver means a static call; if the method is not static, invoke
                    // throws and the success log is skipped.
                    vtInitMethod.invoke(null, context, SdkConfig.appKey, SdkConfig.channel, 1, "")
                    AgentHub.info(
                        "MobclickRT",
                        "--->>>初始化 EventFacade 成功."
                    )
                }
            } catch (_: Throwable) {
            }
            try {
                val vtInitMethod = Class.forName("com.umeng.vt.common.VTTracker")
                    .getDeclaredMethod(
                        "init",
                        Application::class.java, String::class.java
                    )
                if (vtInitMethod != null) {
                    // Same static-call pattern as the facade above; the success message is logged
                    // only after invoke returns.
                    vtInitMethod.invoke(null, context, SdkConfig.appKey)
                    AgentHub.info(
                        "MobclickRT",
                        "--->>>初始化 VTTracker 成功."
                    )
                }
            } catch (_: Throwable) {
            }
            synchronized(SdkConfig.stateLock) {
            }
            // When preInit is reported missing, this logs two errors and sends report code 32793
            // with all three feature flags set to 0; a failed send is swallowed.
            if (SdkConfig.isPreInitMissing(context)) {
                synchronized(SdkConfig.preInitLock) {
                    Log.e(
                        "UMConfigure",
                        "检测到SDK初始化过程遗漏UMConfigure.preInit函数，请参考【友盟+】合规指南: https://developer.umeng.com/docs/119267/detail/182050"
                    )
                    Log.e(
                        "UMConfigure",
                        "检测到未调用隐私授权API，详情见：https://developer.umeng.com/docs/119267/detail/182050"
                    )
                    try {
                        val eventFeatures = JSONObject()
                        eventFeatures.put("preInitInvoked", 0)
                        eventFeatures.put("policyGrantInvoked", 0)
                        eventFeatures.put("policyGrantResult", 0)
                        ReportSender.send(
                            context,
                            32793,
                            DeviceInfoHolder.of(context).listener as ReportListener,
                            eventFeatures
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
            // Exactly one branch runs: the zero-package path always sends 32781, while the normal
            // path sends 32791 only when AnalyticsPolicy.enabled is true.
            if (SdkConfig.shouldSendZeroPackage(context)) {
                AgentHub.debug("MobclickRT", "--->>> 走零号报文发送逻辑")
                ReportSender.send(
                    context,
                    32781,
                    DeviceInfoHolder.of(context).listener as ReportListener,
                    null
                )
            } else {
                // Normal path
                AgentHub.debug("MobclickRT", "--->>> 走正常逻辑.")
                var sendingZeroPackageAllowed: Boolean
                // Reads the flag under AnalyticsPolicy.lock so a concurrent writer cannot be seen
                // halfway through.
                synchronized(AnalyticsPolicy.lock) {
                    sendingZeroPackageAllowed = AnalyticsPolicy.enabled
                }
                if (sendingZeroPackageAllowed) {
                    ReportSender.send(
                        context,
                        32791,
                        DeviceInfoHolder.of(context).listener as ReportListener,
                        null
                    )
                }
            }
        } catch (_: Throwable) {
        }

        // Runs after the guarded block whether it finished or threw, but not after any of its
        // early returns, because those leave initSDK.
        try {
            val context = this@TorlaBex.applicationContext
            val umRemoteConfigClass = Class.forName("com.umeng.cconfig.UMRemoteConfig")
            val getInstanceMethod =
                umRemoteConfigClass.getDeclaredMethod("getInstance")
            if (getInstanceMethod != null) {
                // getInstance is invoked with no arguments, and init runs only when it returns a
                // non-null instance.
                val remoteConfigInstance = getInstanceMethod.invoke(umRemoteConfigClass)
                if (remoteConfigInstance != null) {
                    val remoteConfigInitMethod =
                        umRemoteConfigClass
                            .getDeclaredMethod("init", Context::class.java)
                    if (remoteConfigInitMethod != null) {
                        remoteConfigInitMethod.isAccessible = true
                        remoteConfigInitMethod.invoke(remoteConfigInstance, context)
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Reached only on paths without an early return, including when the guarded block threw.
        // After this, later calls stop at the initialized check while still repeating the
        // identifier setup.
        SdkConfig.loadConfig(applicationContext)
        if (!SdkConfig.initialized) {
            SdkConfig.initialized = true
        }
    }

}
