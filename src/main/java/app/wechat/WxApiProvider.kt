/*
 * Gives the WeChat API from ResultParser, read once on first use.
 */
package app.wechat

import app.util3.ResultParser
import com.tencent.mm.opensdk.openapi.IWXAPI

object WxApiProvider {

    private val wxApiLazy = lazy {
        ResultParser.wxApi
    }

    val wxApi: IWXAPI
        get() = wxApiLazy.value

}
