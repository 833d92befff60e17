/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): no registry here serves
 * it, and its native detector cannot load on the JVM. No camera frames reach it, so it never
 * confirms a live face: every check ends in failure.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

public final class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** There is no detector engine to start and no licence file is read. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
