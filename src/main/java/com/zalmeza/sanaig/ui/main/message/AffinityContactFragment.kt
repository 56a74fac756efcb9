/*
 * Shows the affinity contact list in a pull-to-refresh RecyclerView backed by
 * AffinityContactViewModel. On view creation it sets up the adapter, item clicks and the refresh
 * listener, then observes the view model's contacts LiveData, and only then starts the first load.
 * The first show and every pull run the same Rx chain, which runs on the io scheduler and whose
 * subscriber is built on the view model.
 */
package com.zalmeza.sanaig.ui.main.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.CallbackRouter
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.camera.core.impl.OooOO0_2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class AffinityContactFragment : Hilt_AffinityContactFragment() {

    /**
     * Scoped to this fragment, so the view model outlives configuration changes and is the same
     * instance used by both the load chain and the observer.
     */
    private val viewModel: AffinityContactViewModel by viewModels()

    lateinit var adapter: ContactAdapter

    /**
     * Looked up on every access; requireView throws outside the view's lifetime, so use this only
     * between onViewCreated and onDestroyView.
     */
    val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refreshLayout)

    override fun getLayoutId(): Int = R.layout.fragment_affinity_contact_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ContactAdapter(arrayListOf())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(InviteCallbackDispatcher<Any, Any>(1, this))
        refreshLayout.setOnRefreshListener {
            loadContacts()
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view, and a recreated
        // view gets the latest value when it observes again.
        viewModel.contacts.observe(viewLifecycleOwner, DispatchingObserver(9, this))
        loadContacts()
    }

    // Runs the contact request on a background scheduler, bound to the view model's scope
    private fun loadContacts() {
        val contactViewModel = viewModel
        // just(Unit) emits a single trigger item; subscribeOn moves the doOnNext side effect and
        // the request made in flatMap onto an io thread.
        val subscribed = Observable.just(Unit).subscribeOn(Schedulers.io())
        val mapped = subscribed.doOnNext(AffinityContactHandler(contactViewModel))
            .flatMap(InviteCallbackDispatcher<Unit, Observable<ContactResponse>>(2, contactViewModel))
        // Wraps the chain the same way map would, turning each ContactResponse into a List<User>.
        val withFallback = ObservableMap(mapped, CallbackRouter<ContactResponse, List<User>>(16))
        // The subscription is disposed when the view model's scope ends, not when the view is
        // destroyed.
        withFallback.to(AutoDispose.autoDisposable(contactViewModel))
            .subscribe(OooOO0_2(26, contactViewModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
