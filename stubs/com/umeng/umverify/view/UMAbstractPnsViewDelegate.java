/*
 * Stand-in for UMVerify's com.umeng.umverify.view.UMAbstractPnsViewDelegate (the one-tap sign-in
 * service is not served here): told when the custom layout of the auth page has been inflated.
 */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
