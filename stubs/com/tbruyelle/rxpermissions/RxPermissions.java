// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions:rxpermissions), which no
// reachable Maven repository serves: asks the platform for the permissions not granted yet and
// emits whether all of them are granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment.request(missing.toArray(new String[0]));
    }
}
