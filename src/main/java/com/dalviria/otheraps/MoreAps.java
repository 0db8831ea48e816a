/*
 * A LinearLayout that inflates its own content and, once given a response, opens the full apps
 * list when tapped. Every constructor stores the context and calls init, which inflates the layout
 * into this view and looks up its text and parent views. Only setData registers the click
 * listener, so it must be called even when the response was passed to the constructor. On a tap,
 * the response goes to MoreAppsActivity only if both the response and its data list are non-null.
 */
package com.dalviria.otheraps;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreAps extends LinearLayout {

    /**
     * The context is kept so that init can inflate views and the click listener can start an
     * activity.
     */
    Context context;
    private View container;
    TextView textView;
    LinearLayout parentLayout;

    MoreAppsResposne moreAppsResposne;

    public MoreAps(Context context, MoreAppsResposne moreAppsResposne) {
        super(context);
        this.context=context;
       this.moreAppsResposne=moreAppsResposne;
        init();


    }

    public MoreAps(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public MoreAps(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public MoreAps(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();

    }

    public void setData(final MoreAppsResposne moreAppsResposne){

        this.moreAppsResposne=moreAppsResposne;



        // Inflating with this view as root returns this view itself, so the listener covers the
        // whole widget.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context,MoreAppsActivity.class);
                // If either null check fails, the launch is skipped silently and the tap does
                // nothing.
                if(moreAppsResposne!=null) {
                    if (moreAppsResposne.getData() != null) {
                        // The whole response travels as a Serializable extra, which
                        // MoreAppsActivity casts back under the same key.
                        intent.putExtra(MoreAppsActivity.MORE_APS_KEY, moreAppsResposne);
                        context.startActivity(intent);
                    }
                }

            }
        });

    }



    private void init() {


        container=inflate(context,R.layout.more_aps_layout,this);
        textView=findViewById(R.id.textview);
        parentLayout=findViewById(R.id.parent_layout);




    }
}
