/*
 * Empty Fragment subclass, defining no layout, fields or behaviour.
 */
package com.DrataLio.fragment;

import androidx.fragment.app.Fragment;

public class DMTHistoryFragment extends Fragment {
}
