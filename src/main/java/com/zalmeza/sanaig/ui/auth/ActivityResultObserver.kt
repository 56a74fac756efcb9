/*
 * Turns each emission from an observable into an update of one screen: kind picks a branch of
 * onChanged and target is cast to the owner that branch expects, so a kind paired with the wrong
 * owner, or a value of the wrong type, fails with ClassCastException on the first emission. Most
 * branches take a view state and deal with loading first, then report an error as a toast or act
 * on the success fields by redrawing views, swapping fragments or finishing the activity with
 * RESULT_OK. A few branches pass the value on instead, into a view model, a subject or an Rx
 * chain. Kinds 0 to 15 each have their own branch, and any other kind falls to a reset of a
 * LocationManager2. The observer keeps no state of its own, and only one branch runs per emission.
 */
package com.zalmeza.sanaig.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.api.AppError
import app.api.CallbackRouter
import app.api.ResultRouter
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.OrderInfo
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState
import app.click.IndexedRunnable
import app.container.ContainerHolder
import app.container.ContainerStartTask
import app.container.CrashHandler
import app.session.UserSession
import autodispose2.AutoDispose
import app.ui.click.ClickHandler
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.netease.nim.uikit.common.media.imagepicker.camera.CircleProgressView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityLoginBinding
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.ThresholdStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.charge.ChargePopViewModel
import com.zalmeza.sanaig.ui.charge.ChargePopViewState
import com.zalmeza.sanaig.ui.income.BindAlipayActivity
import com.zalmeza.sanaig.ui.income.BindAlipayViewState
import com.zalmeza.sanaig.ui.income.BindWechatActivity
import com.zalmeza.sanaig.ui.income.BindWechatViewState
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeMonthlyFragment
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragment
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewState
import com.zalmeza.sanaig.ui.income.WithDrawResultFragment
import com.zalmeza.sanaig.ui.income.adapter.InComeMonthlyAdapter
import com.zalmeza.sanaig.ui.income.IncomeItemClickListener
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewState
import com.zalmeza.sanaig.ui.income.WithDrawSelectClickListener
import com.zalmeza.sanaig.ui.income.WithDrawAuthClickListener
import com.zalmeza.sanaig.ui.income.WithDrawCheckListener
import com.zalmeza.sanaig.ui.income.BeianLinkClickListener
import com.zalmeza.sanaig.ui.income.AutoPlayAudioCheckListener
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.login.LoginActivity
import com.zalmeza.sanaig.ui.login.LoginHomeFragment
import com.zalmeza.sanaig.ui.login.LoginViewModel
import com.zalmeza.sanaig.ui.login.LoginViewState
import com.zalmeza.sanaig.ui.login.ShowTopFragmentRunnable
import com.zalmeza.sanaig.ui.login.VerifyCodeFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.mycoin.MyCoinActions
import com.zalmeza.sanaig.ui.mycoin.MyCoinLoadFunction
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel
import com.zalmeza.sanaig.ui.newuser.NewUserActivity
import com.zalmeza.sanaig.ui.newuser.NewUserViewState
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.ui.wechat.EditWechatViewModel
import com.zalmeza.sanaig.ui.wechat.SetSpecialAffinityDialog
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityActivity
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity
import com.zalmeza.sanaig.ui.wechat.WechatAffinityPickerListener
import com.zalmeza.sanaig.ui.wechat.WechatEditorLauncher
import com.zalmeza.sanaig.usecase.LocationManager2
import config.AppConfig
import java.net.URLEncoder
import logging.ErrorLogger
import logging.Logger
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers


// Shared observer; [kind] selects which screen's state is handled and [target] is that screen's owner.
class ActivityResultObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * Each branch casts target and value without checks and then returns, so the code after the
     * when never runs for kinds 0 to 15. A caller must build the observer with the kind that
     * matches both the screen it passes and the type of value its source emits.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 handles real-name verification. A non-null authRealNameInfo starts a
                // verification flow, isSuccess finishes the screen, and anything else shows a
                // fixed string.
                val activity = this.target as RealNameAuthActivity
                val state = value as RealNameViewState

                // Loading is dismissed before the state is read, so the indicator goes away on
                // every response, error or not.
                activity.dismissLoading()

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    // Verification info takes priority: isSuccess and the fallback toast are only
                    // checked when no authRealNameInfo came in this state.
                    val authInfo = state.authRealNameInfo
                    if (authInfo != null) {
                        // The certify URL, the certify id and the activity's current bizCode go
                        // into one JSONObject. It is read back just below and also handed whole to
                        // ContainerStartTask.
                        val jSONObject = JSONObject()
                        jSONObject.put("url", authInfo.certifyUrl)
                        jSONObject.put("certifyId", authInfo.certifyId)
                        // bizCode is read through value at the moment the state arrives, so a
                        // later change to it does not affect this launch.
                        val value = activity.bizCode.value
                        jSONObject.put("bizCode", value)

                        // The holder's ready flag gates the start below. It is set to true only on
                        // the container path, just before the task is posted.
                        val containerHolder = ContainerHolder()
                        // OooO0OO on this handler is called with an empty HashMap from every catch
                        // below, and with a two-entry map after the external launch succeeds.
                        val actionHandler = androidx.camera.core.impl.OooOO0_2(8, activity)

                        if (!containerHolder.ready) {
                            // Both values start empty, so a failed JSON read leaves url empty and
                            // the launch check below skips both paths.
                            var url = ""
                            var bizCode = ""

                            try {
                                url = jSONObject.getString("url")
                                bizCode = jSONObject.getString("bizCode")
                            } catch (e: java.lang.Exception) {
                                // A read failure is logged with its exception, recorded through
                                // AppConfig and reported to the handler as an empty map. Execution
                                // then still reaches the url check.
                                Logger.tag("ServiceImpl")
                                    .log(6, "start container got error", e)
                                AppConfig.record("json exception")
                                actionHandler.OooO0OO(HashMap<String, String>())
                            }

                            // An empty url launches nothing and makes no further callback. An
                            // example is the catch above, whose own callback is then the only one.
                            if (!TextUtils.isEmpty(url)) {
                                // CrashHandler replaces the process-wide default uncaught
                                // exception handler before either launch path runs, and it stays
                                // in place after this branch returns.
                                Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
                                // Only the exact bizCode FACE_ALIPAY_SDK takes the external-app
                                // path through a VIEW intent. Any other value, including an empty
                                // one, starts the in-app container.
                                if ("FACE_ALIPAY_SDK".equals(bizCode)) {
                                    try {
                                        AppConfig.record("startAlipayVerify")

                                        // The certify URL is URL-encoded and appended as the url
                                        // parameter of a fixed alipays: URI. If no installed app
                                        // handles that scheme, startActivity throws and the catch
                                        // reports an empty map.
                                        val intent = Intent("android.intent.action.VIEW")
                                        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&pikshemo=YES&url=" + URLEncoder.encode(url)))
                                        activity.startActivity(intent)

                                        // The map with resultStatus and isInWaitingState is sent
                                        // only after startActivity returns without throwing.
                                        val map = HashMap<String, String>()
                                        map.put("resultStatus", "9001")
                                        map.put("isInWaitingState", "true")
                                        actionHandler.OooO0OO(map)
                                    } catch (e: java.lang.Exception) {
                                        Logger.tag("ServiceImpl")
                                            .log(6, "start alipay error", e)
                                        AppConfig.record("startAlipayError")
                                        actionHandler.OooO0OO(HashMap<String, String>())
                                    }
                                } else {
                                    try {
                                        AppConfig.record("startZMSDK")
                                        // ready is set before the post and inside the try, so it
                                        // stays true even if posting throws.
                                        containerHolder.ready = true

                                        // The task is posted to the main looper instead of running
                                        // inline. When onChanged itself runs on the main thread,
                                        // the container starts on a later message, after this
                                        // method has returned.
                                        val mainHandler = Handler(Looper.getMainLooper())
                                        val runnable: Runnable =
                                            ContainerStartTask(
                                                containerHolder,
                                                activity,
                                                jSONObject,
                                                actionHandler
                                            )
                                        mainHandler.post(runnable)
                                    } catch (e: java.lang.Exception) {
                                        Logger.tag("ServiceImpl")
                                            .log(6, "start container got error", e)
                                        AppConfig.record("exception")
                                        actionHandler.OooO0OO(HashMap<String, String>())
                                    }
                                }
                            }
                        }
                    } else if (state.isSuccess) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        // Neither verification info nor success: a fixed string resource is shown
                        // and the screen stays open.
                        ToastUtils.showShort(2131820883)
                    }
                }
                return
            }
            1 -> {
                val model = this.target as ChargePopViewModel
                // Kind 1 wraps the emitted Throwable, which may be null, into a new
                // ChargePopViewState that has only error set, and posts it to the charge view
                // model.
                val e = value as Throwable?
                model.postResult(ChargePopViewState(error = e))
                return
            }
            2 -> {
                // Kind 2 handles binding a payout account. An error is toasted, auth content
                // starts a background task, and bindSuccess finishes the screen with RESULT_OK.
                val activity = this.target as BindAlipayActivity
                val state = value as BindAlipayViewState

                activity.dismissLoading()

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    val authInfo = state.authInfo
                    // content is read through a safe call, so a null authInfo and a null content
                    // both fall through to the bindSuccess check.
                    val content = authInfo?.content
                    if (content != null) {
                        // IndexedRunnable variant 12 gets the activity and the content, and runs
                        // on a new plain Thread, off the thread that delivered the state.
                        val task = IndexedRunnable(12, activity, content)
                        Thread(task).start()
                    } else if (state.bindSuccess) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                return
            }
            3 -> {
                // Kind 3 has the same error-then-success shape as kind 2 but no auth step. With no
                // error and bindSuccess false, only loading is dismissed.
                val activity = this.target as BindWechatActivity
                val state = value as BindWechatViewState

                activity.dismissLoading()

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    if (state.bindSuccess) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                return
            }
            4 -> {
                // Kind 4 handles the monthly income list.
                val fragment = this.target as InComeMonthlyFragment
                val state = value as InComeMonthlyViewState

                // Loading follows isLoading both ways, so every emission either shows or hides the
                // indicator.
                if (state.isLoading) {
                    fragment.showLoading()
                } else {
                    fragment.dismissLoading()
                }

                // finishRefresh runs on every emission, loading ones included, so the
                // pull-to-refresh spinner stops as soon as any state arrives.
                val smartRefreshLayout = fragment.findCachedViewById(R.id.refreshLayout) as SmartRefreshLayout
                smartRefreshLayout.finishRefresh()

                val error = state.error
                // With an error the adapter is left untouched. The method returns before the list
                // is read.
                if (state.error != null) {
                    ToastUtils.showShort(error?.message)
                    return
                }
                val list = state.list
                // A null list keeps the adapter's current data. A non-null list, even an empty
                // one, is passed to setList.
                if (list != null) {
                    val adapterLazy = fragment.adapterLazy
                    val monthlyAdapter = adapterLazy.value as InComeMonthlyAdapter
                    monthlyAdapter.setList(list)
                }
                return
            }
            5 -> {
                // Kind 5 handles the withdraw-detail screen. A summary redraws the real-person,
                // real-name, payout-account and contract rows and recomputes whether the action
                // button may be used. success opens the result page, and anything else shows a
                // failure toast.
                val fragment = this.target as WithDrawDetailFragment
                val state = value as WithDrawDetailViewState

                fragment.dismissLoading()

                val error = state.error
                if (error != null) {
                    // InsufficientCoinsError shows a fixed string instead of its own message.
                    // Every error returns before the summary is read.
                    if (error is AppError.InsufficientCoinsError) {
                        ToastUtils.showShort(2131820879)
                        return
                    } else {
                        ToastUtils.showShort(error.message)
                        return
                    }
                }

                // A summary takes priority over success: success is only checked when authSummary
                // is null.
                val summary = state.authSummary
                if (summary != null) {
                    // Each row follows one pattern. When it is verified, its status text is
                    // visible and only a start drawable is set. When it is not, the status is
                    // hidden and the same end drawable id is added, and the click listener changes
                    // from one built without the fragment to one built with it.
                    if (summary.realPeopleAuth) {
                        val statusView = fragment.findCachedViewById(R.id.tv_real_people_status) as TextView
                        statusView.setVisibility(View.VISIBLE)

                        val peopleView = fragment.findCachedViewById(R.id.tv_real_people) as TextView
                        // The four arguments are start, top, end and bottom drawables, where 0
                        // means none. Verified rows therefore drop the end drawable.
                        peopleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231379,
                            0,
                            0,
                            0
                        )

                        val view = fragment.findCachedViewById(R.id.tv_real_people) as TextView
                        view.setOnClickListener(ClickHandler(1))
                    } else {
                        val statusView = fragment.findCachedViewById(R.id.tv_real_people_status) as TextView
                        statusView.setVisibility(View.GONE)

                        val peopleView = fragment.findCachedViewById(R.id.tv_real_people) as TextView
                        peopleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231379,
                            0,
                            2131231285,
                            0
                        )

                        val view = fragment.findCachedViewById(R.id.tv_real_people) as TextView
                        // Unverified rows get a listener that holds the fragment, instead of
                        // ClickHandler(1).
                        view.setOnClickListener(com.luck.picture.lib.camera.view.OooO_2(2, fragment))
                    }

                    // The three real-name fields are read once and then drive the status text, the
                    // correction label, the drawable and the row's click listener.
                    val realNameAuth = summary.realNameAuth
                    val realName = summary.realName
                    val canCorrectRealName = summary.canCorrectRealName
                    if (realNameAuth) {
                        // The name is written only when it is non-null. A verified state without a
                        // name leaves the view with its previous text.
                        if (realName != null) {
                            val nameView = fragment.findCachedViewById(R.id.tv_real_name_status) as TextView
                            nameView.setText(realName)

                            // The name is also saved under kRealName when UserSession.store is
                            // present. A null store skips the save without any message.
                            val mmkv = UserSession.store
                            if (mmkv != null) {
                                mmkv.putString("kRealName", realName)
                            }
                        }

                        // canCorrectRealName is used twice: here for whether the correction label
                        // is visible, and below for which listener ll_real_name gets.
                        if (canCorrectRealName) {
                            val correctView = fragment.findCachedViewById(R.id.tv_real_name_correct) as TextView
                            correctView.setVisibility(View.VISIBLE)
                        } else {
                            val correctView = fragment.findCachedViewById(R.id.tv_real_name_correct) as TextView
                            correctView.setVisibility(View.GONE)
                        }

                        val statusView = fragment.findCachedViewById(R.id.tv_real_name_status) as TextView
                        statusView.setVisibility(View.VISIBLE)

                        val nameView = fragment.findCachedViewById(R.id.tv_real_name) as TextView
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231382,
                            0,
                            0,
                            0
                        )

                        // Only a correctable name gets a listener bound to the fragment. A
                        // verified but fixed name gets IncomeItemClickListener(1), which holds no
                        // fragment.
                        if (canCorrectRealName) {
                            val layout = fragment.findCachedViewById(R.id.ll_real_name) as LinearLayout
                            layout.setOnClickListener(com.luck.picture.lib.OooO_2(7, fragment))
                        } else {
                            val layout = fragment.findCachedViewById(R.id.ll_real_name) as LinearLayout
                            layout.setOnClickListener(IncomeItemClickListener(1))
                        }
                    } else {
                        // When the name is not verified, both the status and the correction label
                        // are hidden, whatever canCorrectRealName says, and the row listener is
                        // WithDrawAuthClickListener variant 0.
                        val correctView2 = fragment.findCachedViewById(R.id.tv_real_name_correct) as TextView
                        correctView2.setVisibility(View.GONE)

                        val statusView = fragment.findCachedViewById(R.id.tv_real_name_status) as TextView
                        statusView.setVisibility(View.GONE)

                        val nameView = fragment.findCachedViewById(R.id.tv_real_name) as TextView
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231382,
                            0,
                            2131231285,
                            0
                        )

                        val layout = fragment.findCachedViewById(R.id.ll_real_name) as LinearLayout
                        layout.setOnClickListener(WithDrawAuthClickListener(fragment, 0))
                    }

                    val alipayAuth = summary.alipayAuth
                    val alipayNickname = summary.aliPayNickName
                    // isBindingDone copies alipayAuth before the views are updated. The same
                    // pattern follows for isWechatBound and isSigned, so the fragment's fields
                    // always match the last summary received.
                    fragment.isBindingDone = alipayAuth
                    if (alipayAuth) {
                        if (alipayNickname != null) {
                            val aliPayStatusView = fragment.findCachedViewById(R.id.tv_bind_alipay_status) as TextView
                            aliPayStatusView.setText(alipayNickname)
                        }

                        val aliPayStatusView = fragment.findCachedViewById(R.id.tv_bind_alipay_status) as TextView
                        aliPayStatusView.setVisibility(View.VISIBLE)

                        val aliPayView = fragment.findCachedViewById(R.id.tv_bind_alipay) as TextView
                        aliPayView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231282,
                            0,
                            0,
                            0
                        )

                        val aliPayView2 = fragment.findCachedViewById(R.id.tv_bind_alipay) as TextView
                        aliPayView2.setOnClickListener(BeianLinkClickListener(0))
                    } else {
                        val aliPayStatusView = fragment.findCachedViewById(R.id.tv_bind_alipay_status) as TextView
                        aliPayStatusView.setVisibility(View.GONE)

                        val aliPayView = fragment.findCachedViewById(R.id.tv_bind_alipay) as TextView
                        aliPayView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231282,
                            0,
                            2131231285,
                            0
                        )

                        val aliPayView2 = fragment.findCachedViewById(R.id.tv_bind_alipay) as TextView
                        aliPayView2.setOnClickListener(
                            WithDrawSelectClickListener(
                                fragment,
                                1
                            )
                        )
                    }

                    val wechatAuth = summary.wechatAuth
                    val wechatNickname = summary.wechatNickName
                    // isWechatBound mirrors wechatAuth. Together with the radio button state
                    // below, it decides isAgreed.
                    fragment.isWechatBound = wechatAuth
                    if (wechatAuth) {
                        if (wechatNickname != null) {
                            val wechatStatusView = fragment.findCachedViewById(R.id.tv_bind_wechat_status) as TextView
                            wechatStatusView.setText(wechatNickname)
                        }

                        val wechatStatusView = fragment.findCachedViewById(R.id.tv_bind_wechat_status) as TextView
                        wechatStatusView.setVisibility(View.VISIBLE)

                        val wechatView = fragment.findCachedViewById(R.id.tv_bind_wechat) as TextView
                        wechatView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231425,
                            0,
                            0,
                            0
                        )

                        val wechatView2 = fragment.findCachedViewById(R.id.tv_bind_wechat) as TextView
                        wechatView2.setOnClickListener(IncomeItemClickListener(2))
                    } else {
                        val wechatStatusView = fragment.findCachedViewById(R.id.tv_bind_wechat_status) as TextView
                        wechatStatusView.setVisibility(View.GONE)

                        val wechatView = fragment.findCachedViewById(R.id.tv_bind_wechat) as TextView
                        wechatView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            2131231425,
                            0,
                            2131231285,
                            0
                        )

                        val wechatView2 = fragment.findCachedViewById(R.id.tv_bind_wechat) as TextView
                        wechatView2.setOnClickListener(WithDrawAuthClickListener(fragment, 1))
                    }

                    // isSigned stores the contract flag. The checkbox below is set to the same
                    // value.
                    val signedTransferContract = summary.signedTransferContract
                    fragment.isSigned = signedTransferContract

                    // The listener is replaced before setChecked so that the state change below
                    // reaches the new listener and not the one from the previous emission. A
                    // signed contract gets AutoPlayAudioCheckListener(0); an unsigned one gets
                    // WithDrawCheckListener bound to the fragment.
                    if (signedTransferContract) {
                        val checkView = fragment.findCachedViewById(R.id.tv_yunzhanghu) as CheckBox
                        val listener: CompoundButton.OnCheckedChangeListener =
                            AutoPlayAudioCheckListener(0)
                        checkView.setOnCheckedChangeListener(listener)
                    } else {
                        val checkView = fragment.findCachedViewById(R.id.tv_yunzhanghu) as CheckBox
                        val listener: CompoundButton.OnCheckedChangeListener =
                            WithDrawCheckListener(fragment)
                        checkView.setOnCheckedChangeListener(listener)
                    }

                    val checkView = fragment.findCachedViewById(R.id.tv_yunzhanghu) as CheckBox
                    // setChecked calls the listener just installed only if the box's checked state
                    // actually changes. Setting the same value again calls nothing.
                    checkView.setChecked(signedTransferContract)

                    val realPeopleAuth = summary.realPeopleAuth
                    // Both checks must pass. For example, realPeopleAuth true with realNameAuth
                    // false gives isRealNameVerified false.
                    fragment.isRealNameVerified = realPeopleAuth && summary.realNameAuth

                    // The account that must be bound depends on the payout method selected now. If
                    // rb_wechat is checked, WeChat must be bound; otherwise Alipay must be. For
                    // example, verified, Alipay bound, WeChat unbound and rb_wechat checked gives
                    // isAgreed false and updateButtonState(false).
                    val rbWechat = fragment.findCachedViewById(R.id.rb_wechat) as RadioButton
                    val isChecked = rbWechat.isChecked()

                    var isAgreed = false

                    if (isChecked) {
                        isAgreed = fragment.isRealNameVerified && summary.wechatAuth
                    } else {
                        isAgreed = fragment.isRealNameVerified && summary.alipayAuth
                    }
                    fragment.isAgreed = isAgreed
                    fragment.updateButtonState(isAgreed)
                } else if (state.success) {
                    val activity = fragment.activity
                    if (activity != null) {
                        if (activity is InComeActivity) {
                            val withDrawResultFragment = WithDrawResultFragment()
                            activity.showFragment(withDrawResultFragment, "WithDrawResult", true)
                            return
                        }
                        return
                    } else {
                        return
                    }
                } else {
                    // Neither a summary nor success: a fixed toast says that the exchange failed
                    // and asks the user to contact support.
                    ToastUtils.showShort("兑换失败，请联系客服处理")
                }
                return
            }
            6 -> {
                // Kind 6 drives login navigation. isBack pops one screen; otherwise fragmentTag
                // picks which fragment to show in fl_content.
                val activity = this.target as LoginActivity
                val state = value as LoginViewState

                // popBackStack only schedules the pop. ShowTopFragmentRunnable is therefore posted
                // to the main looper so that it runs after the pop, not before.
                if (state.isBack) {
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager.popBackStack()

                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post(ShowTopFragmentRunnable(fragmentManager, 0))
                } else {
                    val fragmentManager = activity.supportFragmentManager
                    val tag = state.fragmentTag

                    var fragment: Fragment? = null

                    // LoginHome and BindPhone both use LoginHomeFragment and differ only in the
                    // tag argument. An unknown or null tag leaves fragment null, so no transaction
                    // is made.
                    when (tag) {
                        "LoginHome" -> {
                            fragment = LoginHomeFragment()
                            val bundle = Bundle()
                            bundle.putString("tag", "LoginHome")
                            fragment.arguments = bundle
                        }

                        "BasicInfo" -> {
                            fragment = BasicInfoFragment()
                        }

                        "VerifyCode" -> {
                            fragment = VerifyCodeFragment()
                        }

                        "BindPhone" -> {
                            fragment = LoginHomeFragment()
                            val bundle = Bundle()
                            bundle.putString("tag", "BindPhone")
                            fragment.arguments = bundle
                        }
                    }

                    val binding = activity.binding as ActivityLoginBinding
                    val leftView = binding.titleBar.leftCustomView

                    // The title bar's left view is hidden on every forward navigation, including
                    // one with an unknown tag.
                    leftView.setVisibility(View.GONE)

                    if (fragment != null) {
                        val transaction = fragmentManager.beginTransaction()
                        // With canBack, the current top fragment is hidden and capped at STARTED,
                        // so it is paused but kept. The new fragment is added on top with a
                        // back-stack entry that a later isBack pops. Without canBack, replace
                        // removes whatever is in fl_content and no back-stack entry is added.
                        if (state.canBack) {
                            val fragments = fragmentManager.fragments
                            // lastOrNull takes the fragment the manager lists last. When the
                            // manager holds no fragment, no hide or cap is applied.
                            val lastFragment =
                                fragments.lastOrNull()

                            if (lastFragment != null) {
                                transaction.setMaxLifecycle(lastFragment, Lifecycle.State.STARTED)
                                transaction.hide(lastFragment)
                            }

                            val frameLayout = com.zalmeza.sanaig.R.id.fl_content
                            transaction.add(frameLayout, fragment, tag)
                            transaction.addToBackStack(null)
                        } else {
                            val frameLayout = com.zalmeza.sanaig.R.id.fl_content
                            transaction.replace(frameLayout, fragment, tag)
                        }

                        // The new fragment is explicitly allowed to reach RESUMED, which undoes
                        // any STARTED cap that an earlier canBack navigation placed on it.
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        // The commit goes through even after the activity has saved its state, but
                        // then the transaction is not in that saved state and would be lost if the
                        // activity is recreated.
                        transaction.commitAllowingStateLoss()
                    }
                }
                return
            }
            7 -> {
                val fragment = this.target as LoginHomeFragment
                // Kind 7 takes the emitted value as a phone string and pushes it into the login
                // view model's codeSubject. The view model is reached through viewModelLazy.
                val phone = value as String

                val viewModel = fragment.viewModelLazy.value as LoginViewModel
                viewModel.codeSubject.onNext(phone)
                return
            }
            8 -> {
                val fragment = this.target as ProfileFragment
                // Kind 8 binds a non-null user to the profile screen. A null user is ignored and
                // the screen keeps its last binding.
                val user = value as User?
                if (user != null) {
                    fragment.bindUser(user)
                }
                return
            }
            9 -> {
                // Kind 9 handles the voice-signature recorder. Each RecordState sets its own
                // views, and only SUCCESS returns a result.
                val activity = this.target as ProfileAudioRecActivity
                val state = value as ProfileAudioRecViewModel.RecordUiState

                // Every state is logged through toString before it is handled, including states
                // that fall to the empty else.
                ErrorLogger.AppLogger.log(state.toString())

                val recordState = state.state
                // INIT and COMPLETED both reset the progress ring but show opposite buttons.
                // RECORDING changes only the ring, the text and the recording group, and leaves
                // the buttons as the previous state set them.
                when (recordState) {
                    // INIT returns the screen to its start: the record button and the prompt text
                    // are shown, and the play/pause button and both groups are hidden.
                    ProfileAudioRecViewModel.RecordState.INIT -> {
                        var view = activity.findCachedViewById(R.id.rec_progress) as CircleProgressView
                        view.reset()

                        val recDoneGroup = activity.findCachedViewById(R.id.rec_done_group) as Group
                        recDoneGroup.setVisibility(View.GONE)

                        val recText = activity.findCachedViewById(R.id.rec_text) as TextView
                        // Each state writes a fixed string resource to rec_text. The INIT and
                        // RECORDING branches also make the text visible afterwards.
                        recText.setText(2131821029)

                        val buttonRecord = activity.findCachedViewById(R.id.button_record) as ImageView
                        buttonRecord.setVisibility(View.VISIBLE)

                        val buttonPlayPause =
                            activity.findCachedViewById(R.id.button_play_pause) as ImageView
                        buttonPlayPause.setVisibility(View.INVISIBLE)

                        val recTextView = activity.findCachedViewById(R.id.rec_text) as TextView
                        recTextView.setVisibility(View.VISIBLE)

                        val recRecordingGroup =
                            activity.findCachedViewById(R.id.rec_recording_group) as Group
                        recRecordingGroup.setVisibility(View.GONE)
                        return
                    }

                    // RECORDING starts the ring through setIsStart(true) and shows the recording
                    // group.
                    ProfileAudioRecViewModel.RecordState.RECORDING -> {
                        var view = activity.findCachedViewById(R.id.rec_progress) as CircleProgressView
                        view.setIsStart(true)

                        val recText = activity.findCachedViewById(R.id.rec_text) as TextView
                        recText.setText(2131821099)

                        val recTextView = activity.findCachedViewById(R.id.rec_text) as TextView
                        recTextView.setVisibility(View.VISIBLE)

                        val recRecordingGroup =
                            activity.findCachedViewById(R.id.rec_recording_group) as Group
                        recRecordingGroup.setVisibility(View.VISIBLE)
                        return
                    }

                    // COMPLETED shows play/pause and the done group and hides the recording group.
                    ProfileAudioRecViewModel.RecordState.COMPLETED -> {
                        var view = activity.findCachedViewById(R.id.rec_progress) as CircleProgressView
                        view.reset()

                        val recText = activity.findCachedViewById(R.id.rec_text) as TextView
                        recText.setText(2131821312)

                        val buttonRecord = activity.findCachedViewById(R.id.button_record) as ImageView
                        // The record button becomes INVISIBLE, not GONE, so it keeps its place in
                        // the layout while play/pause is shown.
                        buttonRecord.setVisibility(View.INVISIBLE)

                        val buttonPlayPause =
                            activity.findCachedViewById(R.id.button_play_pause) as ImageView
                        buttonPlayPause.setVisibility(View.VISIBLE)

                        val recDoneGroup = activity.findCachedViewById(R.id.rec_done_group) as Group
                        recDoneGroup.setVisibility(View.VISIBLE)

                        val recRecordingGroup =
                            activity.findCachedViewById(R.id.rec_recording_group) as Group
                        recRecordingGroup.setVisibility(View.GONE)
                        return
                    }

                    // LOADING only shows the indicator. FAILED dismisses it and toasts that saving
                    // the recording failed.
                    ProfileAudioRecViewModel.RecordState.LOADING -> {
                        activity.showLoading()
                        return
                    }

                    ProfileAudioRecViewModel.RecordState.FAILED -> {
                        activity.dismissLoading()
                        ToastUtils.showShort("录音保存失败")
                        return
                    }

                    // SUCCESS returns state.sign to the caller under the VoiceSign extra with
                    // RESULT_OK. Loading is not dismissed here before finish.
                    ProfileAudioRecViewModel.RecordState.SUCCESS -> {
                        val intent = Intent()
                        intent.putExtra("VoiceSign", state.sign)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                        return
                    }

                    else -> {}
                }
                return
            }
            10 -> {
                // Kind 10 passes the name and the realNameAuth flag to the edit-profile screen.
                val activity = this.target as EditProfileActivity
                val summary = value as AuthSummary

                val result = summary.realNameAuth
                activity.setRealNameAuthState(summary.realName, result)
                return
            }
            11 -> {
                val model = this.target as MyCoinViewModel
                val s = value as String

                // A paid order (its id) is queried until it is paid, then the coin balance and
                // the charges are loaded again; subscribeOn puts the whole chain on
                // Schedulers.io().
                val observable = Observable.just(s)
                    .subscribeOn(Schedulers.io())
                    .flatMap(MyCoinActions<String, Observable<OrderInfo>>(model, 3))
                    .flatMap(MyCoinLoadFunction<OrderInfo, Observable<Pair<CoinSummary, List<*>>>>(model, 0))
                // CallbackRouter variant 21 maps each pair of balance and charge list into a
                // MyCoinViewState. AutoDispose ties the subscription to the model's scope, and
                // MyCoinLoadFunction variant 2 receives each state.
                val wrapped = observable.map(CallbackRouter<Pair<CoinSummary, List<*>>, MyCoinViewState>(21))
                wrapped.to(AutoDispose.autoDisposable(model))
                    .subscribe(
                        MyCoinLoadFunction<MyCoinViewState, Unit>(
                            model, 2
                        )
                    )
                return
            }
            12 -> {
                // Kind 12 handles the new-user card list. An error is toasted; otherwise new items
                // go into the card adapter.
                val activity = this.target as NewUserActivity
                val state = value as NewUserViewState

                activity.dismissLoading()

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    val items = state.items
                    if (items != null) {
                        val adapter = activity.cardAdapter
                        val list = adapter.items
                        // Items are appended to the adapter's current list, so states that repeat
                        // the same items show them twice. A non-null empty list still triggers a
                        // full notifyDataSetChanged.
                        list.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
                return
            }
            13 -> {
                // Kind 13 handles editing the WeChat info. Loading follows the state's loading
                // flag in both directions, errors are toasted, and finish closes the screen.
                val activity = this.target as EditWechatActivity
                val state = value as EditWechatViewModel.EditWechatViewState

                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                } else {
                    val info = state.wechatInfo
                    if (info != null) {
                        // showWechatInfo takes no arguments, so a non-null wechatInfo only works
                        // as a signal here.
                        activity.showWechatInfo()
                    }
                    // finish is checked in the same state after wechatInfo, so one state can both
                    // refresh the view and close the screen.
                    if (state.finish) {
                        val noArgs = arrayOf<Any>()
                        // The empty varargs array chooses the format overload of showShort with no
                        // arguments, so state.message is shown after formatting with nothing to
                        // substitute.
                        ToastUtils.showShort(state.message, *noArgs)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        return
                    }
                }
                return
            }
            14 -> {
                // Kind 14 handles setting the unlock affinity. Any error toasts and closes the
                // screen.
                val activity = this.target as SetSpecialWechatAffinityActivity
                val state = value as SetSpecialWechatAffinityViewModel.ViewState

                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                if (error != null) {
                    ToastUtils.showShort(error.message)
                    activity.finish()
                } else {
                    val affinityInfo = state.affinityInfo
                    if (affinityInfo != null) {
                        // Only ESTABLISHED together with wechatInfo opens the dialog. ESTABLISHED
                        // without wechatInfo does nothing and leaves the screen open.
                        if (affinityInfo.thresholdStatus == ThresholdStatus.ESTABLISHED) {
                            val wechatInfo = state.wechatInfo

                            if (wechatInfo != null) {
                                // The builder's options, including the popup callback, must be set
                                // before asCustom, because asCustom applies them to the dialog
                                // that is then shown.
                                val builder = XPopup.Builder(activity)
                                builder.isDestroyOnDismiss(true)
                                val wechatAffinityPickerListener =
                                    WechatAffinityPickerListener(
                                        activity,
                                        affinityInfo
                                    )

                                builder.setPopupCallback(wechatAffinityPickerListener)
                                val wechatEditorLauncher =
                                    WechatEditorLauncher(
                                        wechatInfo,
                                        activity
                                    )

                                val setSpecialAffinityDialog = SetSpecialAffinityDialog(
                                    activity, affinityInfo, wechatInfo, wechatEditorLauncher
                                )

                                builder.asCustom(setSpecialAffinityDialog)
                                setSpecialAffinityDialog.show()
                            }
                        } else {
                            // NONE shows that the other user has not yet sent an unlock
                            // invitation. Any other status that is not ESTABLISHED shows that the
                            // invitation has not been accepted. Both cases close the screen.
                            if (affinityInfo.thresholdStatus == ThresholdStatus.NONE) {
                                ToastUtils.showShort("男用户还没有发送解锁邀请，无法设置")
                            } else {
                                ToastUtils.showShort("你还没有接受男用户解锁邀请，无法设置")
                            }
                            activity.finish()
                        }
                    }

                    // newAffinity is checked separately from affinityInfo. When it is set, the
                    // toast shows the new value and the screen closes.
                    val newAffinity = state.newAffinity
                    if (newAffinity != null) {
                        ToastUtils.showShort("解锁亲密度已经设置为 ".plus(newAffinity))
                        activity.finish()
                    }
                }
                return
            }
            15 -> {
                val activity = this.target as UnlockWechatActivity
                // Kind 15 handles the WeChat unlock invitation. Loading follows the state, errors
                // show a tip or a dialog, and success either confirms the sent invitation or
                // closes the screen.
                val state = value as UnLockWechatViewModel.InviteViewState

                if (state.loading) {
                    activity.showLoading()
                } else {
                    activity.dismissLoading()
                }

                val error = state.error
                if (error != null) {
                    // TooManyRequestError shows the waiting-for-reply tip instead of a dialog.
                    if (error is AppError.TooManyRequestError) {
                        activity.showWaitingForReplyTip()
                    } else {
                        // Other errors show their message in a confirm dialog, with a null message
                        // replaced by an empty string.
                        var message = error.message
                        if (message == null) {
                            message = ""
                        }
                        activity.showConfirmDialog(message = message)
                    }
                } else if (state.success) {
                    // A sent invitation keeps the screen open and shows a confirmation dialog.
                    // Success without isSend finishes the screen directly.
                    if (state.isSend) {
                        activity.showConfirmDialog(message = "邀请已发送，请耐心等待对方接受邀请。")
                    } else {
                        activity.finish()
                    }
                }
                return
            }
            else -> {
                // Any kind outside 0 to 15 treats target as a LocationManager2. It emits -1L on
                // locationSubject, sets shouldLocate to false and clears lastUploadDate, whatever
                // value arrived.
                val manager = this.target as LocationManager2
                manager.locationSubject.onNext(-1L)
                manager.shouldLocate = false
                manager.lastUploadDate = null
            }
        }
    }
}
