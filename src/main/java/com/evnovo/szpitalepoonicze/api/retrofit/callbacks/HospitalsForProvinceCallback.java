package com.evnovo.szpitalepoonicze.api.retrofit.callbacks;

import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceResponse;

/**
 * Interface to deliver response from retrofit methods.
 */
public interface HospitalsForProvinceCallback {

    void  onResponse(HospitalsForProvinceResponse response);
    void onFailure(String error);
}
