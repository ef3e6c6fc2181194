/*
 * Checks, without a server, how the credit-request form and the contract models read the server's
 * JSON. fields() parses one fixed field description through CreditRequestFieldDeserializer, and
 * two tests use it: one inspects the parsed objects, the other builds a CreditRequestForm on them
 * and checks the amount limits it reports, its required-field error and its result map. The
 * remaining tests parse notification rows through their own deserializer and map the numeric repay
 * kind of ContractDetails to RepayType with plain Gson.
 */
package com.lanlalio.app.a.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.deserializers.CreditNotificationDeserializer;
import com.lanlalio.app.a.api.deserializers.CreditRequestFieldDeserializer;
import com.lanlalio.app.a.api.model.contracts.ContractDetails;
import com.lanlalio.app.a.api.model.contracts.RepayType;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestAmountField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestStringField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.element.ui.credit.request.CreditFormWatcher;
import com.lanlalio.app.a.element.ui.credit.request.CreditRequestForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The credit form's fields as the server describes them, their checks, and the contract models' JSON. */
@RunWith(RobolectricTestRunner.class)
public class CreditRulesTest {

    /**
     * Lenient JSON with unquoted names and single quotes, which Gson.fromJson accepts; the one
     * product option nests a minimum amount, a maximum amount and a period select, and it is
     * followed by a required string, an optional string with a value, and a checkbox type the
     * tests treat as unknown.
     */
    private static final String FIELDS = "["
            + "{type:'select',name:'contract',title:'Продукт',required:true,options:["
            + "  {value:601,name:'Потребительский',currency:1,fields:["
            + "    {type:'amount',name:'amount_min',is_minimum:true,currency:1,value:1000,required:false},"
            + "    {type:'amount',name:'amount_max',is_maximum:true,currency:1,value:50000,required:false},"
            + "    {type:'select',name:'period',title:'Срок',required:true,options:[{value:12,name:'12 мес.'}]}]}]},"
            + "{type:'string',name:'purpose',title:'Цель',required:true,editable:true},"
            + "{type:'string',name:'note',title:'Примечание',required:false,editable:true,value:'x'},"
            + "{type:'checkbox',name:'unknown'}]";

    /**
     * The registered deserializer picks the CreditRequestField subclass for each element by its
     * type; the TypeToken keeps the list's element type so that adapter is used for every entry.
     */
    private static List<CreditRequestField> fields() {
        Gson gson = new GsonBuilder().registerTypeAdapter(CreditRequestField.class, new CreditRequestFieldDeserializer()).create();
        return gson.fromJson(FIELDS, new TypeToken<List<CreditRequestField>>() { }.getType());
    }

    @Test
    public void fieldsAreReadByTheirType() {
        List<CreditRequestField> fields = fields();
        // The checkbox still takes a place in the list, so there are four entries although only
        // three give field objects.
        assertEquals(4, fields.size());
        CreditRequestSelectField product = (CreditRequestSelectField) fields.get(0);
        assertTrue(product.required);
        // Index 1 of the option's nested fields is amount_max; the flags and the 50000 come from
        // is_maximum, is_minimum and value.
        CreditRequestAmountField max = (CreditRequestAmountField) product.options.get(0).fields.get(1);
        assertTrue(max.isMaximum && !max.isMinimum);
        assertEquals(new BigDecimal("50000"), max.value);
        assertTrue(product.options.get(0).fields.get(2) instanceof CreditRequestSelectField);
        assertEquals("x", ((CreditRequestStringField) fields.get(2)).value);
        assertNull("an unknown field type gives no field", fields.get(3));
    }

    @Test
    public void formChecksRequiredFieldsAndReportsLimits() {
        List<BigDecimal> limits = new ArrayList<>();
        List<Integer> currencies = new ArrayList<>();
        // A theme is wrapped around the application context because the form holds Material
        // TextInputLayouts; the watcher records every limit and currency the form reports.
        CreditRequestForm form = new CreditRequestForm(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), fields(),
                new CreditFormWatcher() {
                    public void onAmountMinChanged(BigDecimal min) { limits.add(min); }
                    public void onAmountMaxChanged(BigDecimal max) { limits.add(max); }
                    public void onCurrencyChanged(Integer currency) { currencies.add(currency); }
                });
        // Building the form alone reports the first product's minimum 1000 and maximum 50000, in
        // that order, and its currency 1, before any choice is made.
        assertEquals(List.of(new BigDecimal("1000"), new BigDecimal("50000")), limits);
        assertEquals(List.of(1), currencies);

        // the required purpose is empty: no result, and the field says why
        assertNull(form.getResult());
        // Child 1 is the purpose field, the first required string and one with no value.
        TextInputLayout purpose = (TextInputLayout) form.getChildAt(1).findViewById(R.id.inputLayout);
        assertEquals("Заполните данное поле", String.valueOf(purpose.getError()));

        purpose.getEditText().setText("Ремонт");
        // getResult checks the fields again, which is what clears the error set by the first call
        // once the purpose has text.
        HashMap<String, Object> result = form.getResult();
        assertFalse(purpose.isErrorEnabled());
        // the chosen product, the nested period, the purpose, the optional note as it stands;
        // nothing of the read-only limits
        assertEquals(4, result.size());
        // Select values come back as Long values of the chosen options, 601 and the nested period
        // 12, not as their names.
        assertEquals(601L, result.get("contract"));
        assertEquals(12L, result.get("period"));
        assertEquals("Ремонт", result.get("purpose"));
        assertEquals("x", result.get("note"));
    }

    @Test
    public void notificationRowsKeepTheirValueTypes() {
        // Each row's type decides how value is read: BigDecimal for amount, Integer for number, a
        // string for the rest.
        Gson gson = new GsonBuilder().registerTypeAdapter(CreditNotificationRow.class, new CreditNotificationDeserializer()).create();
        List<CreditNotificationRow> rows = gson.fromJson("["
                + "{type:'amount',title:'Сумма',value:12000.5,unit:'RUP'},"
                + "{type:'number',title:'Срок',value:12,unit:'мес.'},"
                + "{type:'html',title:'Условия',value:'<b>да</b>'},"
                + "{type:'table',title:'Иное',value:'z'}]", new TypeToken<List<CreditNotificationRow>>() { }.getType());
        assertEquals(new BigDecimal("12000.5"), rows.get(0).value);
        // The pattern allows any whitespace as thousands separator and a dot or comma before the
        // cents, as both follow the locale; 12000.5 may show as 12 000,50 RUP; the message prints
        // the actual text on failure.
        assertTrue(rows.get(0).getDisplayValue(), rows.get(0).getDisplayValue().matches("12\\s000[.,]50 RUP"));
        assertEquals(12, rows.get(1).value);
        // A number row joins its value and unit with one space.
        assertEquals("12 мес.", rows.get(1).getDisplayValue());
        // An html row returns its value unchanged, markup included.
        assertEquals("<b>да</b>", rows.get(2).getDisplayValue());
        assertEquals("an unknown row type reads as text", "z", rows.get(3).getDisplayValue());
    }

    @Test
    public void repayTypeFromTheServersNumbers() {
        Gson gson = new Gson();
        // The numbers -1, 0 and 1 in addRepay become NONE, ACCOUNT and RESERVE with a plain Gson,
        // no adapter registered.
        assertEquals(RepayType.NONE, gson.fromJson("{addRepay:-1}", ContractDetails.class).repayType);
        assertEquals(RepayType.ACCOUNT, gson.fromJson("{addRepay:0}", ContractDetails.class).repayType);
        assertEquals(RepayType.RESERVE, gson.fromJson("{addRepay:1}", ContractDetails.class).repayType);
        // NONE carries no text.
        assertNull(RepayType.NONE.text);
    }
}
