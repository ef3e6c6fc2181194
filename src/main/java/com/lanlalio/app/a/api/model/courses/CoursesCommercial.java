/*
 * Commercial rates stored under numeric JSON keys: one Course per code, plus a pension course and
 * an overall decimal limit, each with a getter and a setter. getCourse selects a Course by its
 * numeric code.
 */
package com.lanlalio.app.a.api.model.courses;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CoursesCommercial {

    /**
     * The numeric keys need SerializedName because a Java field name cannot start with a digit.
     */
    @SerializedName("498")
    Course course498;
    @SerializedName("643")
    Course course643;
    @SerializedName("840")
    Course course840;
    @SerializedName("978")
    Course course978;
    @SerializedName("980")
    Course course980;
    @SerializedName("pension_russia")
    Course pensionRussia;
    BigDecimal limit;

    public Course getCourse498() {
        return course498;
    }

    public void setCourse498(Course course498) {
        this.course498 = course498;
    }

    public Course getCourse643() {
        return course643;
    }

    public void setCourse643(Course course643) {
        this.course643 = course643;
    }

    public Course getCourse840() {
        return course840;
    }

    public void setCourse840(Course course840) {
        this.course840 = course840;
    }

    public Course getCourse978() {
        return course978;
    }

    public void setCourse978(Course course978) {
        this.course978 = course978;
    }

    public Course getCourse980() {
        return course980;
    }

    public void setCourse980(Course course980) {
        this.course980 = course980;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public Course getPensionRussia() {
        return pensionRussia;
    }

    public void setPensionRussia(Course pensionRussia) {
        this.pensionRussia = pensionRussia;
    }

    /**
     * Maps 498, 643, 840, 978 and 980 to their fields and returns null for any other code, so
     * pensionRussia can be reached only through its own getter. A null code throws
     * NullPointerException when the switch unboxes it.
     */
    public Course getCourse(Integer code) {
        switch (code){
            case 498:
                return getCourse498();
            case 643:
                return getCourse643();
            case 840:
                return getCourse840();
            case 978:
                return getCourse978();
            case 980:
                return getCourse980();
        }
        return null;
    }
}
