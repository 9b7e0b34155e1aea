/*
 * Holds the order number returned by order/buy.
 */
package com.mitanix.yuyang.product.module;

/**
 * The "data" of order/buy.
 */
public class OrserResponse {
    private String orderno;

    public String getOrderno() {
        return orderno;
    }
}
