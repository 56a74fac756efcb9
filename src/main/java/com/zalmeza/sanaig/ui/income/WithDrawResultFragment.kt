/*
 * Shows the withdraw success screen. The title bar's back button goes through the activity's back
 * handling. The finish button instead closes the whole host activity, leaving the withdraw flow at
 * once rather than stepping back through earlier screens.
 */
package com.zalmeza.sanaig.ui.income

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WithDrawResultFragment : Hilt_WithDrawResultFragment() {

    private val titleTextView: TextView by lazy { requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerCustomView.findViewById(R.id.tv_nav_title) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.text = getString(R.string.income_withdraw_success)

        requireView().findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                requireActivity().onBackPressed()
            }
        }

        // Closes the whole activity rather than popping this fragment.
        requireView().findViewById<Button>(R.id.button_finish).setOnClickListener {
            requireActivity().finish()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
