package app.browser.Francebrowser;

import android.view.View;
import android.view.animation.Animation;

/**
 * Each end starts the stored animation on the view once more; nothing in this listener ever
 * ends the cycle.
 */
class AnimationRestartListener implements Animation.AnimationListener
{
    final View view;

    final Animation animation;

    AnimationRestartListener(View view, Animation animation)
    {
        this.view = view;

        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation arg0)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        view.startAnimation(this.animation);

    }
}
