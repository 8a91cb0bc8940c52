package com.torlabex.keyboard

import com.torlabex.keyboard.netApiService.AuthUtils
import com.torlabex.keyboard.netApiService.HomeViewModel
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.PayViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.RoleViewModel
import com.torlabex.keyboard.netApiService.SingletonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    private fun <T> await(get: () -> T?): T {
        assertTrue(idleUntil { get() != null })
        return get()!!
    }

    @Test fun accessTokenIsSignedAndIssued() {
        backend()
        assertTrue(SingletonData.access_token.length > 8)
    }

    @Test fun roleCategoriesRolesOfACategoryAndHomeRolesBySex() {
        backend()
        val roles = RoleViewModel()
        roles.getRoleCates()
        val cates = await { roles.eventResult.value }.data as List<*>
        assertTrue(cates.isNotEmpty())
        val first = cates[0] as Map<*, *>
        roles.getRoleList((first["id"] as Number).toInt())
        val list = await { roles.eventList.value }.data as List<*>
        val other = RoleViewModel()
        other.getRoleList(((cates[1] as Map<*, *>)["id"] as Number).toInt())
        val otherList = await { other.eventList.value }.data as List<*>
        assertTrue(list.isNotEmpty() && otherList.isNotEmpty())
        assertTrue(list.map { (it as Map<*, *>)["id"] }.intersect(otherList.map { (it as Map<*, *>)["id"] }.toSet()).isEmpty())

        for ((sex, code) in listOf("男" to 1, "女" to 2)) {
            val home = HomeViewModel()
            home.getHomeRoles(sex)
            val items = await { home.eventResult.value?.takeIf { it.data is List<*> } }.data as List<*>
            assertTrue(items.isNotEmpty())
            items.forEach { assertEquals(code, ((it as Map<*, *>)["sex"] as Number).toInt()) }
        }
    }

    @Test fun searchByTagNameWithAndWithoutAMatch() {
        backend()
        val roles = RoleViewModel()
        roles.getTagByTagName("幽默")
        val found = await { roles.eventList.value }.data as List<*>
        assertTrue(found.any { ((it as Map<*, *>)["tag_name"] as String).contains("幽默") })
        val none = RoleViewModel()
        none.getTagByTagName("没有这个角色")
        assertTrue((await { none.eventList.value }.data as List<*>).isEmpty())
    }

    @Test fun smsCodeThenLoginCreatesAUserThenUserInfo() {
        val server = backend()
        val login = LoginViewModel()
        login.getPhoneCode("13800138000")
        assertTrue(idleUntil { server.smsCode("13800138000") != null })
        login.smsLogin("13800138000", server.smsCode("13800138000"))
        val user = await { SingletonData.user }
        assertEquals(1, server.users().count { it["id"].asInt == user.id })
        SingletonData.getCurrentUserId()
        assertEquals(user.id.toString(), SingletonData.userId)
        SingletonData.user = null
        login.getUserInfo()
        assertEquals(user.id, await { SingletonData.user }.id)
    }

    @Test fun feedbackIsStored() {
        val server = backend()
        AuthUtils.device_id = "device-feedback"
        val login = LoginViewModel()
        login.guestLogin()
        await { SingletonData.user }
        login.feedback("键盘很好用", "qq 12345")
        assertTrue(idleUntil { server.feedback().isNotEmpty() })
        assertEquals("键盘很好用", server.feedback().last()["content"].asString)
    }

    @Test fun vipPricesAndAnAlipayOrderAnsweredUnpaid() {
        val server = backend()
        AuthUtils.device_id = "device-pay"
        LoginViewModel().guestLogin()
        val user = await { SingletonData.user }
        val pay = PayViewModel()
        pay.getPriceList()
        val prices = await { pay.eventResult.value }.data as List<*>
        assertTrue(prices.isNotEmpty())
        val priceId = ((prices[0] as Map<*, *>)["id"] as Number).toInt().toString()
        val before = server.orders().size
        pay.aliPay(priceId, user.id.toString())
        assertNotNull(await { pay.payResult.value })
        assertEquals(before + 1, server.orders().size)
        assertEquals("unpaid", server.orders().last()["status"].asString)
        assertNull(server.user(user.id)["vip_info"]?.takeUnless { it.isJsonNull })
    }

    @Test fun anEventRecordIsStored() {
        val server = backend()
        val before = server.events().size
        RecordEvent.eventAppFirstActive()
        assertTrue(idleUntil { server.events().size == before + 1 })
    }

    @Test fun aRefusedCallLeavesTheStateAsItWas() {
        val server = backend(token = false)
        SingletonData.access_token = "not-a-token"
        val login = LoginViewModel()
        login.getPhoneCode("13900139000")
        Thread.sleep(300)
        idleUntil(1_000) { false }
        assertNull(server.smsCode("13900139000"))
        login.smsLogin("13900139000", "1234")
        idleUntil(1_000) { false }
        assertNull(SingletonData.user)
        assertEquals("", SingletonData.userId)
    }
}
