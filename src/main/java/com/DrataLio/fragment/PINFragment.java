/*
 * Runs the login PIN screen hosted by LoginActivity. Four single-character boxes pass focus
 * between one another, and once all four hold a character (after typing the last one or pressing
 * submit) checkConnection checks the terms checkbox and the network. verifyTPIN then posts the PIN
 * with the stored login ID and password: a "0" reply saves the login details and opens
 * MainActivity, and a "-1" reply leads to mobile verification. While the view is bound, the
 * company logo and name are read from the stored company detail JSON, and getSocialLinks fetches
 * link URLs, hiding each icon whose URL is empty. Logout ends the server session, asks for
 * confirmation, removes the device token, clears preferences and closes the activity.
 */
package com.DrataLio.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.activity.DialogClickListner;
import com.DrataLio.activity.LoginActivity;
import com.DrataLio.activity.MainActivity;
import com.DrataLio.controller.AppController;
import com.DrataLio.utils.CustomAlertDialog;
import com.DrataLio.utils.PrefManager;
import com.DrataLio.utils.Utitlity;
import com.DrataLio.web_service.APIService;
import com.DrataLio.web_service.RetrofitBuilder;
import com.DrataLio.web_service.model.GetLoginDetailResponseBean;
import com.DrataLio.web_service.model.LogoutSessionResponse;
import com.DrataLio.web_service.model.SocialLinksResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click listener serves submit, forgot PIN, logout and the six social icons; onClick tells
 * them apart by comparing view references.
 */
public class PINFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Each box holds one PIN character; their trimmed contents are joined in order 1 to 4 to form
     * LoginTPIN.
     */
    public EditText edt_PIN1, edt_PIN2, edt_PIN3, edt_PIN4;
    private FloatingActionButton btn_Submit;
    private TextView  txtForgotPin,txtWlcmBack,iagreetv;
    private AppCompatCheckBox checkbox;
    public Context context;
    /**
     * One progress dialog is shared by verifyTPIN and getSocialLinks; whichever response arrives
     * first dismisses it.
     */
    public ProgressDialog progressDialog;
    private ImageView fbLink, googleLink, twitterLink, linkdnLink, instaLink,skypeLink,companyLogoIv;
    /**
     * Stays null until a social links response with data arrives; the icon click handlers do
     * nothing while it is null.
     */
    SocialLinksResponse socialLinksResponse;
    private TextView connectTitle;

    /**
     * Counts the empty link URLs in the latest social links response; a count of 6 means every
     * icon is hidden, and then the connect title is hidden too.
     */
    int missingSocialLinks = 0;

   
    private FloatingActionButton logout;
    public PrefManager prefManager;

    /**
     * Packs the two strings into the argument bundle so they are restored with the fragment;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static PINFragment newInstance(String param1, String param2) {
        PINFragment fragment = new PINFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        bindView(view);
        return view;
    }

    /**
     * Runs from onCreateView, so context and prefManager are first set here and every later method
     * relies on them. It also wires the focus chain between the PIN boxes and the terms link, and
     * it starts the social links request.
     */
    private void bindView(View view) {
        context = getActivity();
        prefManager = new PrefManager(context);
        edt_PIN1 = view.findViewById(R.id.ed_Pin1);
        edt_PIN2 = view.findViewById(R.id.ed_Pin2);
        edt_PIN3 = view.findViewById(R.id.ed_Pin3);
        edt_PIN4 = view.findViewById(R.id.ed_Pin4);
        btn_Submit = view.findViewById(R.id.fb_PIN);
        logout = view.findViewById(R.id.btn_logout);
        txtForgotPin = view.findViewById(R.id.txt_ForgotTPIN);
        txtWlcmBack = view.findViewById(R.id.txtWlcmBack);
        iagreetv = view.findViewById(R.id.iagreetv);
        checkbox = view.findViewById(R.id.checkbox);

        companyLogoIv = view.findViewById(R.id.companyLogoIv);
        fbLink = view.findViewById(R.id.fbLink);
        googleLink = view.findViewById(R.id.googleLink);
        twitterLink = view.findViewById(R.id.twitterLink);
        linkdnLink = view.findViewById(R.id.linkdnLink);
        instaLink = view.findViewById(R.id.instaLink);
        skypeLink = view.findViewById(R.id.skypeLink);
        connectTitle = view.findViewById(R.id.connectTitle);

        // Shows the stored "Name_" value in bold on a line below the greeting.
        txtWlcmBack.setText(Html.fromHtml("Welcome Back! <b><br>"+prefManager.getString("Name_")));

        btn_Submit.setOnClickListener(this);
        txtForgotPin.setOnClickListener(this);
        fbLink.setOnClickListener(this);
        googleLink.setOnClickListener(this);
        twitterLink.setOnClickListener(this);
        linkdnLink.setOnClickListener(this);
        instaLink.setOnClickListener(this);
        skypeLink.setOnClickListener(this);
        logout.setOnClickListener(this);

        // Created once here and reused by every request in this fragment.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        edt_PIN1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus moves forward only when exactly one trimmed character is present, so
                // typing a space does not advance it.
                if (editable.toString().trim().length() == 1) {
                    edt_PIN2.requestFocus();
                }
            }
        });

        edt_PIN2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after the text has changed, so an empty box here means its
                // character was just deleted and focus steps back; for example, clearing box 3
                // returns focus to box 2.
                if (edt_PIN2.getText().toString().length() == 0)
                    edt_PIN1.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 1) {
                    edt_PIN3.requestFocus();
                }

            }
        });

        edt_PIN3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_PIN3.getText().toString().length() == 0)
                    edt_PIN2.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 1) {
                    edt_PIN4.requestFocus();
                }
            }
        });
        edt_PIN4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_PIN4.getText().toString().length() == 0)
                    edt_PIN3.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Entering the last character hides the keyboard, whether or not the other boxes
                // are filled.
                if (editable.toString().trim().length() == 1) {
                    Utitlity.hideKeyboard(getActivity());
                }
                // Typing the last character submits on its own once the other three boxes are
                // filled, using the same check as the submit button.
                if (isFilled(edt_PIN1) && isFilled(edt_PIN2) && isFilled(edt_PIN3) && isFilled(edt_PIN4))
                    checkConnection();
            }
        });
        // Starts input on the first box and forces the soft keyboard open, so the user can type
        // without tapping first.
        edt_PIN1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInputFromWindow(edt_PIN1.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED,0);

        //---get company logo from prefManager---.
        String companyLogo = "", companyName = "";
        // The stored company detail must be JSON whose "Data" array has CompanyLogo and
        // CompanyName in its first object. If parsing fails, both values stay empty: no logo is
        // loaded and only a trailing space is added to the agreement text.
        try {
            JSONObject jsonObject = new JSONObject(prefManager.getCompanyDetail());
            companyLogo = jsonObject.getJSONArray("Data").getJSONObject(0).getString("CompanyLogo");
            companyName = jsonObject.getJSONArray("Data").getJSONObject(0).getString("CompanyName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(companyLogo)) {
            bindCompanyLogo(companyLogo);
        }

        // Appends the company name to the agreement label, so the clickable terms span and the
        // name share one text.
        SpannableString ss = new SpannableString(iagreetv.getText().toString() + " " + companyName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //---open terms & conditions page---.
                ((LoginActivity) getActivity()).OpenWebview(143);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The link covers characters 8 to 25 of the combined text, since end index 26 is
        // exclusive. The text must therefore be at least 26 characters long, or setSpan throws.
        ss.setSpan(clickableSpan, 8, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        iagreetv.setText(ss);
        // LinkMovementMethod is needed for the span's onClick to receive taps; the transparent
        // highlight stops the pressed link from being tinted.
        iagreetv.setMovementMethod(LinkMovementMethod.getInstance());
        iagreetv.setHighlightColor(Color.TRANSPARENT);

        // Runs last, after every link icon has been found, because its response hides icons.
        getSocialLinks();
    }

    /**
     * Builds the image URL by putting AppController.domainMain in front of the stored path; the
     * bundled large logo shows while loading and if loading fails.
     */
    private void bindCompanyLogo(String logoPath) {
        try {
            Picasso.get().load(AppController.domainMain + logoPath)
                    .placeholder(R.drawable.logo_big)
                    .error(R.drawable.logo_big)
                    .into(companyLogoIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Submit acts only when all four boxes are filled; otherwise the press is ignored with no
        // message.
        if (v == btn_Submit) {
            if (isFilled(edt_PIN1) && isFilled(edt_PIN2) && isFilled(edt_PIN3) && isFilled(edt_PIN4))
                checkConnection();
        } else if (v == txtForgotPin) {
            openForgotTPIN();
        } else if (v == fbLink) {
            // Each social icon opens the matching URL from the first element of the links data,
            // and does nothing until the links have loaded.
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getFacebookPage());
        } else if (v == googleLink) {
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getGooglePlusPage());
        } else if (v == twitterLink) {
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getTwitterPage());
        } else if (v == instaLink) {
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getInstagramPage());
        } else if (v == linkdnLink) {
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getLinkdinPage());
        } else if (v == skypeLink) {
            if (socialLinksResponse != null)
                sendURL(socialLinksResponse.getData().get(0).getSkypeURL());
        }else if (v == logout) {
            CallAPILogoutSession();
        }
    }

    /**
     * Opens url in whatever app handles a view intent. An empty or null url is ignored, and an
     * exception while starting the activity, such as no app being able to handle it, is caught and
     * printed.
     */
    public void sendURL(String url) {
        try {
            if (TextUtils.isEmpty(url))
                return;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A box counts as filled only when its trimmed text is exactly one character: "7" and " 7 "
     * pass, while "" and "  " fail.
     */
    public boolean isFilled(EditText et) {
        return et.getText() != null && !et.getText().toString().trim().equalsIgnoreCase("") && et.getText().toString().trim().length() == 1;
    }

    /**
     * The terms checkbox is checked before the network, so an offline user with the box unchecked
     * sees only the terms message.
     */
    private void checkConnection() {
        if (!checkbox.isChecked()) {
            Utitlity.getInstance().showSnackBar("Please check Terms & Conditions", getActivity());
            return;
        }
        if (Utitlity.CheckNetworkConnection(context)) {
            verifyTPIN();
        } else {


            // The offline dialog cannot be closed by touching outside it or pressing back; the
            // user must choose retry or cancel.
            final Dialog m_Dialog = new Dialog(context);
            m_Dialog.setContentView(R.layout.offline_dialog);
            m_Dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            m_Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            m_Dialog.getWindow().setGravity(Gravity.CENTER);
            m_Dialog.setCanceledOnTouchOutside(false);
            m_Dialog.setCancelable(false);
            m_Dialog.show();
            TextView retryTv = m_Dialog.findViewById(R.id.retryTv);
            TextView cancelTv = m_Dialog.findViewById(R.id.cancelTv);
            retryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_Dialog.dismiss();
                    // Retry reruns the whole check, including the checkbox, so a device that is
                    // still offline shows this dialog again.
                    checkConnection();
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_Dialog.dismiss();
                    // Cancel closes the hosting activity, not just the dialog.
                    getActivity().finish();
                }
            });


        }
    }

    /**
     * Sends the entered PIN with the login ID and password saved in preferences, the current
     * reseller number and the local IP, then branches on the reply's status code.
     */
    public void verifyTPIN() {

        try {

            progressDialog.show();

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName", "ValidateTPINMemberLogin");
            object.put("LoginPassword", prefManager.getString("password_"));
            object.put("LoginID", prefManager.getString("userID_"));
            object.put("ResellerMsrNo", AppController.resellerMsrNo);
            object.put("LoginIP", Utitlity.getLocalIpAddress());
            // The boxes are joined in order, so boxes holding "1", "2", "3" and "4" send "1234".
            object.put("LoginTPIN", edt_PIN1.getText().toString().trim() + edt_PIN2.getText().toString().trim() +
                    edt_PIN3.getText().toString().trim() + edt_PIN4.getText().toString().trim());

            // The endpoint takes a single form value, "RequestJson", holding the whole request as
            // a JSON string.
            hashMap.put("RequestJson", object.toString());
            apiService.getTPINVerify(hashMap).enqueue(new Callback<GetLoginDetailResponseBean>() {
                @Override
                public void onResponse(Call<GetLoginDetailResponseBean> call, Response<GetLoginDetailResponseBean> response) {
                    progressDialog.dismiss();
                    // Without a parsed body, the HTTP status message is shown instead of a server
                    // message.
                    if (response.body() == null) {
                        Utitlity.getInstance().showSnackBar(response.message(), getActivity());
                    } else if (response.body().getStatusCode().equalsIgnoreCase("-1")){

                        // A "-1" status shows the server message in a dialog that can only be
                        // closed with OK, which replaces this fragment with MobileVerifyFragment.
                        final Dialog m_Dialog = new Dialog(context);
                        m_Dialog.setContentView(R.layout.relogin_dialog);
                        m_Dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        m_Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        m_Dialog.getWindow().setGravity(Gravity.CENTER);
                        m_Dialog.setCanceledOnTouchOutside(false);
                        m_Dialog.setCancelable(false);
                        m_Dialog.show();
                        TextView okTv = m_Dialog.findViewById(R.id.okTv);
                        TextView msgTv = m_Dialog.findViewById(R.id.textTv);

                        msgTv.setText(response.body().getMessage());
                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                m_Dialog.dismiss();
                                ((LoginActivity) getActivity()).replaceFragment(new MobileVerifyFragment());
                                ((LoginActivity) getActivity()).setTitleName("Verify Mobile");
                            }
                        });
                    }
                    else if (!response.body().getStatusCode().equalsIgnoreCase("0")) {
                        // Any status other than "0" and "-1" counts as a failure, and its message
                        // is shown.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                    } else {
                        // Status "0" with data counts as success; status "0" without data shows
                        // the message and clears the login flag.
                        if (response.body().getData() != null) {
                            //---save login details and reseller msrNo---.
                            GetLoginDetailResponseBean.DataBean dataBean = response.body().getData().get(0);
                            // Stores the ID and password from preferences together with the
                            // profile fields of the first data element, that element's full JSON
                            // made by Gson, and true as the last argument.
                            prefManager.setLoginDetail(prefManager.getString("userID_"), prefManager.getString("password_"), dataBean.getMsrNo(),
                                    dataBean.getMemberID(), dataBean.getFirstName(), dataBean.getLastName(), dataBean.getEmailID(),
                                    dataBean.getMobile(), new Gson().toJson(dataBean), dataBean.getMemberImage(), true);

                      // Later requests read AppController.resellerMsrNo, so from here on they send
                      // the parent reseller number from this reply.
                      AppController.resellerMsrNo = String.valueOf(response.body().getData().get(0).getParentResellerMsrNo());

                            Intent intent = new Intent(context, MainActivity.class);
                            // LoginActivity.from is static; when it is set, MainActivity receives
                            // a "from" extra and the field is emptied, so the extra goes with this
                            // one launch only.
                            if (!TextUtils.isEmpty(LoginActivity.from)) {
                                intent.putExtra("from", "from");
                                LoginActivity.from = "";
                            }
                            // The flags start MainActivity in a new task and clear the activities
                            // above it; finishing this activity keeps the login screen off the
                            // back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), getActivity());
                            prefManager.setIsLogin(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // Network or parsing failures show the throwable's message.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), getActivity());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*Get social links url from API.*/
    private void getSocialLinks() {
        try {

            // Shows the shared progress dialog. Because the request starts from bindView, the
            // dialog covers the PIN boxes until the links reply or fail.
            progressDialog.show();

            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject object = new JSONObject();
            object.put("ActionName", "GetSocialLinks");
            object.put("ResellerMsrNo", AppController.resellerMsrNo);

            hashMap.put("RequestJson", object.toString());
            apiService.getSocialLinksList(hashMap).enqueue(new Callback<SocialLinksResponse>() {
                @Override
                public void onResponse(Call<SocialLinksResponse> call, Response<SocialLinksResponse> response) {
                    progressDialog.dismiss();
                    // The counter is reset on each reply, so a repeated fetch does not add to an
                    // earlier count.
                    missingSocialLinks = 0;
                    // Only the first element of the data list is read; a null body or null data
                    // leaves every icon visible and the count at zero.
                    if (response.body() != null && response.body().getData() != null) {
                        socialLinksResponse = response.body();

                        // Each empty URL hides its icon and adds one to the count. For example,
                        // empty Facebook and Skype URLs hide two icons and leave the count at 2,
                        // so the title stays.
                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getFacebookPage())) {
                            fbLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }

                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getGooglePlusPage())) {
                            googleLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }

                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getInstagramPage())) {
                            instaLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }

                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getTwitterPage())) {
                            twitterLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }

                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getSkypeURL())) {
                            skypeLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }

                        if (TextUtils.isEmpty(socialLinksResponse.getData().get(0).getLinkdinPage())) {
                            linkdnLink.setVisibility(View.GONE);
                            missingSocialLinks = missingSocialLinks + 1;
                        }
                    }

                    // There are six checks above, so 6 means every icon is hidden and the heading
                    // above them goes too.
                    if (missingSocialLinks == 6) {
                        connectTitle.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<SocialLinksResponse> call, Throwable t) {
                    // A failed request leaves every icon and the title visible, and taps on the
                    // icons do nothing because socialLinksResponse stays null.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the host activity to open its web view with 145; like the terms link, this cast
     * requires the host to be a LoginActivity.
     */
    private void openForgotTPIN() {
        ((LoginActivity) getActivity()).OpenWebview(145);
    }

    //---start logout work---.
    private void CallAPILogoutSession() {

        try {

            // The server session ends first, and only a "0" status leads to the confirmation
            // dialog; answering No leaves local data and the activity as they are.
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            JSONObject object = new JSONObject();
            object.put("ActionName", "Logout");
            object.put("LoginID", prefManager.getString("userID_"));
            object.put("LoginPassword", prefManager.getString("password_"));
            object.put("ResellerMsrNo", AppController.resellerMsrNo);
            object.put("AppType", "B2B");

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", object.toString());

            apiService.getLogoutsessionResponse(hashMap).enqueue(new Callback<LogoutSessionResponse>() {
                @Override
                public void onResponse(Call<LogoutSessionResponse> call, Response<LogoutSessionResponse> response) {
                    progressDialog.dismiss();

                    // A missing body or any status other than "0" shows the body's message, or the
                    // HTTP message when there is no body, and stops.
                    if (response == null || response.body() == null || !response.body().getStatusCode().equalsIgnoreCase("0")) {
                        Utitlity.getInstance().showSnackBar(response.body() == null ? response.message() : response.body().getMessage(), (Activity) context);
                        return;
                    }

                    if (response.body().getStatusCode().equals("0")) {
                        new CustomAlertDialog(getActivity(), "Are you sure", "No", "Yes Sure", "Do you want to Logout?", new DialogClickListner() {
                            @Override
                            public void onDialogClick(boolean action) {
                                if (action) {
                                    //---reset domain to the default one---.
                                    AppController.domainMain = AppController.FINALdomainMain;

                                    // The device token and random key are read before
                                    // prefManager.clear(), so Logout still receives them although
                                    // the preferences are then wiped.
                                    Logout(prefManager.getDeviceToken(), prefManager.getRandomKey());
                                    prefManager.clear();
                                    getActivity().finish();
                                }
                            }
                        }).show();
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<LogoutSessionResponse> call, Throwable t) {
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a RemoveDeviceToken request with the given token and key and with the login ID and
     * password held in AppController, not those in preferences. No caller here waits for its
     * reply, so the activity can finish right after the call.
     */
    public void Logout(String DeviceToken, String randomKey) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemoveDeviceToken");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("DeviceToken", DeviceToken);
            jsonObject.put("RandomKey", randomKey);
            jsonObject.put("AppType", "B2B");

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());

            RetrofitBuilder.getRetrofitInstance()
                    .create(APIService.class)
                    .getLoginDetails(hashMap)
                    .enqueue(new Callback<GetLoginDetailResponseBean>() {
                        @Override
                        public void onResponse(Call<GetLoginDetailResponseBean> call, Response<GetLoginDetailResponseBean> response) {
                            if (response.body() != null) response.body().getStatusCode().equalsIgnoreCase("0");
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
