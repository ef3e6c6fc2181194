/*
 * Account model that Gson fills from JSON and Realm persists. Every getter goes through a
 * realmGet$ method; on an unmanaged instance these read the plain fields, and a Realm proxy
 * subclass overrides them to read its stored row. Balance and overdraft are kept as strings and
 * parsed into BigDecimal through AmountUtils on every read. The type checks combine the number
 * prefix with the type string, so an account must pass the individual-number test before its type
 * is looked at.
 */
package com.lanlalio.app.a.api.model.accounts.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AmountRepresentable;
import com.lanlalio.app.a.util.AccountUtils;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.math.BigDecimal;

public class CurrentAccount extends RealmObject implements CascadeDeletable, AmountRepresentable, AccountRepresentable,
        com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxyInterface {

    @SerializedName("branch_id")
    @RealmField(name = "branch_id")
    private Integer branchId;

    /**
     * JSON and storage names differ here: Gson reads "currency", while Realm stores the value in
     * column "currency_id".
     */
    @SerializedName("currency")
    @RealmField(name = "currency_id")
    private Integer currencyId;

    /**
     * Read only by showingOverdraft, where it must be true and the overdraft non-zero for the
     * overdraft to be shown.
     */
    @SerializedName("balance_with_overdraft")
    @RealmField(name = "balance_with_overdraft")
    private boolean isBalanceWithOverdraft;
    /**
     * Primary key, stored in column "account_id"; Realm allows one stored object per key value.
     */
    @PrimaryKey
    @RealmField(name = "account_id")
    private Long id;
    private String name;
    private String number;
    private String type;
    /**
     * Kept as raw strings; getBalance and getOverdraft parse them on each call, so nothing cached
     * can go stale after a realmSet$.
     */
    private String balance;
    private String overdraft;

    public CurrentAccount() {
        // A proxy gets its Realm object context injected before the realmSet$ call below, which it
        // overrides. Setting type to UNKNOWN here also means a Gson-built object keeps UNKNOWN
        // when the JSON has no "type".
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(AccountType.UNKNOWN);
    }

    @Override
    public Integer getCurrencyId() {
        return realmGet$currencyId();
    }

    public boolean isBalanceWithOverdraft() {
        return realmGet$isBalanceWithOverdraft();
    }

    @Override
    public Long getId() {
        return realmGet$id();
    }

    @Override
    public String getNumber() {
        // A null number becomes "", so getNumberFormatted and the startsWith check in
        // isIndividualAccount never receive null.
        if (realmGet$number() == null) return "";
        return realmGet$number();
    }

    public String getNumberFormatted() {
        return AccountUtils.getNumberFormatted(getNumber());
    }

    public String getDisplayableDescription() {
        // Returns the name when it is non-empty, otherwise the formatted number.
        return !TextUtils.isEmpty(getName()) ? getName() : getNumberFormatted();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getBalanceRaw() {
        return realmGet$balance();
    }

    public BigDecimal getBalancePure() {
        // Subtracts the overdraft from the balance; for example, balance "1500.00" with overdraft
        // "500.00" gives 1000.00.
        return getBalance().subtract(getOverdraft());
    }

    @Override
    public BigDecimal getBalance() {
        return AmountUtils.getAmount(realmGet$balance());
    }

    public BigDecimal getOverdraft() {
        return AmountUtils.getAmount(realmGet$overdraft());
    }

    public Integer getBranchId() {
        return realmGet$branchId();
    }

    public boolean showingOverdraft() {
        // compareTo is used instead of equals because BigDecimal.equals also compares scale; with
        // compareTo, "0.00" counts as zero and hides the overdraft.
        return realmGet$isBalanceWithOverdraft() && getOverdraft().compareTo(BigDecimal.ZERO) != 0;
    }

    @Override
    public String getDisplayAmount() {
        return AmountUtils.getDisplayAmount(getBalance(), realmGet$currencyId());
    }

    public String getText() {
        // Unlike getDisplayableDescription, this uses the raw stored number rather than the
        // formatted one.
        return String.format("%s (%s %s)", realmGet$number(), F.format(getBalance()), getCurrency().abbr());
    }

    /**
     * Счёт физлица начинается с 2226, остальные счета считаются счетами юрлиц.
     */
    public boolean isIndividualAccount() {
        // For example, "22260000000001" is an individual account, while a null number, read as "",
        // is not.
        return getNumber().startsWith("2226");
    }

    private boolean isLiterallyCurrent() {
        // PENSION counts as plainly current; PENSION_RF does not and is added only by
        // isCurrentOrPensionRF and isPension.
        return AccountType.CURRENT.equals(realmGet$type()) || AccountType.PENSION.equals(realmGet$type());
    }

    public boolean isCurrent() {
        // An account whose number lacks the individual prefix is never current, whatever its type.
        if (!isIndividualAccount()) return false;
        return isLiterallyCurrent();
    }

    public boolean isCurrentOrPensionRF() {
        if (!isIndividualAccount()) return false;
        return (isLiterallyCurrent() || AccountType.PENSION_RF.equals(realmGet$type()));
    }

    public boolean isPension() {
        // Matches PENSION_RF only; a PENSION account counts as current instead.
        return isIndividualAccount() && AccountType.PENSION_RF.equals(realmGet$type());
    }

    @Override
    public void cascadeDelete() {
        // No child objects are deleted, only this object.
        deleteFromRealm();
    }

    /**
     * The realmGet$/realmSet$ pairs below give plain field access for unmanaged objects; keep each
     * field's pair, because the proxy overrides them by these exact names.
     */
    @Override
    public String realmGet$balance() {
        return this.balance;
    }

    @Override
    public void realmSet$balance(String balance) {
        this.balance = balance;
    }

    @Override
    public Integer realmGet$branchId() {
        return this.branchId;
    }

    @Override
    public void realmSet$branchId(Integer branchId) {
        this.branchId = branchId;
    }

    @Override
    public Integer realmGet$currencyId() {
        return this.currencyId;
    }

    @Override
    public void realmSet$currencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$isBalanceWithOverdraft() {
        return this.isBalanceWithOverdraft;
    }

    @Override
    public void realmSet$isBalanceWithOverdraft(boolean isBalanceWithOverdraft) {
        this.isBalanceWithOverdraft = isBalanceWithOverdraft;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$number() {
        return this.number;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public String realmGet$overdraft() {
        return this.overdraft;
    }

    @Override
    public void realmSet$overdraft(String overdraft) {
        this.overdraft = overdraft;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
