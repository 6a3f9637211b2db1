// Weather SDK replacement: the status code of an answer ("200" is OK).
package com.qweather.sdk.bean.base;

import com.google.gson.annotations.SerializedName;

public enum Code {
    @SerializedName("200") OK
}
