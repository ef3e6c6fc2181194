/*
 * Top-level contact record whose Branch list nests the offices beneath it.
 */
package com.lanlalio.app.a.api.model.map.office;

import java.util.List;

public class Filial {

    public Integer id;
    public String name;
    public String requisites;
    public String address;
    public String phone;
    public String fax;
    public String email;
    public List<Branch> branches;
}
