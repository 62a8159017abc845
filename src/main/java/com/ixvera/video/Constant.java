package com.ixvera.video;

public class Constant {
    /** The signed-in user's API token, set at login. */
    public static String TOKEN;
}
