/*
 * Shows UserMainBean.AlbumListBean entries as picture cells from R.layout.pic_item_layout, running
 * the base bind step and then setContent. setContent picks a path by bean.getType(). Type 1 loads
 * the picture through Glide as a 480 by 480 bitmap, blurs it and shows the burn-state text and
 * icon. Any other type loads the URL through ImageUtils.getPic and hides the burn views. A self
 * marker appears on pictures flagged as the user's own.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.utils.ImageFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

public class PicAdapter extends AFinalRecyclerViewAdapter<UserMainBean.AlbumListBean> {

    public PicAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.pic_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(getItem(position));
    }


    @SuppressWarnings("all")
    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_self)
        TextView tv_self;
        @BindView(R.id.tv_fire_bg)
        TextView tv_fire_bg;
        @BindView(R.id.iv_fire)
        ImageView iv_fire;
        @BindView(R.id.iv_pic)
        RoundedImageView iv_pic;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both paths set the visibility of every optional view, so a recycled cell never carries
         * over the other type's burn views or marker.
         */
        public void setContent(UserMainBean.AlbumListBean bean) {
            // getIs_myself of 0 hides the marker, and any other value, such as 1, shows it.
            tv_self.setVisibility(bean.getIs_myself() == 0 ? View.GONE : View.VISIBLE);
            // Type 1 pictures are fetched as a bitmap and only the blurred copy from
            // ImageFilter.doBlur is set on the view. The target is tied to the view, so a later load
            // into a recycled cell cancels this one.
            if (bean.getType() == 1) {
                // DiskCacheStrategy.RESOURCE caches the decoded, resized result. override(480,
                // 480) limits the bitmap handed to the blur to about that size.
                Glide.with(m_Context)
                        .asBitmap()
                        .load(bean.getAlbum_url())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(480, 480)
                        .into(new BitmapImageViewTarget(iv_pic) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // onResourceReady is overridden without calling super, so
                                // BitmapImageViewTarget never sets the unblurred resource on the
                                // view.
                                Bitmap blurBitmap = ImageFilter.doBlur(resource,100,false);
                                iv_pic.setImageBitmap(blurBitmap);
                            }
                        });
                tv_fire_bg.setVisibility(View.VISIBLE);
                iv_fire.setVisibility(View.VISIBLE);
                // getIs_burn of 1 selects the burned text and icon. Any other value, including 0,
                // selects the not-burned pair.
                tv_fire_bg.setText(bean.getIs_burn() == 1 ? m_Context.getString(R.string.burned_txt) : m_Context.getString(R.string.no_burn_txt));
                iv_fire.setImageResource(bean.getIs_burn() == 1 ? R.mipmap.burned_icon : R.mipmap.burn_icon);
            } else {
                tv_fire_bg.setVisibility(View.GONE);
                iv_fire.setVisibility(View.GONE);
                // Every type other than 1, for example 0 or 2, shows the picture unblurred through
                // this helper.
                ImageUtils.getPic(bean.getAlbum_url(), iv_pic, m_Context, R.mipmap.banner_default);
            }
        }
    }
}
