/*
 * Adapts a title to FlycoTabLayout's CustomTabEntity so a tab layout can show it; each tab reports
 * its title and returns 0 from both icon getters.
 */
package com.ixvera.partypark.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabBean implements CustomTabEntity {
    private String title;

    public TabBean(String id, String title) {
        // The title is fixed here; there is no setter to change it later.
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
