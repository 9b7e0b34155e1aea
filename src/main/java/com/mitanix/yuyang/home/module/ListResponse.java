/*
 * Holds one status record as plain String fields, each with its own getter and setter and no other
 * logic. Every value, including times, bounds and flags, stays text, so callers must parse numbers
 * themselves and check for null. Nothing here reads, validates or relates one field to another.
 */
package com.mitanix.yuyang.home.module;

public class ListResponse {
    /**
     * Unset fields stay null, since no field has an initial value and there is no constructor.
     */
    private String start_sec;
    private String runtime;
    /**
     * start_wind and start_wind2 share one declaration but are separate values, each with its own
     * accessor pair.
     */
    private String start_wind, start_wind2;
    private String end_wind;
    /**
     * Times are split into a minute string and a second string, so each pair has to be read
     * together to get one value.
     */
    private String start_time_minute;
    private String start_time_sec;
    private String run_time_minute;
    private String run_time_sec;
    private String diff_time_minute;
    private String diff_time_sec;
    /**
     * state, lock, async, time_auto, warning_auto and the other flag-like fields are plain
     * strings, so no set of allowed values is enforced.
     */
    private String state;
    private String house_id;
    private String all_time_minute;
    private String all_time_sec;
    private String lock;
    private String async;
    private String time_auto;
    private String warning_auto;
    private String start_minute;
    private String temperature;
    /**
     * min and max are strings, and nothing keeps min at or below max. Comparing them with
     * String.compareTo orders them by characters, not by number: "10" sorts before "9".
     */
    private String min;
    private String max;
    private String turn_state;
    private String up_time_minute;
    private String up_time_sec;
    /**
     * shiwen, waiwen, weidu and weidu_state are kept as raw strings, like every other field here.
     */
    private String shiwen;
    private String waiwen;
    private String weidu;
    private String weidu_state;
    private String run_state;
    private String refresh_timeout;

    /**
     * Accessors store and return the reference as given, and null is accepted.
     */
    public String getStart_wind2() {
        return start_wind2;
    }

    public void setStart_wind2(String start_wind2) {
        this.start_wind2 = start_wind2;
    }

    public String getRefresh_timeout() {
        return refresh_timeout;
    }

    public void setRefresh_timeout(String refresh_timeout) {
        this.refresh_timeout = refresh_timeout;
    }

    public String getRun_state() {
        return run_state;
    }

    public void setRun_state(String run_state) {
        this.run_state = run_state;
    }

    public String getWeidu_state() {
        return weidu_state;
    }

    public void setWeidu_state(String weidu_state) {
        this.weidu_state = weidu_state;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    public String getWaiwen() {
        return waiwen;
    }

    public void setWaiwen(String waiwen) {
        this.waiwen = waiwen;
    }

    public String getShiwen() {
        return shiwen;
    }

    public void setShiwen(String shiwen) {
        this.shiwen = shiwen;
    }

    public String getUp_time_minute() {
        return up_time_minute;
    }

    public void setUp_time_minute(String up_time_minute) {
        this.up_time_minute = up_time_minute;
    }

    public String getUp_time_sec() {
        return up_time_sec;
    }

    public void setUp_time_sec(String up_time_sec) {
        this.up_time_sec = up_time_sec;
    }

    public String getTurn_state() {
        return turn_state;
    }

    public void setTurn_state(String turn_state) {
        this.turn_state = turn_state;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getStart_wind() {
        return start_wind;
    }

    public void setStart_wind(String start_wind) {
        this.start_wind = start_wind;
    }

    public String getEnd_wind() {
        return end_wind;
    }

    public void setEnd_wind(String end_wind) {
        this.end_wind = end_wind;
    }

    public String getStart_time_minute() {
        return start_time_minute;
    }

    public void setStart_time_minute(String start_time_minute) {
        this.start_time_minute = start_time_minute;
    }

    public String getStart_time_sec() {
        return start_time_sec;
    }

    public void setStart_time_sec(String start_time_sec) {
        this.start_time_sec = start_time_sec;
    }

    public String getRun_time_minute() {
        return run_time_minute;
    }

    public void setRun_time_minute(String run_time_minute) {
        this.run_time_minute = run_time_minute;
    }

    public String getRun_time_sec() {
        return run_time_sec;
    }

    public void setRun_time_sec(String run_time_sec) {
        this.run_time_sec = run_time_sec;
    }

    public String getDiff_time_minute() {
        return diff_time_minute;
    }

    public void setDiff_time_minute(String diff_time_minute) {
        this.diff_time_minute = diff_time_minute;
    }

    public String getDiff_time_sec() {
        return diff_time_sec;
    }

    public void setDiff_time_sec(String diff_time_sec) {
        this.diff_time_sec = diff_time_sec;
    }

    public String getAll_time_minute() {
        return all_time_minute;
    }

    public void setAll_time_minute(String all_time_minute) {
        this.all_time_minute = all_time_minute;
    }

    public String getAll_time_sec() {
        return all_time_sec;
    }

    public void setAll_time_sec(String all_time_sec) {
        this.all_time_sec = all_time_sec;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getAsync() {
        return async;
    }

    public void setAsync(String async) {
        this.async = async;
    }

    public String getTime_auto() {
        return time_auto;
    }

    public void setTime_auto(String time_auto) {
        this.time_auto = time_auto;
    }

    public String getWarning_auto() {
        return warning_auto;
    }

    public void setWarning_auto(String warning_auto) {
        this.warning_auto = warning_auto;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * start_minute and start_sec are separate from start_time_minute and start_time_sec, each with
     * its own accessors.
     */
    public String getStart_minute() {
        return start_minute;
    }

    public void setStart_minute(String start_minute) {
        this.start_minute = start_minute;
    }

    public String getStart_sec() {
        return start_sec;
    }

    public void setStart_sec(String start_sec) {
        this.start_sec = start_sec;
    }
}
