package com.sydelia.wifix.data;

public class SortOrder {
    /** The share mode sent with each uploaded hotspot. */
    public static int shareMode = 1;
}
