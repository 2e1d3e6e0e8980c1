package com.lorbevel.gui.photo.sphoto;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lorbevel.gui.base.BaseActivity;
import com.lorbevel.tools.R;

/** Help page of the private vault. */
public class PhotoHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_help);
        Toolbar toolbar = findViewById(R.id.photo_help_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.photo_help_title);
        }
    }
}
