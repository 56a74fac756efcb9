/*
 * Function object that inflates ActivityYouthModeBinding; YouthModeActivity passes it to its base
 * constructor.
 */
package com.zalmeza.sanaig.ui.youth

import android.view.LayoutInflater
import com.zalmeza.sanaig.databinding.ActivityYouthModeBinding

object YouthModeBindingInflater : (LayoutInflater) -> ActivityYouthModeBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityYouthModeBinding =
        ActivityYouthModeBinding.inflate(layoutInflater)
}
