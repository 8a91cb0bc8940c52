/*
 * Holds composeTexts, a helper also used by AppStart, plus smoke tests for three simple screens
 * and a check that the hand-kept ResourceIds constants equal the generated R values. composeTexts
 * recurses through the whole view tree. At every Compose host it reads each unmerged semantics
 * node's text, so several Compose roots in one window are all covered.
 */
package com.torlabex.keyboard

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The texts that a Compose screen shows, read from its semantics tree. */
fun composeTexts(root: android.view.View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: android.view.View) {
        // Any view implementing ViewRootForTest is a Compose host. Its semantics tree is read, and
        // the view walk below still continues into its children.
        if (v is ViewRootForTest) {
            fun node(n: SemanticsNode) {
                // Only nodes that carry the Text property contribute. One node may hold several
                // text entries, and each is appended in order.
                if (SemanticsProperties.Text in n.config) n.config[SemanticsProperties.Text].forEach { out += it.text }
                n.children.forEach { node(it) }
            }
            // In the unmerged tree each text stays on the node that declares it, so no text is
            // collected twice through a merged parent.
            node(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

@RunWith(RobolectricTestRunner::class)
class BasicScreensTest {

    @Test fun mainActivityGreets() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the first composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(composeTexts(activity.window.decorView).contains("Hello dddd!"))
    }

    @Test fun urlActivityLoadsTheGivenUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UrlActivity::class.java)
            .putExtra("Xie_yi_url", "https://keyboard.example/agreement.html")
        val activity = Robolectric.buildActivity(UrlActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(ResourceIds.id.webView)!!
        // The shadow records the URL of the last load call, so this proves the Xie_yi_url extra
        // reaches the WebView unchanged.
        assertEquals("https://keyboard.example/agreement.html", shadowOf(web).lastLoadedUrl)
    }

    @Test fun algorithmBackFinishes() {
        val activity = Robolectric.buildActivity(AlgorithmActivity::class.java).setup().get()
        activity.findViewById<ImageView>(ResourceIds.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test fun resourceIdsMatchTheBuild() {
        val pairs = listOf(
            ResourceIds.anim.shake to R.anim.shake, ResourceIds.color.tab_text_color to R.color.tab_text_color,
            ResourceIds.drawable.vip_comment_list_item_bg to R.drawable.vip_comment_list_item_bg,
            ResourceIds.id.webView to R.id.webView, ResourceIds.id.tab_home_View to R.id.tab_home_View,
            ResourceIds.layout.keyboard_view to R.layout.keyboard_view, ResourceIds.mipmap.ic_launcher to R.mipmap.ic_launcher,
            ResourceIds.raw.jiaocheng to R.raw.jiaocheng, ResourceIds.string.txt_tiaokuan to R.string.txt_tiaokuan,
            ResourceIds.style.Theme_Keyboard to R.style.Theme_Keyboard, ResourceIds.xml.method to R.xml.method
        )
        // Each pair compares a hand-kept ResourceIds constant with the generated R value, and the
        // first mismatch fails the test.
        pairs.forEach { (given, built) -> assertEquals(given, built) }
        val res = RuntimeEnvironment.getApplication().resources
        // These ask the resource table what the ids name, so a constant that points at the wrong
        // entry is caught too.
        assertEquals("layout", res.getResourceTypeName(ResourceIds.layout.activity_home))
        assertEquals("keyboard_view", res.getResourceEntryName(ResourceIds.layout.keyboard_view))
    }
}
