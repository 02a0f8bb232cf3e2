package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torvivik.scsm.activity.AboutActivity;
import com.torvivik.scsm.activity.ChooseVideoActivity;
import com.torvivik.scsm.activity.EditUserActivity;
import com.torvivik.scsm.activity.FeedbackActivity;
import com.torvivik.scsm.activity.FinallyResultActivity;
import com.torvivik.scsm.activity.FunctionPreviewActivity;
import com.torvivik.scsm.activity.HelpCenterActivity;
import com.torvivik.scsm.activity.MainActivity;
import com.torvivik.scsm.activity.PlayVideoActivity;
import com.torvivik.scsm.activity.SettingActivity;

import java.util.Map;

/**
 * The routes of group "app", each path with its activity and its parameters.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/CHOOSE_VIDEO", RouteMeta.build(RouteType.ACTIVITY, ChooseVideoActivity.class, "/app/choose_video", "app", new java.util.HashMap<String, Integer>(){{put("clickType", 3); }}, -1, -2147483648));
    atlas.put("/app/FINALLY_RESULT", RouteMeta.build(RouteType.ACTIVITY, FinallyResultActivity.class, "/app/finally_result", "app", new java.util.HashMap<String, Integer>(){{put("videoPath", 8); }}, -1, -2147483648));
    atlas.put("/app/about_activity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about_activity", "app", null, -1, -2147483648));
    atlas.put("/app/edit_user_activity", RouteMeta.build(RouteType.ACTIVITY, EditUserActivity.class, "/app/edit_user_activity", "app", null, -1, -2147483648));
    atlas.put("/app/feed_back", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feed_back", "app", null, -1, -2147483648));
    atlas.put("/app/help_center_activity", RouteMeta.build(RouteType.ACTIVITY, HelpCenterActivity.class, "/app/help_center_activity", "app", null, -1, -2147483648));
    atlas.put("/app/login_activity", RouteMeta.build(RouteType.ACTIVITY, FunctionPreviewActivity.class, "/app/login_activity", "app", null, -1, -2147483648));
    atlas.put("/app/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main_activity", "app", null, -1, -2147483648));
    atlas.put("/app/play_video_activity", RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, "/app/play_video_activity", "app", new java.util.HashMap<String, Integer>(){{put("videoPath", 8); }}, -1, -2147483648));
    atlas.put("/app/setting_activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting_activity", "app", null, -1, -2147483648));
  }
}
