package app.browser.Francebrowser;

import android.view.animation.Animation;

/**
 * Each end starts the stored animation on adViewLayout again, so the cycle never stops from here.
 */
class AnimationLoopListener implements Animation.AnimationListener
{
    final StartScreen screen;

    final Animation animation;

    AnimationLoopListener(StartScreen screen, Animation animation)
    {
        this.screen = screen;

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
        screen.adViewLayout.startAnimation(this.animation);
    }
}
