/*
 * Hosts the two main tabs. Both fragments are added to main_content in one transaction, with More
 * hidden so that Me shows first. The radio group then toggles which fragment is visible. Because
 * the fragments are shown and hidden rather than replaced, each one keeps its view and state
 * across tab switches.
 */
package com.renneria.hjdsakqw.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.renneria.hjdsakqw.R;
import com.renneria.hjdsakqw.fragment.MeFragment;
import com.renneria.hjdsakqw.fragment.MoreFragment;

public class MainActivity extends Activity {
    private MeFragment meFragment;
    private MoreFragment moreFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        meFragment = new MeFragment();
        moreFragment = new MoreFragment();
        getFragmentManager().beginTransaction().add(R.id.main_content, meFragment)
                .add(R.id.main_content, moreFragment).hide(moreFragment).commit();
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than tab_me shows the More tab.
                boolean me = checkedId == R.id.tab_me;
                getFragmentManager().beginTransaction().show(me ? meFragment : moreFragment)
                        .hide(me ? moreFragment : meFragment).commit();
            }
        });
    }
}
