/*
 * Maps a URL to a cache file named by the MD5 hex of its text under pathSeparator. An existing
 * file is handed to complete at once. Otherwise the file is downloaded through the shared
 * SVGAParser file downloader, buffered in memory, written to disk and then reported. Errors from
 * hashing, downloading or writing all reach failure.
 */
package com.zalmeza.sanaig.library.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CacheFileLoader {
    // Directory prefix for cached files
    @JvmField
    var pathSeparator = "/"

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun hashUrl(url: URL): String {
        val urlString = url.toString()

        val md = MessageDigest.getInstance("MD5")

        md.update(urlString.toByteArray(Charset.forName("UTF-8")))
        val digest = md.digest()
        var hashCurrent = ""
        // Each of the 16 digest bytes becomes two lowercase hex digits, so the name is always 32
        // characters; a byte of -1 formats as ff.
        for (b in digest) {
            hashCurrent = hashCurrent + String.format("%02x", b)
        }
        return hashCurrent
    }

    @JvmStatic
    fun loadFromCacheOrDownload(
        url: URL,
        complete: (data: File) -> Unit,
        failure: (e: Exception) -> Unit
    ) {
        try {
            val hash = hashUrl(url)
            // The same URL always yields the same path, so a later call finds the earlier
            // download.
            val file = File(pathSeparator + hash)
            if (file.exists()) {
                complete(File(pathSeparator + hash))
            } else {
                com.opensource.svgaplayer.SVGAParser.shareParser().fileDownloader.resume(url, { inputStream: InputStream ->
                    val result = ByteArrayOutputStream().use {
                        val data = ByteArray(2048)
                        var count = -1
                        // Reading stops when read returns 0 or -1.
                        while (inputStream.read(data, 0, data.size).also { count = it } > 0) {
                            it.write(data, 0, count)
                        }
                        it.toByteArray()
                    }
                    val cacheFile = File(pathSeparator + hash)
                    try {
                        if (!cacheFile.exists()) {
                            cacheFile.createNewFile()
                        }
                        FileOutputStream(cacheFile).use { it.write(result) }
                        complete(cacheFile)
                    } catch (e: Exception) {
                        // Removes a partly written file so a later call does not treat it as a
                        // finished cache hit.
                        cacheFile.delete()
                        failure(e)
                    }
                },
                    ErrorForwarder(failure)
                )
            }
        } catch (e: Exception) {
            // Catches errors raised before or while starting the download, such as a missing MD5
            // algorithm.
            failure(e)
        }
    }
}
