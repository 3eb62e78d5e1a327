/*
 * Holds a user's VIP state as bean data: a status bit field, expiry details, a nested charge
 * status and a nested level record. isVip and isExpired read the status bits, and toString renders
 * the whole object as JSON through Gson. A static table maps a level number to a point threshold.
 */
package com.dornero.android.vip.bean;

import com.s1.google.gson.Gson;
import com.s1.lib.internal.BaseBean;

import java.io.Serializable;

public class VipInfo extends BaseBean implements Serializable {

    private static final long serialVersionUID = 48976221542L;
    
    public static final int FLAG_VIP = 1;                   // this user is VIP
    public static final int FLAG_VIP_EXPIRED = 1 << 1;      // this user is a expired VIP
    public static final int POINT_PAY_NET = 12;
    public static final int POINT_PAY_SMS = 15;
    
    public int vid;                            // vip user id
    public String cellphone = "";
    public String expire_date = "";
    public ChargeStatus charge_status = new ChargeStatus();

    public int status;
    public Level level = new Level();
    public long expire_date_timestamp; // timestamp for expire_date
    public int days_left; // days left until expire

    public final boolean isVip() {
        return (status & FLAG_VIP) != 0;
    }

    /**
     * Expired means the VIP bit is clear and the expired bit is set: status 2 is expired, while
     * status 3 counts as VIP and not expired.
     */
    public final boolean isExpired() {
        return (status & FLAG_VIP) == 0 && (status & FLAG_VIP_EXPIRED) != 0;
    }
    
    /**
     * Clamps the index: a negative level gives 0, and any level past the table gives its last
     * entry, so level 3 yields 650 and level 12 yields 25000.
     */
    private static int getLevelThreshold(int level) {
        return level < levelThresholds.length && level >= 0 ? levelThresholds[level] : level >= levelThresholds.length ? levelThresholds[levelThresholds.length - 1] : 0;
    }
    
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    private static final int[] levelThresholds = {
        0,
        0,
        200,
        650,
        1600,
        3800,
        9500,
        25000,
    };
    
    public static class ChargeStatus extends BaseBean implements Serializable {
        
        private static final long serialVersionUID = 76221542L;

        /**
         * 0:不自动续费
         * 1:自动续费
         */
        public int auto_charge;
        /***
         * 支付方式
         */
        public int pay_method;
        /**
         * 是否支付包年
         * 0:否
         * 1:是
         */
        public int year_membership;
        
    }
    
    public static class Level extends BaseBean implements Serializable {
        
        private static final long serialVersionUID = 48976242L;

        public int point;
        public int daily_earn;
        public int grade;

    }
    
}
