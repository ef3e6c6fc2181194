/*
 * Builds the navigation request that opens the operations screen from the accounts list.
 * operationAction returns an empty OperationAction, and the optional setters add the operation
 * type and the source and target account ids to a private map. getArguments turns the map into a
 * Bundle and supplies PAYMENT_ORDER and -1 for any key that was not set. These are the same
 * defaults that IndividualOperationsFragmentArgs applies when it reads the Bundle back.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;

import java.util.HashMap;

public class IndividualAccountsFragmentDirections {
  private IndividualAccountsFragmentDirections() {
  }

  @NonNull
  public static OperationAction operationAction() {
    return new OperationAction();
  }

  public static class OperationAction implements NavDirections {
    /**
     * Only keys that were set appear here, which lets getArguments tell an unset value apart from
     * one set to the default.
     */
    private final HashMap arguments = new HashMap();

    private OperationAction() {
    }

    @NonNull
    public OperationAction setOperationType(@NonNull String operationType) {
      // @NonNull is not checked at runtime, so a null is rejected here with
      // IllegalArgumentException.
      if (operationType == null) {
        throw new IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("operationType", operationType);
      return this;
    }

    @NonNull
    public OperationAction setAccountFrom(long accountFrom) {
      arguments.put("accountFrom", accountFrom);
      return this;
    }

    @NonNull
    public OperationAction setAccountTo(long accountTo) {
      arguments.put("accountTo", accountTo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("operationType")) {
        String operationType = (String) arguments.get("operationType");
        __result.putString("operationType", operationType);
      }
      else {
        // Unset values fall back to defaults, so the receiving screen always finds all three keys.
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
    public String getOperationType() {
      // The getters read the map directly and see only what was set; the defaults exist only in
      // getArguments.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OperationAction that = (OperationAction) object;
      // Two actions are equal only if each key is present in both or absent in both and every
      // value and the action id match.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOperationType() != null ? getOperationType().hashCode() : 0);
      // A long is folded into an int by XOR-ing its high and low halves; for -1L,
      // 0xFFFFFFFFFFFFFFFF XOR 0x00000000FFFFFFFF is 0xFFFFFFFF00000000, which casts to 0.
      result = 31 * result + (int)(getAccountFrom() ^ (getAccountFrom() >>> 32));
      result = 31 * result + (int)(getAccountTo() ^ (getAccountTo() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OperationAction(actionId=" + getActionId() + "){"
          + "operationType=" + getOperationType()
          + ", accountFrom=" + getAccountFrom()
          + ", accountTo=" + getAccountTo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.operation_action;
    }
  }
}
