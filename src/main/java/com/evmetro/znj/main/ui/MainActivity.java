package com.evmetro.znj.main.ui;

import com.evmetro.znj.R;

/**
 * The app's main screen: the five tabs of BaseTabActivity.
 */
public class MainActivity extends BaseTabActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }
}
