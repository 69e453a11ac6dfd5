/*
 * Inflates the transfer status layout, then bindView parses the JSON string in the "Frag_Type"
 * extra into a transfer data bean.
 */
package com.DrataLio.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.DrataLio.R;
import com.DrataLio.web_service.model.GetMoneyTransferResponseBean;
import com.google.gson.Gson;

public class DmtTransferStatusActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_transfer_status);
        bindView();

    }

    private void bindView() {
        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();
         // The extra is read as the inner DataBean directly, not as the full response with its
         // status code and message, so a sender must put the data object's JSON under "Frag_Type".
         GetMoneyTransferResponseBean.DataBean getMoneyTransferResponseBean=gson.fromJson(bundle.getString("Frag_Type"),GetMoneyTransferResponseBean.DataBean.class);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        }
    }
}
