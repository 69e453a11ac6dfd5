/*
 * Fetches agent credentials from the backend when the view is built, hands them to an external
 * micro ATM app, and shows the transaction result that app returns on a receipt layout.
 * onCreateView binds the views and then calls CallAPIAeps. Its asynchronous callback fills the
 * credential fields and calls microatm, which either starts the external activity for a result or
 * offers a store download. onActivityResult then copies the returned extras into the receipt
 * TextViews. bindView must run before the request because it sets the context that every later
 * step uses for dialogs, snack bars and resources, and microatm only runs after the callback has
 * filled the credential fields.
 */
package com.DrataLio.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.activity.Main_Aeps_Activity;
import com.DrataLio.controller.AppController;
import com.DrataLio.utils.PrefManager;
import com.DrataLio.utils.Utitlity;
import com.DrataLio.web_service.APIService;
import com.DrataLio.web_service.RetrofitBuilder;
import com.DrataLio.web_service.model.AepsKeyResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicroATM_Mahagram_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Context context;
    public ProgressDialog progressDialog;

    /**
     * Request code passed to startActivityForResult in microatm and compared in onActivityResult;
     * both must use this same field so the result is recognised.
     */
    private int INTENT_CODE = 300;
    private RelativeLayout card_result,main_Rl;
    private Button another_trans;

    public PrefManager prefManager;



    /**
     * Credential fields stay null until CallAPIAeps gets a successful response; they are written
     * only there and read only by microatm when it builds the launch intent.
     */
    private String secretkey;

    private String saltkey;
    private String bc_id;
    private String bc_userid;
    private String bc_emailid;
    private String bc_phoneno;
    private String bc_clientrefid;


    private TextView txt_balance,txt_top_status,txt_tr_date_time, txt_cardno, txt_invoiceno, txt_mid, txt_trans_amt,
            txt_trans_id, txt_clientid, txt_rrno,txt_stanno,txt_venderid;

    private LinearLayout layout_tansamt;
    private ImageView iv_printer,iv_transStatus;


    public MicroATM_Mahagram_Fragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle rather than fields so the framework can restore them when it
     * recreates the fragment; onCreate reads them back under the same keys.
     */
    public static MicroATM_Mahagram_Fragment newInstance(String param1, String param2) {
        MicroATM_Mahagram_Fragment fragment = new MicroATM_Mahagram_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Any exception from binding views or preparing the request is printed and swallowed, so the
     * inflated view is still returned and the screen appears even when setup fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         View v= inflater.inflate(R.layout.fragment_mahagram_atm, container, false);
        try {

            bindView(v);

            CallAPIAeps();

        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Caches the host activity as context; later code casts this context to Activity for snack
     * bars, so it must be an Activity.
     */
    private void bindView(View v) {

        context=getActivity();

        prefManager=new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        main_Rl=v.findViewById(R.id.main_Rl);
        card_result = v.findViewById(R.id.card_result);

        //these are micro result
        txt_top_status = v.findViewById(R.id.txt_tr_status_top_msg);
        txt_tr_date_time = v.findViewById(R.id.txt_tr_date_time);
        txt_cardno = v.findViewById(R.id.txt_cardno);
        txt_invoiceno = v.findViewById(R.id.txt_invoiceno);
        txt_mid = v.findViewById(R.id.txt_mid);
        txt_trans_id = v.findViewById(R.id.txt_trans_id);
        txt_clientid = v.findViewById(R.id.txt_clientid);
        txt_rrno = v.findViewById(R.id.txt_rrno);
        txt_stanno = v.findViewById(R.id.txt_stanno);
        txt_balance=v.findViewById(R.id.txt_balance);
        txt_trans_amt = v.findViewById(R.id.txt_trans_amt);
        layout_tansamt=v.findViewById(R.id.layout_tansamt);
        iv_printer = v.findViewById(R.id.iv_printer);
        iv_transStatus = v.findViewById(R.id.iv_transStatus);
        another_trans=v.findViewById(R.id.btn_trans);
        another_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity rather than resetting this screen, so starting
                // another transaction means opening the screen again.
                getActivity().finish();
            }
        });


        // The cast requires the host to be Main_Aeps_Activity; under any other host, tapping the
        // printer icon throws ClassCastException.
        iv_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main_Aeps_Activity)getActivity()).prinPDF();
            }
        });


    }




    /**
     * Called only from the API callback once bc_id is non-empty; it checks for the external
     * package first, so the launch is attempted only when the package is installed and a dialog is
     * shown otherwise.
     */
    private void microatm() {

        if (isPackageInstalled("org.egram.microatm", context.getPackageManager())) {

            Intent i = new Intent();
            // An explicit component targets one activity inside the package; if that activity is
            // absent the start throws, and because this runs inside the callback's try block the
            // error ends up as a snack bar.
            i.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));



            //secret Key salt Key agent id email phone number
            i.putExtra("saltkey",saltkey);
            i.putExtra("secretkey",secretkey);
            i.putExtra("bcid",bc_id);
            i.putExtra("userid",bc_userid);
            i.putExtra("bcemailid",bc_emailid);
            i.putExtra("phone1",bc_phoneno);
            i.putExtra("clientrefid",bc_clientrefid);
            // The vendor id and the four user-defined fields are always sent as empty strings, so
            // the external app receives every key even though only the credentials carry values.
            i.putExtra("vendorid","");
            i.putExtra("udf1","");
            i.putExtra("udf2","");
            i.putExtra("udf3","");
            i.putExtra("udf4","");
            startActivityForResult(i, INTENT_CODE);
        } else {

            // Fallback when the package is missing: OK opens the package's store listing and
            // Cancel only dismisses, so nothing is retried automatically after installation.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Get Service");
            alert.setMessage("MicroATM Service not installed. Click OK to download .");

            alert.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            try {

                                // The try block catches a failure to open the listing, for example
                                // when no installed app can handle the view intent, and only
                                // prints it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "org.egram.microatm"));
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                            dialog.dismiss();

                        }
                    });
            alert.show();

        }        }
    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so the exception itself
     * is the "not installed" signal; flag 0 asks for no extra package details.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * Handles only results carrying INTENT_CODE. RESULT_OK takes one of two receipt paths chosen
     * by respcode; any other result code with data produces messages and possibly a store
     * redirect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String actResultCode = data.getStringExtra("respcode");

                // respcode "999" takes a shorter path that fills only the status, date, mid, tid,
                // client reference, stan and amount fields, leaving the card, invoice, rrn and
                // balance views untouched.
                if (actResultCode.equals("999")) {
                    String actResponse = data.getStringExtra("requesttxn");
                    String refstan = data.getStringExtra("refstan");
                    String Trans_amt = data.getStringExtra("txnamount");
                    String mid = data.getStringExtra("mid");
                    String tid = data.getStringExtra("tid");
                    String clientrefid = data.getStringExtra("clientrefid");
                    String tr_date_time = data.getStringExtra("date");
                    //showing full view
                    main_Rl.setVisibility(View.VISIBLE);


                    txt_top_status.setText(actResponse);
                    txt_tr_date_time.setText(tr_date_time);
                    txt_mid.setText(mid);
                    txt_trans_id.setText(tid);
                    txt_clientid.setText(clientrefid);
                    txt_stanno.setText(refstan);
                    txt_trans_amt.setText(Trans_amt);

                } else {
                    // Every other respcode fills the full receipt, including card number, invoice
                    // number, rrn and the balance read from the "amount" extra.
                    String actResponse = data.getStringExtra("requesttxn");
                    String statusMessage = data.getStringExtra("msg");
                    String refstan = data.getStringExtra("refstan");
                    String card_number = data.getStringExtra("cardno");
                    String tr_date_time = data.getStringExtra("date");
                    String bank_balance = data.getStringExtra("amount");
                    String invoiceno = data.getStringExtra("invoicenumber");
                    String mid = data.getStringExtra("mid");
                    String tid = data.getStringExtra("tid");
                    String clientrefid = data.getStringExtra("clientrefid");
                    String Trans_amt = data.getStringExtra("txnamount");
                    String rrn = data.getStringExtra("rrn");
                    main_Rl.setVisibility(View.VISIBLE);

                    txt_tr_date_time.setText(tr_date_time);
                    txt_cardno.setText(card_number);
                    txt_invoiceno.setText(invoiceno);
                    txt_mid.setText(mid);
                    txt_trans_id.setText(tid);
                    txt_clientid.setText(clientrefid);
                    txt_rrno.setText(rrn);
                    txt_stanno.setText(refstan);
                    txt_balance.setText(bank_balance);

                    // Only "00" gets the success icon and green status text; any other code in
                    // this branch, such as "05", gets the wrong icon and red text.
                    if(actResultCode.equals("00")){
                        txt_top_status.setText(actResponse+" "+statusMessage);
                        iv_transStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.trans_success));
                        txt_top_status.setTextColor(ContextCompat.getColor(context,R.color.colorGreen));
                    }else{
                        txt_top_status.setText(actResponse+statusMessage);
                        iv_transStatus.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_wrong));
                        txt_top_status.setTextColor(ContextCompat.getColor(context,R.color.red));
                    }

                    // An amount of exactly "0" hides the amount row, which suits a balance
                    // enquiry; "500" leaves it shown. No code here makes the row visible again, so
                    // once hidden it stays hidden for the life of this view.
                    if(Trans_amt.equals("0"))
                        layout_tansamt.setVisibility(View.GONE);
                    txt_trans_amt.setText(Trans_amt);

                }



            } else if (data != null) {
                // Without RESULT_OK the outcome arrives as statuscode and message extras, shown in
                // both a toast and a snack bar; a null data intent produces no feedback at all.
                Toast.makeText(context, "response code with message" + data.getStringExtra("statuscode") + data.getStringExtra("message"), Toast.LENGTH_SHORT).show();

                Utitlity.getInstance().showSnackBar(data.getStringExtra("statuscode")+" "+ data.getStringExtra("message"),(Activity) context);

                // statuscode "111" sends the user to the store listing instead of showing the
                // second toast; any other code shows that toast with the message alone.
                if ("111".equals(data.getStringExtra("statuscode"))) {

                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "org.egram.microatm"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    Toast.makeText(context, "response message" + data.getStringExtra("message"), Toast.LENGTH_SHORT).show();

                }

            }
        }

    }


    /**
     * Posts a settings request to the backend using the saved login and reseller number, then
     * continues the flow asynchronously. The launch of the external app happens only inside
     * onResponse, never directly from here.
     */
    private void CallAPIAeps(){

        try {

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            JSONObject json=new JSONObject();

            json.put("ActionName","GetImportantSetting");
            json.put("LoginID",prefManager.getString("userID_"));
            json.put("LoginPassword",prefManager.getString("password_"));
            json.put("ResellerMsrNo", AppController.resellerMsrNo);

            HashMap<String, String> map = new HashMap<>();
            // The server expects the whole JSON object serialised into one form value under
            // RequestJson, not as separate fields.
            map.put("RequestJson", json.toString());
            Call<AepsKeyResponse> call = apiService.getAepsKeyResponse(map);
            call.enqueue(new Callback<AepsKeyResponse>() {
                @Override
                    public void onResponse(Call<AepsKeyResponse> call, Response<AepsKeyResponse> response) {
                    // statusCode "0" counts as success. On any other code the server message is
                    // shown; with a null body nothing is shown and the flow stops.
                    if (response == null || response.body() == null || !response.body().getStatusCode().equalsIgnoreCase("0")) {

                        if (response != null && response.body() != null)
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    } else if (response.body().getData() != null) {
                        try {

                            List<AepsKeyResponse.DataBean> receivedKeys = response.body().getData();

                            // Only the first data entry and its first nested entry are used. An
                            // empty list throws IndexOutOfBoundsException, which the catch below
                            // turns into a snack bar, so nothing is launched.
                            saltkey = receivedKeys.get(0).getMahagram_Data().get(0).getSaltkey();
                            secretkey = receivedKeys.get(0).getMahagram_Data().get(0).getSecretkey();
                            bc_id = receivedKeys.get(0).getMahagram_Data().get(0).getBc_id();
                            bc_userid = receivedKeys.get(0).getMahagram_Data().get(0).getBc_userid();
                            bc_emailid = receivedKeys.get(0).getMahagram_Data().get(0).getBc_email();
                            bc_phoneno = receivedKeys.get(0).getMahagram_Data().get(0).getBc_phone1();
                            bc_clientrefid = receivedKeys.get(0).getMahagram_Data().get(0).getBc_clientrefid();

                            Log.d("response", String.valueOf(receivedKeys));

                            // An empty or null bc_id is treated as an unregistered agent: the user
                            // sees a message and the external app is not started.
                            if (!TextUtils.isEmpty(bc_id))
                                microatm();
                            else
                                Utitlity.getInstance().showSnackBar("BC(agent id)not register yet.", (Activity) context);

                        }
                        catch (Exception e)
                        {
                            Log.d("Error",e.getMessage() + "");
                            Utitlity.getInstance().showSnackBar(e.getMessage(), (Activity) context);
                        }

                    } else {
                        // A success status whose data is null still stops the flow, showing the
                        // server message.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<AepsKeyResponse> call, Throwable t) {
                    // Network or conversion failures land here; only the throwable's message is
                    // shown and nothing is retried.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Kept in a field so the timer's onFinish cancels the same toast that onTick keeps re-showing.
     */
    private Toast mToastToShow;

    /**
     * Re-shows the long toast on every tick of a 20000 ms countdown with 1000 ms steps, about 20
     * ticks, keeping the message visible about 20 seconds before onFinish cancels it; the text is
     * prefixed with "Response.".
     */
    public void showCustomToast(String message) {

        mToastToShow= Toast.makeText(getActivity(), "Response."+message, Toast.LENGTH_LONG);
        // Set the toast and duration
        int toastDurationInMilliSeconds = 20000;
        CountDownTimer mCountDownTimer = new CountDownTimer(toastDurationInMilliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };
        // Show the toast and starts the countdown
        mToastToShow.show();
        mCountDownTimer.start();
    }





    /**
     * The home item returns true, which marks it handled here without any action; every other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            default:
        }
    }
}
