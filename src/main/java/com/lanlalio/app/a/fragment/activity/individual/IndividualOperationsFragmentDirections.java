/*
 * Gives the operations screen its only outgoing route, back to the accounts list through
 * R.id.accounts_action, which takes no arguments.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;

public class IndividualOperationsFragmentDirections {
  private IndividualOperationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections accountsAction() {
    return new ActionOnlyNavDirections(R.id.accounts_action);
  }
}
