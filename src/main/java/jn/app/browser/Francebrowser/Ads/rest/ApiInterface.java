/*
 * Retrofit endpoints, both returning the raw body for the caller to parse. The home path is
 * resolved against the base address; the version call takes a full address through @Url.
 */
package jn.app.browser.Francebrowser.Ads.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The home ad config (ads and promos) of an app, as JSON.
     */
    @GET("api/public/{packageName}/Home")
    Call<ResponseBody> getHomeAdsData(@Path("packageName") String packageName);

    /**
     * The version list at the given address, as JSON.
     */
    @GET
    Call<ResponseBody> getVersionDataFromServer(@Url String url);
}
