/*
 * Binds each entry of the video-picking grid: it sets a formatted duration label, loads a
 * thumbnail from the video's file path with Glide, and switches the check icon and the tile's
 * overlay colour on the item's selected flag. The adapter itself keeps no selection state, so a
 * tile only changes look when the entry is rebound.
 */
package com.wl.video_stitching.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.util.GG_TimeUtil;
import com.wl.video_stitching.R;
import com.wl.video_stitching.entity.CheckVideoItem;

/**
 * 选择视频页面的视频列表适配器
 */
public class CheckVideoAdapter extends BaseQuickAdapter<CheckVideoItem, BaseViewHolder> {
    public CheckVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckVideoItem item) {
        // The duration is divided by 1000 with integer division before formatting, so a value of
        // 65500 becomes 65 and any remainder is dropped.
        holder.setText(R.id.time, GG_TimeUtil.transformVideoTime(item.getVideoItem().getDuration() / 1000L));
        // Glide is handed the video path itself, and the same drawable is used for loading,
        // failure and a null path, so a bad path still shows a tile.
        Glide.with(holder.getView(R.id.img))
                .load(item.getVideoItem().getVideoPath())
                .placeholder(R.drawable.load_failed)
                .error(R.drawable.load_failed)
                .fallback(R.drawable.load_failed)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.img));

        //是否被选中icon
        holder.setImageResource(R.id.check_state, item.isSelect() ? R.mipmap.icon_video_check_s : R.mipmap.icon_video_check_n);
        //正方形条目的透明背景阴影
        holder.setBackgroundColor(R.id.bg_state, Color.parseColor(item.isSelect() ? "#80000000" : "#00000000"));
    }
}
