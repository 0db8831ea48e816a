/*
 * Read-only city model: an Integer id and a name, with getters only.
 */
package com.evnovo.szpitalepoonicze.api.models;

public class City {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
