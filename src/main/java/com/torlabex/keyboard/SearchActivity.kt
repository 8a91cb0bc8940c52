/*
 * Runs a search screen that sends the typed text to RoleViewModel.getTagByTagName and shows the
 * results in a two-column grid. A search can start from the search button, the keyboard's search
 * action or onSearchClick, and each of these calls didSearch. Each value that viewModel.eventList
 * emits goes to handleSearchResponse. That method either shows the no-data view or passes the
 * payload to refreshItemUI, which turns a list of Gson maps into RoleItem objects and sets a new
 * adapter.
 */
package com.torlabex.keyboard

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.adapter.RoleCateItemListAdapter
import com.torlabex.keyboard.databinding.ActivitySearchBinding
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.ApiResponse
import com.torlabex.keyboard.netApiService.RoleViewModel

class SearchActivity : AppCompatActivity() {

    
    private lateinit var binding: ActivitySearchBinding

    private val viewModel: RoleViewModel by viewModels()

    /**
     * Stays null until setupRecyclerView runs in onCreate; refreshItemUI uses a safe call, so it
     * sets no adapter while this is null.
     */
    private var itemRecycleView: RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this@SearchActivity).also { bar ->

            bar.statusBarColor(R.color.color_normal_background)
            bar.fitsSystemWindows(true)
            bar.statusBarDarkFont(true)
            bar.autoDarkModeEnable(true)
            bar.init()
        }


        setupRecyclerView()
        setupClickListeners()

    }

    private fun setupRecyclerView() {

        itemRecycleView = binding.rvSearchResults.apply {
            // The grid shows two items per row.
            layoutManager = GridLayoutManager(this@SearchActivity, 2)
        }

    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.searchBtn.setOnClickListener {
            didSearch()
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                didSearch()
                true
            } else {
                false
            }
        }
    }

    fun didSearch() {
        hideNoData()

        // The observer is tied to this activity's lifecycle and calls handleSearchResponse for
        // each value eventList emits.
        viewModel.eventList.observe(this) {
            handleSearchResponse(it)
        }


        val  text = binding.etSearch.text.toString()
        // Empty text sends no request, but the no-data view has already been hidden and the
        // keyboard still closes.
        if (text.length > 0 ) {
            viewModel.getTagByTagName(text )
        }

        // 隐藏键盘并清除焦点
        hideKeyboard()

    }


    private fun handleSearchResponse(response: ApiResponse?) {

        // A null response and a response whose data is null both lead to the empty state.
        val data = response?.data
        if (data != null) {
            refreshItemUI(data)
        } else {
            // 显示空状态
            showNoData()
        }
    }


    fun refreshItemUI(items: Any) {
        // A null result, which happens when items is not an ArrayList of LinkedTreeMap, leaves
        // itemList empty and shows the no-data view.
        val list = convertToArrayListOfMaps(items)
        val itemList = ArrayList<RoleItem>()

        list?.forEach {
            // Each map is written to JSON and read back, so Gson maps its keys onto RoleItem's
            // fields; for example, a list of three maps gives three RoleItems and hides the
            // no-data view.
            val itemJson = Gson().toJson(it)
            val item = Gson().fromJson(itemJson, RoleItem::class.java)
            itemList.add(item!!)
        }


        if (itemList.size == 0){
            showNoData()
        }else{
            hideNoData()
        }

        // Each call creates a new adapter, which replaces the previous results.
        itemRecycleView?.adapter = RoleCateItemListAdapter(this, itemList)

    }

    fun hideNoData() {
        binding.noData.visibility = View.GONE
    }

    fun showNoData() {
        binding.noData.visibility = View.VISIBLE
    }


    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        binding.etSearch.clearFocus()
    }

    /**
     * Returns the same list through an unchecked cast; an empty ArrayList passes and comes back
     * empty, while non-list input or any element that is not a LinkedTreeMap gives null.
     */
    fun convertToArrayListOfMaps(data: Any): ArrayList<LinkedTreeMap<String, Any>>? {
        // 检查数据是否是 ArrayList
        if (data is ArrayList<*>) {
            // 检查每个元素是否为 LinkedTreeMap
            for (item in data) {
                if (item !is LinkedTreeMap<*, *>) {
                    // 如果不能转换为 Map，转换失败
                    return null
                }
            }
            // 成功转换，返回结果
            return data as ArrayList<LinkedTreeMap<String, Any>>
        }
        // 数据不是 ArrayList，转换失败
        return null
    }

    companion object {
        /**
         * These pass the call on to finish and didSearch; the view argument is not used.
         */
        @JvmStatic fun onBackClick(activity: SearchActivity, view: View) = activity.finish()

        @JvmStatic fun onSearchClick(activity: SearchActivity, view: View) = activity.didSearch()
    }
}
