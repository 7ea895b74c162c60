/*
 * Lets the user link up to ten left options to ten right options by tapping one on each side, and
 * draws a straight line for each linked pair. After inflation, initView finds the twenty option
 * views and makes this layout their click listener. onClick turns a view id into a row index 0 to
 * 9 and passes it to clickLeftOption or clickRightOption, which share the pending-selection flags
 * and pointMap. onDraw draws one line per entry in pointMap. initPosition has to be called once
 * layout is done and before any tap, because the click handlers index into the point lists it
 * fills; getMatchMap then reports the links as id pairs.
 */
package com.jalnebex.ddlr.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnebex.ddlr.fragment.Point.Point;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 匹配题的选项布局，点击左右选项进行连线
 *
 */
public class MatchOptionLayout extends RelativeLayout implements View.OnClickListener {

	/**
	 * Filled in by initView; field n on either side is row index n-1 in selectedLeft,
	 * selectedRight, onClick and initPosition.
	 */
	private TextView tvLeftOption1, tvLeftOption2, tvLeftOption3, tvLeftOption4, tvLeftOption5, tvLeftOption6,
			tvLeftOption7, tvLeftOption8, tvLeftOption9, tvLeftOption10;
	private TextView tvRightOption1, tvRightOption2, tvRightOption3, tvRightOption4, tvRightOption5, tvRightOption6,
			tvRightOption7, tvRightOption8, tvRightOption9, tvRightOption10;

	/**
	 * Line endpoints per row, ten per side once initPosition has run, where list index equals row
	 * index.
	 */
	private ArrayList<Point> leftPointList = new ArrayList<Point>();
	private ArrayList<Point> rightPointList = new ArrayList<Point>();

	/**
	 * Each entry links a left endpoint to a right endpoint and is one drawn line; because keys are
	 * unique, a left row has at most one link.
	 */
	private Map<Point, Point> pointMap = new HashMap<Point, Point>();

	/**
	 * Whether a tap on that side is waiting for a partner on the other side; at most one of the
	 * two is true, because each is set only when both are false.
	 */
	private boolean leftSelected = false;
	private boolean rightSelected = false;

	/**
	 * Endpoint of the pending tap; read only while the matching flag is true and left stale after
	 * it is cleared.
	 */
	private Point leftSelectedPoint = null;
	private Point rightSelectedPoint = null;

	// 用于画匹配连线
	private Paint linePaint = new Paint();

	public MatchOptionLayout(Context context) {
		this(context, null);
	}

	public MatchOptionLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Sets up the line paint and turns drawing back on, since a RelativeLayout skips onDraw by
	 * default and no lines would appear without setWillNotDraw(false).
	 */
	public MatchOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(5);
		linePaint.setColor(Color.parseColor("#fea54f"));
		linePaint.setStyle(Paint.Style.FILL);

		setWillNotDraw(false);
	}

	/**
	 * Same setup for the four-argument form, whose super constructor exists only on newer API
	 * levels, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public MatchOptionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(5);
		linePaint.setColor(Color.parseColor("#fea54f"));
		linePaint.setStyle(Paint.Style.FILL);
		setWillNotDraw(false);
	}

	/**
	 * There are three cases: a row that is already linked gets unlinked, with both ends
	 * un-highlighted; an unlinked row tapped while a right row is pending gets linked to it; an
	 * unlinked row tapped with nothing pending becomes the pending left row. If a left row is
	 * already pending, the tap is ignored, even on that same row. For example, tapping right row 3
	 * and then left row 1 links 1 to 3 and leaves nothing pending.
	 */
	private void clickLeftOption(int position) {
		Set<Point> pointSet = pointMap.keySet();
		Point selectedPoint = leftPointList.get(position);
		if (pointSet.contains(selectedPoint)) {
			// 如果选中已经有连线的左点，则取消连线，左点取消选择，右点也取消选择
			selectedLeft(position, false);
			// The map holds points, but selectedRight needs an index, so the right row is found by
			// searching rightPointList for the linked endpoint.
			Point rightPoint = pointMap.get(selectedPoint);
			for (int i = 0; i < rightPointList.size(); i++) {
				if (rightPoint.equals(rightPointList.get(i))) {
					selectedRight(i, false);
					break;
				}
			}
			// The pending flags are left unchanged, so a pending tap on the right survives
			// unlinking a different pair.
			pointMap.remove(selectedPoint);
		} else {
			if (rightSelected || leftSelected) {
				// 右边选中的同时单击左
				if (rightSelected && !leftSelected) {
					selectedLeft(position, true);
					rightSelected = false;
					// Both ends stay highlighted as a linked pair, and clearing rightSelected lets
					// a new pair start.
					pointMap.put(selectedPoint, rightSelectedPoint);
				} else {
					return;
				}
			} else {
				// Only the highlight changes here and no line does, so the method returns without
				// invalidate.
				selectedLeft(position, true);
				leftSelected = true;
				leftSelectedPoint = selectedPoint;
				return;
			}

		}
		// Requests a redraw so onDraw reflects the added or removed link.
		invalidate();
	}

	/**
	 * Mirrors clickLeftOption for the right column: an already-linked row gets unlinked, an
	 * unlinked row gets linked to a pending left row, and otherwise it becomes pending. A tap
	 * while a right row is already pending is ignored unless the tapped row is linked.
	 */
	private void clickRightOption(int position) {
		Collection<Point> selectedSet = pointMap.values();
		Point selectedPoint = rightPointList.get(position);
		if (selectedSet.contains(selectedPoint)) {
			// 如果选中已经有连线的右点，则取消连线，右点取消选择，左点也取消选择
			selectedRight(position, false);
			Point leftPoint = null;
			// pointMap is keyed by the left point, so the left partner of a right point can only
			// be found by scanning the entries for a matching value.
			for (Map.Entry<Point, Point> entry : pointMap.entrySet()) {
				if (entry.getValue().equals(selectedPoint)) {
					leftPoint = entry.getKey();
					break;
				}
			}
			for (int i = 0; i < leftPointList.size(); i++) {
				if (leftPoint.equals(leftPointList.get(i))) {
					selectedLeft(i, false);
					break;
				}
			}
			// Removing by the left key drops the only entry that points at this right row.
			pointMap.remove(leftPoint);
		} else {
			if (leftSelected || rightSelected) {
				// 左边选中的同时单击右
				if (leftSelected && !rightSelected) {
					selectedRight(position, true);
					leftSelected = false;
					// leftSelectedPoint was stored when that left row was tapped and is now paired
					// with this right row.
					pointMap.put(leftSelectedPoint, selectedPoint);

				} else {
					return;
				}
			} else {
				selectedRight(position, true);
				rightSelected = true;
				rightSelectedPoint = selectedPoint;
				return;
			}
		}
		invalidate();
	}

	/**
	 * The inflated content has to contain all twenty ids, since every view is used right after
	 * lookup; making this layout the listener sends every tap through onClick.
	 */
	private void initView() {
		tvLeftOption1 = (TextView) findViewById(R.id.tv_left_option1);
		tvLeftOption2 = (TextView) findViewById(R.id.tv_left_option2);
		tvLeftOption3 = (TextView) findViewById(R.id.tv_left_option3);
		tvLeftOption4 = (TextView) findViewById(R.id.tv_left_option4);
		tvLeftOption5 = (TextView) findViewById(R.id.tv_left_option5);
		tvLeftOption6 = (TextView) findViewById(R.id.tv_left_option6);
		tvLeftOption7 = (TextView) findViewById(R.id.tv_left_option7);
		tvLeftOption8 = (TextView) findViewById(R.id.tv_left_option8);
		tvLeftOption9 = (TextView) findViewById(R.id.tv_left_option9);
		tvLeftOption10 = (TextView) findViewById(R.id.tv_left_option10);

		tvRightOption1 = (TextView) findViewById(R.id.tv_right_option1);
		tvRightOption2 = (TextView) findViewById(R.id.tv_right_option2);
		tvRightOption3 = (TextView) findViewById(R.id.tv_right_option3);
		tvRightOption4 = (TextView) findViewById(R.id.tv_right_option4);
		tvRightOption5 = (TextView) findViewById(R.id.tv_right_option5);
		tvRightOption6 = (TextView) findViewById(R.id.tv_right_option6);
		tvRightOption7 = (TextView) findViewById(R.id.tv_right_option7);
		tvRightOption8 = (TextView) findViewById(R.id.tv_right_option8);
		tvRightOption9 = (TextView) findViewById(R.id.tv_right_option9);
		tvRightOption10 = (TextView) findViewById(R.id.tv_right_option10);

		tvLeftOption1.setOnClickListener(this);
		tvLeftOption2.setOnClickListener(this);
		tvLeftOption3.setOnClickListener(this);
		tvLeftOption4.setOnClickListener(this);
		tvLeftOption5.setOnClickListener(this);
		tvLeftOption6.setOnClickListener(this);
		tvLeftOption7.setOnClickListener(this);
		tvLeftOption8.setOnClickListener(this);
		tvLeftOption9.setOnClickListener(this);
		tvLeftOption10.setOnClickListener(this);
		tvRightOption1.setOnClickListener(this);
		tvRightOption2.setOnClickListener(this);
		tvRightOption3.setOnClickListener(this);
		tvRightOption4.setOnClickListener(this);
		tvRightOption5.setOnClickListener(this);
		tvRightOption6.setOnClickListener(this);
		tvRightOption7.setOnClickListener(this);
		tvRightOption8.setOnClickListener(this);
		tvRightOption9.setOnClickListener(this);
		tvRightOption10.setOnClickListener(this);
	}

	/**
	 * 设置左边选项选中的样式
	 * 
	 * @param position
	 */
	private void selectedLeft(int position, boolean selected) {

		// Sets the view's selected state, which the option's styling can use to show it as chosen;
		// positions outside 0 to 9 are ignored.
		switch (position) {
		case 0:
			tvLeftOption1.setSelected(selected);
			break;
		case 1:
			tvLeftOption2.setSelected(selected);
			break;
		case 2:
			tvLeftOption3.setSelected(selected);
			break;
		case 3:
			tvLeftOption4.setSelected(selected);
			break;
		case 4:
			tvLeftOption5.setSelected(selected);
			break;
		case 5:
			tvLeftOption6.setSelected(selected);
			break;
		case 6:
			tvLeftOption7.setSelected(selected);
			break;
		case 7:
			tvLeftOption8.setSelected(selected);
			break;
		case 8:
			tvLeftOption9.setSelected(selected);
			break;
		case 9:
			tvLeftOption10.setSelected(selected);
			break;
		default:
			break;
		}

	}

	/**
	 * 设置右边选项被选中的样式
	 * 
	 * @param position
	 */
	private void selectedRight(int position, boolean selected) {

		// Right-column counterpart of selectedLeft with the same index mapping and range.
		switch (position) {
		case 0:
			tvRightOption1.setSelected(selected);
			break;
		case 1:
			tvRightOption2.setSelected(selected);
			break;
		case 2:
			tvRightOption3.setSelected(selected);
			break;
		case 3:
			tvRightOption4.setSelected(selected);
			break;
		case 4:
			tvRightOption5.setSelected(selected);
			break;
		case 5:
			tvRightOption6.setSelected(selected);
			break;
		case 6:
			tvRightOption7.setSelected(selected);
			break;
		case 7:
			tvRightOption8.setSelected(selected);
			break;
		case 8:
			tvRightOption9.setSelected(selected);
			break;
		case 9:
			tvRightOption10.setSelected(selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回已连线的左右选项id
	 */
	public Map<Integer, Integer> getMatchMap() {
		// Builds a new map on each call, so changing it does not affect the links; the map is
		// empty when nothing is linked. initPosition passes the row index as the first Point
		// argument for both ends of a row.
		Map<Integer, Integer> retMap = new HashMap<Integer, Integer>();
		//只返回id值
		for(Map.Entry<Point, Point> entry : pointMap.entrySet()){
			retMap.put(entry.getKey().getId(), entry.getValue().getId());
		}
		return retMap;
	}

	/**
	 * 待layout结束后，初始化所有点的位置信息
	 */
	public void initPosition() {
		// Builds the endpoints only while a list is empty, so repeated calls do nothing and keep
		// the coordinates from the first call.
		int left = 0;//点的左坐标
		int top= 0;//点的上坐标
		if (leftPointList.size() == 0 || rightPointList.size() == 0) {
			// 每一个TextView的中间顶部的位置加上线的宽度
			int dh = (tvLeftOption1.getBottom() -tvLeftOption1.getTop())/2;
			// One shared x for all right endpoints: 3 pixels left of the right column's parent.
			// For example, a parent left edge of 400 gives 397.
			int rx = ((LinearLayout) tvRightOption1.getParent()).getLeft() - 3;
			for (int i = 0; i < 10; i++) {
				switch (i) {
				case 0:
					left= tvLeftOption1.getRight() +  3;
					top = tvLeftOption1.getTop() + dh;
					break;
				case 1:
					left=  tvLeftOption2.getRight() + 3;
					top = tvLeftOption2.getTop() + dh;
					break;
				case 2:
					left=  tvLeftOption3.getRight() + 3;
					top = tvLeftOption3.getTop() + dh;
					break;
				case 3:
					left=  tvLeftOption4.getRight() + 3;
					top = tvLeftOption4.getTop() + dh;
					break;
				case 4:
					left=  tvLeftOption5.getRight() + 3;
					top = tvLeftOption5.getTop() + dh;
					break;
				case 5:
					left= tvLeftOption6.getRight() + 3;
					top = tvLeftOption6.getTop() + dh;
					break;
				case 6:
					left= tvLeftOption7.getRight() + 3;
					top = tvLeftOption7.getTop() + dh;
					break;
				case 7:
					left = tvLeftOption8.getRight() + 3;
					top = tvLeftOption8.getTop() + dh;
					break;
				case 8:
					left= tvLeftOption9.getRight() + 3;
					top = tvLeftOption9.getTop() + dh;
					break;
				case 9:
					left= tvLeftOption10.getRight() + 3;
					top = tvLeftOption10.getTop() + dh;
					break;
				}
				// Both ends of row i share the left option's y, so an unlinked-row pair would be
				// horizontal. For example, a top of 100 and bottom of 160 give dh 30 and y 130.
				leftPointList.add(new Point(i, left, top));
				rightPointList.add(new Point(i, rx, top));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Turns each option id into its row index; any other view id is ignored.
		switch (v.getId()) {
		case R.id.tv_left_option1:
			clickLeftOption(0);
			break;
		case R.id.tv_left_option2:
			clickLeftOption(1);
			break;
		case R.id.tv_left_option3:
			clickLeftOption(2);
			break;
		case R.id.tv_left_option4:
			clickLeftOption(3);
			break;
		case R.id.tv_left_option5:
			clickLeftOption(4);
			break;
		case R.id.tv_left_option6:
			clickLeftOption(5);
			break;
		case R.id.tv_left_option7:
			clickLeftOption(6);
			break;
		case R.id.tv_left_option8:
			clickLeftOption(7);
			break;
		case R.id.tv_left_option9:
			clickLeftOption(8);
			break;
		case R.id.tv_left_option10:
			clickLeftOption(9);
			break;
		case R.id.tv_right_option1:
			clickRightOption(0);
			break;
		case R.id.tv_right_option2:
			clickRightOption(1);
			break;
		case R.id.tv_right_option3:
			clickRightOption(2);
			break;
		case R.id.tv_right_option4:
			clickRightOption(3);
			break;
		case R.id.tv_right_option5:
			clickRightOption(4);
			break;
		case R.id.tv_right_option6:
			clickRightOption(5);
			break;
		case R.id.tv_right_option7:
			clickRightOption(6);
			break;
		case R.id.tv_right_option8:
			clickRightOption(7);
			break;
		case R.id.tv_right_option9:
			clickRightOption(8);
			break;
		case R.id.tv_right_option10:
			clickRightOption(9);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Endpoints are fixed pixel positions from initPosition, so the lines do not follow views
		// that move after that call.
		for (Map.Entry<Point, Point> entry : pointMap.entrySet()) {
			Point left = entry.getKey();
			Point right = entry.getValue();
			canvas.drawLine(left.getX(), left.getY(), right.getX(), right.getY(), linePaint);
		}
	}

	@Override
	protected void onFinishInflate() {
		// Children exist only once inflation has finished, so the lookups run here and not in a
		// constructor.
		super.onFinishInflate();
		initView();
	}
}
