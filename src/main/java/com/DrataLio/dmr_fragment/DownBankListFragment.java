/*
 * An empty Fragment subclass with no layout, state or behaviour.
 */
package com.DrataLio.dmr_fragment;

import androidx.fragment.app.Fragment;

public class DownBankListFragment extends Fragment {
}
