package com.torlabex.keyboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL

/**
 * Downloads a video once into the app's cache (cacheDir/video_cache, one file per URL) and answers
 * later calls from there. A download goes to a .part file first, so only complete files count as
 * cached. Callbacks run on the main thread.
 */
class VideoDownloadManager private constructor(context: Context) {
    private val dir = File(context.applicationContext.cacheDir, "video_cache")
    private val main = Handler(Looper.getMainLooper())

    companion object {
        @Volatile private var instance: VideoDownloadManager? = null

        /** The tutorial video's URL, a setting (torlabex.video_url) like the app's other addresses. */
        val tutorialUrl: String get() = System.getProperty("torlabex.video_url", "https://cdn.example/jiaocheng.mp4")

        @JvmStatic
        fun getInstance(context: Context): VideoDownloadManager =
            instance ?: synchronized(this) { instance ?: VideoDownloadManager(context).also { instance = it } }
    }

    private fun fileFor(url: String) = File(dir, "${url.hashCode().toUInt()}.mp4")

    fun isVideoCached(url: String): Boolean = fileFor(url).let { it.isFile && it.length() > 0 }

    fun getCachedVideoPath(url: String): String? = fileFor(url).takeIf { isVideoCached(url) }?.absolutePath

    /** onProgress gets 0..100 when the length is known; onError gets the failure's message. */
    fun downloadVideo(url: String, onProgress: (Int) -> Unit, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        Thread {
            val target = fileFor(url)
            val part = File(dir, target.name + ".part")
            try {
                dir.mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                var done = 0L
                connection.getInputStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) (done * 100 / total).toInt().let { p -> main.post { onProgress(p) } }
                        }
                    }
                }
                if (!part.renameTo(target)) throw java.io.IOException("cannot store $target")
                main.post { onSuccess(target.absolutePath) }
            } catch (e: Exception) {
                part.delete()
                main.post { onError(e.message ?: e.toString()) }
            }
        }.start()
    }
}
