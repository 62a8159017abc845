/*
 * Attaches a GodAuthCenterActivity to its layout. The constructor finds each required view by id
 * and fills the activity's view fields. Clicks on the add-photo image, the add-video image and the
 * confirm button all go to onViewClicked, which switches on the view id. The confirm button gets a
 * listener but no field. unbind nulls the fields, removes the three listeners through references
 * kept here, and throws IllegalStateException when called a second time.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class GodAuthCenterActivity_ViewBinding implements Unbinder {
    private GodAuthCenterActivity target;

    private View ivAddPhotoView;
    private View ivAddVideoView;
    private View btnConfirmView;

    public GodAuthCenterActivity_ViewBinding(GodAuthCenterActivity target) {
        // Looks up views under the window's decor view, so the layout must be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public GodAuthCenterActivity_ViewBinding(final GodAuthCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
        target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        ivAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'onViewClicked'");
        target.iv_add_video = Utils.castView(view, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
        ivAddVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        // Debouncing drops a click that follows too quickly, so a double tap on confirm reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GodAuthCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddPhoto = null;
        target.iv_add_video = null;
        target.iv_play = null;
        target.rlPrice = null;

        ivAddPhotoView.setOnClickListener(null);
        ivAddPhotoView = null;
        ivAddVideoView.setOnClickListener(null);
        ivAddVideoView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
