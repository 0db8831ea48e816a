package com.evnovo.szpitalepoonicze.api.retrofit.callbacks;

/**
 * Interface to deliver response from retrofit methods.
 */
public interface AddOpinionCallback {

    void  onResponse();
    void onFailure(String error);
}
