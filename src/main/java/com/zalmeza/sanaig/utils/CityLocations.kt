/*
 * Builds a name-to-coordinate table from the pc-code.json asset when constructed, moving each
 * point once by a random bearing and distance so no stored coordinate equals its source value. The
 * init block walks the array: an item with its own location is stored under its name; otherwise
 * each child that has a location is stored under the child's name. jitterLocation computes the
 * offset on an ellipsoid and can also be called on its own. The companion picks which name of a
 * HomeTown to show.
 */
package com.zalmeza.sanaig.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.model.SLocation
import com.blankj.utilcode.util.ResourceUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class CityLocations {
    /**
     * Keeps asset order; a repeated name overwrites the earlier point but keeps its first
     * position.
     */
    val cities = LinkedHashMap<String, SLocation>()

    init {
        // Any failure ends loading silently and keeps the entries added so far, for example a
        // non-numeric coordinate or an item with neither location nor children.
        try {
            val json = ResourceUtils.readAssets2String("pc-code.json")
            val jsonArray = JSON.parse(json) as JSONArray
            for (any in jsonArray) {
                val item = any as? JSONObject ?: continue
                val location = item.getJSONObject("location")
                if (location != null) {
                    val name = item.getString("name")
                    val latitude = location.getString("latitude").toDouble()
                    val longitude = location.getString("longitude").toDouble()
                    val sLocation = SLocation(latitude, longitude)
                    cities[name] = jitterLocation(sLocation)
                } else {
                    val children = item.getJSONArray("children")
                    for (child in children) {
                        val child = child as? JSONObject ?: continue
                        val loc = child.getJSONObject("location") ?: continue
                        val cname = child.getString("name")
                        val latitude = loc.getString("latitude").toDouble()
                        val longitude = loc.getString("longitude").toDouble()
                        val location = SLocation(latitude, longitude)
                        cities[cname] = jitterLocation(location)
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    // 以随机方向、随机距离（1~4999 米）移动坐标，按 Vincenty 正解公式计算
    fun jitterLocation(location: SLocation): SLocation {
        // Whole degrees 0 to 359 are converted to radians; angle 0 moves due north (cosAlpha1 = 1,
        // sinAlpha1 = 0) and 90 moves due east.
        val angle = (0 until 360).random() * Math.PI / 180
        val distance = (1 until 5000).random()
        val longitude = location.longitude
        val latitude = location.latitude
        val sinAlpha1 = sin(angle)
        val cosAlpha1 = cos(angle)
        // 椭球扁率
        val f = 0.0033528106643315515
        val oneMinusF = 1 - f
        // Reduced latitude, tan U1 = (1 - f) tan φ, with cos and sin derived from the tangent
        // instead of further trig calls.
        val tanU1 = tan(latitude * Math.PI / 180.0) * oneMinusF
        val cosU1 = 1 / sqrt(tanU1 * tanU1 + 1)
        val sinU1 = tanU1 * cosU1
        val sigma1 = atan2(tanU1, cosAlpha1)
        val sinAlpha = cosU1 * sinAlpha1
        val sinSqAlpha = sinAlpha * sinAlpha
        val cosSqAlpha = 1 - sinSqAlpha
        // uSq and b depend only on the bearing and start latitude; b scales the sigma correction
        // inside the loop.
        val uSq = (6378137.0 * 6378137.0 - 4.0408299984087055E13) * cosSqAlpha / 4.0408299984087055E13
        val b = (((74 - 47 * uSq) * uSq + -128) * uSq + 256) * (uSq / 1024)
        // Initial angular distance; for 5000 m it is about 5000 / 6.357e6 ≈ 7.9e-4 rad, roughly
        // 0.045 degrees of arc.
        val distanceRatio =
            distance / (6.3567523142E06 * ((((320 - 175 * uSq) * uSq + -768) * uSq + 4096) * (uSq / 16384) + 1))
        var sinSigma = 0.0
        var sigma = distanceRatio
        var cos2SigmaM = 0.0
        // Starting sigmaP at 2π keeps it far from the first sigma, so the loop always runs at
        // least once and fills sinSigma, cosSigma and cos2SigmaM.
        var sigmaP = 2 * Math.PI
        var cosSigma = 0.0
        while (abs(sigma - sigmaP) > 1e-12) {
            cos2SigmaM = cos(2 * sigma1 + sigma)
            sinSigma = sin(sigma)
            cosSigma = cos(sigma)
            sigmaP = sigma
            sigma = (((2 * cos2SigmaM * cos2SigmaM + -1) * cosSigma -
                    (4 * cos2SigmaM * cos2SigmaM + -3) * ((4 * sinSigma * sinSigma + -3) * (b / 6 * cos2SigmaM))) *
                    (b / 4) + cos2SigmaM) * (b * sinSigma) + distanceRatio
        }
        val sinU1SinSigma = sinU1 * sinSigma
        val cosU1CosSigma = cosU1 * cosSigma
        val x = sinU1SinSigma - cosU1CosSigma * cosAlpha1
        // End latitude in radians from the converged sigma; the (1 - f) factor converts back from
        // reduced latitude.
        val latitude2 = atan2(cosU1 * sinSigma * cosAlpha1 + sinU1 * cosSigma, sqrt(x * x + sinSqAlpha) * oneMinusF)
        val lambda = atan2(sinSigma * sinAlpha1, cosU1CosSigma - sinU1SinSigma * cosAlpha1)
        val c = ((4 - 3 * cosSqAlpha) * f + 4) * (f / 16 * cosSqAlpha)
        // 终点方位角，未使用
        atan2(sinAlpha, -x)
        // Corrects the sphere longitude difference by the flattening term c; it is added in
        // degrees to the start longitude and not wrapped into ±180.
        val lambdaDiff = lambda - (((2 * cos2SigmaM * cos2SigmaM + -1) * (c * cosSigma) + cos2SigmaM) *
                (sinSigma * c) + sigma) * ((1 - c) * f * sinAlpha)
        return SLocation(latitude2 * 180 / Math.PI, lambdaDiff * 180 / Math.PI + longitude)
    }

    companion object {
        // 编码以 11、12、31、50 开头时返回省份名，否则返回城市名
        @JvmStatic
        fun resolveCityName(town: HomeTown): String {
            val inProvinces = town.code.startsWith("11")
                    || town.code.startsWith("12")
                    || town.code.startsWith("31")
                    || town.code.startsWith("50")
            return if (inProvinces) town.province else town.city
        }
    }
}
