/*
 * Decides at launch between domain setup and TPIN login, then hosts the login fragments in one
 * container. onCreate reads the saved domain flag from PrefManager; without it, DomainActivity
 * starts and this activity finishes. Fragments call back into this activity to swap the visible
 * fragment, open the web view with a fragment type, or set the title.
 */
package com.DrataLio.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.fragment.PINFragment;
import com.DrataLio.utils.PrefManager;

/**
 * The launcher. A first run, with no domain saved, goes to domain setup; otherwise the TPIN login
 * shows.
 */
public class LoginActivity extends AppCompatActivity {
    public static String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new PrefManager(this).isDomainName()) {
            startActivity(new Intent(this, DomainActivity.class));
            finish();
            // Returning here keeps setContentView and the fragment transaction from running on an
            // activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        // Only on a first creation; after recreation the fragment manager has already restored the
        // shown fragment, and a fresh PINFragment would replace it.
        if (savedInstanceState == null) {
            replaceFragment(new PINFragment());
        }
    }

    public void OpenWebview(int fragmentType) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Frag_Type", fragmentType);
        startActivity(intent);
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_login, fragment).commit();
    }

    public void setTitleName(String title) {
        setTitle(title);
    }
}
