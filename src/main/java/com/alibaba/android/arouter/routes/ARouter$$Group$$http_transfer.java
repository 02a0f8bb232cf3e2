package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.yy.activity.UniversalPlayActivity;
import com.yy.activity.WifiTransmissionActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the http_transfer group: the video library and the Wi-Fi transfer screen.
 */
public class ARouter$$Group$$http_transfer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/http_transfer/HTTP_TRANSFER_VIDEO_PLAY", RouteMeta.build(RouteType.ACTIVITY, UniversalPlayActivity.class, "/http_transfer/http_transfer_video_play", "http_transfer", null, -1, -2147483648));
    atlas.put("/http_transfer/wifi_transmission", RouteMeta.build(RouteType.ACTIVITY, WifiTransmissionActivity.class, "/http_transfer/wifi_transmission", "http_transfer", null, -1, -2147483648));
  }
}
