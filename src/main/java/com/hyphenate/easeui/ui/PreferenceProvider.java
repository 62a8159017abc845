package com.hyphenate.easeui.ui;

import android.content.Context;

/**
 * The chat layer's name for the app's preference store, so that setChatType lands where commoncore's
 * PreferenceProvider keeps it.
 */
public class PreferenceProvider extends com.ixvera.commoncore.utils.PreferenceProvider {
    public PreferenceProvider(Context context) {
        super(context);
    }
}
