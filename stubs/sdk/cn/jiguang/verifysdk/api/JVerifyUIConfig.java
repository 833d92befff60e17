/*
 * Stand-in for the JVerification Android SDK (cn.jiguang.verifysdk): no registry here serves it.
 * One-tap sign-in needs the carrier's network and the vendor's auth page; this plain stand-in
 * answers init, pre-login and login itself so the app goes on to its own backend call.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Look of the auth page: each setter's value under the setter's name, plus the added views. */
public class JVerifyUIConfig {

    private final Map<String, Object> values;
    private final List<Object[]> customViews;

    private JVerifyUIConfig(Map<String, Object> values, List<Object[]> customViews) {
        this.values = Collections.unmodifiableMap(values);
        this.customViews = Collections.unmodifiableList(customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        /** Each entry: view, finish-page flag (custom views only), click callback. */
        private final List<Object[]> customViews = new ArrayList<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return set("authBGImgPath", path);
        }

        public Builder setStatusBarTransparent(boolean transparent) {
            return set("statusBarTransparent", transparent);
        }

        public Builder setNavTransparent(boolean transparent) {
            return set("navTransparent", transparent);
        }

        public Builder setNavColor(int color) {
            return set("navColor", color);
        }

        public Builder setNavText(String text) {
            return set("navText", text);
        }

        public Builder setNavReturnImgPath(String path) {
            return set("navReturnImgPath", path);
        }

        public Builder setNavReturnBtnWidth(int width) {
            return set("navReturnBtnWidth", width);
        }

        public Builder setNavReturnBtnHeight(int height) {
            return set("navReturnBtnHeight", height);
        }

        public Builder setLogoHidden(boolean hidden) {
            return set("logoHidden", hidden);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return set("logoOffsetY", offsetY);
        }

        public Builder setNumberColor(int color) {
            return set("numberColor", color);
        }

        public Builder setNumberSize(int size) {
            return set("numberSize", size);
        }

        public Builder setNumberTextBold(boolean bold) {
            return set("numberTextBold", bold);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return set("numFieldOffsetY", offsetY);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return set("sloganOffsetY", offsetY);
        }

        public Builder setSloganTextSize(int size) {
            return set("sloganTextSize", size);
        }

        public Builder setSloganTextColor(int color) {
            return set("sloganTextColor", color);
        }

        public Builder setLogBtnText(String text) {
            return set("logBtnText", text);
        }

        public Builder setLogBtnTextSize(int size) {
            return set("logBtnTextSize", size);
        }

        public Builder setLogBtnTextColor(int color) {
            return set("logBtnTextColor", color);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return set("logBtnOffsetY", offsetY);
        }

        public Builder setLogBtnImgPath(String path) {
            return set("logBtnImgPath", path);
        }

        public Builder setLogBtnWidth(int width) {
            return set("logBtnWidth", width);
        }

        public Builder setLogBtnHeight(int height) {
            return set("logBtnHeight", height);
        }

        /** Text before the first item, between items one and two, two and three, and after the last. */
        public Builder setPrivacyText(String before, String separator1, String separator2, String after) {
            return set("privacyText", new String[]{before, separator1, separator2, after});
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return set("appPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return set("appPrivacyTwo", new String[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return set("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            return set("privacyTopOffsetY", offsetY);
        }

        public Builder setPrivacyTextSize(int size) {
            return set("privacyTextSize", size);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return set("privacyTextCenterGravity", center);
        }

        public Builder setPrivacyState(boolean checked) {
            return set("privacyState", checked);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return set("privacyCheckboxSize", size);
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return set("privacyCheckboxHidden", hidden);
        }

        public Builder setCheckedImgPath(String path) {
            return set("checkedImgPath", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return set("uncheckedImgPath", path);
        }

        public Builder setPrivacyNavColor(int color) {
            return set("privacyNavColor", color);
        }

        public Builder setPrivacyNavTitleTextColor(int color) {
            return set("privacyNavTitleTextColor", color);
        }

        public Builder setPrivacyNavTitleTextSize(int size) {
            return set("privacyNavTitleTextSize", size);
        }

        public Builder setPrivacyNavTitleTextBold(boolean bold) {
            return set("privacyNavTitleTextBold", bold);
        }

        public Builder setPrivacyNavReturnBtn(View view) {
            return set("privacyNavReturnBtn", view);
        }

        public Builder setPrivacyStatusBarHidden(boolean hidden) {
            return set("privacyStatusBarHidden", hidden);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new Object[]{view, finishFlag, callback});
            return this;
        }

        /** A view placed in the auth page's navigation bar. */
        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            customViews.add(new Object[]{view, null, callback});
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(values), new ArrayList<>(customViews));
        }
    }
}
