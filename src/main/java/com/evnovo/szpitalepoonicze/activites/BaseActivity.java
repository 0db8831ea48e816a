/*
 * An AppCompatActivity subclass that adds no fields or methods of its own.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
