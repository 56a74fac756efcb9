// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// the payload of a custom message; the JSON form is what a recipient's parser reads.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
