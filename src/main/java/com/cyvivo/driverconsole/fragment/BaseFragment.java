/*
 * Empty Fragment subclass that adds nothing beyond the androidx Fragment.
 */
package com.cyvivo.driverconsole.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
