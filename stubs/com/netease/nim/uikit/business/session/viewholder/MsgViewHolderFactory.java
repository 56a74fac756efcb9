// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): picks the view holder class of a message – the one registered for its attachment's class
// (NimUIKit.registerMsgItemViewHolder), the tip row for tip messages, else the text row.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.HashMap;
import java.util.Map;

public final class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders =
            new HashMap<>();

    private MsgViewHolderFactory() {
    }

    public static synchronized void register(Class<? extends MsgAttachment> attach,
                                             Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderTip.class;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> found = viewHolders.get(c);
                if (found != null) {
                    return found;
                }
            }
        }
        return MsgViewHolderText.class;
    }

    /** A new holder of the class, made with its (adapter) constructor. */
    public static MsgViewHolderBase newInstance(Class<? extends MsgViewHolderBase> type,
                                                BaseMultiItemFetchLoadAdapter adapter) {
        try {
            java.lang.reflect.Constructor<? extends MsgViewHolderBase> constructor =
                    type.getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
            constructor.setAccessible(true);
            return constructor.newInstance(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
