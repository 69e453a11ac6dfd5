/*
 * Supplies the tabs of a three-page pager: cash withdrawal, balance enquiry and mini statement, in
 * that order. The constructor packs the caller's credentials and transaction settings into one
 * Bundle. getItem then sets that same Bundle instance as the arguments of each fragment it
 * creates. getPageTitle and getCount must keep the same three positions as getItem.
 */
package com.pelbevik.aepslib.adaptors;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelbevik.aepslib.R;
import com.pelbevik.aepslib.fragments.BalanceEnquiry;
import com.pelbevik.aepslib.fragments.CashWithdrawal;
import com.pelbevik.aepslib.fragments.MiniStatementFragment;

/**
 * {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private Bundle bundle;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, String password, String agentId, String developerId, String clientTransactionId, String bankVendorType) {
        super(fm);
        mContext = context;

        // The keys "password", "agent_id", "developer_id", "clientTransactionId" and
        // "bankVendorType" are the names the fragments must use to read these values back.
        bundle = new Bundle();
        bundle.putString("password", password);
        bundle.putString("agent_id", agentId);
        bundle.putString("developer_id", developerId);
        bundle.putString("clientTransactionId", clientTransactionId);
        bundle.putString("bankVendorType", bankVendorType);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 2 are requested, since getCount returns 3; any other position falls
        // back to a fresh CashWithdrawal with the same arguments.
        if (position == 0) {
            CashWithdrawal withdrawal = new CashWithdrawal();
            withdrawal.setArguments(bundle);
            return withdrawal;

        } else if (position == 1) {
            BalanceEnquiry enquiry = new BalanceEnquiry();
            enquiry.setArguments(bundle);
            return enquiry;

        } else if(position == 2) {
            MiniStatementFragment fragment = new MiniStatementFragment();
            fragment.setArguments(bundle);
            return fragment;
        }else {
            CashWithdrawal cashWithdrawal = new CashWithdrawal();
            cashWithdrawal.setArguments(bundle);
            return cashWithdrawal;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as getItem; a position outside 0 to 2 gets a null title.
        switch (position) {
            case 0:
                return mContext.getString(R.string.cash_withdraw);
            case 1:
                return mContext.getString(R.string.balance_enquiry);
            case 2:
                return mContext.getString(R.string.mini_statement);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Adding or removing a tab means changing this count together with getItem and
        // getPageTitle.
        return 3;
    }
}
