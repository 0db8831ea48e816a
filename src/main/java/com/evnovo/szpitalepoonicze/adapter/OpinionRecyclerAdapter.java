/*
 * Shows hospital opinions in a RecyclerView, one row per OpinionsForHospitalList entry, inflated
 * from opinions_single_item. Each row shows the username, opinion text, a reformatted date and a
 * star rating parsed from text. setList must supply the list before the adapter is attached, since
 * getItemCount reads it directly and it starts as null; setList itself does not refresh the view.
 */
package com.evnovo.szpitalepoonicze.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalList;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OpinionRecyclerAdapter extends RecyclerView.Adapter<OpinionRecyclerAdapter.OpinionViewHolder> {

    Context context;
    List<OpinionsForHospitalList> opinionList;

    public OpinionRecyclerAdapter(Context context){
        this.context = context;
    }

    public void setList(List<OpinionsForHospitalList> opinionList) {
        this.opinionList = opinionList;
    }

    @Override
    @NonNull
    public OpinionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpinionViewHolder(LayoutInflater.from(context).inflate(R.layout.opinions_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OpinionViewHolder holder, int position) {
        // Formatting with %s shows a null username as the text "null" instead of failing.
        holder.username.setText(String.format(Locale.getDefault(),"%s",opinionList.get(position).getUsername()));
        holder.opinion.setText(opinionList.get(position).getOpinion());
        holder.date.setText(String.format(Locale.getDefault(),"%s", getDate(opinionList.get(position).getDate())));
        // The rating arrives as text; a non-numeric value makes parseFloat throw while binding.
        holder.rating.setRating(Float.parseFloat(opinionList.get(position).getRating()));

    }

    private String getDate(String date) {
        // Expects text like year-month-day followed by a 12-hour-pattern time; the output keeps
        // only the day, month and year, joined by dots.
        SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
        Date inputDate = null;
        try {
            inputDate = inputSimpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves inputDate null, because the exception is caught and only logged.
        if (inputDate == null) {
            // nieparsowalna data - pokazujemy ja w oryginalnej postaci
            return date;
        }
        // Reuses the same formatter with a new pattern, keeping its locale for the output.
        inputSimpleDateFormat.applyPattern("dd.MM.yyyy");
        return inputSimpleDateFormat.format(inputDate);

    }

    @Override
    public int getItemCount() {
        return opinionList.size();
    }

    /**
     * Looks up the row's views once when the row is created, so binding only sets their contents.
     */
    public class OpinionViewHolder extends RecyclerView.ViewHolder {

        TextView username;
        TextView date;
        TextView opinion;
        SimpleRatingBar rating;

        public OpinionViewHolder(View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.username);
            opinion = itemView.findViewById(R.id.opinion_text);
            rating = itemView.findViewById(R.id.ratingbar);
            date = itemView.findViewById(R.id.date);

        }
    }
}
