/*
 * Shows role categories in a three-column grid and the roles of one category in a two-column grid,
 * loaded through RoleViewModel. onViewCreated registers with EventBus, wires the search and edit
 * buttons, observes three LiveData streams and then requests the categories. A category result is
 * converted by refreshCateUI into RoleCateItem objects, shown, and its last entry passed to
 * didSelectCateItem. Each value on eventCate then loads the roles for that category id, which
 * refreshItemUI shows. A matching RefreshEvent, or the fragment being shown again, redraws the
 * role grid without reloading it.
 */
package com.torlabex.keyboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.torlabex.keyboard.adapter.RoleCateGroupAdapter
import com.torlabex.keyboard.adapter.RoleCateItemListAdapter
import com.torlabex.keyboard.databinding.FragmentIndexOneBinding
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.entity.RoleCateItem
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.RoleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndexOneFragment : Fragment() {

    private val viewModel by viewModels<RoleViewModel>()
    /**
     * Set in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentIndexOneBinding
    private val binding get() = _binding
    /**
     * Kept in fields so the event and hidden-change handlers can reach the grids; both are null
     * until onViewCreated, and calls through ?. then do nothing.
     */
    private var cateRecycleView: RecyclerView? = null
    private var itemRecycleView: RecyclerView? = null

    private fun didToEditSort() {
        val intent = Intent(requireActivity(), RoleEditActivity::class.java)
        startActivity(intent)
    }

    private fun didToSearch() {
        val intent = Intent(requireActivity(), SearchActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        _binding = FragmentIndexOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, since EventBus throws if the same object
        // is registered twice when the view is created again.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        println("有收到了吗")
        // Only this exact page name and data pair counts; other RefreshEvents are ignored.
        if (event.pageName == "RolePage" && event.data == "refreshLocal") {
            itemRecycleView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this);

        // 给各种ui组件设置交互事件
        val cateRoleView = _binding.cateRoleView
        val roleItemListView = _binding.listRoleView
        cateRoleView.layoutManager = GridLayoutManager(context, 3)
        roleItemListView.layoutManager = GridLayoutManager(context, 2)

        cateRecycleView = cateRoleView;
        itemRecycleView = roleItemListView;

        _binding.searchBg.setOnClickListener { didToSearch() }
        _binding.searchButton.setOnClickListener { didToSearch() }
        _binding.myKbButton.setOnClickListener { didToEditSort() }

        viewModel.eventResult.observe(viewLifecycleOwner, Observer { result ->
            result?.data?.let { data ->
                refreshCateUI(data)
            }
        })

        viewModel.eventList.observe(viewLifecycleOwner, Observer { result ->
            result?.data?.let { data -> refreshItemUI(data) }
        })

        viewModel.eventCate.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                getItemList(it.id)
            }
        })
        // The category answer arrives through eventResult, which starts the chain that ends in
        // refreshItemUI.
        viewModel.getRoleCates()
    }

    /** Shown again: the have/add marks follow the keyboard roles, which other pages may have changed. */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) itemRecycleView?.adapter?.notifyDataSetChanged()
    }

    fun getItemList(cateId: Int) {
        viewModel.getRoleList(cateId)
    }

    /**
     * Returns null when data is not an ArrayList or any element is not a LinkedTreeMap, the type
     * Gson gives untyped JSON objects; an empty list passes, because all() is true on no elements.
     * Key types are not checked, so the cast is unchecked.
     */
    fun convertToArrayListOfMaps(data: Any): ArrayList<LinkedTreeMap<String, Any?>>? {
        if (data is ArrayList<*>) {
            // 进行类型检查，确保所有元素都是 LinkedTreeMap
            val isValid = data.all { it is LinkedTreeMap<*, *> }
            return if (isValid) {
                @Suppress("UNCHECKED_CAST")
                data as ArrayList<LinkedTreeMap<String, Any?>>
            } else {
                null
            }
        }
        return null
    }

    fun refreshCateUI(data: Any) {
        val listMaps = convertToArrayListOfMaps(data)
        val _cateData = ArrayList<RoleCateItem>()
        listMaps?.forEach { item ->
            val json = Gson().toJson(item)
            val cateItem = Gson().fromJson(json, RoleCateItem::class.java)
            _cateData.add(cateItem)
        }

        // A new adapter is built on every result; a null or empty conversion leaves the grid empty
        // and selects nothing.
        cateRecycleView?.adapter = RoleCateGroupAdapter(
            viewModel,
            requireContext(),
            _cateData
        )

        // The last category is preselected, so with three categories the one at index 2 is passed
        // on.
        if (_cateData.size > 0) {
            viewModel.didSelectCateItem(_cateData.last())
        }
    }

    fun refreshItemUI(data: Any) {
        val listMaps = convertToArrayListOfMaps(data)
        val _itemData = ArrayList<RoleItem>()
        listMaps?.forEach { item ->
            val json = Gson().toJson(item)
            val roleItem = Gson().fromJson(json, RoleItem::class.java)
            _itemData.add(roleItem);
        }

        // Replacing the adapter drops the roles of the previously selected category.
        itemRecycleView?.adapter = RoleCateItemListAdapter(
            requireContext(),
            _itemData,
        )
    }
}
