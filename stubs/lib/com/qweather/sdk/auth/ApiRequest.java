// Weather SDK replacement: one weather API call; it runs the licence check, signs its parameters and turns the JSON answer into a bean.
package com.qweather.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qweather.sdk.util.HttpUtils;

import java.util.Map;

public class ApiRequest<T> extends LicenceManager {

    /** The outcome of a call, delivered on the main thread. */
    public interface Result<T> {
        void onError(Throwable e);

        void onSuccess(T bean);
    }

    private final Class<T> type;

    public ApiRequest(Context context, Class<T> type) {
        super(context);
        this.type = type;
    }

    /**
     * @param geo  true for the city lookup service, false for the weather and air service
     * @param path the call below the service's URL, e.g. "weather/now"
     */
    public void get(boolean geo, String path, Map<String, String> params, Result<T> result) {
        Handler main = new Handler(Looper.getMainLooper());
        authorize(() -> {
            signParams(params);
            HttpUtils.getInstance().get((geo ? getGeoApiUrl() : getApiUrl()) + path, params, new RequestCallback() {
                @Override
                public void onSuccess(String body) {
                    T bean;
                    try {
                        bean = parse(body);
                    } catch (RuntimeException e) {
                        main.post(() -> result.onError(e));
                        return;
                    }
                    main.post(() -> result.onSuccess(bean));
                }

                @Override
                public void onFailure(Throwable e) {
                    main.post(() -> result.onError(e));
                }
            });
        });
    }

    private T parse(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        JsonElement code = json.get("code");
        if (code == null || !"200".equals(code.getAsString())) {
            throw new IllegalStateException("weather API answered code " + code);
        }
        // The answer's own update time becomes the bean's Basic.
        JsonObject basic = new JsonObject();
        basic.add("updateTime", json.get("updateTime"));
        json.add("basic", basic);
        return new Gson().fromJson(json, type);
    }
}
