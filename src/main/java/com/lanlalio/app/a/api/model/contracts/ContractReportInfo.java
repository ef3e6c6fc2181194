package com.lanlalio.app.a.api.model.contracts;

/**
 * Класс, который содержит информацию о доступных документах для конкретного договора
 */
public class ContractReportInfo {

  // Идентификатор файла
  private Integer textId;
  // Что вернулось: 0 - файл (дальше надо смотреть по типу), 1 - urls c id непонятными
  private Integer contentType;
  // Имя файла (можно показывать пользователю)
  private String name;
  // Примечание
  private String note;
  // Ссылка
  private String remote;
  // Метод
  private String method;
  // base64 контeнт файла (но со спецсимволами)
  private String content;

  public Integer getTextId() {
    return textId;
  }

  /**
   * The value decides which of content or remote and method applies to this document.
   */
  public Integer getContentType() {
    return contentType;
  }

  public String getName() {
    return name;
  }

  public String getNote() {
    return note;
  }

  public String getRemote() {
    return remote;
  }

  public String getMethod() {
    return method;
  }

  /**
   * Returned exactly as received, with the special characters still in place. Clean it before
   * base64 decoding.
   */
  public String getContent() {
    return content;
  }
}
