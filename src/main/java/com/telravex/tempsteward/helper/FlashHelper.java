/*
 * Makes a view pulse by scaling it in X and Y with a looping ObjectAnimator, and can stop that
 * pulse. The one animator sits in a static field shared by every caller, so starting a flicker on
 * one view cancels the one running on any other view. Only one view pulses at a time. flickerText
 * builds a fresh animator on each call, and notFlickerText cancels whichever animator is current.
 */
package com.telravex.tempsteward.helper;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class FlashHelper {
    private static ObjectAnimator animator;

    public static void flickerText(View view) {
        if (animator != null) {
            animator.cancel();
        }
        animator = flicker(view);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * Cancels the current animator whatever view is passed. Only when none exists yet does it
     * build one for this view, which is then cancelled without ever starting. A cancelled
     * ObjectAnimator leaves the view at the scale it had reached.
     */
    public static void notFlickerText(View view) {
        if (animator == null) {
            animator = flicker(view);
        }
        animator.cancel();
    }

    private static ObjectAnimator flicker(final View view) {

        //缩放x

        Keyframe kxfa = Keyframe.ofFloat(0f,1.0f);

        // With the 900 ms duration, the view shrinks from 1.0 to 0.9 by 270 ms (fraction 0.3) and
        // holds until 360 ms (0.4). It then grows to 1.3 by 450 ms (0.5) and stays there, and each
        // repeat restarts from 1.0.
        Keyframe kxfa1 = Keyframe.ofFloat(0.3f,0.9f);
        Keyframe kxfa2 = Keyframe.ofFloat(0.4f,0.9f);
        Keyframe kxfa3 = Keyframe.ofFloat(0.5f,1.3f);
        Keyframe kxfa4 = Keyframe.ofFloat(0.6f,1.3f);
        Keyframe kxfa5 = Keyframe.ofFloat(0.7f,1.3f);
        Keyframe kxfa6 = Keyframe.ofFloat(0.8f,1.3f);
        Keyframe kxfa7 = Keyframe.ofFloat(0.9f,1.3f);
        Keyframe kxfa8 = Keyframe.ofFloat(1.0f,1.3f);
        Keyframe kxfa9 = Keyframe.ofFloat(1.2f,1.3f);
        Keyframe kxfa10 = Keyframe.ofFloat(1.0f,1.3f);
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kxfa,kxfa1, kxfa2, kxfa3, kxfa4, kxfa5, kxfa6, kxfa7, kxfa8,kxfa9,kxfa10);

        //缩放Y
        Keyframe kyfa = Keyframe.ofFloat(0f,1.0f);

        Keyframe kyfa1 = Keyframe.ofFloat(0.3f,0.9f);
        Keyframe kyfa2 = Keyframe.ofFloat(0.4f, 0.9f);
        Keyframe kyfa3 = Keyframe.ofFloat(0.5f, 1.3f);
        Keyframe kyfa4 = Keyframe.ofFloat(0.6f, 1.3f);
        Keyframe kyfa5 = Keyframe.ofFloat(0.7f, 1.3f);
        Keyframe kyfa6 = Keyframe.ofFloat(0.8f, 1.3f);
        Keyframe kyfa7 = Keyframe.ofFloat(0.9f, 1.3f);
        Keyframe kyfa8 = Keyframe.ofFloat(1.0f, 1.3f);
        Keyframe kyfa9= Keyframe.ofFloat(1.2f, 1.3f);
        Keyframe kyfa10= Keyframe.ofFloat(1.0f, 1.3f);
        // X and Y use the same keyframes, so the view scales evenly in both directions.
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kyfa,kyfa1, kyfa2, kyfa3, kyfa4, kyfa5, kyfa6, kyfa7, kyfa8,kyfa9,kyfa10);

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhx, pvhy).setDuration(900);
    }

    private void stopFlick(View view) {
        if (null == view) {
            return;
        }
        // clearAnimation only removes a view Animation, such as the alpha fade from startFlick. It
        // does not stop the ObjectAnimator used by flickerText.
        view.clearAnimation();
    }


    // 开始闪烁
    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Fades from opaque to transparent in 300 ms and, with REVERSE and INFINITE, back again.
        // One blink therefore lasts 600 ms and repeats until the animation is cleared.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }
}
