package com.torlabex.keyboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w_2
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

/**
 * Edits and reorders the role list stored in MMKV under the key for the current sex. Changes are
 * written only when sureBtn is pressed.
 */
class RoleEditActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRoleeditBinding
    var curRecyclerView: RecyclerView? = null
    var curList: MutableList<RoleItem>? = null

    /**
     * A missing key, null JSON or unparsable JSON all give an empty list. Parse errors are
     * printed, not rethrown.
     */
    private fun getKeyboardItems(): List<RoleItem> {
        val dataStr = MMKV.c().b(getLocalSaveKey())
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
        // Refuses to remove the last item, so this path never empties the list.
        if (curList!!.size == 1) {
            F4.n_2.m("至少保留一个")
            return
        }
        val index = curList!!.indexOf(item)
        (curRecyclerView?.adapter as? RoleSortAdapter)?.removeItem(index)
        val str = "剩余${curList!!.size}个"
        println(str)
    }

    fun dpToPx(dp: Int): Int {
        // Truncates rather than rounds: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun getLocalSaveKey(): String {
        val sex = MMKV.c().b("local_user_sex_key")
        // A stored sex of "女" gives "local_role_list_key_女". A null or empty value falls back to
        // "男".
        return "local_role_list_key_" + (if (sex.isNullOrEmpty()) "男" else sex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoleeditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.p(this).apply {
            h(R.color.color_normal_background)
            i()
            m(true)
            c()
            f()
        }
        curRecyclerView = binding.rcyRoleView;
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toRoleBtn.setOnClickListener {
            finish()
            // The ChangePage event is posted 300 ms after finish() is called, on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                m6.d_2.b().e(RefreshEvent("ChangePage", "0"))
            }, 300)
        }
        
        binding.sureBtn.setOnClickListener{
            saveRolesToLocal()
        }
        

        val saveList = getKeyboardItems()
        // Works on a copy of the loaded items, so edits stay in memory until saveRolesToLocal.
        curList = mutableListOf()
        curList?.addAll(saveList)
        curRecyclerView?.layoutManager = GridLayoutManager( 3)
        val adapter = RoleSortAdapter(this, curList!!)
        curRecyclerView?.adapter = adapter;
        val helper = ItemTouchHelper(DragSortCallback(adapter));
        // 将拖拽排序挂载到列表上，先解除与旧列表的绑定
        val recyclerView = curRecyclerView!!
        // Attaches the drag helper by hand. If it is already on this RecyclerView, nothing
        // changes. If it is on another one, its touch listener, recover animations, velocity
        // tracker and gesture listener are torn down first.
        val oldRecyclerView = helper.r
        if (oldRecyclerView !== recyclerView) {
            val touchListener = helper.z
            if (oldRecyclerView != null) {
                oldRecyclerView.b0(helper)
                val detached = helper.r
                detached.x.remove(touchListener)
                if (detached.y === touchListener) {
                    detached.y = null
                }
                helper.r.O?.remove(helper)
                val recoverAnimations = helper.p
                for (i in recoverAnimations.size - 1 downTo 0) {
                    val recoverAnimation = recoverAnimations[0] as w_2
                    recoverAnimation.g.cancel()
                    helper.m.clearView(helper.r, recoverAnimation.e)
                }
                recoverAnimations.clear()
                helper.w = null
                val velocityTracker = helper.t
                if (velocityTracker != null) {
                    velocityTracker.recycle()
                    helper.t = null
                }
                val gestureListener = helper.y
                if (gestureListener != null) {
                    gestureListener.a = false
                    helper.y = null
                }
                if (helper.x != null) {
                    helper.x = null
                }
            }
            // Registers with the new RecyclerView in order: decoration, touch listener, then the
            // lazily created O list.
            helper.r = recyclerView
            val resources = recyclerView.resources
            helper.f = resources.getDimension(2131165375)
            helper.g = resources.getDimension(2131165374)
            helper.q = ViewConfiguration.get(helper.r.context).scaledTouchSlop
            helper.r.h(helper)
            helper.r.x.add(touchListener)
            val attached = helper.r
            if (attached.O == null) {
                attached.O = ArrayList()
            }
            attached.O.add(helper)
            // Created after r is set, because the detector takes r's context.
            helper.y = androidx.recyclerview.widget.z_2(helper)
            helper.x = GestureDetector(helper.r.context, helper.y)
        }
        adapter.setOnItemMoveComplete {
            // After a drag, curList is replaced with the adapter's reordered list, so saving
            // writes the new order.
            curList = it
        }
        adapter.setOnItemClick {
            removeItem(it)
        }
    }

    fun saveRolesToLocal() {
        if  (curList != null) {
            MMKV.c().d(getLocalSaveKey(), Gson().toJson(curList!!))
            // Replaces the contents of SingletonData.roleList in place rather than swapping the
            // list object.
            SingletonData.roleList.clear()
            SingletonData.roleList.addAll(curList!!)
            m6.d_2.b().e(RefreshEvent("HomePage", "refreshLocal"))
            m6.d_2.b().e(RefreshEvent("RolePage", "refreshLocal"))
        }
        // Runs even when curList is null, closing without saving.
        finish();
    }
}
