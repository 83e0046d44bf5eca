package com.next.lbsupermarket.utils;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. mIsDestory tells late network callbacks that the view is gone.
 */
public class BaseFragment extends Fragment {

    protected boolean mIsDestory;

    /** Registers this fragment with EventBus once; later calls do nothing. */
    public void regiestEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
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
