/*
 * Named group of Office records, nested inside a Filial's branch list.
 */
package com.lanlalio.app.a.api.model.map.office;

import java.util.List;

public class Branch {

    public Integer id;
    public String name;
    public List<Office> offices;
}
