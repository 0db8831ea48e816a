/*
 * Receives the province list read by FirebaseDatabaseHelper.getProvinces, or a failure notice.
 */
package com.evnovo.szpitalepoonicze.api;

import com.evnovo.szpitalepoonicze.api.models.Province;

import java.util.List;

public interface GetProvincesCallback {
    public void onDatabaseReaded(List<Province> provinces);
    public void onDatabaseFailer();
}
