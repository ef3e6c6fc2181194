/*
 * Holds buy and sale amounts for one currency code, plus a tarif and a limit. Every field has a
 * getter and a setter except limit, which can be read but not set from outside the package.
 */
package com.lanlalio.app.a.api.model.courses;

public class Course {

    CourseAmount buy;
    String code;
    Limit limit;
    CourseAmount sale;
    Long tarif;

    public CourseAmount getBuy() {
        return buy;
    }

    public void setBuy(CourseAmount buy) {
        this.buy = buy;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CourseAmount getSale() {
        return sale;
    }

    public void setSale(CourseAmount sale) {
        this.sale = sale;
    }

    public Long getTarif() {
        return tarif;
    }

    public void setTarif(Long tarif) {
        this.tarif = tarif;
    }

    public Limit getLimit() {
        return limit;
    }
}
