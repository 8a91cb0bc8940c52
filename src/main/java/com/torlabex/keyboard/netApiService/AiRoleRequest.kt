/*
 * Streams a chat-completion answer from an HTTP endpoint to UI callbacks, one text fragment at a
 * time. onStartAsk builds a JSON body from the system prompt and the user content, posts it on an
 * IO coroutine, reads the streamed lines and passes each delta to onChatListener on the main
 * thread. The running coroutine is kept in replyJob so that cancelAsk can stop it and report
 * through onCancelClick. With isContext set and a normal stop, the whole exchange is saved in MMKV
 * under contextArrayParams, which clearAiParams removes.
 */
package com.torlabex.keyboard.netApiService

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.CancellationException

object AiRoleRequest {
    private const val TAG="AiRoleRequest"
    /**
     * Holds only the most recent request, because each onStartAsk overwrites it; cancelAsk never
     * reaches earlier jobs.
     */
    private var replyJob: Job? = null
    /**
     * Starts as a no-op and is replaced by the cancel listener of each onStartAsk call.
     */
    private var onCancelClick: (String) -> Unit = {
        //没有内容的方法
    }

    fun cancelAsk() {
        // The handler is registered before cancel() so the cancellation is observed; if the job
        // has already finished, the handler runs at once with that job's result.
        replyJob?.invokeOnCompletion { e ->
            if (e is CancellationException) {
                Log.i(TAG, "Job was cancelled.")
                // 在 Job 完成后同步执行其他任务
                CoroutineScope(Dispatchers.Main).launch {
                    onCancelClick("cancel")
                }
            } else {
                // 任务正常完成
                Log.i(TAG, "Job completed normally.")
            }
        }
        replyJob?.cancel()
    }
    fun clearAiParams(){
        MMKV.defaultMMKV().apply {
            removeValueForKey("contextArrayParams") // 清除 contextParams
        }
    }
    /**
     * 发起问答请求
     * onChatListener  流式输出文本回调
     * onErrorListener  异常回调
     */
    fun onStartAsk(
        content: String,
        prompt: String,
        word_num: Int,
        sexStr:String,
        temperature:Double,
        isContext:Boolean=false,
        onChatListener: (chatText: String, isFinish: Boolean) -> Unit,
        onErrorListener: (errorText: String) -> Unit,
        onCancelListener: (cancelText: String) -> Unit
    ) {
        this.onCancelClick = onCancelListener
        // Network I/O blocks, so the work runs on Dispatchers.IO and only the callbacks switch to
        // Main.
        replyJob= CoroutineScope(Dispatchers.IO).launch {
            Log.e(TAG, "发起ai问答请求 content : $content ")
            Log.e(TAG, "发起ai问答请求 doubaoKey : *** ")
            //注意需要权限
            var os:OutputStream?=null
            var connection:HttpURLConnection?=null
            var responseCode:Int
            var completeText= StringBuilder()
            try {
                val jsonData = JsonObject()
                jsonData.addProperty("model", "doubao-seed-1.6-250615")
                jsonData.addProperty("stream", true)
                jsonData.addProperty("temperature", temperature)

                //messages字段
                val messagesJsonArray = JsonArray()
                val systemMessage = JsonObject()
                systemMessage.addProperty("role", "system")
                // The word limit is always appended to the prompt. For example, prompt "P",
                // word_num 50 and an empty sexStr give "P请将回答字数控制在50个字内".
                systemMessage.addProperty("content", prompt + if(sexStr.isEmpty()) "请将回答字数控制在${word_num}个字内" else "请将回答字数控制在${word_num}个字内,并且站在${sexStr}的角度")
                messagesJsonArray.add(systemMessage)
                val userMessage = JsonObject()
                userMessage.addProperty("role", "user")
                userMessage.addProperty("content", content)
                messagesJsonArray.add(userMessage)

                Log.i(TAG, "messages : $messagesJsonArray")
                jsonData.add("messages", messagesJsonArray)

                val streamOptionsObject = JsonObject()
                streamOptionsObject.addProperty("include_usage", true)
                jsonData.add("stream_options", streamOptionsObject)

                val thinkingObject = JsonObject()
                thinkingObject.addProperty("type", "disabled")
                jsonData.add("thinking", thinkingObject)

                var responseText = ""
                val jsonStr = Gson().toJson(jsonData)
                // The system property torlabex.ai_url overrides the default endpoint.
                val domainStr = System.getProperty("torlabex.ai_url", "https://ark.cn-beijing.volces.com/api/v3/chat/completions")
                //创建连接
                val urlObj = URL(domainStr)
                connection = urlObj.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Authorization", "Bearer YOUR_DOUBAO_API_KEY")
                // Both timeouts are in milliseconds, 401 seconds each.
                connection.readTimeout = 401000
                connection.connectTimeout = 401000
                connection.doOutput = true
                //设置请求体
                os = connection.outputStream
                val input = jsonStr.toByteArray(Charset.forName("utf-8"))
                os.write(input, 0, input.size)
                // Reading responseCode sends the request. A non-2xx body is read from errorStream;
                // if it is not chunk JSON, parsing throws and the catch block reports "network
                // error".
                responseCode = connection.responseCode
                val inputStreamReader = if (responseCode in 200..299) {
                    InputStreamReader(connection.inputStream, "utf-8")
                } else {
                    InputStreamReader(connection.errorStream, "utf-8")
                }
                var isFinish=false
                val bufferedReader = BufferedReader(inputStreamReader)

                Log.i(TAG, "responseCode : $responseCode")
                while (bufferedReader.readLine()?.also {
                        responseText = it
                    } != null) {
                    // Cancellation is checked once per line. Breaking here leaves isFinish false,
                    // so nothing is saved.
                    if (!isActive) break

                    //流式传输每行是 data: 一个json数据，最后一行是 [DONE]
                    responseText = responseText.trim().replace("data: ", "")
                    Log.e(TAG, "content : $responseText")
                    if (responseText.isNotEmpty() && responseText != "[DONE]") {
                        val jsonObjectData = JSONObject(responseText)
                        val jsonArray = JSONArray(jsonObjectData.optString("choices"))

                        // Chunks with an empty choices array, such as a usage-only chunk, are
                        // skipped.
                        if (jsonArray.length() > 0) {
                            //判断是否回答结束
                            val finished =
                                jsonArray.optJSONObject(0).optString("finish_reason", "")
                            //获取返回的文本数据
                            val delta = JSONObject(jsonArray.optJSONObject(0).optString("delta"))

                            //优先取推理文本，没有则取正文
                            var reply=delta.optString("reasoning_content" ,"")
                            // org.json returns the text "null" for a JSON null, so that value
                            // counts as missing, just like an empty string.
                            if (reply=="null" || reply.isEmpty()) reply=delta.optString("content","")

                            if (reply=="null" || reply.isEmpty()) reply=""
                            completeText.append(reply)
                            // Only the finish reason "stop" counts as finished. Any other reason
                            // keeps isFinish false, and the context is then not saved.
                            isFinish=finished == "stop"
                            //返回主线程更新UI
                            withContext(Dispatchers.Main) {
                                // withContext suspends the loop until the callback has run, so
                                // fragments arrive in order.
                                onChatListener(reply, isFinish)
                            }
                            //结束循环
                            if (finished == "stop") break
                        }
                    }
                }
                // The saved array holds system, user and assistant messages, and it replaces any
                // earlier value under the key.
                if (isFinish && isContext) {
                    //创建一个 JsonObject 表示 message
                    val messageJson = JsonObject().apply {
                        addProperty("role", "assistant")
                        addProperty("content", completeText.toString())
                    }
                    messagesJsonArray.add(messageJson)
                    //保存在本地缓存
                    MMKV.defaultMMKV().putString("contextArrayParams", messagesJsonArray.toString())
                }
                inputStreamReader.close()
                bufferedReader.close()
                os?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Cancellation goes to onCancelListener. Every other failure, including a JSON
                    // parse error, goes to onErrorListener.
                    if (e is CancellationException) {
                        onCancelListener("cancel")
                    }else{
                        onErrorListener("network error")
                    }
                }
            } finally {
                // Runs on every path, so the connection is released even after an error or
                // cancellation.
                os?.close()
                connection?.disconnect()
            }
        }
    }
}
