/*
 * Shows one badge's detail for the stored student: initData fetches it over the network, then
 * fills the title, logo, HTML description, lit count and a horizontal list of students who lit it,
 * and hands the entity to initBookStore. initView must run first, because the fetch callback fills
 * studentAdapter, which initView creates. A two-page ViewPager switches between a book fragment
 * and a student fragment, kept in step with two tab labels. Progress state lives in bookList, rate
 * and badgeEntity, which are shared by three parts: the bottom progress popup, the add-book popup
 * that goToLight opens, and the EventBus handler addBookList, which grows bookList and opens the
 * light popup at set counts.
 */
package com.jalnebex.ddlr.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.adapter.BadgeDetailStudentRecyclerAdapter;
import com.jalnebex.ddlr.activity.popup.AddBookAdapter;
import com.jalnebex.ddlr.activity.popup.AddBookPopup;
import com.jalnebex.ddlr.activity.popup.BookBadgePopup;
import com.jalnebex.ddlr.activity.popup.LightBadgePopup;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.fragment.AppointBookFragment;
import com.jalnebex.ddlr.fragment.StudentListFragment;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.DensityUtil;
import com.jalnebex.ddlr.utils.GlideUtils;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.jalnebex.ddlr.widget.MyViewPager;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;
import com.mingle.widget.LoadingView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

//徽章详情页
public class BadgeBookListActivity extends BaseActivity implements AddBookAdapter.AddBookListener {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    //标题栏
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.rl_badge)
    RelativeLayout rlBadge;
    //徽章描述信息
    @BindView(R.id.tv_badge_detail)
    TextView tvBadgeDetail;
    @BindView(R.id.tv_expand_all)
    TextView tvExpandAll;
    @BindView(R.id.img_expand_all)
    ImageView imgExpandAll;
    @BindView(R.id.ll_expand_all)
    LinearLayout llExpandAll;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_diandain) //去点亮的人
    TextView tvDiandain;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
//滑动titleview
    @BindView(R.id.ll_view_title)
    LinearLayout llViewTitle;
    @BindView(R.id.tv_select_book)
    TextView tvSelectBook;
    @BindView(R.id.tv_select_student)
    TextView tvSelectStudent;
//ViewPager
    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    @BindView(R.id.tv_lable_lighted) //已点亮
    TextView tvLableLighted;
    @BindView(R.id.tv_go_to_light) //去点亮
    TextView tvGoToLight;
    @BindView(R.id.ll_go_to_light)
    LinearLayout llGoToLight;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.img_badge_logo)
    ImageView imgBadgeLogo;
    @BindView(R.id.tv_light_people)
    TextView tvLightPeople;

    /**
     * Returned by ButterKnife.bind; onDestroy uses it to release the bound views.
     */
    private Unbinder unbinder;
    private boolean isExpand = false; //是否扩大描述内容
    /**
     * This one list instance is handed to the popups and appended to by addBookList. It is null
     * until initBookStore runs on the first detail that arrives.
     */
    private List<BadgeDetailEntity.StudentbookListBean> bookList;
    /**
     * Set in initBookStore and in the add-book dismiss handler. With 3 done of 5 needed it holds
     * 0.6. A task count of 0 gives Infinity, or NaN when none are done.
     */
    private double rate; //已完成进度(已完成数量/需点亮数量)
    private AddBookPopup addBookPopup;
    /**
     * Null until the first onNext, and goToLight returns early while it is null.
     */
    private BadgeDetailEntity badgeEntity;
    private int badgeId; //徽章Id
    private List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList; //点亮此徽章的人的列表
    private BadgeDetailStudentRecyclerAdapter studentAdapter; //点亮此徽章的人的adapter
    /**
     * Filled once in initView, with the book page at index 0 and the student page at index 1,
     * matching selectBook and selectStudent.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(); //viewpager fragment 列表
    private FragmentListAdapter adapter;
    private BookBadgePopup badgePopup; //徽章详情列表(进度条+去点亮按钮)
    private LightBadgePopup lightBadgePopup; //徽章点亮popup
    private Subscriber<BadgeDetailEntity> subscriber; //徽章详情请求,页面关闭时取消

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_book_list_layout);
        unbinder = ButterKnife.bind(this);
        // Views are bound before initView uses them, and initView creates studentAdapter before
        // initData's callback fills it. EventBus registration comes after, so addBookList can
        // receive added books.
        initView();
        initData();
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.badge));
    }

    /**
     * 初始化徽章预定列表(进度条+去点亮按钮)
     */
    private void initBookStore(BadgeDetailEntity entity) {
        // A badge the server sends no student books for starts an empty list, which added books join.
        bookList = entity.getStudentbookList() != null ? entity.getStudentbookList() : new ArrayList<BadgeDetailEntity.StudentbookListBean>();
        //若徽章书籍为空,
        if (bookList == null || bookList.size() == 0) {
            //着色
            llGoToLight.setBackground(getResources().getDrawable(R.drawable.shape_button_green));
            //不显示点亮字样
            tvLableLighted.setVisibility(View.GONE);
            //显示文字去点亮
            tvGoToLight.setText(getResources().getString(R.string.go_to_lighten));
            //否则显示点亮
        } else {
            // Only a non-empty list reaches here. Example: task_num 5 with 5 completed counts as
            // lit (yellow, lighted label shown), while 4 completed stays green with the label
            // hidden.
            int taskNum = entity.getBadgeInfo().getTask_num(); //需点亮数量
            int studentCompletedNum = entity.getStudentCompletedNum(); //学生已完成数量
            //已读书大于等于需读书时显示已点亮
            boolean isLighted = studentCompletedNum >= taskNum;

            //若已点亮,着色为yellow
            llGoToLight.setBackground(isLighted ? getResources().getDrawable(R.drawable.shape_button_yellow) : getResources().getDrawable(R.drawable.shape_button_green));

            //控制 已点亮字样
            tvLableLighted.setVisibility(isLighted ? View.VISIBLE : View.GONE);

            //显示文字 已点亮或去点亮
            tvGoToLight.setText(isLighted ? getResources().getString(R.string.badge_lighted) : getResources().getString(R.string.badge_lighting));

            //徽章详情列表(进度条+去点亮按钮)
            if (badgePopup == null) badgePopup = new BookBadgePopup(this);
            // The progress popup is created once and reused. goToLight's dismiss handler repeats
            // this same show sequence.
            badgePopup.setBookList(bookList, entity.getBadgeInfo().getTask_num());

            // The y offset lifts the popup 48dp above the window's bottom edge, plus the
            // navigation bar height when checkDeviceHasNavigationBar reports one. For example, a
            // 126px bar makes the offset dip2px(48) + 126.
            if (checkDeviceHasNavigationBar(getBaseContext())) {
                int virtualBarHeigh = getVirtualBarHeigh(getBaseContext());
                badgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(BadgeBookListActivity.this, 48) + virtualBarHeigh);
            } else {
                badgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(BadgeBookListActivity.this, 48));
            }
            badgePopup.setAddBookListener(this);

            //徽章Logo设置
            rate = studentCompletedNum * 1.0 / taskNum;
            badgePopup.setRate(rate, entity.getBadgeInfo().getLogo());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Gives -1 when the intent carries no badgeId, and that value is still sent to
        // getBadgeDetail.
        badgeId = getIntent().getIntExtra("badgeId", -1);

        // Falls back to student 1 when no studentId is stored.
        int studentId = SharePreferenceHelper.getInstance(getApplicationContext()).getInt("studentId", 1);
        // The loading view stays visible until onCompleted or onError hides it.
        loadView.setVisibility(View.VISIBLE); //load 显示

        // The subscriber is kept in a field so onDestroy can unsubscribe it.
        NetWork.getInstance(getApplicationContext()).getBwjApi()
                .getBadgeDetail(studentId, badgeId, subscriber = new Subscriber<BadgeDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.setVisibility(View.GONE);
                        showToast(R.string.net_not_good);
                    }

                    @Override
                    public void onNext(BadgeDetailEntity badgeDetailEntity) {
                        badgeEntity = badgeDetailEntity;
                        BadgeDetailEntity.BadgeInfoBean badgeInfo = badgeDetailEntity.getBadgeInfo();
                        tvItemTitle.setText(badgeInfo.getName());
                        //设置徽章图像
                        GlideUtils.loadImageView(BadgeBookListActivity.this, badgeInfo.getLogo(), imgBadgeLogo);

                        // Puts the badge name, bracketed and bold, before the info text, and
                        // Html.fromHtml also renders any markup inside info. For example, name
                        // Reader and info Read 5 books shows a bold 【Reader】 followed by Read 5
                        // books.
                        String description = "<b>【" + badgeInfo.getName() + "】" + "</b>" +
                                badgeInfo.getInfo();
                        tvBadgeDetail.setText(Html.fromHtml(description));
                        // Fills the people-count format string with getGetBadgeNum.
                        tvLightPeople.setText(String.format(getString(R.string.num_people_dianliang), badgeInfo.getGetBadgeNum()));
                        studentList = badgeInfo.getStudentList();
                        studentAdapter.setStudentList(studentList);
                        // The label is only hidden here; nothing in this class shows it again.
                        if (studentList == null || studentList.size() == 0) {
                            tvDiandain.setVisibility(View.GONE);
                        }
                        //初始化书籍商店
                        initBookStore(badgeDetailEntity);
                        // Posts the whole entity on the default bus for any subscriber to
                        // BadgeDetailEntity. This activity itself subscribes only to
                        // StudentbookListBean.
                        EventBus.getDefault().post(badgeDetailEntity);
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The book tab starts selected, to match page 0.
        tvSelectBook.setSelected(true);
        // The guard keeps the list at two fragments if initView runs again.
        if (fragments.size() == 0) {
            AppointBookFragment appointBookFragment = new AppointBookFragment();
            StudentListFragment studentListFragment = new StudentListFragment();
            fragments.add(appointBookFragment);
            fragments.add(studentListFragment);
        }
        adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 selects the book tab, and every other position selects the student tab.
                switch (position) {
                    case 0:
                        tvSelectBook.setSelected(true);
                        tvSelectStudent.setSelected(false);
                        break;
                    default:
                        tvSelectBook.setSelected(false);
                        tvSelectStudent.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // studentList is still null here; onNext supplies it later through setStudentList.
        studentAdapter = new BadgeDetailStudentRecyclerAdapter(this, studentList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //设置水平布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(studentAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration());
    }

    @OnClick(R.id.tv_select_book)
    void selectBook() {
        // The tabs only move the pager; the page listener in initView then updates both selected
        // states.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_select_student)
    void selectStudent() {
        viewPager.setCurrentItem(1);
    }

    /**
     * 底部二级弹出按钮 去点亮 回调
     */
    @OnClick(R.id.ll_go_to_light)
    void goToLight() {
        // Nothing to show until the badge detail has come.
        if (badgeEntity == null) return;
        // Created once and reused on later taps, including taps routed through addBook.
        if (addBookPopup == null) addBookPopup = new AddBookPopup(this);
        // The popup receives the rate and entity as last loaded.
        addBookPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(BadgeBookListActivity.this, 0));
        addBookPopup.setRate(rate);
        addBookPopup.setBadgeDetailEntity(badgeEntity);
        // Each call replaces the dismiss listener. On dismiss the progress popup is rebuilt from
        // the current bookList, so books added while the add-book popup was open are counted. rate
        // is recomputed from the entity's task and completed counts.
        addBookPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int taskNum = badgeEntity.getBadgeInfo().getTask_num(); //需点亮数量
                int studentCompletedNum = badgeEntity.getStudentCompletedNum(); //学生已完成数量
                if (badgePopup == null) badgePopup = new BookBadgePopup(BadgeBookListActivity.this);
                badgePopup.setBookList(bookList, taskNum);
                if (checkDeviceHasNavigationBar(getBaseContext())) {
                    int virtualBarHeigh = getVirtualBarHeigh(getBaseContext());
                    badgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(BadgeBookListActivity.this, 48) + virtualBarHeigh);
                } else {
                    badgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(BadgeBookListActivity.this, 48));
                }
                badgePopup.setAddBookListener(BadgeBookListActivity.this);
                rate = studentCompletedNum * 1.0 / taskNum;
                badgePopup.setRate(rate, badgeEntity.getBadgeInfo().getLogo());
                badgePopup.setBookList(bookList, taskNum);
            }
        });
    }

    /**
     * Starts from the framework bool config_showNavigationBar, or false when that resource id is
     * not found (0). The system property qemu.hw.mainkeys, read through reflection, then overrides
     * it: "1" means no bar, "0" means a bar, and any other value keeps the resource answer.
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    //列表项右侧间距
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Adds 5 raw pixels, not dp, to the right of every item, the last one included, so the
         * gap's visual size depends on screen density.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = 5;
        }
    }

    /**
     * 扩展描述内容
     */
    @OnClick(R.id.ll_expand_all)
    void expandTextView() {
        // isExpand flips after each tap. The collapsed state caps the description at 2 lines; the
        // expanded state raises the cap to 100 lines and swaps the arrow icon and label.
        if (!isExpand) {
            tvBadgeDetail.setMaxLines(100);
            imgExpandAll.setImageDrawable(getResources().getDrawable(R.drawable.icon_article_up));
            tvExpandAll.setText(getResources().getString(R.string.up));
        } else {
            tvBadgeDetail.setMaxLines(2);
            imgExpandAll.setImageDrawable(getResources().getDrawable(R.drawable.icon_article_down));
            tvExpandAll.setText(getResources().getString(R.string.expand_all));
        }
        isExpand = !isExpand;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A detail that comes after this is dropped, and the popups go with the screen; the add-book
        // one without its listener, which would show the progress popup again.
        subscriber.unsubscribe();
        if (addBookPopup != null) {
            addBookPopup.setOnDismissListener(null);
            addBookPopup.dismiss();
        }
        if (badgePopup != null) badgePopup.dismiss();
        if (lightBadgePopup != null) lightBadgePopup.dismiss();
        // Views are unbound only after the popups are dismissed. Unregistering from EventBus stops
        // addBookList from being called once the activity is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加书籍回调,显示去点亮弹框
     */
    @Override
    public void addBook() {
        // Popups call this through AddBookListener; it reopens the add-book popup with the latest
        // rate and entity.
        goToLight();
    }

    /**
     * EventBus回调,添加书籍到徽章列表后的数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBookList(BadgeDetailEntity.StudentbookListBean book) {
        // Runs on the main thread for each StudentbookListBean posted to the bus. bookList must
        // already exist, which means the detail has loaded and initBookStore has run.
        bookList.add(book); //数量加一
        List<BadgeDetailEntity.BookListBean> bookListList = badgeEntity.getBookList();
        //设置badgeEntity信息
        for (BadgeDetailEntity.BookListBean bookBean : bookListList) {
            if (bookBean.getSsid() == book.getSsid()) {
                bookBean.setIs_read(1);
            }
        }
        addBookPopup.setBadgeDetailEntity(badgeEntity);

        //徽章点亮提示
        //如果已点亮
        if (bookList.size() == badgeEntity.getBadgeInfo().getTask_num()) {
            if (lightBadgePopup == null) lightBadgePopup = new LightBadgePopup(this);
            lightBadgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
            // Passes the rate stored before this addition, since addBookList does not recompute
            // it.
            lightBadgePopup.setRate(rate);
            lightBadgePopup.setBadgeUrl(badgeEntity.getBadgeInfo().getLogo());
            lightBadgePopup.setShowByType(100, badgeEntity.getBadgeInfo().getTask_num(), badgeEntity.getBadgeInfo().getName(), "");
            lightBadgePopup.setStudentbookList(bookList, badgeEntity.getBadgeInfo().getTask_num()); //初始化数据
        } else if (bookList.size() == 20) {
            if (lightBadgePopup == null) lightBadgePopup = new LightBadgePopup(this);
            lightBadgePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
            lightBadgePopup.setRate(rate);
            lightBadgePopup.setBadgeUrl(badgeEntity.getBadgeInfo().getLogo());
            lightBadgePopup.setShowByType(101, badgeEntity.getBadgeInfo().getTask_num(), badgeEntity.getBadgeInfo().getName(), "");
            lightBadgePopup.setStudentbookList(bookList, badgeEntity.getBadgeInfo().getTask_num()); //初始化数据
        }
    }


    @OnClick(R.id.ll_title_back)
    void back() {
        finish();
    }

    /**
     * Returns the real display height from Display.getRealMetrics, called through reflection,
     * minus getHeight, the height available to the app. For example, 1920 real and 1794 available
     * gives 126. Returns 0 if the reflective call fails.
     */
    public int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }
}
