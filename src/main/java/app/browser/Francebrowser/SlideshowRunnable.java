/*
 * Self-rescheduling slideshow step for the start screen's promo slot. While promoTimerRunning is
 * true, each run advances promoIndex and wraps it to 0. It then loads that promo's image with
 * Glide into promoButtonImage and shows the promo layouts, or hides adLayout when there are no
 * promo ads. It reads AdCache.adService, which must be set before the first run.
 */
package app.browser.Francebrowser;

import android.view.View;

import com.bumptech.glide.Glide;

import jn.app.browser.Francebrowser.ads.AdCache;

class SlideshowRunnable implements Runnable
{
    final StartScreen screen;

    SlideshowRunnable(StartScreen ref)
    {
        screen = ref;
    }

    @Override
    public void run()
    {
        if (screen.promoTimerRunning)
        {
            // Advance then wrap: with 3 promos, index 2 becomes 3, equals the size and is reset to
            // 0; with a null or empty list it stays 0.
            screen.promoIndex++;

            if(AdCache.adService.getPromoAds() == null || AdCache.adService.getPromoAds().size() == 0)
            {
                screen.promoIndex = 0;
            }

            if (AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0)
            {
                if(screen.promoIndex == AdCache.adService.getPromoAds().size())
                {
                    screen.promoIndex = 0;
                }
            }

            if(AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0 )
            {
                try
                {
                    screen.promoLayout.setVisibility(View.VISIBLE);

                    screen.promoAdImage.setVisibility(View.VISIBLE);

                    screen.adLayout.setVisibility(View.VISIBLE);

                    String url = "http://promo.example/" +

                            AdCache.adService.getPromoAds().get(screen.promoIndex).getImage();

                    Glide.with(screen.getApplicationContext()).load(url).into(screen.promoButtonImage);
                }

                catch (OutOfMemoryError e)
                {
                    // Load errors are only printed, so the rescheduling below still happens.
                    e.printStackTrace();
                }

                catch (Exception e)
                {
                    e.printStackTrace();

                }
            }
            else
            {
                // INVISIBLE keeps the slot's space in the layout.
                screen.adLayout.setVisibility(View.INVISIBLE);
            }

            // Repost every 4000 ms on the image view; clearing promoTimerRunning ends the chain at
            // the next run.
            screen.promoButtonImage.postDelayed(this, 4000);
        }
    }
}
