package com.pelbevik.aepslib.model;

import com.pelbevik.aepslib.model.BalanceEnquiryResp.BalanceEnquiryModel;

/**
 * The gateway's answer to a cash withdrawal: like a balance enquiry's, with the balance left.
 */
public class CashWithdrawlModel extends BalanceEnquiryModel {
}
