/*
 * Serves as a download success callback. It reads the whole stream into memory and writes it to a
 * file built from MapUtils.cachePath and cacheKey. It then reports that file through complete, or
 * deletes the file and reports the error through failure.
 */
package com.zalmeza.sanaig.library.utils

import app.net.MiscUtils
import app.storage.MapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class StreamCacheWriter(
    private val cacheKey: String,
    private val complete: (data: File) -> Unit,
    private val failure: (e: Exception) -> Unit
) : (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        val result = ByteArrayOutputStream().use {
            val data = ByteArray(2048)
            var count = -1
            // Reading stops once read returns 0 or -1; this method does not close the stream.
            while (inputStream.read(data, 0, data.size).also { count = it } > 0) {
                it.write(data, 0, count)
            }
            it.toByteArray()
        }
        result?.let {
            val file = File(
                MiscUtils.appendTwo(
                    StringBuilder(), MapUtils.cachePath, cacheKey
                )
            )
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use { out -> out.write(result) }
                complete(file)
            } catch (e: Exception) {
                // Deletes a partial file so it is not later mistaken for a complete cache entry.
                file.delete()
                failure(e)
            }
        }
    }
}
