/*
 * Collects feedback text and a contact string and sends both through the shared LoginViewModel,
 * closing the screen once the view model reports success. onCreate inflates the binding, styles
 * the status bar and wires the back and submit buttons. submitAction checks the input before the
 * network call, and the companion offers the same two actions as static calls.
 */
package com.torlabex.keyboard

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityFeedbackBinding
import com.torlabex.keyboard.netApiService.LoginViewModel
import util.ToastUtil

class FeedbackActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityFeedbackBinding
    private val viewModel: LoginViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // White status bar with dark icons, with the layout fitted below the system bars.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()
        
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        binding.submitButton.setOnClickListener {
            submitAction()
        }
    }
    
    @RequiresApi(26)
    fun submitAction() {
        val content = binding.multiLineEditText.text.toString()
        val contact = binding.etContact.text.toString()
        
        // Content is checked first, so with both fields empty only the content toast shows;
        // nothing is sent unless both fields are non-empty.
        if (content.length > 0) {
            if (contact.length > 0) {
                // The observer is tied to this activity's lifecycle; a null response, or success
                // other than true, leaves the screen open.
                viewModel.eventResult.observe(this) { response ->
                    if (response?.success == true) {
                        finish()
                    }
                }
                viewModel.feedback(content, contact)
            } else {
                ToastUtil.showToast("请输入联系方式")
            }
        } else {
            ToastUtil.showToast("请输入反馈内容")
        }
    }

    /** The entry points that FeedbackClickListener calls. */
    companion object {
        @JvmStatic fun onBackClick(activity: FeedbackActivity, v: View?) = activity.finish()
        @JvmStatic fun onSubmitClick(activity: FeedbackActivity, v: View?) = activity.submitAction()
    }
}
