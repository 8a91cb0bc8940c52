/*
 * Builds the signed access parameters and the RSA encryption used for API traffic. A per-install
 * UUID is kept in shared preferences, and generateAccessTokenParams signs the app id, secret and
 * current time. Base64 key strings become key objects through publicKeyFromString and
 * privateKeyFromString. Outgoing text is encrypted with the server public key in 245-byte chunks,
 * and incoming Base64 text is decrypted with the app private key in 256-byte blocks. uuid and
 * device_id are plain mutable holders that start empty.
 */
package com.torlabex.keyboard.netApiService

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

object AuthUtils {

    var uuid: String = ""

    var device_id: String = ""

    /**
     * Percent-encodes only the characters in the set below, one at a time, and leaves every other
     * character as it is, so "a+b" becomes "a%2Bb".
     */
    private fun encodeSpecialChars(input: String): String {
        val specialChars = "!*'();:@&=+$,/?%#[]"
        return input.map { char ->
            if (char in specialChars) {
                URLEncoder.encode(char.toString(), "UTF-8")
            } else {
                char.toString()
            }
        }.joinToString("")
    }

    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val byteArray = md.digest(input.toByteArray())
        // Each byte becomes two lowercase hex digits (byte -1 prints "ff"), so the 16-byte digest
        // gives a 32-character string.
        val hash = byteArray.joinToString(separator = "") { byte ->
            String.format("%02x", byte)
        }
        return hash
    }

    @SuppressLint("HardwareIds")
    fun getAndroidid(context: Context): String {
       // Returns an empty string when the setting is null.
       return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun randomUUID(): UUID{
        return UUID.randomUUID()
    }

    fun randomUUIDString(): String{
        return randomUUID().toString()
    }

    /**
     * The first call generates a UUID and stores it under device_uuid in the private uuid_prefs
     * file. Later calls return the stored value, so it stays the same across restarts. apply()
     * writes in the background.
     */
    fun getOrCreatePersistentUUID(context: Context): String {
        val prefs = context.getSharedPreferences("uuid_prefs", Context.MODE_PRIVATE)
        var storedUuid = prefs.getString("device_uuid", null)
        if (storedUuid == null) {
            storedUuid = randomUUIDString()
            prefs.edit().putString("device_uuid", storedUuid).apply()
        }
        return storedUuid
    }

    fun generateAccessTokenParams(): Map<String, String> {
        val secret_encode = encodeSpecialChars(System.getProperty("torlabex.app_secret", "YOUR_APP_SECRET"))
        // Seconds since the epoch. The same value goes into both the sign string and the returned
        // map, so the two match.
        val timestamp: String = (System.currentTimeMillis() / 1000).toString()

        val params = mapOf(
            "app_id" to System.getProperty("torlabex.app_id", "YOUR_APP_ID"),
            "app_secret" to secret_encode,
            "sign_ver" to "1.0",
            "timestamp" to timestamp
        )
        // Sorting the keys fixes the order of the sign string regardless of map order, e.g.
        // "app_id=A&app_secret=S&sign_ver=1.0&timestamp=T". The secret and sign_ver appear only in
        // the signature, not in the returned map.
        val sortedKeys = params.keys.sorted()
        val signString = sortedKeys.joinToString("&") { key ->
            "$key=${params[key]}"
        }

        val signature = md5(signString)
        println("MD5签名结果: $signature")

        /**传输参数*/
        return mapOf(
            "app_id" to System.getProperty("torlabex.app_id", "YOUR_APP_ID"),
            "signature" to signature,
            "timestamp" to timestamp
        )
    }


    /**
     * Decodes the Base64 text, decrypts it block by block, and reads the result as UTF-8.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun decryptRSA(encryptedText: String): String {
        val privateKey= privateKeyFromString(System.getProperty("torlabex.app_private_key", "YOUR_RSA_PRIVATE_KEY"))
        val encryptedBytes = Base64.getDecoder().decode(encryptedText)
        val decryptedBytes = decryptRSABlocks(encryptedBytes,privateKey)
        return String(decryptedBytes, Charsets.UTF_8)
    }

    private fun decryptRSABlocks(encryptedData: ByteArray, privateKey: PrivateKey): ByteArray {
        return try {
            // 创建 RSA 解密器
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // 按最大块大小（256字节）拆分解密
            val blockSize = 256
            // Each 256-byte slice is decrypted by its own doFinal, which also resets the cipher
            // for the next slice. For example, 512 bytes of ciphertext give two blocks,
            // concatenated in order.
            val decryptedBlocks = (encryptedData.indices step blockSize).map { offset ->
                val end = minOf(offset + blockSize, encryptedData.size)
                val block = encryptedData.sliceArray(offset until end)
                cipher.doFinal(block)
            }
            // 合并所有解密块
            decryptedBlocks.flatMap { it.asIterable() }.toByteArray()
        } catch (e: IllegalBlockSizeException) {
            // This path drops the original exception as cause. Any other failure is wrapped in a
            // RuntimeException.
            throw IllegalArgumentException("解密块大小无效: ${e.message}")
        } catch (e: Exception) {
            throw RuntimeException("RSA 解密失败", e)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun encryptRSA(plainText: String): String {
        // 内置公钥
        val publicKey = publicKeyFromString(System.getProperty("torlabex.server_public_key", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAktxkQ7mgok61lg0pfE5hgDe3VvxEaZv97Dny2bkrEGXJAl0I8cO48Wo+VhPcplc+chgK4WYFHdeEsZQgSOcrE7bfA97X/YwBCJSzYDhi2g6qpCI2SiDS9+vwFgb+HSfnkTFIWfwvBkhXK/EWl/TjLkBea92weT9rK5Tx8T4yuzAxvOsvAp7okHcmQG9tu9YekLBz2AiA4PHGeAT1UQSGmchPdo9i3I8EKSTyPYGoy7ZCiLh5I89BTcQGNjgLp8m6E+9oTrZRxit7ZVG+/PoS3bF9ku5sy/g7Ga6Vop6wuC8OXb3J5KmTmaFCgiKNQkanzYZnbC28dLpkQn6IEDp4rwIDAQAB"))
        // Uses a single doFinal, so the whole text must fit in one RSA block. The bytes use the
        // platform default charset.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(plainText.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun encryptRSAInChunks(plainText: String): String {
        // 加载内置公钥
        val publicKeyBase64=System.getProperty("torlabex.server_public_key", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAktxkQ7mgok61lg0pfE5hgDe3VvxEaZv97Dny2bkrEGXJAl0I8cO48Wo+VhPcplc+chgK4WYFHdeEsZQgSOcrE7bfA97X/YwBCJSzYDhi2g6qpCI2SiDS9+vwFgb+HSfnkTFIWfwvBkhXK/EWl/TjLkBea92weT9rK5Tx8T4yuzAxvOsvAp7okHcmQG9tu9YekLBz2AiA4PHGeAT1UQSGmchPdo9i3I8EKSTyPYGoy7ZCiLh5I89BTcQGNjgLp8m6E+9oTrZRxit7ZVG+/PoS3bF9ku5sy/g7Ga6Vop6wuC8OXb3J5KmTmaFCgiKNQkanzYZnbC28dLpkQn6IEDp4rwIDAQAB")
        val publicKey=publicKeyFromString(publicKeyBase64)
        // 加密（支持长数据分块处理）
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // 分块加密逻辑（若加密字符串超过密钥长度限制）
        val messageBytes = plainText.toByteArray(Charsets.UTF_8)
        val bytesOut = ByteArrayOutputStream()

        // With a 2048-bit key, PKCS#1 padding takes 11 of 256 bytes, leaving 245. 500 bytes of
        // text become chunks of 245, 245 and 10, giving 768 bytes of ciphertext, which matches the
        // 256-byte blocks decryptRSABlocks expects. Empty text yields an empty string.
        for (i in messageBytes.indices step 245) {   // RSA 2048位密钥单次加密最大长度约245字节
            val end = minOf(i + 245, messageBytes.size)
            val chunkSize = end - i
            val encryptedChunk = cipher.doFinal(messageBytes, i, chunkSize)
            bytesOut.write(encryptedChunk)
        }
        // 输出Base64编码字符串
        return Base64.getEncoder().encodeToString(bytesOut.toByteArray())
    }

    // 从Base64字符串加载RSA公钥
    @RequiresApi(Build.VERSION_CODES.O)
    fun publicKeyFromString(publicKeyStr: String): PublicKey {
        // Expects X.509 SubjectPublicKeyInfo DER bytes. Invalid Base64 makes decode throw
        // IllegalArgumentException.
        val publicKeyBytes = Base64.getDecoder().decode(publicKeyStr)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    // 从Base64字符串加载私钥（用于解密）
    fun privateKeyFromString(privateKeyStr: String): PrivateKey {
        // Expects PKCS#8 DER bytes. java.util.Base64 needs API 26, hence the RequiresApi
        // annotation.
        val privateKeyBytes = Base64.getDecoder().decode(privateKeyStr)
        val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }
}
