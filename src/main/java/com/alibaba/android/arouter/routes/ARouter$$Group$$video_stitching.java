package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wl.video_stitching.activity.CheckVideoActivity;
import com.wl.video_stitching.activity.StitchingVideoPreviewActivity;
import com.wl.video_stitching.arouterService.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$video_stitching implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video_stitching/check_video_activity", RouteMeta.build(RouteType.ACTIVITY, CheckVideoActivity.class, "/video_stitching/check_video_activity", "video_stitching", null, -1, -2147483648));
    atlas.put("/video_stitching/json_service", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/video_stitching/json_service", "video_stitching", null, -1, -2147483648));
    atlas.put("/video_stitching/stitching_video_preview_activity", RouteMeta.build(RouteType.ACTIVITY, StitchingVideoPreviewActivity.class, "/video_stitching/stitching_video_preview_activity", "video_stitching", new java.util.HashMap<String, Integer>(){{put("stitchingVideos", 11); }}, -1, -2147483648));
  }
}
