/*
 * Serializable contract record; every field, including date and currency, is a plain String.
 */
package com.lanlalio.app.a.api.model.contracts;

import java.io.Serializable;

/**
 * Модель для представления договора
 */

public class Contract implements Serializable {

  public String id;
  public String number;
  public String dateOpen;
  public String name;
  public String currency;
}
