/*
 * Binds FunctionPreviewActivity's four view fields to their layout ids and routes taps on afp_next
 * to its no-argument onClick. The one-argument constructor uses the window's decor view as the
 * search root. unbind clears the fields and the listener and may run once.
 */
package com.torvivik.scsm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivik.scsm.R;
import com.youth.banner.Banner;

public class FunctionPreviewActivity_ViewBinding implements Unbinder {

    private FunctionPreviewActivity target;

    /**
     * Kept only so unbind can remove the listener it was given.
     */
    private View nextView;

    public FunctionPreviewActivity_ViewBinding(FunctionPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FunctionPreviewActivity_ViewBinding(final FunctionPreviewActivity target, View source) {
        this.target = target;

        target.afpTitle = Utils.findRequiredViewAsType(source, R.id.afp_title, "field 'afpTitle'", TextView.class);
        target.afpBanner = Utils.findRequiredViewAsType(source, R.id.afp_banner, "field 'afpBanner'", Banner.class);
        target.afpIndicator = Utils.findRequiredViewAsType(source, R.id.afp_indicator, "field 'afpIndicator'", LinearLayout.class);
        // afp_next is both a field and a click source, so one lookup serves both the cast and the
        // listener; a missing id makes findRequiredView throw.
        View view = Utils.findRequiredView(source, R.id.afp_next, "field 'afpNext' and method 'onClick'");
        target.afpNext = Utils.castView(view, R.id.afp_next, "field 'afpNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because the target's onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FunctionPreviewActivity target = this.target;
        // Nulling target first makes a second call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.afpTitle = null;
        target.afpBanner = null;
        target.afpIndicator = null;
        target.afpNext = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
