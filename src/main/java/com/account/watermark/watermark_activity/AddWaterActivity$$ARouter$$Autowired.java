/*
 * Fills AddWaterActivity.videoPath from the launching intent's "videoPath" extra when ARouter
 * injection runs. The current value is kept when the intent has no extras or the key is absent.
 */
package com.account.watermark.watermark_activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddWaterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddWaterActivity substitute = (AddWaterActivity)target;
    substitute.videoPath = substitute.getIntent().getExtras() == null ? substitute.videoPath : substitute.getIntent().getExtras().getString("videoPath", substitute.videoPath);
  }
}
