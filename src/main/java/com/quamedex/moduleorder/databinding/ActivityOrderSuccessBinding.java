/*
 * Wraps an inflated order-success layout in typed view references, so callers use fields instead
 * of repeated findViewById calls. Either inflate method inflates R.layout.activity_order_success,
 * may add the result to a parent, and then passes the root to bind. bind looks up 49 required
 * child ids in a fixed nested order and builds the binding only if every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. The private constructor keeps 37 of
 * those views as public final fields, plus the root, which getRoot returns.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Every field is final and is assigned once in the private constructor, so instances come only
 * from bind or inflate. Each reference points into the single view tree the binding was created
 * from.
 */
public final class ActivityOrderSuccessBinding implements ViewBinding {
    /**
     * The view passed to bind, already cast to RelativeLayout. Code outside this class reaches it
     * only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.cv_second_pwd. Like every public field here, it is non-null once bind
     * returns, because bind throws instead of storing a missing view.
     */
    @NonNull
    public final BLLinearLayout cvSecondPwd;

    /**
     * Bound from R.id.cv_yckf, the sixth lookup in bind's chain. It is reported as missing only
     * when the five ids before it are all present.
     */
    @NonNull
    public final BLLinearLayout cvYckf;

    /**
     * Bound from R.id.cv_zhmm. The BLLinearLayout type is enforced by a cast when findViewById's
     * generic result is assigned, so a layout that declares an incompatible class under this id
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final BLLinearLayout cvZhmm;

    /**
     * Bound from R.id.ll_jsmcodell. The field name does not mirror that id, so search the layout
     * for ll_jsmcodell when editing this view.
     */
    @NonNull
    public final LinearLayout llJsmCode;

    /**
     * Bound from R.id.ll_kssh_bg. It is one of three plain LinearLayout fields, next to the three
     * BLLinearLayout fields above.
     */
    @NonNull
    public final LinearLayout llKsshBg;

    /**
     * Bound from R.id.ll_rent_give_act, which bind looks up after ll_kssh_bg and before
     * os_img_game.
     */
    @NonNull
    public final LinearLayout llRentGiveAct;

    /**
     * Bound from R.id.os_img_game, the first of the four ImageView lookups.
     */
    @NonNull
    public final ImageView osImgGame;

    /**
     * osImgSh1 to osImgSh3 and osTvSh1 to osTvSh3 come from ids os_img_sh1 to os_img_sh3 and
     * os_tv_sh1 to os_tv_sh3. bind looks them up as six consecutive steps, images first, then
     * texts.
     */
    @NonNull
    public final ImageView osImgSh1;

    @NonNull
    public final ImageView osImgSh2;

    /**
     * Bound from R.id.os_img_sh3, the last ImageView lookup before the three os_tv_sh texts.
     */
    @NonNull
    public final ImageView osImgSh3;

    /**
     * Bound from R.id.os_tv_sh1. Because the field is declared as TextView, the layout may use
     * TextView or any subclass under this id without bind failing.
     */
    @NonNull
    public final TextView osTvSh1;

    @NonNull
    public final TextView osTvSh2;

    @NonNull
    public final TextView osTvSh3;

    /**
     * Bound from R.id.title_bar. The order-detail binding in this package reads its TitleBar from
     * R.id.titleBar instead, so the two layouts use different ids for their title bars.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * Bound from R.id.tvAccountTitleLabel, one of the camelCase ids in this layout; the field name
     * matches it directly.
     */
    @NonNull
    public final TextView tvAccountTitleLabel;

    /**
     * Bound from R.id.tv_contact_waitress and typed as BLTextView, so the layout must declare a
     * compatible class there.
     */
    @NonNull
    public final BLTextView tvContactWaitress;

    /**
     * Bound from R.id.tv_endday. It is looked up right after the five tvCopy views, which bind
     * requires but does not keep.
     */
    @NonNull
    public final TextView tvEndday;

    /**
     * Bound from R.id.tv_endtimer, which comes right after tv_endday in the lookup order.
     */
    @NonNull
    public final TextView tvEndtimer;

    /**
     * tvGameAreaAndServer, tvGameRoleName and tvGameZoneServer come from camelCase ids of the same
     * names, looked up in that order.
     */
    @NonNull
    public final TextView tvGameAreaAndServer;

    @NonNull
    public final TextView tvGameRoleName;

    @NonNull
    public final TextView tvGameZoneServer;

    /**
     * Bound from R.id.tv_get_redpkg_name and typed as BLTextView.
     */
    @NonNull
    public final BLTextView tvGetRedpkgName;

    /**
     * Bound from R.id.tv_jsmcode. Its id differs in form from ll_jsmcodell, the id that feeds
     * llJsmCode.
     */
    @NonNull
    public final TextView tvJsmcode;

    /**
     * Bound from R.id.tv_kfqq. The matching copy view, tv_copy_kfqq, is checked in bind but not
     * stored.
     */
    @NonNull
    public final TextView tvKfqq;

    /**
     * tvOrderDid, tvOrderLength and tvOrderPwd come from tv_order_did, tv_order_length and
     * tv_order_pwd, looked up consecutively.
     */
    @NonNull
    public final TextView tvOrderDid;

    @NonNull
    public final TextView tvOrderLength;

    @NonNull
    public final TextView tvOrderPwd;

    /**
     * Bound from R.id.tvOrderType, a camelCase id among snake_case neighbours.
     */
    @NonNull
    public final TextView tvOrderType;

    /**
     * Bound from R.id.tv_order_zh.
     */
    @NonNull
    public final TextView tvOrderZh;

    /**
     * Bound from R.id.tv_rent_give_act and typed as BLTextView.
     */
    @NonNull
    public final BLTextView tvRentGiveAct;

    /**
     * Bound from R.id.tv_second_pwd. The copy view tv_copy_secondpwd is required by bind but not
     * kept.
     */
    @NonNull
    public final TextView tvSecondPwd;

    /**
     * Bound from R.id.tv_shfs_str.
     */
    @NonNull
    public final TextView tvShfsStr;

    /**
     * tvStartday and tvStarttimer come from tv_startday and tv_starttimer, looked up near the end
     * of the chain.
     */
    @NonNull
    public final TextView tvStartday;

    @NonNull
    public final TextView tvStarttimer;

    /**
     * Bound from R.id.tv_yuyuenotice and typed as BLTextView.
     */
    @NonNull
    public final BLTextView tvYuyuenotice;

    /**
     * Bound from R.id.tv_zhmm_client_type.
     */
    @NonNull
    public final TextView tvZhmmClientType;

    /**
     * Bound from R.id.txt_order_desc. It is the last kept field and the second-to-last lookup;
     * only vvv_tips is checked after it.
     */
    @NonNull
    public final BLTextView txtOrderDesc;

    /**
     * Takes the root plus 49 views, in bind's lookup order. Twelve of them are accepted but not
     * stored: the two BLButtons, the NestedScrollView, the Guideline, gameAccountInfoLayout,
     * leftOval, the five tvCopy views and vvvTips. They can be reached only by calling
     * findViewById on getRoot(). The constructor is private, so the non-null guarantee rests on
     * bind checking every argument first.
     */
    private ActivityOrderSuccessBinding(@NonNull RelativeLayout rootView, @NonNull BLButton ksshDesc,
            @NonNull BLButton startGame, @NonNull NestedScrollView sv,
            @NonNull Guideline guideline, @NonNull BLLinearLayout cvSecondPwd,
            @NonNull BLLinearLayout cvYckf, @NonNull BLLinearLayout cvZhmm,
            @NonNull LinearLayout gameAccountInfoLayout, @NonNull BLView leftOval,
            @NonNull LinearLayout llJsmCode, @NonNull LinearLayout llKsshBg,
            @NonNull LinearLayout llRentGiveAct, @NonNull ImageView osImgGame,
            @NonNull ImageView osImgSh1, @NonNull ImageView osImgSh2, @NonNull ImageView osImgSh3,
            @NonNull TextView osTvSh1, @NonNull TextView osTvSh2, @NonNull TextView osTvSh3,
            @NonNull TitleBar titleBar, @NonNull TextView tvAccountTitleLabel,
            @NonNull BLTextView tvContactWaitress, @NonNull BLTextView tvCopyJsm,
            @NonNull BLTextView tvCopyKfqq, @NonNull BLTextView tvCopyPwd,
            @NonNull BLTextView tvCopySecondpwd, @NonNull BLTextView tvCopyZh, @NonNull TextView tvEndday,
            @NonNull TextView tvEndtimer, @NonNull TextView tvGameAreaAndServer,
            @NonNull TextView tvGameRoleName, @NonNull TextView tvGameZoneServer,
            @NonNull BLTextView tvGetRedpkgName, @NonNull TextView tvJsmcode,
            @NonNull TextView tvKfqq, @NonNull TextView tvOrderDid, @NonNull TextView tvOrderLength,
            @NonNull TextView tvOrderPwd, @NonNull TextView tvOrderType,
            @NonNull TextView tvOrderZh, @NonNull BLTextView tvRentGiveAct,
            @NonNull TextView tvSecondPwd, @NonNull TextView tvShfsStr, @NonNull TextView tvStartday,
            @NonNull TextView tvStarttimer, @NonNull BLTextView tvYuyuenotice,
            @NonNull TextView tvZhmmClientType, @NonNull BLTextView txtOrderDesc,
            @NonNull TextView vvvTips) {
        // Plain assignments with no null re-checks here. Any new way of constructing this class
        // must repeat bind's checks to keep the fields non-null.
        this.rootView = rootView;
        this.cvSecondPwd = cvSecondPwd;
        this.cvYckf = cvYckf;
        this.cvZhmm = cvZhmm;
        this.llJsmCode = llJsmCode;
        this.llKsshBg = llKsshBg;
        this.llRentGiveAct = llRentGiveAct;
        this.osImgGame = osImgGame;
        this.osImgSh1 = osImgSh1;
        this.osImgSh2 = osImgSh2;
        this.osImgSh3 = osImgSh3;
        this.osTvSh1 = osTvSh1;
        this.osTvSh2 = osTvSh2;
        this.osTvSh3 = osTvSh3;
        this.titleBar = titleBar;
        this.tvAccountTitleLabel = tvAccountTitleLabel;
        this.tvContactWaitress = tvContactWaitress;
        this.tvEndday = tvEndday;
        this.tvEndtimer = tvEndtimer;
        this.tvGameAreaAndServer = tvGameAreaAndServer;
        this.tvGameRoleName = tvGameRoleName;
        this.tvGameZoneServer = tvGameZoneServer;
        this.tvGetRedpkgName = tvGetRedpkgName;
        this.tvJsmcode = tvJsmcode;
        this.tvKfqq = tvKfqq;
        this.tvOrderDid = tvOrderDid;
        this.tvOrderLength = tvOrderLength;
        this.tvOrderPwd = tvOrderPwd;
        this.tvOrderType = tvOrderType;
        this.tvOrderZh = tvOrderZh;
        this.tvRentGiveAct = tvRentGiveAct;
        this.tvSecondPwd = tvSecondPwd;
        this.tvShfsStr = tvShfsStr;
        this.tvStartday = tvStartday;
        this.tvStarttimer = tvStarttimer;
        this.tvYuyuenotice = tvYuyuenotice;
        this.tvZhmmClientType = tvZhmmClientType;
        this.txtOrderDesc = txtOrderDesc;
    }

    /**
     * Builds a binding from a tree that is already inflated, whether it came from inflate or from
     * a view the caller inflated elsewhere. Each present view lets control move into the next,
     * deeper if. The constructor call is reached only at the innermost level, when all 49 lookups
     * are non-null. Any null skips every remaining enclosing block and lands on the throw below.
     */
    @NonNull
    public static ActivityOrderSuccessBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is overwritten just before each lookup and
        // never after a failure, so after the chain it names exactly the first missing view.
        // Example: if cv_zhmm is absent, seven ids are assigned, the seventh lookup returns null,
        // and id still equals R.id.cv_zhmm when the message is built.
        int id;
        // The first lookup. The order of these steps decides which id is reported when several are
        // missing: if both tv_kfqq and cv_zhmm are gone, only cv_zhmm appears in the exception.
        id = R.id.btn_order_ksshdesc;
        BLButton ksshDesc = rootView.findViewById(id);
        if (ksshDesc != null) {
            id = R.id.btn_order_startgame;
            BLButton startGame = rootView.findViewById(id);
            if (startGame != null) {
                // findViewById checks rootView and its descendants. If an id occurs more than
                // once, it returns the first match it reaches, so a duplicate id still binds
                // without error.
                id = R.id.contentScrollView;
                NestedScrollView sv = rootView.findViewById(id);
                if (sv != null) {
                    // The Guideline is required here even though no field keeps it.
                    id = R.id.contentTopGuide;
                    Guideline guideline = rootView.findViewById(id);
                    if (guideline != null) {
                        // From this lookup on, most results feed stored fields. The four views
                        // checked before it are required but not kept.
                        id = R.id.cv_second_pwd;
                        BLLinearLayout cvSecondPwd = rootView.findViewById(id);
                        if (cvSecondPwd != null) {
                            id = R.id.cv_yckf;
                            BLLinearLayout cvYckf = rootView.findViewById(id);
                            if (cvYckf != null) {
                                id = R.id.cv_zhmm;
                                BLLinearLayout cvZhmm = rootView.findViewById(id);
                                if (cvZhmm != null) {
                                    // gameAccountInfoLayout and leftOval are required but not
                                    // stored. Deleting either from the layout makes bind throw,
                                    // even though no field depends on them.
                                    id = R.id.gameAccountInfoLayout;
                                    LinearLayout gameAccountInfoLayout = rootView.findViewById(id);
                                    if (gameAccountInfoLayout != null) {
                                        id = R.id.leftOval;
                                        BLView leftOval = rootView.findViewById(id);
                                        if (leftOval != null) {
                                            // The id ll_jsmcodell is read into the local and field
                                            // named llJsmCode.
                                            id = R.id.ll_jsmcodell;
                                            LinearLayout llJsmCode = rootView.findViewById(id);
                                            if (llJsmCode != null) {
                                                id = R.id.ll_kssh_bg;
                                                LinearLayout llKsshBg = rootView.findViewById(id);
                                                if (llKsshBg != null) {
                                                    id = R.id.ll_rent_give_act;
                                                    LinearLayout llRentGiveAct = rootView.findViewById(id);
                                                    if (llRentGiveAct != null) {
                                                        id = R.id.os_img_game;
                                                        ImageView osImgGame = rootView.findViewById(id);
                                                        if (osImgGame != null) {
                                                            id = R.id.os_img_sh1;
                                                            ImageView osImgSh1 = rootView.findViewById(id);
                                                            if (osImgSh1 != null) {
                                                                id = R.id.os_img_sh2;
                                                                ImageView osImgSh2 = rootView.findViewById(id);
                                                                if (osImgSh2 != null) {
                                                                    id = R.id.os_img_sh3;
                                                                    ImageView osImgSh3 = rootView.findViewById(id);
                                                                    if (osImgSh3 != null) {
                                                                        id = R.id.os_tv_sh1;
                                                                        TextView osTvSh1 = rootView.findViewById(id);
                                                                        if (osTvSh1 != null) {
                                                                            id = R.id.os_tv_sh2;
                                                                            TextView osTvSh2 = rootView.findViewById(id);
                                                                            if (osTvSh2 != null) {
                                                                                id = R.id.os_tv_sh3;
                                                                                TextView osTvSh3 = rootView.findViewById(id);
                                                                                if (osTvSh3 != null) {
                                                                                    // title_bar is the id read into titleBar in this
                                                                                    // layout.
                                                                                    id = R.id.title_bar;
                                                                                    TitleBar titleBar = rootView.findViewById(id);
                                                                                    if (titleBar != null) {
                                                                                        id = R.id.tvAccountTitleLabel;
                                                                                        TextView tvAccountTitleLabel = rootView.findViewById(id);
                                                                                        if (tvAccountTitleLabel != null) {
                                                                                            id = R.id.tv_contact_waitress;
                                                                                            BLTextView tvContactWaitress = rootView.findViewById(id);
                                                                                            if (tvContactWaitress != null) {
                                                                                                // Five copy lookups start here: tvCopyJsm,
                                                                                                // tv_copy_kfqq, tv_copy_pwd, tv_copy_secondpwd and
                                                                                                // tv_copy_zh. All five must succeed, but none is
                                                                                                // kept as a field.
                                                                                                id = R.id.tvCopyJsm;
                                                                                                BLTextView tvCopyJsm = rootView.findViewById(id);
                                                                                                if (tvCopyJsm != null) {
                                                                                                    id = R.id.tv_copy_kfqq;
                                                                                                    BLTextView tvCopyKfqq = rootView.findViewById(id);
                                                                                                    if (tvCopyKfqq != null) {
                                                                                                        id = R.id.tv_copy_pwd;
                                                                                                        BLTextView tvCopyPwd = rootView.findViewById(id);
                                                                                                        if (tvCopyPwd != null) {
                                                                                                            id = R.id.tv_copy_secondpwd;
                                                                                                            BLTextView tvCopySecondpwd = rootView.findViewById(id);
                                                                                                            if (tvCopySecondpwd != null) {
                                                                                                                id = R.id.tv_copy_zh;
                                                                                                                BLTextView tvCopyZh = rootView.findViewById(id);
                                                                                                                if (tvCopyZh != null) {
                                                                                                                    id = R.id.tv_endday;
                                                                                                                    TextView tvEndday = rootView.findViewById(id);
                                                                                                                    if (tvEndday != null) {
                                                                                                                        id = R.id.tv_endtimer;
                                                                                                                        TextView tvEndtimer = rootView.findViewById(id);
                                                                                                                        if (tvEndtimer != null) {
                                                                                                                            id = R.id.tvGameAreaAndServer;
                                                                                                                            TextView tvGameAreaAndServer = rootView.findViewById(id);
                                                                                                                            if (tvGameAreaAndServer != null) {
                                                                                                                                id = R.id.tvGameRoleName;
                                                                                                                                TextView tvGameRoleName = rootView.findViewById(id);
                                                                                                                                if (tvGameRoleName != null) {
                                                                                                                                    id = R.id.tvGameZoneServer;
                                                                                                                                    TextView tvGameZoneServer = rootView.findViewById(id);
                                                                                                                                    if (tvGameZoneServer != null) {
                                                                                                                                        id = R.id.tv_get_redpkg_name;
                                                                                                                                        BLTextView tvGetRedpkgName = rootView.findViewById(id);
                                                                                                                                        if (tvGetRedpkgName != null) {
                                                                                                                                            id = R.id.tv_jsmcode;
                                                                                                                                            TextView tvJsmcode = rootView.findViewById(id);
                                                                                                                                            if (tvJsmcode != null) {
                                                                                                                                                id = R.id.tv_kfqq;
                                                                                                                                                TextView tvKfqq = rootView.findViewById(id);
                                                                                                                                                if (tvKfqq != null) {
                                                                                                                                                    id = R.id.tv_order_did;
                                                                                                                                                    TextView tvOrderDid = rootView.findViewById(id);
                                                                                                                                                    if (tvOrderDid != null) {
                                                                                                                                                        id = R.id.tv_order_length;
                                                                                                                                                        TextView tvOrderLength = rootView.findViewById(id);
                                                                                                                                                        if (tvOrderLength != null) {
                                                                                                                                                            id = R.id.tv_order_pwd;
                                                                                                                                                            TextView tvOrderPwd = rootView.findViewById(id);
                                                                                                                                                            if (tvOrderPwd != null) {
                                                                                                                                                                // If the id tvOrderType is renamed in the layout,
                                                                                                                                                                // this R.id reference must change with it, or the
                                                                                                                                                                // code will not compile.
                                                                                                                                                                id = R.id.tvOrderType;
                                                                                                                                                                TextView tvOrderType = rootView.findViewById(id);
                                                                                                                                                                if (tvOrderType != null) {
                                                                                                                                                                    id = R.id.tv_order_zh;
                                                                                                                                                                    TextView tvOrderZh = rootView.findViewById(id);
                                                                                                                                                                    if (tvOrderZh != null) {
                                                                                                                                                                        id = R.id.tv_rent_give_act;
                                                                                                                                                                        BLTextView tvRentGiveAct = rootView.findViewById(id);
                                                                                                                                                                        if (tvRentGiveAct != null) {
                                                                                                                                                                            id = R.id.tv_second_pwd;
                                                                                                                                                                            TextView tvSecondPwd = rootView.findViewById(id);
                                                                                                                                                                            if (tvSecondPwd != null) {
                                                                                                                                                                                id = R.id.tv_shfs_str;
                                                                                                                                                                                TextView tvShfsStr = rootView.findViewById(id);
                                                                                                                                                                                if (tvShfsStr != null) {
                                                                                                                                                                                    id = R.id.tv_startday;
                                                                                                                                                                                    TextView tvStartday = rootView.findViewById(id);
                                                                                                                                                                                    if (tvStartday != null) {
                                                                                                                                                                                        id = R.id.tv_starttimer;
                                                                                                                                                                                        TextView tvStarttimer = rootView.findViewById(id);
                                                                                                                                                                                        if (tvStarttimer != null) {
                                                                                                                                                                                            id = R.id.tv_yuyuenotice;
                                                                                                                                                                                            BLTextView tvYuyuenotice = rootView.findViewById(id);
                                                                                                                                                                                            if (tvYuyuenotice != null) {
                                                                                                                                                                                                id = R.id.tv_zhmm_client_type;
                                                                                                                                                                                                TextView tvZhmmClientType = rootView.findViewById(id);
                                                                                                                                                                                                if (tvZhmmClientType != null) {
                                                                                                                                                                                                    id = R.id.txt_order_desc;
                                                                                                                                                                                                    BLTextView txtOrderDesc = rootView.findViewById(id);
                                                                                                                                                                                                    if (txtOrderDesc != null) {
                                                                                                                                                                                                        // The last check. vvv_tips must be present for bind
                                                                                                                                                                                                        // to succeed, but it is passed to the constructor
                                                                                                                                                                                                        // and then dropped.
                                                                                                                                                                                                        id = R.id.vvv_tips;
                                                                                                                                                                                                        TextView vvvTips = rootView.findViewById(id);
                                                                                                                                                                                                        if (vvvTips != null) {
                                                                                                                                                                                                            // The RelativeLayout cast runs only after every
                                                                                                                                                                                                            // lookup passes. A root of another type therefore
                                                                                                                                                                                                            // throws ClassCastException rather than the
                                                                                                                                                                                                            // missing-view exception.
                                                                                                                                                                                                            return new ActivityOrderSuccessBinding((RelativeLayout) rootView, ksshDesc, startGame, sv, guideline, cvSecondPwd, cvYckf, cvZhmm, gameAccountInfoLayout, leftOval, llJsmCode, llKsshBg, llRentGiveAct, osImgGame, osImgSh1, osImgSh2, osImgSh3, osTvSh1, osTvSh2, osTvSh3, titleBar, tvAccountTitleLabel, tvContactWaitress, tvCopyJsm, tvCopyKfqq, tvCopyPwd, tvCopySecondpwd, tvCopyZh, tvEndday, tvEndtimer, tvGameAreaAndServer, tvGameRoleName, tvGameZoneServer, tvGetRedpkgName, tvJsmcode, tvKfqq, tvOrderDid, tvOrderLength, tvOrderPwd, tvOrderType, tvOrderZh, tvRentGiveAct, tvSecondPwd, tvShfsStr, tvStartday, tvStarttimer, tvYuyuenotice, tvZhmmClientType, txtOrderDesc, vvvTips);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/entry form, for example a name ending in id/cv_zhmm. It throws
        // Resources.NotFoundException itself if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form that inflates a detached tree, with no parent and no attachment.
     */
    @NonNull
    public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params, so
        // a container that adds this view later must supply its own.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView. With false, parent may be null and only shapes the root's layout params.
     */
    @NonNull
    public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The returned view is then
        // the layout root itself rather than the parent, and bind needs that root to cast it to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.activity_order_success, parent, false);
        // Attaching here gives the same result as attachToRoot true while still handing the layout
        // root to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so bind is the single place where the lookups and
        // missing-view checks happen.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the typed root
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance that was passed to bind.
        return this.rootView;
    }
}
