/*
 * Draws one day of a 24-hour appointment bar. createView inflates the row and collects the hour
 * labels and hour cells into lists indexed by hour. fillAvailableHours then marks every hour of
 * date that falls inside any stimer–etimer range, and updateTimeSlots colours those cells and
 * writes each range's text on the label of its end hour. The constructor only stores its inputs,
 * so nothing is shown until createView runs.
 */
package com.quamedex.modulerent.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quamedex.libbase.context.DFContextPotion;
import com.quamedex.modulecommonex.vo.AppointmentTimeVO;
import com.quamedex.modulerent.R;
import com.noober.background.drawable.DrawableCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppointmentTimeBar {
    private Context context;
    private View rootView;
    private TextView tvDay;
    /**
     * Decides whether the row is shown when date is empty; it defaults to false, which hides the
     * row.
     */
    private boolean visibleWhenEmpty;
    private View timeSlot0,timeSlot1,timeSlot2,timeSlot3,timeSlot4,timeSlot5,timeSlot6,timeSlot7,timeSlot8,timeSlot9,timeSlot10,timeSlot11,timeSlot12,
            timeSlot13,timeSlot14,timeSlot15,timeSlot16,timeSlot17,timeSlot18,timeSlot19,timeSlot20,timeSlot21,timeSlot22,timeSlot23;
    private TextView timeLabel0,timeLabel1,timeLabel2,timeLabel3,timeLabel4,timeLabel5,timeLabel6,timeLabel7,timeLabel8,timeLabel9,
            timeLabel10,timeLabel11,timeLabel12,timeLabel13,timeLabel14,timeLabel15,timeLabel16,timeLabel17,timeLabel18,timeLabel19,
            timeLabel20,timeLabel21,timeLabel22,timeLabel23;
    /**
     * Each entry's stimer and etimer must begin with 'yyyy-MM-dd HH' and be at least 16 characters
     * long, because the labels are cut from characters 11 to 16.
     */
    private List<AppointmentTimeVO> timeList = new ArrayList<>();
    /**
     * Expected as 'yyyy-MM-dd'. Joined with an hour, it forms the strings compared against each
     * range, and its characters 5 to 10 become the shown day.
     */
    private String date = "";
    /**
     * Hours covered by some range. Overlapping ranges add the same hour twice, which changes
     * nothing because the list is only read through contains.
     */
    private List<Integer> availableHours = new ArrayList<>();
    /**
     * Position i holds the view for hour i once createView has filled the lists.
     */
    private List<TextView> timeLabels = new ArrayList<>();
    private List<View> timeSlotViews = new ArrayList<>();
    /**
     * Stores its inputs only; a null context is replaced later in createView.
     */
    public AppointmentTimeBar(Context context, String date, List<AppointmentTimeVO> timeList){
        this.context = context;
        this.date = date;
        this.timeList = timeList;
    }

    /**
     * Parses both strings to hour precision and returns -1, 0 or 1 by their epoch milliseconds,
     * printing the relation. Parsing ignores text after the hour, so a range starting at 09:30
     * compares equal to hour 9. If either string fails to parse, the trace is printed and the null
     * Date then throws NullPointerException.
     */
    public static int compareHours(String hours1, String hours2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(hours1);
            date2 = format.parse(hours2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date1.getTime()<date2.getTime()){
            System.out.println(hours1+"<"+hours2);
            return -1;
        } else if(date1.getTime()>date2.getTime()){
            System.out.println(hours1+">"+hours2);
            return 1;
        } else {
            System.out.println(hours1+"="+hours2);
            return 0;
        }
    }

    /**
     * First stores each range's end hour in its index field, which later places the label. Then it
     * tests hours 0 to 23 of date against every range. Worked: a range from 09:00 to 11:30 adds 9,
     * 10 and 11, since 11:30 parses as hour 11 and compares equal.
     */
    private void fillAvailableHours(){
        for(int i = 0; i < timeList.size(); i++){
            timeList.get(i).index = parseHour(timeList.get(i).etimer);
        }
        for(int i = 0; i < timeList.size(); i++){
            for (int j = 0; j < 24; j++){
                String hours = "";
                // Both branches give the same unpadded text, so hour 7 becomes 'date 7'; the HH
                // field still parses a single digit as 7.
                if (j < 10){
                    hours = hours + j;
                } else {
                    hours = hours + j;
                }
                int startComparison = compareHours(date + " " + hours + "", timeList.get(i).stimer);
                int endComparison = compareHours(date + " " + hours + "", timeList.get(i).etimer);
                // Both bounds include equality, so the start hour and the end hour are both
                // counted.
                if(startComparison >= 0 && endComparison <= 0){
                    Log.e("isshow",j+"true");
                    availableHours.add(j);
                } else {
                    Log.e("isshow",j+"false");
                }
            }
        }
    }

    /**
     * Returns the hour of day, 0 to 23, in the default time zone via Date.getHours, or -1 when
     * parsing fails. A -1 index later makes the label lookup in updateTimeSlots throw.
     */
    public static int parseHour(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date parsedDate = format.parse(date);
            Log.e("hours",parsedDate.getHours() + "");
            return parsedDate.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Styles each available hour by its neighbours so a run of hours reads as one bar, then sets
     * one label per range. Worked: for hours 9, 10 and 11, hour 9 gets one rounded end, hour 10
     * square corners and hour 11 the other rounded end.
     */
    private void updateTimeSlots() {
        for (int i = 0; i < 24; i++) {
            if (availableHours.contains(i)) {
                View timeSlot = timeSlotViews.get(i);
                // Hour 0 checks -1 and hour 23 checks 24. Neither value is ever in the list, so
                // the day's edges count as unselected.
                boolean isPreviousSelected = availableHours.contains(i - 1);
                boolean isNextSelected = availableHours.contains(i + 1);
                if (isPreviousSelected && isNextSelected){
                    timeSlot.setBackground(
                            new DrawableCreator.Builder()
                                    .setSolidColor(context.getResources().getColor(R.color.color_df_theme_primary))
                                    .setPadding(1,1,1,1)
                                    .build()
                    );
                }
                // Last hour of a run rounds one pair of corners. The first hour of a run, below,
                // rounds the opposite pair, and a lone hour rounds all four.
                if (isPreviousSelected && !isNextSelected){
                    timeSlot.setBackground(
                            new DrawableCreator.Builder()
                                    .setSolidColor(context.getResources().getColor(R.color.color_df_theme_primary))
                                    .setPadding(1,1,1,1)
                                    .setCornersRadius(0,2,0,2)
                                    .build()
                    );
                }
                if (!isPreviousSelected && isNextSelected) {
                    timeSlot.setBackground(
                            new DrawableCreator.Builder()
                                    .setSolidColor(context.getResources().getColor(R.color.color_df_theme_primary))
                                    .setPadding(1,1,1,1)
                                    .setCornersRadius(2,0,2,0)
                                    .build()
                    );
                }
                if (!isPreviousSelected && !isNextSelected) {
                    timeSlot.setBackground(
                            new DrawableCreator.Builder()
                                    .setSolidColor(context.getResources().getColor(R.color.color_df_theme_primary))
                                    .setPadding(1,1,1,1)
                                    .setCornersRadius(2)
                                    .build()
                    );
                }
                // Cells of unavailable hours are not touched, so they keep the visibility set in
                // the layout.
                timeSlot.setVisibility(View.VISIBLE);
            }

        }
        // Each range's text goes on the label of its end hour. Two ranges ending in the same hour
        // share one label, and the later range's text remains. Worked: 09:00 to 11:30 puts
        // '09:00-11:30' on label 11.
        for (int i = 0; i < timeList.size(); i++){
            timeLabels.get(timeList.get(i).index).setVisibility(View.VISIBLE);
            timeLabels.get(timeList.get(i).index).setText(timeList.get(i).stimer.substring(11,16) + "-" + timeList.get(i).etimer.substring(11,16));
        }
    }

    /**
     * Characters 5 to 10 of 'yyyy-MM-dd' are 'MM-dd'; a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    public String formatDay(String day){
        return day.substring(5,10);
    }

    /**
     * Inflates the row and fills it from date and timeList. It is inflated without a parent, so
     * the root's layout parameters are not applied until the caller adds it to a container.
     */
    public View createView() {
        if(context==null){
            context = DFContextPotion.currentContext;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.item_appointment_time_bar, null, false);
        // A null or empty date returns before any view lookups, so no hours are computed or
        // styled.
        if (TextUtils.isEmpty(date)) {
            if (visibleWhenEmpty) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
            return rootView;
        }
        tvDay = rootView.findViewById(R.id.tv_day);
        timeLabel0 = rootView.findViewById(R.id.tv_time_0);
        timeLabel1 = rootView.findViewById(R.id.tv_time_1);
        timeLabel2 = rootView.findViewById(R.id.tv_time_2);
        timeLabel3 = rootView.findViewById(R.id.tv_time_3);
        timeLabel4 = rootView.findViewById(R.id.tv_time_4);
        timeLabel5 = rootView.findViewById(R.id.tv_time_5);
        timeLabel6 = rootView.findViewById(R.id.tv_time_6);
        timeLabel7 = rootView.findViewById(R.id.tv_time_7);
        timeLabel8 = rootView.findViewById(R.id.tv_time_8);
        timeLabel9 = rootView.findViewById(R.id.tv_time_9);
        timeLabel10 = rootView.findViewById(R.id.tv_time_10);
        timeLabel11 = rootView.findViewById(R.id.tv_time_11);
        timeLabel12 = rootView.findViewById(R.id.tv_time_12);
        timeLabel13 = rootView.findViewById(R.id.tv_time_13);
        timeLabel14 = rootView.findViewById(R.id.tv_time_14);
        timeLabel15 = rootView.findViewById(R.id.tv_time_15);
        timeLabel16 = rootView.findViewById(R.id.tv_time_16);
        timeLabel17 = rootView.findViewById(R.id.tv_time_17);
        timeLabel18 = rootView.findViewById(R.id.tv_time_18);
        timeLabel19 = rootView.findViewById(R.id.tv_time_19);
        timeLabel20 = rootView.findViewById(R.id.tv_time_20);
        timeLabel21 = rootView.findViewById(R.id.tv_time_21);
        timeLabel22 = rootView.findViewById(R.id.tv_time_22);
        timeLabel23 = rootView.findViewById(R.id.tv_time_23);
        // Order must match hour order, because updateTimeSlots indexes this list by each range's
        // index.
        timeLabels.add(timeLabel0);
        timeLabels.add(timeLabel1);
        timeLabels.add(timeLabel2);
        timeLabels.add(timeLabel3);
        timeLabels.add(timeLabel4);
        timeLabels.add(timeLabel5);
        timeLabels.add(timeLabel6);
        timeLabels.add(timeLabel7);
        timeLabels.add(timeLabel8);
        timeLabels.add(timeLabel9);
        timeLabels.add(timeLabel10);
        timeLabels.add(timeLabel11);
        timeLabels.add(timeLabel12);
        timeLabels.add(timeLabel13);
        timeLabels.add(timeLabel14);
        timeLabels.add(timeLabel15);
        timeLabels.add(timeLabel16);
        timeLabels.add(timeLabel17);
        timeLabels.add(timeLabel18);
        timeLabels.add(timeLabel19);
        timeLabels.add(timeLabel20);
        timeLabels.add(timeLabel21);
        timeLabels.add(timeLabel22);
        timeLabels.add(timeLabel23);

        timeSlot0 = rootView.findViewById(R.id.v_time_0);
        timeSlot1 = rootView.findViewById(R.id.v_time_1);
        timeSlot2 = rootView.findViewById(R.id.v_time_2);
        timeSlot3 = rootView.findViewById(R.id.v_time_3);
        timeSlot4 = rootView.findViewById(R.id.v_time_4);
        timeSlot5 = rootView.findViewById(R.id.v_time_5);
        timeSlot6 = rootView.findViewById(R.id.v_time_6);
        timeSlot7 = rootView.findViewById(R.id.v_time_7);
        timeSlot8 = rootView.findViewById(R.id.v_time_8);
        timeSlot9 = rootView.findViewById(R.id.v_time_9);
        timeSlot10 = rootView.findViewById(R.id.v_time_10);
        timeSlot11 = rootView.findViewById(R.id.v_time_11);
        timeSlot12 = rootView.findViewById(R.id.v_time_12);
        timeSlot13 = rootView.findViewById(R.id.v_time_13);
        timeSlot14 = rootView.findViewById(R.id.v_time_14);
        timeSlot15 = rootView.findViewById(R.id.v_time_15);
        timeSlot16 = rootView.findViewById(R.id.v_time_16);
        timeSlot17 = rootView.findViewById(R.id.v_time_17);
        timeSlot18 = rootView.findViewById(R.id.v_time_18);
        timeSlot19 = rootView.findViewById(R.id.v_time_19);
        timeSlot20 = rootView.findViewById(R.id.v_time_20);
        timeSlot21 = rootView.findViewById(R.id.v_time_21);
        timeSlot22 = rootView.findViewById(R.id.v_time_22);
        timeSlot23 = rootView.findViewById(R.id.v_time_23);
        // Same hour order as timeLabels; updateTimeSlots takes cell i for hour i.
        timeSlotViews.add(timeSlot0);
        timeSlotViews.add(timeSlot1);
        timeSlotViews.add(timeSlot2);
        timeSlotViews.add(timeSlot3);
        timeSlotViews.add(timeSlot4);
        timeSlotViews.add(timeSlot5);
        timeSlotViews.add(timeSlot6);
        timeSlotViews.add(timeSlot7);
        timeSlotViews.add(timeSlot8);
        timeSlotViews.add(timeSlot9);
        timeSlotViews.add(timeSlot10);
        timeSlotViews.add(timeSlot11);
        timeSlotViews.add(timeSlot12);
        timeSlotViews.add(timeSlot13);
        timeSlotViews.add(timeSlot14);
        timeSlotViews.add(timeSlot15);
        timeSlotViews.add(timeSlot16);
        timeSlotViews.add(timeSlot17);
        timeSlotViews.add(timeSlot18);
        timeSlotViews.add(timeSlot19);
        timeSlotViews.add(timeSlot20);
        timeSlotViews.add(timeSlot21);
        timeSlotViews.add(timeSlot22);
        timeSlotViews.add(timeSlot23);

        // fillAvailableHours must run before updateTimeSlots, because it sets each range's index
        // and the hour list that the styling reads.
        tvDay.setText(formatDay(date));
        fillAvailableHours();
        updateTimeSlots();
        return rootView;
    }
}
