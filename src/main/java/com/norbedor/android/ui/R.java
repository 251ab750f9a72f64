package com.norbedor.android.ui;

public final class R {
    private R() {
    }

    public static final class array {
        public static int pstk_lipa_steps = 0x7f030000;

        private array() {
        }
    }

    public static final class drawable {
        public static int pstk_amex = 0x7f080070;
        public static int pstk_countdown_otp_bubble_34dp = 0x7f080071;
        public static int pstk_diners = 0x7f080072;
        public static int pstk_discover = 0x7f080073;
        public static int pstk_dob_auth_logo = 0x7f080074;
        public static int pstk_ic_channel_card = 0x7f080075;
        public static int pstk_ic_channel_mpesa = 0x7f080076;
        public static int pstk_ic_close = 0x7f080077;
        public static int pstk_ic_copy = 0x7f080078;
        public static int pstk_ic_flag_ke_24dp = 0x7f080079;
        public static int pstk_ic_otp = 0x7f08007a;
        public static int pstk_ic_payment_3ds = 0x7f08007b;
        public static int pstk_ic_phone_number = 0x7f08007c;
        public static int pstk_ic_success = 0x7f08007d;
        public static int pstk_ic_warning = 0x7f08007e;
        public static int pstk_jcb = 0x7f08007f;
        public static int pstk_maestro = 0x7f080080;
        public static int pstk_mastercard = 0x7f080081;
        public static int pstk_secured_by_paystack = 0x7f080082;
        public static int pstk_unknown = 0x7f080083;
        public static int pstk_verve = 0x7f080084;
        public static int pstk_visa = 0x7f080085;

        private drawable() {
        }
    }

    public static final class string {
        public static int pstk_action_pay_with_channel = 0x7f0f0072;
        public static int pstk_bank_authentication = 0x7f0f0073;
        public static int pstk_card = 0x7f0f0074;
        public static int pstk_card_payment_3ds_auth_loading_title = 0x7f0f0075;
        public static int pstk_card_payment_3ds_auth_start_title = 0x7f0f0076;
        public static int pstk_card_payment_3ds_btn_authenticate = 0x7f0f0077;
        public static int pstk_card_payment_3ds_checking_status = 0x7f0f0078;
        public static int pstk_card_payment_3ds_content_description = 0x7f0f0079;
        public static int pstk_card_payment_address_city_label = 0x7f0f007a;
        public static int pstk_card_payment_address_city_placeholder = 0x7f0f007b;
        public static int pstk_card_payment_address_postal_code_label = 0x7f0f007c;
        public static int pstk_card_payment_address_state_label = 0x7f0f007d;
        public static int pstk_card_payment_address_street_label = 0x7f0f007e;
        public static int pstk_card_payment_address_street_placeholder = 0x7f0f007f;
        public static int pstk_card_payment_address_title = 0x7f0f0080;
        public static int pstk_card_payment_address_town_city_label = 0x7f0f0081;
        public static int pstk_card_payment_address_zipcode_label = 0x7f0f0082;
        public static int pstk_card_payment_address_zipcode_placeholder = 0x7f0f0083;
        public static int pstk_card_payment_authorize_payment = 0x7f0f0084;
        public static int pstk_card_payment_cancel_transaction = 0x7f0f0085;
        public static int pstk_card_payment_card_cvv_label = 0x7f0f0086;
        public static int pstk_card_payment_card_cvv_placeholder = 0x7f0f0087;
        public static int pstk_card_payment_card_expiry_error = 0x7f0f0088;
        public static int pstk_card_payment_card_expiry_label = 0x7f0f0089;
        public static int pstk_card_payment_card_expiry_placeholder = 0x7f0f008a;
        public static int pstk_card_payment_card_number_error = 0x7f0f008b;
        public static int pstk_card_payment_card_number_label = 0x7f0f008c;
        public static int pstk_card_payment_card_number_placeholder = 0x7f0f008d;
        public static int pstk_card_payment_enter_details_title = 0x7f0f008e;
        public static int pstk_card_payment_error_btn_try_another_card = 0x7f0f008f;
        public static int pstk_card_payment_pin_instruction = 0x7f0f0090;
        public static int pstk_card_payment_test_card_instruction = 0x7f0f0091;
        public static int pstk_card_scheme_amex = 0x7f0f0092;
        public static int pstk_card_scheme_diners = 0x7f0f0093;
        public static int pstk_card_scheme_discover = 0x7f0f0094;
        public static int pstk_card_scheme_jcb = 0x7f0f0095;
        public static int pstk_card_scheme_maestro = 0x7f0f0096;
        public static int pstk_card_scheme_mastercard = 0x7f0f0097;
        public static int pstk_card_scheme_verve = 0x7f0f0098;
        public static int pstk_card_scheme_visa = 0x7f0f0099;
        public static int pstk_checking_transaction_status = 0x7f0f009a;
        public static int pstk_choose_payment_method_title = 0x7f0f009b;
        public static int pstk_clipboard_copy_message = 0x7f0f009c;
        public static int pstk_close_icon = 0x7f0f009d;
        public static int pstk_component_content_description_payment_secured = 0x7f0f009e;
        public static int pstk_component_pay_button_complete_payment = 0x7f0f009f;
        public static int pstk_component_pay_button_pay_amount = 0x7f0f00a0;
        public static int pstk_component_paystack_text = 0x7f0f00a1;
        public static int pstk_could_not_start_transaction = 0x7f0f00a2;
        public static int pstk_date_of_birth_auth_logo = 0x7f0f00a3;
        public static int pstk_date_of_birth_day_label = 0x7f0f00a4;
        public static int pstk_date_of_birth_day_placeholder = 0x7f0f00a5;
        public static int pstk_date_of_birth_month_label = 0x7f0f00a6;
        public static int pstk_date_of_birth_title = 0x7f0f00a7;
        public static int pstk_date_of_birth_year_label = 0x7f0f00a8;
        public static int pstk_date_of_birth_year_placeholder = 0x7f0f00a9;
        public static int pstk_declined = 0x7f0f00aa;
        public static int pstk_empty_state_charge_types = 0x7f0f00ab;
        public static int pstk_error = 0x7f0f00ac;
        public static int pstk_from_lipa_steps_back_to_payment = 0x7f0f00ad;
        public static int pstk_generic_error_msg = 0x7f0f00ae;
        public static int pstk_how_to_lipa_steps = 0x7f0f00af;
        public static int pstk_icon_copy = 0x7f0f00b0;
        public static int pstk_kenyan_flag_description = 0x7f0f00b1;
        public static int pstk_mpesa_countdown_prefix = 0x7f0f00b2;
        public static int pstk_mpesa_offline_amount_label = 0x7f0f00b3;
        public static int pstk_mpesa_offline_completed_payment_button_text = 0x7f0f00b4;
        public static int pstk_mpesa_offline_instruction = 0x7f0f00b5;
        public static int pstk_mpesa_offline_requery_error_message = 0x7f0f00b6;
        public static int pstk_mpesa_offline_retry_payment_text = 0x7f0f00b7;
        public static int pstk_mpesa_offline_switch_text = 0x7f0f00b8;
        public static int pstk_mpesa_offline_with_lipa_instruction = 0x7f0f00b9;
        public static int pstk_mpesa_payment_generic_error_message = 0x7f0f00ba;
        public static int pstk_mpesa_phone_number_instruction = 0x7f0f00bb;
        public static int pstk_mpesa_retry_offline = 0x7f0f00bc;
        public static int pstk_mpesa_unreachable_error = 0x7f0f00bd;
        public static int pstk_no_supported_payment_channels = 0x7f0f00be;
        public static int pstk_otp = 0x7f0f00bf;
        public static int pstk_otp_input_placeholder = 0x7f0f00c0;
        public static int pstk_otp_instruction = 0x7f0f00c1;
        public static int pstk_otp_resend_countdown_prefix = 0x7f0f00c2;
        public static int pstk_paybill_account_number = 0x7f0f00c3;
        public static int pstk_paybill_business_number = 0x7f0f00c4;
        public static int pstk_payment_action_cancel_text = 0x7f0f00c5;
        public static int pstk_payment_cancel_abort = 0x7f0f00c6;
        public static int pstk_payment_cancel_no = 0x7f0f00c7;
        public static int pstk_payment_cancel_title = 0x7f0f00c8;
        public static int pstk_phone_number_auth_form_instruction = 0x7f0f00c9;
        public static int pstk_phone_number_input_placeholder = 0x7f0f00ca;
        public static int pstk_phone_number_label = 0x7f0f00cb;
        public static int pstk_phone_number_placeholder_ke = 0x7f0f00cc;
        public static int pstk_resend_otp = 0x7f0f00cd;
        public static int pstk_resend_otp_disabled_message = 0x7f0f00ce;
        public static int pstk_result_screen_success_subtitle = 0x7f0f00cf;
        public static int pstk_result_screen_success_title = 0x7f0f00d0;
        public static int pstk_retry_mpesa_payment_with_same_number = 0x7f0f00d1;
        public static int pstk_retry_with_test_details = 0x7f0f00d2;
        public static int pstk_sample_charge_type_address = 0x7f0f00d3;
        public static int pstk_sample_charge_type_birthday = 0x7f0f00d4;
        public static int pstk_sample_charge_type_otp = 0x7f0f00d5;
        public static int pstk_sample_charge_type_phone = 0x7f0f00d6;
        public static int pstk_sample_charge_type_pin = 0x7f0f00d7;
        public static int pstk_sample_holder_payment_type = 0x7f0f00d8;
        public static int pstk_sample_selected_payment_channel = 0x7f0f00d9;
        public static int pstk_send_otp = 0x7f0f00da;
        public static int pstk_success = 0x7f0f00db;
        public static int pstk_supported_charge_types = 0x7f0f00dc;
        public static int pstk_switch_to_mpesa_express = 0x7f0f00dd;
        public static int pstk_switch_to_mpesa_pay_bill = 0x7f0f00de;
        public static int pstk_test = 0x7f0f00df;
        public static int pstk_transaction_timed_out = 0x7f0f00e0;
        public static int pstk_try_mpesa_payment_with_another_number = 0x7f0f00e1;
        public static int pstk_unknown = 0x7f0f00e2;
        public static int pstk_unsupported_payment_channel = 0x7f0f00e3;
        public static int pstk_use_a_test_card = 0x7f0f00e4;
        public static int pstk_use_another_card = 0x7f0f00e5;
        public static int pstk_mpesa_phone_label = 0x7f0f00e6;
        public static int pstk_mpesa_phone_placeholder = 0x7f0f00e7;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_BaseSdkTheme = 0x7f10010e;
        public static int Theme_PaystackSdk = 0x7f10010f;
        public static int Theme_PaystackSdkAndroid = 0x7f100110;

        private style() {
        }
    }
}
