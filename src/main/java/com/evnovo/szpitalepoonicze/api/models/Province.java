/*
 * Read-only province with id, name and count; ProvinceActivity uses only the id, to request and
 * cache hospitals.
 */
package com.evnovo.szpitalepoonicze.api.models;

public class Province {
    private Long id;
    private String name;
    private Integer count;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }
}
