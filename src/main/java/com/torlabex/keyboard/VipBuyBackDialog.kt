package com.torlabex.keyboard

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View

import com.torlabex.keyboard.databinding.DialogVipBuyBackBinding

/**
 * 挽留弹窗: shown when the user leaves a VIP page; the page binds the image (pay) and the
 * message (leave) through findViewById.
 */
class VipBuyBackDialog(context: Context) {

    private val dialog = Dialog(context)
    private val binding = DialogVipBuyBackBinding.inflate(LayoutInflater.from(context))

    fun showDialog() {
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    fun <T : View> findViewById(id: Int): T = binding.root.findViewById<T>(id)!!

    fun dismiss() = dialog.dismiss()
}
