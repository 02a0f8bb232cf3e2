/*
 * When ARouter injects StitchingVideoPreviewActivity, this fills its videoItems field from the
 * "stitchingVideos" intent extra. It gets the SerializationService from ARouter and has it parse
 * the extra's string into a List<CheckVideoItem>. An anonymous TypeWrapper subclass keeps the
 * generic element type, so the parsed list holds CheckVideoItem objects.
 */
package com.wl.video_stitching.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wl.video_stitching.entity.CheckVideoItem;

import java.util.List;

public class StitchingVideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StitchingVideoPreviewActivity substitute = (StitchingVideoPreviewActivity)target;
    // Without a SerializationService the field is not assigned and only an error is logged, so
    // videoItems keeps its previous value.
    if (null != serializationService) {
      substitute.videoItems = (List<CheckVideoItem>)serializationService.parseObject(substitute.getIntent().getStringExtra("stitchingVideos"), new TypeWrapper<List<CheckVideoItem>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'videoItems' in class 'StitchingVideoPreviewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
