/*
 * Stand-in for the JPush/JCore Android SDK (cn.jpush / cn.jiguang): no registry here serves it.
 * Push delivery and alias binding live on the vendor's servers; this keeps the local state
 * (registration id, stopped flag) and answers alias requests itself.
 */
package cn.jpush.android.api;

import android.content.Intent;

/** Result of an alias operation. */
public class JPushMessage {

    private static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    private static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private final int sequence;
    private final String alias;
    private final int errorCode;

    JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    /** Reads a result broadcast made by JPushInterface. */
    public static JPushMessage fromIntent(Intent intent) {
        return new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                intent.getStringExtra(EXTRA_ALIAS), intent.getIntExtra(EXTRA_ERROR_CODE, 0));
    }

    Intent toIntent(String packageName) {
        return new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
                .setPackage(packageName)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias)
                .putExtra(EXTRA_ERROR_CODE, errorCode);
    }

    public int getSequence() {
        return sequence;
    }

    /** @return the alias set, or null after a delete */
    public String getAlias() {
        return alias;
    }

    /** @return 0 on success */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", errorCode=" + errorCode + "}";
    }
}
