// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the base fragment of the kit's screens.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
}
