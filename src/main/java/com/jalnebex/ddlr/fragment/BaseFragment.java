/*
 * Base fragment that runs onLazyLoad at most once, only when the activity has been created and the
 * fragment is marked visible, whichever of the two happens last. reload is an empty hook that
 * subclasses override.
 */
package com.jalnebex.ddlr.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    private boolean isLazyLoaded;
    private boolean isPrepared;

    public void onLazyLoad(){}
    public void reload(){
    }

    private void lazyLoad() {
        // Example: setUserVisibleHint(true) arriving before onActivityCreated does nothing because
        // isPrepared is still false; onActivityCreated then sets it, calls this again, and the
        // load runs.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            // 可加载数据
            onLazyLoad();
            isLazyLoaded = true;// 防止重复加载
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();//这里也要调用一次
    }


    /**
     * 这里就是方法，如果fragment可见，就会调用。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);//一定要在这里也调一次，真正发生切换的时候，才会调用此方法
        lazyLoad();
    }
}
