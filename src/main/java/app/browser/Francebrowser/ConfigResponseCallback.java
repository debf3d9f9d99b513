/*
 * Retrofit callback for the ad configuration request. A readable body is parsed with Gson into
 * AdModels and stored in the shared AdCache.adService. The ads are then shown through the screen's
 * loadCachedAds, and the raw JSON is saved to the home ad file. Every other outcome falls back to
 * the screen's loadCachedConfig: a network failure, a missing body, a null parse result or any
 * exception.
 */
package app.browser.Francebrowser;

import android.view.View;

import com.google.gson.Gson;

import jn.app.browser.Francebrowser.Ads.rest.model.AdModels;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.HomeAdFile;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigResponseCallback implements Callback<ResponseBody>
{
    final StartScreen screen;

    ConfigResponseCallback(StartScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error)
    {
        try
        {
            error.printStackTrace();

        }
        catch (Exception e){}

        screen.loadCachedConfig();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp)
    {
        try
        {
            if(resp.body() != null)
            {
                // ResponseBody.string() consumes the stream, so the text is read once and reused
                // for both parsing and saving. Retrofit leaves body() null for non-2xx responses,
                // which therefore take the fallback.
                String jsonStr = resp.body().string();

                AdCache.adService = new Gson().fromJson(jsonStr, AdModels.class);

                if(AdCache.adService != null)
                {
                    screen.loadCachedAds();

                    HomeAdFile.writeString(HomeAdFile.getHomeAdFile(screen), jsonStr);
                }
                else
                {
                    // Gson returns null for empty input; in that case the ad area is hidden before
                    // falling back to the cached config.
                    screen.adViewLayout.setVisibility(View.GONE);

                    screen.loadCachedConfig();
                }
            }
            else
            {
                screen.loadCachedConfig();
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();

            screen.loadCachedConfig();
        }

    }
}
