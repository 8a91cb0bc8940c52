/*
 * Runs the home page: a sex label and header icon, a three-column role grid ending in an "add"
 * cell, buttons that lead to keyboard setup, VIP and role-edit pages, and a draggable floating
 * ball. The sex is stored in MMKV under "local_user_sex_key" and picks the cache key that role
 * lists are read from and written to. The cached list is shown first, and the home-role request is
 * only made when that cache is empty. Network answers arrive through LiveData observers, are
 * turned from Gson maps into RoleItem, shown, and saved back to the cache. Changing sex posts a
 * RefreshEvent that this fragment receives itself, which re-reads the sex and reloads the grid.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.torlabex.keyboard.adapter.JueSeGroupAdapter
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.ApiResponse
import com.torlabex.keyboard.login.LoginTool
import com.torlabex.keyboard.netApiService.HomeViewModel
import com.torlabex.keyboard.netApiService.RoleViewModel
import com.torlabex.keyboard.netApiService.SingletonData
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.viewModels

class IndexTwoFragment : Fragment() {

    /**
     * Both view models come from viewModels(), so they belong to the fragment rather than to its
     * view, and their LiveData outlive a view that is destroyed and recreated.
     */
    private val viewModel: HomeViewModel by viewModels()
    private val roleViewModel: RoleViewModel by viewModels()

    /**
     * These three are set in onViewCreated. Before that, changeSex sees a null label and takes its
     * else branch.
     */
    var curHeaderIconView: ImageView? = null
    var sexTv: TextView? = null
    var curRecyclerView:RecyclerView? = null

    private var loadingDialog: AlertDialog? = null

    var floatBallView: FrameLayout? = null
    /**
     * lastX/lastY keep the raw down point and are used only to measure the slop. dX/dY keep the
     * view position minus the finger position, so the ball stays at the point where it was
     * grabbed.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var dX = 0f
    private var dY = 0f
    private var isDragging = false
    /**
     * This is lazy because requireContext cannot run while the fragment is being constructed. It
     * is first read on a touch, when a context exists.
     */
    private val touchSlop: Int by lazy { ViewConfiguration.get(requireContext()).getScaledTouchSlop() }
    /**
     * These stay 0 until the block posted in onViewCreated runs. While they are 0, the drag clamp
     * pins the ball at 0,0.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0

    private val REQUEST_CODE_FLOATING = 1001

    private var heartbeatAnimator = HeartbeatAnimator()

    /**
    *性別切换 */
    private fun changeSex(){
        var sexStrNotice = "女"

        // The visible label decides which sex is current, not MMKV. "女生" stores "男" and posts "男".
        // Any other text, including a missing label, stores "女" and posts "女".
        if ((sexTv?.text ?: "") == "女生"){
            //当前为女生，切换为男
            sexStrNotice = "男"
            MMKV.defaultMMKV().encode("local_user_sex_key","男")

        }else{
            MMKV.defaultMMKV().encode("local_user_sex_key","女")
        }

        //刷新界面就好了
        dismissLoadingDialog()
        showLoadingDialog(requireContext())

        Handler(Looper.getMainLooper()).postDelayed(IndexFragmentRunnable(this, 0), 500)

        // This fragment is registered, so onRefreshEvent gets this post. Its data is "男" or "女",
        // not "refreshLocal", so refreshData runs and reloads for the sex just stored. With
        // ThreadMode.MAIN and a post from the main thread, EventBus delivers it within this call.
        EventBus.getDefault().post(RefreshEvent("HomePage",sexStrNotice))
    }

    /**
    *关闭悬浮球按钮 */
    private fun closeFloatBallBtn(){
        // The view is only hidden, not removed, so its touch listener stays attached.
        floatBallView?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        println("有收到了吗")

        // Only "HomePage" events are handled. "refreshLocal" rebuilds the grid from the cache and
        // refreshes SingletonData's roles. Any other data value goes through refreshData, which
        // also updates the sex label.
        if (event.pageName == "HomePage"){

            if (event.data == "refreshLocal"){
                refreshLocalData()
                SingletonData.refreshLocalCurRoles()
            }else{
                refreshData()
            }
        }
    }

    //快速修改排序按钮走这里 goto_edit
    private fun didToEditSort(){

        startActivity(Intent(requireActivity(),RoleEditActivity::class.java))
    }

    //切换到第二页 go_second
    private fun didToSecond(){
        EventBus.getDefault().post(RefreshEvent("ChangePage","0"))
    }

    /**
    *开始vip请求 go_vip */
    private fun didToStartVip(){

        // If the keyboard is not enabled, or is enabled but not the default, AddKeyboardActivity
        // opens. Otherwise openFloatBall runs in both branches; without vip_info,
        // StartVipBuyActivity is started first.
        if(isCustomKeyboardEnabled(requireContext())){
            //判断系统是否启动
            //判断是否设置为默认
            if (isCustomKeyboardDefault(requireContext())) {
                //判断是否已经开通过vip
                if (SingletonData.user != null && SingletonData.user!!.vip_info != null) {
                    openFloatBall()
                }else{
                    //需要开通吧
                    startActivity(Intent(requireActivity(),StartVipBuyActivity::class.java))
                    openFloatBall()
                }

            }else{
                //没有设为默认
                startActivity(Intent(requireActivity(),AddKeyboardActivity::class.java))

            }
        }else{
            //没有开启键盘权限
            startActivity(Intent(requireActivity(),AddKeyboardActivity::class.java))
        }
    }

    /**
    *去开通vip go_buy_vip*/
    private fun didToVip(){
        // With no logged-in user the one-key login is shown instead of the VIP page. Taps on the
        // floating ball also end here.
        if (SingletonData.user == null){

            LoginTool.didShowOnekeyLogin()
        }else{

            startActivity(Intent(requireActivity(),VipBuyActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)


        // requireViewById throws if the id is absent from the layout, so a renamed id fails here
        // rather than later as a null.
        this.floatBallView = view.requireViewById<FrameLayout>(R.id.float_ball_view)

        this.curHeaderIconView = view.requireViewById<ImageView>(R.id.home_header_icon)
        this.sexTv = view.requireViewById<TextView>(R.id.home_sex_label)

        val roleRecyclerView = view.requireViewById<RecyclerView>(R.id.rcy_role_view)
        // Three columns: four roles plus the add cell fill one row of three and a second row of
        // two.
        roleRecyclerView.layoutManager = GridLayoutManager(context,3)
        this.curRecyclerView = roleRecyclerView

        val llSexLL = view.requireViewById<LinearLayout>(R.id.sex_view)
        llSexLL.setOnClickListener(IndexFragmentClickListener(this, 4))

        val homeLeftIcon = view.requireViewById<ImageView>(R.id.home_ltsc_iconLeft)
        homeLeftIcon.setOnClickListener(IndexFragmentClickListener(this, 6))
        val homeRightIcon = view.requireViewById<ImageView>(R.id.home_dzjs_iconRight)
        homeRightIcon.setOnClickListener(IndexFragmentClickListener(this, 7))

        val changeBtn = view.requireViewById<Button>(R.id.actionButton)
        changeBtn.setOnClickListener(IndexFragmentClickListener(this, 0))
        //海字的动画在这儿呀

        Handler(Looper.getMainLooper()).postDelayed({

            changeBtn.startTranslateHeartbeat()
        }, 300)

        //右上角编辑排序
        val eventBar = view.requireViewById<ImageView>(R.id.home_edit_iconRight)
        eventBar.setOnClickListener(IndexFragmentClickListener(this, 1))

        // The observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again on the next onViewCreated. It is only registered here.
        viewModel.eventResult.observe(viewLifecycleOwner, IndexFragmentResponseMapper(this, 0)::invoke)

        // This follows the same mapping as refreshData: "女" shows the "女生" label, and "男", null or
        // any other value shows "男生".
        val localSexStr = MMKV.defaultMMKV().decodeString("local_user_sex_key")
        if (localSexStr == "女"){

            this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_male)
            this.sexTv?.setText("女生")
        }else if (localSexStr == "男"){
            this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_female)
            this.sexTv?.setText("男生")
        }else{
            //默认需要显示为男
            this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_female)
            this.sexTv?.setText("男生")
        }
        //爱心走这儿
        val heartIcon = view.requireViewById<ImageView>(R.id.home_heart_icon)
        heartIcon.shakeVerticalTween()
        // 优先使用本地保存的角色列表，没有再请求
        val localStrJson:List<RoleItem> =  getKeyboardItems();
        // A non-empty cache for the current sex is shown without a network call. Only an empty
        // cache triggers getHomeRoles.
        if(localStrJson.size > 0){
            //本地是有值的情况
            localRefreshUI(localStrJson)

            SingletonData.refreshLocalCurRoles()
        }else{

            // localSexStr may be null here; it is passed on unchanged.
            viewModel.getHomeRoles(localSexStr)
        }
        roleViewModel.eventList.observe(viewLifecycleOwner, IndexFragmentResponseMapper(this, 1)::invoke)

        // The role list request runs on every view creation, whether or not the cache was used.
        roleViewModel.getRoleList(10)

        view.requireViewById<ImageView>(R.id.to_vip_btn).setOnClickListener(IndexFragmentClickListener(this, 2))

        view.requireViewById<ImageView>(R.id.top_right_vip_btn).setOnClickListener(IndexFragmentClickListener(this, 3))
        //处理悬浮球拖动
        this.floatBallView?.post {
            viewWidth = floatBallView!!.width // 获取悬浮球的宽度
            viewHeight = floatBallView!!.height // 获取悬浮球的高度
            val container = view.requireViewById<FrameLayout>(R.id.home_container)
            parentWidth = container.width // 获取父容器的宽度
            parentHeight = container.height // 获取父容器的高度
            // 确保视图已经布局完成，可以安全地访问 width 和 height
        }

        this.floatBallView?.setOnTouchListener(TouchListenerAdapter(0, this))

        view.requireViewById<ImageView>(R.id.floatBall_close_btn).setOnClickListener(IndexFragmentClickListener(this, 5))

        // 延迟检查键盘状态并开启悬浮球
        // Runs 500 ms after view creation, so the keyboard checks happen after the first
        // layout.
        Handler(Looper.getMainLooper()).postDelayed(IndexFragmentRunnable(this, 1), 500)
    }

    /** The floating ball's drag; a tap without a drag opens the VIP page. */
    private fun onFloatBallTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Example: the ball at x=100 is pressed at rawX=150, so dX=-50. A move to rawX=300
            // gives newX=250, which keeps the finger 50 px inside the ball.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = motionEvent.rawX
                    lastY = motionEvent.rawY
                    // 记录触摸点相对于视图的偏移量
                    dX = view.x - motionEvent.rawX
                    dY = view.y - motionEvent.rawY
                    isDragging = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {

                    val dx = Math.abs(motionEvent.rawX - lastX)
                    val dy = Math.abs(motionEvent.rawY - lastY)
                    // 判断移动距离是否超过触摸滑动阈值
                    if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                        isDragging = true
                    }
                    if (isDragging) {
                        // 更新视图的位置
                        var newX = motionEvent.rawX + dX
                        var newY = motionEvent.rawY + dY

                        // 限制视图在父容器内
                        newX = newX.coerceAtMost((parentWidth - view.width).toFloat()).coerceAtLeast(0f) // 最大限制：父宽度 - 视图宽度，最小为 0
                        newY = newY.coerceAtMost((parentHeight - view.height).toFloat()).coerceAtLeast(0f) // 最大限制：父高度 - 视图高度，最小为 0

                        view.x = newX
                        view.y = newY
                        return true
                    }
                    // Moves that stay within the slop are not consumed.
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    // A press released without passing the slop counts as a tap.
                    if (!isDragging) {
                        // 处理普通点击事件
                        didToVip()
                    }
                    isDragging = false
                    return true
                }
            }
            // Other actions, such as cancel, are not consumed and leave isDragging as it is; the
            // next ACTION_DOWN resets it.
            return false
    }

    /**
     * 保存缓存数据
     */
    fun saveRoleList(allRoles:List<RoleItem>){

        // The key is built from the sex stored at save time, so the list is filed under whichever
        // sex is current when this runs.
        MMKV.defaultMMKV().encode(getLocalSaveKey(),Gson().toJson(allRoles))
    }

    fun saveHiList(allLoveList:Any){

        // This key is fixed rather than per sex, and the argument is stored as whatever JSON Gson
        // makes of it.
        MMKV.defaultMMKV().encode("local_hi_data_key",Gson().toJson(allLoveList))
    }

    fun refreshUI(allRoles:Any){

        val all: ArrayList<RoleItem> = ArrayList<RoleItem>()

        // Each map is written back to JSON and read as a RoleItem, because Gson gave maps rather
        // than RoleItem for the untyped data.
        val convertedList = convertToArrayListOfMaps(allRoles)
        // 检查转换是否成功
        if (convertedList != null) {

            convertedList?.forEach {oneRole ->
                val roleStr:String = Gson().toJson(oneRole)
                val roleItem:RoleItem = Gson().fromJson<RoleItem>(roleStr,RoleItem::class.java)

                all?.add(roleItem)
            }

        }

        // Only a leading add cell is dropped; the add cell is then appended. Example: [add, A, B]
        // becomes [A, B, add].
        if (all?.firstOrNull()?.isAdd == 1){

            all.removeAt(0)
        }

        val addRole:RoleItem = RoleItem()
        addRole.isAdd = 1
        all?.add(addRole)


        // A new adapter replaces the old one on each call, so the grid is rebuilt from all rather
        // than updated.
        val adapter = JueSeGroupAdapter(requireContext(),all)

        this.curRecyclerView?.adapter = adapter

        adapter.setOnItemClick(IndexFragmentResponseMapper(this, 4)::invoke)
        //角色列表进行本地保存
        saveRoleList(all.filter { it.isAdd != 1 })

        SingletonData.refreshLocalCurRoles()
    }
    private fun refreshLocalData(){
        // This reads the cache for the sex stored in MMKV at the moment of the call.
        localRefreshUI(getKeyboardItems())
    }
    fun localRefreshUI(localStrJson:List<RoleItem>){


        val mutableList = ArrayList<RoleItem>()
        // Copying leaves the caller's list untouched and gives removeAll a mutable list whatever
        // List type was passed in.
        mutableList.addAll(localStrJson)

        // The stored list holds roles only; the grid gets one add cell at its end.
        mutableList.removeAll { it.isAdd == 1 }

        val addRole:RoleItem = RoleItem()
        addRole.isAdd = 1
        mutableList?.add(addRole)


        val adapter = JueSeGroupAdapter(requireContext(),mutableList)

        this.curRecyclerView?.adapter = adapter

        // The add cell's click reaches onRoleItemClick, whose add branch calls didToSecond.
        adapter.setOnItemClick(IndexFragmentResponseMapper(this, 5)::invoke)

    }
    /**
     * 保存 runse 角色列表到本地，并请求 hi 列表
     */
    fun saveRunseList(allRoles:Any)
    {
        val all: ArrayList<RoleItem> = ArrayList<RoleItem>()

        val convertedList = convertToArrayListOfMaps(allRoles)
        // 检查转换是否成功
        if (convertedList != null) {

            convertedList?.forEach {oneRole ->
                val roleStr:String = Gson().toJson(oneRole)
                val roleItem:RoleItem = Gson().fromJson<RoleItem>(roleStr,RoleItem::class.java)

                all?.add(roleItem)
            }

        }

        // This is a fixed key, not per sex. A failed conversion stores an empty JSON array.
        MMKV.defaultMMKV().encode("local_keyboard_runse_roles",Gson().toJson(all))
        // The hi list answer is observed on the view's lifecycle before the request is made.
        roleViewModel.hiList.observe(viewLifecycleOwner, IndexFragmentResponseMapper(this, 2)::invoke)

        roleViewModel.getHiList()
    }

    /**
    *转换 */
    fun convertToArrayListOfMaps(data: Any): ArrayList<LinkedTreeMap<String, Any>>? {
        // Anything that is not an ArrayList gives null. An empty ArrayList passes all{} and comes
        // back empty. The cast is unchecked, so the key and value types inside the maps are not
        // verified.
        if (data is ArrayList<*>) {
            // 所有元素都必须是 LinkedTreeMap，否则返回 null
            if (data.all { it is LinkedTreeMap<*, *> }) {
                return data as ArrayList<LinkedTreeMap<String, Any>>
            }
            return null
        }
        return null
    }

    /**
*获取用户本地角色 */
    private fun getKeyboardItems():List<RoleItem> {
        val rolesStr = MMKV.defaultMMKV().decodeString(getLocalSaveKey())
        // Nothing stored under the key gives an empty list, which makes callers fall back to a
        // network request.
        if (rolesStr == null){
            return  emptyList()
        }

        try {
            // The TypeToken keeps the element type of the List, which a plain class literal would
            // lose to erasure.
            val roleListType = object:TypeToken<List<RoleItem>>() {}.type
            val roleList: List<RoleItem>? = Gson().fromJson<List<RoleItem>>(rolesStr,roleListType)
            return roleList ?: emptyList()

        } catch (e:Exception) {
            e.printStackTrace()
            // Unparseable JSON is treated like an absent cache.
            return emptyList() // Return an empty list in case of an error
        }

    }

    fun getLocalSaveKey():String{
        // Example: a stored "女" gives "local_role_list_key_女"; nothing stored gives
        // "local_role_list_key_男", matching the male default shown on screen.
        val curSex = MMKV.defaultMMKV().decodeString("local_user_sex_key") ?: ""
        var sexNow = curSex

        if (sexNow.isNullOrEmpty()){
            sexNow = "男"
        }

        return "local_role_list_key_" + sexNow
    }

    private fun didToSettingKeyboard(){

        //如果没有启动输入法， 去设置
        if(isCustomKeyboardEnabled(requireContext())){

            //判断是否设置为默认
            if (!isCustomKeyboardDefault(requireContext())) {
                //没有设为默认
                startActivity(Intent(requireActivity(),AddKeyboardActivity::class.java))

            }else{
                startActivity(Intent(requireActivity(), ChatTempActivity::class.java))
            }
        }else{
            //没有开启键盘权限
            startActivity(Intent(requireActivity(),AddKeyboardActivity::class.java))
        }
    }

    //判断是否有开启本应用的键盘
    fun isCustomKeyboardEnabled(context: Context): Boolean {
        try {
            val packageName = context.packageName
            val enabledInputMethods = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ENABLED_INPUT_METHODS
            )
            // ENABLED_INPUT_METHODS lists "package/class" IDs. The trailing slash makes the name
            // end at the component separator, so "com.torlabex.keyboardx/..." does not match.
            return enabledInputMethods?.contains("$packageName/") == true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun isCustomKeyboardDefault(context: Context): Boolean {
        val packageName = context.packageName
        val defaultInputMethod = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        // A null setting counts as not default. The check is a plain substring match on the
        // package name.
        return defaultInputMethod?.contains(packageName) == true
    }

    private fun showInputMethod() {
        try {
            val imeManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager.showInputMethodPicker()
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    private fun refreshData(){

        val cLsex = MMKV.defaultMMKV().decodeString("local_user_sex_key")
        if (cLsex != null){
            if (cLsex == "女"){

                this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_male)
                this.sexTv?.setText("女生")

            }else{
                this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_female)
                this.sexTv?.setText("男生")
            }
        }else{
            this.curHeaderIconView?.setImageResource(R.mipmap.ic_home_head_female)
            this.sexTv?.setText("男生")
        }
//需要获取本地男女本地
        // onViewCreated's observer takes the answer: observing again here would at once replay the
        // previous sex's answer into this sex's cache.
        val localStrJson:List<RoleItem> =  getKeyboardItems()
        SingletonData.refreshLocalCurRoles()

        if(localStrJson.size > 0){
            //本地是有值的情况
            localRefreshUI(localStrJson)
        }else{

            viewModel.getHomeRoles(cLsex)
        }
    }
//判断是否有悬浮球功能权限
    fun checkAndRequestFloatingPermission(activity: Activity,requestCode: Int) {
        // The ball is shown only when the overlay permission is already granted; otherwise this
        // call does nothing.
        if (Settings.canDrawOverlays(activity)) {
            FloatingBallManager.get(this.requireActivity()).showFloat()
        }
    }

    private fun openFloatBall(){
        checkAndRequestFloatingPermission(this@IndexTwoFragment.requireActivity(),REQUEST_CODE_FLOATING)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_index_two, container, false)
    }
    /**
     * 显示加载对话框
     *
     * @param context 上下文
     * @param message 显示的加载消息
     */
    fun showLoadingDialog(context: Context, message: String = "加载中...") {
        val builder = AlertDialog.Builder(context)
        builder.setView(R.layout.dialog_loading)
        builder.setCancelable(false)
        loadingDialog = builder.create()
        // show comes before findViewById because AlertDialog builds its custom view during show. A
        // lookup before that finds nothing.
        loadingDialog?.show()

        // 设置对话框背景透明
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))



        // 设置加载消息
        val loadingTextView = loadingDialog?.findViewById<TextView>(R.id.tv_loading_message)
        loadingTextView?.text = message
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference makes repeated calls harmless and lets showLoadingDialog start
        // fresh.
        loadingDialog = null
    }
    override fun onDestroyView() {
        super.onDestroyView()

        // After this, onRefreshEvent gets no more posts until a new view registers again in
        // onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()


    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The pulse scales about the view's center from 1 to 1.1 over one second and back over the
     * next, repeating without end, so one beat lasts two seconds.
     */
    fun View.startTranslateHeartbeat() {
        // 创建一个缩放动画来模拟心跳节奏的缩放效果
        val scaleAnimation = ScaleAnimation(
            1f, 1.1f, // 初始和结束的x轴缩放因子
            1f, 1.1f, // 初始和结束的y轴缩放因子
            Animation.RELATIVE_TO_SELF, 0.5f,  // 动画相对于自身的x轴缩放点
            Animation.RELATIVE_TO_SELF, 0.5f   // 动画相对于自身的y轴缩放点
        )
        scaleAnimation.duration = 1000  // 动画周期设置为1秒，这会影响心跳的频率
        scaleAnimation.repeatCount = Animation.INFINITE  // 无限循环
        scaleAnimation.repeatMode = Animation.REVERSE  // 动画反复播放

        // 创建一个插值器，使动画的进行速度在开始和结束时不同
        val interpolator = AccelerateDecelerateInterpolator()
        scaleAnimation.interpolator = interpolator

        this.startAnimation(scaleAnimation)  // 开始动画
    }

    // 上下往返平移的动画
    fun ImageView.shakeVerticalTween() {
        // TranslateAnimation takes absolute pixels here: the icon moves 30 px down and back over
        // one second each way.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, 30f)
        translateAnimation.duration = 1000
        // The count is finite: the animation plays this many repeats after its first pass and then
        // stops.
        translateAnimation.repeatCount = 100000
        translateAnimation.repeatMode = Animation.REVERSE
        this.startAnimation(translateAnimation)
    }

    companion object {
        // Entry points of IndexFragmentClickListener, IndexFragmentRunnable,
        // IndexFragmentResponseMapper and TouchListenerAdapter: each hands on to the fragment.
        @JvmStatic fun onKeyboardSettingClick(f: IndexTwoFragment, v: View) = f.didToSettingKeyboard()
        @JvmStatic fun onEditSortClick(f: IndexTwoFragment, v: View) = f.didToEditSort()
        @JvmStatic fun onVipClick(f: IndexTwoFragment, v: View) = f.didToVip()
        @JvmStatic fun onVipButtonClick(f: IndexTwoFragment, v: View) = f.didToVip()
        @JvmStatic fun onSexClick(f: IndexTwoFragment, v: View) = f.changeSex()
        @JvmStatic fun onFloatBallCloseClick(f: IndexTwoFragment, v: View) = f.closeFloatBallBtn()
        @JvmStatic fun onSecondPageClick(f: IndexTwoFragment, v: View) = f.didToSecond()
        @JvmStatic fun onPageSwitchClick(f: IndexTwoFragment, v: View) = f.didToSecond()
        @JvmStatic fun onLoadingDismiss(f: IndexTwoFragment) = f.dismissLoadingDialog()
        @JvmStatic fun onStartVipClick(f: IndexTwoFragment) = f.didToStartVip()
        /**
         * A null response or null data yields Unit, so the return type stays non-null Any either
         * way.
         */
        @JvmStatic fun onRoleResponse(f: IndexTwoFragment, r: ApiResponse?): Any = r?.data?.let { f.refreshUI(it) } ?: Unit
        @JvmStatic fun onSaveRunseResponse(f: IndexTwoFragment, r: ApiResponse?): Any = r?.data?.let { f.saveRunseList(it) } ?: Unit
        @JvmStatic fun onHiListResponse(f: IndexTwoFragment, r: ApiResponse?): Any = r?.data?.let { f.saveHiList(it) } ?: Unit
        /**
         * The refresh answer is handled exactly like the first role answer, through refreshUI.
         */
        @JvmStatic fun onRefreshDataResponse(f: IndexTwoFragment, r: ApiResponse?): Any = onRoleResponse(f, r)
        // The "add" cell at the end of the grid switches to the roles tab.
        @JvmStatic fun onRoleItemClick(f: IndexTwoFragment, item: RoleItem): Any =
            if (item.isAdd == 1) f.didToSecond() else println(item.tag_name)
        /**
         * Local and network grids share the same click rule: the add cell switches tabs and any
         * other item prints its tag_name.
         */
        @JvmStatic fun onLocalRoleItemClick(f: IndexTwoFragment, item: RoleItem): Any = onRoleItemClick(f, item)
        @JvmStatic fun onFloatBallTouch(f: IndexTwoFragment, v: View, e: MotionEvent) = f.onFloatBallTouch(v, e)
    }

}
