/*
 * Handles the asynchronous version lookup started by AppController. It parses the JSON body into
 * UpdateState, and when the first listed version is above 4 it records that version in AdsManager
 * and sets updateAvailable. Any failure leaves those fields untouched.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import jn.app.browser.Francebrowser.Ads.rest.model.UpdateState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionCheckCallback implements Callback<ResponseBody> {

    final AppController controller;
    VersionCheckCallback(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any read or parse failure, including a null parse result, is swallowed, and the
        // AdsManager fields keep their values.
        try {
            if (response.body() != null) {
                // string() reads and consumes the whole body, so it is read once into a local.
                String body = response.body().string();

                Gson gson = new Gson();
                UpdateState data = gson.fromJson(body, UpdateState.class);

                ArrayList<UpdateState.Version> list = data.getVersions();
                // Only the first entry is checked. A first version of 5 sets latestVersion to 5
                // and updateAvailable to true, while a value of 4 or less, or an empty list,
                // changes nothing.
                if (list != null && list.size() != 0 && list.get(0).getVersion() > 4) {
                    AdsManager.latestVersion = list.get(0).getVersion();
                    AdsManager.updateAvailable = true;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Network failures are ignored, so the version fields keep their defaults.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
