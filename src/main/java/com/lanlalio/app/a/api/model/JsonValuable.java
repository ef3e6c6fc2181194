/*
 * Gives implementers a default JSON rendering of their fields through a fresh Gson.
 */
package com.lanlalio.app.a.api.model;

import com.google.gson.Gson;

public interface JsonValuable {
    default String toJsonString() {
        return new Gson().toJson(this);
    }
}
