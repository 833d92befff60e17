/*
 * Stand-in for the ChinaUMS unified pay plugin (com.chinaums.pppay): no registry here serves it.
 * Payment goes through WeChat and ChinaUMS servers; this stand-in never pays: the order stays
 * unpaid, which the app's own status check reports.
 */
package com.chinaums.pppay.unify;

/** payChannel "01" = WeChat; payData is the order data from the app's backend. */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
