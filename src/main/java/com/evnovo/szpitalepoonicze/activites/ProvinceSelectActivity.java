/*
 * Shows a map of Poland with one count per province, lets the user pick a province by tapping its
 * map shape, and opens the province screen for that choice. onCreate fills the counts from
 * FirebaseDatabaseHelper's static data, which must already be loaded, since it is read without a
 * null check. onCreate also hooks map taps to onClickOnProvince. A tap highlights the shape and
 * stores its name in selectedProvince. acceptOnClick then passes that name on.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.FirebaseDatabaseHelper;
import com.evnovo.szpitalepoonicze.util.Constants;
import com.richpath.RichPathView;
import com.richpathanimator.RichPathAnimator;

import eu.briretro.azautilsandroid.ads.AZABanner;

public class ProvinceSelectActivity extends BaseActivity {

    RichPathView polandRichPathView;
    /**
     * Holds the map path name of the last tapped province. It stays null until a tap matches
     * provinceList.
     */
    String selectedProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_select);

        setAdBanner();

        for (String provinceKey : Constants.getInstance().provinceFirebaseKeyList) {
            // dla kazdej prowincji wyswietlamy jej licznik na mapie
            TextView tv;
            switch (provinceKey){
                case "zachodniopomorskie" : tv = findViewById(R.id.zachodniopomorskie_tv); break;
                case "świętokrzyskie" : tv = findViewById(R.id.swietokrzyskie_tv); break;
                case "śląskie" : tv = findViewById(R.id.slaskie_tv); break;
                case "mazowieckie" : tv = findViewById(R.id.mazowieckie_tv); break;
                case "warmińsko-mazurskie" : tv = findViewById(R.id.warminskomazurskie_tv); break;
                case "pomorskie" : tv = findViewById(R.id.pomorskie_tv); break;
                case "podlaskie" : tv = findViewById(R.id.podlaskie_tv); break;
                case "podkarpackie" : tv = findViewById(R.id.podkarpackie_tv); break;
                case "opolskie" : tv = findViewById(R.id.opolskie_tv); break;
                case "lubuskie" : tv = findViewById(R.id.lubuskie_tv); break;
                case "lubelskie" : tv = findViewById(R.id.lubelskie_tv); break;
                case "dolnośląskie" : tv = findViewById(R.id.dolnoslaskie_tv); break;
                case "łódzkie" : tv = findViewById(R.id.ludzkie_tv); break;
                case "małopolskie" : tv = findViewById(R.id.malopolskie_tv); break;
                case "kujawsko-pomorskie" : tv = findViewById(R.id.kujawskopomorskie_tv); break;
                case "wielkopolskie" : tv = findViewById(R.id.wielkopolskie_tv); break;
                // An unrecognised key falls back to the same TextView as "wielkopolskie", so its
                // value overwrites that label.
                default: tv = findViewById(R.id.wielkopolskie_tv);

            }
                // A province with no entry shows a single space, so its label stays blank.
                if (FirebaseDatabaseHelper.szpitalePoloznicze.getProvince().get(provinceKey) != null){
                    tv.setText(FirebaseDatabaseHelper.szpitalePoloznicze.getProvince().get(provinceKey).getCount() + "");
                } else {
                    tv.setText(" ");
                }
        }


        polandRichPathView = findViewById(R.id.poland);

        // RichPath reports the tapped shape's name. onClickOnProvince compares that name against
        // provinceList.
        polandRichPathView.setOnPathClickListener(richPath -> {

            onClickOnProvince(richPath.getName());

        });
    }

    /**
     * Repaints every province in provinceList each time, so only the tapped one keeps the
     * highlight colour. If the name matches nothing, all shapes are reset and selectedProvince
     * keeps its earlier value.
     */
    private void onClickOnProvince(String name) {
        for (String selectProvinceName : Constants.getInstance().provinceList) {
            if (name.equals(selectProvinceName)) {
                RichPathAnimator.animate(polandRichPathView.findRichPathByName(selectProvinceName))
                        .fillColor(ContextCompat.getColor(this, R.color.blue_gradient_end))
                        .fillAlpha(1)
                        .start();
                selectedProvince = name;
                TextView tv = findViewById(R.id.title);
                // The path name is mapped to a display name, and only its first character is
                // uppercased. For example, "abc" becomes "A" + "bc" = "Abc".
                String s = Constants.getInstance().provinceFirebaseTranslateList.get(selectProvinceName);
                tv.setText(s.substring(0, 1).toUpperCase() + s.substring(1));
            } else {
                RichPathAnimator.animate(polandRichPathView.findRichPathByName(selectProvinceName))
                        .fillColor(ContextCompat.getColor(this, R.color.map_basic_color))
                        .fillAlpha(1)
                        .start();
            }
        }
    }

    public void acceptOnClick(View view) {
        if (selectedProvince != null) {
            Intent intent = new Intent(this, ProvinceActivity.class);
            // Passes the map path name, not a Firebase key, under ProvinceActivity's extra key.
            intent.putExtra(ProvinceActivity.CURRENT_PROVINCE_KEY, selectedProvince);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.first_select_province, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing and then sending the whole task to the background leaves the app instead of
        // returning to an earlier screen.
        finish();
        moveTaskToBack(true);
    }

    private void setAdBanner() {
        AZABanner banner =  findViewById(R.id.azaBannerView);
        banner.setAdID(getString(R.string.ad_province_select_banner));
    }
}
