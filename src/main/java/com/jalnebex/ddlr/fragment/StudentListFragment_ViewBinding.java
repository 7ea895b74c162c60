/*
 * Binds the student list fragment's recycler view and empty-state panel from the inflated layout
 * and clears both fields on unbind, which can succeed only once.
 */
package com.jalnebex.ddlr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  @UiThread
  public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, naming the field in
    // the message.
    target.recyclerViewStudent = Utils.findRequiredViewAsType(source, R.id.recycler_view_student, "field 'recyclerViewStudent'", RecyclerView.class);
    target.llNoStudent = Utils.findRequiredViewAsType(source, R.id.ll_no_student, "field 'llNoStudent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewStudent = null;
    target.llNoStudent = null;
  }
}
