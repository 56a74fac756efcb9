/*
 * Abstract ViewModel base that adds nothing to AutoDisposeViewModel's lifecycle scope.
 */
package com.zalmeza.sanaig.base

abstract class BaseViewModel : AutoDisposeViewModel() {

}
