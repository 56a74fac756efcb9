/*
 * Shows the favourite contacts in a pull-to-refresh list and loads them as soon as the view
 * exists. loadFavContacts posts a loading state, asks the API for favourites, turns failures into
 * an error state and hands the result to a dispatcher bound to the fragment-scoped
 * FavContactViewModel. An observer on stateLiveData, registered before the first load, receives
 * each state.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ResultRouter
import com.zalmeza.sanaig.library.model.User
import app.callback2.UiEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import autodispose2.AutoDispose
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class FavContactFragment : Hilt_FavContactFragment() {

    /**
     * Created on first use and scoped to this fragment, so it survives configuration changes.
     */
    val viewModel: Lazy<FavContactViewModel> = lazy { ViewModelProvider(this)[FavContactViewModel::class.java] }

    /**
     * Set in onViewCreated, and FavContactLoadedConsumer reads its data, so that consumer must not
     * be built before the view exists.
     */
    lateinit var adapter: ContactAdapter

    /**
     * Looked up on every access, and throws if there is no view.
     */
    val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refreshLayout)

    override fun getLayoutId(): Int = R.layout.fragment_contact


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ContactAdapter(arrayListOf()).apply {
            this@FavContactFragment.recyclerView.adapter = this
            setOnItemLongClickListener(com.luck.picture.lib.OooO0o_2(28, this@FavContactFragment))
            setOnItemClickListener(InviteCallbackDispatcher<Any, Any>(4, this@FavContactFragment))
        }
        refreshLayout.setOnRefreshListener(UiEvent(21, this))
        viewModel.value.stateLiveData.observe(viewLifecycleOwner, DispatchingObserver(10, this))

        loadFavContacts()
    }

    fun loadFavContacts() {
        val model = viewModel.value
        // Posts the loading state, then fetches the favourite users
        val source = Observable.just(Unit).subscribeOn(Schedulers.computation())
        val favContacts = source.doOnNext(FavContactHandler(model))
            .flatMap(FavContactFunction(model, 0))
        val mapped = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(favContacts, ResultRouter<Any, List<User>>(13))
        // AutoDispose ties the subscription to the model's scope, so it is dropped when that scope
        // ends.
        mapped.to(AutoDispose.autoDisposable(model)).subscribe(InviteCallbackDispatcher<List<User>, Any>(5, model))
    }
}
