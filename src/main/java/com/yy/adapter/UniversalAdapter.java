/*
 * Fills each row of a video list with five things: a rounded thumbnail loaded by Glide from the
 * video path, the name, the creation date, the file size on disk and the duration. The constructor
 * builds the two date formats and the Glide options once, and convert reuses them for every row.
 * The row's views reach the holder's fields through ButterKnife binding in the holder's
 * constructor.
 */
package com.yy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.util.ScreenUtil;
import com.miriria.base_self_innovate.util.VideoUtils;
import com.yy.http_transfer.FileUtils;
import com.yy.http_transfer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class UniversalAdapter extends BaseQuickAdapter<VideoInfo, UniversalAdapter.UniversalHolder> {

    private SimpleDateFormat mFormat2;
    private RequestOptions options;

    /**
     * Only minutes and seconds are printed, so a duration of an hour or more wraps. For example,
     * 3,725,000 ms (1 h 2 min 5 s) shows as "02:05".
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");

    public UniversalAdapter() {
        super(R.layout.rv_universal);

        // No zone is set here, so dates come out in the device's default zone.
        mFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        // A length, not a clock time: no zone offset
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // The 5 dp corner radius is turned into pixels with the application context, so every
        // thumbnail gets the same rounding.
        options = RequestOptions
                .bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(BaseApplication.getINSTANCE(), 5.0F)));

    }

    @Override
    protected void convert(UniversalHolder helper, VideoInfo item) {
        Glide.with(getContext()).load(item.getVideoPath()).apply(options).into(helper.ruIcon);
        helper.ruName.setText(item.getVideoName());
        String format = mFormat2.format(item.getCreateTime());
        helper.rvDate.setText(format);

        File file = new File(item.getVideoPath());
        // File.length gives 0 for a path that does not exist, so a missing file shows the
        // formatted size of 0.
        long size = file.length();
        String stringByFormat = FileUtils.formatFileSizeToString(size);

        helper.rvVideoSize.setText(stringByFormat);

        int ringDuring = VideoUtils.getRingDuring(item.getVideoPath());
        // The int is formatted as milliseconds since the epoch in GMT. For example, 65,000 gives
        // "01:05".
        String dataFromatWhole = mFormat.format(ringDuring);
        helper.rvVideoTime.setText(dataFromatWhole);

    }

    /**
     * Receives the row's views as fields through ButterKnife, bound in the constructor.
     */
    class UniversalHolder extends BaseViewHolder {
        @BindView(R.id.ru_icon)
        ImageView ruIcon;
        @BindView(R.id.ru_name)
        TextView ruName;
        @BindView(R.id.rv_video_size)
        TextView rvVideoSize;
        @BindView(R.id.rv_video_time)
        TextView rvVideoTime;
        @BindView(R.id.rv_date)
        TextView rvDate;

        public UniversalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
