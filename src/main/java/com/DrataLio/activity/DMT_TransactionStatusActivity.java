/*
 * Shows the result of a money transfer as a printable receipt. bindView does all the work. It
 * reads the logged-in member's profile from preferences, and the beneficiary JSON and name from
 * intent extras. It parses the transfer response JSON carried in the "Frag_Type" extra, then fills
 * the receipt views and picks a status colour, icon and button label from the response status.
 * onClick either sends the receipt card to the system print service or closes the screen, and the
 * up arrow acts like back.
 */
package com.DrataLio.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.DrataLio.R;
import com.DrataLio.adapter.ViewPrintAdapter;
import com.DrataLio.utils.PrefManager;
import com.DrataLio.web_service.model.GetLoginDetailResponseBean;
import com.DrataLio.web_service.model.GetMoneyTransferResponseBean;
import com.google.gson.Gson;

import org.json.JSONObject;

public class DMT_TransactionStatusActivity extends AppCompatActivity implements View.OnClickListener {
    public PrefManager prefManager;
    /**
     * Member profile parsed from stored JSON in bindView; it supplies the member ID, name and
     * email printed on the receipt.
     */
    public GetLoginDetailResponseBean.DataBean getLoginDetailResponseBean;
    /**
     * Raw JSON string from the "beneficiryDetail" extra, read later for its "mobile", "bank",
     * "account" and "ifsc" keys.
     */
    String beneficiryDetail;
    private Context context;
    private ImageView iv_printer, img_status;
    private TextView txt_Date, txt_AMT, txt_OPT_reference, txt_tr_ID;
    private TextView txt_code, txt_kiosk, txt_phone, txt_email, txt_benef_name, txt_bnk_name, txt_ac_num;
    private TextView txt_ifsc_code, txt_recipit, txt_Status;
    private Button btn_trans;
    private String FistLastName = "", email_id = "", MemberId = "", bene_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt__transaction_status);
        bindView();
    }

    private void bindView() {
        setTitle("Transaction Status");
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        context = this;
        prefManager = new PrefManager(DMT_TransactionStatusActivity.this);
        iv_printer = findViewById(R.id.iv_printer);
        txt_code = findViewById(R.id.txt_code);
        txt_kiosk = findViewById(R.id.txt_kiosk);
        txt_phone = findViewById(R.id.txt_phone);
        txt_email = findViewById(R.id.txt_email);
        txt_benef_name = findViewById(R.id.txt_benef_name);
        txt_bnk_name = findViewById(R.id.txt_bnk_name);
        txt_ac_num = findViewById(R.id.txt_ac_num);
        txt_ifsc_code = findViewById(R.id.txt_ifsc_code);
        txt_recipit = findViewById(R.id.txt_recipit);
        btn_trans = findViewById(R.id.btn_trans);
        // The screen expects to be started with extras: getExtras() is dereferenced directly here,
        // outside the try below.
        beneficiryDetail = getIntent().getExtras().getString("beneficiryDetail");
        bene_name = getIntent().getExtras().getString("benename");
        iv_printer.setOnClickListener(this);
        btn_trans.setOnClickListener(this);
        Gson gson = new Gson();
        // The profile is kept in preferences as JSON under the "CompletedProfile_" key and turned
        // back into a DataBean with Gson.
        getLoginDetailResponseBean = gson.fromJson(prefManager.getString("CompletedProfile_"), GetLoginDetailResponseBean.DataBean.class);
        FistLastName = getLoginDetailResponseBean.getFirstName() + " " + getLoginDetailResponseBean.getLastName();
        // Appending "" turns each value into a string; a null email or ID becomes the text "null".
        email_id = getLoginDetailResponseBean.getEmailID() + "";
        MemberId = getLoginDetailResponseBean.getMemberID() + "";
        txt_recipit.setText("This receipt is computer generated and only valid at " + getString(R.string.app_name) + " SOFTWARE counters.");
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                context = DMT_TransactionStatusActivity.this;
                // The transfer response arrives as a JSON string in the "Frag_Type" extra. If that
                // extra is missing, Gson returns null and the next line throws into the outer
                // catch.
                GetMoneyTransferResponseBean getMoneyTransferResponseBean = gson.fromJson(bundle.getString("Frag_Type"), GetMoneyTransferResponseBean.class);
                // Without a data object the whole block is skipped, so neither the transfer fields
                // nor the member and beneficiary fields are filled.
                if(getMoneyTransferResponseBean.getData()!=null)
                {
                    txt_Date = findViewById(R.id.txt_Date);
                    txt_AMT = findViewById(R.id.txt_AMT);
                    txt_OPT_reference = findViewById(R.id.txt_OPT_reference);
                    txt_tr_ID = findViewById(R.id.txt_tr_ID);
                    txt_Status = findViewById(R.id.txt_Status);
                    img_status = findViewById(R.id.img_status);
                    // The status is matched case-insensitively, so "SUCCESS" also turns green. A
                    // "pending" status gets orange and any other value, null included, falls to
                    // red with the failed icon; both non-success cases relabel the button "Try
                    // Again".
                    if ("Success".equalsIgnoreCase(getMoneyTransferResponseBean.getData().getStatus())) {
                        btn_trans.setText("Done");
                        txt_Status.setTextColor(getResources().getColor(R.color.colorGreen));
                        img_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_24dp));
                    } else if ("Pending".equalsIgnoreCase(getMoneyTransferResponseBean.getData().getStatus())) {
                        btn_trans.setText("Try Again");
                        txt_Status.setTextColor(getResources().getColor(R.color.colorOranget));
                        img_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_pending_24dp));
                    } else {
                        btn_trans.setText("Try Again");
                        txt_Status.setTextColor(getResources().getColor(R.color.colorRed));
                        img_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_24dp));
                    }
                    // The status line shows the top-level response message, not the raw status
                    // string used for the colour choice.
                    txt_Status.setText(getMoneyTransferResponseBean.getMessage());
                    txt_Date.setText(getMoneyTransferResponseBean.getData().getDateTime());
                    txt_AMT.setText(getMoneyTransferResponseBean.getData().getAmount());
                    txt_OPT_reference.setText(getMoneyTransferResponseBean.getData().getOperatorReference());
                    txt_tr_ID.setText(getMoneyTransferResponseBean.getData().getAPITransID());
                    try {
                        // The beneficiary fields have their own try so a bad JSON string does not
                        // undo the transfer fields already set. A missing key throws at that
                        // field; for example, without "bank" the code, kiosk, phone, email and
                        // name are set but bank, account and IFSC stay empty, and the error shows
                        // as a toast.
                        JSONObject beneficiryDetails = new JSONObject(beneficiryDetail);
                        txt_code.setText(MemberId);
                        txt_kiosk.setText(FistLastName);
                        txt_phone.setText(beneficiryDetails.getString("mobile"));
                        txt_email.setText(email_id);
                        txt_benef_name.setText(bene_name);
                        txt_bnk_name.setText(beneficiryDetails.getString("bank"));
                        txt_ac_num.setText(beneficiryDetails.getString("account"));
                        txt_ifsc_code.setText(beneficiryDetails.getString("ifsc"));

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            // Failures while reading the transfer response end here and leave the receipt
            // unfilled, apart from the receipt footer text.
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        if (view == iv_printer) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            // Set job name, which will be displayed in the print queue
            String jobName = "print_any_view_job_name";
            // Start a print job, passing in a PrintDocumentAdapter implementation
            // to handle the generation of a print document
            printManager.print(jobName, new ViewPrintAdapter(this, findViewById(R.id.card_result)), null);

        } else if (view == btn_trans) {
            // Whatever its label, "Done" or "Try Again", the button only finishes this activity.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is routed to the back press, so it returns to whichever screen opened this
        // one.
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
