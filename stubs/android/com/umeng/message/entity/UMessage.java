// Stand-in for the UMeng push SDK's pushed message (the fields the app reads).
package com.umeng.message.entity;

public class UMessage {
    public int builder_id;
    public String msg_id;
    public String title;
    public String text;
}
