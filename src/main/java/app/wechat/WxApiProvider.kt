package app.wechat

import app.core.LazyFactory
import app.wxapi.ResultParser
import com.tencent.mm.opensdk.openapi.IWXAPI

object WxApiProvider {

    /**
     * Reading ResultParser.wxApi is deferred until wxApi is first read.
     */
    private val wxApiLazy = LazyFactory.lazy {
        ResultParser.wxApi
    }

    val wxApi: IWXAPI
        get() = wxApiLazy.value

}
