package com.netease.nim.uikit.business.session.custom;

/**
 * 自定义消息类型
 */
public class CustomAttachmentType {
    /**
     * 礼物
     */
    public static final int GIFT = 1;

    /**
     * 心动提示
     */
    public static final int HITTING = 2;

    /**
     * 消息通知-通话结果
     */
    public static final int G2CALL = 3;

    /**
     * 消息通知-音视频名片
     */
    public static final int AVCARD = 4;

    /**
     * 消息通知-微信邀请
     */
    public static final int WECHAT_INVITE = 5;

    /**
     * 消息通知-停止认证
     */
    public static final int STOP_SINGLE_CERT = 6;
}
