package com.lanlalio.app.a.api.model.courses;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Permission state for operations, with a minimum balance and a message. When borders are set,
 * they can supply the message instead.
 */
public class Limit {
    IsAllowed allow;
    BigDecimal limitMinimum;
    String message;
    //если введены borders
    Borders borders;

    enum IsAllowed {
        BAN,
        LIMITED,
        UNLIMITED
    }

    /**
     * true  - если можно проводить операции
     * false - если в данный момент нельзя с ней работать
     * */
    public Boolean isAllow(){
        // A null allow counts as allowed here, whereas isAllow(sum) returns false for null.
        return !IsAllowed.BAN.equals(allow);
    }

    /**
     * return Boolean
     * BAN - false   - запрет проведения клиентом любых операций по счёту в данном разрезе (с данной валютой)
     * LIMITED - limitMinimum.compareTo(sum)>=0  - лимит минимального свободного остатка, если true, то сумма валидна
     * UNLIMITED - true
     * */
    public Boolean isAllow(BigDecimal sum){
        if(allow != null){
            switch (allow) {
                case BAN:
                    return false;
                case LIMITED:
                    // Passes when limitMinimum is at least sum: a minimum of 100 allows 80 and 100
                    // but not 120. A null limitMinimum or sum throws NullPointerException.
                    return limitMinimum.compareTo(sum)>=0;
                case UNLIMITED:
                    return true;
            }
        }
        // Reached only when allow is null, which denies the sum.
        return false;
    }

    //проверяем наличие borders если есть и их message - это message, в противном случае возвращаем message
    public String getMessage(){
        if(borders!=null&&!TextUtils.isEmpty(borders.getMessage())){
            return borders.getMessage();
        }
        return message;
    }

    public BigDecimal getLimitMinimum() {
        return limitMinimum;
    }
}
