/*
 * Declares the Retrofit GET endpoints for promo ads, more-apps lists, background categories and
 * subcategories, borders and stickers. Each takes the full request URL through @Url instead of a
 * fixed path and returns a Call that the caller executes or enqueues.
 */
package com.telrania.babytotsie.networking.utils;

import androidx.annotation.Keep;

import app.promo.model.AdAppsModel;
import app.promo.model.BgCategoryModel;
import app.promo.model.BgSubCategoryModel;
import app.promo.model.BordersModel;
import app.promo.model.MoreAppsModel;
import app.promo.model.StickersModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    @Keep
    Call<AdAppsModel> getAdApps(@Url String url);

    @GET
    @Keep
    Call<MoreAppsModel> getMoreApps(@Url String url);

    @GET
    @Keep
    Call<BgCategoryModel> getBackgrounds(@Url String url);

    @GET
    @Keep
    Call<BgSubCategoryModel> getSubBackgrounds(@Url String url);

    @GET
    @Keep
    Call<BordersModel> getBorders(@Url String url);

    @GET
    @Keep
    Call<StickersModel> getStickers(@Url String url);

}
