/*
 * Inflates the about layout, styles the status bar and gives four views an AboutClickListener,
 * each with its own index from 0 to 3. The companion's static handlers close the page, open
 * UrlActivity with one of two page addresses, or open AlgorithmActivity.
 */
package com.torlabex.keyboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityAboutBinding

/** About: back, the user agreement and privacy policy pages, the algorithm disclosure. */
class AboutActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
        // Each view gets a new listener holding this activity and an index; the index tells the
        // listener which companion handler to call.
        binding.btnBack.setOnClickListener(AboutClickListener(this, 0))
        binding.textView1.setOnClickListener(AboutClickListener(this, 1))
        binding.textView2.setOnClickListener(AboutClickListener(this, 2))
        binding.algorithmFormula.setOnClickListener(AboutClickListener(this, 3))
    }

    /**
     * Hands the address to UrlActivity under the key "Xie_yi_url", so UrlActivity must read that
     * same key.
     */
    private fun didXieyi(url: String) {
        startActivity(Intent(this, UrlActivity::class.java).putExtra("Xie_yi_url", url))
    }

    /** The handlers that AboutClickListener calls. */
    companion object {
        /**
         * Finishing returns to whichever screen started this page.
         */
        @JvmStatic fun onBackClick(activity: AboutActivity, v: View?) = activity.finish()
        @JvmStatic fun onAgreementClick(activity: AboutActivity, v: View?) = activity.didXieyi("https://keyboard.example/agreement.html")
        @JvmStatic fun onPrivacyPolicyClick(activity: AboutActivity, v: View?) = activity.didXieyi("https://keyboard.example/policy.html")
        /**
         * Unlike the two document rows, this one passes no extra to the page it opens.
         */
        @JvmStatic fun onAlgorithmClick(activity: AboutActivity, v: View?) =
            activity.startActivity(Intent(activity, AlgorithmActivity::class.java))
    }
}
