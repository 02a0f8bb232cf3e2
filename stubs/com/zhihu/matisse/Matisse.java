// Stand-in for Matisse (com.zhihu.matisse:matisse), which no reachable Maven repository serves:
// the entry point that opens the picker (ui.MatisseActivity) for a result and reads that result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The content URIs of the picked items, in the order they were picked.
     */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    /**
     * The file paths of the picked items, in the order they were picked.
     */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
