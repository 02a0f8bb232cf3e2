/*
 * Shows a five-page auto-scrolling banner of feature images, with a title and indicator dot kept
 * in step with the current page. Next marks the user as logged in and opens the main screen.
 * mImgData and mStrData are parallel lists: the page position selects both the image and the
 * title. The static index records which indicator child is highlighted so the next page change can
 * unhighlight it.
 */
package com.torvivik.scsm.activity;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.SharedPreferencesUtil;
import com.torvivik.scsm.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class FunctionPreviewActivity extends BaseActivity {

    @BindView(R.id.afp_title)
    TextView afpTitle;
    @BindView(R.id.afp_banner)
    Banner afpBanner;
    @BindView(R.id.afp_indicator)
    LinearLayout afpIndicator;
    @BindView(R.id.afp_next)
    TextView afpNext;

    /**
     * Drawable resource ids, one per banner page, in the same order as the titles in mStrData.
     */
    private ArrayList<Integer> mImgData;
    private ArrayList<String> mStrData;
    /**
     * The highlighted indicator position. initData sets it back to 0, the first page, each time
     * the screen opens.
     */
    private static int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setStatusBarTextBlack();
        setContentView(R.layout.activity_function_preview);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        index = 0;
        //初始化资源
        mImgData = new ArrayList<>();
        mImgData.add(R.mipmap.img_function_one);
        mImgData.add(R.mipmap.img_function_three);
        mImgData.add(R.mipmap.img_function_four);
        mImgData.add(R.mipmap.img_function_five);
        mImgData.add(R.mipmap.img_function_six);

        mStrData = new ArrayList<>();
        mStrData.add("视频播放");
        mStrData.add("视频水印");
        mStrData.add("视频倒放");
        mStrData.add("视频剪辑");
        mStrData.add("视频拼接");
        //设置样式，不显示指示器
        afpBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        afpBanner.setImageLoader(new LoginImageLoader());
        //设置图片网址或地址的集合
        afpBanner.setImages(mImgData);
        //设置轮播的动画效果
        afpBanner.setBannerAnimation(Transformer.Default);
        //轮播图片间隔时间（单位毫秒）
        afpBanner.setDelayTime(3000);
        //设置是否为自动轮播
        afpBanner.isAutoPlay(true);
        // 设置图片圆角
        afpBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is in pixels, and the outline covers the whole view.
                int curveRadius = 30;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        curveRadius);
            }
        });
        // Without clipping, the rounded outline would shape only the shadow, not the drawn pages.
        afpBanner.setClipToOutline(true);
        //启动
        afpBanner.start();
        afpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes afpIndicator's children and mStrData directly, so the indicator
                // layout needs a child for each image; the old dot is cleared before index moves
                // on.
                afpIndicator.getChildAt(index).setBackgroundResource(R.mipmap.login_indicator_n);
                index = position;
                afpIndicator.getChildAt(position).setBackgroundResource(R.mipmap.login_indicator_s);
                afpTitle.setText(mStrData.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.afp_next)
    public void onClick() {
        // A stored id of 0 counts as no id and is replaced by a random one in 0 to 99999; an
        // existing id is kept. Both preferences are written before the main screen opens.
        SharedPreferencesUtil.saveSPLong("UserId", "userId", getSavedUserId() == 0 ? new Random().nextInt(100000) : getSavedUserId());
        SharedPreferencesUtil.saveSPBoolean("IsLogin","isLogin",true);
        ARouter.getInstance().build("/app/main_activity").navigation();
    }

    private Long getSavedUserId() {
        return SharedPreferencesUtil.getSPLong("UserId", "userId");
    }

    /**
     * Banner image loader: path is a resource id from mImgData, drawn with corners rounded by 25
     * pixels.
     */
    public class LoginImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context).load(path)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                    .into(imageView);
        }
    }


    public class LoginHandler {

        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    }

}
