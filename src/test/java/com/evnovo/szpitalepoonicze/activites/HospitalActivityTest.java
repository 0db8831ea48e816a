/*
 * Robolectric tests of the hospital screen against the stub API server, which is started before
 * each test. They check the shown opinions and average, a sent opinion appearing after the reload,
 * and a refused one. open() waits for the opinions, send() fills the form and waits for the
 * outcome, and text() reads a view by id.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.TestApp;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HospitalActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    /**
     * The opinions adapter is only set once the opinions have arrived, so this wait marks a loaded
     * screen.
     */
    private static HospitalActivity open(long id) {
        Intent intent = new Intent().putExtra(HospitalActivity.HOSPITAL_ID_KEY, id);
        HospitalActivity activity = Robolectric.buildActivity(HospitalActivity.class, intent).setup().get();
        TestApp.await(() -> ((RecyclerView) activity.findViewById(R.id.opinions_recycler)).getAdapter() != null);
        return activity;
    }

    /**
     * findViewById returns the first match in the hierarchy, so for row ids it reads the first
     * opinion row.
     */
    private static String text(HospitalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int send(HospitalActivity activity, String username, int rating, String opinion) {
        ((EditText) activity.findViewById(R.id.username_input)).setText(username);
        ((SimpleRatingBar) activity.findViewById(R.id.rating_input)).setRating(rating);
        ((EditText) activity.findViewById(R.id.opinion_input)).setText(opinion);
        RecyclerView list = activity.findViewById(R.id.opinions_recycler);
        // The returned difference is measured against this count: 1 after an accepted opinion, 0
        // after a refused one.
        int before = list.getAdapter().getItemCount();
        activity.sendOnClick(null);
        // This wait comes before the toast text is read, because that text is null until a toast
        // exists and would fail startsWith.
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        // A thanks toast may show before the reloaded list, so after it the wait goes on until the
        // count grows; any other toast ends the wait at once.
        TestApp.await(() -> list.getAdapter().getItemCount() > before || !ShadowToast.getTextOfLatestToast().startsWith("Dziękujemy"));
        return list.getAdapter().getItemCount() - before;
    }

    @Test
    public void showsTheOpinionsWithTheirDatesAndTheAverage() {
        HospitalActivity activity = open(101);

        assertEquals("4.0", text(activity, R.id.avg));
        assertEquals("Anna", text(activity, R.id.username));
        // The date is shown as day.month.year.
        assertEquals("14.05.2018", text(activity, R.id.date));
        assertEquals("Wspaniałe położne, polecam.", text(activity, R.id.opinion_text));
    }

    @Test
    public void aSentOpinionShowsInTheReloadedList() {
        HospitalActivity activity = open(102);

        assertEquals(1, send(activity, "Ola", 4, "Bardzo miły personel."));
        assertEquals("Dziękujemy, opinia została dodana", ShadowToast.getTextOfLatestToast());
        // Read from the first row, so the sent opinion is listed first after the reload.
        assertEquals("Bardzo miły personel.", text(activity, R.id.opinion_text));
        assertEquals("4.0", text(activity, R.id.avg));
    }

    @Test
    public void theServerRefusesAnOpinionWithoutText() {
        HospitalActivity activity = open(103);

        // A blank opinion is sent; the server's refusal reaches the toast as the HTTP reason
        // phrase.
        assertEquals(0, send(activity, "Ola", 4, " "));
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast());
    }
}
