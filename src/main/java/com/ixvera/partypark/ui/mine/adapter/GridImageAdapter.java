/*
 * Shows the picked photos in a grid, each with a delete mark, and adds one more tile that asks the
 * listener for more pictures while fewer than selectMax are picked. setList shares the caller's
 * list. Deleting removes the item from that list and redraws the grid, which brings the add tile
 * back once the count drops below the limit.
 */
package com.ixvera.partypark.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.partypark.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos, each with a delete mark, followed by an add tile while fewer than
 * selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener listener;
    /**
     * setList stores the caller's list itself, so deletions here also remove items from the
     * caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Stays 0 until setSelectMax is called, and with 0 no add tile is ever shown.
     */
    private int selectMax;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give 4 items, the fourth being the add tile. Nine photos
        // give 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The only position past the photos is the add tile, which exists only while there are
        // fewer photos than selectMax.
        if (position == list.size()) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.mipmap.add_picture);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPicClick();
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).into(holder.ivImage);
        // Clears the add-picture listener a recycled add tile may have left on this view.
        holder.ivImage.setOnClickListener(null);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens, not when the view was bound, because
                // earlier deletions shift items. It also ignores taps that land on the add tile or
                // on a view being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= list.size()) {
                    return;
                }
                list.remove(pos);
                // Redraws everything so the add tile reappears once the count falls below
                // selectMax.
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
