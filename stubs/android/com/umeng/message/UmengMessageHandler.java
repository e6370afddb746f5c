// Stand-in for the UMeng push SDK's message handler; the default does nothing with a message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }
}
