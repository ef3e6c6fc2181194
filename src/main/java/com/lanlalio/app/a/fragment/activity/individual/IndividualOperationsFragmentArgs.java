/*
 * Holds the three arguments of the operations screen: the operation type and the source and target
 * account ids. fromBundle and fromSavedStateHandle read them into a private map, put PAYMENT_ORDER
 * and -1 in place of any missing key, and reject an operation type that is present but null.
 * toBundle and toSavedStateHandle write the map back with the same defaults. As a result, an
 * instance built from a Bundle or handle always holds all three keys. Builder keeps its own map,
 * either empty or copied from an existing instance. build copies that map into a new instance, so
 * later builder calls do not change an instance already built.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IndividualOperationsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private IndividualOperationsFragmentArgs() {
  }

  private IndividualOperationsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, which keeps a built instance
    // separate from its Builder.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static IndividualOperationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IndividualOperationsFragmentArgs __result = new IndividualOperationsFragmentArgs();
    // Sets the class loader before any value is read, so that the Bundle is unmarshalled with this
    // app's class loader.
    bundle.setClassLoader(IndividualOperationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("operationType")) {
      String operationType;
      operationType = bundle.getString("operationType");
      // A key that is present with a null string is treated as an error, not as a reason to use
      // the default.
      if (operationType == null) {
        throw new IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("operationType", operationType);
    }
    else {
      // Matches the PAYMENT_ORDER default that OperationAction writes, so a missing type means a
      // payment order.
      __result.arguments.put("operationType", "PAYMENT_ORDER");
    }
    if (bundle.containsKey("accountFrom")) {
      long accountFrom;
      accountFrom = bundle.getLong("accountFrom");
      __result.arguments.put("accountFrom", accountFrom);
    }
    else {
      // -1 is the value used when no source account was passed; the account ids are stored as
      // boxed Long values.
      __result.arguments.put("accountFrom", -1L);
    }
    if (bundle.containsKey("accountTo")) {
      long accountTo;
      accountTo = bundle.getLong("accountTo");
      __result.arguments.put("accountTo", accountTo);
    }
    else {
      __result.arguments.put("accountTo", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static IndividualOperationsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    IndividualOperationsFragmentArgs __result = new IndividualOperationsFragmentArgs();
    if (savedStateHandle.contains("operationType")) {
      String operationType;
      operationType = savedStateHandle.get("operationType");
      if (operationType == null) {
        throw new IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("operationType", operationType);
    }
    else {
      __result.arguments.put("operationType", "PAYMENT_ORDER");
    }
    if (savedStateHandle.contains("accountFrom")) {
      long accountFrom;
      // Unboxes the stored Long; the key was checked to be present just before this.
      accountFrom = savedStateHandle.get("accountFrom");
      __result.arguments.put("accountFrom", accountFrom);
    }
    else {
      __result.arguments.put("accountFrom", -1L);
    }
    if (savedStateHandle.contains("accountTo")) {
      long accountTo;
      accountTo = savedStateHandle.get("accountTo");
      __result.arguments.put("accountTo", accountTo);
    }
    else {
      __result.arguments.put("accountTo", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOperationType() {
    return (String) arguments.get("operationType");
  }

  @SuppressWarnings("unchecked")
  public long getAccountFrom() {
    return (long) arguments.get("accountFrom");
  }

  @SuppressWarnings("unchecked")
  public long getAccountTo() {
    return (long) arguments.get("accountTo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches apply only to instances made through the Builder, because both from
    // methods always fill every key.
    if (arguments.containsKey("operationType")) {
      String operationType = (String) arguments.get("operationType");
      __result.putString("operationType", operationType);
    }
    else {
      __result.putString("operationType", "PAYMENT_ORDER");
    }
    if (arguments.containsKey("accountFrom")) {
      long accountFrom = (long) arguments.get("accountFrom");
      __result.putLong("accountFrom", accountFrom);
    }
    else {
      __result.putLong("accountFrom", -1L);
    }
    if (arguments.containsKey("accountTo")) {
      long accountTo = (long) arguments.get("accountTo");
      __result.putLong("accountTo", accountTo);
    }
    else {
      __result.putLong("accountTo", -1L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same keys and defaults as toBundle, so either form can be read back by its
    // matching from method.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("operationType")) {
      String operationType = (String) arguments.get("operationType");
      __result.set("operationType", operationType);
    }
    else {
      __result.set("operationType", "PAYMENT_ORDER");
    }
    if (arguments.containsKey("accountFrom")) {
      long accountFrom = (long) arguments.get("accountFrom");
      __result.set("accountFrom", accountFrom);
    }
    else {
      __result.set("accountFrom", -1L);
    }
    if (arguments.containsKey("accountTo")) {
      long accountTo = (long) arguments.get("accountTo");
      __result.set("accountTo", accountTo);
    }
    else {
      __result.set("accountTo", -1L);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    IndividualOperationsFragmentArgs that = (IndividualOperationsFragmentArgs) object;
    // Uses the same per-key presence and value checks as OperationAction, but without an action
    // id.
    if (arguments.containsKey("operationType") != that.arguments.containsKey("operationType")) {
      return false;
    }
    if (getOperationType() != null ? !getOperationType().equals(that.getOperationType()) : that.getOperationType() != null) {
      return false;
    }
    if (arguments.containsKey("accountFrom") != that.arguments.containsKey("accountFrom")) {
      return false;
    }
    if (getAccountFrom() != that.getAccountFrom()) {
      return false;
    }
    if (arguments.containsKey("accountTo") != that.arguments.containsKey("accountTo")) {
      return false;
    }
    if (getAccountTo() != that.getAccountTo()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Same 31-multiplier scheme as OperationAction: the string hash first, then each long folded
    // into an int by XOR of its two halves.
    result = 31 * result + (getOperationType() != null ? getOperationType().hashCode() : 0);
    result = 31 * result + (int)(getAccountFrom() ^ (getAccountFrom() >>> 32));
    result = 31 * result + (int)(getAccountTo() ^ (getAccountTo() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "IndividualOperationsFragmentArgs{"
        + "operationType=" + getOperationType()
        + ", accountFrom=" + getAccountFrom()
        + ", accountTo=" + getAccountTo()
        + "}";
  }

  /**
   * Lets callers build arguments directly, for example to pass to a fragment; keys that are never
   * set are filled with defaults only by toBundle or toSavedStateHandle.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull IndividualOperationsFragmentArgs original) {
      // Copies the entries, so changing this builder does not change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public IndividualOperationsFragmentArgs build() {
      // The constructor copies the map, so reusing this builder after build leaves the returned
      // instance unchanged.
      IndividualOperationsFragmentArgs result = new IndividualOperationsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOperationType(@NonNull String operationType) {
      // As in OperationAction, a null operation type is rejected at runtime despite @NonNull.
      if (operationType == null) {
        throw new IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("operationType", operationType);
      return this;
    }

    @NonNull
    public Builder setAccountFrom(long accountFrom) {
      this.arguments.put("accountFrom", accountFrom);
      return this;
    }

    @NonNull
    public Builder setAccountTo(long accountTo) {
      this.arguments.put("accountTo", accountTo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOperationType() {
      // Returns only what was set on this builder or copied from the original; no defaults are
      // applied here.
      return (String) arguments.get("operationType");
    }

    @SuppressWarnings("unchecked")
    public long getAccountFrom() {
      return (long) arguments.get("accountFrom");
    }

    @SuppressWarnings("unchecked")
    public long getAccountTo() {
      return (long) arguments.get("accountTo");
    }
  }
}
