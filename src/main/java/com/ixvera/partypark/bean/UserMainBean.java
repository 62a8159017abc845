/*
 * Holds a user profile: identity and display strings, height, weight and distance as Strings, a
 * nullable Integer sex_orientation, long time values, int flags, a nested god_info, an album list
 * and hobby and class lists. Its nested AlbumListBean and GodInfoBean are reused by PersonageBean
 * through subclassing, so a field added to either appears in both profiles. Album entries are
 * Serializable, but GodInfoBean is not.
 */
package com.ixvera.partypark.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserMainBean {
    /**
     * A String id, where PersonageBean uses an int.
     */
    private String id;
    private String user_nickname;
    private String head_img;
    private String im;
    /**
     * remarks and autograph are free-form Strings, and no length or content rule is applied here.
     */
    private String remarks;
    private String city;
    private String age;
    private String constellation;
    private String work;
    private String autograph;
    /**
     * height and weight are Strings here but Integer in PersonageBean, so moving a value across
     * needs Integer.parseInt or String.valueOf; parseInt("170") gives 170 and throws on null or
     * non-digit text.
     */
    private String height;
    private String weight;
    /**
     * Text as received; no unit or numeric form is enforced.
     */
    private String distance;
    /**
     * An amount kept as a String; parse it before any arithmetic.
     */
    private String album_money;
    /**
     * An int that defaults to 0.
     */
    private int sex;
    /**
     * An Integer, unlike the int sex_orientation in PersonageBean and HomeListBean.DataBean, so it
     * may be null and must be checked before unboxing.
     */
    private Integer sex_orientation;
    /**
     * vip_last_time and last_login_time are longs that read 0 when unset.
     */
    private long vip_last_time;
    private long last_login_time;
    /**
     * is_like through my_is_vip are int flags that read 0 until set; this class gives no meaning
     * to their values.
     */
    private int is_like;
    /**
     * Named online here, where HomeListBean.DataBean uses is_online.
     */
    private int online;
    private int is_god;
    private int is_real_person;
    private int is_mike;
    private int is_black;
    private int is_unlock_user;
    private int is_unlock_album;
    private int is_review_album;
    /**
     * Same name and int type as album_privacy in PersonageBean.
     */
    private int album_privacy;
    private int my_is_vip;
    /**
     * Null until set; PersonageBean's god_info uses a subclass of this nested type.
     */
    private GodInfoBean god_info;
    /**
     * Each element is Serializable; PersonageBean's album list uses a subclass of this type.
     */
    private List<AlbumListBean> album_list;
    /**
     * Plain HobbyBean elements, the same type that classX holds here.
     */
    private List<HobbyBean> hobby;
    @JSONField(name = "class")
    private List<HobbyBean> classX;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAlbum_money() {
        return album_money;
    }

    public void setAlbum_money(String album_money) {
        this.album_money = album_money;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Integer getSex_orientation() {
        return sex_orientation;
    }

    public void setSex_orientation(Integer sex_orientation) {
        this.sex_orientation = sex_orientation;
    }

    public long getVip_last_time() {
        return vip_last_time;
    }

    public void setVip_last_time(long vip_last_time) {
        this.vip_last_time = vip_last_time;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIs_god() {
        return is_god;
    }

    public void setIs_god(int is_god) {
        this.is_god = is_god;
    }

    public int getIs_real_person() {
        return is_real_person;
    }

    public void setIs_real_person(int is_real_person) {
        this.is_real_person = is_real_person;
    }

    public int getIs_mike() {
        return is_mike;
    }

    public void setIs_mike(int is_mike) {
        this.is_mike = is_mike;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_unlock_user() {
        return is_unlock_user;
    }

    public void setIs_unlock_user(int is_unlock_user) {
        this.is_unlock_user = is_unlock_user;
    }

    public int getIs_unlock_album() {
        return is_unlock_album;
    }

    public void setIs_unlock_album(int is_unlock_album) {
        this.is_unlock_album = is_unlock_album;
    }

    public int getIs_review_album() {
        return is_review_album;
    }

    public void setIs_review_album(int is_review_album) {
        this.is_review_album = is_review_album;
    }

    public int getAlbum_privacy() {
        return album_privacy;
    }

    public void setAlbum_privacy(int album_privacy) {
        this.album_privacy = album_privacy;
    }

    public int getMy_is_vip() {
        return my_is_vip;
    }

    public void setMy_is_vip(int my_is_vip) {
        this.my_is_vip = my_is_vip;
    }

    public GodInfoBean getGod_info() {
        return god_info;
    }

    public void setGod_info(GodInfoBean god_info) {
        this.god_info = god_info;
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

    public List<HobbyBean> getClassX() {
        return classX;
    }

    public void setClassX(List<HobbyBean> classX) {
        this.classX = classX;
    }

    /**
     * Implements Serializable so an album entry can be written with Java object serialization; its
     * fields are Strings and ints, which serialize as well.
     */
    public static class AlbumListBean implements Serializable {
        /**
         * album_id and album_url are Strings; is_myself, type and is_burn are ints that read 0
         * until set.
         */
        private String album_id;
        private String album_url;
        private int is_myself;
        private int type;
        private int is_burn;

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getAlbum_url() {
            return album_url;
        }

        public void setAlbum_url(String album_url) {
            this.album_url = album_url;
        }

        public int getIs_myself() {
            return is_myself;
        }

        public void setIs_myself(int is_myself) {
            this.is_myself = is_myself;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_burn() {
            return is_burn;
        }

        public void setIs_burn(int is_burn) {
            this.is_burn = is_burn;
        }
    }

    /**
     * Holds two Strings, god_video_img and god_video, each null until set; unlike AlbumListBean,
     * it does not implement Serializable.
     */
    public static class GodInfoBean {
        private String god_video_img;
        private String god_video;

        public String getGod_video_img() {
            return god_video_img;
        }

        public void setGod_video_img(String god_video_img) {
            this.god_video_img = god_video_img;
        }

        public String getGod_video() {
            return god_video;
        }

        public void setGod_video(String god_video) {
            this.god_video = god_video;
        }
    }
}
