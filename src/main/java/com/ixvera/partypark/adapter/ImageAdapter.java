/*
 * Supplies the slides of a banner carousel. onCreateHolder builds each slide in code as a
 * full-size, center-cropped ImageView. onBindView loads the item's thumb into that view through
 * ImageUtils.getCircularPic, with R.mipmap.banner_default as the fallback. The Context given to
 * the constructor is kept only for that image call.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.BannerList;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerList, ImageAdapter.BannerViewHolder> {

    private final Context ctx;
    public ImageAdapter(List<BannerList> datas, Context ctx) {
        super(datas);
        this.ctx = ctx;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is created directly instead of inflated, so the holder's item view is the
        // ImageView itself. MATCH_PARENT on both sides makes it fill the banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerList data, int position, int size) {
        ImageUtils.getCircularPic(data.getThumb(), holder.imageView,ctx,14,R.mipmap.banner_default);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Holds the root ImageView as a field so onBindView can reach it without a view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;

        }
    }
}
