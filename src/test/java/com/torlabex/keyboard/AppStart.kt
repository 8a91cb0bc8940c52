/*
 * Runs the app's first screens under Robolectric with native graphics at a fixed 360x640dp xhdpi
 * size. The single test follows the splash screen's agree button into the home activity, then taps
 * two tabs. After each step, shoot settles the main looper, draws the decor view into a bitmap,
 * and prints both TextView texts and Compose texts.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: `mvn -q test -Dtest=AppStart` launches the app as Android would (Application, then
 * the launcher activity), writes each screen it shows to target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    /**
     * Walks the view tree depth first and appends to the shared list the text of each shown,
     * non-blank TextView. It returns that same list. Compose text is not held in TextViews, so
     * composeTexts collects it separately.
     */
    private fun texts(v: View, out: MutableList<String>): List<String> {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun shoot(activity: Activity, name: String) {
        // Pending main-looper tasks run first, so layout and posted updates are in place before
        // the decor view is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val f = File("target/screens", "$name.png")
        // The File was built from a directory and a name, so its parent is non-null here, and
        // mkdirs creates target/screens when it is missing.
        f.parentFile!!.mkdirs()
        FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name -> ${f.absolutePath}")
        (texts(root, mutableListOf()) + composeTexts(root)).forEach { println("   $it") }
    }

    /** With the stand-in server running: the consent panel on a first start, then home once agreed. */
    @Test fun start() {
        // Reading the property forces the object holding it to initialize before the splash
        // activity is built.
        TestServer.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shoot(splash, "splash")
        splash.findViewById<View>(R.id.btn_agree)!!.performClick()
        // Agreeing starts the next activity asynchronously. The wait ends once the splash shadow
        // records an intent, and that intent then builds the home activity with the same extras.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The condition is always false, so this call only waits out its limit while home loads.
        idleUntil(3000) { false }
        shoot(home, "home")
        home.findViewById<View>(R.id.tab_juese_view)!!.performClick()
        idleUntil(2000) { false }
        shoot(home, "roles")
        home.findViewById<View>(R.id.tab_my_view)!!.performClick()
        shoot(home, "my")
    }
}
