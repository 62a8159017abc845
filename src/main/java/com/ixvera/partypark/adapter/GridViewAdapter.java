package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.scrollrunner.OnItemMovedListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a GridView whose cells each load one string through ImageUtils.getPic into a rounded
 * image, with a default placeholder. The adapter keeps its own copy of the list. As an
 * OnItemMovedListener it reorders that copy in onItemMoved, and isFixed reports every position as
 * not fixed.
 */
public class GridViewAdapter extends BaseAdapter implements OnItemMovedListener {
    private List<String> mDatas = new ArrayList<String>();
    private Context context;
    private boolean inEditMode = false;
    private GridView mGridView;

    public GridViewAdapter(Context mContext, List<String> datas) {
        context = mContext;
        // The constructor copies the caller's items into its own list, so later adds or removals
        // on the caller's list do not change the grid.
        mDatas.addAll(datas);
    }

    public void setData(List<String> mList){
        mDatas.clear();
        mDatas.addAll(mList);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // The context is cast to Activity, so the adapter must be built with an Activity or
            // this line throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.album_item,parent,false);
            holder = new ViewHolder();
            holder.riv = (RoundedImageView) convertView.findViewById(R.id.riv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled cells keep their holder in the view tag, and every bind reloads the image, so a
        // reused cell never keeps the previous picture.
        ImageUtils.getPic(getItem(position),holder.riv,context,R.mipmap.ic_default_shape);
        return convertView;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // The item is removed and then inserted: for [a, b, c, d], from 0 to 2 gives [b, c, d] and
        // then [b, c, a, d]. This method does not notify the grid itself.
        final String item = mDatas.remove(from);
        mDatas.add(to, item);
    }

    @Override
    public boolean isFixed(int position) {
        return false;
    }
    private class ViewHolder{
        public RoundedImageView riv;
    }
}
