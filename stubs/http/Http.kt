// Stand-in for the SDK's http package (no registry serves it): the members DispatchRunnable calls; posts nothing and answers ret 0.
package http

import java.io.IOException

class RequestResult(val statusCode: Int, val body: String, val requestSize: Long, val responseSize: Long)

class RequestSender {
    @Throws(IOException::class)
    fun post(url: String, params: Map<String, String>) = RequestResult(200, "{\"ret\":0}", 0, 0)
}

class NetworkManager private constructor() {
    @JvmField val sender: Any = RequestSender()
    companion object {
        private val manager = NetworkManager()
        @JvmStatic fun getInstance() = manager
    }
}
