/*
 * Holds the school data the home screen reads, all filled by one network call. load sends an empty
 * JSON object to ApiService.getSchoolInfo. Only when the reply has code 0 and a data part does it
 * replace the logo, theme type and pavilions together. Any other reply, or a failed call, keeps
 * whatever was stored before. The getters return the last stored values, and clear resets them to
 * the empty state.
 */
package com.telritra.android.maker;

import com.google.gson.annotations.SerializedName;
import com.telritra.android.enums.IndexThemeType;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user's school as the home screen shows it: its logo, its day/night type and its
 * pavilions. load fetches them after each login.
 */
public class SchoolManager {

    /** The server's answer to ApiService.getSchoolInfo. */
    public static class SchoolInfo {
        SchoolFileBean logo;
        /**
         * The JSON key index_theme_type fills this raw number, which load turns into an
         * IndexThemeType.
         */
        @SerializedName("index_theme_type")
        int indexThemeType;
        List<SchoolPavilionBean> pavilions;
    }

    private SchoolFileBean logo;
    private IndexThemeType indexThemeType;
    /**
     * Starts as an empty list, and load and clear only ever store a non-null list here, so
     * getPavilions never returns null.
     */
    private List<SchoolPavilionBean> pavilions = new ArrayList<>();

    /** Fetches the school of the logged-in user; onLoaded runs on the main thread either way. */
    public void load(final Runnable onLoaded) {
        // The call needs a body, but this one is just the empty JSON object; which school comes
        // back is decided by the server.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        RetrofitClient.getInstance().create(ApiService.class).getSchoolInfo(body).enqueue(new Callback<BaseResponse<SchoolInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<SchoolInfo>> call, Response<BaseResponse<SchoolInfo>> response) {
                BaseResponse<SchoolInfo> result = response.body();
                // A reply with another code or without data changes nothing, so a failed refresh
                // leaves the previous school in place.
                if (result != null && result.code == 0 && result.data != null) {
                    logo = result.data.logo;
                    indexThemeType = IndexThemeType.of(result.data.indexThemeType);
                    // A missing pavilion list is stored as an empty one.
                    pavilions = result.data.pavilions == null ? new ArrayList<>() : result.data.pavilions;
                }
                // Runs whether or not the data changed, so the caller can't tell success from this
                // call alone.
                if (onLoaded != null) onLoaded.run();
            }

            @Override
            public void onFailure(Call<BaseResponse<SchoolInfo>> call, Throwable throwable) {
                // Network errors are swallowed: the caller only learns that loading ended, and the
                // old values stay.
                if (onLoaded != null) onLoaded.run();
            }
        });
    }

    /** The school's logo, or null when it has none. */
    public SchoolFileBean getLogo() {
        return logo;
    }

    /**
     * Null before the first successful load and after clear.
     */
    public IndexThemeType getIndexThemeType() {
        return indexThemeType;
    }

    public List<SchoolPavilionBean> getPavilions() {
        return pavilions;
    }

    public void clear() {
        logo = null;
        indexThemeType = null;
        pavilions = new ArrayList<>();
    }
}
