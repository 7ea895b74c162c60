/*
 * Builds one review fragment per wrong answer and pages through them in a ViewPager. initFragments
 * must fill the list before the adapter is made, because FragmentListAdapter keeps the same list
 * by reference. Each fragment gets its ErrorOption, its index and the total in its argument
 * Bundle. The public navigation methods move the pager or leave the screen.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalnebex.ddlr.bean.ErrorOption;
import com.jalnebex.ddlr.fragment.MatchAnswerErrorFragment;
import com.jalnebex.ddlr.fragment.MoreAnswerErrorFragment;
import com.jalnebex.ddlr.fragment.OrderAnswerErrorFragment;
import com.jalnebex.ddlr.fragment.SingleAnswerErrorFragment;
import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;

import java.util.ArrayList;

/**
 * 查看错题: one error fragment per entry of the data manager's error list, paged in a ViewPager.
 */
public class SeekErrorAnswerActivity extends BaseActivity {

    /**
     * Filled once in onCreate and shared with the adapter, which reads it for every page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentListAdapter viewPagerAdapter;

    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_error_answer);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        initFragments();
        viewPagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        setTitle(getString(R.string.seek_error));
    }

    private void initFragments() {
        // The data manager's list sets both the page count and each page's type.
        ArrayList<ErrorOption> errorList = getDataManager().getErrorList();
        Fragment fragment = null;
        for (int i = 0; i < errorList.size(); i++) {
            ErrorOption errorOption = errorList.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("errorOption", errorOption);
            // id is the 0-based position and total is the list size: the third of five errors gets
            // id 2 and total 5.
            bundle.putInt("id", i);
            bundle.putInt("total", errorList.size());
            switch (errorOption.getType()) {
                // 多选
                case 1:
                    fragment = new MoreAnswerErrorFragment();
                    break;
                // 匹配
                case 2:
                    fragment = new MatchAnswerErrorFragment();
                    break;
                // 排序
                case 3:
                    fragment = new OrderAnswerErrorFragment();
                    break;
                // 单选
                case 4:
                    fragment = new SingleAnswerErrorFragment();
                    break;
            }
            // Arguments are attached before the fragment joins the list the adapter serves.
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    /**
     * 上一题; on the first question it closes the screen.
     */
    public void gotoLastQuestion() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            finish();
        } else {
            // Steps one page back, e.g. from index 3 to index 2.
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * 下一题
     */
    public void gotoNextQuestion() {
        // ViewPager clamps an index past the last page, so on the last question the pager stays
        // where it is.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * 回到书单, as the result screen's book-store button does.
     */
    public void backToMyBookList() {
        Intent intent = new Intent(SeekErrorAnswerActivity.this, BookStoreActivity.class);
        startActivity(intent);
        // Finishing keeps this screen from staying under the book store.
        finish();
    }
}
