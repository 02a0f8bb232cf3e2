/*
 * Lets the user edit their nickname, signature and avatar. The current values load from AppUtil on
 * start, and all three are written back when Done is tapped. The avatar value userHead starts as
 * the saved face string. Choosing a photo goes through a storage permission check, then the
 * Matisse picker opens with request code 4. onActivityResult then replaces userHead with the
 * chosen image's URI string and redraws the round preview. The new avatar lives only in userHead
 * until Done saves it.
 */
package com.torvivik.scsm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityEditUserBinding;
import com.torvivik.scsm.matisse.GifSizeFilter;
import com.torvivik.scsm.matisse.MyGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

public class EditUserActivity extends BaseActivity {

    /**
     * Binding for activity_edit_user; its handler is the inner EditUserHandler, so taps on the
     * layout reach EditUserHandler.onClick.
     */
    private ActivityEditUserBinding editUserBinding;
    /**
     * Avatar source as a string: the saved face value or, after a pick, a content URI string; it
     * is saved as-is on Done, even when blank.
     */
    private String userHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        editUserBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user);
        editUserBinding.setEdituserHandler(new EditUserHandler());

        editUserBinding.edtName.setText(AppUtil.getUSerSelfNick());
        editUserBinding.edtSign.setText(AppUtil.getUSerSign());

        userHead = AppUtil.getUserSelfFace();
       // A blank saved face falls back to the bundled default head image, so the preview always
       // shows something.
       if(StringUtil.isBlank(userHead)){
           Glide.with(this).load(R.mipmap.head_default)
                   .circleCrop()
                   .into(editUserBinding.imgHead);
       }else {
           Glide.with(this).load(userHead)
                   .circleCrop()
                   .into(editUserBinding.imgHead);
       }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 4, the picker request from openAlbum, is handled; a cancelled pick does not
        // return RESULT_OK and leaves userHead unchanged.
        if (resultCode == RESULT_OK && requestCode == 4) {
            List<Uri> uriList = Matisse.obtainResult(data);
            // openAlbum allows one selection, so the first entry is the chosen image.
            userHead = uriList.get(0).toString();
            Glide.with(this).load(userHead)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(editUserBinding.imgHead);
        }
    }

    public class EditUserHandler {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;

                case R.id.ll_head:
                    // Before Android 6.0 there is no runtime storage permission, so the picker
                    // opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 检查该权限是否已经获取
                        boolean isPartialAccess = checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (isPartialAccess) {
                            openAlbum();
                        } else {
                            // Request code 2 must match the check in onRequestPermissionsResult,
                            // which opens the picker once the user grants access.
                            ActivityCompat.requestPermissions(EditUserActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        openAlbum();
                    }
                    break;

                case R.id.tv_done:
                    // A blank nickname stops the save before anything is written; the signature
                    // may be empty.
                    if (StringUtil.isBlank(editUserBinding.edtName.getText().toString())) {
                        showCustomToast("请输入昵称");
                        return;
                    }
                    AppUtil.saveUserSelfNick(editUserBinding.edtName.getText().toString());
                    AppUtil.saveUserSelfFace(userHead);
                    AppUtil.saveUserSign(editUserBinding.edtSign.getText().toString());
                    showCustomToast("保存成功");
                    finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes get only the base class handling.
        if (requestCode == 2) {
            if (!verifyPermissions(grantResults)) {
                showCustomToast("请开启权限");
            } else {
                openAlbum();
            }
        }
    }

    private void openAlbum() {
        // Images only, one at a time, with the filter numbers passed to GifSizeFilter; the pick
        // comes back to onActivityResult under code 4.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(4);

    }

}
