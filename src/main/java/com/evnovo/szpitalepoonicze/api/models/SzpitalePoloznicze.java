/*
 * Holds the cities and institutions gathered from database reads, plus a map of provinces keyed by
 * name. The add methods append to the current lists, while the set methods replace them.
 */
package com.evnovo.szpitalepoonicze.api.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SzpitalePoloznicze {
    private List<Institution> institutionsForCity = new ArrayList<>();
    private List<City> citiesForProvince = new ArrayList<>();
    private List<Institution> institutionsForProvince = new ArrayList<>();
    private Map<String, Province> province = new HashMap<String, Province>();

    public List<City> getCitiesForProvince() {
        return citiesForProvince;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later add calls also change that
     * list.
     */
    public void setCitiesForProvince(List<City> citiesForProvince) {
        this.citiesForProvince = citiesForProvince;
    }

    public List<Institution> getInstitutionsForCity() {
        return institutionsForCity;
    }

    public void setInstitutionsForCity(List<Institution> institutionsForCity) {
        this.institutionsForCity = institutionsForCity;
    }

    public List<Institution> getInstitutionsForProvince() {
        return institutionsForProvince;
    }

    public void setInstitutionsForProvince(List<Institution> institutionsForProvince) {
        this.institutionsForProvince = institutionsForProvince;
    }

    public Map<String, Province> getProvince() {
        return province;
    }

    /**
     * Rebuilds the map from scratch. When provinces share a name only the last one is kept, so two
     * entries named X leave the second.
     */
    public void setProvince(List<Province> provinces) {
        this.province.clear();

        for(Province prov : provinces)
        {
            this.province.put(prov.getName(), prov);
        }
    }

    /**
     * Appends without checking for duplicates, so reading the same city twice lists its
     * institutions twice.
     */
    public void addInstitutionsForCity(List<Institution> institutions)
    {
        this.institutionsForCity.addAll(institutions);
    }

    public void addCitiesForProvince(List<City> cities)
    {
        this.citiesForProvince.addAll(cities);
    }

    public void addInstitutionsForProvince(List<Institution> institutions)
 {
     this.institutionsForProvince.addAll(institutions);
 }

}
