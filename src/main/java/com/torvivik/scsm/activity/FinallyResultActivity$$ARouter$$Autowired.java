/*
 * Fills FinallyResultActivity.videoPath from the launching intent's extras when ARouter injects
 * the activity. With no extras or no videoPath key, the field keeps its current value, so the
 * activity must check it afterwards.
 */
package com.torvivik.scsm.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FinallyResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinallyResultActivity substitute = (FinallyResultActivity)target;
    substitute.videoPath = substitute.getIntent().getExtras() == null ? substitute.videoPath : substitute.getIntent().getExtras().getString("videoPath", substitute.videoPath);
  }
}
