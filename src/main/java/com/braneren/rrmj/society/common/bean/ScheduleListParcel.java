/*
 * Holds a seven-day show schedule as one list per day plus a today string, and lets callers reach
 * a day's list by number from 1 to 7. getCountDay, getDay and setDay each map the number to the
 * matching field through a switch; numbers outside 1–7 fall through to a default result or no
 * change. Every list starts as null and is not created here, so a day must be assigned (through
 * setDay or by whatever fills the fields) before setDayN or getCountDay is used on it, or a
 * NullPointerException follows. Despite the name, the class does not implement Parcelable.
 */
package com.braneren.rrmj.society.common.bean;

import java.util.List;

/**
 * 追剧排期表
 */
public class ScheduleListParcel {
    private List<ScheduleParcel> day1;
    private List<ScheduleParcel> day2;
    private List<ScheduleParcel> day3;
    private List<ScheduleParcel> day4;
    private List<ScheduleParcel> day5;
    private List<ScheduleParcel> day6;
    private List<ScheduleParcel> day7;
    private String today;

    /**
     * 获取一天里有多少节目
     * @param day 1到7
     */
    public int getCountDay(int day){
        // For day 3 this returns day3.size(); for a number outside 1–7, such as 0 or 8, none of
        // the cases match and the method returns 0.
        switch (day){
            case 1:
                return day1.size();
            case 2:
                return day2.size();
            case 3:
                return day3.size();
            case 4:
                return day4.size();
            case 5:
                return day5.size();
            case 6:
                return day6.size();
            case 7:
                return day7.size();

        }
        return 0;
    }

    /**
     * Despite the name, each setDayN appends one entry to the existing list instead of replacing
     * it, so the list must already exist.
     */
    public void setDay1(ScheduleParcel schedule) {
        day1.add(schedule);
    }
    public void setDay2(ScheduleParcel schedule) {
        day2.add(schedule);
    }
    public void setDay3(ScheduleParcel schedule) {
        day3.add(schedule);
    }
    public void setDay4(ScheduleParcel schedule) {
        day4.add(schedule);
    }
    public void setDay5(ScheduleParcel schedule) {
        day5.add(schedule);
    }
    public void setDay6(ScheduleParcel schedule) {
        day6.add(schedule);
    }
    public void setDay7(ScheduleParcel schedule) {
        day7.add(schedule);
    }


    public List<ScheduleParcel> getDay1() {
        return day1;
    }
    public List<ScheduleParcel> getDay2() {
        return day2;
    }
    public List<ScheduleParcel> getDay3() {
        return day3;
    }
    public List<ScheduleParcel> getDay4() {
        return day4;
    }
    public List<ScheduleParcel> getDay5() {
        return day5;
    }
    public List<ScheduleParcel> getDay6() {
        return day6;
    }

    public List<ScheduleParcel> getDay7() {
        return day7;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here; null
     * for any number outside 1–7.
     */
    public List<ScheduleParcel> getDay(int day) {
        switch (day){
            case 1:
                return day1;
            case 2:
                return day2;
            case 3:
                return day3;
            case 4:
                return day4;
            case 5:
                return day5;
            case 6:
                return day6;
            case 7:
                return day7;

        }
        return null;
    }

    /**
     * Stores the given reference for days 1–7 and silently ignores any other index; passing null
     * makes that day's count and add methods throw.
     */
    public void setDay(int selectIndex,List<ScheduleParcel> list) {
        switch (selectIndex){
            case 1:
                day1 = list;
                break;
            case 2:
                day2 = list;
                break;
            case 3:
                day3 = list;
                break;
            case 4:
                day4 = list;
                break;
            case 5:
                day5 = list;
                break;
            case 6:
                day6 = list;
                break;
            case 7:
                day7 = list;
                break;

        }
    }
}
