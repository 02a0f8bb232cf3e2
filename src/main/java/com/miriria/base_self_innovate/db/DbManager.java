/*
 * Opens one greenDAO session on video_info.db the first time getInstance is called and shares it
 * for the rest of the process. The instance uses BaseApplication's static context, so it needs
 * BaseApplication.onCreate to have run first.
 */
package com.miriria.base_self_innovate.db;

import com.miriria.base_self_innovate.base_.BaseApplication;

/**
 * 应用唯一的数据库
 */
public class DbManager {

    private static final String DB_NAME = "video_info.db";

    /**
     * volatile keeps the unsynchronized first check from seeing a partly built instance.
     */
    private static volatile DbManager mInstance;

    private final DaoSession mDaoSession;

    private DbManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getINSTANCE(), DB_NAME);
        // getWritableDb opens or creates the database file on whichever thread first calls
        // getInstance.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbManager getInstance() {
        if (mInstance == null) {
            synchronized (DbManager.class) {
                if (mInstance == null) {
                    mInstance = new DbManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
