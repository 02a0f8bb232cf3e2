package com.miriria.base_self_innovate;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.db.DbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ARouter.init runs at each app start (BaseApplication.onCreate). Every Robolectric test starts a
 * new Application in the same JVM, but ARouter inits once per JVM and keeps the first Application,
 * and DbManager keeps the first app's database: forget both, as a new process would, then run the
 * real init. Declared in robolectric.properties.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(),
                "com.alibaba.android.arouter.core.Warehouse"), "clear");
        ReflectionHelpers.setStaticField(DbManager.class, "mInstance", null);
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
