/*
 * Shows the Photo items picked for a post as thumbnails with delete icons, and always treats the
 * cell at getItemCount() - 1 as an add-picture button. The last element of the list is therefore
 * never shown as a photo. Taps on the add image and on any delete icon both report to
 * mOnItemClickListener with the clicked view, which lets the listener tell them apart.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class ReleaseDynamicPictureAdapter extends AFinalRecyclerViewAdapter<Photo> {
    public ReleaseDynamicPictureAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_release_dynamics_picture, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ((SViewHolder) holder).setContent(getItem(position), position);
    }

    @SuppressWarnings("all")
    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_picture)
        RoundedImageView rivPicture;
        @BindView(R.id.iv_delete_location)
        ImageView ivDel;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(Photo mBean, final int position) {
            // The last cell is the "add picture" button
            if (position == getItemCount() - 1) {
                ivDel.setVisibility(View.GONE);
                // This load replaces whatever photo the recycled view showed before.
                Glide.with(m_Activity).load(R.mipmap.add_picture).into(rivPicture);
                rivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The add-cell click still passes along the trailing item's Photo.
                            mOnItemClickListener.onItemClick(v, position, mBean);
                        }
                    }
                });
            } else {
                ivDel.setVisibility(View.VISIBLE);
                // Clearing the listener stops a view that used to be the add cell from firing on
                // picture taps.
                rivPicture.setOnClickListener(null);
                // mBean.path is loaded as a local file.
                Glide.with(m_Activity).load(new File(mBean.path)).into(rivPicture);
            }

            // This listener is set on every cell, but the add cell hides ivDel with GONE, so only
            // photo cells can actually report a delete tap.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }
}
