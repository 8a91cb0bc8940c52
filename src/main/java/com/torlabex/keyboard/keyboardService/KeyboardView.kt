/*
 * A keyboard panel whose callbacks are set by its owner. init binds the grids and buttons, and
 * each setInputConnection reloads the roles and hi-list from MMKV. Two pages switch by visibility:
 * the role page, with its reply panel, and the hi page, with categories and quotations. Each reply
 * request is tagged with askId, which showReply bumps, so only the latest stream appends. Text
 * leaves only through onTextOut; the InputConnection is used only to delete one character.
 */
package com.torlabex.keyboard.keyboardService

import android.content.ClipboardManager
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.torlabex.keyboard.adapter.KeyboardHiListAdapter
import com.torlabex.keyboard.adapter.KeyboardRoleAdapter
import com.torlabex.keyboard.databinding.KeyboardViewBinding
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.AiRoleRequest
import com.torlabex.keyboard.netApiService.SingletonData

/**
 * The keyboard's view (keyboard_view). The user's keyboard roles for the current sex
 * (SingletonData.localSaveKey, in their order) and the hi-list quotations (local_hi_data_key) are
 * read each time the service hands over a field's connection. Paste takes the copied message; with
 * a role chosen, AiRoleRequest streams a reply in that role's prompt into ai_msg; send commits the
 * reply (or, on the hi page, the chosen quotation) through the service; the delete key works on
 * the field.
 */
class KeyboardView(context: Context) : FrameLayout(context) {
    private val binding = KeyboardViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until the service hands over a field; until then deleteBefore does nothing.
     */
    private var inputConnection: InputConnection? = null
    /**
     * Every callback defaults to a no-op, so taps made before the owner sets them are ignored.
     */
    private var onTextOut: (String) -> Unit = {}
    private var onToast: (String) -> Unit = {}
    private var openMainApp: () -> Unit = {}
    private var openMainAppVip: () -> Unit = {}
    private var openChangeKeyboard: () -> Unit = {}

    /**
     * The pasted message. While it is empty, ask() refuses with a toast.
     */
    private var message = ""
    /**
     * The chosen role. It survives reloads, and loadData marks it as selected by its id.
     */
    private var role: RoleItem? = null
    /**
     * Reset whenever a category is shown, so send on the hi page needs a fresh pick.
     */
    private var quotation: String? = null
    /** Counts the requests, so a cancelled or replaced stream no longer writes into ai_msg. */
    private var askId = 0

    /**
     * Reloads roles and quotations on every handover, so changes made in the app appear in the
     * next field.
     */
    fun setInputConnection(ic: InputConnection?) {
        inputConnection = ic
        loadData()
    }
    fun setOnTextOutClick(listener: (String) -> Unit) { onTextOut = listener }
    fun setOnToastClick(listener: (String) -> Unit) { onToast = listener }
    fun setOpenMainAppClick(listener: () -> Unit) { openMainApp = listener }
    fun setOpenMainAppVipClick(listener: () -> Unit) { openMainAppVip = listener }
    fun setOpenChangeKeyboardClick(listener: () -> Unit) { openChangeKeyboard = listener }

    init {
        binding.keyboardRoleView.layoutManager = GridLayoutManager(context, 4)
        binding.keyboardRoleView.addItemDecoration(GridSpacingItemDecoration(4, 6, false))
        binding.hiCateView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.keyboardHiView.layoutManager = LinearLayoutManager(context)
        // Lets the streamed reply scroll inside its own TextView.
        binding.aiMsg.movementMethod = ScrollingMovementMethod()

        binding.ivIcon.setOnClickListener { openMainApp() }
        binding.titleYu.setOnClickListener { openMainAppVip() }
        binding.changeIcon.setOnClickListener { openChangeKeyboard() }
        binding.hiIcon.setOnClickListener { showHi(true) }
        binding.hiBtnBack.setOnClickListener { showHi(false) }
        val paste = View.OnClickListener { paste() }
        binding.pastView.setOnClickListener(paste)
        binding.ivPast.setOnClickListener(paste)
        binding.tvTaPast.setOnClickListener(paste)
        binding.tvBack.setOnClickListener { deleteBefore() }
        binding.tvBackHi.setOnClickListener { deleteBefore() }
        // Clear hides the reply panel, and through showReply it also cancels any running stream.
        binding.tvClear.setOnClickListener { showReply(false) }
        binding.tvSend.setOnClickListener { send(binding.aiMsg.text.toString()) }
        // Rebuilds both hi lists, which returns the view to the first category with nothing
        // picked.
        binding.tvClearHi.setOnClickListener { quotation = null; loadHi() }
        // With nothing picked, send receives an empty string and only shows a toast.
        binding.tvSendHi.setOnClickListener { send(quotation ?: "") }
        // Loads once at creation, before any connection has been set.
        loadData()
    }

    private fun loadData() {
        // Stored add entries are dropped and a single add cell is appended, so the grid always
        // ends with exactly one. A missing or unreadable value leaves only the add cell.
        val roles = read<List<RoleItem>>(SingletonData.localSaveKey)?.filter { it.isAdd != 1 } ?: emptyList()
        val adapter = KeyboardRoleAdapter(context, roles + RoleItem(isAdd = 1))
        // -1 marks that nothing is selected when no role is chosen.
        adapter.selectedId = role?.id ?: -1
        adapter.setOnItemClick { item ->
            // The add cell opens the app, where the keyboard roles are chosen.
            if (item.isAdd == 1) openMainApp() else { role = item; ask() }
        }
        binding.keyboardRoleView.adapter = adapter
        loadHi()
    }

    private fun loadHi() {
        // Each category is a map whose "items" list holds the quotations. A missing value gives
        // empty lists.
        val cates = read<List<Map<String, Any>>>("local_hi_data_key") ?: emptyList()
        val cateAdapter = KeyboardHiListAdapter(context, cates, true)
        cateAdapter.setOnItemClick { showQuotations(it) }
        binding.hiCateView.adapter = cateAdapter
        // Opens on the first category, or on an empty list when there is none.
        showQuotations(cates.firstOrNull())
    }

    private fun showQuotations(cate: Map<*, *>?) {
        quotation = null
        // Entries that are not maps are skipped. A category without an "items" list shows nothing.
        val items = (cate?.get("items") as? List<*>)?.filterIsInstance<Map<*, *>>() ?: emptyList()
        val adapter = KeyboardHiListAdapter(context, items, false)
        // Picking a quotation that has no content leaves quotation null.
        adapter.setOnItemClick { quotation = it["content"]?.toString() }
        binding.keyboardHiView.adapter = adapter
    }

    /**
     * Reads a JSON string from the default MMKV and parses it as T. A missing key or any parse
     * failure yields null.
     */
    private inline fun <reified T> read(key: String): T? = try {
        MMKV.defaultMMKV().decodeString(key)?.let { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }
    } catch (e: Exception) {
        null
    }

    private fun showHi(show: Boolean) {
        binding.hiView.visibility = if (show) View.VISIBLE else View.GONE
        binding.miyuKeyboardView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** Takes the copied text as the message to answer; with a role already chosen it asks at once. */
    private fun paste() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item counts, coerced to text and trimmed, so a clip of only spaces
        // counts as empty.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.trim()
        if (text.isNullOrEmpty()) {
            onToast("请先复制对方的消息")
            return
        }
        message = text
        binding.tvTwoPast.text = text
        // Without a role, the message waits until a role is tapped.
        if (role != null) ask()
    }

    private fun ask() {
        // Each guard shows a toast and returns before anything on screen changes.
        val chosen = role ?: return onToast("请先选择一个角色")
        if (message.isEmpty()) return onToast("请先复制对方的消息，再点粘贴")
        // Bumps askId before it is read below, so this request gets the new id and earlier streams
        // stop writing.
        showReply(true)
        val id = askId
        val sex = MMKV.defaultMMKV().decodeString("local_user_sex_key") ?: ""
        // A role max of 0 or less falls back to 50: max 0 sends 50, while max 120 sends 120. With
        // no stored sex, an empty string is sent.
        AiRoleRequest.onStartAsk(message, chosen.prompt, if (chosen.max > 0) chosen.max else 50, sex, 0.8,
            onChatListener = { text, _ -> if (id == askId) binding.aiMsg.append(text) },
            onErrorListener = { if (id == askId) onToast("回复生成失败，请检查网络后重试") },
            onCancelListener = {})
    }

    /** Showing starts a fresh reply; hiding (clear) stops a running stream and returns to the roles. */
    private fun showReply(show: Boolean) {
        // Incrementing first means chunks still arriving from an earlier request fail the id check
        // in ask().
        askId++
        AiRoleRequest.cancelAsk()
        // Both starting and clearing begin from an empty reply.
        binding.aiMsg.text = ""
        binding.helpAnswerView.visibility = if (show) View.VISIBLE else View.GONE
        binding.runSeView.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun send(text: String) {
        // Empty text shows a toast instead of reaching the service.
        if (text.isEmpty()) return onToast("没有可发送的内容")
        onTextOut(text)
    }

    private fun deleteBefore() {
        // Deletes one character before the cursor.
        inputConnection?.deleteSurroundingText(1, 0)
    }
}
