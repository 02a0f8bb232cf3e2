/*
 * Saves the Application object in a static field during onCreate for code without a Context, such
 * as DbManager. It then registers Logger's Android adapter and starts ARouter. getINSTANCE returns
 * null before onCreate.
 */
package com.miriria.base_self_innovate.base_;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 应用入口：启动路由和日志
 */
public class BaseApplication extends Application {

    private static BaseApplication INSTANCE;

    public static BaseApplication getINSTANCE() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        ARouter.init(this);
    }
}
