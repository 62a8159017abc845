/*
 * Holds a flat set of settings as primitive int counts and times, string prices and a share link.
 * Because the numbers are primitive, any value never set reads as 0, while prices stay as strings
 * that must be parsed before arithmetic. Each getter returns its field unchanged, and no method
 * checks ranges or relations between fields.
 */
package com.ixvera.partypark.bean;

public class SystemSettingBean {

    private int id;
    /**
     * Paired with vip_vanish_time; nothing here chooses between the two, so callers must select
     * which one applies.
     */
    private int no_vip_vanish_time;
    private int vip_vanish_time;
    private int no_vip_num;
    /**
     * Money values are strings; compare them numerically, since text ordering puts "10" before
     * "9".
     */
    private String broadcast_money;
    private String private_chat_money;
    private int new_time;
    private int chat_num;
    private int photo_album_num;
    private String dynamic_price;
    /**
     * Paired with album_second in the same way as the vanish times; both default to 0 when unset.
     */
    private int vip_album_second;
    private int album_second;
    private String share_url;
    /**
     * An int id, so 0 means either never set or a real 0; this class cannot tell them apart.
     */
    private int customer_service_id;
    private int my_view_user_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNo_vip_num() {
        return no_vip_num;
    }

    public void setNo_vip_num(int no_vip_num) {
        this.no_vip_num = no_vip_num;
    }

    public int getNo_vip_vanish_time() {
        return no_vip_vanish_time;
    }

    public void setNo_vip_vanish_time(int no_vip_vanish_time) {
        this.no_vip_vanish_time = no_vip_vanish_time;
    }

    public int getVip_vanish_time() {
        return vip_vanish_time;
    }

    public void setVip_vanish_time(int vip_vanish_time) {
        this.vip_vanish_time = vip_vanish_time;
    }

    public String getBroadcast_money() {
        return broadcast_money;
    }

    public void setBroadcast_money(String broadcast_money) {
        this.broadcast_money = broadcast_money;
    }

    public String getPrivate_chat_money() {
        return private_chat_money;
    }

    public void setPrivate_chat_money(String private_chat_money) {
        this.private_chat_money = private_chat_money;
    }

    public int getNew_time() {
        return new_time;
    }

    public void setNew_time(int new_time) {
        this.new_time = new_time;
    }

    public int getChat_num() {
        return chat_num;
    }

    public void setChat_num(int chat_num) {
        this.chat_num = chat_num;
    }

    public int getPhoto_album_num() {
        return photo_album_num;
    }

    public void setPhoto_album_num(int photo_album_num) {
        this.photo_album_num = photo_album_num;
    }

    public String getDynamic_price() {
        return dynamic_price;
    }

    public void setDynamic_price(String dynamic_price) {
        this.dynamic_price = dynamic_price;
    }

    public int getVip_album_second() {
        return vip_album_second;
    }

    public void setVip_album_second(int vip_album_second) {
        this.vip_album_second = vip_album_second;
    }

    public int getAlbum_second() {
        return album_second;
    }

    public void setAlbum_second(int album_second) {
        this.album_second = album_second;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getCustomer_service_id() {
        return customer_service_id;
    }

    public void setCustomer_service_id(int customer_service_id) {
        this.customer_service_id = customer_service_id;
    }

    public int getMy_view_user_num() {
        return my_view_user_num;
    }

    public void setMy_view_user_num(int my_view_user_num) {
        this.my_view_user_num = my_view_user_num;
    }
}
