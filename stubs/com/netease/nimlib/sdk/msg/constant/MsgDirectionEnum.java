// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// whether a message was sent or received by the current account.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0),
    In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
