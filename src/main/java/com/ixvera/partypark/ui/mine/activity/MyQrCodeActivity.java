/*
 * Fetches the system settings, reads the share URL from the reply and encodes it as a QR code. The
 * code is drawn pixel by pixel into a bitmap shown in the image view. Encoding errors and an empty
 * URL show the service-error toast, and server errors show the server's message.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.utils.RequestUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的二维码 (Settings setting_app_lock): the app's share link (SYSTEM_SETTING share_url, the one SharePopup
 * shares) as a QR code.
 */
public class MyQrCodeActivity extends BaseActivity {
    /**
     * Width and height in pixels of both the encoded matrix and the bitmap, so each bitmap pixel
     * maps to one matrix cell: 480 × 480 gives 230,400 setPixel calls.
     */
    private static final int SIZE = 480;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.my_qr_code_txt);
    }

    @Override
    protected void initData() {
        RequestUtils.getSystemSetting(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(JSONUtils.jsonString2Bean(data, SystemSettingBean.class).getShare_url(),
                            BarcodeFormat.QR_CODE, SIZE, SIZE);
                    // RGB_565 has no alpha and uses two bytes per pixel, which is enough for pure
                    // black and white.
                    Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
                    for (int x = 0; x < SIZE; x++) {
                        for (int y = 0; y < SIZE; y++) {
                            // BitMatrix.get takes the column and then the row, matching setPixel's
                            // x then y, so the image is not transposed.
                            bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }
                    ivQrCode.setImageBitmap(bitmap);
                } catch (WriterException | IllegalArgumentException e) {
                    toast(R.string.toast_service_error);
                }
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
            }
        });
    }
}
