/*
 * Draws a milestone path in a RecyclerView from one MileStoneEntity. Star rows alternate with
 * connector rows, zigzag left and right, and end at a centred star for milestone 1. getItemCount
 * and getItemViewType derive the row count from the cached milestone list, and onBindViewHolder
 * turns each star row's position back into a milestone number and a list index, so the three must
 * stay in step. Row 1 shows the next milestone, not yet reached, with the books still needed, and
 * later star rows show reached milestones in descending order. setMileStoneEntity replaces the
 * data and redraws every row.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnebex.ddlr.bean.MileStoneEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.KeywordUtil;

import java.util.List;

public class MilestoneRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type ids. They only need to differ from one another, since getItemViewType returns them
     * and onCreateViewHolder compares against them with ==.
     */
    private int LEFT_TIP = 1001;
    private int RIGHT_TIP = 1002;
    private int MID_TIP = 1003;
    private int LEFT_LINE = 1004;
    private int RIGHT_LINE = 1005;
    private int MID_LINE = 1006;


    private Context mContext;
    /**
     * Kept so getItemCount can report 0 when no entity is set, and so binding can read
     * nextMilestone and readnum.
     */
    private MileStoneEntity mileStoneEntity;
    /**
     * Reached milestones, taken from the entity in the constructor or in setMileStoneEntity. Index
     * k holds the book count shown for star k + 1.
     */
    private List<MileStoneEntity.MilestoneBean> list;

    public MilestoneRecyclerViewAdapter(Context context, MileStoneEntity mileStoneEntity) {
        this.mContext = context;
        this.mileStoneEntity = mileStoneEntity;
        // A null entity leaves list null, and getItemCount then returns 0 before list is ever
        // read.
        if (mileStoneEntity != null)
            this.list = mileStoneEntity.getMilestone();
    }

    /**
     * Row count is 0 without an entity, and 2 (centre line and centre star) when the list is null.
     * Otherwise there are two rows per reached milestone plus two for the upcoming one, e.g. 3
     * reached milestones give (3 + 1) * 2 = 8 rows.
     */
    @Override
    public int getItemCount() {
        if (mileStoneEntity == null)
            return 0;
        if (list == null)
            return 2;

        return (list.size() + 1) * 2;
    }

    /**
     * The size must match getItemCount. Positions are assigned from the end, so the centre star is
     * always the last row.
     */
    @Override
    public int getItemViewType(int position) {
        int size = list != null ? (list.size() + 1) * 2 : 2;

        // The last four rows are fixed: centre star, centre line, left star, right line. With a
        // null or empty list only the first two exist, because size is 2 and positions 0 and 1
        // both match here.
        if (position == size - 1) {
            return MID_TIP;
        } else if (position == size - 2) {
            return MID_LINE;
        } else if (position == size - 3) {
            return LEFT_TIP;
        } else if (position == size - 4) {
            return RIGHT_LINE;
        } else {
            // Remaining rows zigzag between left and right, phase depending on the milestone count parity
            if ((list.size() + 1) % 2 == 0) {
                // Example with 3 milestones and 8 rows: positions 0 to 3 give right line, left
                // star, left line, right star, which joins the fixed right line at 4 and left star
                // at 5.
                switch (position % 4) {
                    case 1:
                        return LEFT_TIP;
                    case 2:
                        return LEFT_LINE;
                    case 3:
                        return RIGHT_TIP;
                    default:
                        return RIGHT_LINE;
                }
            } else {
                // Example with 2 milestones and 6 rows: positions 0 and 1 give left line and right
                // star, followed by the fixed right line, left star, centre line and centre star.
                switch (position % 4) {
                    case 1:
                        return RIGHT_TIP;
                    case 2:
                        return RIGHT_LINE;
                    case 3:
                        return LEFT_TIP;
                    default:
                        return LEFT_LINE;
                }
            }

        }
    }

    /**
     * Side star rows sit at odd positions and take their data from the list. Plain left and right
     * line rows match no branch and get nothing bound. Position 1 is a side star whenever the list
     * has at least one entry, so the position 1 branches describe the upcoming milestone.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RightTipViewHolder) {
            // Position 1 is the upcoming milestone, number list.size() + 1, drawn with a gray star
            // and a gray number.
            if (position == 1) {
                int nextMilestone = mileStoneEntity.getNextMilestone();
                int readnum = mileStoneEntity.getReadnum();
                // Books still needed is nextMilestone - readnum, e.g. 20 - 14 = 6. The same number
                // is passed again as the keyword to highlight in the formatted text.
                String readBook = String.format(mContext.getString(R.string.to_read_book), nextMilestone - readnum);
                SpannableString bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, String.valueOf(nextMilestone - readnum));
                RightTipViewHolder rightTipViewHolder = (RightTipViewHolder) holder;
                rightTipViewHolder.bookTv.setText(bookSpan);
                rightTipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_gray));
                String finishMilestone = String.format(mContext.getString(R.string.to_finish_milestone), list.size() + 1);
                SpannableString milestoneSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), finishMilestone, String.valueOf(list.size() + 1));
                rightTipViewHolder.badgeTv.setText(milestoneSpan);
                rightTipViewHolder.numStarTv.setTextColor(Color.parseColor("#878787"));
                rightTipViewHolder.numStarTv.setText(String.valueOf(list.size() + 1));

            } else {
                // A star row at odd position 2p + 1 shows milestone (list.size() + 1) - p, read
                // from list index list.size() - p, which is star - 1. With 3 milestones, position
                // 3 gives p = 1, star 3, index 2, and position 5 gives p = 2, star 2, index 1.
                int p = position / 2;
                RightTipViewHolder rightTipViewHolder = (RightTipViewHolder) holder;
                int star = (list.size() + 1) - p;
                rightTipViewHolder.numStarTv.setText(String.valueOf(star));
                rightTipViewHolder.numStarTv.setTextColor(Color.parseColor("#ff7200"));

                String readBook = String.format(mContext.getString(R.string.has_read_book), list.get(list.size() - p).getStone());
                SpannableString bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, list.get(list.size() - p).getStone());
                rightTipViewHolder.bookTv.setText(bookSpan);
                rightTipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_yellow));
                String finishMilestone = String.format(mContext.getString(R.string.has_finish_milestone), star);
                SpannableString milestoneSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), finishMilestone, String.valueOf(star));
                rightTipViewHolder.badgeTv.setText(milestoneSpan);

            }
        } else if (holder instanceof LeftTipViewHolder) {
            // Same content as the right-hand star. Only the layout side differs, because
            // getItemViewType picks the side from the position.
            if (position == 1) {
                int nextMilestone = mileStoneEntity.getNextMilestone();
                int readnum = mileStoneEntity.getReadnum();
                String readBook = String.format(mContext.getString(R.string.to_read_book), nextMilestone - readnum);
                SpannableString bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, String.valueOf(nextMilestone - readnum));
                LeftTipViewHolder leftTipViewHolder = (LeftTipViewHolder) holder;
                leftTipViewHolder.bookTv.setText(bookSpan);
                leftTipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_gray));
                String finishMilestone = String.format(mContext.getString(R.string.to_finish_milestone), list.size() + 1);
                SpannableString milestoneSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), finishMilestone, String.valueOf(list.size() + 1));
                leftTipViewHolder.badgeTv.setText(milestoneSpan);
                leftTipViewHolder.numStarTv.setTextColor(Color.parseColor("#878787"));
                leftTipViewHolder.numStarTv.setText(String.valueOf(list.size() + 1));


            } else {
                // Same mapping as the right-hand branch: p = position / 2, star = list.size() + 1
                // - p, index = list.size() - p.
                int p = position / 2;
                LeftTipViewHolder leftTipViewHolder = (LeftTipViewHolder) holder;
                int star = (list.size() + 1) - p;
                leftTipViewHolder.numStarTv.setText(String.valueOf(star));
                leftTipViewHolder.numStarTv.setTextColor(Color.parseColor("#ff7200"));
                leftTipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_yellow));
                String readBook = String.format(mContext.getString(R.string.has_read_book), list.get(list.size() - p).getStone());
                SpannableString bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, list.get(list.size() - p).getStone());
                leftTipViewHolder.bookTv.setText(bookSpan);

                String finishMilestone = String.format(mContext.getString(R.string.has_finish_milestone), star);
                SpannableString milestoneSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), finishMilestone, String.valueOf(star));
                leftTipViewHolder.badgeTv.setText(milestoneSpan);


            }
        } else if (holder instanceof MidTipViewHolder) {
            // The centre star is always milestone 1. It turns yellow once at least one milestone
            // is reached.
            MidTipViewHolder tipViewHolder = (MidTipViewHolder) holder;
            tipViewHolder.numStarTv.setText("1");
            if (list == null || list.size() == 0) {
                tipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_gray));
                tipViewHolder.numStarTv.setTextColor(Color.parseColor("#878787"));
            } else {
                tipViewHolder.starImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_milestone_star_yellow));
                tipViewHolder.numStarTv.setTextColor(Color.parseColor("#ff7200"));
            }
        } else if (holder instanceof MidLineViewHolder) {
            MidLineViewHolder midLineViewHolder = (MidLineViewHolder) holder;
            String finishMilestone;
            String readBook;
            SpannableString bookSpan;
            // With no milestone reached, the text uses the books still needed (nextMilestone - readnum).
            // Otherwise it uses the book count of milestone 1, list.get(0).
            if (list == null || list.size() == 0) {
                int nextMilestone = mileStoneEntity.getNextMilestone();
                readBook = String.format(mContext.getString(R.string.to_read_book), nextMilestone - mileStoneEntity.getReadnum());
                bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, String.valueOf(nextMilestone - mileStoneEntity.getReadnum()));
                midLineViewHolder.bookTv.setText(bookSpan);
                finishMilestone = String.format(mContext.getString(R.string.to_finish_milestone), 1);

            } else {
                readBook = String.format(mContext.getString(R.string.has_read_book), list.get(0).getStone());
                bookSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), readBook, list.get(0).getStone());
                midLineViewHolder.bookTv.setText(bookSpan);
                finishMilestone = String.format(mContext.getString(R.string.has_finish_milestone), 1);
            }

            // Both branches above refer to milestone 1, so the highlighted badge keyword is always
            // "1".
            SpannableString milestoneSpan = KeywordUtil.matcherSearchTitle(Color.parseColor("#fdab52"), finishMilestone, String.valueOf(1));
            midLineViewHolder.badgeTv.setText(milestoneSpan);


        }

    }

    /**
     * Inflates the layout for the type returned by getItemViewType, without attaching it to the
     * parent. A type not listed here leaves viewHolder null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        if (type == MID_TIP) {
            View mid_star = LayoutInflater.from(mContext).inflate(R.layout.item_mid_star_layout, viewGroup, false);
            viewHolder = new MidTipViewHolder(mid_star);
        } else if (type == MID_LINE) {
            View mid_line = LayoutInflater.from(mContext).inflate(R.layout.item_mid_line_layout, viewGroup, false);
            viewHolder = new MidLineViewHolder(mid_line);
        } else if (type == LEFT_TIP) {
            View left_star = LayoutInflater.from(mContext).inflate(R.layout.item_left_star_layout, viewGroup, false);
            viewHolder = new LeftTipViewHolder(left_star);
        } else if (type == LEFT_LINE) {
            View left_line = LayoutInflater.from(mContext).inflate(R.layout.item_left_line_layout, viewGroup, false);
            viewHolder = new LeftLineViewHolder(left_line);
        } else if (type == RIGHT_TIP) {
            View right_star = LayoutInflater.from(mContext).inflate(R.layout.item_right_star_layout, viewGroup, false);
            viewHolder = new RightTipViewHolder(right_star);
        } else if (type == RIGHT_LINE) {
            View right_line = LayoutInflater.from(mContext).inflate(R.layout.item_right_line_layout, viewGroup, false);
            viewHolder = new RightLineViewHolder(right_line);
        }

        return viewHolder;
    }

    /**
     * Replaces the data and rebinds every row. A null entity keeps the old list, but getItemCount
     * then reports 0, so that list is not read.
     */
    public void setMileStoneEntity(MileStoneEntity mileStoneEntity) {
        this.mileStoneEntity = mileStoneEntity;
        if (mileStoneEntity != null)
            this.list = mileStoneEntity.getMilestone();
        notifyDataSetChanged();
    }

    /**
     * Centre star with only a number and a star image, no text.
     */
    class MidTipViewHolder extends RecyclerView.ViewHolder {
        private TextView numStarTv;
        private ImageView starImg;

        public MidTipViewHolder(@NonNull View itemView) {
            super(itemView);
            numStarTv = itemView.findViewById(R.id.tv_milestone_star1);
            starImg = itemView.findViewById(R.id.img_milestone_star1);
        }
    }

    /**
     * Centre line that carries the texts for milestone 1.
     */
    class MidLineViewHolder extends RecyclerView.ViewHolder {
        private TextView bookTv;
        private TextView badgeTv;

        public MidLineViewHolder(@NonNull View itemView) {
            super(itemView);
            bookTv = itemView.findViewById(R.id.tv_book);
            badgeTv = itemView.findViewById(R.id.tv_badge);
        }
    }

    /**
     * Both side star holders look up the same view ids in their own layouts, so onBindViewHolder
     * fills them the same way.
     */
    class LeftTipViewHolder extends RecyclerView.ViewHolder {
        private TextView numStarTv;
        private ImageView starImg;
        private TextView bookTv;
        private TextView badgeTv;

        public LeftTipViewHolder(@NonNull View itemView) {
            super(itemView);
            starImg = itemView.findViewById(R.id.img_milestone_star1);
            numStarTv = itemView.findViewById(R.id.tv_milestone_star1);
            bookTv = itemView.findViewById(R.id.tv_book);
            badgeTv = itemView.findViewById(R.id.tv_badge);

        }
    }

    /**
     * Line rows have no views to bind.
     */
    class LeftLineViewHolder extends RecyclerView.ViewHolder {

        public LeftLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class RightTipViewHolder extends RecyclerView.ViewHolder {
        private ImageView starImg;
        private TextView numStarTv;
        private TextView bookTv;
        private TextView badgeTv;

        public RightTipViewHolder(@NonNull View itemView) {
            super(itemView);
            starImg = itemView.findViewById(R.id.img_milestone_star1);
            numStarTv = itemView.findViewById(R.id.tv_milestone_star1);
            bookTv = itemView.findViewById(R.id.tv_book);
            badgeTv = itemView.findViewById(R.id.tv_badge);
        }
    }

    class RightLineViewHolder extends RecyclerView.ViewHolder {

        public RightLineViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
