/*
 * Robolectric tests of the province screen. They cover its hospital list and row taps, the saved
 * list used while the server is down, star binding for missing ratings, and the error a failed TLS
 * handshake gives. Each test runs the splash first so the provinces are read. open() builds the
 * screen for a province key, and listOf() waits until its list is set or a toast reports a
 * failure.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.TestApp;
import com.evnovo.szpitalepoonicze.adapter.InstitutionsRecyclerAdapter;
import com.evnovo.szpitalepoonicze.api.retrofit.ApiConnection;
import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceResponse;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.HospitalsForProvinceCallback;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.splash();
    }

    static ProvinceActivity open(String province) {
        Intent intent = new Intent().putExtra(ProvinceActivity.CURRENT_PROVINCE_KEY, province);
        return Robolectric.buildActivity(ProvinceActivity.class, intent).setup().get();
    }

    static RecyclerView listOf(ProvinceActivity activity) {
        RecyclerView list = activity.findViewById(R.id.hospitals_recycler);
        // Ending on a toast lets failed loads return, possibly with no adapter set.
        TestApp.await(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    @Test
    public void listsTheProvincesHospitalsAndATapOpensOne() {
        ProvinceActivity activity = open("slaskie");
        RecyclerView list = listOf(activity);

        assertEquals("Śląskie", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Szpital Miejski w Katowicach", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The opinion count is shown in brackets.
        assertEquals("(2)", ((TextView) list.getChildAt(0).findViewById(R.id.opinion_qty)).getText().toString());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalActivity.class.getName(), intent.getComponent().getClassName());
        // The second row's hospital id is passed as a long extra; 0 is only the default used when
        // the extra is absent.
        assertEquals(102L, intent.getLongExtra(HospitalActivity.HOSPITAL_ID_KEY, 0));
    }

    @Test
    public void showsTheSavedListWhileTheServerCantBeReached() throws Exception {
        // Loaded once while the server is up, so a copy of this province's list is saved.
        listOf(open("mazowieckie"));
        TestApp.offline(() -> {
            // With the server stopped, the two saved hospitals are shown.
            assertEquals(2, listOf(open("mazowieckie")).getAdapter().getItemCount());

            // A province never loaded has no saved list, so the connection error toast shows.
            listOf(open("malopolskie"));
            assertEquals("Błąd połączenia z serwerem", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aHospitalWithoutARatingShowsNoStars() {
        InstitutionsRecyclerAdapter adapter = new InstitutionsRecyclerAdapter(RuntimeEnvironment.getApplication(), position -> {});
        // The first item has an empty-string rating and the second has none at all; both must bind
        // to zero stars without throwing.
        adapter.setList(new Gson().fromJson("{data: [{opinions_count: 0, rating: ''}, {opinions_count: 0}]}", HospitalsForProvinceResponse.class).getData());
        for (int i = 0; i < 2; i++) {
            // A FrameLayout serves as the parent and 0 as the view type.
            InstitutionsRecyclerAdapter.InstitutionsRecyclerViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(0, ((RatingBar) holder.itemView.findViewById(R.id.ratingbar)).getRating(), 0);
        }
    }

    @Test
    public void aFailedHandshakeIsReportedAsAConnectionError() throws Exception {
        // A local socket that accepts each connection and closes it at once, so the HTTPS
        // handshake on it fails.
        try (ServerSocket closesAtOnce = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    while (true) {
                        // The loop ends when accept throws after try-with-resources closes the
                        // socket.
                        closesAtOnce.accept().close();
                    }
                } catch (Exception e) {
                    // the test is over
                }
            }).start();
            String baseUrl = System.getProperty("api.base.url");
            // The test relies on ApiConnection reading api.base.url when it is constructed; the
            // property is restored right after so later connections use the stub server.
            System.setProperty("api.base.url", "https://localhost:" + closesAtOnce.getLocalPort() + "/");
            ApiConnection api = new ApiConnection(RuntimeEnvironment.getApplication());
            System.setProperty("api.base.url", baseUrl);

            // A one-element array lets the anonymous callback hand its message to the await
            // lambda, which can only capture effectively final variables.
            String[] error = new String[1];
            api.hospitalsForProvince(12L, new HospitalsForProvinceCallback() {
                public void onResponse(HospitalsForProvinceResponse response) {
                }

                public void onFailure(String message) {
                    error[0] = message;
                }
            });
            TestApp.await(() -> error[0] != null);
            // A handshake failure is reported with the same message as an unreachable server.
            assertEquals("Błąd połączenia z serwerem", error[0]);
        }
    }
}
