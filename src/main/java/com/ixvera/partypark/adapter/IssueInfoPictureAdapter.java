/*
 * Shows the photos a user has picked, followed by a final add-picture tile, on top of
 * AFinalRecyclerViewAdapter. Each row inflates item_issue_picture and binds its views with
 * ButterKnife. setContent treats the last position as the add tile and every other position as a
 * photo loaded from its file path. Clicks on the add tile and on the delete icon both go to the
 * shared mOnItemClickListener with the position and Photo, so the caller tells them apart by the
 * view passed in.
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

public class IssueInfoPictureAdapter extends AFinalRecyclerViewAdapter<Photo> {

    public IssueInfoPictureAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_issue_picture, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SViewHolder)holder).setContent(getItem(position),position);
    }
    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_picture)
        RoundedImageView rivPicture;
        @BindView(R.id.iv_delete_location)
        ImageView ivDel;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final Photo mBean,final int position) {
             // The add tile is chosen by position alone. With a count of 3, position 2 shows the
             // add icon and positions 0 and 1 show photos.
             if (position==getItemCount()-1){
                 ivDel.setVisibility(View.GONE);
                 Glide.with(m_Activity).load(R.mipmap.icon_tianjiatupian).into(rivPicture);
                 rivPicture.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if (mOnItemClickListener != null){
                             mOnItemClickListener.onItemClick(v,position,mBean);
                         }
                     }
                 });
             }else {
                 ivDel.setVisibility(View.VISIBLE);
                 // Holders are recycled, so clearing the listener stops a holder that once showed
                 // the add tile from still firing its click on a photo.
                 rivPicture.setOnClickListener(null);
                 Glide.with(m_Activity).load(new File(mBean.path)).into(rivPicture);
             }
             // This listener is set at every position, including the add tile, where ivDel is
             // hidden.
             ivDel.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (mOnItemClickListener != null){
                         mOnItemClickListener.onItemClick(v,position,mBean);
                     }
                 }
             });


        }
    }
}
