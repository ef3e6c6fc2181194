/*
 * Fixed set of operation categories, each carrying a full icon, a template icon, a colour resource
 * and a Russian display label. Constants are declared in the order that list returns them, and
 * their lowercase names are what name() and valueOf use.
 */
package com.lanlalio.app.a.api.model.operations;

import com.lanlalio.app.a.R;

import java.util.ArrayList;
import java.util.EnumSet;

public enum Category{

    general(R.drawable.ic_category_general, R.drawable.ic_category_general_template, R.color.category_general, "Основные"),
    expenses(R.drawable.ic_category_expenses, R.drawable.ic_category_expenses_template, R.color.category_expenses, "Траты"),
    bills(R.drawable.ic_category_bills, R.drawable.ic_category_bills_template, R.color.category_bills, "Счета"),
    eatingout(R.drawable.ic_category_eating_out, R.drawable.ic_category_eating_out_template, R.color.category_eatingout, "Кафе"),
    shopping(R.drawable.ic_category_shopping, R.drawable.ic_category_shopping_template, R.color.category_shopping, "Покупки"),
    family(R.drawable.ic_category_family, R.drawable.ic_category_family_template, R.color.category_family, "Дом и семья"),
    finances(R.drawable.ic_category_finances, R.drawable.ic_category_finances_template, R.color.category_finances, "Финансы"),
    groceries(R.drawable.ic_category_groceries, R.drawable.ic_category_groceries_template, R.color.category_groceries, "Продукты"),
    entertainment(R.drawable.ic_category_entertainment, R.drawable.ic_category_entertainment_template, R.color.category_entertainment, "Развлечения"),
    holidays(R.drawable.ic_category_holidays, R.drawable.ic_category_holidays_template, R.color.category_holidays, "Отдых"),
    personalcare(R.drawable.ic_category_personal_care, R.drawable.ic_category_personal_care_template, R.color.category_personalcare, "Здоровье"),
    transport(R.drawable.ic_category_transport, R.drawable.ic_category_transport_template, R.color.category_transport, "Транспорт");

    /**
     * These fields are public and not final, so assigning one changes the shared constant
     * everywhere in the app.
     */
    public int icon;
    /**
     * Holds the *_template drawable, not a second copy of icon.
     */
    public int iconOnly;
    public int color;
    /**
     * Hard-coded Russian label that does not come from string resources, so it stays the same
     * whatever the device locale.
     */
    public String text;

    Category(int icon, int iconOnly, int color, String text){
        this.icon = icon;
        this.iconOnly = iconOnly;
        this.color = color;
        this.text = text;
    }

    /**
     * EnumSet.allOf iterates in declaration order, so the list runs from general to transport;
     * each call builds a new ArrayList that callers may modify freely.
     */
    public static ArrayList<Category> list(){
        return new ArrayList<>(EnumSet.allOf(Category.class));
    }


}
