/*
 * Wrapper that holds a single BankDetails under the bank key.
 */
package com.lanlalio.app.a.api.model.operations;

public class BankInfo {
    BankDetails bank;

    public BankDetails getBank() {
        return bank;
    }

    public void setBank(BankDetails bank) {
        this.bank = bank;
    }
}
