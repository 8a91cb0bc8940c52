/*
 * Tracks the current default input method by reading its id from secure settings. startMonitoring
 * hooks a settings ContentObserver and an ACTION_INPUT_METHOD_CHANGED receiver. It also calls the
 * callback once at once. Both paths re-read the setting, so one switch may reach the callback
 * twice. The single object keeps only the latest observer and receiver, so stopMonitoring
 * unregisters just that pair.
 */
package com.torlabex.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

object InputMethodMonitor {
    
    private var contentObserver: ContentObserver? = null
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Falls back to an empty string when the setting is unset.
     */
    fun getCurrentInputMethod(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver, 
            Settings.Secure.DEFAULT_INPUT_METHOD
        ) ?: ""
    }

    /**
     * Gives the display label of an installed input method, or returns the id itself when none
     * matches or the label is null.
     */
    fun getInputMethodLabel(context: Context, inputMethodId: String): String {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputMethodList = imm.inputMethodList
        
        // 查找对应的输入法信息
        val inputMethodInfo = inputMethodList.find { it.id == inputMethodId }
        
        return if (inputMethodInfo != null) {
            inputMethodInfo.loadLabel(context.packageManager)?.toString() ?: inputMethodId
        } else {
            inputMethodId // 如果找不到，返回原始ID
        }
    }

    fun startMonitoring(context: Context, callback: (String) -> Unit) {
        setupContentObserver(context, callback)
        setupBroadcastReceiver(context, callback)
        
        // 初始调用一次
        callback(getCurrentInputMethod(context))
    }

    fun stopMonitoring(context: Context) {
        contentObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
            contentObserver = null
        }
        
        broadcastReceiver?.let {
            try {
                // unregisterReceiver throws if this receiver is not registered with this context,
                // for example after a failed registration; the error is swallowed so the field is
                // still cleared.
                context.unregisterReceiver(it)
            } catch (e: Exception) {
            }
            broadcastReceiver = null
        }
    }

    private fun setupContentObserver(context: Context, callback: (String) -> Unit) {
        // The main-looper handler makes onChange, and so the callback, run on the main thread.
        contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                callback(getCurrentInputMethod(context))
            }
        }
        
        // false limits notifications to this exact setting URI, not to URIs below it.
        context.contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD),
            false,
            contentObserver!!
        )
    }

    private fun setupBroadcastReceiver(context: Context, callback: (String) -> Unit) {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_INPUT_METHOD_CHANGED) {
                    callback(getCurrentInputMethod(context))
                }
            }
        }
        
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        try {
            context.registerReceiver(broadcastReceiver, filter)
        } catch (e: Exception) {
        }
    }
}
