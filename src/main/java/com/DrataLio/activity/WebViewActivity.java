/*
 * Shows one server-hosted content page inside a WebView, chosen by the integer extra "Frag_Type"
 * on the launching intent. onCreate runs three steps in order. bindView finds the views and reads
 * the extra. handleFragment maps the code to a title and to a URL on AppController.domainMain that
 * carries the stored reseller number and, for most codes, the stored login. initWebView installs
 * the page clients and a touch filter. URLs that carry a login are sent as a POST with the login
 * moved into the body, the rest load with a plain GET, and two codes hand their page to a Custom
 * Tab while the WebView shows a placeholder. File inputs on the page pass through a storage
 * permission check and a system image picker, with the pending WebView callback held in a field
 * between those steps.
 */
package com.DrataLio.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.DrataLio.R;
import com.DrataLio.controller.AppController;

/**
 * Keeps one WebView for its whole life. The starting address is chosen once, from onCreate, and
 * later navigation happens inside the same view through the link handling installed in
 * initWebView.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * X position of the last ACTION_DOWN on the WebView. The touch listener in initWebView writes
     * it on each down event and copies it into every later move, up and cancel event of that
     * gesture, so it has to outlive a single onTouch call.
     */
    private float m_downX;
    /**
     * Address handed to the WebView. It starts empty and stays empty when the code matches no
     * branch or when the branch opens a Custom Tab, and handleFragment then shows the fallback
     * page instead.
     */
    private String url = "";
    private WebView webView;
    /**
     * Page code copied from the "Frag_Type" extra. The default 0 matches none of the tests in
     * handleFragment, so a launch without the extra ends on the fallback page with the title
     * unchanged.
     */
    private int fragmentType = 0;
    /**
     * Text view from the layout that receives the connection notice written by onReceivedError;
     * nothing else in this class writes to it.
     */
    TextView msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before bindView, because findViewById only finds views
        // that are already in the content view; without it webView would be null for every later
        // step.
        setContentView(R.layout.activity_web_view);
        // Order matters: bindView sets fragmentType, which handleFragment reads, and both webView
        // and msg must be bound before handleFragment loads into the view or initWebView attaches
        // listeners to it.
        bindView();
        // The first load request is issued here, before initWebView installs the clients and
        // clears the cache and history.
        handleFragment();
        // Any exception while setting up the clients is caught so the activity stays open, even
        // though the page then runs without the custom handlers.
        try {
            initWebView();
        } catch (Exception e) {
            // Logged under the tag "error" with only the exception's message, not its stack trace.
            Log.e("error",e.getMessage());
        }

    }

    /**
     * Binds both views, turns on the Up arrow and copies the "Frag_Type" extra. Everything after
     * the two lookups shares one try block. If getSupportActionBar returns null, the resulting
     * exception also skips the extra read, so fragmentType stays 0 and handleFragment falls
     * through to the fallback page.
     */
    private void bindView() {
        webView = findViewById(R.id.webView);
        msg  = findViewById(R.id.txtmsg);
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            // The Up arrow raises android.R.id.home, which onOptionsItemSelected handles by
            // leaving the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            // getExtras returns null when the intent carries no extras, which is why the next line
            // tests for null before looking up the key.
            Bundle bundle = getIntent().getExtras();
            // The value is read only when the key is present. A launch without it keeps the
            // default 0 instead of failing.
            if (!(bundle == null) && bundle.containsKey("Frag_Type"))
                fragmentType = bundle.getInt("Frag_Type");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests fragmentType against a chain of constants. For the matching code it sets the title and
     * builds url from domainMain, the App_Content.aspx path, a type parameter and the reseller
     * number, and most codes also append the stored login ID and password. Each code appears in
     * exactly one test, so at most one branch runs. The same method then starts the load, so url
     * must be complete before the code after the chain. Any exception is printed and swallowed.
     */
    private void handleFragment() {
        try {
            if (this.fragmentType == 112) {
                setTitleBar("FAQ's");
                // Code 112 requests type FAQ. With a domainMain of "D/" and a reseller number of 7
                // the result is "D/ApiServices/Mobile/App_Content.aspx?type=FAQ&ResellerMsrNo=7".
                // It has no login part, so it is loaded by GET further down.
                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=FAQ&ResellerMsrNo=" ;
                // String concatenation turns a null reseller number into the text "null" rather
                // than throwing, so the request still goes out.
                url=url+AppController.resellerMsrNo;
            } else {
                // Code 113 requests TermsAndConditions without a login and loads by GET. Code 134
                // further down asks for the same type but adds the login, so it is sent as a POST.
                if (this.fragmentType == 113) {
                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=TermsAndConditions&ResellerMsrNo=" ;
                    url =  url+AppController.resellerMsrNo ;
                    setTitleBar("Terms & Conditions");
                } else {
                    if (this.fragmentType == 114) {
                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DMT&ResellerMsrNo=" ;
                        // From this branch on, most codes append the login pair. The presence of
                        // "&LoginID=" is exactly what the loading code after the chain tests to
                        // choose POST over GET.
                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                        setTitleBar("Domestic Money Transfer(2)");
                    } else {
                        // Code 123 sets the About Us title and, like 114, sends the login along
                        // with the reseller number.
                        if (this.fragmentType == 123) {
                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AboutUs&ResellerMsrNo=" ;
                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                            setTitleBar("About Us");
                        } else {
                            // Codes 14 and 128 are the only ones that open a Custom Tab. They
                            // build a local address instead of url, so url stays empty and the
                            // WebView behind the tab shows the fallback page. The login in this
                            // local address stays in its query string, because the POST split
                            // after the chain only applies to url.
                            if (this.fragmentType == 14) {
                                // Opened in a custom tab; the web view keeps its own url
                                String customTabUrl = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AEPS&ServiceTypeId=14&ResellerMsrNo=" ;
                                // ServiceTypeId=14 sits before the reseller number here, so the
                                // appended login still forms the tail of the query.
                                customTabUrl =  customTabUrl+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                // A default builder gives a Custom Tab without extra toolbar
                                // settings. launchUrl starts it above this activity, so closing
                                // the tab returns here.
                                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                                intent.launchUrl(this, Uri.parse(customTabUrl));
                                // The title is set after the tab has been launched, so it is
                                // already in place when the user comes back from the tab.
                                setTitleBar("AePS 2");
                            } else {
                                // Codes 120, 143, 157 and 162 all show the title "Terms and
                                // Conditions" but request different type values, and none of them
                                // adds the login, so each loads by GET.
                                if (this.fragmentType == 120) {
                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DMT_Terms&ResellerMsrNo=" ;
                                    url =  url+AppController.resellerMsrNo ;
                                    setTitleBar("Terms and Conditions");

                                } else {
                                    // Code 145 sends only the reseller number, with no login pair,
                                    // so it goes through the plain GET path.
                                    if (this.fragmentType == 145) {

                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=FORGOT&ResellerMsrNo=" ;
                                        url =  url+AppController.resellerMsrNo ;
                                        setTitleBar("Forgot Password/TPIN");
                                    } else {
                                        // Code 154 also omits the login and loads by GET; together
                                        // with 112, 113, 120, 143, 145, 157 and 162 it makes up
                                        // all the GET codes.
                                        if (this.fragmentType == 154) {
                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=BecomeMember&ResellerMsrNo=" ;
                                            url =  url+AppController.resellerMsrNo ;
                                            setTitleBar("Create New Account");

                                        } else {

                                            // Code 143 requests PartnerTermsAndConditions, a
                                            // different type from codes 113, 120 and 134, though
                                            // its title matches 120.
                                            if (this.fragmentType == 143) {


                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=PartnerTermsAndConditions&ResellerMsrNo=" ;
                                                url =  url+AppController.resellerMsrNo ;
                                                setTitleBar("Terms and Conditions");

                                            } else {

                                                // Codes 121 to 133, apart from the Custom Tab code
                                                // 128, each pair one type value with one title and
                                                // all send the login, so every one of them is
                                                // posted.
                                                if (this.fragmentType == 121) {
                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=NewsAndEvents&ResellerMsrNo=" ;
                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                    setTitleBar("News & Events");
                                                } else {
                                                    if (this.fragmentType == 122) {
                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=HelpAndSupport&ResellerMsrNo=" ;
                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                        setTitleBar("Help & Support");
                                                    } else {

                                                        if (this.fragmentType == 124) {
                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=ContactUs&ResellerMsrNo=" ;
                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                            setTitleBar("Contact Us");
                                                        } else {
                                                            if (this.fragmentType == 125) {
                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Feedback&ResellerMsrNo=" ;
                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                setTitleBar("Feedback");
                                                            } else {
                                                                if (this.fragmentType == 126) {
                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Offline&ResellerMsrNo=" ;
                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                    setTitleBar("Offline Services");
                                                                } else {
                                                                    if (this.fragmentType == 127) {
                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=BBPS&ResellerMsrNo=" ;
                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                        setTitleBar("Brand Vouchers");
                                                                    } else {
                                                                        // Same Custom Tab route as code 14, with type PANUTI
                                                                        // and no ServiceTypeId. url stays empty here too, so
                                                                        // the WebView shows the fallback page.
                                                                        if (this.fragmentType == 128) {
                                                                            // Opened in a custom tab; the web view keeps its own url
                                                                            String customTabUrl = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=PANUTI&ResellerMsrNo=" ;
                                                                            customTabUrl =  customTabUrl+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                            CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                                                                            intent.launchUrl(this, Uri.parse(customTabUrl));
                                                                            setTitleBar("Pancard (UTI)");
                                                                        } else {
                                                                            if (this.fragmentType == 129) {
                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=PANNSDL&ResellerMsrNo=" ;
                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                setTitleBar("Pancard (NSDL)");
                                                                            } else {
                                                                                if (this.fragmentType == 130) {
                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DSC&ResellerMsrNo=" ;
                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                    setTitleBar("Digital Signature");
                                                                                } else {


                                                                                    if (this.fragmentType == 131) {
                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=BUS&ResellerMsrNo=" ;
                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                        setTitleBar("Bus");


                                                                                    } else {
                                                                                        if (this.fragmentType == 132) {
                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Flight&ResellerMsrNo=" ;
                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                            setTitleBar("Flight");


                                                                                        } else {
                                                                                            if (this.fragmentType == 133) {
                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=HOTEL&ResellerMsrNo=" ;
                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                setTitleBar("Hotel");
                                                                                            } else {
                                                                                                if (this.fragmentType == 135) {
                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Grievance&ResellerMsrNo=" ;
                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                    setTitleBar("Grievance");
                                                                                                } else {
                                                                                                    if (this.fragmentType == 134) {
                                                                                                        // Code 134 repeats the TermsAndConditions type of
                                                                                                        // code 113 but adds the login, so the same server
                                                                                                        // page is requested by POST instead of GET.
                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=TermsAndConditions&ResellerMsrNo=" ;
                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                        setTitleBar("Terms & Conditions");
                                                                                                    } else {

                                                                                                        if (this.fragmentType == 136) {
                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=PrivacyPolicy&ResellerMsrNo=" ;
                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                            setTitleBar("Privacy Policy");
                                                                                                        } else {
                                                                                                            if (this.fragmentType == 137) {
                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=CancellationAndRefund&ResellerMsrNo=" ;
                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                setTitleBar("Cancellation & Refund");
                                                                                                            } else {
                                                                                                                if (this.fragmentType == 139) {
                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=MyMember&ResellerMsrNo=" ;
                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                    setTitleBar("My Member");
                                                                                                                } else {
                                                                                                                    if (this.fragmentType == 138) {
                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=MyPackage&ResellerMsrNo=" ;
                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                        setTitleBar("My Package");
                                                                                                                    } else {
                                                                                                                        if (this.fragmentType == 140) {
                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=MyBankAccount&ResellerMsrNo=" ;
                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                            setTitleBar("My Bank Account");
                                                                                                                        } else {
                                                                                                                            if (this.fragmentType == 141) {
                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=MyKYC&ResellerMsrNo=" ;
                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                setTitleBar("My KYC");
                                                                                                                            } else {
                                                                                                                                if (this.fragmentType == 142) {
                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DownlineBalance&ResellerMsrNo=" ;
                                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                    setTitleBar("Downline Balance");
                                                                                                                                } else {
                                                                                                                                    if (this.fragmentType == 166) {
                                                                                                                                        // Code 166 sits among codes in the 140s in the
                                                                                                                                        // chain. Since every code is tested once, its
                                                                                                                                        // position does not change which branch runs.
                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AddMoneyViaGateway&ResellerMsrNo=" ;
                                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                        setTitleBar("Add Money via Gateway");
                                                                                                                                    } else {
                                                                                                                                        if (this.fragmentType == 144) {
                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=ProfitReport&ResellerMsrNo=" ;
                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                            setTitleBar("Profit Report");
                                                                                                                                        } else {
                                                                                                                                            if (this.fragmentType == 146) {
                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=MyOutlet&ResellerMsrNo=" ;
                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                setTitleBar("My Outlet");
                                                                                                                                            } else {
                                                                                                                                                if (this.fragmentType == 147) {
                                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=2StepVerification&ResellerMsrNo=" ;
                                                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                    setTitleBar("2-Step Verification");
                                                                                                                                                } else {
                                                                                                                                                    if (this.fragmentType == 148) {
                                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DTHConnection&ResellerMsrNo=" ;
                                                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                        setTitleBar("DTH Connection");
                                                                                                                                                    } else {
                                                                                                                                                        if (this.fragmentType == 149) {
                                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=mPOS&ResellerMsrNo=" ;
                                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                            setTitleBar("Micro ATM & mPOS");
                                                                                                                                                        } else {
                                                                                                                                                            if (this.fragmentType == 150) {
                                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Shopping&ResellerMsrNo=" ;
                                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                setTitleBar("Shopping");
                                                                                                                                                            } else {
                                                                                                                                                                if (this.fragmentType == 153) {
                                                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=FASTag&ResellerMsrNo=" ;
                                                                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                    setTitleBar("FASTag Toll Payments");
                                                                                                                                                                } else {
                                                                                                                                                                    if (this.fragmentType == 151) {
                                                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DMT_Charges&ResellerMsrNo=" ;
                                                                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                        setTitleBar("Rates & Charges");
                                                                                                                                                                    } else {
                                                                                                                                                                        if (this.fragmentType == 152) {
                                                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=DMTprofitReport&ResellerMsrNo=" ;
                                                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                            setTitleBar(" DMT Profit Report");
                                                                                                                                                                        } else {
                                                                                                                                                                            // Codes 156 to 160 and 168 pass ServiceTypeId=26.
                                                                                                                                                                            // Codes 161 to 165 pass 14 with the same type names
                                                                                                                                                                            // as 156 to 160, so matching titles, for example 156
                                                                                                                                                                            // and 161 "Rates & Commission", differ only in that
                                                                                                                                                                            // number.
                                                                                                                                                                            if (this.fragmentType == 156) {
                                                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePS_Charges&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                setTitleBar("Rates & Commission");
                                                                                                                                                                            } else {
                                                                                                                                                                                // Code 157 is the ServiceTypeId=26 terms page and
                                                                                                                                                                                // sends no login, so like code 162 it loads by GET.
                                                                                                                                                                                if (this.fragmentType == 157) {
                                                                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Aeps_Terms&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                    url =  url+AppController.resellerMsrNo ;
                                                                                                                                                                                    setTitleBar("Terms and Conditions");
                                                                                                                                                                                } else {
                                                                                                                                                                                    if (this.fragmentType == 158) {
                                                                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePSProfitReport&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                        setTitleBar("AePS Profit Report");
                                                                                                                                                                                    } else {
                                                                                                                                                                                        if (this.fragmentType == 159) {
                                                                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePS_AgentRegistration&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                            setTitleBar("Agent Registration");
                                                                                                                                                                                        } else {
                                                                                                                                                                                            if (this.fragmentType == 160) {
                                                                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePSSettlement&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                setTitleBar("AePS Settlement");
                                                                                                                                                                                            }else if (this.fragmentType == 168) {
                                                                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePSWithdrawalReport&ServiceTypeId=26&ResellerMsrNo=" ;
                                                                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                setTitleBar("AePS Withdrawal Report");

                                                                                                                                                                                            }else {
                                                                                                                                                                                                // Code 161 is the ServiceTypeId=14 counterpart of
                                                                                                                                                                                                // code 156. It carries the same type and title and
                                                                                                                                                                                                // differs only in that number.
                                                                                                                                                                                                if (this.fragmentType == 161) {
                                                                                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePS_Charges&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                    setTitleBar("Rates & Commission");
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // Code 162 is the ServiceTypeId=14 counterpart of
                                                                                                                                                                                                    // code 157 and, like it, omits the login.
                                                                                                                                                                                                    if (this.fragmentType == 162) {
                                                                                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=Aeps_Terms&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                        url =  url+AppController.resellerMsrNo ;
                                                                                                                                                                                                        setTitleBar("Terms and Conditions");
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        if (this.fragmentType == 163) {
                                                                                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePSProfitReport&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                            setTitleBar("AePS Profit Report");
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            if (this.fragmentType == 164) {
                                                                                                                                                                                                                url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePS_AgentRegistration&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                                url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                                setTitleBar("Agent Registration");
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                if (this.fragmentType == 165) {
                                                                                                                                                                                                                    url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=AePSSettlement&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                                    url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                                    setTitleBar("AePS Settlement");
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    if (this.fragmentType == 167) {
                                                                                                                                                                                                                        // Code 167 passes ServiceTypeId=14 with type
                                                                                                                                                                                                                        // creditWalletReport, which has no ServiceTypeId=26
                                                                                                                                                                                                                        // counterpart among the codes above.
                                                                                                                                                                                                                        url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=creditWalletReport&ServiceTypeId=14&ResellerMsrNo=" ;
                                                                                                                                                                                                                        url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                                        setTitleBar("Credit Wallet Report");

                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        // Code 169 is the last test and passes
                                                                                                                                                                                                                        // ServiceTypeId=28. Any code not listed, such as 0,
                                                                                                                                                                                                                        // 155 or a negative value, leaves url empty.
                                                                                                                                                                                                                        if (this.fragmentType == 169) {
                                                                                                                                                                                                                            url = AppController.domainMain + "ApiServices/Mobile/App_Content.aspx".trim() +"?type=ConsultationService&ServiceTypeId=28&ResellerMsrNo=" ;
                                                                                                                                                                                                                            url =  url+AppController.resellerMsrNo + "&LoginID=" + AppController.loginId + "&LoginPassword=" + AppController.loginPassword;
                                                                                                                                                                                                                            setTitleBar("Consultation Services");
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // An empty url, from an unmatched code or a Custom Tab branch, takes the else branch
            // below.
            if (!TextUtils.isEmpty(url)) {
                // The login goes in the request body, not in the address
                int login = url.indexOf("&LoginID=");
                // indexOf finds the first "&LoginID=". A result of -1 means the URL was built
                // without a login and is fetched by GET unchanged. For
                // "D/…?type=DMT&ResellerMsrNo=7&LoginID=u&LoginPassword=p" the split at that index
                // gives the address "D/…?type=DMT&ResellerMsrNo=7" and, once the leading '&' is
                // skipped, the body "LoginID=u&LoginPassword=p".
                if (login < 0) {
                    webView.loadUrl(url);
                } else {
                    // postUrl sends the bytes as the body of a POST to the shortened address.
                    // getBytes() encodes them with the platform default charset.
                    webView.postUrl(url.substring(0, login), url.substring(login + 1).getBytes());
                }
                // JavaScript is enabled right after a real page is requested. initWebView sets the
                // same flag again, and that is the only place it gets set when url is empty.
                webView.getSettings().setJavaScriptEnabled(true);
            } else {
                // about:blank replaces whatever the view was showing. loadDataWithBaseURL then
                // renders the short HTML body "Hello", and with a null base URL that body is given
                // no page origin.
                webView.loadUrl("about:blank");
                webView.loadDataWithBaseURL(null, "Hello", "text/html", "UTF-8", null);
            }
            }catch(Exception e){
                e.printStackTrace();
            }
    }
    /**
     * A thin wrapper over Activity.setTitle. Every matched branch in handleFragment calls it
     * exactly once.
     */
    private  void setTitleBar(String title){
        setTitle(title);
    }


    /**
     * Only the Up arrow is handled. It calls the superclass onBackPressed directly, skipping this
     * class's override, so Up leaves the activity even when the WebView has pages it could go back
     * to.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                // Other menu items get the default AppCompat handling and its return value.
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Callback the WebView passed to onShowFileChooser. It is non-null only while a pick is
     * pending, and it must be answered once, with URIs or null, and then cleared. Both
     * onActivityResult and onRequestPermissionsResult test it for null to decide whether a pick is
     * still waiting.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code that ties the picker result in onActivityResult back to openFileExplorer.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the storage permission dialog. onRequestPermissionsResult acts only on this
     * value, not on the code 0 used by requestCameraPermission and locationallow.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;

    /**
     * Chrome client that routes file inputs on the page into this activity's permission and picker
     * flow, working through the outer activity's field and methods.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }

        /**
         * Stores the WebView's callback and then starts the permission check, which opens the
         * picker right away or waits for the dialog. The accept types and capture mode in
         * fileChooserParams are not read, so the picker always asks for images.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessage = filePathCallback;
            requestStoragePermission();
            // Returning true obliges this activity to call filePathCallback later:
            // onActivityResult does so after a pick, and onRequestPermissionsResult does so after
            // a denial.
            return true; // Return true to indicate that the file chooser has been handled
        }
    }

    /**
     * If READ_EXTERNAL_STORAGE is already granted the picker opens at once. Otherwise the system
     * dialog is shown and the flow continues in onRequestPermissionsResult under
     * STORAGE_PERMISSION_CODE.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openFileExplorer();
        } else {
            // Permission not granted, request it
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Display a rationale for requesting the permission (optional)
            }
            // The dialog is requested whether or not the rationale check above returned true.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Handles only the storage request. On a grant the picker opens, and the pending callback is
     * answered later in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults, which Android delivers when the request is interrupted, fails
            // this test and is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileExplorer();
            } else if (mUploadMessage != null) {
                // Answering null releases the page's file input so it can be used again, and
                // clearing the field marks that no pick is pending.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a stream.
     * The result comes back in onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private void openFileExplorer() {
               Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // createChooser shows the app list titled "File Chooser" even when a default handler
        // exists.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Completes a pending pick and ignores results for every other request code, without calling
     * the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A null callback means no pick is waiting, so there is nothing to answer.
            if (null == mUploadMessage) {
                return;
            }
            Uri resultUri = null;
            // A cancelled picker, a missing intent or an intent without data all leave resultUri
            // null, and the page then gets null.
            if (intent != null && resultCode == RESULT_OK) {
                resultUri = intent.getData();
            }
            if (null == resultUri) {
                mUploadMessage.onReceiveValue(null);
            } else {
                // Only getData is read, so a pick delivers at most one URI, wrapped in a
                // one-element array.
                mUploadMessage.onReceiveValue(new Uri[]{resultUri});
            }
            // Cleared after every answer so a later result cannot reach a callback the WebView has
            // already consumed.
            mUploadMessage = null;
        }
    }

    /**
     * Asks for CAMERA together with WRITE_EXTERNAL_STORAGE, but only when CAMERA is not granted
     * yet; the storage grant is not checked on its own.
     */
    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is not handled by onRequestPermissionsResult, so the outcome only
            // matters to later permission checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
    /**
     * Back first steps through the WebView history, and only when there is nothing left to go back
     * to does the superclass close the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
        super.onBackPressed();    }
    }

    /**
     * Installs the chrome client for file inputs, a WebViewClient that keeps web links in this
     * view and handles load errors, and a touch filter that removes sideways movement. It also
     * clears the cache and history, all after handleFragment has already requested the first page.
     */
    private void initWebView() {
        // locationallow replaces this client later, and after that file inputs no longer reach the
        // picker flow.
        webView.setWebChromeClient(new MyWebChromeClient(WebViewActivity.this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Asks the framework to prepare the options menu again at the start of each page
                // load.
                invalidateOptionsMenu();

            }

            //If you will not use this method url links are open in new browser not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // isNetworkUrl accepts http and https addresses, which are loaded into this same
                // view. Returning true for every URL tells the WebView not to load it itself, so a
                // network link is requested only once, by loadUrl.
                if (URLUtil.isNetworkUrl(url)) {
                    webView.loadUrl(url);
                } else {
                    // Payment, phone and mail links open in the app that handles them
                    try {
                        // When no installed app handles the scheme, startActivity throws. The
                        // exception is printed, the tap does nothing and the page stays as it was.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A second refresh once the page has finished, so the menu is prepared twice per
                // load.
                invalidateOptionsMenu();

            }

            // Reacts only to failures of the main document. For one of those it stops loading,
            // steps back if there is history, requests about:blank and writes a notice into msg.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images, scripts or subframes return here, so one broken resource does not
                // replace the whole page.
                if (!request.isForMainFrame())
                    return;
                try {
                    invalidateOptionsMenu();

                    // Wrapped so that an exception from stopLoading cannot prevent the blank page
                    // and the notice.
                    webView.stopLoading();
                } catch (Exception ignored) {
                }

                // The back step is requested before about:blank, so the blank page is the last
                // load requested.
                if (webView.canGoBack()) {
                    webView.goBack();
                }

                webView.loadUrl("about:blank");

                // The notice text is the same for every main-frame error, whatever error code the
                // WebResourceError carries.
                msg.setText("Check your internet connection and try again.");

                super.onReceivedError(view, request, error);

            }
        });

        // clearCache(true) also deletes the cache files on disk. clearHistory empties the
        // back-forward list, which at this point follows the load requested in handleFragment.
        webView.clearCache(true);
        webView.clearHistory();
        // On the fallback path handleFragment never enabled JavaScript, so this line is where it
        // gets switched on there.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Pins the horizontal touch position to where the gesture started, blocking sideways scrolling
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                // Returning true consumes every event with two or more pointers, so the WebView
                // never receives pinch gestures.
                if (paramMotionEvent.getPointerCount() > 1)
                    //Multi touch detected
                        return true;
                // getAction is compared directly because events with a second pointer have already
                // been consumed above.
                switch (paramMotionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the gesture began. Returning false lets the WebView
                        // receive the down event unchanged.
                        m_downX = paramMotionEvent.getX();
                        return false;
                    // Move, up and cancel fall through to the rewrite after the switch, and any
                    // other action passes through untouched.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:

                        return false;
                }
                // setLocation replaces x with the down position and keeps y. A finger that goes
                // down at x=120 and moves to x=300, y=500 reaches the WebView as x=120, y=500, so
                // vertical scrolling works while horizontal drag is zero. Returning false lets the
                // WebView handle the rewritten event.
                paramMotionEvent.setLocation(m_downX, paramMotionEvent.getY());
                return false;
            }
        });

    }

    /**
     * Steps one page back in the WebView history and does nothing when there is none; unlike
     * onBackPressed it never leaves the activity.
     */
    private void back() {

        if(webView.canGoBack()){
            webView.goBack();

        }
    }
    /**
     * Steps one page forward when the WebView history allows it and does nothing otherwise.
     */
    private void forward() {

        if(webView.canGoForward()){
            webView.goForward();

        }
    }

    /**
     * Requests fine and coarse location with request code 0 without waiting for the answer. It
     * then replaces the chrome client with one that grants geolocation to any origin that asks,
     * whatever the dialog result.
     */
    private void locationallow() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        // This new client has no file chooser override, so MyWebChromeClient's handling of file
        // inputs ends here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Arguments are origin, allow=true and retain=false, so the grant is not
                // remembered and each later request from the page calls this method again.
                callback.invoke(origin, true, false);
            }
        });
    }


    /**
     * When this runs the activity was not recreated, so the WebView keeps its loaded page. Apart
     * from the superclass work, neither orientation branch takes any action.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {


        }
}
}
