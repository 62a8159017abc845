/*
 * Hosts a single or group chat screen for the partner record passed in the data_key extra. It
 * fetches do-not-disturb values and, except for customer-service chats, per-user settings from the
 * server, and only then adds an EmChatFragment with those values as arguments. After that it
 * relays picker results and EventBus events to that fragment as send calls. Burn-after-reading
 * photos go through chained requests: upload, then a state lookup, then either a photo message or
 * a viewer screen.
 */
package com.ixvera.partypark.ui.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.DisturbingBean;
import com.ixvera.partypark.bean.GiftListBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.SomeoneSetBean;
import com.ixvera.partypark.bean.StateBean;
import com.ixvera.partypark.bean.StatusBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.ReadPhotoActivity;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.MyLocationBean;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.MediaFile;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EmChatActivity extends EaseBaseActivity {


    private static final String TAG = "EmChatActivity";
    /**
     * Set only in the non-customer-service branch of onCreate; onNewIntent compares the incoming
     * userId against it.
     */
    private String toChatUsername;
    private FrameLayout container;
    /**
     * Null until the server replies in onCreate, so the result and event handlers check it before
     * forwarding anything.
     */
    private EmChatFragment easeChatFragment;
    private EasePreferencesUtils preferencesUtils;
    private int type;
    private String forward_msg_id;
    private int is_mike;
    private String id;
    /**
     * Partner record from the data_key extra; its id is sent as class_id and user_id, and its
     * echat id is the chat address and the key for the cached blocked flag.
     */
    private ReferHealthBean bean;
    /**
     * Both come from the do-not-disturb reply; my is passed to the fragment, while ta is only
     * logged.
     */
    private int ta;
    private int my;
    private int chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_em_chat);
        this.container = (FrameLayout) findViewById(R.id.container);
        preferencesUtils = new EasePreferencesUtils(this);
        // Without a data_key extra the activity finishes at once in the else branch below and
        // makes no request.
        bean = (ReferHealthBean) getIntent().getSerializableExtra("data_key");

        // Defaults when the extras are absent: type 1 and is_mike 0.
        type = getIntent().getIntExtra("type", 1);
        is_mike = getIntent().getIntExtra("is_mike", 0);
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        String customer_services = getIntent().getStringExtra("customer_service");

        if (bean != null) {
            // No fragment exists until this request succeeds; on an error or a failure only a
            // toast is shown and the container stays empty.
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGE_DISTURBING).addParam("class_id", bean.getId()).get().build().enqueueNoDialog(EmChatActivity.this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String json, String msg) {
                    DisturbingBean disturbingBean = new Gson().fromJson(json, DisturbingBean.class);
                    ta = disturbingBean.getTa();
                    my = disturbingBean.getMy();
                    id = bean.getId();

                    // Customer-service chats skip the per-user settings request, so is_black is
                    // fixed at 0 and is_mike comes from the intent rather than from the server.
                    if ("客服".equals(customer_services)) {
                        easeChatFragment = new EmChatFragment();
                        // These arguments are replaced by the bundle passed to setArguments
                        // further down, so the raw intent extras do not reach the fragment.
                        easeChatFragment.setArguments(getIntent().getExtras());
                        Bundle bundle = new Bundle();
                        // type 4 selects chatType 2; any other type, including the default 1,
                        // selects chatType 1.
                        if (type == 4) {
                            bundle.putInt("chatType", 2);//2群聊
                        } else {
                            bundle.putInt("chatType", 1);//1单聊
                        }
                        bundle.putString("userId", bean.getEchat_id());
                        bundle.putSerializable("data_key", bean);
                        bundle.putSerializable("type", type);
                        bundle.putSerializable("forward_msg_id", type);
                        // A later put with the same key replaces the earlier one, so the fragment
                        // receives the forward_msg_id string.
                        bundle.putString("forward_msg_id", forward_msg_id);
                        bundle.putString("iv_img", bean.getAvatar());
                        bundle.putInt("my", my);
                        bundle.putInt("is_mike", is_mike);
                        bundle.putString("customer_service", getIntent().getStringExtra("customer_service"));
                        bundle.putInt("is_black", 0);
                        easeChatFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the add go through even when the reply
                        // arrives after the activity state was saved, where a plain commit would
                        // throw.
                        getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commitAllowingStateLoss();
                    } else {
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SOMEONE_SETTING).addParam("user_id", bean.getId()).get().build().enqueue(EmChatActivity.this, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String json, String msg) {
                                SomeoneSetBean someoneSetBean = JSONUtils.jsonString2Bean(json, SomeoneSetBean.class);
                                Integer is_black = someoneSetBean.getIs_black();
                                // Caches the blocked flag under the partner's chat id before the
                                // fragment is built.
                                MyApplication.mPreferenceProvider.setIsBlack(bean.getEchat_id(), is_black);
                                // Recorded only here, so a customer-service chat leaves it null
                                // and any later onNewIntent restarts that screen.
                                toChatUsername = bean.getEchat_id();
                                easeChatFragment = new EmChatFragment();
                                easeChatFragment.setArguments(getIntent().getExtras());
                                Bundle bundle = new Bundle();

                                if (type == 4) {
                                    bundle.putInt("chatType", 2);//2群聊
                                } else {
                                    bundle.putInt("chatType", 1);//1单聊
                                }
                                bundle.putString("userId", bean.getEchat_id());
                                bundle.putSerializable("data_key", bean);
                                bundle.putSerializable("type", type);
                                bundle.putSerializable("forward_msg_id", type);
                                bundle.putString("forward_msg_id", forward_msg_id);
                                bundle.putString("iv_img", bean.getAvatar());
                                bundle.putInt("my", my);
                                bundle.putString("customer_service", getIntent().getStringExtra("customer_service"));
                                // Here is_black, is_mike and ta_is_black all come from the
                                // settings reply rather than from the intent.
                                bundle.putInt("is_black", is_black);
                                bundle.putInt("is_mike", someoneSetBean.getIs_mike());
                                bundle.putInt("ta_is_black", someoneSetBean.getTa_is_black());
                                easeChatFragment.setArguments(bundle);
                                Log.i("tag", "ta:" + ta);
                                if (getSupportFragmentManager() != null) {
                                    getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commitAllowingStateLoss();
                                }

                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.show(getBaseContext(), msg);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {

                            }
                        });

                    }


                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.show(getBaseContext(), msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
                }
            });


        } else {
            finish();
        }

    }

    private void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.theme);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 保证只有一个聊天页面
        setIntent(intent);
        String username = intent.getStringExtra("userId");

        // If the partner is different or unknown, this instance closes and relaunches with the new
        // intent, which reruns the onCreate requests for the new bean.
        if (toChatUsername != null && toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 2 are handled; the chosen items are read from the
        // keyOfEasyPhotosResult extra of the EasyPhotos picker.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (data == null || easeChatFragment == null) {
                return;
            }
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.isEmpty()) {
                return;
            }
            for (Photo photo : resultPhotos) {
                // A null entry stops the loop, so the items after it are not sent.
                if (photo == null) {
                    return;
                }
                String apth = photo.path;

                // Videos get a JPEG thumbnail at quality 100, written to a timestamp-named file in
                // the image path, and the duration is divided by 1000 and truncated, e.g. 15300
                // becomes 15.
                if (MediaFile.isVideoFileType(photo.path)) {
                    String videoPath = apth;
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        easeChatFragment.sendVideoMessage(videoPath, file.getAbsolutePath(), (int) (photo.duration / 1000));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
                    }

                } else {
                    // Every non-video item is sent as an image by its local path.
                    easeChatFragment.sendImageMessage(photo.path);
                }
            }
        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // Events 294 and 296 do not use the fragment, so they pass even before it exists; every
        // other event is dropped until the fragment is created.
        if (easeChatFragment == null && event.getType() != 294 && event.getType() != 296) {
            return;
        }
        switch (event.getType()) {

            case 8:
                //地图位置
                MyLocationBean msg = (MyLocationBean) event.getData();
                easeChatFragment.sendLocation(msg);
                break;
            case 260:
                //发送红包
                easeChatFragment.sendRedpacket(event);
                break;
            case 262:
                //打开红包
                Object mData = event.getData();
                easeChatFragment.openRedPacketDialog(mData);
                break;
            case 292:
                //礼物
                GiftListBean.DataBean gitf = (GiftListBean.DataBean) event.getData();
                easeChatFragment.sendGiftMessage(gitf);
                break;
            case 274:
                //修改标题
                String string = (String) event.getData();
                easeChatFragment.setTitle(string);
                break;
            case 275:
                //带附加属性的文本消息
                String news = event.getContent();
                EMMessage message = EMMessage.createTxtSendMessage(news, bean.getEchat_id());
                // When data is null, no message is sent and nothing is posted.
                if (event.getData() != null) {
                    // Each entry becomes a string attribute through toString, so a null value
                    // would throw; an empty map still sends a plain text message.
                    Map<String, Object> data1 = (Map<String, Object>) event.getData();
                    if (data1 != null && data1.size() > 0) {
                        for (Object objKey : data1.keySet()) {
                            message.setAttribute(objKey.toString(), data1.get(objKey).toString());
                        }
                    }
                    easeChatFragment.sendOtherMessage(message, data1);
                    // After sending, the integer 1 is posted on the default EventBus.
                    EventBus.getDefault().post(1);
                }
                break;
            case 294:

                // 查看阅后即焚照片
                EMMessage data = (EMMessage) event.getData();
                // Uses the EMMessage overload, which opens the viewer instead of sending anything.
                inquireState(data);


                break;
            case 295:
                //阅后即焚上传图片
                String chat_type = (String) event.getData();
                // The event data is a local file path, and it starts the upload, state lookup and
                // photo send chain.
                upLoadImg(chat_type);
                break;
            case 296:

                //聊天设置免打扰

                String flag = (String) event.getData();
                setDisturbing(flag);


                break;
            default:
                break;

        }

    }

    //阅后即焚上传图片
    private void upLoadImg(String str) {
        // Posts the one file under the file[] field, keyed by its file name, together with the
        // module and dir parameters.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> files = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        File file = new File(str);
        files.add(file);
        keys.add(file.getName());
        builder.addFiles("file[]", keys, files);
        builder.addParam("module", "user");
        builder.addParam("dir", "user_avatar");
        builder.post().build().enqueueNoDialog(EmChatActivity.this, new ImgUploadBaseCallBack(str));

    }

    /**
     * Keeps the local path, but onSuccess works only from the server reply.
     */
    private class ImgUploadBaseCallBack extends BaseCallBack<String> {
        private final String selectedPhotos;

        public ImgUploadBaseCallBack(String selectedPhotos) {
            this.selectedPhotos = selectedPhotos;
        }

        @Override
        public void onSuccess(String json, String msg) {
            List<UploadImageBean> uploadImageBeans = JSONUtils.jsonString2Beans(json, UploadImageBean.class);
            // Only the first returned bean is used, and an empty list would throw here; its id
            // becomes img_id for the state lookup.
            UploadImageBean imageBean = uploadImageBeans.get(0);

            inquireState(uploadImageBeans.get(0).getId(), imageBean);

        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(getBaseContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
        }
    }

    //设置免打扰
    private void setDisturbing(String flag) {
        // Drops the first five characters, so flag must be at least five long; the rest is sent as
        // class_id and stored under a key prefixed with park_.
        String substring = flag.substring(5);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SET_DISTURBING).addParam("class_id", substring).post().build().enqueueNoDialog(EmChatActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StatusBean bean = JSONUtils.jsonString2Bean(json, StatusBean.class);

                // Status 1 turns do-not-disturb on in both stores, and any other status turns it
                // off; the server message is shown either way.
                if (bean.getStatus() == 1) {
                    MyApplication.mPreferenceProvider.setIsAgree("park_" + substring, 1);
                    preferencesUtils.setChatMessageDisturbing(flag, true);
                } else {
                    MyApplication.mPreferenceProvider.setIsAgree("park_" + substring, 0);
                    preferencesUtils.setChatMessageDisturbing(flag, false);
                }
                ToastUtils.show(getBaseContext(), msg);

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getBaseContext(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }

    /**
     * 上传图片阅后即焚
     *
     * @param selectedPhotos
     * @param bean
     */
    public void setIncineration(String selectedPhotos, UploadImageBean bean) {
        // Marks the uploaded photo by album_id, then on success runs the same state lookup and
        // photo send as the upload path.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INCINERATION).addParam("album_id", selectedPhotos).post().build().enqueueNoDialog(EmChatActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                inquireState(selectedPhotos, bean);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getBaseContext(), msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 判断照片是否有没有被阅读
     *
     * @param selectedPhotos
     * @param bean
     */
    public void inquireState(String selectedPhotos, UploadImageBean bean) {
        // img_id is the uploaded image id, and the is_flame value from the reply is passed with
        // the upload bean to the fragment.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.STATE_PHOTO).addParam("img_id", selectedPhotos).get().build().enqueueNoDialog(EmChatActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StateBean bean1 = JSONUtils.jsonString2Bean(json, StateBean.class);
                int is_flame = bean1.getIs_flame();

                // Called without a null check, so easeChatFragment must already exist when the
                // reply arrives.
                easeChatFragment.sendPhotoMessage(is_flame, bean);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getBaseContext(), msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 判断照片是否有没有被阅读
     *
     * @param data
     */
    public void inquireState(EMMessage data) {
        // Missing attributes become empty strings, so an unmarked message still makes the request,
        // with an empty img_id.
        String em_gift_img = data.getStringAttribute("fire_image", "");//图片路径
        String em_fire = data.getStringAttribute("em_fire", "");//fire_status_id
        String user_id = data.getStringAttribute("user_id", "");//user_id
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.STATE_PHOTO).addParam("img_id", em_fire).get().build().enqueueNoDialog(EmChatActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StateBean bean1 = JSONUtils.jsonString2Bean(json, StateBean.class);
                int is_flame = bean1.getIs_flame();
                //打开阅后即焚照片
                Intent intent = new Intent(getBaseContext(), ReadPhotoActivity.class);
                intent.putExtra("url", em_gift_img);
                // The state is passed as a string, e.g. an is_flame of 1 becomes "1".
                intent.putExtra("fire_status", is_flame + "");
                intent.putExtra("fire_status_id", em_fire);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(getBaseContext(), msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getBaseContext(), getString(R.string.toast_service_error));
            }
        });
    }


}
