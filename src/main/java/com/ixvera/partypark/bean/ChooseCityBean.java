/*
 * Records a chosen city by name and id together with two int positions, and is serializable so
 * instances can go through Java serialization.
 */
package com.ixvera.partypark.bean;

import java.io.Serializable;

public class ChooseCityBean implements Serializable {
    private String name;
    /**
     * Unset positions read as 0, which cannot be told apart from the first index.
     */
    private int proPos;
    private int cityPos;

    private String city_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getProPos() {
        return proPos;
    }

    public void setProPos(int proPos) {
        this.proPos = proPos;
    }

    public int getCityPos() {
        return cityPos;
    }

    public void setCityPos(int cityPos) {
        this.cityPos = cityPos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
