package com.lanlalio.app.a.api.model.confirmation.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One confirmation method offered by the server; the static helpers search or project lists of
 * these.
 */
public class SignType {

  private Long id;
  private String uuid;
  @SerializedName("type_id")
  private byte typeId;
  @SerializedName("type_name")
  private String typeName;
  private boolean main;

  /**
   * Мтетод для поиска основного способа
   *
   * @param list список сспособов
   * @return основной способ спдписание
   */
  public static SignType mainConfirm(List<SignType> list) {
    SignType type = null;
    // Stops at the first match, so if several entries are flagged main the earliest one wins.
    for (SignType item : list) {
      if (item.isMain()) {
        type = item;
        break;
      }
    }
    return type;
  }

  /**
   * Метод для поиска способа отправки смс
   *
   * @param list список способов
   * @return найденый метод или null
   */
  public static SignType smsMethod(List<SignType> list) {
    SignType type = null;
    for (SignType item : list) {
      // Matches type id 1 only; returns the first such entry or null.
      if (1 == item.getTypeId()) {
        type = item;
        break;
      }
    }
    return type;
  }

  /**
   * Метод для преоброзования списка типов подтвержнения подписи в список имен
   *
   * @param source список типов
   * @return список имен способов
   */
  public static List<String> namesList(List<SignType> source) {
    // Keeps list order, so index i of the names matches index i of idValuesList for the same
    // source.
    List<String> list = new ArrayList<>();
    for (SignType signType : source) {
      list.add(signType.getTypeName());
    }
    return list;
  }

  /**
   * Метод для преоброзования списка типов подтвержнения подписи в массив имен
   *
   * @param source список типов
   * @return массив имен способов
   */
  public static CharSequence[] namesArray(List<SignType> source) {
    // Same order as namesList, so it can pair index-for-index with idValuesArray.
    return namesList(source).toArray(new CharSequence[0]);
  }

  /**
   * Метод для преоброзования списка типов подтвержнения подписи в список идентификаторов
   *
   * @param source список типов
   * @return список идентификаторов типов
   */
  public static List<String> idValuesList(List<SignType> source) {
    List<String> list = new ArrayList<>();
    for (SignType signType : source) {
      // Every entry needs an id, since toString is called on it directly.
      list.add(signType.getId().toString());
    }
    return list;
  }

  /**
   * Метод для преоброзования списка типов подтвержнения подписи в массив идентификаторов
   *
   * @param source список типов
   * @return  массив идентификаторов типов
   */
  public static CharSequence[] idValuesArray(List<SignType> source) {
    return idValuesList(source).toArray(new CharSequence[0]);
  }

  /**
   * Метод для поиска выбранного элемента в спике типов подтвержнения подписи по имени
   *
   * @param list список типов
   * @param name имя типа
   * @return выбранный элемент или null
   */
  public static SignType selectedEntryByName(List<SignType> list, String name) {
    SignType type = null;
    for (SignType item : list) {
      // Calls equals on the entry's type name, so each entry needs a name; a null name argument
      // never matches.
      if (item.getTypeName().equals(name)) {
        type = item;
        break;
      }
    }
    return type;
  }

  /**
   * Метод для поиска выбранного элемента в списке типов подтвержнения подписи по идентификатору
   *
   * @param list список типов
   * @param id   идентификатор типа
   * @return выбранный элемент или null
   */
  public static SignType selectedEntryById(List<SignType> list, Long id) {
    SignType type = null;
    for (SignType item : list) {
      // A null id returns null; Long values are compared by equals, so equal values match even as
      // different objects.
      if (id != null && id.equals(item.id)) {
        type = item;
        break;
      }
    }
    return type;
  }

  public Long getId() {
    return id;
  }

  public String getUuid() {
    return uuid;
  }

  public byte getTypeId() {
    return typeId;
  }

  public String getTypeName() {
    return typeName;
  }

  public boolean isMain() {
    return main;
  }
}
