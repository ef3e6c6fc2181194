/*
 * Gson response model for the merchant behind a payment code, with helpers that turn raw fields
 * into display values: a formatted amount, a currency constant, a map position and an icon path.
 * Where the backing field is absent, each nullable helper returns null instead of throwing.
 */
package com.lanlalio.app.a.api.model.mobilepay.response;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.math.BigDecimal;

import javax.annotation.Nullable;

public class MerchantCodeInfo {

    @SerializedName("merchant_name")
    public String merchant;

    @SerializedName("store_name")
    public String store;

    public String address;

    public String info;

    public MerchantType type;

    public BigDecimal amount;

    @SerializedName("currency_id")
    public Integer currency;

    public String logo;

    @SerializedName("logo_base64")
    public String logoBase64;

    Double latitude;
    Double longitude;

    @Nullable
    public BigDecimal getAmountRaw() {
        return amount;
    }

    @Nullable
    public String getAmount() {
        // A null amount yields null rather than a formatted string.
        return amount == null ? null : F.format(amount);
    }

    @Nullable
    public Integer getCurrency() {
        return currency;
    }

    @Nullable
    public AppConstants.Currency getCurrencyObject() {
        // Looks the currency constant up by its numeric id; no lookup is attempted when the id is
        // absent.
        return currency == null ? null : AppConstants.Currency.find(currency);
    }

    /**
     * A zero in either coordinate also counts as no location, so a point on the equator or the
     * prime meridian is treated as missing.
     */
    public boolean isPointless() {
        return latitude == null || latitude == 0 ||
                longitude == null || longitude == 0;
    }

    @Nullable
    public LatLng getPosition() {
        if (isPointless()) return null;

        return new LatLng(latitude, longitude);
    }

    public boolean isIconless() {
        // Counts as iconless only when both logo and logoBase64 are null or empty.
        return TextUtils.isEmpty(logo) && TextUtils.isEmpty(logoBase64);
    }

    /**
     * Only logo is passed to AppUtils.getIconPath, together with the literal "{density}" and
     * "{ext}" tokens; logoBase64 is not read here.
     */
    public String image(Context context) {
        return AppUtils.getIconPath(
                context,
                logo,
                "{density}",
                "{ext}"
        );
    }
}
