/*
 * Holds one user's full profile: identity, contact and location strings, numeric setting flags,
 * optional body and work values, an album list, hobby and class lists and a nested god_info. Its
 * nested types reuse other beans by extension: album entries and god_info take UserMainBean's
 * nested shapes, and class entries take HobbyBean's. Nothing here derives or validates a value;
 * each getter returns the last value set.
 */
package com.ixvera.partypark.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonageBean {
    /**
     * An int id, whereas UserMainBean and HomeListBean.DataBean keep id as a String;
     * String.valueOf(id) is needed to compare them.
     */
    private int id;
    private String user_nickname;
    private String head_img;
    /**
     * mobile, birthday, city and city_id are all Strings, and no format is checked here.
     */
    private String mobile;
    private String birthday;
    private String city;
    private String city_id;
    /**
     * A String, like age in the other user beans.
     */
    private String age;
    private String constellation;
    private String work;
    private String autograph;
    /**
     * An amount held as text; parse it before arithmetic, e.g. new BigDecimal("12.50") keeps both
     * decimals exactly.
     */
    private String user_money;
    /**
     * sex and sex_orientation are ints here, but UserMainBean holds sex_orientation as a nullable
     * Integer, so copying from there needs a null check before unboxing.
     */
    private int sex;
    private int sex_orientation;
    /**
     * A long, like vip_last_time in the other user beans; it reads 0 when unset.
     */
    private long vip_last_time;
    /**
     * An int flag that sits beside vip_last_time; nothing here derives one from the other.
     */
    private int is_vip;
    /**
     * An int count that reads 0 when unset, whatever album_list holds.
     */
    private int album_count_user;
    /**
     * An int setting that defaults to 0.
     */
    private int album_privacy;
    /**
     * height, weight and work_id are Integer, so their getters return null when never set, and
     * unboxing that null into an int throws NullPointerException.
     */
    private Integer height;
    private Integer weight;
    private Integer work_id;
    /**
     * is_mike through is_shock are int flags that default to 0; this class gives no meaning to
     * their values.
     */
    private int is_mike;
    private int is_browse;
    private int is_en;
    private int is_stealth;
    private int is_distance;
    private int is_online_time;
    private int is_sound;
    private int is_shock;
    /**
     * Elements use the nested AlbumListBean, which inherits its fields and Serializable from
     * UserMainBean.AlbumListBean.
     */
    private List<AlbumListBean> album_list;
    /**
     * Plain HobbyBean elements; classX uses the ClassBean subclass, which has the same shape.
     */
    private List<HobbyBean> hobby;
    /**
     * A nested object that stays null until set.
     */
    private GodInfoBean god_info;
    @JSONField(name = "class")
    @SerializedName("class")
    private List<ClassBean> classX;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex_orientation() {
        return sex_orientation;
    }

    public void setSex_orientation(int sex_orientation) {
        this.sex_orientation = sex_orientation;
    }

    public long getVip_last_time() {
        return vip_last_time;
    }

    public void setVip_last_time(long vip_last_time) {
        this.vip_last_time = vip_last_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getAlbum_count_user() {
        return album_count_user;
    }

    public void setAlbum_count_user(int album_count_user) {
        this.album_count_user = album_count_user;
    }

    public int getAlbum_privacy() {
        return album_privacy;
    }

    public void setAlbum_privacy(int album_privacy) {
        this.album_privacy = album_privacy;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getWork_id() {
        return work_id;
    }

    public void setWork_id(Integer work_id) {
        this.work_id = work_id;
    }

    public int getIs_mike() {
        return is_mike;
    }

    public void setIs_mike(int is_mike) {
        this.is_mike = is_mike;
    }

    public int getIs_browse() {
        return is_browse;
    }

    public void setIs_browse(int is_browse) {
        this.is_browse = is_browse;
    }

    public int getIs_en() {
        return is_en;
    }

    public void setIs_en(int is_en) {
        this.is_en = is_en;
    }

    public int getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(int is_stealth) {
        this.is_stealth = is_stealth;
    }

    public int getIs_distance() {
        return is_distance;
    }

    public void setIs_distance(int is_distance) {
        this.is_distance = is_distance;
    }

    public int getIs_online_time() {
        return is_online_time;
    }

    public void setIs_online_time(int is_online_time) {
        this.is_online_time = is_online_time;
    }

    public int getIs_sound() {
        return is_sound;
    }

    public void setIs_sound(int is_sound) {
        this.is_sound = is_sound;
    }

    public int getIs_shock() {
        return is_shock;
    }

    public void setIs_shock(int is_shock) {
        this.is_shock = is_shock;
    }

    public List<AlbumListBean> getAlbum_list() {
        return album_list;
    }

    public void setAlbum_list(List<AlbumListBean> album_list) {
        this.album_list = album_list;
    }

    public List<HobbyBean> getHobby() {
        return hobby;
    }

    public void setHobby(List<HobbyBean> hobby) {
        this.hobby = hobby;
    }

    public GodInfoBean getGod_info() {
        return god_info;
    }

    public void setGod_info(GodInfoBean god_info) {
        this.god_info = god_info;
    }

    public List<ClassBean> getClassX() {
        return classX;
    }

    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    /**
     * Adds nothing; every field and the Serializable interface come from
     * UserMainBean.AlbumListBean.
     */
    public static class AlbumListBean extends UserMainBean.AlbumListBean {
    }

    /**
     * Adds nothing to HobbyBean and only gives classX its own element type.
     */
    public static class ClassBean extends HobbyBean {
    }

    /**
     * Adds nothing to UserMainBean.GodInfoBean and, like that class, does not implement
     * Serializable.
     */
    public static class GodInfoBean extends UserMainBean.GodInfoBean {
    }
}
