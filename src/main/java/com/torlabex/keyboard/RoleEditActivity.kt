/*
 * Lets the user reorder and prune a saved role list: onCreate loads the list from MMKV under a key
 * built from the stored sex, shows it in a three-column grid with drag sorting, and removes a role
 * on tap. Confirming writes the list back under the same key, copies it into
 * SingletonData.roleList and posts refresh events before closing. curList is the working copy that
 * drag callbacks may replace and save reads. The companion exposes the same actions as static
 * functions that take the activity.
 */
package com.torlabex.keyboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.adapter.DragSortCallback
import com.torlabex.keyboard.adapter.RoleSortAdapter
import com.torlabex.keyboard.databinding.ActivityRoleeditBinding
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.SingletonData
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import util.ToastUtil

class RoleEditActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRoleeditBinding
    /**
     * Holds the same RecyclerView as binding.rcyRoleView; removeItem reaches the adapter through
     * it.
     */
    var curRecyclerView: RecyclerView? = null
    /**
     * Replaced wholesale by the adapter's move callback and by onListUpdated, so save always
     * writes the latest order rather than the list the adapter was built with.
     */
    var curList: MutableList<RoleItem>? = null

    /**
     * Missing data, unparseable JSON or a JSON null all give an empty list, so onCreate never sees
     * null.
     */
    private fun getKeyboardItems(): List<RoleItem> {
        val dataStr = MMKV.defaultMMKV().decodeString(getLocalSaveKey())
        if (dataStr == null) return emptyList()
        return try {
            val type = object : TypeToken<List<RoleItem>>() {}.type
            Gson().fromJson(dataStr, type) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun removeItem(item: RoleItem) {
        // The one-item check runs before the lookup, so the last role can never be removed through
        // this path.
        if (curList!!.size == 1) {
            ToastUtil.show("至少保留一个")
            return
        }
        // indexOf matches by equality and returns the first match, so with duplicate equal items
        // the earliest one is chosen.
        val index = curList!!.indexOf(item)
        (curRecyclerView?.adapter as? RoleSortAdapter)?.removeItem(index)
        // The printed count reflects removal only if the adapter removes from the same list object
        // that curList refers to.
        val str = "剩余${curList!!.size}个"
        println(str)
    }

    fun dpToPx(dp: Int): Int {
        // Truncates toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun getLocalSaveKey(): String {
        val sex = MMKV.defaultMMKV().decodeString("local_user_sex_key")
        // A null or empty stored sex falls back to 男, so a new user reads and writes
        // "local_role_list_key_男"; changing the stored sex switches to a separate list.
        return "local_role_list_key_" + (if (sex.isNullOrEmpty()) "男" else sex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoleeditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_normal_background)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            autoDarkModeEnable(true)
            init()
        }
        curRecyclerView = binding.rcyRoleView;
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toRoleBtn.setOnClickListener(RoleEditClickListener(this, 1))
        
        binding.sureBtn.setOnClickListener{
            saveRolesToLocal()
        }
        

        val saveList = getKeyboardItems()
        curList = mutableListOf()
        // Copying into a new mutable list keeps the adapter from editing the list returned by
        // parsing.
        curList?.addAll(saveList)
        curRecyclerView?.layoutManager = GridLayoutManager(this, 3)
        val adapter = RoleSortAdapter(this, curList!!)
        curRecyclerView?.adapter = adapter;
        val helper = ItemTouchHelper(DragSortCallback(adapter));
        // 将拖拽排序挂载到列表上，先解除与旧列表的绑定
        helper.attachToRecyclerView(curRecyclerView)
        adapter.setOnItemMoveComplete {
            curList = it
        }
        adapter.setOnItemClick {
            removeItem(it)
        }
    }

    fun saveRolesToLocal() {
        if  (curList != null) {
            // Written under the same key getKeyboardItems reads, so the next visit shows this
            // order.
            MMKV.defaultMMKV().encode(getLocalSaveKey(), Gson().toJson(curList!!))
            SingletonData.roleList.clear()
            SingletonData.roleList.addAll(curList!!)
            EventBus.getDefault().post(RefreshEvent("HomePage", "refreshLocal"))
            EventBus.getDefault().post(RefreshEvent("RolePage", "refreshLocal"))
        }
        // Finishes even when curList is null, in which case nothing is saved or posted.
        finish();
    }

    companion object {
        @JvmStatic fun onBackClicked(activity: RoleEditActivity, v: View) = activity.finish()

        @JvmStatic fun onToRoleClicked(activity: RoleEditActivity, v: View) {
            activity.finish()
            // The activity finishes at once; RoleEditCleanupRunnable runs 300 ms later on the main
            // thread.
            Handler(Looper.getMainLooper()).postDelayed(RoleEditCleanupRunnable(), 300)
        }

        @JvmStatic fun postChangePageRefresh() = EventBus.getDefault().post(RefreshEvent("ChangePage", "0"))

        @JvmStatic fun onSaveClicked(activity: RoleEditActivity, v: View) = activity.saveRolesToLocal()

        // These two return Any (Unit) because RoleEditResponseMapper hands their result back as a Function1's.
        @JvmStatic fun onListUpdated(activity: RoleEditActivity, list: List<RoleItem>): Any = run { activity.curList = list.toMutableList() }

        /**
         * Going through removeItem keeps the rule that at least one role stays.
         */
        @JvmStatic fun onRemoveRequested(activity: RoleEditActivity, item: RoleItem): Any = activity.removeItem(item)
    }
}
