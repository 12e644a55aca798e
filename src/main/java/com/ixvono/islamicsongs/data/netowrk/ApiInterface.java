/*
 * Declares the two GET endpoints, relative to the base url, each returning an Observable of the
 * parsed reply.
 */
package com.ixvono.islamicsongs.data.netowrk;

import com.ixvono.islamicsongs.data.model.category.CategoriesResponse;
import com.ixvono.islamicsongs.data.model.song.SongsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiInterface {

    @GET("get_categories")
    Observable<CategoriesResponse> songsCategories();

    /**
     * For example, categoryId 7, skip 20 and limit 10 request category_songs/7/20/10.
     */
    @GET("category_songs/{category_id}/{skip}/{limit}")
    Observable<SongsResponse> categorySongs(@Path("category_id") String categoryId, @Path("skip") int skip, @Path("limit") int limit);
}
