/*
 * Provides a numeric text field that reformats an amount while the user types. It inserts group
 * separators, keeps at most maxDecimal fraction digits and holds the parsed value as a BigDecimal.
 * Styled attributes set the pattern, the separators and the fraction limit, and each separator
 * change rebuilds two DecimalFormat instances: one for text containing a decimal separator and one
 * for whole numbers. A TextWatcher reparses and rewrites the text on each edit and detaches itself
 * while it calls setText. The comparison and formatting helpers read the stored value, and
 * configuration and value survive recreation through a Parcel-based SavedState.
 */
package com.lanlalio.app.a.element.ui.input.amount;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class AmountEditText extends AppCompatEditText {
    private final String default_formatPattern = "#,##0";
    private final char default_decimalSeparator = '.';
    private final char default_groupSeparator = ' ';
    private final int default_maxDecimal = 2;

    private String formatPattern;
    private char groupSeparator;
    private char decimalSeparator;
    /**
     * Starts at zero and falls back to zero whenever the edited text fails to parse.
     */
    private BigDecimal mValueDecimal = BigDecimal.ZERO;
    private int maxDecimal;
    /**
     * Used while the text contains a decimal separator; its pattern is rewritten on each edit to
     * match the number of typed fraction digits.
     */
    private DecimalFormat fractionFormatter;
    private DecimalFormat decimalFormatter;
    /**
     * Set in onTextChanged and read in afterTextChanged to choose between the two formatters.
     */
    private boolean mHasDecimalPoint;

    public AmountEditText(Context context) {
        this(context, null);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private DecimalFormat getFormatter(String formatPattern) {
        // Starts from US symbols so every other symbol is fixed regardless of device locale, then
        // overrides only the grouping and decimal characters; because it reads the fields, it must
        // be rerun after either separator changes.
        DecimalFormat formatter = new DecimalFormat(formatPattern, new DecimalFormatSymbols(Locale.US));
        DecimalFormatSymbols decimalFormatSymbols = formatter.getDecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(groupSeparator);
        decimalFormatSymbols.setDecimalSeparator(decimalSeparator);
        formatter.setDecimalFormatSymbols(decimalFormatSymbols);
        // Extra fraction digits round half up, so 2.5 under a whole-number pattern prints as 3.
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return formatter;
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountEditText);
        initComponent(typedArray);
        typedArray.recycle();
        // The listener is attached only after the attributes have built the formatters, since the
        // watcher dereferences fractionFormatter.
        listenForTextChanges();
    }

    private void initComponent(TypedArray typedArray) {
        // These are indices into the R.styleable.AmountEditText array, not attribute values.
        int formatPattern = 1;
        int decimalSeparator = 0;
        int groupSeparator = 2;
        int maxDecimal = 3;
        // The pattern is set first because each separator setter rebuilds the formatters from
        // formatPattern and setFormatPattern does not; the first rebuild still sees the unset '\0'
        // group separator, which the group setter then replaces.
        setFormatPattern(typedArray.getString(formatPattern));
        setDecimalSeparator(typedArray.getString(decimalSeparator));
        setGroupSeparator(typedArray.getString(groupSeparator));
        setMaxDecimal(typedArray.getInteger(maxDecimal, default_maxDecimal));
    }

    private void setFormatPattern(String formatPattern) {
        this.formatPattern = TextUtils.isEmpty(formatPattern) ? default_formatPattern : formatPattern;
        invalidate();
        requestLayout();
    }

    private void setDecimalSeparator(String decimalSeparator) {
        if (TextUtils.isEmpty(decimalSeparator)) {
            setDecimalSeparator(default_decimalSeparator);
            return;
        }
        setDecimalSeparator(decimalSeparator.charAt(0));
    }

    private void setDecimalSeparator(char decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
        setFormatters();
        invalidate();
        requestLayout();
    }

    private void setGroupSeparator(String groupSeparator) {
        // A missing attribute gives the space default, while an explicitly empty string gives the
        // '\0' character instead.
        if (groupSeparator == null) {
            setGroupSeparator(default_groupSeparator);
            return;
        }
        if (groupSeparator.length() == 0) {
            setGroupSeparator('\0');
            return;
        }
        setGroupSeparator(groupSeparator.charAt(0));
    }

    private void setGroupSeparator(char groupSeparator) {
        this.groupSeparator = groupSeparator;
        setFormatters();
        invalidate();
        requestLayout();
    }

    public void setMaxDecimal(int maxDecimal) {
        // Negative values fall back to 2; zero drops the decimal flag, so the keyboard offers
        // whole numbers only.
        if (maxDecimal < 0)
            maxDecimal = default_maxDecimal;
        this.maxDecimal = maxDecimal;
        setInputType(maxDecimal > 0 ?
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        invalidate();
        requestLayout();
    }

    private void setFormatters() {
        // With the defaults this builds "#,##0." and "#,##0", both printing a space between
        // thousands.
        fractionFormatter = getFormatter(formatPattern + decimalSeparator);
        decimalFormatter = getFormatter(formatPattern);
    }

    private void listenForTextChanges() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Makes a trailing separator survive formatting, so "12." is rewritten as "12."
                // rather than "12".
                fractionFormatter.setDecimalSeparatorAlwaysShown(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on the raw text, before group separators are stripped.
                mHasDecimalPoint = s.toString().contains(String.valueOf(decimalSeparator));
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = EditTextUtils.getStringFromInput(s);
                // Group separators are removed before parsing so "1 234" parses as 1234.
                str = str.replace(String.valueOf(groupSeparator), "");
                try {
                    // On failure the text stays as typed and the value drops to zero; the listener
                    // is still attached, so returning here needs no reattach.
                    fractionFormatter.parse(str); // check that the input is parsable
                } catch (ParseException pe) {
                    mValueDecimal = BigDecimal.ZERO;
                    return;
                }
                // Detached because setText below would re-enter this watcher and recurse.
                removeTextChangedListener(this);
                try {
                    int inilen, endlen;
                    // Length of the current text, group separators included, captured so the
                    // cursor can shift by however many characters reformatting adds or removes.
                    inilen = Objects.requireNonNull(getText()).length();
                    String v = str;
                    // A lone separator becomes "0." so it parses and shows a leading zero.
                    if (String.valueOf(decimalSeparator).equals(v))
                        v = "0" + v;
                    v = truncateNumberToMaxDecimalDigits(v); //avoid pasting number of many decimal digits
                    Number n = fractionFormatter.parse(v);
                    mValueDecimal = AmountUtils.getAmount(v);
                    int cp = getSelectionStart();
                    if (mHasDecimalPoint) {
                        // Appends one '0' per typed fraction digit, capped at maxDecimal, so
                        // "1234.5" uses "#,##0.0" and shows "1 234.5", while "1234.50" keeps both
                        // digits.
                        fractionFormatter.applyPattern(formatPattern + decimalSeparator + getDecimalPattern(v));
                        setText(fractionFormatter.format(n));
                    } else {
                        setText(decimalFormatter.format(n));
                    }
                    endlen = getText().length();
                    // Example: the cursor is at 4 after typing "1234"; the text grows from 4 to 5
                    // characters as "1 234", so the cursor moves to 5, still at the end.
                    int sel = (cp + (endlen - inilen));
                    if (sel > 0 && sel <= getText().length()) {
                        setSelection(sel);
                    } else {
                        // A target outside the text puts the cursor before the last character
                        // instead.
                        setSelection(getText().length() - 1);
                    }
                } catch (Exception ignored) {

                }
                // Reattached after the try so an exception inside it does not leave the field
                // without formatting.
                addTextChangedListener(this);
            }

            private String truncateNumberToMaxDecimalDigits(String v) {
                // Splitting "12." yields one part because Java drops trailing empty strings, so it
                // is returned unchanged; "12.345" with maxDecimal 2 becomes "12.34" by cutting,
                // not rounding.
                String[] vs = v.split(Pattern.quote(String.valueOf(decimalSeparator)));
                if (vs.length != 2)
                    return v;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < Math.min(vs[1].length(), maxDecimal); i++)
                    builder.append(vs[1].charAt(i));
                return vs[0] + decimalSeparator + builder;
            }

            private String getDecimalPattern(String v) {
                // Counts the characters after the separator; only called while the text contains
                // one.
                int ls = v.length() - v.indexOf(decimalSeparator) - 1;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < Math.min(ls, maxDecimal); i++)
                    builder.append("0");

                return builder.toString();
            }
        });
    }

    public BigDecimal getValueDecimal() {
        return mValueDecimal;
    }

    public boolean isPositiveAmount() {
        // compareTo ignores scale, so 0.00 counts as zero here and in the other checks.
        return getValueDecimal().compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isAmountZero() {
        return getValueDecimal().compareTo(BigDecimal.ZERO) == 0;
    }

    public boolean isEnoughFor(BigDecimal available) {
        // A null balance is never enough, while a null bound makes isGreaterThan and isLessThan
        // both return true.
        if (available == null)
            return false;
        return available.compareTo(getValueDecimal()) >= 0;
    }

    public boolean isGreaterThan(BigDecimal amount) {
        if (amount == null)
            return true;
        return getValueDecimal().compareTo(amount) > 0;
    }

    public boolean isLessThan(BigDecimal v) {
        if (v == null)
            return true;
        return getValueDecimal().compareTo(v) < 0;
    }

    public String getValueFormattedString() {
        // Uses default_maxDecimal as the precision, not the configured maxDecimal.
        return getValueFormattedString(
                default_maxDecimal,
                String.valueOf(groupSeparator));
    }

    public String getValueFormattedString(String groupSeparator) {
        return getValueFormattedString(
                default_maxDecimal,
                groupSeparator);
    }

    public String getValueFormattedString(Integer precision) {
        return getValueFormattedString(precision, String.valueOf(groupSeparator));
    }

    public String getValueFormattedString(Integer precision, String groupSeparator) {
        // Formatting is delegated to F.format with the stored value, the separator and the
        // precision.
        return F.format(mValueDecimal, groupSeparator, precision);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.formatPattern = formatPattern;
        savedState.groupSeparator = groupSeparator;
        savedState.decimalSeparator = decimalSeparator;
        savedState.maxDecimal = maxDecimal;
        savedState.amount = mValueDecimal;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        formatPattern = savedState.formatPattern;
        groupSeparator = savedState.groupSeparator;
        decimalSeparator = savedState.decimalSeparator;
        maxDecimal = savedState.maxDecimal;
        mValueDecimal = savedState.amount;
        // The formatters are not parcelled, so they are rebuilt from the restored pattern and
        // separators.
        setFormatters();
        requestLayout();
        invalidate();
    }

    private static class SavedState extends BaseSavedState {
        String formatPattern;
        char groupSeparator;
        char decimalSeparator;
        int maxDecimal;
        BigDecimal amount;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            formatPattern = in.readString();
            // Chars are written as ints and masked back to 16 bits; reads must follow the exact
            // order used in writeToParcel.
            groupSeparator = (char) (in.readInt() & 0xffff);
            decimalSeparator = (char) (in.readInt() & 0xffff);
            maxDecimal = in.readInt();
            amount = new BigDecimal(in.readString());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(formatPattern);
            out.writeInt(groupSeparator);
            out.writeInt(decimalSeparator);
            out.writeInt(maxDecimal);
            // BigDecimal.toString output is accepted by the BigDecimal(String) constructor, so
            // both value and scale round-trip.
            out.writeString(amount.toString());
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
