/*
 * Data holder for one access_token string value.
 */
package com.torlabex.keyboard.netApiService

data class AccessToken(val access_token:String)
