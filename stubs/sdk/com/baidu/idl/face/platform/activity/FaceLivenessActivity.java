/*
 * Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): no registry here serves
 * it, and its native detector cannot load on the JVM. No camera frames reach it, so it never
 * confirms a live face: every check ends in failure.
 */
package com.baidu.idl.face.platform.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Liveness page: the user name, hints, a start button that calls {@link #onLivenessAuth()}, and
 * the two SDK privacy links ({@link #onLivenessProtocol(int)} with 0 and 1).
 */
public abstract class FaceLivenessActivity extends AppCompatActivity {

    private TextView userNameView;
    private TextView pageHintView;
    private TextView dialogMessageView;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        userNameView = addText(root, "");
        pageHintView = addText(root, "");
        dialogMessageView = addText(root, "");
        tipView = addText(root, "");
        Button start = new Button(this);
        start.setText("开始认证");
        start.setOnClickListener(v -> onLivenessAuth());
        root.addView(start);
        addText(root, "人脸离线采集SDK隐私政策").setOnClickListener(v -> onLivenessProtocol(0));
        addText(root, "身份识别SDK隐私政策").setOnClickListener(v -> onLivenessProtocol(1));
        setContentView(root);
    }

    private TextView addText(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
        return view;
    }

    protected void setVerifyUserName(String name) {
        userNameView.setText(name);
    }

    protected void setMessageData(String pageHint, String dialogMessage) {
        pageHintView.setText(pageHint);
        dialogMessageView.setText(dialogMessage);
    }

    protected void setLivenessCheckTip(String tip) {
        tipView.setText(tip);
    }

    /** Starts detection; with no camera frames it reports a failed check on the main thread. */
    protected void startLivenessCheck() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onLivenessCheckStatus(false, null);
            }
        });
    }

    /** The user asked to start; the app checks the camera permission and calls startLivenessCheck. */
    public abstract void onLivenessAuth();

    /** base64Image is the captured face (JPEG, Base64) when isSuccess. */
    public abstract void onLivenessCheckStatus(boolean isSuccess, String base64Image);

    public abstract void onLivenessCheckTimeout();

    /** position 0: face collection SDK policy, 1: identity SDK policy. */
    public abstract void onLivenessProtocol(int position);
}
