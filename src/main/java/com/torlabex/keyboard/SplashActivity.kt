/*
 * Shows a splash screen that either waits for an earlier consent and then fetches an access token,
 * or first shows the consent text with two tappable terms and agree/disagree buttons. Both paths
 * end in getToken, which asks HomeViewModel for a token and watches eventResult. Once
 * SingletonData holds a non-empty token, the activity opens HomeActivity and finishes. Agreeing
 * runs didAgree, which saves the consent and starts the SDK before it fetches the token.
 */
package com.torlabex.keyboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivitySplashBinding
import com.torlabex.keyboard.netApiService.AuthUtils
import com.torlabex.keyboard.netApiService.HomeViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.SingletonData

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * The wait in milliseconds before a consenting user's token request, here 3 seconds.
     */
    private val SPLASH_DELAY = 3000L
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Set on the first eventResult that arrives with a token, so HomeActivity is started only once
     * even if more results arrive.
     */
    var isGetToken = false
    fun isHideStatus(): Boolean {
        return false
    }

    fun getStatView(): View? {
        return null
    }

    fun statusBarDark(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three hooks above give a dark status-bar font, no extra status-bar view, and a
        // visible status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDark())
            .statusBarView(getStatView())
            .hideBar(if (isHideStatus()) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .init()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setContentView(binding.root)
        if (SingletonData.agree) {
            // Already agreed: request the token after the splash delay
            Handler(Looper.getMainLooper()).postDelayed({
                getToken()
            }, SPLASH_DELAY)
        } else {
            // The consent panel appears only when no earlier agreement is stored.
            binding.agreeView.visibility = View.VISIBLE
            val str = resources.getString(R.string.txt_tiaokuan)
            val spannableString = SpannableStringBuilder(str)
            val color = Color.parseColor("#A5000BFF")
            //用户协议
            val xieyi = "《用户协议》"
            // The span runs from where the first bracketed term is found in the text to the end of
            // that term.
            var start = str.indexOf(xieyi)
            var end = start + xieyi.length
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TextClick(this, 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //隐私政策
            val insource = "《隐私政策》"
            // The same variables are reused for the second bracketed term, so these spans cover
            // that term only.
            start = str.indexOf(insource)
            end = start + insource.length
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TextClick(this, 2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.tvContent.setText(spannableString)
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance())
            binding.btnNot.setOnClickListener(SplashClickListener(this, 0))
            binding.btnAgree.setOnClickListener(SplashClickListener(this, 1))
        }
    }

    /**
     * Runs in this order: store the agreement, start the SDK, then request the token that leads to
     * the home screen.
     */
    private fun didAgree() {
        SingletonData.saveAgree()
        TorlaBex.instance.initSDK()
        getToken()
    }

    /**
     * type 1 opens the agreement page and type 2 opens the policy page, both in UrlActivity. Any
     * other value does nothing.
     */
    class TextClick(private val context: Context, private val type: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (type == 1) {
                var intent = Intent(context, UrlActivity::class.java)
                intent.putExtra("Xie_yi_url", "https://keyboard.example/agreement.html")
                // NEW_TASK lets the launch work even when the given context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else if (type == 2) {
                var intent = Intent(context, UrlActivity::class.java)
                intent.putExtra("Xie_yi_url", "https://keyboard.example/policy.html")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        /**
         * Sets only the colour and does not call super, so the default link underline is not
         * drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(Color.parseColor("#A5000BFF"))
        }
    }

    fun getToken() {
        val params = AuthUtils.generateAccessTokenParams()
        viewModel.getAccessToken(params)
        // Each emission is checked against SingletonData rather than the emitted value. The two
        // RecordEvent calls run on every emission that sees a token, not just the first.
        viewModel.eventResult.observe(this) { _ ->
            if (SingletonData.access_token.length != 0) {
                if (isGetToken == false) {
                    isGetToken = true
                    didEnterHome()
                }
                RecordEvent.eventAppDownload()
                RecordEvent.eventAppFirstActive()
            }
        }
    }

    companion object {
        /** SplashClickListener's entry points: disagree closes, agree goes on. */
        @JvmStatic fun onDisagreeClick(activity: SplashActivity, view: View) = activity.finish()
        @JvmStatic fun onAgreeClick(activity: SplashActivity, view: View) = activity.didAgree()
    }

    /**
     * Finishing here takes the splash screen off the back stack, so Back from home does not return
     * to it.
     */
    fun didEnterHome() {
        val intent = Intent(this, HomeActivity::class.java);
        startActivity(intent)
        finish()
    }
}
