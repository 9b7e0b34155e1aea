/*
 * Holds the member/buy-order-list data as a flat list of orders, each with its order number, goods
 * name, amount, image and delivery details as strings. Nothing is computed; order_amount is text,
 * so a caller that sums or formats it must parse it first.
 */
package com.mitanix.yuyang.home.module;

import java.util.List;

/**
 * The "data" of member/buy-order-list.
 */
public class OrderListResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderno;
        private String goods_name;
        private String order_amount;
        private String imgs;
        private String delivery_name;
        private String delivery_no;

        public String getOrderno() {
            return orderno;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getImgs() {
            return imgs;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_no() {
            return delivery_no;
        }
    }
}
