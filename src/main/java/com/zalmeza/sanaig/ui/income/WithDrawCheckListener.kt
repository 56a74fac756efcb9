/*
 * Checkbox listener for the withdrawal detail fragment; only a change to checked has any effect,
 * so the box never stays checked through this listener.
 */
package com.zalmeza.sanaig.ui.income

import android.widget.CompoundButton

class WithDrawCheckListener(private val fragment: WithDrawDetailFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // 勾选时打开条款，并恢复为未勾选
            fragment.openContractSign()
            buttonView.isChecked = false
        }
    }
}
