package com.quavirex.clockster;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences screen of the phone app. It edits the default shared preferences; the key
 * "weatherUseCelsius" chooses Celsius or Fahrenheit.
 */
public class MMLPreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
