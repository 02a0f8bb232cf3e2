package com.alibaba.android.arouter.routes;

import com.account.watermark.watermark_activity.AddWaterActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$watermark implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/watermark/add_water_video_activity", RouteMeta.build(RouteType.ACTIVITY, AddWaterActivity.class, "/watermark/add_water_video_activity", "watermark", new java.util.HashMap<String, Integer>(){{put("videoPath", 8); }}, -1, -2147483648));
  }
}
