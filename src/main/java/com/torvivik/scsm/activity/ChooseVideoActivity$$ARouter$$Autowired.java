/*
 * Fills ChooseVideoActivity.clickType from the launching intent's int extra "clickType" when
 * ARouter injects into the activity. Without that extra, the field keeps its current value, which
 * is 0 by default.
 */
package com.torvivik.scsm.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseVideoActivity substitute = (ChooseVideoActivity)target;
    substitute.clickType = substitute.getIntent().getIntExtra("clickType", substitute.clickType);
  }
}
