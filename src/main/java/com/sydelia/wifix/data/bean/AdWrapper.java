/*
 * Mutable fields of one ad row, which AdListAdapter hands to its holders.
 */
package com.sydelia.wifix.data.bean;

public class AdWrapper {
    public int source;
    public int adType;
    public int labelMode;
    public Object payload;
    public String eventUrl;
}
