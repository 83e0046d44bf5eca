package com.next.lbsupermarket.utils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. mIsDestory tells late network callbacks that the view is gone.
 */
public class BaseFragment extends Fragment {

    /**
     * True between onDestroyView and the next onViewCreated.
     */
    protected boolean mIsDestory;

    /** Registers this fragment with EventBus once; later calls do nothing. */
    public void regiestEventBus() {
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** A new view (the fragment's view can be made again, e.g. in a pager) takes replies again. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is reset because the same fragment can get a new view after its old one was
        // destroyed.
        mIsDestory = false;
    }

    @Override
    public void onDestroyView() {
        // Set before super, so callbacks arriving from here on see the view as gone.
        mIsDestory = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
