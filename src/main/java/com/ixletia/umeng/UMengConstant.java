package com.ixletia.umeng;

public class UMengConstant {
    /**
     * 分享
     */
    public static class Share {
        /**
         * Keys for passing share data, as opposed to the channel ids below.
         */
        public static final String SHARE_URL = "shareUrl";
        public static final String SHARE_TITLE = "shareTitle";
        public static final String SHARE_THUMB = "shareThumb";
        /**
         * Channel ids read by the switch in CustomShareUtils.getShareAction; SAVE_PIC has no
         * share platform there.
         */
        public static final int WEIXIN = 1;
        public static final int FRIEND_CIRCLE = 2;
        public static final int SINA_WEIBO = 3;
        public static final int QQ = 4;
        public static final int QQ_ZONE = 5;
        public static final int SAVE_PIC = 6;
    }
}
