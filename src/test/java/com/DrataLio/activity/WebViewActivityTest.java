/*
 * Checks WebViewActivity, which sets a title per "Frag_Type" and builds each page URL from the
 * saved domain, App_Content.aspx, a type name and ResellerMsrNo. Code 142 posts the login as a
 * form body, code 145 loads its page plainly, and code 14 opens an ACTION_VIEW intent with the
 * credentials in the query. Other tests drive the chrome client's file chooser through a
 * permission request (request code 123) and a picker result, back navigation through page history,
 * link handling by the web client, and load errors. PostingWebView records postUrl calls, which
 * Robolectric's WebView shadow does not, and returningUser saves a logged-in user before each
 * test.
 */
package com.DrataLio.activity;

import static com.DrataLio.TestSupport.returningUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.DrataLio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registering the shadow here makes every WebView in these tests use PostingWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewActivityTest.PostingWebView.class)
public class WebViewActivityTest {
    /**
     * The base every expected page address starts from, matching the domain that returningUser
     * leaves saved.
     */
    private static final String DOMAIN = "http://127.0.0.1:8089/demo/";
    private static final String PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    /** Keeps what the activity posts, which the host's web view shadow does not record. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl runs, and each post overwrites the previous one.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // new String(byte[]) decodes with the platform default charset; the posted login is
            // plain ASCII.
            postedData = new String(postData);
        }
    }

    @Before
    public void loggedIn() {
        returningUser("9876500001", "asha@123");
    }

    private WebViewActivity open(int fragType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("Frag_Type", fragType);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void loadsTheContentPageWithDomainResellerAndPostsTheLogin() {
        WebViewActivity activity = open(142);
        assertEquals("Downline Balance", activity.getTitle().toString());
        PostingWebView page = Shadow.extract(webView(activity));
        // Code 142 maps to type DownlineBalance with reseller number 1001, and its login travels
        // in the POST body as LoginID and LoginPassword.
        assertEquals(DOMAIN + "ApiServices/Mobile/App_Content.aspx?type=DownlineBalance&ResellerMsrNo=1001", page.postedUrl);
        assertEquals("LoginID=9876500001&LoginPassword=asha@123", page.postedData);
        // Code 145 loads the FORGOT page with loadUrl instead of posting it, so getLastLoadedUrl
        // records it.
        assertEquals(DOMAIN + "ApiServices/Mobile/App_Content.aspx?type=FORGOT&ResellerMsrNo=1001",
                shadowOf(webView(open(145))).getLastLoadedUrl());
    }

    @Test
    public void aepsOpensInACustomTab() {
        WebViewActivity activity = open(14);
        // Code 14 loads nothing in the web view; it starts a view intent whose URL also carries
        // ServiceTypeId=14 and the credentials as query parameters.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(DOMAIN + "ApiServices/Mobile/App_Content.aspx?type=AEPS&ServiceTypeId=14&ResellerMsrNo=1001"
                + "&LoginID=9876500001&LoginPassword=asha@123", tab.getDataString());
        assertEquals("AePS 2", activity.getTitle().toString());
    }

    /**
     * The ValueCallback adds each delivery to the list, so the list shows how many answers the
     * page got and what each one held; the FileChooserParams argument is null.
     */
    private List<Uri[]> chooseFile(WebViewActivity activity) {
        List<Uri[]> received = new ArrayList<>();
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), received::add, null);
        return received;
    }

    @Test
    public void grantedPermissionOpensPickerAndHandsBackTheFile() {
        WebViewActivity activity = open(142);
        List<Uri[]> received = chooseFile(activity);
        // Asking for a file first requests READ_EXTERNAL_STORAGE, and no picker is started yet.
        assertArrayEquals(new String[]{PERMISSION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The grant is delivered with request code 123, and only then is an ACTION_CHOOSER intent
        // started for result.
        activity.onRequestPermissionsResult(123, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        // The picked URI returns to the page as a one-element array.
        assertArrayEquals(new Uri[]{file}, received.get(0));

        // A second round gets a new callback; a cancelled picker answers it exactly once with
        // null.
        List<Uri[]> again = chooseFile(activity);
        activity.onRequestPermissionsResult(123, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList((Uri[]) null), again);
    }

    @Test
    public void refusedPermissionOpensNoPickerAndAnswersThePage() {
        WebViewActivity activity = open(142);
        List<Uri[]> received = chooseFile(activity);
        activity.onRequestPermissionsResult(123, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        // The latest activity started for result is not a chooser, so a denial opens no picker.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // A denial still answers the pending callback once with null.
        assertEquals(Collections.singletonList((Uri[]) null), received);
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() {
        WebViewActivity activity = open(142);
        WebView webView = webView(activity);
        // the pages the user went through, in the host's page history
        shadowOf(webView).pushEntryToHistory(DOMAIN + "first.aspx");
        shadowOf(webView).pushEntryToHistory(DOMAIN + "next.aspx");
        // With two history entries, canGoBack holds, so the first back calls goBack once instead
        // of finishing; afterwards nothing is left to go back to and the second back finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nonWebLinksOpenTheirAppAndWebLinksStay() {
        WebViewActivity activity = open(142);
        WebView webView = webView(activity);
        // A tel: link is handled by the client (it returns true) and opens as an intent carrying
        // that URI.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:9000000001"));
        assertEquals("tel:9000000001", shadowOf(activity).getNextStartedActivity().getDataString());
        // An http link on the same domain loads in the same web view instead of leaving the app.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, DOMAIN + "next.aspx");
        assertEquals(DOMAIN + "next.aspx", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsTheMessageOnlyForThePageItself() {
        WebViewActivity activity = open(112);
        WebView webView = webView(activity);
        TextView msg = activity.findViewById(R.id.txtmsg);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // An error from a subresource is ignored: the message stays empty and the page is not
        // replaced by about:blank.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new Request(false), error);
        assertEquals("", msg.getText().toString());
        assertNotEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        // An error on the main frame shows the connection message and loads about:blank over the
        // failed page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new Request(true), error);
        assertEquals("Check your internet connection and try again.", msg.getText().toString());
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * A minimal WebResourceRequest in which only isForMainFrame varies between tests; every other
     * getter returns a fixed value.
     */
    private static class Request implements WebResourceRequest {
        private final boolean mainFrame;

        Request(boolean mainFrame) {
            this.mainFrame = mainFrame;
        }

        public Uri getUrl() {
            return Uri.parse(DOMAIN);
        }

        public boolean isForMainFrame() {
            return mainFrame;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
