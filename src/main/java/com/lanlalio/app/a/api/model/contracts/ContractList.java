package com.lanlalio.app.a.api.model.contracts;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Status;

import java.util.List;

/**
 * The user's contracts of one type (POST contract/listContracts/).
 */
public class ContractList extends Status {

  @SerializedName("data")
  List<Contract> data;

  public List<Contract> getData() {
    return data;
  }
}
