/*
 * Binds the strip of already chosen videos on the picking screen, with only a centre-cropped Glide
 * thumbnail per entry loaded from the video's file path. It uses the same item type as the grid
 * adapter, so both lists can hold the same objects.
 */
package com.wl.video_stitching.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.video_stitching.R;
import com.wl.video_stitching.entity.CheckVideoItem;

/**
 * 选择视频页面选中视频列表适配器
 */
public class CheckedVideoAdapter extends BaseQuickAdapter<CheckVideoItem, BaseViewHolder> {
    public CheckedVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckVideoItem item) {
        // Placeholder, error and fallback share one drawable, so a loading, broken or null path
        // all look alike.
        Glide.with(holder.getView(R.id.img))
                .load(item.getVideoItem().getVideoPath())
                .placeholder(R.drawable.load_failed)
                .error(R.drawable.load_failed)
                .fallback(R.drawable.load_failed)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.img));
    }
}
