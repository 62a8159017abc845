/*
 * Wraps a data list whose rows reuse all of HomeListBean.DataBean's fields and add none.
 */
package com.ixvera.partypark.bean;

import java.util.List;

public class BrowseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends HomeListBean.DataBean {
    }
}
