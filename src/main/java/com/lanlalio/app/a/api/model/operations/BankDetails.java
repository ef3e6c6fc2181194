/*
 * Mutable bank record holding corrAcc, name and parentBank strings, each read and written through
 * plain accessors with no checks.
 */
package com.lanlalio.app.a.api.model.operations;

public class BankDetails {
    String corrAcc;
    String name;
    String parentBank;

    public String getCorrAcc() {
        return corrAcc;
    }

    public void setCorrAcc(String corrAcc) {
        this.corrAcc = corrAcc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentBank() {
        return parentBank;
    }

    public void setParentBank(String parentBank) {
        this.parentBank = parentBank;
    }
}
