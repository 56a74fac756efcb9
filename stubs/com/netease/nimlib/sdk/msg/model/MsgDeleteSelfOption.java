// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// options of a one-sided message deletion (only named as a type by the app).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MsgDeleteSelfOption implements Serializable {
}
