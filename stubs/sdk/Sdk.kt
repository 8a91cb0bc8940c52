// Stand-in for the SDK's sdk package (no registry serves it): the members DispatchRunnable calls.
package sdk

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class SdkConfig private constructor() {
    fun getInt(key: String) = 0
    companion object {
        private val config = SdkConfig()
        @JvmStatic fun getInstance(context: Context?, appId: String?) = config
    }
}

object SdkUtils {
    @JvmField var context: Context? = null
    @JvmStatic @Throws(JSONException::class) fun parseJson(body: String) = JSONObject(body)
    @JvmStatic fun errorCodeOf(e: IOException) = -2
}
