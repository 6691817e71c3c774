/*
 * Holds int constants used as string resource identifiers, named with prefixes such as
 * UpdateChecker_, push_dialog_ and appeval_ that group related entries. Every field is static
 * final with a constant initializer, so the Java compiler copies each value into the classes that
 * read it; changing a value here only takes effect in those classes after they are recompiled as
 * well.
 */
package com.velvanor.resources;

public final class StringResources {
    
    /**
     * Declaration order does not follow value order; here ok has the lower value than cancel, so
     * code must look up entries by field name rather than by position.
     */
    public static final int PullNotification_cancel               = 2131034113;
    public static final int PullNotification_ok                   = 2131034112;
    public static final int UpdateChecker_available               = 2131034115;
    public static final int UpdateChecker_button_detail           = 2131034120;
    public static final int UpdateChecker_button_later            = 2131034121;
    public static final int UpdateChecker_button_ok               = 2131034118;
    public static final int UpdateChecker_button_update           = 2131034119;
    public static final int UpdateChecker_checking                = 2131034114;
    public static final int UpdateChecker_error                   = 2131034117;
    public static final int UpdateChecker_not_available           = 2131034116;
    public static final int ane_push_default_body                 = 2131034129;
    public static final int ane_push_default_cancel               = 2131034131;
    public static final int ane_push_default_ok                   = 2131034130;
    public static final int ane_push_default_ticker               = 2131034128;
    public static final int ane_push_default_title                = 2131034127;
    public static final int appeval_eval                          = 2131034132;
    public static final int appeval_later                         = 2131034134;
    public static final int appeval_message                       = 2131034135;
    public static final int appeval_never                         = 2131034133;
    /**
     * These three values differ from their neighbours only in the last digits, so each field must
     * keep its own distinct number.
     */
    public static final int calronia_button_cancel                  = 2131034138;
    public static final int calronia_button_exit                    = 2131034137;
    public static final int calronia_confirm_message                = 2131034136;
    public static final int push__api_prefix                      = 2131034122;
    public static final int push_message_received                 = 2131034123;
    public static final int push_dialog_ok                        = 2131034124;
    public static final int push_dialog_cancel                    = 2131034125;
    public static final int push_dialog_block                     = 2131034126;
}
