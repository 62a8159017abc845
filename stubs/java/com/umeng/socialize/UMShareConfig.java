// Stands in for Umeng share's config (com.umeng.socialize): the stand-in sign-in always answers with the profile.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
