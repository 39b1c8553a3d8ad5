package domain;

/**
 * The time zone a job's times are shown in.
 */
public class TimeZoneInfo {
}
