/*
 * Shows a static screen from its view binding, with a white status bar using dark icons, content
 * fitted inside the system bars, and a back button.
 */
package com.torlabex.keyboard

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityAlgorithmBinding

class AlgorithmActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAlgorithmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlgorithmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
        // Finishing returns to whichever activity launched this one, and no result is set.
        binding.btnBack.setOnClickListener { finish() }
    }
}
