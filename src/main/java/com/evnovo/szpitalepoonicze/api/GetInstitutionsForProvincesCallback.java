/*
 * Receives the institutions of one province read by FirebaseDatabaseHelper, or a notice that the
 * read failed.
 */
package com.evnovo.szpitalepoonicze.api;

import com.evnovo.szpitalepoonicze.api.models.Institution;

import java.util.List;

public interface GetInstitutionsForProvincesCallback {
    public void onDatabaseReaded(List<Institution> institutions);
    public void onDatabaseFailer();
}
