// Stands in for the vendor ROM's build information class, which only the vendor's devices carry and no
// registry serves. This app runs on other ROMs: the ROM SDK version reads 0.0, so version checks fall back
// to the platform's own APIs.
package com.oplus.os;

public class OplusBuild {

    public static final Version VERSION = new Version();

    public static class Version {
        public static final int SDK_VERSION = 0;
        public static final int SDK_SUB_VERSION = 0;
    }
}
