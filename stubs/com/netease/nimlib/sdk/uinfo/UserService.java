// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// IM user profiles (implemented in NIMClient).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;

public interface UserService {
    /** The cached profile, or null when it was never fetched. */
    NimUserInfo getUserInfo(String account);

    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
