/*
 * Checks, by binding one row by hand, that the opinion adapter shows a date it cannot parse as the
 * raw string.
 */
package com.evnovo.szpitalepoonicze.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpinionRecyclerAdapterTest {

    @Test
    public void anUnparseableDateIsShownAsItCame() {
        // 'wczoraj' is not a date the adapter can parse, so it must come through unchanged.
        OpinionsForHospitalData data = new Gson().fromJson(
                "{list: [{username: 'Ewa', opinion: 'Ok', date: 'wczoraj', rating: '3'}]}", OpinionsForHospitalData.class);
        OpinionRecyclerAdapter adapter = new OpinionRecyclerAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(data.getList());

        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points to
        // its create and bind callbacks, so one row is built without a RecyclerView.
        OpinionRecyclerAdapter.OpinionViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);

        assertEquals("wczoraj", ((TextView) holder.itemView.findViewById(R.id.date)).getText().toString());
    }
}
