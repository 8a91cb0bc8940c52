// Stand-in for the SDK's web package (no registry serves it): the members DispatchRunnable reads.
package web

import android.webkit.WebView

class WebPage(@JvmField val webView: WebView?, @JvmField val url: String)

class PageLoader(@JvmField val page: WebPage)
