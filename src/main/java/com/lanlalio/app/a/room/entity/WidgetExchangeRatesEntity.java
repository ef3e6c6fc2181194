/*
 * Copies a stored widget row field by field into a WidgetExchangeRatesDTO, replacing the DTO's
 * default theme with the stored one.
 */
package com.lanlalio.app.a.room.entity;

import com.lanlalio.app.a.room.dto.WidgetExchangeRatesDTO;

public class WidgetExchangeRatesEntity {
    public int id;
    public int exchangeRateType;
    public int theme;
    public int opacity;

    public WidgetExchangeRatesDTO toWidgetExchangeRatesDTO() {
        final WidgetExchangeRatesDTO dto = new WidgetExchangeRatesDTO();
        dto.id = id;
        dto.exchangeRateType = exchangeRateType;
        dto.theme = theme;
        dto.opacity = opacity;
        return dto;
    }
}
