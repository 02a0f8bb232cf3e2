package com.miriria.base_self_innovate;

import android.content.Context;

import com.alibaba.android.arouter.utils.PackageUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every test starts a fresh app: ARouter always rescans the route tables.
 */
@Implements(PackageUtils.class)
public class ShadowARouterPackageUtils {

    @Implementation
    protected static boolean isNewVersion(Context context) {
        return true;
    }
}
