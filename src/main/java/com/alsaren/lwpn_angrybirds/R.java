package com.alsaren.lwpn_angrybirds;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int menu_settings=0x7f0a0006;
        public static final int tapcontext_application_icon_image_view=0x7f0a0005;
        public static final int tapcontext_background_view=0x7f0a0000;
        public static final int tapcontext_content_text_view=0x7f0a0004;
        public static final int tapcontext_extra_content_text_view=0x7f0a0003;
        public static final int tapcontext_icon_image_view=0x7f0a0001;
        public static final int tapcontext_title_text_view=0x7f0a0002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int tapcontext_notification_layout=0x7f030001;
    }
}
