// Stand-in for the render thread's circular reveal (a RenderNode animation, which Robolectric's device never runs, so its end never comes), for this project's start command.
package ru.talneren.superdom.start;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ViewAnimationUtils.createCircularReveal: the radius runs on the UI thread's frames (nothing is clipped), and ends. */
@Implements(ViewAnimationUtils.class)
public class RenderThreadReveal {
    @Implementation
    protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
