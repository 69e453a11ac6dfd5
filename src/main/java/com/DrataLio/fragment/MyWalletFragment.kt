/*
 * Shows a wallet screen. It inflates a layout, fills the wallet balance from
 * AppController.balance, and wires seven cards to one click handler that forwards a numeric code
 * to a MainActivity method. On creation it also posts a GetLockedBalance request through Retrofit,
 * keeping a progress dialog up until a reply or failure arrives, and then writes the first
 * returned locked balance into its text view. Views and the dialog are lateinit fields set in
 * initView, so initView must run before the request or any click.
 */
package com.DrataLio.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.DrataLio.R
import com.DrataLio.activity.MainActivity
import com.DrataLio.controller.AppController
import com.DrataLio.utils.Utitlity
import com.DrataLio.web_service.APIService
import com.DrataLio.web_service.RetrofitBuilder
import com.DrataLio.web_service.model.GetLockedBalanceResponseBean

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class MyWalletFragment : Fragment(), View.OnClickListener {
    lateinit var mainActivity: MainActivity
    lateinit var walletBalanceTv : TextView
    lateinit var locakedBalanceTv : TextView
    lateinit var downlineFundRequestCard: CardView
    lateinit var downlineFundTransferCard: CardView
    lateinit var downlineBalanceCard: CardView
    lateinit var myFundRequestCard: CardView
    lateinit var Raise_dispute_card: CardView
    lateinit var addfundviagatewayCard: CardView
    lateinit var Card_credit_wallet_report: CardView

    /**
     * Created in initView and shown for the locked-balance request; each callback path dismisses
     * it.
     */
    lateinit var progressDialog: ProgressDialog


    companion object {

        fun newInstance(): MyWalletFragment
                = MyWalletFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_mywallet, container, false)
        // The as cast throws if the fragment is hosted by any activity other than MainActivity.
        mainActivity = activity as MainActivity
        initView(rootView)
        // Must follow initView because the request uses progressDialog and locakedBalanceTv; in
        // the other order the first access throws UninitializedPropertyAccessException.
        callAPILockedBalanc();
        return rootView
    }

    private fun initView(view: View) {
        walletBalanceTv = view.findViewById(R.id.walletBalanceTv)
        locakedBalanceTv = view.findViewById(R.id.locakedBalanceTv)
        downlineFundRequestCard = view.findViewById(R.id.downline_fund_requestCard)
        downlineFundTransferCard = view.findViewById(R.id.downline_fund_transferCard)
        downlineBalanceCard = view.findViewById(R.id.downline_balanceCard)
        myFundRequestCard = view.findViewById(R.id.my_fund_requestCard)
        Raise_dispute_card = view.findViewById(R.id.Raise_dispute_card)
        Card_credit_wallet_report = view.findViewById(R.id.Card_credit_wallet_report)
        addfundviagatewayCard = view.findViewById(R.id.add_fund_gateway_requestCard)
        downlineFundRequestCard.setOnClickListener(this)
        downlineFundTransferCard.setOnClickListener(this)
        downlineBalanceCard.setOnClickListener(this)
        myFundRequestCard.setOnClickListener(this)
        Raise_dispute_card.setOnClickListener(this)
        Card_credit_wallet_report.setOnClickListener(this)
        addfundviagatewayCard.setOnClickListener(this)

        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait")
        // Concatenates the currency string resource with AppController.balance as read when the
        // view is created; nothing else in this class updates this text.
        walletBalanceTv.text = resources.getString(R.string.rs) + AppController.balance
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        // Compares v with each card field in turn; a null or unmatched view does nothing. The
        // numbers are passed on unchanged: three cards call fundRequestIntent, three call
        // CallIntentWebView3 and one calls RaiseDisputeIntent.
        when(v){
            downlineFundRequestCard -> {
                mainActivity.fundRequestIntent(109)
            }
            downlineFundTransferCard -> {
                mainActivity.fundRequestIntent(110)
            }
            downlineBalanceCard -> {
                mainActivity.CallIntentWebView3(142)
            }
            myFundRequestCard -> {
                mainActivity.fundRequestIntent(107)
            }
            Raise_dispute_card -> {
                mainActivity.RaiseDisputeIntent(111)
            }
            Card_credit_wallet_report -> {
                mainActivity.CallIntentWebView3(167)
            }
            addfundviagatewayCard -> {
                mainActivity.CallIntentWebView3(166)
            }

        }
    }

    // Requests the locked balance and shows it.
    private fun callAPILockedBalanc() {
        try{
            progressDialog.show()
            // The request is sent as a single map entry, RequestJson, whose value is the JSON
            // object below serialized to text, e.g.
            // {"ActionName":"GetLockedBalance","LoginPassword":…,"LoginID":…}.
            val hashMap = HashMap<String, String>()
            val jsonBody = JSONObject()
            jsonBody.put("ActionName", "GetLockedBalance")
            jsonBody.put("LoginPassword", AppController.loginPassword)
            jsonBody.put("LoginID", AppController.loginId)
            hashMap["RequestJson"] = jsonBody.toString()

            val apiService = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java)
            // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the callbacks can touch views directly.
            apiService.getGetLockedBalance(hashMap).enqueue(object :
                retrofit2.Callback<GetLockedBalanceResponseBean> {
                override fun onResponse(
                    call: Call<GetLockedBalanceResponseBean>, response: Response<GetLockedBalanceResponseBean>) {
                    // Dismissed before any body check, so the dialog closes even when the body is
                    // null or the status reports an error.
                    progressDialog.dismiss()
                    if (response.body() != null) {
                        // Any statusCode other than "0" (compared ignoring case) counts as an
                        // error, and the server message is shown in a snackbar.
                        if (!response.body()!!.statusCode.equals("0", true)) {
                            try {
                                Utitlity.getInstance()
                                    .showSnackBar(
                                        response.body()!!.message,
                                        activity
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            // Only the first element of data is used; a null or empty list leaves
                            // the locked balance text unchanged.
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.size > 0) {
                                    locakedBalanceTv.text = locakedBalanceTv.resources.getString(R.string.rs) + response.body()!!.data.get(0).lockedBalance

                                }
                            }
                        }
                    }
                }

                // Network and conversion errors arrive here; activity?.let skips the snackbar when
                // the fragment is no longer attached.
                override fun onFailure(call: Call<GetLockedBalanceResponseBean>, t: Throwable) {
                    progressDialog.dismiss()
                    activity?.let { Utitlity.getInstance().showSnackBar(t.message, it) }
                }
            })
        }catch (e : Exception){
            // Catches exceptions thrown while building or enqueuing the request.
            e.printStackTrace()
        }
    }

}
