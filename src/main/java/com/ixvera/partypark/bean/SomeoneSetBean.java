/*
 * Carries one set of per-user settings: an id, a run of Integer flags, an album privacy value, an
 * untyped album price and two separate black values. Every field is a boxed Integer or an Object,
 * so a value that was never set stays null instead of defaulting to 0. Getters and setters store
 * and return fields unchanged, and toString prints all thirteen fields in declaration order.
 */
package com.ixvera.partypark.bean;

public class SomeoneSetBean {

    /**
     * Boxed types let callers tell an absent value (null) from an explicit 0; comparing a null
     * field with an int through == unboxes it and throws NullPointerException, so null-check
     * first.
     */
    private Integer id;
    private Integer is_mike;
    private Integer is_en;
    private Integer is_stealth;
    private Integer is_distance;
    private Integer is_online_time;
    private Integer is_sound;
    private Integer is_shock;
    private Integer album_privacy;
    /**
     * Typed Object, so it holds whatever was set, for example an Integer or a String; check with
     * instanceof before casting to avoid ClassCastException.
     */
    private Object album_money;
    private Integer is_browse;
    private Integer is_black;
    /**
     * Stored separately from is_black; the two values are independent and nothing here keeps them
     * consistent.
     */
    private Integer ta_is_black;

    public Integer getTa_is_black() {
        return ta_is_black;
    }

    public void setTa_is_black(Integer ta_is_black) {
        this.ta_is_black = ta_is_black;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIs_mike() {
        return is_mike;
    }

    public void setIs_mike(Integer is_mike) {
        this.is_mike = is_mike;
    }

    public Integer getIs_en() {
        return is_en;
    }

    public void setIs_en(Integer is_en) {
        this.is_en = is_en;
    }

    public Integer getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(Integer is_stealth) {
        this.is_stealth = is_stealth;
    }

    public Integer getIs_distance() {
        return is_distance;
    }

    public void setIs_distance(Integer is_distance) {
        this.is_distance = is_distance;
    }

    public Integer getIs_online_time() {
        return is_online_time;
    }

    public void setIs_online_time(Integer is_online_time) {
        this.is_online_time = is_online_time;
    }

    public Integer getIs_sound() {
        return is_sound;
    }

    public void setIs_sound(Integer is_sound) {
        this.is_sound = is_sound;
    }

    public Integer getIs_shock() {
        return is_shock;
    }

    public void setIs_shock(Integer is_shock) {
        this.is_shock = is_shock;
    }

    public Integer getAlbum_privacy() {
        return album_privacy;
    }

    public void setAlbum_privacy(Integer album_privacy) {
        this.album_privacy = album_privacy;
    }

    public Object getAlbum_money() {
        return album_money;
    }

    public void setAlbum_money(Object album_money) {
        this.album_money = album_money;
    }

    public Integer getIs_browse() {
        return is_browse;
    }

    public void setIs_browse(Integer is_browse) {
        this.is_browse = is_browse;
    }

    public Integer getIs_black() {
        return is_black;
    }

    public void setIs_black(Integer is_black) {
        this.is_black = is_black;
    }

    /**
     * String concatenation renders null fields as the text null, so an unset flag prints as
     * is_mike=null, not is_mike=0.
     */
    @Override
    public String toString() {
        return "SomeoneSetBean{" +
                "id=" + id +
                ", is_mike=" + is_mike +
                ", is_en=" + is_en +
                ", is_stealth=" + is_stealth +
                ", is_distance=" + is_distance +
                ", is_online_time=" + is_online_time +
                ", is_sound=" + is_sound +
                ", is_shock=" + is_shock +
                ", album_privacy=" + album_privacy +
                ", album_money=" + album_money +
                ", is_browse=" + is_browse +
                ", is_black=" + is_black +
                ", ta_is_black=" + ta_is_black +
                '}';
    }
}
