/*
 * Converts a signalling push packet into a typed event. The type comes from the type integer in
 * the JSON held in field 19. The shared channel details are read from fixed numbered fields into a
 * channel info object. A switch on the type then builds the matching ChannelCommonEvent subclass,
 * adding push settings for invites and a parsed member for joins. Null is returned for a join with
 * no readable member and for any type without a case.
 */
package com.netease.nimlib.avsignalling.b;

import com.netease.nimlib.avsignalling.d.d;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.ControlEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.nimlib.session.j;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    public static SignallingEventType a(c packet) {
        String attach = packet.c(19);
        // Stays -1 when the attach text is not valid JSON or has no type key, and that -1 is then
        // passed to SignallingEventType.retrieval.
        int type = -1;
        try {
            JSONObject attachJson = new JSONObject(attach);
            type = attachJson.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SignallingEventType.retrieval(type);
    }

    private static d b(c packet, SignallingEventType eventType) {
        // Fields 1 to 8 hold the channel itself, 24 the trigger time, 20 the sender id and 10 a
        // separate attach string; eventType is only passed through into the result.
        ChannelType channelType = ChannelType.retrieveType(packet.d(1));
        String channelId = packet.c(2);
        String creator = packet.c(3);
        long createTime = packet.e(4);
        long expire = packet.e(5);
        String roomName = packet.c(6);
        String extension = packet.c(7);
        ChannelStatus channelStatus = ChannelStatus.retrieve(packet.d(8));

        long triggerTime = packet.e(24);
        com.netease.nimlib.avsignalling.d.a channelInfo = new com.netease.nimlib.avsignalling.d.a();
        channelInfo.a(channelType);
        channelInfo.a(channelId);
        channelInfo.b(creator);
        channelInfo.c(extension);
        channelInfo.a(createTime);
        channelInfo.b(expire);
        channelInfo.d(roomName);
        channelInfo.a(channelStatus);

        String fromId = packet.c(20);
        String attach = packet.c(10);
        return new d(channelInfo, attach, fromId, eventType, triggerTime);
    }

    public static ChannelCommonEvent a(c packet, SignallingEventType eventType) {
        // Field 19 is the JSON attach used for the type and, for joins, the member; the field 10
        // attach read in b is a different value, kept with the channel info.
        String attach = packet.c(19);
        d channelEventInfo = b(packet, eventType);
        // from and to are read for every type, but only invites, accepts, rejects and
        // cancellations use them.
        String from = packet.c(11);
        String to = packet.c(12);
        switch (eventType) {
            case INVITE:
                // Push counts as enabled only when field 13 is exactly 1; any other value disables
                // it.
                boolean pushEnable = packet.d(13) == 1;
                String pushTitle = packet.c(14);
                String pushContent = packet.c(15);
                String pushPayloadStr = packet.c(16);
                Map<String, Object> pushPayload = j.c(pushPayloadStr);
                SignallingPushConfig pushConfig = new SignallingPushConfig(pushEnable, pushTitle, pushContent, pushPayload);
                return new InvitedEvent(channelEventInfo, from, to, pushConfig);
            case ACCEPT:
                return new InviteAckEvent(channelEventInfo, from, to, InviteAckStatus.ACCEPT);
            case REJECT:
                return new InviteAckEvent(channelEventInfo, from, to, InviteAckStatus.REJECT);
            case JOIN:
                String memberJson = null;
                MemberInfo joinMember = null;
                try {
                    JSONObject jsonObject = new JSONObject(attach);
                    // The member value is read as text and parsed again as its own JSON object. A
                    // missing key throws, which is caught and leaves joinMember null.
                    memberJson = jsonObject.getString("member");
                    if (memberJson != null) {
                        joinMember = new MemberInfo(new JSONObject(memberJson));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A join without a member yields no event; the raw member text is logged to aid
                // tracing.
                if (joinMember == null) {
                    com.netease.nimlib.log.c.b.a.e("SignallingNotifyHelper", " signal notify handler join type , joinMember = null , memberJson =  " + memberJson);
                    return null;
                }
                return new UserJoinEvent(channelEventInfo, joinMember);
            case LEAVE:
                return new UserLeaveEvent(channelEventInfo);
            case CLOSE:
                return new ChannelCloseEvent(channelEventInfo);
            case CONTROL:
                return new ControlEvent(channelEventInfo);
            case CANCEL_INVITE:
                return new CanceledInviteEvent(channelEventInfo, from, to);
            default:
                // Every type without a case falls through to return null.
                break;
        }
        return null;
    }


}
