/*
 * A fragment that only inflates the fragment_yuer layout and returns it; its start hook adds
 * nothing beyond the base behaviour.
 */
package com.telravex.tempsteward.ui.yuer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravex.tempsteward.R;

/**
 * 育儿
 */

public class YuerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        return inflater.inflate(R.layout.fragment_yuer, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
