package deviceid.helper;

import android.content.Context;

public interface IdProvider {

    /**
     * oaid defaults to null and trackLimited to false until a provider fills them in.
     */
    class IdInfo {
        public String oaid;
        public boolean trackLimited;
    }

    // helper 函数：判断 provider 是否受支持
    boolean isSupported(final Context context);

    // 实际的底层调用：获取 id 信息。
    // 这个函数是同步的，应在工作线程中使用
    IdInfo getIdInfo(final Context context);
}
