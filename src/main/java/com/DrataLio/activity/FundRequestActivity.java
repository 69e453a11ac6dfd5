/*
 * Hosts one fund-request or fund-transfer fragment, chosen by the integer "Frag_Type" extra, and
 * sets a matching title. 106 is add request, 107 and 109 are own and downline requests, 108 and
 * 110 are own and downline transfers, and 1081 is a transfer through the QR code fragment. Any
 * other value leaves the container empty. replaceFragment passes the type and a code string to the
 * fragment as arguments. A new GUID is stored in a static field on every onCreate.
 */
package com.DrataLio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.DrataLio.R;
import com.DrataLio.adapter.ViewPrintAdapter;
import com.DrataLio.fragment.AddFundRequestFragment;
import com.DrataLio.fragment.DonwlineFundRequestFragment;
import com.DrataLio.fragment.FundTransferFragment;
import com.DrataLio.fragment.FundTransferQRCodeFragment;
import com.DrataLio.utils.Utitlity;

public class FundRequestActivity extends AppCompatActivity {


    private TextView txtTitle;
    private int fragmentType = 0;
    /**
     * Static, so other classes read it without an instance; it is regenerated each time this
     * activity is created.
     */
    public static String guiid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request);
        try {
            bindView();
            guiid = Utitlity.getInstance().guidNubmer();

            Intent intent = getIntent();
            // The extra defaults to 0 when absent, which matches no branch and shows no fragment.
            fragmentType = intent.getIntExtra("Frag_Type", 0);

            if (fragmentType == 106) {
                replaceFragment(new AddFundRequestFragment(), fragmentType, "");
                setTitleBar("Add Fund Request");

            } else if (fragmentType == 107 ||
                    fragmentType == 109) {
                replaceFragment(new DonwlineFundRequestFragment(), fragmentType, "");
                if (fragmentType == 107) {
                    setTitleBar("My Fund Request");
                } else {
                    setTitleBar("Downline Fund Request");
                }

            } else if (fragmentType == 108 ||
                    fragmentType == 110 || fragmentType == 1081) {
                if (fragmentType == 108 || fragmentType == 1081) {
                    setTitleBar("Fund Transfer");
                } else {
                    setTitleBar("Downline Fund Transfer");
                }
                if (fragmentType == 1081) {
                    // Only 1081 forwards the "code" extra to its fragment; every other type passes
                    // "".
                    replaceFragment(new FundTransferQRCodeFragment(), fragmentType, getIntent().getStringExtra("code"));
                } else {
                    replaceFragment(new FundTransferFragment(), fragmentType, "");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindView() {
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            txtTitle = findViewById(R.id.txtRechageTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each fragment gets its type and code under "Frag_Type" and "code", so one fragment class can
     * serve several types, e.g. 107 and 109.
     */
    public void replaceFragment(Fragment fragment, int fragmentType, String code) {
        try {
            Bundle args = new Bundle();
            args.putInt("Frag_Type", fragmentType);
            args.putString("code", code);
            fragment.setArguments(args);
            // Replace the existing Fragment with the new Fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_fundRequest, fragment, "");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so code holding this activity can print. findViewById searches the whole activity
     * view tree, including views of the hosted fragment.
     */
    public void prinPDF() {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Set job name, which will be displayed in the print queue
        String jobName = "print_any_view_job_name";

        // Start a print job, passing in a PrintDocumentAdapter implementation
        // to handle the generation of a print document
        printManager.print(jobName, new ViewPrintAdapter(this, findViewById(R.id.card_result)), null);
    }

    public void setTitleBar(String title) {
        try {
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is routed to the back press.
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
