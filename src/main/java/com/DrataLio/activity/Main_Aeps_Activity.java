/*
 * Hosts the MicroATM fragment and prints its result card through the system print service. prinPDF
 * looks up the view with id card_result in this activity's layout and hands it to
 * ViewPrintAdapter. The card needs to be inflated and measured by then, since the adapter scales
 * by its width and height.
 */
package com.DrataLio.activity;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;

import androidx.appcompat.app.AppCompatActivity;

import com.DrataLio.R;
import com.DrataLio.adapter.ViewPrintAdapter;
import com.DrataLio.fragment.MicroATM_Mahagram_Fragment;

/**
 * Hosts the MicroATM screen and prints its result card.
 */
public class Main_Aeps_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_aeps);
        setTitle("Micro ATM");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_aeps, new MicroATM_Mahagram_Fragment()).commit();
        }
    }

    public void prinPDF() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        printManager.print("print_any_view_job_name", new ViewPrintAdapter(this, findViewById(R.id.card_result)), null);
    }
}
