// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the kit options the app reads (NimUIKitImpl.getOptions()).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Longest voice message in seconds (the chat's hold-to-record panel counts up to it). */
    public int audioRecordMaxTime = 60;
}
