/*
 * Runs the phone-side HTTP upload screen: when Wi-Fi has an address, it shows the server URL and
 * starts ServerRunner, and otherwise it offers a retry. Uploads reported through EventBus as
 * UploadVideoSuccessEvent add or remove names in the list and VideoInfo rows, so the library
 * screen sees them on its next resume. The activity registers in onCreate and unregisters in
 * onDestroy, which also stops the server. Leaving while the server runs goes through a confirm
 * dialog.
 */
package com.yy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.db.DbManager;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.db.VideoInfoDao;
import com.miriria.base_self_innovate.eventbus.UploadVideoSuccessEvent;
import com.yy.adapter.WifiTransmissionAdapter;
import com.yy.dialog.OrdinaryDialog;
import com.yy.http_transfer.Defaults;
import com.yy.http_transfer.NetworkUtils;
import com.yy.http_transfer.R;
import com.yy.http_transfer.ServerRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiTransmissionActivity extends BaseActivity {

    @BindView(R.id.awt_url)
    TextView awtUrl;
    @BindView(R.id.awt_retry)
    TextView awtRetry;
    @BindView(R.id.awt_rv)
    RecyclerView awtRv;
    /**
     * Created only when the server is running; until then it stays null along with mVideoInfoDao.
     */
    private WifiTransmissionAdapter mAdapter;
    private VideoInfoDao mVideoInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(false, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_wifi_transmission);
        ButterKnife.bind(this);
        initView();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void initView() {
        if (!TextUtils.isEmpty(NetworkUtils.getConnectWifiIp(getBaseContext()))) {
            awtRetry.setVisibility(View.GONE);
            awtUrl.setText("http://" + NetworkUtils.getConnectWifiIp(getBaseContext()) + ":" + Defaults.getPort());
            //初始化web服务
            ServerRunner.startServer();
        } else {
            awtUrl.setText("请开启Wifi并重试");
            awtRetry.setVisibility(View.VISIBLE);
        }
        // Checked after the start attempt, so the list and DAO are set up only when the server
        // actually runs.
        if (ServerRunner.serverIsRunning) {
            //初始化rcv
            awtRv.setNestedScrollingEnabled(false);
            mAdapter = new WifiTransmissionAdapter();
            awtRv.setAdapter(mAdapter);
            awtRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            awtRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//给完分隔符
            //初始化数据库
            mVideoInfoDao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
        }
    }

    @OnClick({R.id.awt_back, R.id.awt_copy_url, R.id.awt_retry})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.awt_back) {
            // A running server needs confirmation before leaving, since closing stops it
            // mid-transfer.
            if (ServerRunner.serverIsRunning) {
                showFinishDialog();
            } else {
                finish();
            }
        } else if (id == R.id.awt_copy_url) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies exactly the URL text shown, so the copied value follows whatever initView
            // wrote.
            ClipData clip = ClipData.newPlainText("wechat", awtUrl.getText());
            clipboard.setPrimaryClip(clip);
            showCustomToast("复制成功");
        } else if (id == R.id.awt_retry) {
            // Shown only while the server is off: checks the Wi-Fi again and starts it.
            initView();
        }
    }

    @Override
    public void onBackPressed() {//返回键
        // The back key follows the same rule as the back button.
        if (ServerRunner.serverIsRunning) {
            showFinishDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showFinishDialog() {
        new OrdinaryDialog(this, new OrdinaryDialog.OnClickListener() {
            @Override
            public void confirm() {
                // The server stops before finish; onDestroy calls stopServer again.
                ServerRunner.stopServer();
                finish();
            }
        }, "提示", "确定要关闭？文件传输将会中断！").show();
    }


    /**
     * MAIN delivery runs this handler on the UI thread, so adapter and view changes here are made
     * there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiTransmissionSuccess(UploadVideoSuccessEvent uploadVideoSuccessEvent) {
        if (uploadVideoSuccessEvent.isStatus()) {
            // No adapter means the server never started on this screen, so the event is dropped.
            if (null == mAdapter) {
                return;
            }
            mAdapter.addData(uploadVideoSuccessEvent.getFileName());
            // Adds a divider only when none is attached, so repeated uploads don't stack
            // decorations.
            if (awtRv.getItemDecorationCount() == 0) {
                awtRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
            // A name already in the table keeps its row, so VideoName stays unique, as in the
            // library's import.
            if (null != mVideoInfoDao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq(uploadVideoSuccessEvent.getFileName())).unique()) {
                return;
            }
            // Rows from uploads carry 2 in the last field, versus 1 for gallery imports, and keep
            // the path reported by the event.
            VideoInfo mVideoInfo = new VideoInfo(null, System.currentTimeMillis(), uploadVideoSuccessEvent.getFileName(), uploadVideoSuccessEvent.getVideoPath(), 2);
            mVideoInfoDao.insert(mVideoInfo);
        } else {
            // A false status undoes an upload: the name leaves the list, and its row, if any, is
            // deleted.
            mAdapter.remove(uploadVideoSuccessEvent.getFileName());
            VideoInfo videoInfo = mVideoInfoDao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq(uploadVideoSuccessEvent.getFileName())).unique();
            if (null == videoInfo) {
                return;
            }
            mVideoInfoDao.delete(videoInfo);
        }
    }


    @Override
    protected void onDestroy() {
        // Stopping the server here covers exits that skip the confirm dialog; unregistering ends
        // event delivery to this destroyed activity.
        super.onDestroy();
        //移除
        ServerRunner.stopServer();
        EventBus.getDefault().unregister(this);
    }
}
