/*
 * Loads province, city and institution lists from fixed paths of the Firebase Realtime Database.
 * Each load is a one-time read whose children are mapped onto model classes. Provinces and
 * province institutions are handed to callbacks supplied by the caller. Cities and city
 * institutions are instead appended to the static shared model and not returned. All reads are
 * asynchronous, so results arrive only after the calling method has returned.
 */
package com.evnovo.szpitalepoonicze.api;

import android.content.Context;
import android.util.Log;

import com.evnovo.szpitalepoonicze.api.models.City;
import com.evnovo.szpitalepoonicze.api.models.Institution;
import com.evnovo.szpitalepoonicze.api.models.Province;
import com.evnovo.szpitalepoonicze.api.models.SzpitalePoloznicze;
import com.evnovo.szpitalepoonicze.util.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabaseHelper {

    /**
     * Process-wide model shared by every helper instance; getCitiesForProvince and
     * getInstitutionsForCityById write into it, and nothing in this class clears it.
     */
    public  static  SzpitalePoloznicze szpitalePoloznicze= new SzpitalePoloznicze();

    /**
     * Set only by the one-argument constructor, and getInstitutionsForProvinceById calls it, so
     * that method requires this constructor.
     */
    GetInstitutionsForProvincesCallback getInstitutionsForProvincesCallback;

    public FirebaseDatabaseHelper()
    {

    }

    public FirebaseDatabaseHelper(GetInstitutionsForProvincesCallback getInstitutionsForProvincesCallback)
    {
        this.getInstitutionsForProvincesCallback = getInstitutionsForProvincesCallback;
    }

    public void getProvinces(final GetProvincesCallback getProvincesCallback, Context context) {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("province");

            // The offline check reports failure at once but does not return, so the listener below
            // is still registered.
            if (!Utils.isOnline(context)) {
            getProvincesCallback.onDatabaseFailer();
        }
        // Fires once with the whole node, and each child becomes one Province in snapshot order; a
        // node without children yields an empty list.
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Province> provinces = new ArrayList<>();

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    provinces.add(ds.getValue(Province.class));
                }
                getProvincesCallback.onDatabaseReaded(provinces);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getProvincesCallback.onDatabaseFailer();
            }
        });
    }

    public void getCitiesForProvince(Integer id)
    {
        // The child key is the id's decimal text, so id 12 reads citiesForProvince/12.
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("citiesForProvince").child(id.toString());

        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<City> cities = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    City city = ds.getValue(City.class);
                    Log.e("City", city.getName() + " " + city.getId() );
                    cities.add(city);
                }

                // Appends instead of replacing, so cities read for earlier provinces stay in the
                // shared list.
                szpitalePoloznicze.addCitiesForProvince(cities);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    public void getInstitutionsForCityById(Integer id)
    {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("institutionsForCity").child(id.toString());
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Institution> institutions = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    institutions.add(ds.getValue(Institution.class));
                }
                // Accumulates the same way as the city list: institutions of earlier cities are
                // kept alongside the new ones.
                szpitalePoloznicze.addInstitutionsForCity(institutions);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }


    public void getInstitutionsForProvinceById(Integer id)
    {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("institutionsForProvince").child(id.toString());
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Institution> institutions = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    institutions.add(ds.getValue(Institution.class));
                }

                // Unlike the city reads, results go to the constructor's callback and not into the
                // shared model.
                getInstitutionsForProvincesCallback.onDatabaseReaded(institutions);
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {
                getInstitutionsForProvincesCallback.onDatabaseFailer();
            }
        });
    }


}
