/*
 * Feeds a list of hospital records into a RecyclerView. Each row shows the name, the address as a
 * tappable map link, the opinion count and a star rating. setList must be called before the
 * RecyclerView asks for items, because getItemCount reads the list's size. Row taps are reported
 * to the callback given to the constructor.
 */
package com.evnovo.szpitalepoonicze.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceData;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class InstitutionsRecyclerAdapter extends RecyclerView.Adapter<InstitutionsRecyclerAdapter.InstitutionsRecyclerViewHolder> {

    Context context;
    List<HospitalsForProvinceData> institutionList;
    RecyclerItemOnClickCallback recyclerItemOnClickCallback;

    public InstitutionsRecyclerAdapter(Context context, RecyclerItemOnClickCallback recyclerItemOnClickCallback){
        this.context = context;
        this.recyclerItemOnClickCallback = recyclerItemOnClickCallback;
    }


    @Override
    @NonNull
    public InstitutionsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InstitutionsRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.institutions_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InstitutionsRecyclerViewHolder holder, int position) {
        holder.name.setText(institutionList.get(position).getName());
        holder.address.setText(institutionList.get(position).getAddress());
        // The count is wrapped in parentheses, so 12 is shown as "(12)".
        holder.opinion_qty.setText("(" + institutionList.get(position).getOpinions_count().toString() + ")" );
        // The rating arrives as text, so "4.5" gives 4.5 stars. A null or unparsable value shows 0
        // stars instead of crashing the bind.
        try {
            holder.ratingbar.setRating(Float.parseFloat(institutionList.get(position).getRating()));
        } catch (NullPointerException | NumberFormatException e) {
            holder.ratingbar.setRating(0);
        }

        // Runs after setText, because Linkify scans the text already in the view and turns
        // anything that looks like a street address into a map link.
        Linkify.addLinks(holder.address, Linkify.MAP_ADDRESSES);

    }

    public void setList(List<HospitalsForProvinceData> hospitalsForProvinceList) {
        // Keeps the caller's list itself, so the caller must call notifyDataSetChanged after
        // replacing it.
        this.institutionList = hospitalsForProvinceList;
    }

    @Override
    public int getItemCount() {
        return institutionList.size();
    }

    public class InstitutionsRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private TextView address;
        private TextView opinion_qty;
        private SimpleRatingBar ratingbar;
        private View container;


        public InstitutionsRecyclerViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            opinion_qty = itemView.findViewById(R.id.opinion_qty);
            ratingbar = itemView.findViewById(R.id.ratingbar);

            // Only the container view reacts to taps. Other clickable children, such as the
            // linkified address, handle their own touches.
            container.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Sends the holder's current adapter position. RecyclerView reports NO_POSITION (-1)
            // while the item is not bound or its position is pending an update.
            recyclerItemOnClickCallback.onClick(getAdapterPosition());
        }
    }

}
