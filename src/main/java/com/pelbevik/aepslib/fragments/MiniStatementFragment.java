/*
 * An empty Fragment subclass, defining no members or behaviour.
 */
package com.pelbevik.aepslib.fragments;

import androidx.fragment.app.Fragment;

public class MiniStatementFragment extends Fragment {
}
