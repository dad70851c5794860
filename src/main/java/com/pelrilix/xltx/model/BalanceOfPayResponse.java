/*
 * Groups two lists of money records: pay_info for incoming transfers and draw_info for
 * withdrawals. Both item types keep money, time and status as strings, so arithmetic or date
 * handling needs parsing first. They differ only in naming the other side by account or by card
 * number.
 */
package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 收支明细 pay_info : 转入  draw_info : 提现
 */
public class BalanceOfPayResponse {
    /**
     * Both lists are null until populated.
     */
    private List<PayInfoBean> pay_info;
    private List<DrawInfoBean> draw_info;

    public List<PayInfoBean> getPay_info() {
        return pay_info;
    }

    public List<DrawInfoBean> getDraw_info() {
        return draw_info;
    }

    public static class PayInfoBean {
        private String account;
        private String money;
        private String add_time;
        private String status;

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class DrawInfoBean {
        private String cardnum;
        private String money;
        private String add_time;
        private String status;

        public String getCardnum() {
            return cardnum;
        }

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
