// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere): the other party of a call, by IM account.
package com.netease.yunxin.nertc.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String imAccid;
}
