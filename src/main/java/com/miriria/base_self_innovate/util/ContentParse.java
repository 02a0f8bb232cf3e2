package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 协议富文本解析
 */
public class ContentParse {

    /**
     * The agreement texts are HTML. Each link's href is a route of the app with its parameters as
     * the query (/login_register/article?type=0), opened through ARouter when the link is tapped
     * in a TextView with LinkMovementMethod.
     */
    public static CharSequence getRichText(final Context context, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(content));
        for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ARouter.getInstance().build(Uri.parse(urlSpan.getURL())).navigation(context);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
