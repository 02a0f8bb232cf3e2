/*
 * Lists the videos stored in the VideoInfo table and lets the user open, import, rename or delete
 * them. initDb must run before initView, which fills the adapter from the table. onResume reloads
 * the list so rows written elsewhere, such as by the Wi-Fi upload screen, show up. The add button
 * asks for storage permission and opens the Matisse picker with request code 888. onActivityResult
 * then hands the picked paths to copyFile, which copies each file, inserts a row and appends it to
 * the list. Row taps open the player route, and the more button opens rename and delete.
 */
package com.yy.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.db.DbManager;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.db.VideoInfoDao;
import com.miriria.base_self_innovate.util.LogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yy.adapter.UniversalAdapter;
import com.yy.dialog.RenameDialog;
import com.yy.dialog.UniversalMoreDialog;
import com.yy.http_transfer.FileUtils;
import com.yy.http_transfer.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class UniversalPlayActivity extends BaseActivity implements OnItemChildClickListener {

    @BindView(R.id.avp_rcv)
    RecyclerView avpRcv;
    @BindView(R.id.avp_refresh)
    BGARefreshLayout avpRefresh;
    private UniversalAdapter mUniversalAdapter;//应用广播适配器
    /**
     * Set in initDb before initView reads it; the duplicate checks query it by VideoName.
     */
    private VideoInfoDao mVideoInfoDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_universal);
        ButterKnife.bind(this);
        // Order matters: initView reads mVideoInfoDao, so the DAO must be fetched first.
        initDb();
        initView();
    }

    private void initDb() {
        mVideoInfoDao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
    }

    private void initView() {
        mUniversalAdapter = new UniversalAdapter();
        avpRcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        avpRcv.setAdapter(mUniversalAdapter);
        // Loads every stored row, imported and uploaded alike, as the initial list.
        mUniversalAdapter.setList(mVideoInfoDao.queryBuilder().list());
        // Only the ru_more view in each row raises onItemChildClick; taps elsewhere in the row go
        // to the item click listener below.
        mUniversalAdapter.addChildClickViewIds(R.id.ru_more);
        mUniversalAdapter.setOnItemChildClickListener(this);//子项
        mUniversalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the adapter's data so the position matches what is shown, then passes
                // the stored path to the player route.
                VideoInfo videoInfo = mUniversalAdapter.getData().get(position);
                ARouter.getInstance().build("/app/play_video_activity").withString("videoPath", videoInfo.getVideoPath()).navigation();
            }
        });

    }

    @Override
    protected void onResume() {
        // Reloads the list from the table on every return to this screen, so rows added or removed
        // while away appear; the null checks guard against running before initView.
        super.onResume();
        //刷新adapter
        if (null != mVideoInfoDao && null != mUniversalAdapter)
            mUniversalAdapter.setList(mVideoInfoDao.queryBuilder().list());
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.avp_back, R.id.avp_wifi, R.id.avp_add_rl})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.avp_back) {
            finish();
        } else if (id == R.id.avp_wifi) {
            ARouter.getInstance().build("/http_transfer/wifi_transmission").navigation();
        } else if (id == R.id.avp_add_rl) {
            // Permissions are requested on each tap, and the single Boolean covers the whole
            // request, so the picker opens only when both are granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    // Without storage access the picked files could not be copied.
                    if (!aBoolean) {
                        return;
                    }
                    //打开相册
                    Matisse.from(UniversalPlayActivity.this)
                            .choose(MimeType.ofVideo())
                            .showSingleMediaType(true)
                            .maxSelectable(9)
                            .imageEngine(new GlideEngine())
                            .showPreview(false)
                            .forResult(888);
                }
            });
        }
    }


    //选完照片后回调调用方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 matches the forResult code above; a null intent is skipped, so nothing is copied
        // then.
        if (requestCode == 888 && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);//绝对路径
            copyFile(paths);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void copyFile(List<String> paths) {
        for (String path : paths) {//支持多图片
            String name = "", suffix = ".mp4";
            // Name is the text between the last slash and the last dot, and suffix is the dot
            // onward: /sdcard/DCIM/clip.mov gives name clip and suffix .mov. A path with no dot
            // past its first character keeps the .mp4 default.
            if (path.lastIndexOf(".") > 0) {
                suffix = path.substring(path.lastIndexOf("."));
                name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            }
            //判断是否已经存在
            VideoInfo videoInfo = mVideoInfoDao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq(name)).unique();
            // A name already in the table is skipped, which keeps VideoName unique so the unique()
            // lookups here and in the rename dialog find at most one row.
            if (videoInfo == null) {
                // The copy goes to a file made by FileUtils from the same name and suffix; the row
                // stores that copy's path, not the picked one.
                File newFile = FileUtils.createWifiTranfesFile(name, suffix);
                //复制文件,输入源，输出源
                File ouFile = new File(path);
                FileUtils.fileChannelCopy(ouFile, newFile);
                // Entries added here carry 1 in the last field, while the Wi-Fi upload handler
                // uses 2; insert and addData together keep table and list in step without a
                // reload.
                VideoInfo videoInfo2 = new VideoInfo(null, System.currentTimeMillis(), name, newFile.getAbsolutePath(), 1);
                mVideoInfoDao.insert(videoInfo2);
                mUniversalAdapter.addData(videoInfo2);
            } else {
                //同名提示
                LogUtil.e("文件同名了");
            }
        }
    }

    /**
     * 修改名称和删除
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's name TextView is taken now so a rename can update it directly without
        // rebuilding the list.
        VideoInfo videoInfo = mUniversalAdapter.getData().get(position);
        TextView ruNme = (TextView) mUniversalAdapter.getViewByPosition(position, R.id.ru_name);//相当于ViewHolder所以必须用mUniversalAdapter
        UniversalMoreDialog mAlbumMore = new UniversalMoreDialog(this);
        mAlbumMore.setUniversalMoreItemClickListener(new UniversalMoreDialog.UniversalMoreItemClickListener() {
            @Override
            public void onMoreItemClick(View view2) {
                int id = view2.getId();
                if (id == R.id.div_album) {//点击修改
                    showItemMoreDialog(videoInfo, ruNme, videoInfo.getVideoName());
                } else if (id == R.id.div_wifi) {//删除
                    // Removes the table row and the list item together, so the reload in onResume
                    // agrees with what is shown.
                    mVideoInfoDao.delete(videoInfo);
                    mUniversalAdapter.remove(videoInfo);
                }
            }
        });
        mAlbumMore.show();
        mAlbumMore.setContent(getString(R.string.chongmingming), getString(R.string.shanchu));
    }

    private void showItemMoreDialog(VideoInfo videoInfo, TextView ruNme, String title) {
        RenameDialog mRenameDialog = new RenameDialog(this);
        mRenameDialog.setOnConFirmClickListener(new RenameDialog.OnConfirmClickListener() {
            @Override
            public void confirm(String newMsg) {
                // The new name is checked against every row, this one included, so confirming the
                // unchanged name is refused too: renaming clip to clip finds its own row and shows
                // the toast.
                VideoInfo videoInfo2 = mVideoInfoDao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq(newMsg)).unique();
                if (videoInfo2 != null) {
                    //名称重复
                    showCustomToast("文件名重复，请重试");
                    return;
                }
                String videoPath = videoInfo.getVideoPath();
                videoPath.replace(videoInfo.getVideoName(), newMsg);
                LogUtil.e("修改后的名称：" + videoPath);
                // Only the stored name and the visible text change; update writes the row back in
                // place.
                videoInfo.setVideoName(newMsg);
                ruNme.setText(newMsg);
                mVideoInfoDao.update(videoInfo);
            }
        });
        mRenameDialog.show();
        //编辑框预填当前名称
        mRenameDialog.drContent.setText(title);
    }

}
