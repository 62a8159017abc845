/*
 * Holds one user's profile as exchanged in JSON: identity and contact text, a balance as a string,
 * time values, a block of int flags and privacy settings, and several loosely typed attributes. It
 * is serializable, so instances can be written with Java serialization as long as every object
 * they reference is serializable too. A fastjson annotation on classX maps the JSON key class onto
 * a legal Java name. Every other member stores and returns its field unchanged.
 */
package com.ixvera.partypark.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    /**
     * Primitive int fields default to 0, so a key missing from the input and an explicit 0 look
     * the same; SomeoneSetBean uses Integer for the same flags and keeps that difference.
     */
    private int id;
    private String user_nickname;
    private String mobile;
    /**
     * Object-typed fields such as work_id, constellation, height, weight, sex_orientation, city_id
     * and work keep whatever value was set, for example an Integer or a String; check with
     * instanceof before casting to avoid ClassCastException.
     */
    private Object work_id;
    private String head_img;
    private int sex;
    private String birthday;
    private int age;
    /**
     * Money kept as text; parse it, for example with BigDecimal, before any arithmetic or
     * comparison.
     */
    private String user_money;
    /**
     * An int holds at most 2,147,483,647, while vip_last_time uses a long; values above the int
     * range cannot be stored here.
     */
    private int create_time;
    private long vip_last_time;
    private Object constellation;
    private Object height;
    private Object weight;
    private Object sex_orientation;
    private String autograph;
    private String invite_code;
    private Object city_id;
    private int is_mike;
    private int is_en;
    private int is_stealth;
    private int is_distance;
    private int is_online_time;
    private int is_sound;
    private int is_shock;
    private int album_privacy;
    /**
     * Here album_money is a String, while SomeoneSetBean types the same name as Object, so copying
     * between the two needs a conversion.
     */
    private String album_money;
    private int is_browse;
    private int is_real_person;
    private int is_god;
    private int unlock_pwd;
    private int is_perfect;
    private String im;
    private Object work;
    private String city;
    /**
     * Part of the serializable state, so any serialized copy of this object carries this value and
     * the mobile number along with the rest.
     */
    private String user_token;
    /**
     * The key class cannot be a Java field name and would clash with getClass, so the annotation
     * binds the JSON key class to classX when reading and writing.
     */
    @JSONField(name = "class")
    private List<?> classX;
    /**
     * Java serialization of this object throws NotSerializableException if either list, or any
     * element in it, is not serializable.
     */
    private List<?> hobby;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Object getWork_id() {
        return work_id;
    }

    public void setWork_id(Object work_id) {
        this.work_id = work_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public long getVip_last_time() {
        return vip_last_time;
    }

    public void setVip_last_time(long vip_last_time) {
        this.vip_last_time = vip_last_time;
    }

    public Object getConstellation() {
        return constellation;
    }

    public void setConstellation(Object constellation) {
        this.constellation = constellation;
    }

    public Object getHeight() {
        return height;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public Object getSex_orientation() {
        return sex_orientation;
    }

    public void setSex_orientation(Object sex_orientation) {
        this.sex_orientation = sex_orientation;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public Object getCity_id() {
        return city_id;
    }

    public void setCity_id(Object city_id) {
        this.city_id = city_id;
    }

    public int getIs_mike() {
        return is_mike;
    }

    public void setIs_mike(int is_mike) {
        this.is_mike = is_mike;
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

    public int getAlbum_privacy() {
        return album_privacy;
    }

    public void setAlbum_privacy(int album_privacy) {
        this.album_privacy = album_privacy;
    }

    public String getAlbum_money() {
        return album_money;
    }

    public void setAlbum_money(String album_money) {
        this.album_money = album_money;
    }

    public int getIs_browse() {
        return is_browse;
    }

    public void setIs_browse(int is_browse) {
        this.is_browse = is_browse;
    }

    public int getIs_real_person() {
        return is_real_person;
    }

    public void setIs_real_person(int is_real_person) {
        this.is_real_person = is_real_person;
    }

    public int getIs_god() {
        return is_god;
    }

    public void setIs_god(int is_god) {
        this.is_god = is_god;
    }

    public int getUnlock_pwd() {
        return unlock_pwd;
    }

    public void setUnlock_pwd(int unlock_pwd) {
        this.unlock_pwd = unlock_pwd;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public Object getWork() {
        return work;
    }

    public void setWork(Object work) {
        this.work = work;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public List<?> getClassX() {
        return classX;
    }

    public void setClassX(List<?> classX) {
        this.classX = classX;
    }

    public List<?> getHobby() {
        return hobby;
    }

    public void setHobby(List<?> hobby) {
        this.hobby = hobby;
    }
}
