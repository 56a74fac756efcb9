// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// the result codes this stand-in reports.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
    /** wrong account or token */
    public static final short RES_EUIDPASS = 302;
    /** no answer: nobody is logged in */
    public static final short RES_ETIMEOUT = 408;
    public static final short RES_EXCEPTION = 1000;
    /** the recipient has the sender in its black list */
    public static final short RES_IN_BLACK_LIST = 7101;
}
