package com.zenteria.progressindicator;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050023;
        public static final int circleProgressCompleteEndGradient = 0x7f050032;
        public static final int circleProgressCompleteStartGradient = 0x7f050033;
        public static final int circleProgressIncompleteEndGradient = 0x7f050034;
        public static final int circleProgressIncompleteStartGradient = 0x7f050035;
        public static final int coral_blue = 0x7f050051;
        public static final int dark_blue = 0x7f050052;
        public static final int light_gray = 0x7f05008a;
        public static final int text_gray = 0x7f0500fe;
        public static final int white = 0x7f050104;

        private color() {}
    }

    public static final class dimen {
        public static final int circleProgressRadius = 0x7f060056;
        public static final int circleProgressThickness = 0x7f060057;
        public static final int curvedTextPadding = 0x7f060072;
        public static final int curvedTextRadius = 0x7f060073;
        public static final int curvedTextViewTextSize = 0x7f060074;

        private dimen() {}
    }

    public static final class drawable {
        public static final int cardinal_bird = 0x7f070068;
        public static final int circle_progress_background = 0x7f07006a;
        public static final int circle_progress_foreground = 0x7f07006b;

        private drawable() {}
    }

    public static final class id {
        public static final int activity_cardinal_bird = 0x7f080044;
        public static final int circle_progress_bar = 0x7f080080;
        public static final int compliance_curved_text = 0x7f08008c;
        public static final int compliance_layout = 0x7f08008d;
        public static final int compliance_observations = 0x7f08008e;
        public static final int compliance_observed_compliance = 0x7f08008f;
        public static final int compliance_percentage = 0x7f080090;
        public static final int compliance_total_count = 0x7f080091;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0026;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001f;
        public static final int content_description = 0x7f0f005e;
        public static final int curved_text_value = 0x7f0f005f;
        public static final int home_screen_observations = 0x7f0f0097;
        public static final int home_screen_observed_compliance = 0x7f0f0098;
        public static final int percent_value = 0x7f0f00eb;
        public static final int total_observations = 0x7f0f013c;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f100008;

        private style() {}
    }
}
