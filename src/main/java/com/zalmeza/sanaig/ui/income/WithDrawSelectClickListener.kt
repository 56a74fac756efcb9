/*
 * Click handler for the withdraw detail screen's buttons, chosen by index. Index 0 submits the
 * withdrawal after two checks on the fragment. Any other index opens the Alipay auth route for
 * users who passed real-name auth, or shows the real-name dialog otherwise. Alipay navigation
 * stores the fragment on the InComeActivity and uses REQUEST_CODE_THREE.
 */
package com.zalmeza.sanaig.ui.income

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.WalletPlatform
import app.session.UserSession

class WithDrawSelectClickListener(val fragment: WithDrawDetailFragment, val index: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The checks run in order, and the first one that fails only shows a toast. If
                // isAgreed is false and rb_wechat is checked, the WeChat agreement tip shows. If
                // isAgreed is false otherwise, the general agreement tip shows. If the
                // tv_yunzhanghu checkbox is unchecked, the withdraw_item_yun_tip text shows. Only
                // when both checks pass is submitWithdraw called.
                if(!fragment.isAgreed){
                    if(fragment.requireView().findViewById<RadioButton>(R.id.rb_wechat).isChecked){
                        ToastUtils.showShort(R.string.withdraw_item_tip_aggrement_wechat)
                    }else{
                        ToastUtils.showShort(R.string.withdraw_item_tip_aggrement)
                    }
                }  else if(!fragment.requireView().findViewById<CheckBox>(R.id.tv_yunzhanghu).isChecked){
                    ToastUtils.showShort(R.string.withdraw_item_yun_tip)
                } else{
                    // The platform follows rb_wechat alone: checked gives WECHAT, and anything
                    // else gives ALIPAY.
                    if(fragment.requireView().findViewById<RadioButton>(R.id.rb_wechat).isChecked){
                        fragment.submitWithdraw(WalletPlatform.WECHAT)
                    }else{
                        fragment.submitWithdraw(WalletPlatform.ALIPAY)
                    }
                }
            }
            else -> {
                if (UserSession.isRealNameAuthed()) {
                    (fragment.requireActivity() as FragmentActivity).let {
                        if (it is InComeActivity) {
                            it.pendingFragment = fragment
                            ARouter.getInstance().build("/app/auth/alipay").navigation(
                                it,
                                it.REQUEST_CODE_THREE
                            )
                        }
                    }
                } else {
                    fragment.showRealNameDialog()
                }
            }
        }
    }
}
