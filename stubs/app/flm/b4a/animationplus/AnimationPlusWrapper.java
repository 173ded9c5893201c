// Stands in for the AnimationPlus library (flm.b4a.animationplus, not served by any registry):
// wraps an Android view animation and raises <event>_AnimationEnd with the animation as Sender.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    /** The interpolators by the number SetInterpolator takes. */
    private static final Interpolator[] INTERPOLATORS = {new LinearInterpolator(), new AccelerateInterpolator(),
            new DecelerateInterpolator(), new AccelerateDecelerateInterpolator()};

    /** Moves the view from (fromDX, fromDY) to (toDX, toDY) pixels off its place. */
    public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        // Only translate animations can be made here, unlike the library, which also offers alpha,
        // rotate and scale animations.
        final Animation a = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
        final String event = eventName.toLowerCase() + "_animationend";
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ba.raiseEvent(a, event);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        setObject(a);
    }

    public void SetInterpolator(int interpolator) {
        getObject().setInterpolator(INTERPOLATORS[interpolator]);
    }

    public void setPersistAfter(boolean persist) {
        getObject().setFillAfter(persist);
    }

    public void setStartOffset(long offset) {
        getObject().setStartOffset(offset);
    }

    public long getDuration() {
        return getObject().getDuration();
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }

    public static void Stop(View view) {
        view.clearAnimation();
    }
}
