/*
 * Displays a fixed set of links between ten left and ten right options, with no tap handling, for
 * viewing answers already given. After inflation, initView finds the twenty views and adds a
 * global layout listener. On every layout pass that listener rebuilds the endpoints, turns the
 * stored row pairs in matchMap into endpoint pairs in pointMap, and requests a redraw, and onDraw
 * draws one line per pair. setPointMap may be called before or after layout: it always stores the
 * row pairs and maps them right away only once the endpoints exist.
 */
package com.jalnebex.ddlr.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnebex.ddlr.fragment.Point.Point;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义匹配题的选项，作为查看试卷详情或答题卡详情使用
 *
 */
public class MatchOptionRightLayout extends RelativeLayout {

	/**
	 * No click listeners are attached to these views, so links come only from setPointMap.
	 */
	private TextView tvLeftOption1, tvLeftOption2, tvLeftOption3, tvLeftOption4, tvLeftOption5, tvLeftOption6,
			tvLeftOption7, tvLeftOption8, tvLeftOption9, tvLeftOption10;
	private TextView tvRightOption1, tvRightOption2, tvRightOption3, tvRightOption4, tvRightOption5, tvRightOption6,
			tvRightOption7, tvRightOption8, tvRightOption9, tvRightOption10;

	/**
	 * Rebuilt on each layout pass, ten per side, where list index is row index.
	 */
	private ArrayList<Point> leftPointList = new ArrayList<Point>();
	private ArrayList<Point> rightPointList = new ArrayList<Point>();

	/**
	 * Derived from matchMap on each layout pass or setPointMap call, and never edited directly.
	 */
	private Map<Point, Point> pointMap = new HashMap<Point, Point>();
	/**
	 * The links of the last setPointMap, with keys and values as row indices 0 to 9, mapped again
	 * on each layout pass.
	 */
	Map<Integer, Integer> matchMap;

	// 用于画匹配连线
	private Paint linePaint = new Paint();

	public MatchOptionRightLayout(Context context) {
		this(context, null);
	}

	public MatchOptionRightLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Same paint setup as MatchOptionLayout; setWillNotDraw(false) is needed for a RelativeLayout
	 * to run onDraw.
	 */
	public MatchOptionRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(5);
		linePaint.setColor(Color.parseColor("#fea54f"));
		linePaint.setStyle(Paint.Style.FILL);

		setWillNotDraw(false);
	}

	@SuppressLint("NewApi")
	public MatchOptionRightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Four-argument form with the same setup, for API levels that have this super constructor.
		super(context, attrs, defStyleAttr, defStyleRes);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(5);
		linePaint.setColor(Color.parseColor("#fea54f"));
		linePaint.setStyle(Paint.Style.FILL);
		setWillNotDraw(false);
	}

	/**
	 * Uses ids different from MatchOptionLayout's, so the inflated content has to provide these
	 * twenty views.
	 */
	private void initView() {
		tvLeftOption1 = (TextView) findViewById(R.id.tv_left_right_option1);
		tvLeftOption2 = (TextView) findViewById(R.id.tv_left_right_option2);
		tvLeftOption3 = (TextView) findViewById(R.id.tv_left_right_option3);
		tvLeftOption4 = (TextView) findViewById(R.id.tv_left_right_option4);
		tvLeftOption5 = (TextView) findViewById(R.id.tv_left_right_option5);
		tvLeftOption6 = (TextView) findViewById(R.id.tv_left_right_option6);
		tvLeftOption7 = (TextView) findViewById(R.id.tv_left_right_option7);
		tvLeftOption8 = (TextView) findViewById(R.id.tv_left_right_option8);
		tvLeftOption9 = (TextView) findViewById(R.id.tv_left_right_option9);
		tvLeftOption10 = (TextView) findViewById(R.id.tv_left_right_option10);

		tvRightOption1 = (TextView) findViewById(R.id.tv_right_right_option1);
		tvRightOption2 = (TextView) findViewById(R.id.tv_right_right_option2);
		tvRightOption3 = (TextView) findViewById(R.id.tv_right_right_option3);
		tvRightOption4 = (TextView) findViewById(R.id.tv_right_right_option4);
		tvRightOption5 = (TextView) findViewById(R.id.tv_right_right_option5);
		tvRightOption6 = (TextView) findViewById(R.id.tv_right_right_option6);
		tvRightOption7 = (TextView) findViewById(R.id.tv_right_right_option7);
		tvRightOption8 = (TextView) findViewById(R.id.tv_right_right_option8);
		tvRightOption9 = (TextView) findViewById(R.id.tv_right_right_option9);
		tvRightOption10 = (TextView) findViewById(R.id.tv_right_right_option10);

		// 控件绘制完后，开始测量绘制匹配线
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Clearing first makes initPosition recompute from the current geometry, so the
				// lines follow the options after any relayout. Every key and value in matchMap has
				// to be a row index from 0 to 9, because the lists hold exactly ten points.
				leftPointList.clear();
				rightPointList.clear();
				pointMap.clear();
				initPosition();
				if (matchMap != null) {
					for (Map.Entry<Integer, Integer> entry : matchMap.entrySet()) {
						pointMap.put(leftPointList.get(entry.getKey()), rightPointList.get(entry.getValue()));
					}
					// Redraws only when links exist; with matchMap null, pointMap stays empty.
					invalidate();
				}
			}
		});
	}

	/**
	 * 待layout结束后，初始化所有点的位置信息
	 */
	public void initPosition() {
		int left = 0;//点的左坐标
		int top= 0;//点的上坐标
		// Computed only when there are none (the layout listener clears them first), with the same
		// geometry as MatchOptionLayout. For example, an option whose right edge is 200 gives a left
		// endpoint x of 203.
		if (leftPointList.size() == 0 || rightPointList.size() == 0) {
			// 每一个TextView的中间顶部的位置加上线的宽度
			int dh = (tvLeftOption1.getBottom() -tvLeftOption1.getTop())/2;
			// Right endpoints share one x, 3 pixels left of the right column's parent, while y
			// comes from the left option of the same row.
			int rx = ((LinearLayout) tvRightOption1.getParent()).getLeft() - 3;
			for (int i = 0; i < 10; i++) {
				switch (i) {
				case 0:
					left= tvLeftOption1.getRight() + 3;
					top = tvLeftOption1.getTop() + dh;
					break;
				case 1:
					left= tvLeftOption2.getRight() + 3;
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
					left=  tvLeftOption6.getRight() + 3;
					top = tvLeftOption6.getTop() + dh;
					break;
				case 6:
					left= tvLeftOption7.getRight() + 3;
					top = tvLeftOption7.getTop() + dh;
					break;
				case 7:
					left= tvLeftOption8.getRight() + 3;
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
				// These points carry no id, because the row indices are kept in matchMap.
				leftPointList.add(new Point(left, top));
				rightPointList.add(new Point(rx, top));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws one straight line per mapped pair, from the left endpoint to the right endpoint.
		for (Map.Entry<Point, Point> entry : pointMap.entrySet()) {
			Point left = entry.getKey();
			Point right = entry.getValue();
			canvas.drawLine(left.getX(), left.getY(), right.getX(), right.getY(), linePaint);
		}
	}

	@Override
	protected void onFinishInflate() {
		// Once inflation is done, the views exist for lookup and the layout listener is in place
		// before the first layout pass.
		super.onFinishInflate();
		initView();
	}

	/**
	 * 设置匹配连线，位置未初始化时先保存，待layout结束后再绘制
	 * 
	 * @param matchMap
	 */
	public void setPointMap(Map<Integer,Integer> matchMap) {
		
		// Before the first layout the lists are empty, so the pairs are only stored for the
		// listener to map. After layout they are mapped at once; for example, {0 -> 2} draws a
		// line from left row 0 to right row 2. The caller's map is kept by reference, so later
		// changes to it show on the next layout pass.
		if (leftPointList.size() == 0 && rightPointList.size() == 0){
			this.matchMap = matchMap;
		}else{
			this.matchMap = matchMap;
			pointMap.clear();
			for (Map.Entry<Integer, Integer> entry : matchMap.entrySet()){
				pointMap.put(leftPointList.get(entry.getKey()), rightPointList.get(entry.getValue()));
			}
			invalidate();
		}
		
	}

}
