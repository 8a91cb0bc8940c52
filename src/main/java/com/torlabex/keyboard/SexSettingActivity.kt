/*
 * Lets the user pick a sex from a two-item dialog, shows the choice and keeps it in the default
 * MMKV store under "local_user_sex_key". onCreate reads the stored string back to fill the label.
 * A confirmed choice goes through onGenderSelected, which writes the store, calls
 * SingletonData.refreshLocalCurRoles and posts a RefreshEvent on the default EventBus.
 */
package com.torlabex.keyboard

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivitySexsettingBinding
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.netApiService.SingletonData
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class SexSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySexsettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySexsettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this@SexSettingActivity).also { bar ->

            bar.statusBarColor(R.color.white)
            bar.fitsSystemWindows(true)
            bar.statusBarDarkFont(true)
            bar.autoDarkModeEnable(true)
            bar.init()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.sexSelect.setOnClickListener {
            showGenderSelectionDialogWithIcons(this)
        }

        // decodeString gives null when nothing has been stored, so the label keeps its layout text
        // until the first choice is made.
        val sex = MMKV.defaultMMKV().decodeString("local_user_sex_key")

        if (sex != null ){
            binding.tvSex.text = sex
        }

    }




    /**
     * Updates the label, stores the value, reloads that sex's keyboard roles, then passes a
     * RefreshEvent tagged "HomePage" carrying the same string.
     */
    fun onGenderSelected(sex: String) {
        // 处理用户选择的性别
        binding.tvSex.text = sex
        MMKV.defaultMMKV().encode("local_user_sex_key", sex)
        // The value is written first, so it is already in MMKV when this refresh runs.
        SingletonData.refreshLocalCurRoles()

        EventBus.getDefault().post(RefreshEvent("HomePage", sex))

    }


    /**
     * 显示性别选择对话框（中文）
     *
     * @param context 上下文对象（通常是 Activity）
     */
    fun showGenderSelectionDialogWithIcons(context: Context) {
        // 创建性别选项数组（中文）
        val GENDER_ITEMS = arrayOf(
            "男",
            "女",
        )
        // Stays empty until a row is tapped, and the positive button checks for that; for example,
        // tapping "女" and then "确定" calls onGenderSelected("女").
        var selectedGender = ""


        // The dialog is built with the passed context, which is this activity in both callers.
        val builder = AlertDialog.Builder(context)
        builder.setTitle("选择性别")

// 设置单选列表
        builder.setSingleChoiceItems(GENDER_ITEMS, -1) { dialog, which ->
            // 用户选择了某个选项
            selectedGender = GENDER_ITEMS[which]
        }


// 添加按钮
        builder.setPositiveButton("确定") { dialog, which ->
            // 处理选择结果
            if (selectedGender.isNotEmpty()) {
                // 保存选择结果
                onGenderSelected(selectedGender)
            } else {
                // 用户没有选择
                Toast.makeText(context, "请选择性别", Toast.LENGTH_SHORT).show()
            }
        }

        // The null listener makes cancel only close the dialog, leaving the label and the stored
        // value unchanged.
        builder.setNegativeButton("取消", null)

// 显示对话框
        builder.show()


    }

    companion object {
        /**
         * Static entry points that call into the given activity; the view argument is not used.
         */
        @JvmStatic fun onBackClick(activity: SexSettingActivity, view: View) = activity.finish()

        @JvmStatic fun onSexSelectClick(activity: SexSettingActivity, view: View) =
            activity.showGenderSelectionDialogWithIcons(activity)
    }
}
