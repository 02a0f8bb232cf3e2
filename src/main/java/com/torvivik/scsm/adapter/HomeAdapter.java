/*
 * Adapter for the home screen's fixed list of five image resources. The constructor adds the
 * resource ids in display order, and convert loads each id into the item's img_content view with
 * Glide.
 */
package com.torvivik.scsm.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivik.scsm.R;

public class HomeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.inflater_home);
        // The order of these calls sets the positions, from 0 for the play image to 4 for the
        // splicing image.
        addData(R.mipmap.img_video_play);
        addData(R.mipmap.img_video_water);
        addData(R.mipmap.img_video_inverted);
        addData(R.mipmap.img_video_clip);
        addData(R.mipmap.img_video_splicing);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer mipmap) {
        ImageView view = helper.getView(R.id.img_content);
        Glide.with(getContext())
                .load(mipmap)
                .into(view);
    }
}
