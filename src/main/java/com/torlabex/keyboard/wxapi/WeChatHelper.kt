/*
 * Wraps the WeChat OpenSDK for login, payment and sharing through one shared IWXAPI instance. init
 * must run first, because every other member reads the lateinit api. It creates that instance and
 * registers the app ID. login, payWithWeChat and the share functions each fill a request and send
 * it through api. The entry activities later pass the replies to handleResponse or
 * handlePayResponse, which report results through the onLoginCode and onPayBlock callbacks when
 * they are set.
 */
package com.torlabex.keyboard.wxapi

import util.ToastUtil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.torlabex.keyboard.netApiService.RecordEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

object WeChatHelper {

  /**
   * Reading this before init has assigned it throws UninitializedPropertyAccessException.
   */
  lateinit var api: IWXAPI

  /**
   * Receives the authorization code from a successful login response; while it is null the code is
   * dropped.
   */
  var onLoginCode: ((String) -> Unit)? = null
  var onPayBlock: (() -> Unit)? = null

  fun init(context: Context, appId: String): Boolean {
    api = WXAPIFactory.createWXAPI(context, appId, true)
    return api.registerApp(appId)
  }

  fun login(context: Context) {
    // When WeChat is not installed, login shows a toast and sends no request.
    if (!api.isWXAppInstalled) {
      ToastUtil.showMessage("请先安装微信")
      return
    }

    val req = SendAuth.Req().apply {
      scope = "snsapi_userinfo"
      state = "wechat_${System.currentTimeMillis()}"
    }
    api.sendReq(req)
  }

  private fun handleLoginResponse(resp: SendAuth.Resp): Boolean {
    // Only ERR_OK forwards resp.code; any error or cancellation returns false and leaves
    // onLoginCode uncalled.
    return if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
      onLoginCode?.invoke(resp.code)
      true
    } else {
      false
    }
  }

  fun handleResponse(resp: BaseResp): Boolean {
    // Login and share replies are told apart by their type; any other response type returns false.
    when (resp) {
      is SendAuth.Resp -> {
        return handleLoginResponse(resp)
      }
      is SendMessageToWX.Resp -> {
        return handleShareResponse(resp)
      }
      else -> {
        return false
      }
    }
  }

  fun payWithWeChat(
    appId: String,
    partnerId: String,
    prepayId: String,
    nonceStr: String,
    timeStamp: String,
    sign: String,
  ) {
    val req = PayReq()
    req.appId = appId
    req.partnerId = partnerId
    req.prepayId = prepayId
    req.nonceStr = nonceStr
    req.timeStamp = timeStamp
    // The package value is a fixed string, and every other field is passed on from the caller
    // unchanged.
    req.packageValue = "Sign=WXPay"
    req.sign = sign
    api.sendReq(req)
  }

  fun handlePayResponse(resp: BaseResp): Boolean {
    // Cancellation returns true like success but skips the pay event and onPayBlock; every other
    // code shows a failure toast and returns false.
    when (resp.errCode) {
      BaseResp.ErrCode.ERR_OK -> {
        ToastUtil.showMessage("支付成功")
        RecordEvent.eventAppPay()
        onPayBlock?.invoke()
        return true
      }

      BaseResp.ErrCode.ERR_USER_CANCEL -> {
        ToastUtil.showMessage("用户取消支付")
        return true

      }

      else -> {
        ToastUtil.showMessage("支付失败")
        return false
      }
    }
  }

  /**
   * 处理分享响应结果
   */
  fun handleShareResponse(resp: SendMessageToWX.Resp): Boolean {
    // Only ERR_OK counts as success; a cancel and any other error both return false.
    return when (resp.errCode) {
      BaseResp.ErrCode.ERR_OK -> {
        // 分享成功
        true
      }

      BaseResp.ErrCode.ERR_USER_CANCEL -> {
        // 用户取消
        false
      }

      else -> {
        // 分享失败
        false
      }
    }
  }

  private fun compressImage(path: String, maxSize: Int = 32 * 1024): ByteArray? {
    return try {
      val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
      }
      // With inJustDecodeBounds set, this decode fills only outWidth and outHeight in options.
      BitmapFactory.decodeFile(path, options)

      // A thumbnail of at most 150 px a side stays well under maxSize as a JPEG.
      val maxDim = 150
      var inSampleSize = 1
      // Doubles the sample size until both sides fit in 150 px. For a 1200x800 image, 2 gives
      // 600x400, 4 gives 300x200 and 8 gives 150x100.
      while (options.outWidth / inSampleSize > maxDim ||
        options.outHeight / inSampleSize > maxDim) {
        inSampleSize *= 2
      }

      val bitmap = BitmapFactory.decodeFile(
        path,
        BitmapFactory.Options().apply {
          this.inSampleSize = inSampleSize
          inPreferredConfig = Bitmap.Config.RGB_565
        }
      )

      val output = java.io.ByteArrayOutputStream()
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)

      // If quality 80 exceeds maxSize, the stream is cleared and re-encoded once at quality 50,
      // and that result is returned without another size check.
      if (output.size() > maxSize) {
        output.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output)
      }

      bitmap.recycle()
      output.toByteArray()

    } catch (e: Exception) {
      // Any exception, including the one from a null bitmap after a failed decode, yields null,
      // and the message is then sent with no thumbnail.
      null
    }
  }

  /**
   * 分享图片
   */
  fun shareImage(
    imagePath: String,
    scene: Int = SendMessageToWX.Req.WXSceneSession
  ) {
    val file = File(imagePath)
    if (!file.exists()) return

    val req = SendMessageToWX.Req().apply {
      this.scene = scene
      // The transaction ID combines the share type prefix with the current millisecond time.
      transaction = "img_${System.currentTimeMillis()}"

    }
    val msg = WXMediaMessage()

    // 图片对象
    val imageObj = WXImageObject().apply {
      setImagePath(imagePath)
    }
    msg.mediaObject = imageObj

    // 可选：缩略图
    msg.thumbData = compressImage(imagePath) // 32KB 内

    req.message = msg
    api.sendReq(req)
  }

  /**
   * 分享文字
   */
  fun shareText(
    text: String,
    scene: Int = SendMessageToWX.Req.WXSceneSession
  ) {
    val req = SendMessageToWX.Req().apply {
      this.scene = scene
      transaction = "text_${System.currentTimeMillis()}"
    }

    val msg = WXMediaMessage()

    // 文字对象
    val textObj = WXTextObject().apply {
      this.text = text
    }
    msg.mediaObject = textObj
    msg.description = text

    req.message = msg
    api.sendReq(req)
  }

  /**
   * 分享网页
   */
  fun shareWebPage(
    url: String,
    title: String,
    description: String,
    thumbBmp: Bitmap,
    scene: Int = SendMessageToWX.Req.WXSceneSession
  ) {
    val req = SendMessageToWX.Req().apply {
      this.scene = scene
      transaction = "web_${System.currentTimeMillis()}"
    }

    val msg = WXMediaMessage()

    // 网页对象
    val webObj = WXWebpageObject().apply {
      webpageUrl = url
    }
    msg.mediaObject = webObj

    // 设置标题和描述
    msg.title = title
    msg.description = description

    // 设置缩略图
    msg.setThumbImage(thumbBmp)

    req.message = msg
    api.sendReq(req)
  }
}
