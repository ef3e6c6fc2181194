/*
 * Holds separate day, week and month Border entries, any of which may be null.
 */
package com.lanlalio.app.a.api.model.courses;

public class Borders {

    Border DAY;
    Border WEEK;
    Border MONTH;

    public Border getDAY() {
        return DAY;
    }

    public Border getWEEK() {
        return WEEK;
    }

    public Border getMONTH() {
        return MONTH;
    }

    /**
     * Takes the message of the first non-null border in day, week, month order. A non-null DAY
     * with a null message returns null without looking at WEEK.
     */
    public String getMessage(){
        if(DAY!=null){
            return DAY.getMessage();
        } else if(WEEK!=null){
            return WEEK.getMessage();
        } else if(MONTH!=null){
            return MONTH.getMessage();
        }
        return null;
    }
}
