/*
 * Robolectric tests of the database helper reading the stub database file. Without a callback it
 * fills the shared static model with a province's cities and a city's institutions; with a
 * callback it answers through it. Results arrive when the main looper is idled, so each test makes
 * its calls first and idles after.
 */
package com.evnovo.szpitalepoonicze.api;

import android.os.Looper;

import com.evnovo.szpitalepoonicze.TestApp;
import com.evnovo.szpitalepoonicze.api.models.Institution;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evnovo.szpitalepoonicze.api.FirebaseDatabaseHelper.szpitalePoloznicze;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDatabaseHelperTest {

    /**
     * Callback answers, in the order they arrive.
     */
    final List<String> answers = new ArrayList<>();
    final GetInstitutionsForProvincesCallback callback = new GetInstitutionsForProvincesCallback() {
        @Override
        public void onDatabaseReaded(List<Institution> institutions) {
            answers.add(institutions.size() + " institutions");
        }

        @Override
        public void onDatabaseFailer() {
            answers.add("failer");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Resets firebase.database.file, which the second test points at a missing file.
        TestApp.start();
        // The model is static and outlives each test, so its lists are emptied first.
        szpitalePoloznicze.setCitiesForProvince(new ArrayList<>());
        szpitalePoloznicze.setInstitutionsForCity(new ArrayList<>());
    }

    @Test
    public void citiesAndInstitutionsOfACityFillTheModel() {
        new FirebaseDatabaseHelper().getCitiesForProvince(12);
        new FirebaseDatabaseHelper().getInstitutionsForCityById(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, szpitalePoloznicze.getCitiesForProvince().size());
        assertEquals("Katowice", szpitalePoloznicze.getCitiesForProvince().get(0).getName());
        assertEquals(2, szpitalePoloznicze.getInstitutionsForCity().size());
    }

    @Test
    public void institutionsOfAProvinceAnswerTheHandedInCallback() {
        new FirebaseDatabaseHelper(callback).getInstitutionsForProvinceById(12);
        // The first helper has already read the file by this point, so only the second sees the
        // missing one.
        System.setProperty("firebase.database.file", "stubs/data/missing.json");
        new FirebaseDatabaseHelper(callback).getInstitutionsForProvinceById(12);
        shadowOf(Looper.getMainLooper()).idle();

        // Answers come in call order: the read file, then the failure.
        assertEquals("[3 institutions, failer]", answers.toString());
    }
}
