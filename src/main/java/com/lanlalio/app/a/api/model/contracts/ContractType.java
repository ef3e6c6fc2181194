/*
 * Enumerates the two contract kinds, each carrying a numeric id plus section, singular and plural
 * titles.
 */
package com.lanlalio.app.a.api.model.contracts;

import java.io.Serializable;

public enum ContractType implements Serializable {
    DEPOSIT(1, "Депозиты", "Депозитный договор", "Депозитные договоры"),
    CREDIT(2, "Кредиты", "Кредитный договор", "Кредитные договоры");

    public final Integer id;
    public final String title;
    public final String contractTitle;
    public final String contractTitlePlural;

    ContractType(Integer id, String title, String contractTitle, String contractTitlePlural) {
        this.id = id;
        this.title = title;
        this.contractTitle = contractTitle;
        this.contractTitlePlural = contractTitlePlural;
    }

    /**
     * Matches the literals 1 and 2 rather than the id fields, so a new constant needs its own
     * case; any other value, such as 0, throws IllegalArgumentException.
     */
    public static ContractType getById(int type) {
        switch (type) {
            case 1:
                return DEPOSIT;
            case 2:
                return ContractType.CREDIT;
            default:
                throw new IllegalArgumentException("Contract type must be 1 or 2");
        }
    }
}
