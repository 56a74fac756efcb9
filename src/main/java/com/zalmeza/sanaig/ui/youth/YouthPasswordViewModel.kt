/*
 * Adds nothing to BaseViewModel; YouthPasswordActivity creates it lazily through its factory.
 */
package com.zalmeza.sanaig.ui.youth

import com.zalmeza.sanaig.base.BaseViewModel

class YouthPasswordViewModel : BaseViewModel() {
}
