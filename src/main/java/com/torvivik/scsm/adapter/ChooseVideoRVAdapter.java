/*
 * List adapter for the video picker rows. For each VideoItem it loads a thumbnail from the video's
 * path with Glide, shows the duration as two-digit minutes and seconds, and hides the selection
 * overlay. Its holder class fills its view fields through ButterKnife when it is created.
 */
package com.torvivik.scsm.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.ChooseVideoActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ChooseVideoRVAdapter extends BaseQuickAdapter<ChooseVideoActivity.VideoItem, ChooseVideoRVAdapter.CVRVAdapter> {
    public ChooseVideoRVAdapter() {
        super(R.layout.item_cv_rv);
    }

    @Override
    protected void convert(ChooseVideoRVAdapter.CVRVAdapter holder, ChooseVideoActivity.VideoItem item) {
        // Glide gets the application context, so the load is tied to the app rather than to the
        // hosting screen's lifecycle.
        Glide.with(BaseApplication.getINSTANCE()).load(item.getVideoPath()).into(holder.cvRvImg);
        // Milliseconds become whole seconds, with the remainder dropped. For example, 125400 ms
        // gives 125 s, then 2 minutes and 5 seconds, shown as "02" and "05".
        long duration = item.getDuration() / 1000;
        // The "00" pattern pads values to at least two digits but does not cap them, so 125
        // minutes shows as "125".
        NumberFormat format = new DecimalFormat("00");
        long min = duration / 60;
        // Under one minute the minute view shows 00, also on a cell that showed a longer video.
        if (min > 0) {
            holder.cvItemSecond.setText(format.format(min));
        } else {
            holder.cvItemSecond.setText(format.format(0));
        }
        holder.cvItemPoints.setText(format.format(duration % 60));
        // Every bind hides the check overlay, so a recycled row never keeps a selection mark from
        // an earlier item.
        holder.cvCheck.setVisibility(View.GONE);
    }

    class CVRVAdapter extends BaseViewHolder {
        @BindView(R.id.cv_rv_img)
        ImageView cvRvImg;
        @BindView(R.id.cv_item_second)
        TextView cvItemSecond;
        @BindView(R.id.cv_item_points)
        TextView cvItemPoints;
        @BindView(R.id.cv_rv_check)
        FrameLayout cvCheck;
        @BindView(R.id.cv_item)
        CardView cvItem;

        /**
         * ButterKnife fills the annotated fields here; convert reads them, so binding must happen
         * in the constructor.
         */
        public CVRVAdapter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
