package jn.app.browser.Francebrowser.Ads.adsconfig;

import d.d.d.p;

import e.Q;

import java.util.ArrayList;

import jn.app.browser.Francebrowser.Ads.rest.model.UpdateState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the server's version list and raises the update flag in AdsManager.
 */
class VersionCheckCallback implements Callback<Q> {

    final AppController controller;
    VersionCheckCallback(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(Call<Q> call, Response<Q> response) {
        // A malformed body or parse error is ignored, leaving the flags unchanged.
        try {
            if (response.body() != null) {
                String body = response.body().string();

                p gson = new p();
                UpdateState data = gson.a(body, UpdateState.class);

                ArrayList<UpdateState.Version> list = data.getVersions();
                // Only the first entry counts, and only when above 4. Otherwise latestVersion and
                // updateAvailable keep their earlier values.
                if (list != null && list.size() != 0 && list.get(0).getVersion() > 4) {
                    AdsManager.latestVersion = list.get(0).getVersion();
                    AdsManager.updateAvailable = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A failed request changes nothing.
     */
    @Override
    public void onFailure(Call<Q> call, Throwable t) {
    }
}
