/*
 * Lazily built singleton holding province name tables: a plain ASCII list, a parallel list of the
 * same provinces written with Polish diacritics and hyphens, and a map joining the two that the
 * constructor fills. Code reaches it through getInstance, which creates the object on the first
 * call and returns that same instance afterward.
 */
package com.evnovo.szpitalepoonicze.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    public static final String API_BASE_URL = "https://api.example/api/";

    /**
     * Null until the first getInstance call creates the shared instance.
     */
    static Constants mInstance = null;

    public List<String> provinceList = new ArrayList<>();

    /**
     * The same 16 provinces in the same order as provinceList, written with diacritics.
     */
    public List<String> provinceFirebaseKeyList = new ArrayList<>();

    public Map<String,String> provinceFirebaseTranslateList = new HashMap<>();




    private Constants(){

        provinceList.add("zachodniopomorskie");
        provinceList.add("swietokrzyskie");
        provinceList.add("slaskie");
        provinceList.add("mazowieckie");
        provinceList.add("warminskomazurskie");
        provinceList.add("pomorskie");
        provinceList.add("podlaskie");
        provinceList.add("podkarpackie");
        provinceList.add("opolskie");
        provinceList.add("lubuskie");
        provinceList.add("lubelskie");
        provinceList.add("dolnoslaskie");
        provinceList.add("lodzkie");
        provinceList.add("malopolskie");
        provinceList.add("kujawskopomorskie");
        provinceList.add("wielkopolskie");

        provinceFirebaseKeyList.add("zachodniopomorskie");
        provinceFirebaseKeyList.add("świętokrzyskie");
        provinceFirebaseKeyList.add("śląskie");
        provinceFirebaseKeyList.add("mazowieckie");
        provinceFirebaseKeyList.add("warmińsko-mazurskie");
        provinceFirebaseKeyList.add("pomorskie");
        provinceFirebaseKeyList.add("podlaskie");
        provinceFirebaseKeyList.add("podkarpackie");
        provinceFirebaseKeyList.add("opolskie");
        provinceFirebaseKeyList.add("lubuskie");
        provinceFirebaseKeyList.add("lubelskie");
        provinceFirebaseKeyList.add("dolnośląskie");
        provinceFirebaseKeyList.add("łódzkie");
        provinceFirebaseKeyList.add("małopolskie");
        provinceFirebaseKeyList.add("kujawsko-pomorskie");
        provinceFirebaseKeyList.add("wielkopolskie");



        // Map each plain province name to its Firebase key.

        for(int i=0;i<provinceList.size();i++){
            // Pairs entries by index, so both lists must keep equal length and order; index 2 maps
            // "slaskie" to "śląskie". A key list shorter than provinceList would throw
            // IndexOutOfBoundsException here.
            provinceFirebaseTranslateList.put(provinceList.get(i),provinceFirebaseKeyList.get(i));
        }


    }

    public static Constants getInstance(){

        if (mInstance == null){
            mInstance = new Constants();
        }

        return mInstance;
    }

    /**
     * Returns the same fixed literal on every call, without any lookup.
     */
    public static String getToken() {

        return "token";

    }




}
