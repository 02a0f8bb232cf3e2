/*
 * Binds FinallyResultActivity's three view fields to their layout ids and routes taps on the
 * player, back, home and save views to its onClick. It keeps each clickable view so unbind can
 * detach its listener. The one-argument constructor searches from the window's decor view. unbind
 * clears the target's fields and the listeners and may run once.
 */
package com.torvivik.scsm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivik.scsm.R;

public class FinallyResultActivity_ViewBinding implements Unbinder {

    private FinallyResultActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View playerView;
    private View backView;
    private View toHomeView;
    private View saveView;

    public FinallyResultActivity_ViewBinding(FinallyResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinallyResultActivity_ViewBinding(final FinallyResultActivity target, View source) {
        this.target = target;

        target.afrVideoView = Utils.findRequiredViewAsType(source, R.id.afr_videoView, "field 'afrVideoView'", VideoView.class);
        // afr_player is both a field and a click source, so one lookup serves both the cast and
        // the listener; a missing id makes findRequiredView throw.
        View view = Utils.findRequiredView(source, R.id.afr_player, "field 'afrPlayer' and method 'onClick'");
        target.afrPlayer = Utils.castView(view, R.id.afr_player, "field 'afrPlayer'", ImageView.class);
        playerView = view;
        // ButterKnife's debouncing listener passes on one of several rapid taps, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.afrProgress = Utils.findRequiredViewAsType(source, R.id.afr_progress, "field 'afrProgress'", TextView.class);

        // The remaining three views are click-only and have no field on the target.
        view = Utils.findRequiredView(source, R.id.afr_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.afr_to_home, "method 'onClick'");
        toHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.afr_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FinallyResultActivity target = this.target;
        // A second call finds target null and throws, so each binding unbinds once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with this binding.
        target.afrVideoView = null;
        target.afrPlayer = null;
        target.afrProgress = null;

        playerView.setOnClickListener(null);
        playerView = null;
        backView.setOnClickListener(null);
        backView = null;
        toHomeView.setOnClickListener(null);
        toHomeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
