package handlers

import StringUtil.AppConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zalmeza.sanaig.R

/**
 * Confirm listener chosen by code. 8: the under-age popup's "check rule" button opens the user
 * agreement page (the popup then dismisses and its activity finishes).
 */
class ConfirmCaseHandler(val code: Int) : OnConfirmListener {
    override fun onConfirm() {
        when (code) {
            8 -> {
                ARouter.getInstance().build("/app/web/common")
                    .withString("url", AppConfig.USER_POLICY_URL)
                    .withString("title", StringUtils.getString(R.string.policy))
                    .navigation()
            }
        }
    }
}
