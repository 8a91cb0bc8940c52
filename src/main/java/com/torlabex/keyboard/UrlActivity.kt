/*
 * Shows one web page in a WebView, with a back button and a progress bar. The address comes from
 * the "Xie_yi_url" intent extra. setupWebView installs the settings and both clients before
 * loadUrl, so the first load already uses them. Links that are followed stay inside this WebView.
 */
package com.torlabex.keyboard

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityUrlBinding

class UrlActivity : AppCompatActivity() {
    /**
     * Stays empty when the extra is absent, and then loadUrl loads nothing.
     */
    var curUrlstring = ""
    private lateinit var binding: ActivityUrlBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
        binding.btnBack.setOnClickListener {
            finish()
        }
        setupWebView()
        intent.getStringExtra("Xie_yi_url")?.let {
            curUrlstring = it
        }
        loadUrl()
    }

    private fun loadUrl() {
        // Blank or empty addresses are skipped, so the WebView stays empty.
        if (!curUrlstring.isBlank()) {
            binding.webView.loadUrl(curUrlstring)
        }
    }

    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        // JavaScript and DOM storage are turned on for the pages this screen displays.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false

        // 设置WebViewClient
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Loading the request here and returning true keeps navigation in this WebView
                // instead of passing it to another app.
                view?.loadUrl(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the bar even if the last progress report was below 100.
                binding.progressBar.visibility = View.GONE
            }
        }
        // 设置WebChromeClient用于进度显示
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, progress 40 shows the bar at 40, and 100 hides it.
                if (newProgress < 100) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
