/*
 * Shows one history list fragment picked by the "Frag_Type" extra and titles the screen to match.
 * bindView reads the type first and handleFragment then maps it. 104 and 1041 are own and downline
 * passbook, and 105 and 1051 are own and downline recharges. 115 is disputes, 117 and 119 are DMT
 * history for self and downline, and 118 is the downtime bank list. Any other value leaves only
 * the action bar. The type is passed to the fragment, so one class can tell the self and downline
 * views apart.
 */
package com.DrataLio.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.dmr_fragment.DownBankListFragment;
import com.DrataLio.fragment.DMTHistoryFragment;
import com.DrataLio.fragment.DisputHistoryFragment;
import com.DrataLio.fragment.RechargeHistoryFragment;
import com.DrataLio.fragment.TransactionHistoryFragment;

public class HistoryActivity extends AppCompatActivity {

    Bundle bundle = new Bundle();
    private int fragmentType = 0;
    Fragment fragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        try {
            // bindView must run first because it sets fragmentType, which handleFragment reads.
            bindView();
            handleFragment();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handleFragment() {
        try {
            Bundle data = new Bundle();
            Fragment fragment;
            if (fragmentType == 104) {
                fragment = new TransactionHistoryFragment();
                setTitleBar("My Passbook");
            }
            else if (fragmentType == 1041) {
                fragment = new TransactionHistoryFragment();
                setTitleBar("My Downline Passbook");
            } else if (fragmentType == 105) {
                fragment = new RechargeHistoryFragment();
                setTitleBar("Recharge Transactions");
            }else if (fragmentType == 1051) {
                fragment = new RechargeHistoryFragment();
                setTitleBar("Downline Recharge Transactions");
            }else if (fragmentType == 115) {
                fragment = new DisputHistoryFragment();
                setTitleBar("Dispute History");
            } else if (fragmentType == 117) {
                fragment = new DMTHistoryFragment();
                setTitleBar("DMT Transactions");
                // The DMT fragment also gets a "historyType" argument in the same bundle, "Self"
                // for 117 and "downline" for 119.
                data.putString("historyType", "Self");
            } else if (fragmentType == 119) {
                fragment = new DMTHistoryFragment();
                setTitleBar("DMT Transactions");
                data.putString("historyType", "downline");
            }else if (fragmentType == 118) {
                fragment = new DownBankListFragment();
                setTitleBar("Downtime Bank List");
            }else {
                fragment = null;
            }

            if (fragment != null) {
                // Every chosen fragment gets its type, which is what separates pairs such as 104
                // and 1041 that share a class.
                data.putInt("Frag_Type", fragmentType);
                fragment.setArguments(data);
                replaceFragment(fragment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTitleBar(String title) {
        try {
            setTitle(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindView() {
        try {
            ActionBar actionBar=getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Bundle data = getIntent().getExtras();
            if (data != null) {
                if (data.containsKey("Frag_Type")) {
                    // Without this key fragmentType stays 0, so no fragment is shown.
                    fragmentType = data.getInt("Frag_Type");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void replaceFragment(Fragment fragment) {
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_recharge, fragment).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }
}
