/*
 * Holds one widget's settings (id, exchange rate type, theme and opacity) as a plain mutable
 * value. Equality covers all four fields, so two settings can be compared or used as hash keys.
 */
package com.lanlalio.app.a.room.dto;

import com.lanlalio.app.a.widget.WidgetThemeUtils;

public class WidgetExchangeRatesDTO {

    public int id;
    public int exchangeRateType;
    /**
     * The no-argument constructor keeps this default theme while the other three fields start at
     * 0; the four-argument constructor overwrites it.
     */
    public int theme = WidgetThemeUtils.getDefaultWidgetTheme();
    public int opacity;

    public WidgetExchangeRatesDTO() {
    }

    public WidgetExchangeRatesDTO(int id, int exchangeRateType,
                                  int theme,
                                  int opacity) {
        this.id = id;
        this.exchangeRateType = exchangeRateType;
        this.theme = theme;
        this.opacity = opacity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WidgetExchangeRatesDTO dto = (WidgetExchangeRatesDTO) o;
        if (this.id != dto.id) {
            return false;
        }
        if (this.exchangeRateType != dto.exchangeRateType) {
            return false;
        }
        if (this.theme != dto.theme) {
            return false;
        }
        return this.opacity == dto.opacity;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, so equal objects hash equally; e.g. id
        // 1, type 2, theme 0, opacity 0 gives ((1*31+2)*31+0)*31+0 = 31713.
        int result = this.id;
        result = 31 * result + this.exchangeRateType;
        result = 31 * result + this.theme;
        result = 31 * result + this.opacity;
        return result;
    }
}
