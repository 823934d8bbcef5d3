/*
 * Static helpers that turn timestamps and date strings into display text: relative ages from
 * string resources, fixed date patterns, Chinese "ago" labels and HH:mm:ss durations.
 * formatRelativeTimeWithSeconds adds a seconds tier in front of formatRelativeTime.
 * formatDateTimeAgo parses its string into epoch seconds before applying its own thresholds. Units
 * differ: the two relative-time methods take milliseconds, while getRelativeDateTime,
 * formatDateTime, formatTime and formatUnixTimeAgo take seconds.
 */
package com.welrolix.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.welrolix.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {

    private static final int MS_PER_SECOND = 1000;
    private static final int MS_PER_MINUTE = 60 * MS_PER_SECOND;
    private static final int MS_PER_HOUR = 60 * MS_PER_MINUTE;
    private static final int MS_PER_DAY = 24 * MS_PER_HOUR;

    // 30 days; computed as long, since the int product would overflow
    private static final long LARGE_MS_LIMIT = 30L * MS_PER_DAY;

    /**
     * The coarsest unit below its next threshold is chosen, and division truncates: 90 minutes
     * shows 1 hour, 59 seconds shows 0 minutes, and from 30 days on the month-day date is shown. A
     * future datetime gives a negative diff and lands in the minute branch.
     */
    public static String formatRelativeTime(Context context, long datetime) {
        long currentTime = new Date().getTime();
        long diffTime = currentTime - datetime;
        if (diffTime < MS_PER_HOUR) {
            // display in minute
            return context.getString(R.string.time_minute, diffTime / MS_PER_MINUTE);
        }
        if (diffTime < MS_PER_DAY) {
            // display in hour
            return context.getString(R.string.time_hour, diffTime / MS_PER_HOUR);
        }
        if (diffTime < LARGE_MS_LIMIT) {
            // display in day
            return context.getString(R.string.time_day, diffTime / MS_PER_DAY);
        }
        // display in date
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return sdf.format(new Date(datetime));
    }

    public static String formatRelativeTimeWithSeconds(Context context, long datetime) {
        long currentTime = new Date().getTime();
        long diffTime = currentTime - datetime;
        if (diffTime < MS_PER_MINUTE) {
            // display in second
            return context.getString(R.string.time_second, diffTime / MS_PER_SECOND);
        }

        // display in other format
        return formatRelativeTime(context, datetime);
    }

    public static CharSequence getRelativeDateTime(Context context, long datetime) {
        // Seconds are scaled to milliseconds for DateUtils; beyond a week the text becomes a
        // numeric date, and the time of day is appended.
        return DateUtils.getRelativeDateTimeString(context, datetime * 1000,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
                DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault()).format(new Date(
                timestamp * 1000));
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(
                timestamp * 1000));
    }

    public static String formatDateTimeAgo(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA);
        String times = null;
        try {
            // The string is parsed in the default time zone, and the first 10 digits of the
            // 13-digit millisecond value are kept as epoch seconds. If parsing fails, times stays
            // null and the parseLong below throws NumberFormatException.
            times = String.valueOf(sdr.parse(time).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();

        long createdAt = Long.parseLong(times);
        long time_diff = System.currentTimeMillis() - (Long.parseLong(times)) * 1000l;

        long sec_unix = (long) Math.ceil((time_diff / 1000l));
        long min_unix = (long) (Math.ceil((time_diff / 60l) / 1000f));
        // Integer division runs before the float step, so ceil rounds partial units up: 90 minutes
        // is 5,400,000 ms, giving 1500 / 1000f = 1.5 and hour_unix 2, while 15 minutes gives
        // hour_unix 1.
        long hour_unix = (long) (Math.ceil(((time_diff / 60l) / 60l) / 1000f));
        long day_unix = (long) (Math.ceil((((time_diff / 24l) / 60l) / 60l) / 1000f));

        // Older entries reuse slices of the input string. For input shaped like "yyyy-MM-dd
        // HH:mm:ss", substring(2) is the two-digit-year date-time, and substring(11) is the
        // HH:mm:ss part shown after the yesterday label.
        if (hour_unix > 24l) {
            // 显示全部时间
            if (hour_unix > 48l) {
                sb.append(time.substring(2));
            } else {
                sb.append("昨天 " + time.substring(11));
            }
        } else {
            if (min_unix < 10l) {
                sb.append("刚刚");
            } else {
                sb.append(hour_unix + "小时前");
            }
        }
        return sb.toString();
    }

    public static String formatUnixTimeAgo(String time) {
        StringBuffer sb = new StringBuffer();
        long createdAt = Long.parseLong(time);
        long time_diff = System.currentTimeMillis() - (createdAt) * 1000l;
        long sec_unix = (long) Math.ceil((time_diff / 1000l));
        long min_unix = (long) (Math.ceil((time_diff / 60l) / 1000f));
        long hour_unix = (long) (Math.ceil(((time_diff / 60l) / 60l) / 1000f));
        long day_unix = (long) (Math.ceil((((time_diff / 24l) / 60l) / 60l) / 1000f));
        long newCreateAt = createdAt;
        // day_unix also rounds up, so this branch takes ages over about a day. Below it, hour_unix
        // reaches 24 only in the last hour of that day. Ages of one minute or less, and negative
        // ages, append nothing and return an empty string.
        if (day_unix - 1 > 0) {
            // 显示全部时间
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
            sb.append(sdf.format(newCreateAt * 1000l));
        } else {
            if (hour_unix - 1 > 0) {
                if (hour_unix >= 24) {
                    // 1天
                    sb.append("昨天" + new SimpleDateFormat("HH:mm").format(newCreateAt * 1000l));
                } else {
                    sb.append(hour_unix + "小时前");
                }
            } else {
                if (min_unix - 1 > 0) {
                    if (min_unix >= 60) {
                        sb.append("1小时前");
                    } else {
                        if (min_unix >= 10) {
                            // X分钟前
                            sb.append(min_unix + "分钟前");
                        } else {
                            sb.append("刚刚");
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    public static String dateToUnixTimestamp(String time) {
        // Same parse as formatDateTimeAgo but with a four-digit year; returns epoch seconds as a
        // string, or null when parsing fails.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(time).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formatDuration(Long d) {
        // Seconds split by division and remainder: 3725 gives 62 minutes and 5 seconds, then 1
        // hour and 2 minutes, printed as "01:02:05". Hours are not capped, so 360000 prints
        // "100:00:00". A null d throws on intValue.
        int hours = 0;
        int minutes = 0;
        int seconds = d.intValue();
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /**
     * 补0
     */
    private static String twoDigits(int number) {
        return number < 10 ? "0" + number : "" + number;
    }
}
