package ru.talneren.superdom.core.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Wraps a view animation loaded from an anim resource; the optional listener runs once the
 * animation has ended.
 */
public class SimpleAnimation {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    private final Context context;
    private final int animRes;
    private OnAnimationEndListener onAnimationEndListener;

    public SimpleAnimation(Context context, int animRes) {
        this.context = context;
        this.animRes = animRes;
    }

    public void setAnimationListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    /**
     * Loads a fresh Animation on each call, so the same SimpleAnimation can be started again from
     * its own end listener.
     */
    public void startForView(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
