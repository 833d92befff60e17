/*
 * Turns one complaint record from a lease order detail into a view inflated from layout_ts_list.
 * inflate replaces the stored bean, inflates the layout without a parent, caches each row
 * container and its text view in fields, then calls bindData and returns the root for the caller
 * to attach. bindData reads the bean's deal type, seller and buyer statuses and platform fields to
 * pick which rows become visible and what they show; rows it never touches keep the visibility the
 * layout gives them. bindData also trims and writes back two text fields, so the caller's bean is
 * changed.
 */
package com.quamedex.moduleorder.ui.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.moduleorder.R;
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean;

import java.text.DecimalFormat;

/**
 * Builds one complaint entry view from a TsListBean. The view fields exist only after inflate, so
 * bindData must not run before it.
 */
public class TsListItemView {
    private Context context;
    private View rootView;
    /**
     * Replaced by the argument of inflate, so what bindData shows is the bean passed there.
     */
    private LeaseOrderDetailBean.TsListBean tsListBean;

    /**
     * Each ll field is a row whose visibility bindData switches, paired with the tv field holding
     * its text; all stay null until inflate finds them.
     */
    private LinearLayout llTsTime;
    private LinearLayout llTsLx;
    private LinearLayout llTsRe;
    private LinearLayout llHaoMs;
    private LinearLayout llMoneyReturn;
    private LinearLayout llMoneyCost;
    private LinearLayout llRuMsg;
    private LinearLayout llPlatInvolveRemark;
    private LinearLayout llZt;
    private LinearLayout llAdminLy;
    private TextView tvTsTime;
    private TextView tvTsLx;
    private TextView tvTsRe;
    private TextView tvHaoMs;
    private TextView tvMoneyReturn;
    private TextView tvMoneyCost;
    private TextView tvRuMsg;
    private TextView tvPlatInvolveRemark;
    private TextView tvZt;
    private TextView tvAdminLy;
    private TextView tvDealBuyer;
    private LinearLayout llAdminQk;
    private TextView tvAdminQk;

    /**
     * This only stores its arguments; no view exists until inflate is called.
     */
    public TsListItemView(Context context, LeaseOrderDetailBean.TsListBean tsListBean) {
        this.context = context;
        this.tsListBean = tsListBean;
    }

    @SuppressLint("SetTextI18n")
    public void bindData() {
        // The time row is always hidden, yet its text is still set, so showing the row elsewhere
        // would reveal the value bound here.
        llTsTime.setVisibility(View.GONE);
        tvTsTime.setText(tsListBean.getT());
        llTsLx.setVisibility(View.VISIBLE);
        tvTsLx.setText(tsListBean.getLx());
        llTsRe.setVisibility(View.VISIBLE);
        tvTsRe.setText(tsListBean.getRe());

        // Read only for deal type 2 and null otherwise, which the seller section below checks
        // before using it.
        LeaseOrderDetailBean.TsListBean.SellerDealInfoBean sellerDealInfoBean = null;
        if (tsListBean.getTsDealType() == 2) {
            sellerDealInfoBean = tsListBean.getSellerDealInfo();
        }

        if (2 == tsListBean.getTsDealType()) {
            // The seller section appears only when the seller status equals one of the two
            // handled-state strings compared here and seller info is present; any other status,
            // including null, leaves these rows as the layout set them.
            if (!"未处理".equals(tsListBean.getSeller_deal_status()) && ("已处理".equals(tsListBean.getSeller_deal_status()) || "已完成".equals(tsListBean.getSeller_deal_status())) && sellerDealInfoBean != null) {
                llHaoMs.setVisibility(View.VISIBLE);
                tvHaoMs.setText(sellerDealInfoBean.getMs());
                llMoneyReturn.setVisibility(View.VISIBLE);
                // Pattern "#.##" keeps at most two decimals and drops trailing zeros: 30.0 prints
                // "30" and 12.5 prints "12.5".
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                tvMoneyReturn.setText(decimalFormat.format(sellerDealInfoBean.getMoneyReturn()) + "元");
                llMoneyCost.setVisibility(View.VISIBLE);
                // With a total of 100 and a refund of 30.5 this row prints 69.5 followed by the
                // currency suffix.
                double rentMoney = sellerDealInfoBean.getTotalMoney() - sellerDealInfoBean.getMoneyReturn();
                tvMoneyCost.setText(decimalFormat.format(rentMoney) + "元");
                llRuMsg.setVisibility(View.VISIBLE);
                // Only for the one buyer status matched here does the row show the seller's
                // message; for any other status the buyer status text itself is shown.
                if ("不同意".equals(tsListBean.getBuyer_deal_status())) {
                    tvRuMsg.setText(sellerDealInfoBean.getRuMsg());
                } else {
                    tvRuMsg.setText(tsListBean.getBuyer_deal_status());
                }

                if ("未回应".equals(tsListBean.getBuyer_deal_status())) {
                }
            }
            // Checked independently of the seller section, so both sets of rows can be visible
            // together.
            if (1 == tsListBean.getPlatInvolve()) {
                llPlatInvolveRemark.setVisibility(View.VISIBLE);
                tvPlatInvolveRemark.setText(tsListBean.getPlatInvolveRemark());
                llZt.setVisibility(View.VISIBLE);
                tvZt.setText(tsListBean.getZtStr());
                if ("客服处理完成".equals(tsListBean.getZtStr())) {
                    llAdminLy.setVisibility(View.VISIBLE);
                    llAdminQk.setVisibility(View.VISIBLE);
                    tvAdminLy.setText(tsListBean.getLy());

                    // getPlatDealInfo must be non-null once this completed status is reached,
                    // since it is dereferenced without a check; the text is shown only if
                    // non-empty before trimming, and the trimmed value is stored back on the bean.
                    if (tsListBean.getPlatDealInfo().getJkxSm() != null && !tsListBean.getPlatDealInfo().getJkxSm().equals("")) {
                        tsListBean.getPlatDealInfo().setJkxSm(tsListBean.getPlatDealInfo().getJkxSm().trim());
                        tvAdminQk.setText("" + tsListBean.getPlatDealInfo().getJkxSm());
                    }

                }
            }

        } else if (1 == tsListBean.getTsDealType()) {
            llZt.setVisibility(View.VISIBLE);

            tvZt.setText(tsListBean.getZtStr());
            if ("客服处理完成".equals(tsListBean.getZtStr())) {
                llAdminLy.setVisibility(View.VISIBLE);
                llAdminQk.setVisibility(View.VISIBLE);
                // Compares with the literal text "null", not a null reference.
                if (!"null".equals(tsListBean.getLy())) {
                    tvAdminLy.setText(tsListBean.getLy());
                }
                if (tsListBean.getPlatDealInfo().getJkxSm() != null && !tsListBean.getPlatDealInfo().getJkxSm().equals("")) {
                    tsListBean.getPlatDealInfo().setJkxSm(tsListBean.getPlatDealInfo().getJkxSm().trim());
                    tvAdminQk.setText("" + tsListBean.getPlatDealInfo().getJkxSm());
                }
            }
        }

        tvDealBuyer.setOnClickListener(v -> {
        });

        // Runs after both branches, so for this status it hides the status row even if just shown
        // and reuses the admin-qk row for the trimmed ly text, which is written back to the bean.
        if ("租客已取消投诉".equals(tsListBean.getZtStr())) {
            llZt.setVisibility(View.GONE);
            llAdminQk.setVisibility(View.VISIBLE);
            if (tsListBean.getLy() != null && !tsListBean.getLy().equals("")) {
                tsListBean.setLy(tsListBean.getLy().trim());
                tvAdminQk.setText(tsListBean.getLy());
            }
        }
    }

    /**
     * Must run before any bindData call. With a null parent the root's XML layout params are not
     * applied until the caller attaches the returned view.
     */
    public View inflate(LeaseOrderDetailBean.TsListBean tsListBean, boolean isLessor) {

        this.tsListBean = tsListBean;

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ts_list, null, false);
        llTsTime = rootView.findViewById(R.id.ll_ts_time);
        tvTsTime = rootView.findViewById(R.id.tv_ts_time);

        llTsLx = rootView.findViewById(R.id.ll_ts_lx);
        tvTsLx = rootView.findViewById(R.id.tv_ts_lx);

        llTsRe = rootView.findViewById(R.id.ll_ts_re);
        tvTsRe = rootView.findViewById(R.id.tv_ts_re);

        TextView tvDealNow = rootView.findViewById(R.id.tv_deal_now);

        llHaoMs = rootView.findViewById(R.id.ll_hao_ms);
        tvHaoMs = rootView.findViewById(R.id.tv_hao_ms);
        llMoneyReturn = rootView.findViewById(R.id.ll_money_return);
        tvMoneyReturn = rootView.findViewById(R.id.tv_money_return);
        llMoneyCost = rootView.findViewById(R.id.ll_money_cost);
        tvMoneyCost = rootView.findViewById(R.id.tv_money_cost);
        llRuMsg = rootView.findViewById(R.id.ll_ru_msg);
        tvRuMsg = rootView.findViewById(R.id.tv_ru_msg);
        llPlatInvolveRemark = rootView.findViewById(R.id.ll_plat_involve_remark);
        tvPlatInvolveRemark = rootView.findViewById(R.id.tv_plat_involve_remark);
        llZt = rootView.findViewById(R.id.ll_zt);
        tvZt = rootView.findViewById(R.id.tv_zt);
        llAdminLy = rootView.findViewById(R.id.ll_admin_ly);
        tvAdminLy = rootView.findViewById(R.id.tv_admin_ly);

        tvDealBuyer = rootView.findViewById(R.id.tv_deal_buyer);

        llAdminQk = rootView.findViewById(R.id.ll_admin_qk);
        tvAdminQk = rootView.findViewById(R.id.tv_admin_qk);
        // Called only after every field is found, because bindData dereferences all of them.
        bindData();

        return rootView;
    }


}
