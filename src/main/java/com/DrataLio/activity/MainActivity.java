/*
 * Hosts the wallet fragment after login and starts the screens it asks for. Each public launcher
 * hands a target activity and the given fragment type to startWith, which passes the type as the
 * "Frag_Type" extra. The three launchers differ only in their target: fund requests, the web view
 * or history.
 */
package com.DrataLio.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.DrataLio.R;
import com.DrataLio.fragment.MyWalletFragment;

/**
 * The home screen after login: the wallet, whose cards open the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation, when the fragment manager has already restored the wallet.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_main, MyWalletFragment.Companion.newInstance()).commit();
        }
    }

    public void fundRequestIntent(int fragmentType) {
        startWith(FundRequestActivity.class, fragmentType);
    }

    public void CallIntentWebView3(int fragmentType) {
        startWith(WebViewActivity.class, fragmentType);
    }

    public void RaiseDisputeIntent(int fragmentType) {
        startWith(HistoryActivity.class, fragmentType);
    }

    /**
     * Shared by the launchers so every target gets the same extra key.
     */
    private void startWith(Class<?> activity, int fragmentType) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Frag_Type", fragmentType);
        startActivity(intent);
    }
}
