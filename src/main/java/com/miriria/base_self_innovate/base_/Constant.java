/*
 * Holds app-wide static values. Route path strings are grouped by their first segment, such as
 * /app, /reverse, /http_transfer, /watermark, /video_stitching and /login_register. There are also
 * a key for stitching data, small int codes and request codes, and a few mutable fields that other
 * code can set at run time for debug mode, URL reset and request addresses.
 */
package com.miriria.base_self_innovate.base_;

/**
 * 静态常量
 */
public class Constant {

    /**
     * 拼接视频数据
     */
    public final static String STITCHING_VIDEOS = "stitchingVideos";

    /**
     * 应用选择视频
     */
    public final static String APP_CHOOSE_VIDEO = "/app/CHOOSE_VIDEO";

    /**
     * 最终结果
     */
    public final static String APP_FINALLY_RESULT = "/app/FINALLY_RESULT";

    /**
     * 拍单视频选择视频
     */
    public final static String REVERSE_VIDEO = "/reverse/REVERSE_VIDEO";

    /**
     * 反拍视频选择视频
     */
    public final static String REVERSE_CUT_VIDEO = "/reverse/CUT_VIDEO";

    /**
     * HTTP播放视频
     */
    public final static String HTTP_TRANSFER_VIDEO_PLAY = "/http_transfer/HTTP_TRANSFER_VIDEO_PLAY";

    /**
     * wifi传输
     */
    public final static String HTTP_TRANSFER_WIFI_TRANSMISSION = "/http_transfer/wifi_transmission";

    /**
     * 切换工具界面
     */
    public final static String SWITCH_TOOL_ACTIVITY = "/app/switch_tool_activity";

    /**
     * 加水印界面
     */
    public final static String WATERMARK_WATER_VIDEO_ACTIVITY = "/watermark/add_water_video_activity";

    /**
     * 播放视频并检查视频
     */
    public final static String VS_VIDEO_CHECK_VIDEO_ACTIVITY = "/video_stitching/check_video_activity";

    /**
     * 拼接视频预览
     */
    public final static String VS_VIDEO_STITCHING_VIDEO_PREVIEW_ACTIVITY = "/video_stitching/stitching_video_preview_activity";

    /**
     * 视频拍摄包名
     */
    public final static int PACKAGE_ID = 0;

    /**
     * 播放视频界面
     */
    public final static String PLAY_VIDEO_ACTIVITY = "/app/play_video_activity";

    /**
     * 设置界面
     */
    public final static String SETTING_ACTIVITY = "/app/setting_activity";

    /**
     * 其他界面
     */
    public final static String MAIN_ACTIVITY = "/app/main_activity";
    /**
     * These paths share the /app group with MAIN_ACTIVITY above, so they keep the same two-segment
     * form.
     */
    public static final String LOGIN_ACTIVITY = "/app/login_activity";
    public static final String FEED_BACK_ACTIVITY = "/app/feed_back";
    public static final String HELP_CENTER_ACTIVITY = "/app/help_center_activity";
    public static final String ABOUT_ACTIVITY  = "/app/about_activity";
    public static final String EDIT_USER_ACTIVITY = "/app/edit_user_activity";



    /**
     * LoginRegister 登录注册模块
     */
    public final static String AROUTER_LOGIN = "/login_register/login";
    /**
     * This path sits in the same /login_register group as AROUTER_LOGIN.
     */
    public final static String AROUTER_ARTICLE = "/login_register/article";

    /**
     * Unlike the route paths, this field is not final, so other code can replace the address at
     * run time.
     */
    public static String PROXY_SERVER_URL1= "https://cdn-a.example/icon/1614665024359-500-9-1.jpg";
    public static String PROXY_SERVER_URL2= "https://cdn-b.example/icon/1614665024442-500-9-1.jpg";

    /**
     * This field is also not final and can be reassigned at run time.
     */
    public static String PROXY_SERVER_PROTOCOL= "https://cdn-c.example/icon/p/16248696011367831.jpg";


    /**
     * 是否是调试模式
     */
    public static boolean DEBUG;

    /**
     * It has no initializer, so it reads false until some code sets it, just like DEBUG.
     */
    public static boolean RESET_URL;

    /**
     * 接口请求地址,静态变量
     */
    public static String STATIC_URL = "";


    /**
     * 接口请求,缓存路径地址
     */
    public static String PROXY_SERVER_URL = "";



    /**
     * 关于我们
     */
    public final static int VERSION = 2;

    /**
     * 用户协议和隐私协议
     */
    public final static int TERMS_PRIVACY = 1;
    /**
     * Together with TERMS_PRIVACY (1) and VERSION (2), this gives three distinct codes, 0 to 2,
     * that can be told apart in a single comparison.
     */
    public final static int TERMS_AGREEMENT = 0;

    /**
     * 选择相册
     */
    public final static int CHOOSE_PHOTO_REQUEST_CODE = 666;
    /**
     * These codes are distinct from 666 and from each other, so a result handler can tell which
     * request returned. For example, 6663 matches only CHOOSE_PHOTO_REQUEST_CODE_3.
     */
    public final static int CHOOSE_PHOTO_REQUEST_CODE_1 = 6661;
    public final static int CHOOSE_PHOTO_REQUEST_CODE_3 = 6663;
    public final static int CHOOSE_PHOTO_REQUEST_CODE_4 = 6664;
    public final static int CHOOSE_PHOTO_REQUEST_CODE_5 = 6665;
    public final static int CHOOSE_PHOTO_REQUEST_CODE_6 = 6666;

}
