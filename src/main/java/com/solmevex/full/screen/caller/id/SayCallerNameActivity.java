/*
 * An empty activity, the screen that the ivSCN entry on the home screen opens.
 */
package com.solmevex.full.screen.caller.id;

import android.support.v7.app.AppCompatActivity;

public class SayCallerNameActivity extends AppCompatActivity {
}
