/*
 * Handles the response of a signalling sync request by turning each returned packet into a
 * ChannelCommonEvent through b.b. It collects the positive ack ids, sends one acknowledgement
 * request for them, then sorts the events oldest first and hands them to SignallingInteract.b and
 * avsignalling.g.a.a. Packets with an unknown type, or that fail to convert, are logged and are
 * neither delivered nor acknowledged.
 */
package com.netease.nimlib.avsignalling.a;

import com.netease.nimlib.avsignalling.plugin.SignallingInteract;
import com.netease.nimlib.d.b.i_2;
import com.netease.nimlib.d.d.a_2;
import com.netease.nimlib.d.g;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unchecked")
public class e extends i_2 {

    @Override
    public void a(a_2 request) {
        if (!request.n()) {
            return;
        }
        com.netease.nimlib.avsignalling.f.c baseRequest = (com.netease.nimlib.avsignalling.f.c) request;
        ArrayList<com.netease.nimlib.push.packet.b.c> packets = baseRequest.a();
        // A null or empty packet list leaves nothing to convert or acknowledge.
        if (packets == null || packets.isEmpty()) {
            return;
        }
        // 30 is only the starting capacity; both lists grow with the number of packets.
        ArrayList<Long> ackIds = new ArrayList<>(30);
        ArrayList<ChannelCommonEvent> events = new ArrayList<>(30);
        for (com.netease.nimlib.push.packet.b.c packet : packets) {
            SignallingEventType eventType = com.netease.nimlib.avsignalling.b.b.a(packet);
            // The ack id is read only after a successful conversion, so skipped packets are never
            // acknowledged.
            if (eventType == SignallingEventType.UN_KNOW) {
                com.netease.nimlib.log.c.b.a.e("SignallingSyncUnreadHandler", "event type is nu know , attach = " + packet.c(19));
                continue;
            }

            ChannelCommonEvent event = com.netease.nimlib.avsignalling.b.b.a(packet, eventType);
            if (event == null) {
                com.netease.nimlib.log.c.b.a.e("SignallingSyncUnreadHandler", "event = null  , eventType = " + eventType);
                continue;
            }
            events.add(event);
            long ackId = packet.e(22);
            // An ack id of zero or below counts as absent and is not sent.
            if (ackId > 0) {
                ackIds.add(ackId);
            }
        }

        if (ackIds.size() > 0) {
            a(ackIds);
        }
        if (events.size() > 0) {
            // The sort runs in place before both hand-offs, so each receives the same time-ordered
            // list.
            a(events);
            SignallingInteract.b(events);
            com.netease.nimlib.avsignalling.g.a.a(events);
        }

    }

    // sorts the events by time, oldest first
    private void a(ArrayList<ChannelCommonEvent> events) {
        Collections.sort(events, new Comparator<ChannelCommonEvent>() {
            @Override
            public int compare(ChannelCommonEvent o1, ChannelCommonEvent o2) {
                // Long.compare avoids the overflow that subtracting and casting to int could
                // cause. The sort is stable, so events with equal times keep their arrival order.
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
    }

    // acknowledges the synced events by their ids
    private void a(List<Long> ackIds) {
        com.netease.nimlib.d.c.d.a syncUnreadRequest = new com.netease.nimlib.d.c.d.a();
        syncUnreadRequest.a((byte) 0x0f);
        syncUnreadRequest.b((byte) 0x0b);
        syncUnreadRequest.a(ackIds);
        g.a().a(syncUnreadRequest, com.netease.nimlib.d.f.a.d);
    }
}
