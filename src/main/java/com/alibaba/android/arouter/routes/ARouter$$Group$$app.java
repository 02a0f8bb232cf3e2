package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torvivik.scsm.activity.FunctionPreviewActivity;

import java.util.Map;

/**
 * The routes of group "app", each path with its activity and its parameters.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/login_activity", RouteMeta.build(RouteType.ACTIVITY, FunctionPreviewActivity.class, "/app/login_activity", "app", null, -1, -2147483648));
  }
}
