package com.zalmeza.sanaig.ui.main.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import callbacks.CallbackRouter
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.fragment_contact.*
import repository.ResponseMapper
import autodispose2.AutoDispose
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class FavContactFragment : Hilt_FavContactFragment() {

    private val viewModel by viewModels<FavContactViewModel>()

    lateinit var adapter: ContactAdapter

    override val layoutId: Int
        get() = R.layout.fragment_contact


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts with an empty list and is attached to recyclerView inside apply, so
        // the list view and the adapter field share one instance.
        adapter = ContactAdapter(mutableListOf()).apply {
            this@FavContactFragment.recyclerView.adapter = this
            OooOOO()
            setOnItemLongClickListener(com.luck.picture.lib.OooO0o_2(28, this@FavContactFragment))
            setOnItemClickListener(InviteCallbackDispatcher(4, this@FavContactFragment))
        }
        refreshLayout.setOnRefreshListener(CallbackRouter(21, this))
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, so states
        // posted later do not reach a dead view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, DispatchingObserver(10, this))

        // The load starts only after the adapter, refresh listener and observer are set up.
        loadFavContacts()
    }

    fun loadFavContacts() {
        val model = viewModel
        // Posts the loading state, then fetches the favourite users
        val source = Observable.just(Unit).subscribeOn(Schedulers.computation())
        // The same view model feeds this handler and FavContactFunction kind 0, so both post to
        // one stateLiveData.
        val favContacts = source.doOnNext(FavContactHandler(model))
            .flatMap(FavContactFunction(model, 0))
        val mapped = io.reactivex.rxjava3.internal.operators.observable.ObservableMap(favContacts, ResponseMapper(13))
        // The subscription's scope is built from the view model, not from the fragment.
        AutoDispose.autoDisposable(model).apply(mapped).subscribe(InviteCallbackDispatcher(5, model))
    }
}
