/*
 * Stand-in for the JVerification Android SDK (cn.jiguang.verifysdk): no registry here serves it.
 * One-tap sign-in needs the carrier's network and the vendor's auth page; this plain stand-in
 * answers init, pre-login and login itself so the app goes on to its own backend call.
 */
package cn.jiguang.verifysdk.api;

/** Events of the auth page (e.g. 6/7: privacy box ticked/unticked). */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
