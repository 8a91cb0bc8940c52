/*
 * Checks that when the server refuses calls (token = false) and a bogus access token is set,
 * neither asking for an SMS code nor logging in changes any state. Afterwards the server has
 * issued no code, and SingletonData still has no user and an empty userId.
 */
package com.torlabex.keyboard

import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.SingletonData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    @Test fun aRefusedCallLeavesTheStateAsItWas() {
        val server = backend(token = false)
        SingletonData.access_token = "not-a-token"
        val login = LoginViewModel()
        login.getPhoneCode("13900139000")
        // Gives the request's background thread real time to finish, and the idle then runs its
        // main-thread callback.
        Thread.sleep(300)
        idleUntil(1_000) { false }
        assertNull(server.smsCode("13900139000"))
        login.smsLogin("13900139000", "1234")
        idleUntil(1_000) { false }
        assertNull(SingletonData.user)
        assertEquals("", SingletonData.userId)
    }
}
