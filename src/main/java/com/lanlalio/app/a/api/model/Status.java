/*
 * Reads an API reply's "status" and "error_name" JSON fields via Gson, taking the parsed body on
 * success or parsing the error body otherwise, then classifies the status string.
 */
package com.lanlalio.app.a.api.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public class Status {
    @SerializedName("status")
    String status;

    @SerializedName("error_name")
    String errorName;

    public static Status getInstance(Response<?> response) {
        // The success body is cast, so the call's body type must be Status; a failure without an
        // error body yields null.
        if (response.isSuccessful())
            return (Status) response.body();
        else if (response.errorBody() != null)
            return (new Gson()).fromJson(response.errorBody().charStream(), Status.class);
        return null;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorName() {
        return errorName;
    }

    public Boolean isSuccessful() {
        // A missing status counts as success.
        return status == null || "ok".equals(status);
    }

    public boolean isVerificationCodeWrong() {
        return "emptySessionKey".equals(status) || "errorSessions".equals(status);
    }

    public boolean isVerificationCodeLimit() {
        return "errorLimitSessions".equals(status);
    }

    public boolean isError() {
        return "error".equals(status);
    }
}
