/*
 * Calls the three gateway methods of RetrofitApiInterface through Retrofit and Gson against a
 * local server on the stub.port setting. The tests check that a withdrawal lowers the balance and
 * heads the next mini statement, that an overdraw is refused with the balance unchanged, and that
 * an unknown agent id gets HTTP 401.
 */
package com.pelbevik.aepslib;

import static org.junit.Assert.assertEquals;

import com.DrataLio.TestSupport;
import com.pelbevik.aepslib.interfaces.RetrofitApiInterface;
import com.pelbevik.aepslib.model.CashWithdrawlModel;
import com.pelbevik.aepslib.model.ministatement.MiniStatementModel;
import com.pelbevik.aepslib.utils.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The gateway calls against the stand-in gateway, on a base URL with the gateway's path. */
public class RetrofitApiInterfaceTest {
    /**
     * This token and agent id go with every call, and the last test swaps in an unknown agent id.
     */
    private static final String TOKEN = "Bearer agent-token-7001";
    private static final String AGENT = "AG7001";
    /**
     * This rule runs around each test. Both withdrawal tests expect a 5000.00 start, so they rely
     * on fresh balances per test.
     */
    @Rule
    public final ExternalResource stub = TestSupport.standIn();
    private RetrofitApiInterface api;

    @Before
    public void connect() {
        // Retrofit requires this base URL to end in a slash, because each call's path resolves
        // against it.
        api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + System.getProperty("stub.port") + "/AEPSAPI/customer/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitApiInterface.class);
    }

    /**
     * aadhaar, bank and mobile pick the account; amount is null except for withdrawals.
     */
    private static HashMap<String, String> customer(String amount) {
        HashMap<String, String> body = new HashMap<>();
        body.put("aadhaar", "234123412346");
        body.put("bank", "607094");
        body.put("mobile", "9000000001");
        body.put("amount", amount);
        return body;
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheNextMiniStatement() throws Exception {
        assertEquals("5000.00", api.balanceenquiry(customer(null), TOKEN, AGENT).execute().body().getBalance());
        CashWithdrawlModel withdrawal = api.cashwithdrawl(customer("1200"), TOKEN, AGENT).execute().body();
        assertEquals("0", withdrawal.getStatus());
        // 5000.00 less 1200 leaves 3800.00, sent as a string with two decimals.
        assertEquals("3800.00", withdrawal.getBalance());

        MiniStatementModel statement = api.ministatement(customer(null), TOKEN, AGENT).execute().body();
        assertEquals("3800.00", statement.getBalance());
        assertEquals(4, statement.getMinistatement().size());
        // The newest entry comes first, so the withdrawal sits at index 0 and pushes an older
        // entry to index 1.
        assertEquals("Dr", statement.getMinistatement().get(0).getTxnType());
        assertEquals("1200.00", statement.getMinistatement().get(0).getAmount());
        assertEquals("NEFT from R Gupta", statement.getMinistatement().get(1).getNarration());
    }

    @Test
    public void withdrawalPastTheBalanceIsRefused() throws Exception {
        // 5000.01 is one paisa over the balance, so the call fails and the next enquiry shows
        // nothing was taken.
        CashWithdrawlModel withdrawal = api.cashwithdrawl(customer("5000.01"), TOKEN, AGENT).execute().body();
        assertEquals(Constant.FAILURE_CODE, withdrawal.getStatus());
        assertEquals("5000.00", api.balanceenquiry(customer(null), TOKEN, AGENT).execute().body().getBalance());
    }

    @Test
    public void unknownAgentIsRefused() throws Exception {
        Response<MiniStatementModel> response = api.ministatement(customer(null), TOKEN, "AG0000").execute();
        // For a non-2xx code, execute returns the Response rather than throwing, so the code is
        // checked, not the body.
        assertEquals(401, response.code());
    }
}
