// Stand-in for NetEase's NERTC call kit (com.netease.yunxin.nertc, a source module of NetEase's call demo,
// published nowhere): who the local user of the call kit is (the IM account, set after IM login).
package com.netease.yunxin.nertc.model;

public final class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    private String imAccId;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return instance;
    }

    public String getImAccId() {
        return imAccId;
    }

    public void setImAccId(String imAccId) {
        this.imAccId = imAccId;
    }
}
