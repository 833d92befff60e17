/*
 * Wraps the fragment_orderdetail1 layout, a LinearLayout root with nested rows, status images and
 * copy buttons, giving typed access to its views. Both inflate overloads share one path: the
 * single-argument form delegates to the three-argument one, which inflates the tree and calls
 * bind. bind resolves thirty-nine ids in alphabetical order, casting each to the class the layout
 * declares, and only then builds the binding. Thirty-six of those views become public final
 * fields, so the object holds nothing but these fixed references, and any id absent from the
 * layout stops bind with an exception naming it.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class FragmentOrderdetail1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivJindu;

    @NonNull
    public final LinearLayout llOrderPwd;

    /**
     * llOrderTime, llTsMsg and llZh are BLLinearLayout while the other rows are plain
     * LinearLayout; changing a row's class in the layout requires changing its field type here and
     * its cast in bind.
     */
    @NonNull
    public final BLLinearLayout llOrderTime;

    @NonNull
    public final LinearLayout llOrderzh;

    @NonNull
    public final LinearLayout llRepair;

    @NonNull
    public final LinearLayout llSecondPwd;

    @NonNull
    public final BLLinearLayout llTsMsg;

    @NonNull
    public final BLLinearLayout llZh;

    @NonNull
    public final ImageView osImgSh1;

    @NonNull
    public final ImageView osImgSh2;

    @NonNull
    public final ImageView osImgSh3;

    @NonNull
    public final TextView osTvSh1;

    @NonNull
    public final TextView osTvSh2;

    @NonNull
    public final TextView osTvSh3;

    @NonNull
    public final TextView shFs;

    @NonNull
    public final ImageView shPt;

    @NonNull
    public final BLTextView tvCopyPwd;

    @NonNull
    public final BLTextView tvCopySecondpwd;

    @NonNull
    public final BLTextView tvCopyZh;

    @NonNull
    public final BLTextView tvCustomerService;

    @NonNull
    public final TextView tvDetailShliudh;

    @NonNull
    public final TextView tvDjs;

    @NonNull
    public final TextView tvEdData;

    @NonNull
    public final TextView tvEdTime;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final BLTextView tvJcdj;

    /**
     * Typed as the module's TextDrawable rather than TextView, so the layout must declare that
     * class for tv_order_pwd or the cast in bind fails.
     */
    @NonNull
    public final TextDrawable tvOrderPwd;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvOrderZh;

    @NonNull
    public final BLTextView tvRepair;

    @NonNull
    public final TextView tvSc;

    /**
     * The same TextDrawable typing rule as for tvOrderPwd applies to tv_second_pwd.
     */
    @NonNull
    public final TextDrawable tvSecondPwd;

    @NonNull
    public final TextView tvStDate;

    @NonNull
    public final TextView tvStTime;

    @NonNull
    public final TextView tvWarn;

    @NonNull
    public final TextView tvZhType;

    /**
     * Arguments arrive in the same alphabetical order as bind's lookups, root first; since many
     * neighbouring parameters share a type, swapping two in either list would still compile and
     * wire the wrong view to a field.
     */
    private FragmentOrderdetail1Binding(@NonNull LinearLayout rootView, @NonNull BLLinearLayout detailShhelplin,
            @NonNull ImageView ivJindu, @NonNull LinearLayout llCxkts, @NonNull LinearLayout llOrderPwd,
            @NonNull BLLinearLayout llOrderTime, @NonNull LinearLayout llOrderzh, @NonNull LinearLayout llRepair,
            @NonNull LinearLayout llSecondPwd, @NonNull BLLinearLayout llTsMsg, @NonNull BLLinearLayout llZh,
            @NonNull ImageView osImgSh1, @NonNull ImageView osImgSh2, @NonNull ImageView osImgSh3,
            @NonNull TextView osTvSh1, @NonNull TextView osTvSh2, @NonNull TextView osTvSh3,
            @NonNull TextView shFs, @NonNull ImageView shPt, @NonNull BLTextView tdPassdjac,
            @NonNull BLTextView tvCopyPwd, @NonNull BLTextView tvCopySecondpwd, @NonNull BLTextView tvCopyZh,
            @NonNull BLTextView tvCustomerService, @NonNull TextView tvDetailShliudh, @NonNull TextView tvDjs,
            @NonNull TextView tvEdData, @NonNull TextView tvEdTime, @NonNull TextView tvHint,
            @NonNull BLTextView tvJcdj, @NonNull TextDrawable tvOrderPwd, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvOrderZh, @NonNull BLTextView tvRepair, @NonNull TextView tvSc,
            @NonNull TextDrawable tvSecondPwd, @NonNull TextView tvStDate, @NonNull TextView tvStTime,
            @NonNull TextView tvWarn, @NonNull TextView tvZhType) {
        this.rootView = rootView;
        this.ivJindu = ivJindu;
        this.llOrderPwd = llOrderPwd;
        this.llOrderTime = llOrderTime;
        this.llOrderzh = llOrderzh;
        this.llRepair = llRepair;
        this.llSecondPwd = llSecondPwd;
        this.llTsMsg = llTsMsg;
        this.llZh = llZh;
        this.osImgSh1 = osImgSh1;
        this.osImgSh2 = osImgSh2;
        this.osImgSh3 = osImgSh3;
        this.osTvSh1 = osTvSh1;
        this.osTvSh2 = osTvSh2;
        this.osTvSh3 = osTvSh3;
        this.shFs = shFs;
        this.shPt = shPt;
        this.tvCopyPwd = tvCopyPwd;
        this.tvCopySecondpwd = tvCopySecondpwd;
        this.tvCopyZh = tvCopyZh;
        this.tvCustomerService = tvCustomerService;
        this.tvDetailShliudh = tvDetailShliudh;
        this.tvDjs = tvDjs;
        this.tvEdData = tvEdData;
        this.tvEdTime = tvEdTime;
        this.tvHint = tvHint;
        this.tvJcdj = tvJcdj;
        this.tvOrderPwd = tvOrderPwd;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderZh = tvOrderZh;
        this.tvRepair = tvRepair;
        this.tvSc = tvSc;
        this.tvSecondPwd = tvSecondPwd;
        this.tvStDate = tvStDate;
        this.tvStTime = tvStTime;
        this.tvWarn = tvWarn;
        this.tvZhType = tvZhType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root bind received, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentOrderdetail1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderdetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from it
        // without adding the view; a true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_orderdetail1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderdetail1Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed check jump straight to the error path with id still
        // naming the failed lookup; a successful run leaves the block only through the return.
        missingId: {
            id = R.id.detail_shhelplin;
            // detail_shhelplin is checked first, so a layout lacking both it and tv_zhType reports
            // detail_shhelplin; the report names the alphabetically first missing id.
            BLLinearLayout detailShhelplin = (BLLinearLayout) rootView.findViewById(id);
            if (detailShhelplin == null) {
                break missingId;
            }

            id = R.id.iv_jindu;
            ImageView ivJindu = (ImageView) rootView.findViewById(id);
            if (ivJindu == null) {
                break missingId;
            }

            id = R.id.ll_cxkts;
            LinearLayout llCxkts = (LinearLayout) rootView.findViewById(id);
            if (llCxkts == null) {
                break missingId;
            }

            id = R.id.ll_order_pwd;
            LinearLayout llOrderPwd = (LinearLayout) rootView.findViewById(id);
            if (llOrderPwd == null) {
                break missingId;
            }

            id = R.id.ll_order_time;
            BLLinearLayout llOrderTime = (BLLinearLayout) rootView.findViewById(id);
            if (llOrderTime == null) {
                break missingId;
            }

            id = R.id.ll_orderzh;
            LinearLayout llOrderzh = (LinearLayout) rootView.findViewById(id);
            if (llOrderzh == null) {
                break missingId;
            }

            id = R.id.ll_repair;
            LinearLayout llRepair = (LinearLayout) rootView.findViewById(id);
            if (llRepair == null) {
                break missingId;
            }

            id = R.id.ll_second_pwd;
            LinearLayout llSecondPwd = (LinearLayout) rootView.findViewById(id);
            if (llSecondPwd == null) {
                break missingId;
            }

            id = R.id.ll_ts_msg;
            BLLinearLayout llTsMsg = (BLLinearLayout) rootView.findViewById(id);
            if (llTsMsg == null) {
                break missingId;
            }

            id = R.id.ll_zh;
            BLLinearLayout llZh = (BLLinearLayout) rootView.findViewById(id);
            if (llZh == null) {
                break missingId;
            }

            // The three os_img_sh lookups come before the three os_tv_sh lookups, following
            // alphabetical id order rather than pairing each image with its text.
            id = R.id.os_img_sh1;
            ImageView osImgSh1 = (ImageView) rootView.findViewById(id);
            if (osImgSh1 == null) {
                break missingId;
            }

            id = R.id.os_img_sh2;
            ImageView osImgSh2 = (ImageView) rootView.findViewById(id);
            if (osImgSh2 == null) {
                break missingId;
            }

            id = R.id.os_img_sh3;
            ImageView osImgSh3 = (ImageView) rootView.findViewById(id);
            if (osImgSh3 == null) {
                break missingId;
            }

            id = R.id.os_tv_sh1;
            TextView osTvSh1 = (TextView) rootView.findViewById(id);
            if (osTvSh1 == null) {
                break missingId;
            }

            id = R.id.os_tv_sh2;
            TextView osTvSh2 = (TextView) rootView.findViewById(id);
            if (osTvSh2 == null) {
                break missingId;
            }

            id = R.id.os_tv_sh3;
            TextView osTvSh3 = (TextView) rootView.findViewById(id);
            if (osTvSh3 == null) {
                break missingId;
            }

            id = R.id.sh_fs;
            TextView shFs = (TextView) rootView.findViewById(id);
            if (shFs == null) {
                break missingId;
            }

            id = R.id.sh_pt;
            ImageView shPt = (ImageView) rootView.findViewById(id);
            if (shPt == null) {
                break missingId;
            }

            id = R.id.td_passdjac;
            BLTextView tdPassdjac = (BLTextView) rootView.findViewById(id);
            if (tdPassdjac == null) {
                break missingId;
            }

            id = R.id.tv_copy_pwd;
            BLTextView tvCopyPwd = (BLTextView) rootView.findViewById(id);
            if (tvCopyPwd == null) {
                break missingId;
            }

            id = R.id.tv_copy_secondpwd;
            BLTextView tvCopySecondpwd = (BLTextView) rootView.findViewById(id);
            if (tvCopySecondpwd == null) {
                break missingId;
            }

            id = R.id.tv_copy_zh;
            BLTextView tvCopyZh = (BLTextView) rootView.findViewById(id);
            if (tvCopyZh == null) {
                break missingId;
            }

            id = R.id.tv_customerService;
            BLTextView tvCustomerService = (BLTextView) rootView.findViewById(id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_detail_shliudh;
            TextView tvDetailShliudh = (TextView) rootView.findViewById(id);
            if (tvDetailShliudh == null) {
                break missingId;
            }

            id = R.id.tv_djs;
            TextView tvDjs = (TextView) rootView.findViewById(id);
            if (tvDjs == null) {
                break missingId;
            }

            id = R.id.tv_ed_data;
            TextView tvEdData = (TextView) rootView.findViewById(id);
            if (tvEdData == null) {
                break missingId;
            }

            id = R.id.tv_ed_time;
            TextView tvEdTime = (TextView) rootView.findViewById(id);
            if (tvEdTime == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = (TextView) rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_jcdj;
            BLTextView tvJcdj = (BLTextView) rootView.findViewById(id);
            if (tvJcdj == null) {
                break missingId;
            }

            id = R.id.tv_order_pwd;
            // findViewById returns null for an absent id, but an id present on a view of another
            // class makes this cast throw ClassCastException, which escapes bind without the
            // resource-name message.
            TextDrawable tvOrderPwd = (TextDrawable) rootView.findViewById(id);
            if (tvOrderPwd == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = (TextView) rootView.findViewById(id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_order_zh;
            TextView tvOrderZh = (TextView) rootView.findViewById(id);
            if (tvOrderZh == null) {
                break missingId;
            }

            id = R.id.tv_repair;
            BLTextView tvRepair = (BLTextView) rootView.findViewById(id);
            if (tvRepair == null) {
                break missingId;
            }

            id = R.id.tv_sc;
            TextView tvSc = (TextView) rootView.findViewById(id);
            if (tvSc == null) {
                break missingId;
            }

            id = R.id.tv_second_pwd;
            TextDrawable tvSecondPwd = (TextDrawable) rootView.findViewById(id);
            if (tvSecondPwd == null) {
                break missingId;
            }

            id = R.id.tv_st_date;
            TextView tvStDate = (TextView) rootView.findViewById(id);
            if (tvStDate == null) {
                break missingId;
            }

            id = R.id.tv_st_time;
            TextView tvStTime = (TextView) rootView.findViewById(id);
            if (tvStTime == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            TextView tvWarn = (TextView) rootView.findViewById(id);
            if (tvWarn == null) {
                break missingId;
            }

            // tv_zhType is the last lookup, so it is reported only when every other id resolved.
            id = R.id.tv_zhType;
            TextView tvZhType = (TextView) rootView.findViewById(id);
            if (tvZhType == null) {
                break missingId;
            }

            // All thirty-nine ids resolved here; detail_shhelplin, ll_cxkts and td_passdjac take
            // part in the checks and this call though no field stores them, so removing any of
            // them from the layout still makes bind throw. The root cast throws ClassCastException
            // if the top element is not a LinearLayout.
            return new FragmentOrderdetail1Binding((LinearLayout) rootView, detailShhelplin, ivJindu, llCxkts,
                    llOrderPwd, llOrderTime, llOrderzh, llRepair, llSecondPwd, llTsMsg, llZh, osImgSh1, osImgSh2,
                    osImgSh3, osTvSh1, osTvSh2, osTvSh3, shFs, shPt, tdPassdjac, tvCopyPwd, tvCopySecondpwd,
                    tvCopyZh, tvCustomerService, tvDetailShliudh, tvDjs, tvEdData, tvEdTime, tvHint, tvJcdj,
                    tvOrderPwd, tvOrderStatus, tvOrderZh, tvRepair, tvSc, tvSecondPwd, tvStDate, tvStTime, tvWarn,
                    tvZhType);
        }
        // With tv_warn missing, for example, id equals R.id.tv_warn when the block exits, and
        // getResourceName turns it into a package:id/tv_warn string appended to the message of the
        // NullPointerException thrown to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
