/*
 * Binds a list of app entries to rows that show a name, an image loaded with Glide, and an install
 * button. Tapping the button builds a Play Store details address from the entry's namespace and
 * opens it with a view Intent. setData only stores the list reference and does not notify the
 * RecyclerView, so the list is supplied before setAdapter.
 */
package com.dalviria.otheraps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

class OtherApsRecyclerAdapter extends RecyclerView.Adapter<OtherApsRecyclerAdapter.OtherApsRecyclerViewHolder> {

    private List<MoreAppsData> data;
    private Context context;

    public OtherApsRecyclerAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public OtherApsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView, not the inflater, add
        // the row to the parent.
        return new OtherApsRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.other_aps_single_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OtherApsRecyclerViewHolder holder, int position) {

        holder.appName.setText(data.get(position).getName());

        // Glide loads the image URL into the row's image view, and each bind starts the load for
        // the current entry.
        Glide.with(context).load(data.get(position).getImgURL()).into(holder.appImg);

        // The listener is replaced on every bind, so a recycled holder acts on the position it was
        // last bound to.
        holder.installButton.setOnClickListener(view -> OtherApsRecyclerAdapter.this.rowOnclick(position));


    }

    private void rowOnclick(int position) {


        Toast.makeText(context,"go google "+data.get(position).getNamespace(),Toast.LENGTH_SHORT).show();

        // The namespace becomes the id query value of the Play Store details address.
        String appUrl=data.get(position).getNamespace();

        // Any failure to start the activity, such as no app being able to handle the address, is
        // printed, and the tap then does nothing more.
        try{
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appUrl)));
        }catch (Exception e){
            e.printStackTrace();
        }





    }

    @Override
    public int getItemCount() {
        // This reads the list directly, so setData must have supplied one before the RecyclerView
        // asks for the count.
        return data.size();
    }

    public void setData(List<MoreAppsData> data){
        this.data=data;
    }

    /**
     * Each row's three views are looked up once when the holder is created, so binding reuses
     * them.
     */
    public  class OtherApsRecyclerViewHolder extends RecyclerView.ViewHolder{

        ImageView appImg;

        ImageView installButton;
        TextView appName;

        public OtherApsRecyclerViewHolder(View itemView) {
            super(itemView);
            appImg=itemView.findViewById(R.id.app_img);
            appName=itemView.findViewById(R.id.app_name);
            installButton=itemView.findViewById(R.id.install_button);




        }
    }
}
