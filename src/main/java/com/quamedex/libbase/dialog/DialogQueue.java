package com.quamedex.libbase.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quamedex.libbase.context.DFContextPotion;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 对话框队列管理器
 *
 */
public class DialogQueue extends Handler {

    //弹窗队列
    private final LinkedList<DialogInfo> queue = new LinkedList<>();
    private static final int MSG_SHOW = 1, MSG_REMOVE = 2, MSG_DISMISS = 3;

    /**
     * The holder class is only initialized on the first getInstance(), so the single instance is
     * created lazily and once, by class-loading rules.
     */
    private static class Holder {
        private static final DialogQueue instance = new DialogQueue();
    }

    public static DialogQueue getInstance() {
        return Holder.instance;
    }

    private DialogQueue() {
        // Bound to the main looper: every message and posted runnable runs on the UI thread, so
        // the unsynchronized queue is only touched there.
        super(Looper.getMainLooper());
    }

    /**
     * 按优先级从高至低排序
     *
     */
    private void insertByPriority(DialogInfo info) {
        if (queue.isEmpty()) {
            queue.add(info);
            return;
        }

        // Counts entries per priority value. Smaller values rank higher and sit nearer the head.
        // The new entry goes after every entry with a smaller value and before existing ones with
        // the same value, e.g. [1,3,3,5] plus 3 gives index 1.
        Map<Integer, Integer> priorityMap = new HashMap<>();
        for (int i = 0; i < queue.size(); i++) {
            int priority = queue.get(i).getPriority();
            Integer size = priorityMap.get(priority);
            if (priorityMap.containsKey(priority) && size != null) {
                priorityMap.put(priority, size + 1);
            } else {
                priorityMap.put(priority, 1);
            }
        }
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : priorityMap.entrySet()) {
            Integer key = entry.getKey();
            Integer value = entry.getValue();
            if (info.getPriority() > key) {
                index += value;
            }
        }
        queue.add(index, info);
    }

    /**
     * 判断队列中是否已有该优先级的弹窗
     *
     */
    private boolean containsPriority(int priority) {
        for (DialogInfo info : queue) {
            if (priority == info.getPriority()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDialogs() {
        return !queue.isEmpty();
    }

    //监听弹窗消失
    private void onDialogDismissed(DialogInfo info, DialogFragment dialog, boolean isManually) {
        if (isManually) {
            sendRemoveMessage(info);
        }
    }

    private void enqueueDialog(@NonNull DialogInfo info) {
        if (hasDialogs()) {  //有弹窗正在显示
            DialogInfo currentShow = queue.peekFirst();
            if (currentShow == null) {
                insertByPriority(info);
                return;
            }
            // A smaller value than the head preempts it. Pending shows are cancelled, the head is
            // dismissed after 1000 ms, and the new dialog is shown after its own delay (1500 ms by
            // default), so the old one disappears first.
            if (info.getPriority() < currentShow.getPriority()) {  //取高优先级弹窗，移除当前弹窗，显示最新弹窗
                insertByPriority(info);
                removeMessages(MSG_SHOW);
                scheduleDismiss(currentShow, 1000);
                sendShowMessage(info, info.getDelay());
            } else {
                insertByPriority(info);    //当前弹窗优先级不变，将弹窗放在队列中等待显示
            }

        } else { //没有弹窗正在显示
            insertByPriority(info);
            showNextDialog(info.getDelay());
        }
        // Keeps only the three highest-ranked entries; the rest are dropped without being shown.
        trimQueue();
        logEvent("notifyNewDialogComeIn");
    }

    private void trimQueue() {
        if (queue.size() > 3) {
            List<DialogInfo> infos = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                infos.add(queue.get(i));
            }
            queue.clear();
            queue.addAll(infos);
        }
    }

    private void logEvent(String s) {
    }

    private void showInQueue(DialogInfo info) {
        if (info == null) {
            return;
        }

        Logger.t("_DialogQueue_5").i("call showInQueue => dialog (" + info.getPriority() + ")");

        // Entries without a fragment are never queued, which the later getFragment() calls rely
        // on.
        if (info.getFragment() == null) {
            return;
        }

        final int infoPriority = info.getPriority();
        // At most one entry with priority 8 and one with priority 7 may be queued; later ones are
        // discarded.
        if ((infoPriority == 8 && containsPriority(8)) ||
                (infoPriority == 7 && containsPriority(7))) {
            Logger.t("_DialogQueue_5").i("DialogQueue already contains priority=" + info.getPriority() + ", won't add the new dialog.");
            return; //优先级为8或7的弹窗只能有一个
        }

        enqueueDialog(info);
    }

    private void removeFromQueue(DialogInfo info) {
        queue.remove(info);
        // The new head is shown 100 ms after the removal.
        showNextDialog(100);
    }

    /**
     * 延迟后消失，用来保证在高优先级弹窗显示前，当前显示的低优先级弹窗先消失
     *
     */
    private void scheduleDismiss(DialogInfo dismissDialog, long delay) {
        // Only one dismissal may be pending; a newer preemption replaces the older one.
        removeMessages(MSG_DISMISS);
        final Message dismiss = obtainMessage(MSG_DISMISS);
        dismiss.obj = dismissDialog;
        sendMessageDelayed(dismiss, delay);
    }

    private void sendRemoveMessage(DialogInfo info) {
        final Message removeMessage = obtainMessage(MSG_REMOVE);
        removeMessage.obj = info;
        sendMessage(removeMessage);
    }

    private void sendShowMessage(DialogInfo info, long delay) {
        final Message showMessage = obtainMessage(MSG_SHOW);
        showMessage.obj = info;
        sendMessageDelayed(showMessage, delay);
    }

    /**
     * 展示下一个弹窗
     *
     */
    private void showNextDialog(long delay) {
        if (queue.isEmpty()) {
            return;
        }
        DialogInfo nextDialog = queue.peek();
        // Drops head entries that are null or whose fragment state is null, repeating until a
        // usable head remains or the queue is empty.
        if (nextDialog == null || nextDialog.getFragment().getState() == null) {
            queue.poll();
            showNextDialog(delay);
        } else {
            sendShowMessage(nextDialog, delay);
        }
    }

    /**
     * 展示弹窗，按照窗口栈，同一时间只能展示栈顶的弹窗
     *
     */
    private void showDialog(@Nullable DialogInfo dialogInfo) {
        logEvent("displayDialog");

        if (dialogInfo == null) {
            return;
        }

        if (dialogInfo.getFragment().getState() == null) {
            return;
        }

        // Only manual dismissals remove the entry and advance the queue; other dismissals leave it
        // queued.
        dialogInfo.getFragment().setDismissCallback((dialog, isManually) -> {
            onDialogDismissed(dialogInfo, dialog, isManually);
        });

        Activity activity = null;
        try {
            activity = dialogInfo.getActivity();
            if (activity == null) {
                // Without a given activity, this falls back to the current one. If that is not a
                // FragmentActivity, nothing is shown and the entry is removed so the queue moves on.
                activity = DFContextPotion.currentActivity();
            }
            if (activity instanceof FragmentActivity) {
                final Fragment dialog = dialogInfo.getFragment();
                final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();


                try {
                    //如果已经添加到FragmentManager中，当dialog从屏幕穿过要再添加的时候会抛异常，先remove
                    if (dialog.isAdded()) {
                        // commitNow makes the removal take effect before the add below.
                        fragmentManager.beginTransaction().remove(dialog).commitNow();
                    }
                } catch (Exception ex) {
                    Logger.t("_DialogQueue_5").e("occurs error when remove dialog (priority=" + dialogInfo.getPriority() + "), => " + Log.getStackTraceString(ex));
                }

                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                String tag = dialog.getTag();
                if (TextUtils.isEmpty(tag)) {
                    // Untagged dialogs get the current time in milliseconds as their tag.
                    tag = String.valueOf(System.currentTimeMillis());
                }
                transaction.add(dialog, tag);
                transaction.commitNow();
            } else {
                sendRemoveMessage(dialogInfo);
            }
        } catch (Exception ex) {
            Logger.t("_DialogQueue_5").e("occurs error when show dialog (priority=" + dialogInfo.getPriority() + ") in " + (activity == null ? "null" : activity.getClass().getSimpleName()) + ", => " + Log.getStackTraceString(ex));
            // A failed show removes this entry, so the queue moves on to the next one.
            sendRemoveMessage(dialogInfo);//发送下一条展示信息
        }
    }

    private void dismissDialog(@Nullable DialogInfo dialogInfo) {
        if (dialogInfo == null) {
            return;
        }

        try {
            dialogInfo.getFragment().dismissManually(false);
        } catch (Exception ex) {
            Logger.t("_DialogQueue_5").e("occurs error when dismiss dialog (priority=" + dialogInfo.getPriority() + "), => " + Log.getStackTraceString(ex));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case MSG_SHOW:
                showDialog((DialogInfo) msg.obj);
                break;

            case MSG_REMOVE:
                removeFromQueue((DialogInfo) msg.obj);
                break;

            case MSG_DISMISS:
                dismissDialog((DialogInfo) msg.obj);
                break;

            default:
                break;
        }

    }

    /**
     * 展示弹窗，高优先级的窗口会优先展示
     *
     * @param dialog 需要展示的弹窗
     */
    public void show(DialogInfo dialog) {
        showWithDelay(dialog, 0);
    }

    /**
     * 在指定时间展示
     *
     * @param dialog    即将展示的弹窗
     * @param delayTime 延迟时间，单位毫秒
     */
    public void showWithDelay(DialogInfo dialog, long delayTime) {
        // Zero or negative delays are posted at once. Either way the enqueueing runs on the main
        // thread, so callers may use any thread.
        if (delayTime > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInQueue(dialog);
                }
            }, delayTime);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showInQueue(dialog);
                }
            });
        }
    }

}
