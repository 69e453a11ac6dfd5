/*
 * Asks the user for a domain and resolves it to the app's server address before login. A tap on
 * the button validates the input, then checkConnection either calls verifyDomain or shows an
 * offline dialog. On success, verifyDomain stores the decoded web-view URL, with a trailing slash,
 * in AppController.domainMain and in preferences, sets the domain flag, and requests company
 * details. When that second call returns status "0", the company JSON and reseller MsrNo are saved
 * and LoginActivity replaces this screen. One progress dialog is shared by both calls and shown
 * and dismissed around each.
 */
package com.DrataLio.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.DrataLio.R;
import com.DrataLio.controller.AppController;
import com.DrataLio.utils.PrefManager;
import com.DrataLio.utils.Utitlity;
import com.DrataLio.web_service.APIService;
import com.DrataLio.web_service.RetrofitBuilder;
import com.DrataLio.web_service.model.GetCompanyDetailResponseBean;
import com.DrataLio.web_service.model.GetDomainResponseBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DomainActivity extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    private FloatingActionButton fbVerifyLoginID;
    private TextInputLayout inputDomain;
    private TextInputEditText edtDomain;
    public PrefManager prefManager;
    /**
     * Shared by both network calls: shown before each request and dismissed in each callback.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.domain_activity);
        init();
    }

    private void init() {
        context = this;
        this.inputDomain = findViewById(R.id.input_Domain);
        this.edtDomain = findViewById(R.id.edt_domain);
        this.fbVerifyLoginID = findViewById(R.id.fb_VerifyLoginID);
        fbVerifyLoginID.setOnClickListener(this);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        prefManager=new PrefManager(context);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == fbVerifyLoginID) {
                // Clears any earlier error before the input is checked again.
                inputDomain.setErrorEnabled(false);
                inputDomain.setError("");
                // Empty input shows the error. Whitespace-only input such as "   " passes this
                // check but fails the trimmed one below, so no request is sent and no error
                // appears.
                if (!TextUtils.isEmpty(edtDomain.getText())) {
                    if (!edtDomain.getText().toString().trim().equalsIgnoreCase("")) {
                        checkConnection(edtDomain.getText().toString().trim());
                    }
                } else {
                    inputDomain.setErrorEnabled(true);
                    inputDomain.setError(getResources().getString(R.string.error_verifyDomain));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retry in the offline dialog calls this method again, so every retry re-checks the network
     * and may show a fresh dialog.
     */
    private void checkConnection(final String domain) {
        if (Utitlity.CheckNetworkConnection(context)) {
            verifyDomain(domain);
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.offline_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The dialog cannot be closed by an outside tap or back, so the user must pick retry
            // or cancel; cancel finishes the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            TextView mRetryTv = dialog.findViewById(R.id.retryTv);
            TextView mCancelTv = dialog.findViewById(R.id.cancelTv);
            mRetryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    checkConnection(domain);
                }
            });
            mCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    private void verifyDomain(String domain) {
        try {
            progressDialog.show();
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            Call<GetDomainResponseBean> call = apiService.getDomain(domain);
            call.enqueue(new Callback<GetDomainResponseBean>() {
                @Override
                public void onResponse(Call<GetDomainResponseBean> call, Response<GetDomainResponseBean> response) {
                    progressDialog.dismiss();
                    // An HTTP error (no body) or a status code of "ERR" means the domain was not
                    // accepted. Any other code still needs non-null data before the app proceeds.
                    if(response.body() == null || response.body().getStatusCode().equalsIgnoreCase("ERR"))
                    {
                        // The HTTP status message is used when there is no body; otherwise the
                        // server's own message is shown.
                        Utitlity.getInstance().showSnackBar(response.body() == null ? response.message() : response.body().getMessage(),DomainActivity.this);
                    }else {
                        if (response.body().getData() != null) {
                            AppController.domainMain = response.body().getData().getWebViewURL();
                            Log.d("url", response.body().getData().getWebViewURL());
                            try {
                                AppController.domainMain = URLDecoder.decode(AppController.domainMain, "UTF-8") + "/";
                                prefManager.setDomainName(AppController.domainMain);
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is a charset every Java runtime supports, so this catch is
                                // not expected to run.
                                e.printStackTrace();
                            }
                            // The company request is asynchronous, so the domain flag on the next
                            // line is set at once, whatever the company call later returns.
                            Call_CompanyDetails();
                            prefManager.setIsDomainName(true);
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(),DomainActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDomainResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Utitlity.getInstance().showSnackBar(t.getMessage(), DomainActivity.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Call_CompanyDetails() {
        try {
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // The server expects one form field, "RequestJson", holding a JSON object with the
            // action name and the member ID "COMPANY".
            HashMap<String, String> map = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ActionName", "GetCompanyDetails");
                jsonObject.put("MemberID", "COMPANY");
                map.put("RequestJson", jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.show();
            Call<GetCompanyDetailResponseBean> call = apiService.getCompanyDetail(map);
            call.enqueue(new Callback<GetCompanyDetailResponseBean>() {
                @Override
                public void onResponse(Call<GetCompanyDetailResponseBean> call, Response<GetCompanyDetailResponseBean> response) {
                    progressDialog.dismiss();
                    // A response without a body only dismisses the progress dialog; no message is
                    // shown.
                    if (response != null && response.body() != null) {
                        // Status "0" is success; any other code shows the server message and stays
                        // on this screen.
                        if (response.body().getStatusCode().equals("0")) {
                            try {
                                prefManager = new PrefManager(DomainActivity.this);
                                Gson gson = new Gson();
                                // Only the first company entry is used. An empty data list throws
                                // here and lands in the catch, which shows the message instead of
                                // opening login.
                                AppController.resellerMsrNo = response.body().getData().get(0).getMsrNo();
                                String saveData = gson.toJson(response.body(), GetCompanyDetailResponseBean.class);
                                prefManager.setCompanyDetail(saveData);
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                // Finishing this screen keeps back from login from returning to
                                // domain entry.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utitlity.getInstance().showToast(context, response.body().getMessage() + "");
                            }
                        } else {
                            Utitlity.getInstance().showToast(context, response.body().getMessage() + "");
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCompanyDetailResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(context, t.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when building or enqueuing the call fails; the callbacks dismiss the
            // dialog themselves.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }
}
