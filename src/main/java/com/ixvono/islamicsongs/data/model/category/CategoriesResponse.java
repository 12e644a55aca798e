/*
 * Gson target for the categories reply: an error code and the category list.
 */
package com.ixvono.islamicsongs.data.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesResponse {

    @SerializedName("error")
    public int error;

    @SerializedName("categories")
    public List<Category> categories;
}
