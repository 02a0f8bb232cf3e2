/*
 * Copies the "type" int extra into TermsActivity.type when ARouter injects that activity.
 */
package com.torvivik.scsm.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills TermsActivity.type from the launching intent.
 */
public class TermsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TermsActivity substitute = (TermsActivity)target;
    // When the extra is absent, the field's current value is the default, which is 0 for a fresh
    // activity.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
