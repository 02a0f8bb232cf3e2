package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Names the route groups of the app module and the table class of each.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("http_transfer", ARouter$$Group$$http_transfer.class);
    routes.put("login_register", ARouter$$Group$$login_register.class);
    routes.put("reverse", ARouter$$Group$$reverse.class);
    routes.put("video_stitching", ARouter$$Group$$video_stitching.class);
    routes.put("watermark", ARouter$$Group$$watermark.class);
  }
}
