/*
 * Holds one task row (serial number, subject, prices with a currency sign and unit, a list of date
 * strings, a start and end time, three banner strings and three nullable flags) and links it to a
 * greenDAO session for delete, refresh and update. The start and end fields drive the logic.
 * compareTo orders tasks by start, and isForecast, isGoing and isHistory compare start and end
 * with TaskUtil.getTimeStamp to place a task before, inside or after its window. The Boolean flags
 * are read through isSignIn, isRemind and isResult, which turn null into false.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.TasksDao;
import com.dalnonex.chirpmail.util.TaskUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Tasks implements Comparable<Tasks>, Serializable {
    /**
     * The class is Serializable and the session and DAO fields below are transient, so a
     * deserialized task comes back detached and its database methods throw DaoException until
     * __setDaoSession is called again.
     */
    private static final long serialVersionUID = 1L;
    private transient DaoSession daoSession;
    private transient TasksDao myDao;
    public Long pkid;
    public Long id;
    public String serial_no;

    // 主题
    public String subject;

    public String gift_price;

    public String market_price;

    // 币种标识
    public String currency_sign;
    // 币种货币单位
    public String currency_unit;

    /**
     * Stored by reference in both the constructor and setDates, so later changes to the caller's
     * list show up in this task.
     */
    public List<String> dates;
    public Long start;
    public Long end;

    public String banner_sm;
    public String banner_md;
    public String banner_lg;

    /**
     * Boxed Booleans that may be null; isSignIn, isRemind and isResult read null as false, while
     * the get methods return the raw value.
     */
    public Boolean signin;
    public Boolean remind;
    public Boolean result;

    public Tasks(Long pkid, Long id, String serial_no, String subject, String gift_price,
            String market_price, String currency_sign, String currency_unit, List<String> dates,
            Long start, Long end, String banner_sm, String banner_md, String banner_lg,
            Boolean signin, Boolean remind, Boolean result) {
        this.pkid = pkid;
        this.id = id;
        this.serial_no = serial_no;
        this.subject = subject;
        this.gift_price = gift_price;
        this.market_price = market_price;
        this.currency_sign = currency_sign;
        this.currency_unit = currency_unit;
        this.dates = dates;
        this.start = start;
        this.end = end;
        this.banner_sm = banner_sm;
        this.banner_md = banner_md;
        this.banner_lg = banner_lg;
        this.signin = signin;
        this.remind = remind;
        this.result = result;
    }

    public Tasks() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTasksDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public int compareTo(Tasks o) {
        // Orders by start alone. For starts 1000 and 400 the difference is 600, which is positive,
        // so this task sorts after the other. Both starts must be non-null, because unboxing a
        // null Long throws NullPointerException.
        return (int) (start - o.start);
    }

    /**
     * Running now: start <= now <= end, both ends inclusive as in TasksDaoUtil.queryGoingTask. A
     * task without start or end is in no phase.
     */
    public boolean isGoing() {
        // Reads the clock once, so both bounds are tested against the same instant; a task whose
        // end equals now still counts as going.
        long now = TaskUtil.getTimeStamp();
        return start != null && end != null && start <= now && now <= end;
    }

    /**
     * Not started yet.
     */
    public boolean isForecast() {
        // A null start gives false; end is not examined, so a task whose start is in the future is
        // a forecast even without an end.
        return start != null && TaskUtil.getTimeStamp() < start;
    }

    /**
     * Already over, the same test as TasksDaoUtil.queryHistoryTask's "end < now".
     */
    public boolean isHistory() {
        // A null end gives false. Each phase method reads the clock on its own, so calling two of
        // them in a row may test slightly different instants.
        return end != null && end < TaskUtil.getTimeStamp();
    }

    public String getBanner_lg() {
        return this.banner_lg;
    }

    public String getBanner_md() {
        return this.banner_md;
    }

    public String getBanner_sm() {
        return this.banner_sm;
    }

    public String getCurrency_sign() {
        return this.currency_sign;
    }

    public String getCurrency_unit() {
        return this.currency_unit;
    }

    public List<String> getDates() {
        return this.dates;
    }

    public Long getEnd() {
        return this.end;
    }

    public String getGift_price() {
        return this.gift_price;
    }

    public Long getId() {
        return this.id;
    }

    public String getMarket_price() {
        return this.market_price;
    }

    public Long getPkid() {
        return this.pkid;
    }

    public Boolean getRemind() {
        return this.remind;
    }

    public Boolean getResult() {
        return this.result;
    }

    public String getSerial_no() {
        return this.serial_no;
    }

    public Boolean getSignin() {
        return this.signin;
    }

    public Long getStart() {
        return this.start;
    }

    public String getSubject() {
        return this.subject;
    }

    public boolean isRemind() {
        // Treats a null remind as false, so callers need no null check; isResult and isSignIn
        // below follow the same rule.
        return null != remind && remind;
    }

    public boolean isResult() {
        return null != result && result;
    }

    public boolean isSignIn() {
        return null != signin && signin;
    }

    public void setBanner_lg(String banner_lg) {
        this.banner_lg = banner_lg;
    }

    public void setBanner_md(String banner_md) {
        this.banner_md = banner_md;
    }

    public void setBanner_sm(String banner_sm) {
        this.banner_sm = banner_sm;
    }

    public void setCurrency_sign(String currency_sign) {
        this.currency_sign = currency_sign;
    }

    public void setCurrency_unit(String currency_unit) {
        this.currency_unit = currency_unit;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setRemind(Boolean remind) {
        this.remind = remind;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setSignin(Boolean signin) {
        this.signin = signin;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
