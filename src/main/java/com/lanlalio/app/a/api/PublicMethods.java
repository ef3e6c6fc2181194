/*
 * Retrofit interface for the public endpoints: courses returns exchange rates and offices returns
 * branches, each parsed as a list relative to the factory's base URL.
 */
package com.lanlalio.app.a.api;

import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.api.model.map.office.Filial;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PublicMethods {

    @GET("courses")
    Call<List<ExchangeRate>> getExchangeRates();

    @GET("offices")
    Call<List<Filial>> getOffices();

}
