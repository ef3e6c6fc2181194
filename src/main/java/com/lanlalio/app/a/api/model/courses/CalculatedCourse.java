/*
 * Works out a conversion rate between two currencies from a list of course packs, using either the
 * pension pack or the current-account pack. The result is kept in public fields: the rate, a
 * display value rounded to four places, a buy, sale or cross type, and a limit message. The
 * constructor runs the whole calculation, so a failed lookup surfaces as a NullPointerException
 * from it, and its localized text is also stored in message. The chosen pack and course stay in
 * fields that isConvertAllowed checks afterwards.
 */
package com.lanlalio.app.a.api.model.courses;

import android.content.Context;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants.Currency;
import com.lanlalio.app.a.api.model.courses.cross.Course;
import com.lanlalio.app.a.api.model.courses.cross.CoursePack;

import java.math.BigDecimal;
import java.util.List;

public class CalculatedCourse {

    public BigDecimal value;
    public String type;
    public String message;
    public BigDecimal display;

    /**
     * Used only to load localized error strings.
     */
    private Context context;

    private List<CoursePack> coursePacks;
    /**
     * Set by currencyRate and read by getCourseCouple and getCourseCoupleToRup, so it must be
     * assigned before either lookup runs.
     */
    private CoursePack currentCoursePack;
    /**
     * Last course matched; isConvertAllowed consults its limit.
     */
    private Course currentCourse;

    /**
     * A local from currency gives type buy even when to is also local. Otherwise a local to
     * currency gives sale, and anything else gives cross.
     */
    public CalculatedCourse(final Context context, final List<CoursePack> coursePacks, final Currency from, final Currency to, final boolean isPension) {
        this.coursePacks = coursePacks;
        this.context = context;
        if (from.isLocal()) {
            type = "buy";
        } else if (to.isLocal()) {
            type = "sale";
        } else {
            type = "cross";
        }
        currencyRate(from, to, isPension);
    }

    /**
     * The constructor ignores the return value and reads the fields set here; only the recursive
     * cross call below uses the returned rate.
     */
    private BigDecimal currencyRate(Currency from, Currency to, boolean isPension) throws NullPointerException {
        currentCoursePack = isPension ? getPensionCourse() : getCurrencyCourse();
        if (currentCoursePack == null) {
            message = isPension ? context.getString(R.string.course_error_not_set_pension) : context.getString(R.string.course_error_not_set);
            throw new NullPointerException(message);
        }
        // Without cross calculation the pair must exist directly in the pack, and display is the
        // pair's own display rounded half-up to four places, e.g. 27.34567 becomes 27.3457.
        if (!currentCoursePack.crosscalc) { // if not crosscalc
            currentCourse = getCourseCouple(from, to);
            if (currentCourse == null) {
                message = context.getString(isPension ? R.string.course_error_not_set_pension_couple : R.string.course_error_not_set_couple);
                throw new NullPointerException(message);
            }
            message = currentCourse.limit != null ? currentCourse.limit.getMessage() : null;
            value = currentCourse.value;
            display = currentCourse.display.setScale(4, BigDecimal.ROUND_HALF_UP);
            return value;
        }
        else { // if crosscalc is true
            // From a local currency the direct pair is used; from any other currency, the pair
            // from that currency to id 1 is used.
            Course packToRup = from.isLocal() ? getCourseCouple(from, to) : getCourseCoupleToRup(from);
            if (packToRup != null && packToRup.value != null) {
                message = null;
                if(from.isLocal() || to.isLocal()){
                    value = packToRup.value;
                    display = packToRup.display.setScale(4, BigDecimal.ROUND_HALF_UP);
                } else {
                    // This recursion uses Currency.RUP as the source and the non-pension pack, and
                    // it replaces currentCoursePack, currentCourse and message. The message left
                    // afterwards therefore comes from the inner lookup, while currentCourse is
                    // reset to packToRup just below.
                    BigDecimal rate = currencyRate(Currency.RUP, to, false);
                    value = rate.multiply(packToRup.value);
                    // Display keeps the product when rate exceeds the pair value and otherwise
                    // shows its reciprocal. For example, rate 3 and value 0.5 give 1.5000, while
                    // rate 0.5 and value 4 give value 2 and display 0.5000.
                    if(rate.compareTo(packToRup.value)==1){
                        display = value.setScale(4, BigDecimal.ROUND_HALF_UP);
                    } else {
                        display = BigDecimal.ONE.divide(value, 4, BigDecimal.ROUND_HALF_UP).setScale(4, BigDecimal.ROUND_HALF_UP);
                    }
                }
                currentCourse = packToRup;
                return value;
            } else {
                message = isPension ? context.getString(R.string.course_error_not_set_pension) : context.getString(R.string.course_error_not_set);
                throw new NullPointerException(message);
            }
        }
    }

    /**
     * Returns the first pack with logname pensionrf, or null if there is none. A null entry
     * reached before the match throws with the generic not-set message.
     */
    private CoursePack getPensionCourse() throws NullPointerException {
        for (final CoursePack pack: coursePacks) {
            if (pack == null) {
                throw new NullPointerException(context.getString(R.string.course_error_not_set));
            }
            if ("pensionrf".equals(pack.logname)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Same scan as getPensionCourse, but matching logname currentaccount.
     */
    private CoursePack getCurrencyCourse() throws NullPointerException {
        for (final CoursePack pack: coursePacks) {
            if (pack == null) {
                throw new NullPointerException(context.getString(R.string.course_error_not_set));
            }
            if ("currentaccount".equals(pack.logname)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Returns the first course in the current pack whose from and to equal the two currencies'
     * ids, or null.
     */
    private Course getCourseCouple(Currency from, Currency to) {
        for (final Course course : currentCoursePack.courses) {
            if (course.from.equals(from.id()) && course.to.equals(to.id())) {
                return course;
            }
        }
        return null;
    }

    /**
     * Like getCourseCouple, but with the target fixed to id 1.
     */
    private Course getCourseCoupleToRup(Currency from) {
        for (final Course course : currentCoursePack.courses) {
            if (course.from.equals(from.id()) && course.to.equals(1)) {
                return course;
            }
        }
        return null;
    }

    /**
     * True when no course was matched or the course has no limit; otherwise the limit's
     * isAllow(sum) decides.
     */
    public Boolean isConvertAllowed(BigDecimal sum){
        return currentCourse==null||currentCourse.limit==null||currentCourse.limit.isAllow(sum);
    }
}
