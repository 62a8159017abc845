/*
 * Builds bottom sheet dialogs that offer two actions and a cancel button. Both public methods go
 * through show, which inflates the shared layout and can relabel the two action rows. It places
 * the window along the bottom at full screen width and 195dp high. show wraps each action so that
 * the dialog is dismissed before the caller's action runs, while cancel only dismisses.
 * showDialogUpload starts EasyPhotos with request codes that the calling activity must handle in
 * onActivityResult.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.hyphenate.easeui.utils.GlideEngine;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.partypark.R;

/**
 * Bottom choice dialogs over the item_dialog_uploud layout. Each choice closes the dialog.
 */
public class DialogUtils {

    /**
     * Callbacks for showRelease: video for the first row and pic for the second.
     */
    public interface OnSelectListener {
        void video();

        void pic();
    }

    /**
     * Camera or album through EasyPhotos. The photos come back to the activity's
     * onActivityResult with request code 1 (camera) or 2 (album).
     */
    public static void showDialogUpload(Activity activity) {
        // Codes 1 and 2 are what AddChannelActivity.onActivityResult accepts. The provider
        // authority must match the FileProvider declared for the app, or the camera cannot hand
        // back its file.
        show(activity, null, null, v -> EasyPhotos.createCamera(activity)
                        .setFileProviderAuthority("com.ixvera.partypark.fileprovider")
                        .start(1),
                v -> EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance()).start(2));
    }

    /**
     * Asks whether to post a video or pictures.
     */
    public static void showRelease(Activity activity, OnSelectListener listener) {
        // Both labels are passed here, which replaces the layout's camera/album text.
        show(activity, activity.getString(R.string.found_choose_video), activity.getString(R.string.found_choose_pic),
                v -> listener.video(), v -> listener.pic());
    }

    /**
     * Labels left null keep the layout's own text.
     */
    private static void show(Activity activity, String firstLabel, String secondLabel,
                             View.OnClickListener first, View.OnClickListener second) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dialog_uploud, null);
        TextView tvFirst = view.findViewById(R.id.tv_mobile_take);
        TextView tvSecond = view.findViewById(R.id.tv_mobile_photo);
        // Both labels depend on firstLabel alone, so callers must pass both labels or neither; a
        // second label passed alone is ignored.
        if (firstLabel != null) {
            tvFirst.setText(firstLabel);
            tvSecond.setText(secondLabel);
        }
        Dialog dialog = new Dialog(activity, R.style.dialog01);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width in pixels. The fixed 195dp height is converted to pixels for this
        // display.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.height = DensityUtil.dip2px(activity, 195);
        window.setAttributes(lp);
        tvFirst.setOnClickListener(v -> {
            // Dismissed first, so the sheet is gone by the time the action opens the camera, the
            // album or the caller's next screen.
            dialog.dismiss();
            first.onClick(v);
        });
        tvSecond.setOnClickListener(v -> {
            dialog.dismiss();
            second.onClick(v);
        });
        // Cancel closes the dialog and runs neither action.
        view.findViewById(R.id.tv_mobile_cansel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
