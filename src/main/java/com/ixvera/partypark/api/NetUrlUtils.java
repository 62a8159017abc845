/*
 * Builds the server endpoint addresses once, when the class is first loaded, by appending a path
 * token to a base read from a JVM system property or a built-in default. Callers read the static
 * fields directly and pass them to the HTTP layer; nothing here sends a request. Each field is
 * computed from DOMAIN or BASEURL when the static initializer reaches it, so declaration order
 * matters. createPhotoUrl turns a server-relative image path into an absolute one using the same
 * base.
 */
package com.ixvera.partypark.api;

import com.ixvera.commoncore.utils.StringUtils;

public class NetUrlUtils {


    /**
     * Read once from the system property partypark.domain, with the default used when the property
     * is unset. The value should end with a slash, because BASEURL appends "api/v1/" without a
     * separator. The field is not final, but assigning it later changes nothing else here: every
     * other field has already copied the old value at class initialization.
     */
    public static String DOMAIN = System.getProperty("partypark.domain", "https://app.sample-host.example/");

    /**
     * Must stay declared after DOMAIN, because static initializers run in textual order and this
     * one reads DOMAIN's value. Reassigning it later does not rebuild the endpoint fields below,
     * which already hold their concatenated strings.
     */
    public static String BASEURL = DOMAIN + "api/v1/";

    /**
     * These final fields are not compile-time constants, because BASEURL is not final. Their
     * values are therefore fixed when this class initializes rather than inlined into callers, so
     * a domain property set before the class loads reaches them without recompiling dependent
     * classes.
     */
    public static final String CLICK_AGREE = BASEURL + "5f6384360db99"; // 点赞
    public static final String DYNAMICS_DETAIL = BASEURL + "5f63707d207f2"; // 任务详情
    public static final String DYNAMICS_COMMENTS = BASEURL + "5f638cb833f08"; // 任务评论 /回复评论

    /**
     * Shares its path with OCCUPATION, but the two are separate fields, so editing one leaves the
     * other unchanged.
     */
    public static final String GET_LIST = BASEURL + "5f615eba63e05"; //获取所有职业列表

    public static final String CANCEL_AGREE = BASEURL + "5f638ab1ce900"; //任务取消点赞

    public static final String APPLY_BROWSE_USER_MAIN = BASEURL + "5f3c8cd4606d2"; // 是否设置访问主页需要权限
    /**
     * Same path as INCINERATION further down.
     */
    public static final String PIC_IS_BURN = BASEURL + "5f60b914477f0"; // 图片阅后即焚
    public static final String SETTING_REMARK = BASEURL + "5f601d40ecb89"; // 设置备注
    public static final String ADD_BLACK = BASEURL + "5f6017ee915d1"; //加入黑名单

    public static final String MATCH = BASEURL + "5f7a87299704f"; //首次匹配对象

    public static final String REAL_PERSON = BASEURL + "5d6baaec27b0d"; //真人认证
    public static final String UPDATE_PERSON = BASEURL + "5f7e7b7415e10"; //更新真人认证

    public static final String GOD_AUTH = BASEURL + "5f7b1d604031a"; //神豪认证

    public static final String AD_POSITION = BASEURL + "5c94aa1a043e7"; //获取广告位

    public static final String COMMENT_LIST = BASEURL + "5f601e6a00bb4"; //获取评论列表

    public static final String COMMENT_PERSON = BASEURL + "5f601fe515a17"; //评论其他人

    public static final String JOIN_RELEASE_ACTIVITY = BASEURL + "5f7a994574495"; //报名参与发单活动

    public static final String DEL_PHOTO = BASEURL + "5f60be4e437e3"; // 删除图片

    public static final String MSG_LIST = BASEURL + "5cc56966e9287";//聊天列表
    public static final String MSG_DEL = BASEURL + "5f7c33946e66f";//删除聊天
    public static final String CHECK_LOCK = BASEURL + "5f7ac81443416";//检查是否需要解锁
    public static final String PROTOCOL = BASEURL + "5f7ade4e34c97";//隐私权限
    public static final String THIRD_LOGIN = BASEURL + "5d7660a421e69";//第三方登录调取
    public static final String LOGIN_CHECK_LOGIN = BASEURL + "5f80057a5e17f";//检查登录
    public static final String BIND_PHONE = BASEURL + "5d7757d28d076";//绑定手机号
    public static final String SYSTEM_SETTING = BASEURL + "5f6c40b4d1be6";//系统设置修改
    public static final String UNLOCK_ALBUM = BASEURL + "5f60c463e4cf5";//获取被解锁相册

    public static final String ONE_KEY_BACK_READ = BASEURL + "5f6c3e824b412"; //一键回读

    public static final String FREE_BLACK_LIST = BASEURL + "5f601913d11e5";  //黑名单管理

    /**
     * Same path as INVITATION_CODE in the wallet group.
     */
    public static final String APPLY_INVITE_CODE = BASEURL + "5f87c202db99e"; // 申请万人邀请码

    public static final String BALANCE_DETAIL = BASEURL + "5f8abec5d1b9f";//获取资金明细


    public static final String APPLY_CHECK = BASEURL + "5f3c937a5e724"; //申请会员/ 申请神豪


    public static final String CLOSE_BROADCAST = BASEURL + "5f6a0977cf1c2"; // 关闭语音广播

    public static final String IS_HAVE_BROADCAST = BASEURL + "5f914e00a66f0"; // 是否发布了语音广播

    /**
     * From here on the fields are non-final, so any code can reassign them at runtime, and only
     * later reads see the new value. These two are pages under DOMAIN, not calls under BASEURL.
     */
    public static String USER_PRIVACY = DOMAIN + "privacy.html"; //隐私协议
    public static String USER_PRO = DOMAIN + "register.html"; //用户注册协议
    public static String GAIN_CODE = BASEURL + "5b5bdc44796e8";

    public static String REGISTER = BASEURL + "5cad9f63e4f94";

    public static String HOME_LIST = BASEURL + "5f3b3ede520b7";  //首页列表

    public static String USER_MAIN_DETAIL = BASEURL + "5f3bf31cb2cb3"; //获取用户主页详情
    public static String CITY_LIST = BASEURL + "5f3b78c60c59d"; //城市列表

    public static String PERSONAL_DYNAMICS = BASEURL + "5f6231b73d7a3"; //个人动态列表


    public static String UPLOAD_IMG = BASEURL + "5d5fa8984f0c2"; //上传图片
    public static String RELEASE_DYNAMICS = BASEURL + "5f623de5dacf4"; // 发布动态

    public static String ACTIVITY_OR_DYNAMICS = BASEURL + "5f62237162590"; //获取动态或者活动

    public static String DYNAMICS_CLASSES = BASEURL + "5f62165841e9c"; //动态类别

    /**
     * Points to the same privacy page as USER_PRIVACY.
     */
    public static String AGREE_REGISTER = DOMAIN + "privacy.html"; //隐私协议

    public static String PASS_LOGIN = BASEURL + "5c78dbfd977cf";

    public static String CODE_LOGIN = BASEURL + "5c78dca45ebc1";

    /**
     * Shares its path with CHANGE_PASS.
     */
    public static String FORGET_PASSWORD = BASEURL + "5da9ab4c4c7af";

    public static String CHECK_CODE_FORGET_PASSWORD = BASEURL + "5caeeba9866aa";

    /**
     * Same path as UPLOAD_IMG.
     */
    public static String UPLOUDPIC = BASEURL + "5d5fa8984f0c2";

    public static String OCCUPATION = BASEURL + "5f615eba63e05";


    public static String MEANS_AMEND = BASEURL + "5cb54af125f1c";

    public static String MEANS = BASEURL + "5c78c4772da97";

    public static String RECHARGE = BASEURL + "5cd2b4631e656";

    public static String ORDER = BASEURL + "5d784b976769e";

    public static String ALAPAY = BASEURL + "5d7a088403825";

    public static String WECHATPAY = BASEURL + "5d7868c138418";


    public static String CHANNEL = BASEURL + "5f6a175305b8b"; //开语音服务的地方

    public static String UNLOCK = BASEURL + "5f6a0eaeb318b"; //解锁

    public static String INSTATION_MESSAGE = BASEURL + "5d67ac9454d53";//获取站内消息


    public static String ALBUM = BASEURL + "5f60bbfa1d0d5";//相册列表


    public static String USER_SETTING = BASEURL + "5f394bf5682f1";//个人基础设置


    public static String INCINERATION = BASEURL + "5f60b914477f0";//阅后即焚

    public static String CHANGE_PASS = BASEURL + "5da9ab4c4c7af";//修改登录密码


    public static String COMPLAIN_TYPE = BASEURL + "5d63ba953ee01";

    public static String COMPLAIN = BASEURL + "5cc3f28296cf0";


    public static String BROWSE = BASEURL + "5f6c3ba1f0437";//谁看过我列表


    public static String ISSUE_BROADCAST = BASEURL + "5f6a0573258a3";//发布语音广播


    public static String RECHARGE_LIST = BASEURL + "5f7ad5932ff96";//充值列表


    /**
     * /开启防止轻聊
     */
    public static String OPEN = BASEURL + "5f7ada74d6f61";

    /**
     * 所有认证api的集合
     */
    public static String ATTESTATION = BASEURL + "5f7b0171cf27c";

    /**
     * 获取礼物列表
     */
    public static String GIFT_LIST = BASEURL + "5f6164da02689";

    /**
     * 赠送礼物
     */
    public static String GIVE_GIFT = BASEURL + "5f62103773211";


    /**
     * 相册模块 --- s
     */

    /**
     * 设置照片为阅后即焚
     */
    public static String STATE_PHOTO = BASEURL + "5f7d5f0b08bd0";

    /**
     * 焚烧
     */
    public static String BURN = BASEURL + "5f7d5e3c8c677";


    /**
     * 相册模块 --- e
     */

    //消息免打扰列表
    public static String MESSAGE_DISTURBING = BASEURL + "5f8151b44dad8";

    //设置消息免打扰
    public static String SET_DISTURBING = BASEURL + "5f815186182af";

    /**
     * 钱包
     */
    //获取消息记录
    public static String MONEY_MESSAGE = BASEURL + "5f894050e1348";

    //获取绑定微信支付宝
    public static String BINDING_NUM = BASEURL + "5f893ded15327";

    //已获取绑定的码
    public static String INVITATION_CODE = BASEURL + "5f87c202db99e";

    //提现
    public static String WITHDRAW = BASEURL + "5f893a4358040";

    //备注 黑名单 不喜欢
    public static String SOMEONE_SETTING = BASEURL + "5f7e7e285baa9";

    //定位 查找附近
    public static String LOCATION = BASEURL + "5f3b40a131970";

    //获取发送信息的参数
    public static String ALIYUN_MSG = BASEURL + "5f7d1875d44d3";


    public static String IS_CONNECT = BASEURL + "5fb3700934d90"; // 判断是否连通超过1分钟

    public static String CONNECT_TIME = BASEURL + "5fb5070348476"; // 发起了获取连通时间请求后开始计时器


    public static String DEL_DYNAMICS = BASEURL + "5f638390a87b6"; // 删除动态


    public static String CHANNEL_DETAILS = BASEURL + "5fdc25f482256"; //语音频道详情


    public static String ALBUM_MODIFY_ORDER = BASEURL + "61613ac312d56"; // 相册排序


    public static String URL_SERVICE_OUT = BASEURL + "6181f06f98be1"; // 最后一秒通知服务器


    /**
     * Returns the empty string for empty input and passes through anything starting with "http", a
     * test that also matches "https". Any other input is resolved against the API base, not the
     * domain root. For example, with the default domain, "upload/a.jpg" becomes the domain
     * followed by "api/v1/upload/a.jpg". The input is appended as given, so no slash is added or
     * removed at the join.
     */
    public static String createPhotoUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return NetUrlUtils.BASEURL + url;
    }

}
