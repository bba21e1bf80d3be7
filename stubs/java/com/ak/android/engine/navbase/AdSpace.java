// Stand-in for the AK (360) ad SDK's AdSpace (com.ak.android.engine.navbase): an ad slot request.
package com.ak.android.engine.navbase;

public class AdSpace {
    private final String adSpaceId;
    private int adNum = 1;

    public AdSpace(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public AdSpace setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }
}
