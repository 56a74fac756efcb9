package utils

import com.blankj.utilcode.util.SPUtils
import java.util.UUID

/**
 * The device's UDID, made once from a prefix and an id and kept in the "Utils" store under KEY_UDID.
 */
object DeviceIds {
    @Volatile
    var udid: String? = null

    /** An empty id gives a random UUID; otherwise the UUID is derived from the id, so it stays stable. */
    fun saveUdid(prefix: String, id: String): String {
        val uuid = if (id.isEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(id.toByteArray())
        val value = prefix + uuid.toString().replace("-", "")
        SPUtils.getInstance("Utils").put("KEY_UDID", value)
        udid = value
        return value
    }
}
