/*
 * Hosts four main tabs as fragments in a CustomViewPager, with a bottom bar of four selectable
 * entries. Page changes come from bar clicks, EventBus EBJumpBean events and intents delivered to
 * onNewIntent. Each path ends in selectBottom, which records currentPage, sets the title from
 * titleList and marks one bar entry selected. currentPage also routes the back key and permission
 * results to the visible fragment. BottomMessage events collapse or restore the bar, a login
 * intent reloads every tab, and the EventBus registration made in onCreate is dropped in
 * onDestroy.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.fragment.BookStoreFragment;
import com.jalnebex.ddlr.fragment.FindFragment;
import com.jalnebex.ddlr.fragment.HomeFragment;
import com.jalnebex.ddlr.fragment.MyFragment;
import com.jalnebex.ddlr.message.BottomMessage;
import com.jalnebex.ddlr.message.EBJumpBean;
import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.viewpager.CustomViewPager;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottom_home_img)
    ImageView bottomHomeImg;
    @BindView(R.id.bottom_index_tv)
    TextView bottomIndexTv;
    @BindView(R.id.bottom_home_layout)
    LinearLayout bottomHomeLayout;
    @BindView(R.id.bottom_find_img)
    ImageView bottomFindImg;
    @BindView(R.id.bottom_find_tv)
    TextView bottomFindTv;
    @BindView(R.id.bottom_find_layout)
    LinearLayout bottomFindLayout;
    @BindView(R.id.bottom_bookstore_img)
    ImageView bottomBookstoreImg;
    @BindView(R.id.bottom_bookstore_tv)
    TextView bottomBookstoreTv;
    @BindView(R.id.bottom_bookstore_layout)
    LinearLayout bottomBookstoreLayout;
    @BindView(R.id.bottom_my_img)
    ImageView bottomMyImg;
    @BindView(R.id.bottom_my_tv)
    TextView bottomMyTv;
    @BindView(R.id.bottom_my_layout)
    LinearLayout bottomMyLayout;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    private Unbinder unbinder;
    private FragmentListAdapter adapter;
    /**
     * Indexes 0 to 3 are home, find, bookstore and my; titleList, selectBottom, bottomSelect and
     * onKeyDown all rely on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private int currentPage = 0;
    /**
     * Bar height captured on the first BottomMessage; 0 means it is not yet recorded.
     */
    private int bottomHeight = 0;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private BookStoreFragment bookStoreFragment;
    private MyFragment myFragment;
    // 双击退出的两次有效时间
    private long lastTime = 0;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // Registered after bind, so subscriber methods that touch bound views never run before
        // those views exist.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Runs on the main thread because it changes views. The id must be 0 to 3, because
     * selectBottom reads titleList at that index and throws IndexOutOfBoundsException otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToFragment(EBJumpBean ebJumpBean) {
        viewPager.setCurrentItem(ebJumpBean.getCurrentId());
        currentPage = ebJumpBean.getCurrentId();
        selectBottom(ebJumpBean.getCurrentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOrHideBottom(BottomMessage bottomMessage) {
        // The real height is cached once, before any hide sets it to 0, so a later show can
        // restore it. With a height of 120, hide sets 0 and show puts back 120. A negative value
        // such as WRAP_CONTENT is also nonzero, so it is cached and restored the same way.
        if (bottomHeight == 0) {
            bottomHeight = bottomLayout.getLayoutParams().height;
        }
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        layoutParams.height = bottomMessage.isShow() ? bottomHeight : 0;
        bottomLayout.setLayoutParams(layoutParams);
    }

    private void initView() {
        // fragments is new for each instance, so this always runs from onCreate and the four
        // fragment fields are never null afterwards.
        if (fragments.size() == 0) {
            homeFragment = new HomeFragment();
            fragments.add(homeFragment);
            findFragment = new FindFragment();
            fragments.add(findFragment);
            bookStoreFragment = new BookStoreFragment();
            fragments.add(bookStoreFragment);
            myFragment = new MyFragment();
            fragments.add(myFragment);

            titleList.add(getString(R.string.home));
            titleList.add(getString(R.string.find));
            titleList.add(getString(R.string.bookstore));
            titleList.add(getString(R.string.my));
        }
        adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other tab alive while any one is shown, so
        // their state survives tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("selected", "----->" + position);
                // A single transaction hides every tab except the selected one, so only that
                // fragment is shown.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    if (i != position) {
                        transaction.hide(fragments.get(i));
                    } else {
                        transaction.show(fragments.get(i));
                    }
                }
                transaction.commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the first tab with its title and bar entry selected.
        selectBottom(0);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks a missing extra. A currentPage extra wins over login; with neither, the intent
        // is ignored and nothing changes.
        int currentPagePosition = intent.getIntExtra("currentPage", -1);
        int isLogin = intent.getIntExtra("login", -1);
        if (currentPagePosition != -1) {
            currentPage = currentPagePosition;
        } else if (isLogin != -1) {
            // After login every tab reloads and the view returns to the first page.
            reload();
            currentPage = 0;
        } else {
            return;
        }
        selectBottom(currentPage);
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void reload() {
        super.reload();
        // The fragment fields are set in initView, so this must not run before onCreate has
        // completed.
        homeFragment.reload();
        findFragment.reload();
        bookStoreFragment.reload();
        myFragment.reload();
    }

    @OnClick({R.id.bottom_home_layout, R.id.bottom_find_layout, R.id.bottom_bookstore_layout, R.id.bottom_my_layout})
    void bottomSelect(View view) {
        // Each case moves the pager and updates the bar; the page change listener then shows only
        // the chosen fragment.
        switch (view.getId()) {
            case R.id.bottom_home_layout:
                viewPager.setCurrentItem(0);
                selectBottom(0);
                break;
            case R.id.bottom_find_layout:
                viewPager.setCurrentItem(1);
                selectBottom(1);
                break;
            case R.id.bottom_bookstore_layout:
                viewPager.setCurrentItem(2);
                selectBottom(2);
                break;
            case R.id.bottom_my_layout:
                viewPager.setCurrentItem(3);
                selectBottom(3);
                break;

        }
    }

    private void selectBottom(int position) {
        currentPage = position;
        // A position outside 0 to 3 throws here, before any bar entry changes.
        setTitle(titleList.get(position));
        // Exactly one of the four entries ends up selected.
        homeSelect(position == 0);
        findSelect(position == 1);
        bookstoreSelect(position == 2);
        mySelect(position == 3);
    }

    private void homeSelect(boolean select) {
        bottomIndexTv.setSelected(select);
        bottomHomeImg.setSelected(select);
    }

    private void findSelect(boolean select) {
        bottomFindTv.setSelected(select);
        bottomFindImg.setSelected(select);
    }

    private void bookstoreSelect(boolean select) {
        bottomBookstoreTv.setSelected(select);
        bottomBookstoreImg.setSelected(select);
    }

    private void mySelect(boolean select) {
        bottomMyTv.setSelected(select);
        bottomMyImg.setSelected(select);
    }

    @Override
    public void setTitle(String titleStr) {
        super.setTitle(titleStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The visible fragment gets the key first, and any currentPage other than 0 to 2 goes
            // to myFragment. If that fragment consumes the key, nothing else happens.
            boolean isBack = false;
            if (currentPage == 0) {
                isBack = homeFragment.onKeyDown(keyCode, event);
            } else if (currentPage == 1) {
                isBack = findFragment.onKeyDown(keyCode, event);
            } else if (currentPage == 2) {
                isBack = bookStoreFragment.onKeyDown(keyCode, event);
            } else {
                isBack = myFragment.onKeyDown(keyCode, event);
            }
            if (isBack) {
                return true;
            }
            // A press within 3000 ms of the last recorded one finishes this activity and lets
            // super handle the key. Otherwise the time is stored, a toast is shown and the key is
            // consumed. lastTime starts at 0, so the first press never exits.
            long currentTime = System.currentTimeMillis();
            if (lastTime != 0 && currentTime - lastTime <= 3000) {
                finish();
            } else {
                lastTime = currentTime;
                showToast(R.string.click_again_and_logout);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result only to the fragment at currentPage.
        Fragment fragment = fragments.get(currentPage);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
