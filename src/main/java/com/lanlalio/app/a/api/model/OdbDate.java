/*
 * Holds a calendar date as three public int fields (day, month 1-12, year) with no time of day,
 * filled from a Calendar, Date, millisecond time, fixed-position string or DateFormat parse. Input
 * instants are read through a fresh GregorianCalendar in the default time zone, and arithmetic,
 * day-of-week and elapsed counts convert back through getCalendar. Setters never validate, so
 * out-of-range fields are stored as given and only rolled over when a Calendar is built. Equality,
 * hashing and ordering use the three fields alone, and the Russian name tables feed the long and
 * "readable" text forms.
 */
package com.lanlalio.app.a.api.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Форматные функции для работы с датами.
 */
public class OdbDate implements Serializable, Comparable {
    private static final long serialVersionUID = 1;
    /**
     * Letter order gives output order; YY keeps the year's trailing characters, YYYY pads it to
     * four digits, and the single-letter forms print day and month unpadded with a four-digit
     * year.
     */
    public enum SDFormat{
        DDMMYYYY, DDMMYY, YYYYMMDD, YYMMDD, MMDDYYYY, MMDDYY,
        DMY, YMD,  MDY,
    };

    /**
     * Indexed by month - 1, so a month outside 1-12 throws ArrayIndexOutOfBoundsException wherever
     * these tables are read directly.
     */
    private static final String[] monthNames = {"январь", "февраль", "март", "апрель", "май", "июнь", "июль", "август", "сентябрь", "октябрь", "ноябрь", "декабрь"};
    private static final String[] monthNamesGenitive = {"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа", "сентября", "октября", "ноября", "декабря"};
    /**
     * Index 0 is Monday, matching the 1 = Monday numbering of getDayOfWeek.
     */
    private static final String[] dayOfWeekNames = {"понедельник", "вторник", "среда", "четверг", "пятница", "суббота", "воскресенье"};
    private static final String[] dayOfWeekNamesCapital = {"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
    private static final String[] dayOfWeekShortNames = {"пн", "вт", "ср", "чт", "пт", "сб", "вс"};
    /**
     * Month is 1-based, unlike Calendar.MONTH; fields are public and may hold any int.
     */
    public int day, month, year;


    /**
     * Today's date in the default time zone.
     */
    public OdbDate(){
    	this(new GregorianCalendar());
    }

    public OdbDate(OdbDate d){
        set(d.getYear(), d.getMonth(), d.getDay());
    }

    public OdbDate(Calendar c){
        setFromCalendar(c);
    }

    public OdbDate(int y, int m, int d){
        set(y, m, d);
    }

    public OdbDate(Date d){
        setFromDate(d);
    }

    public OdbDate(long t){
        setFromTime(t);
    }

    /**
     * Reads characters 0-3 as year, 5-6 as month and 8 to the end as day; separators are not
     * checked, and any trailing time part makes parseInt throw NumberFormatException.
     */
    public OdbDate(String sqldate){
        setFromString(sqldate);
    }

    public OdbDate(String sqldate, DateFormat f){
        setFromString(sqldate, f);
    }

    private static String leadZero(int a) {
        return (a < 10) ? "0" + a : String.valueOf(a);
    }

    public static String getMonthName(int month) {
        if (month < 1 || month > 12)
            throw new IllegalArgumentException("month=" + month + ", must be in range 1-12");
        return monthNames[month-1];
    }

    public static String getDayOfWeekName(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > 7)
            throw new IllegalArgumentException("dayOfWeek=" + dayOfWeek + ", must be in range 1-7");
        return dayOfWeekNames[dayOfWeek-1];
    }

    /**
     * A string already at or beyond length comes back unchanged because the loop runs zero times;
     * "987" with length 4 gives "0987".
     */
    private static String padLeftZeroes(final String str, final int length) {
        int strLen = str.length();
        int pads = length - strLen;
        if (pads == 0) return str;

        StringBuilder buf = new StringBuilder(length+1);
        for (int i = 0; i < pads; i++)
            buf.append('0');
        return buf.append(str).toString();
    }

    public final void setFromString(String sqldate){
        year = Integer.parseInt(sqldate.substring(0, 4));
        month = Integer.parseInt(sqldate.substring(5, 7));
        day = Integer.parseInt(sqldate.substring(8));
    }

    /**
     * A ParseException is rethrown as IllegalArgumentException; the parsed instant is read back in
     * the default time zone.
     */
    public final void setFromString(String sqldate, DateFormat f){
        try{
            Date date = f.parse(sqldate);
        	Calendar c = new GregorianCalendar();
        	c.setTime(date);
            setFromCalendar(c);
        }catch(ParseException exception){
            throw new IllegalArgumentException(exception);
        }
    }

    public final void setFromCalendar(Calendar c){
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, hence + 1.
        month = c.get(Calendar.MONTH) + 1;
        year = c.get(Calendar.YEAR);
    }


    public final void set(int y, int m, int d){
        day   = d;
        month = m;
        year  = y;
    }

    public final void setFromTime(long t){
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(t);
        setFromCalendar(c);
    }

    public final void setFromDate(Date d){
        Calendar c = new GregorianCalendar();
        c.setTime(d);
        setFromCalendar(c);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMonthName(){
    	 return OdbDate.getMonthName(month);
    }
    /**
     * Builds a new lenient calendar at local midnight on each call, so out-of-range fields roll
     * over: day 32 of month 1 becomes day 1 of month 2.
     */
    public Calendar getCalendar(){
    	return new GregorianCalendar(year, month - 1, day);
    }

    /**
     * The instant is local midnight of this date.
     */
    public java.sql.Date getDate(){
    	Calendar c = getCalendar();
        return new java.sql.Date(c.getTimeInMillis());
    }

    @Override
    public String toString() {
        return toString(SDFormat.YYYYMMDD, '-');
    }


    public String toUserString(){
        return toString(SDFormat.DDMMYYYY, '.');
    }

    public String toLongUserString(){
    	return day + " " + monthNamesGenitive[month - 1] + " " + year + "г.";
    }

    /**
     * Three independent switches choose year width, month/day padding and field order. With day 7,
     * month 3, year 987, YYYYMMDD and '-' gives "0987-03-07"; a null separator joins the parts
     * directly.
     */
    public String toString(SDFormat sdf, Character seperator) {
        String output[] = new String[3];
        String dayString, monthString, yearString;

        switch(sdf){
            case DDMMYYYY:
            case MMDDYYYY:
            case YYYYMMDD:
                yearString = padLeftZeroes(String.valueOf(year), 4);
                break;

            case DDMMYY:
            case MMDDYY:
            case YYMMDD:
                // Drops the first two characters, so year 1987 gives "87"; a one-digit year makes
                // substring throw.
                yearString = String.valueOf(year).substring(2);
                break;
            default:
                yearString = padLeftZeroes(String.valueOf(year), 4);
        }
        switch(sdf){
            case DDMMYYYY:
            case DDMMYY:
            case YYMMDD:
                 monthString = leadZero(month);
                 dayString   = leadZero(day);
                break;
            case DMY:
            case MDY:
            case YMD:
                dayString  = String.valueOf(day);
                monthString = String.valueOf(month);
                break;
            default:
                monthString = leadZero(month);
                dayString   = leadZero(day);
        }
        switch(sdf){

            case DDMMYYYY:
            case DDMMYY:
            case DMY:
                	output[0] = dayString;
                	output[1] = monthString;
                	output[2] = yearString;
                	break;
            case MMDDYYYY:
            case MMDDYY:
            case MDY:
                	output[0] = monthString;
                	output[1] = dayString;
                	output[2] = yearString;
                	break;
            case YYMMDD:
            case YYYYMMDD:
            case YMD:
               	 	output[0] = yearString;
               	 	output[1] = monthString;
               	 	output[2] = dayString;
               	 	break;
            default:
                	// Unreachable while each of the nine constants has a case above.
                	throw new IllegalStateException("never");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(output[0]);
        if (seperator != null)
            sb.append(seperator);
        sb.append(output[1]);
        if (seperator != null)
            sb.append(seperator);
        sb.append(output[2]);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null gives false.
        if (!(o instanceof OdbDate))
            return false;
        OdbDate date = ((OdbDate)o);
        return(
               year == date.year &&
               month == date.month &&
               day == date.day);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping equal dates at equal hashes.
        int hash = 7;
        hash = 97*hash + day;
        hash = 97*hash + month;
        hash = 97*hash + year;
        return hash;
    }

    @SuppressWarnings("unchecked")
    public int compareTo(OdbDate anotherDate) {
        if (year < anotherDate.getYear()) {
            return -1;
        }else if (year > anotherDate.getYear()){
            return 1;
        }
        if (month < anotherDate.getMonth()) {
            return -1;
        }else if (month > anotherDate.getMonth()){
            return 1;
        }
        if (day < anotherDate.getDay()) {
            return -1;
        }else if (day > anotherDate.getDay()){
            return 1;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public int compareTo(Date anotherDate) {
        return getDate().compareTo(anotherDate);
    }

    /**
     * field is a Calendar field constant; this object is unchanged and a new OdbDate is returned.
     * Calendar.add clamps the day, so one month after day 31 of month 1 gives the last day of
     * month 2.
     */
    public OdbDate add(int field, int amount){
        Calendar c = getCalendar();
        c.add(field, amount);
        return new OdbDate(c);
    }

    public OdbDate addDays(int amount){
	    	return add(Calendar.DAY_OF_MONTH, amount);
    }

    public OdbDate addWeeks(int amount){
	    	return add(Calendar.WEEK_OF_YEAR, amount);
    }

    public OdbDate addMonths(int amount){
	    	return add(Calendar.MONTH, amount);
    }

    public OdbDate addYears(int amount){
	    	return add(Calendar.YEAR, amount);
    }

    /**
     * The count is never negative: elapsed swaps the two dates when the argument is earlier.
     */
    public int getElapsedDays(OdbDate d){
        return elapsed(d.getCalendar(), Calendar.DATE);
    }

    public int getElapsedDays(Date d){
        return elapsed(d, Calendar.DATE);
    }

    public int getElapsedMonths(OdbDate d){
    	    return elapsed(d.getCalendar(), Calendar.MONTH);
    }

    public int getElapsedMonths(Date d){
    		return elapsed(d, Calendar.MONTH);
    }

    public int getElapsedYears(OdbDate d){
    	    return elapsed(d.getCalendar(), Calendar.YEAR);
    }

    public int getElapsedYears(Date d){
	    	return elapsed(d, Calendar.YEAR);
    }

    /**
     * Rebuilds d at local midnight so the time of day does not add a partial step.
     */
    private int elapsed(Date d, int type){
    	    Calendar c = new GregorianCalendar();
        c.setTime(d);
        return elapsed(new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)), type);
    }

    /**
     * Works on clones so stepping earlier forward never mutates the argument or a shared calendar.
     */
    private int elapsed(Calendar later, int type){
        Calendar earlier = getCalendar();
        if(later.after(earlier)){
            later = (Calendar)later.clone();
            earlier = (Calendar)earlier.clone();
        } else{
            Calendar temp = (Calendar)earlier.clone();
            earlier = (Calendar)later.clone();
            later = temp;
        }
        int mark = 0;
        if(type == Calendar.DATE){
            // Counts one-day steps until earlier reaches later; equal dates give 0.
            while(earlier.before(later)){
                earlier.add(type, 1);
                mark++;
            }
        } else{
            // Counts only steps that land on or before later. From day 31 month 1 to day 30 month
            // 3 in a non-leap year: month 2 day 28 counts, month 3 day 28 counts, month 4 day 28
            // overshoots, so the result is 2.
            while(earlier.before(later)){
                earlier.add(type, 1);
                if(earlier.before(later) || earlier.equals(later))
                    mark++;
            }
        }
        return mark;
    }


    @SuppressWarnings("unchecked")
    public int compareTo(Object obj) {
        return this.compareTo((OdbDate) obj);
    }

    /**
     * @return  the number of days in the month represented by this date.
     */
    public int daysInMonth() {
        // getActualMaximum accounts for leap years, giving 29 for month 2 of a leap year.
        Calendar calendar = getCalendar();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public OdbDate firstDayOfMonth(){
    	return new OdbDate(year, month, 1);
    }
    
    public OdbDate lastDayOfMonth(){
    	return new OdbDate(year, month, daysInMonth());
    }

    public int dayOfWeek() {
	    	return getDayOfWeek();
    }

    /**
     * Returns the day of the week represented by this date.
     * <p>
     *    The first day of the week (1) is Monday.
     *    
     * @return  a value representing the day of the week
     */
    public int getDayOfWeek() {
        Calendar calendar = getCalendar();
        // Maps Calendar's Sunday-first constants onto Monday = 1 through Sunday = 7.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {      
        
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 7;
            default:
                throw new IllegalStateException("never");
        }
    }


    public String getDayOfWeekName() {
        return OdbDate.getDayOfWeekName(getDayOfWeek());
    }

    @SuppressWarnings("TooBroadScope")
    public String readable(){
        // today is taken at call time, so the result depends on the current date and default time
        // zone.
        OdbDate today = new OdbDate();

        if (today.equals(this))
            return "Сегодня";
        else
	        if (today.equals(addDays(+1)))
	            return"Вчера";
        else
        {
            // Day 5 of month 3 on a Monday gives "Понедельник, 5 марта"; a year other than the
            // current one is appended before "год".
            String rv = String.format("%s, %s %s", dayOfWeekNamesCapital[dayOfWeek()-1], getDay(), monthNamesGenitive[month-1]);
            if (today.getYear() == getYear())
                return rv;
            else
                return String.format("%s %s год", rv, getYear());
        }
    }
    @SuppressWarnings("TooBroadScope")
    public String readableCompact(){
        OdbDate today = new OdbDate();

        if (today.equals(this))
            return "Сегодня";
        else
            if (today.equals(addDays(+1)))
                 return"Вчера";
            else
            {
                // Same rules as readable but without the weekday, and the year is appended bare.
                String rv = String.format("%s %s", getDay(), monthNamesGenitive[month-1]);
                if (today.getYear() == getYear())
                    return rv;
                else
                    return String.format("%s %s", rv, getYear());
            }
    }
}
