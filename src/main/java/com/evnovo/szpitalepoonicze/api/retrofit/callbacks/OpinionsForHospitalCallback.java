package com.evnovo.szpitalepoonicze.api.retrofit.callbacks;

import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalResponse;

/**
 * Interface to deliver response from retrofit methods.
 */
public interface OpinionsForHospitalCallback {

    void  onResponse(OpinionsForHospitalResponse response);
    void onFailure(String error);
}
