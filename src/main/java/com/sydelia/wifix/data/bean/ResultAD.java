/*
 * Immutable pairing of a loaded NativeRes with an int kind; AppData keeps lists of these.
 */
package com.sydelia.wifix.data.bean;

import open.lib.supplies.sdk.request.NativeRes;

public class ResultAD {
    public final NativeRes ad;
    public final int kind;

    public ResultAD(NativeRes ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }
}
