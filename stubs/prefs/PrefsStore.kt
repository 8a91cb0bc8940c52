// Stand-in for the Umeng SDK's prefs package (no registry serves it): SharedPreferences behind the members TorlaBex calls.
package prefs

import android.content.Context

object PrefsStore {
    private fun prefs(context: Context) = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE)
    fun setStringToPrefs(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
    fun getStringFromPrefs(context: Context, key: String): String? = prefs(context).getString(key, null)
}
