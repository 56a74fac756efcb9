// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the chat's message list adapter. Each message gets the view holder class MsgViewHolderFactory
// picks for it; getEventListener() is the app's hook for taps the view holders pass on (a gift message).
package com.netease.nim.uikit.business.session.module.list;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
    public interface ViewHolderEventListener {
        void onGiftMessageClick(IMMessage message);
    }

    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView);
        this.data = data;
    }

    public List<IMMessage> getData() {
        return data;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = MsgViewHolderFactory.getViewHolderByType(data.get(position));
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase holder = MsgViewHolderFactory.newInstance(holderTypes.get(viewType), this);
        return new Holder(holder, holder.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).msgHolder.bind(data.get(position));
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        Holder(MsgViewHolderBase msgHolder, android.view.View itemView) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
